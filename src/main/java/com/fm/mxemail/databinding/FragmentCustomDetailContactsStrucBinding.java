/*
 * Binds the views of the fragment_custom_detail_contacts_struc layout to typed public fields, so
 * callers reach them without their own ID lookups. Either inflate overload builds the view tree
 * and passes its top view to bind. bind finds nine child views by ID in a fixed order and creates
 * the instance only when all of them are present. Otherwise it throws a NullPointerException that
 * names the first ID it could not find. bind can also be called on an existing tree whose top view
 * is a LinearLayout.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCustomDetailContactsStrucBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final GifImageView imgNoData;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llySearch;

    @NonNull
    public final LinearLayout llyTotal;

    /**
     * Typed as XRecyclerView, so the view under R.id.recycler must be that class or a subclass.
     * findViewById casts on assignment, so a different widget type throws ClassCastException in
     * bind rather than reaching the missing-ID path.
     */
    @NonNull
    public final XRecyclerView recycler;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView txtNoData;

    private FragmentCustomDetailContactsStrucBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
                                                     @NonNull GifImageView imgNoData, @NonNull ImageView ivSearch,
                                                     @NonNull LinearLayout llySearch, @NonNull LinearLayout llyTotal,
                                                     @NonNull XRecyclerView recycler, @NonNull EditText searchEt,
                                                     @NonNull TextView tvNum, @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.clear = clear;
        this.imgNoData = imgNoData;
        this.ivSearch = ivSearch;
        this.llySearch = llySearch;
        this.llyTotal = llyTotal;
        this.recycler = recycler;
        this.searchEt = searchEt;
        this.tvNum = tvNum;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomDetailContactsStrucBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater cannot build LayoutParams for the top view, and its
        // own layout_ attributes have no effect until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomDetailContactsStrucBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when the caller wants the view attached, because LayoutInflater
        // returns the parent instead of the new view when it attaches. Calling addView afterwards
        // keeps root as the view that bind expects, while parent still supplies the LayoutParams.
        View root = inflater.inflate(R.layout.fragment_custom_detail_contacts_struc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomDetailContactsStrucBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the first missing view can be reported.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call and
        // landing on the throw with id still set to the failing ID.
        missingId: {
            id = R.id.clear;
            ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.imgNoData;
            GifImageView imgNoData = rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.lly_search;
            LinearLayout llySearch = rootView.findViewById(id);
            if (llySearch == null) {
                break missingId;
            }

            id = R.id.lly_total;
            LinearLayout llyTotal = rootView.findViewById(id);
            if (llyTotal == null) {
                break missingId;
            }

            id = R.id.recycler;
            XRecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // The constructor is reached only after all nine lookups returned non-null, which
            // keeps every @NonNull field filled. The cast requires the bound view itself to be a
            // LinearLayout.
            return new FragmentCustomDetailContactsStrucBinding((LinearLayout) rootView, clear, imgNoData, ivSearch,
                    llySearch, llyTotal, recycler, searchEt, tvNum, txtNoData);
        }
        // Example: if clear is found but imgNoData is not, id equals R.id.imgNoData here. The
        // message then ends with the name from getResourceName, in the package:id/imgNoData form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
