/*
 * Binds the activity_daily_sender layout to an object whose public final fields hold its ten
 * required views and a nested toolbar binding, so callers reach them without repeated lookups.
 * Both inflate overloads end in bind. bind looks up each ID in a fixed order, then either builds
 * the instance through the private constructor or throws an exception naming the first ID it could
 * not find. That constructor is reached only after every null check passes, so no field of a
 * returned binding is null.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The activity_daily_sender layout inflation, view lookups, and binding creation.
 */
public final class ActivityDailySenderBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView back;
    public final ImageView clear;
    public final ImageView imSearch;
    public final ImageView imgNoData;
    /**
     * Holds a binding over the included toolbar layout rather than a view; bind builds it from the
     * include's root.
     */
    public final LayoutToolbarBinding includeToolbar;
    public final XRecyclerView list;
    public final TextView listSize;
    public final RelativeLayout noData;
    public final EditText searchEt;
    public final RelativeLayout searchTv;
    public final TextView txtNoData;

    private ActivityDailySenderBinding(
            final LinearLayout rootView, final ImageView back, final ImageView clear,
            final ImageView imSearch, final ImageView imgNoData,
            final LayoutToolbarBinding includeToolbar, final XRecyclerView list,
            final TextView listSize, final RelativeLayout noData, final EditText searchEt,
            final RelativeLayout searchTv, final TextView txtNoData) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.imSearch = imSearch;
        this.imgNoData = imgNoData;
        this.includeToolbar = includeToolbar;
        this.list = list;
        this.listSize = listSize;
        this.noData = noData;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.txtNoData = txtNoData;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDailySenderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root, which is
     * what bind needs, while a non-null parent still supplies matching layout params.
     */
    @NonNull
    public static ActivityDailySenderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_daily_sender, parent, false);
        // The root is attached by hand here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDailySenderBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.back;
            // findViewById also searches descendants; a view with this ID but of another class
            // fails the implicit cast with ClassCastException before the null check is reached.
            final ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            final ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_search;
            final ImageView imSearch = rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.imgNoData;
            final ImageView imgNoData = rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            final View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null.
            final LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.list;
            final XRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.listSize;
            final TextView listSize = rootView.findViewById(id);
            if (listSize == null) {
                break missingId;
            }

            id = R.id.noData;
            final RelativeLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.searchEt;
            final EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchTv;
            final RelativeLayout searchTv = rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            final TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // The cast requires the root view itself to be a LinearLayout.
            return new ActivityDailySenderBinding((LinearLayout) rootView, back, clear, imSearch,
                    imgNoData, binding_includeToolbar, list, listSize, noData, searchEt, searchTv,
                    txtNoData);
        }
        // id still holds the ID whose lookup failed, and it is converted here to its full
        // package:type/name form for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that lacks a view breaks at bind time, not later at the
        // first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
