/*
 * Gives typed access to the views of the activity_owner_select layout, held in thirteen public
 * fields plus the root. inflate builds the tree from the layout and forwards its root to bind.
 * bind finds each required id in order, wraps the included toolbar in a LayoutToolbarBinding, and
 * calls the private constructor. The first lookup that returns null ends the search with a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * built.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityOwnerSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final ImageView imgNoData;

    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final RecyclerView indexes;

    @NonNull
    public final ImageView ivQuit;

    /**
     * Typed as XRecyclerView, unlike indexes, which is a plain RecyclerView. The layout's list
     * view must be of that class or the cast in bind fails.
     */
    @NonNull
    public final XRecyclerView list;

    @NonNull
    public final LinearLayout llyQuit;

    @NonNull
    public final RelativeLayout noData;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final RelativeLayout searchTv;

    @NonNull
    public final TextView txtNoData;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityOwnerSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView indexes,
            @NonNull ImageView ivQuit, @NonNull XRecyclerView list, @NonNull LinearLayout llyQuit,
            @NonNull RelativeLayout noData, @NonNull EditText searchEt, @NonNull RelativeLayout searchTv,
            @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.imSearch = imSearch;
        this.imgNoData = imgNoData;
        this.includeToolbar = includeToolbar;
        this.indexes = indexes;
        this.ivQuit = ivQuit;
        this.list = list;
        this.llyQuit = llyQuit;
        this.noData = noData;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOwnerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the root's layout params are
        // not built from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOwnerSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so that bind receives the
        // layout's own root. With attachToRoot true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_owner_select, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOwnerSelectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in the order below, and the first null breaks to the throw after the block,
        // so later ids go unchecked. If both searchEt and txtNoData are missing, only searchEt is
        // named.
        missingId: {
            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = (ImageView) rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_search;
            ImageView imSearch = (ImageView) rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.imgNoData;
            ImageView imgNoData = (ImageView) rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            // Found as a plain View and passed to LayoutToolbarBinding.bind, which returns the
            // typed binding stored in includeToolbar.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.indexes;
            RecyclerView indexes = (RecyclerView) rootView.findViewById(id);
            if (indexes == null) {
                break missingId;
            }

            id = R.id.iv_quit;
            ImageView ivQuit = (ImageView) rootView.findViewById(id);
            if (ivQuit == null) {
                break missingId;
            }

            id = R.id.list;
            // If this id holds a view of another class, the cast throws a ClassCastException, not
            // the missing-view error.
            XRecyclerView list = (XRecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.lly_quit;
            LinearLayout llyQuit = (LinearLayout) rootView.findViewById(id);
            if (llyQuit == null) {
                break missingId;
            }

            id = R.id.noData;
            RelativeLayout noData = (RelativeLayout) rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = (EditText) rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchTv;
            RelativeLayout searchTv = (RelativeLayout) rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            TextView txtNoData = (TextView) rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view. rootView itself must be a
            // LinearLayout for this cast.
            return new ActivityOwnerSelectBinding((LinearLayout) rootView, back, clear, imSearch,
                    imgNoData, binding_includeToolbar, indexes, ivQuit, list, llyQuit, noData, searchEt,
                    searchTv, txtNoData);
        }
        // Converts the int id to its full package:type/entry name for the message, for example a
        // name ending in id/searchEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
