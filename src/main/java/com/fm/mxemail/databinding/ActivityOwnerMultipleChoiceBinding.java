/*
 * Gives typed access to the views of the activity_owner_multiple_choice layout through sixteen
 * public view fields plus the root, and one of those fields is a nested toolbar binding. The
 * inflate overloads build the view tree, can attach it to a parent, and pass its root to bind.
 * bind looks up each required id in a fixed order and hands the results to the private
 * constructor. A missing view stops the lookups and raises a NullPointerException that names that
 * id, so any binding that is returned has every field set.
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

/**
 * All fields are final and are set once in the constructor, so a binding keeps pointing at the
 * same views for its whole lifetime. A new tree needs a new binding.
 */
public final class ActivityOwnerMultipleChoiceBinding implements ViewBinding {
    /**
     * This is the root passed to bind, not a view found by id, and getRoot returns it.
     */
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

    /**
     * Holds the included toolbar's own binding rather than its view, so the toolbar's children are
     * reached through that object's fields.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final RecyclerView indexes;

    @NonNull
    public final ImageView ivQuit;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout llyQuit;

    @NonNull
    public final LinearLayout llyShow;

    @NonNull
    public final RelativeLayout noData;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final RelativeLayout searchTv;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView txtNoData;

    private ActivityOwnerMultipleChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView indexes,
            @NonNull ImageView ivQuit, @NonNull RecyclerView list, @NonNull LinearLayout llyQuit,
            @NonNull LinearLayout llyShow, @NonNull RelativeLayout noData, @NonNull EditText searchEt,
            @NonNull RelativeLayout searchTv, @NonNull TextView tvAccept, @NonNull TextView tvCount,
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
        this.llyShow = llyShow;
        this.noData = noData;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.tvAccept = tvAccept;
        this.tvCount = tvCount;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with no parent and no attaching, so the caller must add getRoot() to a
     * window or view itself.
     */
    @NonNull
    public static ActivityOwnerMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOwnerMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true inflate would return the
        // parent, and bind would then search and cast the parent instead of this layout's root.
        // The parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_owner_multiple_choice, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOwnerMultipleChoiceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, and success returns from
        // inside it, so the throw runs only on a miss. For example, if clear and list are both
        // absent, the lookups stop at clear and only clear is reported.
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
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The included view is turned into its typed binding here, before indexes and the
            // later ids are checked.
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
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.lly_quit;
            LinearLayout llyQuit = (LinearLayout) rootView.findViewById(id);
            if (llyQuit == null) {
                break missingId;
            }

            id = R.id.lly_show;
            LinearLayout llyShow = (LinearLayout) rootView.findViewById(id);
            if (llyShow == null) {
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

            id = R.id.tv_accept;
            TextView tvAccept = (TextView) rootView.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            TextView txtNoData = (TextView) rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. rootView must be a LinearLayout at
            // this point or the cast fails.
            return new ActivityOwnerMultipleChoiceBinding((LinearLayout) rootView, back, clear, imSearch,
                    imgNoData, binding_includeToolbar, indexes, ivQuit, list, llyQuit, llyShow, noData, searchEt,
                    searchTv, tvAccept, tvCount, txtNoData);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing list
        // view is reported by a name ending in id/list rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
