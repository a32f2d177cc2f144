/*
 * Binds the activity_about layout to typed final fields, using the same inflate-then-bind path as
 * the other bindings. bind checks eleven ids in a fixed order, nests the included toolbar as a
 * LayoutToolbarBinding, and throws NullPointerException naming the first id it cannot find. One
 * field, main, is not looked up at all; it is the root view itself.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final RelativeLayout llyCancelAccount;

    @NonNull
    public final CardView logo;

    @NonNull
    public final TextView longNotice;

    /**
     * Holds the same object as rootView, so main and getRoot() always return one RelativeLayout
     * instance.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout next;

    @NonNull
    public final TextView nextVersion;

    @NonNull
    public final RelativeLayout now;

    @NonNull
    public final TextView nowVersion;

    @NonNull
    public final RelativeLayout title;

    /**
     * Private, so construction goes only through bind; every argument has already been checked for
     * null there.
     */
    private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull RelativeLayout llyCancelAccount,
            @NonNull CardView logo, @NonNull TextView longNotice, @NonNull RelativeLayout main,
            @NonNull TextView name, @NonNull RelativeLayout next, @NonNull TextView nextVersion,
            @NonNull RelativeLayout now, @NonNull TextView nowVersion,
            @NonNull RelativeLayout title) {
        this.rootView = rootView;
        this.back = back;
        this.includeToolbar = includeToolbar;
        this.llyCancelAccount = llyCancelAccount;
        this.logo = logo;
        this.longNotice = longNotice;
        this.main = main;
        this.name = name;
        this.next = next;
        this.nextVersion = nextVersion;
        this.now = now;
        this.nowVersion = nowVersion;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so its layout_ attributes are
        // resolved by that parent; addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // Lookups run in the order written, and id is updated before each one; if back is found
        // but includeToolbar is not, the block exits with id equal to R.id.includeToolbar.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Only the include's root is checked for null here; resolving the toolbar's own
            // children is left to LayoutToolbarBinding.bind.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.lly_cancel_account;
            RelativeLayout llyCancelAccount = rootView.findViewById(id);
            if (llyCancelAccount == null) {
                break missingId;
            }

            id = R.id.logo;
            CardView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.long_notice;
            TextView longNotice = rootView.findViewById(id);
            if (longNotice == null) {
                break missingId;
            }

            // Needs no null check because it is the root that was passed in; the cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.next;
            RelativeLayout next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.nextVersion;
            TextView nextVersion = rootView.findViewById(id);
            if (nextVersion == null) {
                break missingId;
            }

            id = R.id.now;
            RelativeLayout now = rootView.findViewById(id);
            if (now == null) {
                break missingId;
            }

            id = R.id.nowVersion;
            TextView nowVersion = rootView.findViewById(id);
            if (nowVersion == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all eleven id lookups succeed; rootView goes to the constructor
            // twice, once as the root and once as main.
            return new ActivityAboutBinding((RelativeLayout) rootView, back, binding_includeToolbar,
                    llyCancelAccount, logo, longNotice, main, name, next, nextVersion, now,
                    nowVersion, title);
        }
        // id still holds the failed lookup's id, and getResourceName converts it to its
        // package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
