/*
 * Gives typed access to the views of the activity_personal_center layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up each required
 * id in order, wraps the included toolbar in a LayoutToolbarBinding, and builds the binding
 * through the private constructor. One field, main, is not looked up: it is the root itself, so
 * main and getRoot() return the same object. A missing id stops the lookups with a
 * NullPointerException that names it.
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

/**
 * Fields are final and fixed at construction, so a binding describes exactly one inflated tree.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final LinearLayout llyAbout;

    @NonNull
    public final LinearLayout llyCall;

    @NonNull
    public final LinearLayout llyCompanyName;

    @NonNull
    public final LinearLayout llyNotification;

    @NonNull
    public final LinearLayout llyPersonMsg;

    @NonNull
    public final LinearLayout llySetMeal;

    @NonNull
    public final TextView longNotice;

    /**
     * The same RelativeLayout as rootView, taken by casting the root rather than by findViewById.
     */
    @NonNull
    public final RelativeLayout main;

    /**
     * A RelativeLayout found under the id title, separate from the root.
     */
    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so bind is the only way in. bind passes the root twice, once as rootView and once
     * as main.
     */
    private ActivityPersonalCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivHeader,
            @NonNull LinearLayout llyAbout, @NonNull LinearLayout llyCall,
            @NonNull LinearLayout llyCompanyName, @NonNull LinearLayout llyNotification,
            @NonNull LinearLayout llyPersonMsg, @NonNull LinearLayout llySetMeal,
            @NonNull TextView longNotice, @NonNull RelativeLayout main, @NonNull RelativeLayout title,
            @NonNull TextView tvCall, @NonNull TextView tvCompanyName, @NonNull TextView tvEmail,
            @NonNull TextView tvLoginOut, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.back = back;
        this.includeToolbar = includeToolbar;
        this.ivHeader = ivHeader;
        this.llyAbout = llyAbout;
        this.llyCall = llyCall;
        this.llyCompanyName = llyCompanyName;
        this.llyNotification = llyNotification;
        this.llyPersonMsg = llyPersonMsg;
        this.llySetMeal = llySetMeal;
        this.longNotice = longNotice;
        this.main = main;
        this.title = title;
        this.tvCall = tvCall;
        this.tvCompanyName = tvCompanyName;
        this.tvEmail = tvEmail;
        this.tvLoginOut = tvLoginOut;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's RelativeLayout root,
        // which bind needs. With true, inflate would return the parent, and the cast in bind would
        // apply to the parent.
        View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The block is left early only by a failed lookup, and its normal exit is the return at
        // its end. So the code after the block runs only to report a miss.
        missingId: {
            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Built as soon as the included view is found, before iv_header and the later ids are
            // checked.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.iv_header;
            ImageView ivHeader = (ImageView) rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.lly_about;
            LinearLayout llyAbout = (LinearLayout) rootView.findViewById(id);
            if (llyAbout == null) {
                break missingId;
            }

            id = R.id.lly_call;
            LinearLayout llyCall = (LinearLayout) rootView.findViewById(id);
            if (llyCall == null) {
                break missingId;
            }

            id = R.id.lly_company_name;
            LinearLayout llyCompanyName = (LinearLayout) rootView.findViewById(id);
            if (llyCompanyName == null) {
                break missingId;
            }

            id = R.id.lly_notification;
            LinearLayout llyNotification = (LinearLayout) rootView.findViewById(id);
            if (llyNotification == null) {
                break missingId;
            }

            id = R.id.lly_person_msg;
            LinearLayout llyPersonMsg = (LinearLayout) rootView.findViewById(id);
            if (llyPersonMsg == null) {
                break missingId;
            }

            id = R.id.lly_set_meal;
            LinearLayout llySetMeal = (LinearLayout) rootView.findViewById(id);
            if (llySetMeal == null) {
                break missingId;
            }

            id = R.id.long_notice;
            TextView longNotice = (TextView) rootView.findViewById(id);
            if (longNotice == null) {
                break missingId;
            }

            // main reuses rootView instead of a lookup, so it never triggers the missing-view
            // path. The cast comes before title is checked, so a root that is not a RelativeLayout
            // fails here with a ClassCastException even if later views are absent.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.title;
            RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = (TextView) rootView.findViewById(id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = (TextView) rootView.findViewById(id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = (TextView) rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_login_out;
            TextView tvLoginOut = (TextView) rootView.findViewById(id);
            if (tvLoginOut == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after every lookup found a view. rootView is cast again here for the
            // rootView field.
            return new ActivityPersonalCenterBinding((RelativeLayout) rootView, back, binding_includeToolbar,
                    ivHeader, llyAbout, llyCall, llyCompanyName, llyNotification, llyPersonMsg,
                    llySetMeal, longNotice, main, title, tvCall, tvCompanyName, tvEmail,
                    tvLoginOut, tvName);
        }
        // Looks up the resource name of the last id tried, which is the one that returned null.
        // For example, the name ends in id/tv_name if that TextView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, so any later missing views show up only once it is
        // present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
