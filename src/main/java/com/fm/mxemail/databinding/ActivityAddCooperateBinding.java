/*
 * Binds the activity_add_cooperate layout, whose root is a RelativeLayout, to typed final fields,
 * including two separate RecyclerViews and a nested toolbar binding. Callers use inflate, which
 * inflates the layout and passes its root on, or call bind directly on an existing root. bind
 * checks nine ids in order, and the object exists only if all of them resolve. Otherwise bind
 * throws NullPointerException with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityAddCooperateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Filled from the included toolbar layout through LayoutToolbarBinding.bind rather than by a
     * direct lookup of a typed view.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final LinearLayout llyPerson;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerPerson;

    @NonNull
    public final RelativeLayout rlyPerson;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvSave;

    /**
     * Private; bind is the only caller, and it passes views it has already checked for null.
     */
    private ActivityAddCooperateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout llyPerson,
            @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerPerson,
            @NonNull RelativeLayout rlyPerson, @NonNull RelativeLayout title,
            @NonNull TextView tvHeader, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.back = back;
        this.includeToolbar = includeToolbar;
        this.llyPerson = llyPerson;
        this.recycler = recycler;
        this.recyclerPerson = recyclerPerson;
        this.rlyPerson = rlyPerson;
        this.title = title;
        this.tvHeader = tvHeader;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddCooperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCooperateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent is used only to build LayoutParams; when
        // attachToParent is true, addView below attaches the root, and the same root is then
        // bound.
        View root = inflater.inflate(R.layout.activity_add_cooperate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCooperateBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // A break skips the constructor and carries the last assigned id out of the block; if both
        // recycler and tv_save were absent, the error names recycler, because it is checked first.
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
            // The include is checked only for presence here; LayoutToolbarBinding.bind resolves
            // its children.
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.lly_person;
            LinearLayout llyPerson = rootView.findViewById(id);
            if (llyPerson == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.recycler_person;
            RecyclerView recyclerPerson = rootView.findViewById(id);
            if (recyclerPerson == null) {
                break missingId;
            }

            id = R.id.rly_person;
            RelativeLayout rlyPerson = rootView.findViewById(id);
            if (rlyPerson == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = rootView.findViewById(id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast needs a RelativeLayout root,
            // or ClassCastException is thrown.
            return new ActivityAddCooperateBinding((RelativeLayout) rootView, back,
                    binding_includeToolbar, llyPerson, recycler, recyclerPerson, rlyPerson, title,
                    tvHeader, tvSave);
        }
        // The int id is turned into its package:id/entry resource name so that the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
