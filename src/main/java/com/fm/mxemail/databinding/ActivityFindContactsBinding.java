/*
 * Binds the activity_find_contacts layout to an object exposing twelve required views and a nested
 * toolbar binding as public final fields. The inflate overloads inflate without attaching, add the
 * root to a parent by hand when asked, and hand the root to bind. bind checks each ID in a fixed
 * order and throws a NullPointerException naming the first missing one, so the private constructor
 * runs only when every view is present. The root must be a RelativeLayout.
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
import com.google.android.material.tabs.TabLayout;

/**
 * The activity_find_contacts layout inflation, view lookups, and binding creation.
 */
public final class ActivityFindContactsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView back;
    public final ImageView clear;
    public final EditText etSearch;
    public final ImageView imSearch;
    /**
     * Holds a binding for the included toolbar rather than a view; bind builds it from the
     * include's root.
     */
    public final LayoutToolbarBinding includeToolbar;
    public final LinearLayout llySearch;
    public final RecyclerView rv;
    public final RelativeLayout searchTv;
    /**
     * Material TabLayout, so bind requires the tab_contacts view to be one.
     */
    public final TabLayout tabContacts;
    public final RelativeLayout title;
    public final TextView tvDeep;
    public final TextView tvHeader;
    public final TextView txtNoData;

    private ActivityFindContactsBinding(
            final RelativeLayout rootView, final ImageView back, final ImageView clear,
            final EditText etSearch, final ImageView imSearch,
            final LayoutToolbarBinding includeToolbar, final LinearLayout llySearch,
            final RecyclerView rv, final RelativeLayout searchTv, final TabLayout tabContacts,
            final RelativeLayout title, final TextView tvDeep, final TextView tvHeader,
            final TextView txtNoData) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.etSearch = etSearch;
        this.imSearch = imSearch;
        this.includeToolbar = includeToolbar;
        this.llySearch = llySearch;
        this.rv = rv;
        this.searchTv = searchTv;
        this.tabContacts = tabContacts;
        this.title = title;
        this.tvDeep = tvDeep;
        this.tvHeader = tvHeader;
        this.txtNoData = txtNoData;
    }

    /**
     * Returns the same view that bind received, typed as RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so the root is neither attached nor given layout params
     * by a parent.
     */
    @NonNull
    public static ActivityFindContactsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindContactsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps inflate returning the new root; a given parent only supplies layout
        // params.
        final View root = inflater.inflate(R.layout.activity_find_contacts, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindContactsBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.back;
            // findViewById also covers descendants; a match with this ID but a non-ImageView class
            // fails with ClassCastException before the null check.
            final ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            final ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.et_search;
            final EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.im_search;
            final ImageView imSearch = rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            // Looked up as a plain View because only its presence is checked before it is wrapped.
            final View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Reached only when the include was found, so the nested bind never gets null.
            final LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.lly_search;
            final LinearLayout llySearch = rootView.findViewById(id);
            if (llySearch == null) {
                break missingId;
            }

            id = R.id.rv;
            final RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.searchTv;
            final RelativeLayout searchTv = rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.tab_contacts;
            final TabLayout tabContacts = rootView.findViewById(id);
            if (tabContacts == null) {
                break missingId;
            }

            id = R.id.title;
            final RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_deep;
            final TextView tvDeep = rootView.findViewById(id);
            if (tvDeep == null) {
                break missingId;
            }

            id = R.id.tv_header;
            final TextView tvHeader = rootView.findViewById(id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            final TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root itself is a RelativeLayout.
            return new ActivityFindContactsBinding((RelativeLayout) rootView, back, clear, etSearch,
                    imSearch, binding_includeToolbar, llySearch, rv, searchTv, tabContacts, title,
                    tvDeep, tvHeader, txtNoData);
        }
        // id holds the failing ID, turned into a package:type/name string, for example one ending
        // in id/tv_header.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps a half-built binding from ever being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
