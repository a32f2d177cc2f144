/*
 * Binds the activity_add_email layout, whose root is a LinearLayout, to typed final fields: two
 * EditTexts, their labels and containers, two ImageViews and a nested toolbar binding. inflate
 * inflates the layout and passes its root to bind. bind resolves nine ids in a fixed order and
 * builds the object only if every one is found. Otherwise it throws NullPointerException naming
 * the first id that is missing.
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

public final class ActivityAddEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView email;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPw;

    /**
     * Filled with LayoutToolbarBinding.bind on the include's root view, so the toolbar's views are
     * reached through this nested object.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final ImageView openFile;

    @NonNull
    public final ImageView openPw;

    @NonNull
    public final TextView pw;

    @NonNull
    public final RelativeLayout reEmail;

    @NonNull
    public final RelativeLayout rePw;

    /**
     * Private, so instances are built only by bind after every lookup has returned a non-null
     * view.
     */
    private ActivityAddEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
            @NonNull EditText etEmail, @NonNull EditText etPw,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView openFile,
            @NonNull ImageView openPw, @NonNull TextView pw, @NonNull RelativeLayout reEmail,
            @NonNull RelativeLayout rePw) {
        this.rootView = rootView;
        this.email = email;
        this.etEmail = etEmail;
        this.etPw = etPw;
        this.includeToolbar = includeToolbar;
        this.openFile = openFile;
        this.openPw = openPw;
        this.pw = pw;
        this.reEmail = reEmail;
        this.rePw = rePw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the root gets parent-appropriate
        // LayoutParams; attaching is done only by addView when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddEmailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // The order of lookups decides which id is reported; for a layout missing both et_pw and
        // re_pw, the break happens at et_pw and id keeps R.id.et_pw.
        missingId: {
            id = R.id.email;
            TextView email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = rootView.findViewById(id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_pw;
            EditText etPw = rootView.findViewById(id);
            if (etPw == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The included root is only null-checked here; resolving its inner views is left to
            // LayoutToolbarBinding.bind.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.open_file;
            ImageView openFile = rootView.findViewById(id);
            if (openFile == null) {
                break missingId;
            }

            id = R.id.open_pw;
            ImageView openPw = rootView.findViewById(id);
            if (openPw == null) {
                break missingId;
            }

            id = R.id.pw;
            TextView pw = rootView.findViewById(id);
            if (pw == null) {
                break missingId;
            }

            id = R.id.re_email;
            RelativeLayout reEmail = rootView.findViewById(id);
            if (reEmail == null) {
                break missingId;
            }

            id = R.id.re_pw;
            RelativeLayout rePw = rootView.findViewById(id);
            if (rePw == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast needs a LinearLayout root, or
            // ClassCastException is thrown.
            return new ActivityAddEmailBinding((LinearLayout) rootView, email, etEmail, etPw,
                    binding_includeToolbar, openFile, openPw, pw, reEmail, rePw);
        }
        // getResourceName turns the failed lookup's id into its package:id/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
