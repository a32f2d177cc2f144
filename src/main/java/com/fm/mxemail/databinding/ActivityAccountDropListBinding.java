/*
 * Binds the activity_account_drop_list layout, whose root is a LinearLayout, to typed final fields
 * for a screen with a ListView, a search EditText and the app's SideBar widget. inflate inflates
 * the layout and hands its root to bind. bind resolves ten ids in sequence and nests the included
 * toolbar as a LayoutToolbarBinding. The instance is built only when every view was found, and a
 * missing view ends in a NullPointerException naming its id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.view.SideBar;

public final class ActivityAccountDropListBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root it receives to LinearLayout, so a layout with
     * any other root type cannot produce an instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final TextView dialog;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final ListView lvContact;

    @NonNull
    public final TextView ok;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final RelativeLayout searchTv;

    /**
     * Declared as the app's SideBar type; findViewById's generic result is cast when it is
     * assigned, so the view with id sidrbar must be a SideBar or a ClassCastException is raised in
     * bind.
     */
    @NonNull
    public final SideBar sidrbar;

    /**
     * Private, so every instance is built by bind after its null checks have passed.
     */
    private ActivityAccountDropListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ImageView clear, @NonNull TextView dialog, @NonNull ImageView imSearch,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull ListView lvContact,
            @NonNull TextView ok, @NonNull EditText searchEt, @NonNull RelativeLayout searchTv,
            @NonNull SideBar sidrbar) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.dialog = dialog;
        this.imSearch = imSearch;
        this.includeToolbar = includeToolbar;
        this.lvContact = lvContact;
        this.ok = ok;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.sidrbar = sidrbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDropListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDropListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root proper LayoutParams without
        // attaching it; attachment happens only through the addView call below.
        View root = inflater.inflate(R.layout.activity_account_drop_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDropListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // findViewById searches rootView and all its descendants, so a view is found wherever it
        // sits in the tree; id is overwritten before each search, so after a break it names the
        // view that was not found.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.dialog;
            TextView dialog = rootView.findViewById(id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.im_search;
            ImageView imSearch = rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Only the include's root view is null-checked here; its inner views are resolved by
            // LayoutToolbarBinding.bind.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.lv_contact;
            ListView lvContact = rootView.findViewById(id);
            if (lvContact == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchTv;
            RelativeLayout searchTv = rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.sidrbar;
            SideBar sidrbar = rootView.findViewById(id);
            if (sidrbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast needs a LinearLayout root, or
            // ClassCastException is thrown.
            return new ActivityAccountDropListBinding((LinearLayout) rootView, back, clear, dialog,
                    imSearch, binding_includeToolbar, lvContact, ok, searchEt, searchTv, sidrbar);
        }
        // getResourceName maps the failing numeric id to its package:id/entry name, so the error
        // points to the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
