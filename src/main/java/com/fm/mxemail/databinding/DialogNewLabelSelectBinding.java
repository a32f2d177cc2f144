/*
 * Binds the dialog_new_label_select layout, whose root is a LinearLayout, to typed final view
 * fields. inflate inflates the layout and delegates to bind. bind finds the five required views by
 * id in order and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find.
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

public final class DialogNewLabelSelectBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivCancel;

    /**
     * Only located here; this class attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvSure;

    private DialogNewLabelSelectBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etContent, @NonNull ImageView ivCancel,
            @NonNull RecyclerView recycler, @NonNull RelativeLayout title,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivCancel = ivCancel;
        this.recycler = recycler;
        this.title = title;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own view for bind. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_new_label_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewLabelSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run in field order, so if recycler and tv_sure are both absent, the message names
        // recycler only.
        missingId: {
            id = R.id.et_content;
            EditText etContent = (EditText) rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = (TextView) rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all five
            // lookups have succeeded.
            return new DialogNewLabelSelectBinding((LinearLayout) rootView, etContent, ivCancel,
                    recycler, title, tvSure);
        }
        // getResourceName gives the package:id/name form of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
