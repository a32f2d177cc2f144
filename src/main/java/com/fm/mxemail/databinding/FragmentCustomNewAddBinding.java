/*
 * Binds the fragment_custom_new_add layout, whose RelativeLayout root contains one required
 * RecyclerView. inflate creates the tree and passes its top view to bind. bind returns a binding
 * when that view is found and throws a NullPointerException naming R.id.recycler when it is not.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentCustomNewAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    private FragmentCustomNewAddBinding(@NonNull RelativeLayout rootView,
                                        @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomNewAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomNewAddBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from returning parent instead of the new view; the optional
        // addView below attaches it while keeping root for bind.
        View root = inflater.inflate(R.layout.fragment_custom_new_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomNewAddBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // Reached only when the recycler was found. The cast makes bind reject, with
            // ClassCastException, any tree whose top view is not a RelativeLayout.
            return new FragmentCustomNewAddBinding((RelativeLayout) rootView, recycler);
        }
        // With a single lookup, id can only be R.id.recycler here, so the message always names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
