/*
 * Provides typed, non-null fields for the fragment_all_messages layout, whose root is a
 * LinearLayout. inflate creates the hierarchy and delegates to bind, which looks up each child by
 * id in order and throws a NullPointerException naming the first one missing. The includeToolbar
 * child is not stored as a plain view: bind wraps it in its own LayoutToolbarBinding, so the
 * toolbar's views are reached through that nested binding. Only when every lookup succeeds does
 * bind build the instance through the private constructor.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding for the layout file {@code fragment_all_messages.xml}.
 */
public final class FragmentAllMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding built by LayoutToolbarBinding.bind from the view with id
     * includeToolbar, not the view itself.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final ImageView ivAdd;

    /**
     * Typed as plain View because bind only needs findViewById's result, with no layout-specific
     * type.
     */
    @NonNull
    public final View lineRb1;

    @NonNull
    public final View lineRb2;

    @NonNull
    public final LinearLayout llyRb1;

    @NonNull
    public final LinearLayout llyRb2;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvAllClear;

    @NonNull
    public final TextView tvRb1;

    @NonNull
    public final TextView tvRb2;

    @NonNull
    public final NoScrollViewPager viewpager;

    /**
     * Private; only bind calls it, once every lookup and the nested toolbar binding have
     * succeeded.
     */
    private FragmentAllMessagesBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivAdd,
            @NonNull View lineRb1, @NonNull View lineRb2, @NonNull LinearLayout llyRb1,
            @NonNull LinearLayout llyRb2, @NonNull TabLayout tab, @NonNull RelativeLayout top,
            @NonNull TextView tvAllClear, @NonNull TextView tvRb1, @NonNull TextView tvRb2,
            @NonNull NoScrollViewPager viewpager) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.ivAdd = ivAdd;
        this.lineRb1 = lineRb1;
        this.lineRb2 = lineRb2;
        this.llyRb1 = llyRb1;
        this.llyRb2 = llyRb2;
        this.tab = tab;
        this.top = top;
        this.tvAllClear = tvAllClear;
        this.tvRb1 = tvRb1;
        this.tvRb2 = tvRb2;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so root is this layout's own view. When
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_all_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllMessagesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break leaves the block with id naming the failed lookup and skips the constructor.
        missingId: {
            id = R.id.includeToolbar;
            // Looked up as a plain View because it is only the input for the nested binding below.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The nested binding is created before the remaining lookups, so anything it throws
            // propagates from here before iv_add and the later ids are checked.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.line_rb1;
            View lineRb1 = rootView.findViewById(id);
            if (lineRb1 == null) {
                break missingId;
            }

            id = R.id.line_rb2;
            View lineRb2 = rootView.findViewById(id);
            if (lineRb2 == null) {
                break missingId;
            }

            id = R.id.lly_rb1;
            LinearLayout llyRb1 = rootView.findViewById(id);
            if (llyRb1 == null) {
                break missingId;
            }

            id = R.id.lly_rb2;
            LinearLayout llyRb2 = rootView.findViewById(id);
            if (llyRb2 == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_all_clear;
            TextView tvAllClear = rootView.findViewById(id);
            if (tvAllClear == null) {
                break missingId;
            }

            id = R.id.tv_rb1;
            TextView tvRb1 = rootView.findViewById(id);
            if (tvRb1 == null) {
                break missingId;
            }

            id = R.id.tv_rb2;
            TextView tvRb2 = rootView.findViewById(id);
            if (tvRb2 == null) {
                break missingId;
            }

            id = R.id.viewpager;
            NoScrollViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a wrong root type surfaces as
            // ClassCastException after every child was found.
            return new FragmentAllMessagesBinding((LinearLayout) rootView, binding_includeToolbar,
                    ivAdd, lineRb1, lineRb2, llyRb1, llyRb2, tab, top, tvAllClear, tvRb1, tvRb2,
                    viewpager);
        }
        // For example, if line_rb2 were missing, id would hold R.id.line_rb2 and the message would
        // end with its name in package:id/line_rb2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
