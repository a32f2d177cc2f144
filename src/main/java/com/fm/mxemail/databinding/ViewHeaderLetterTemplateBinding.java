/*
 * Gives typed access to the single RecyclerView in the view_header_letter_template layout. inflate
 * creates the layout, optionally adds it to a parent, and passes the root to bind. bind finds
 * rv_latest and casts the root to LinearLayout. If rv_latest is absent, bind throws
 * NullPointerException naming that id instead of returning a binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewHeaderLetterTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvLatest;

    private ViewHeaderLetterTemplateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLatest) {
        this.rootView = rootView;
        this.rvLatest = rvLatest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderLetterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderLetterTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself. The addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_header_letter_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderLetterTemplateBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rv_latest;
            RecyclerView rvLatest = rootView.findViewById(id);
            if (rvLatest == null) {
                break missingId;
            }

            return new ViewHeaderLetterTemplateBinding((LinearLayout) rootView, rvLatest);
        }
        // Reached only through the break above, when id still equals R.id.rv_latest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
