/*
 * Binds the item_assistant_list layout, whose root is a RecyclerView. bind casts that root and
 * stores it as both rootView and rvList, with no child lookups.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as the root returned by getRoot, so an adapter or layout manager set here
     * applies to the root.
     */
    @NonNull
    public final RecyclerView rvList;

    private ItemAssistantListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssistantListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params and, only when attachToParent is true, for the addView
     * call. In that case it must be non-null.
     */
    @NonNull
    public static ItemAssistantListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssistantListBinding bind(@NonNull View rootView) {
        // Without this check a null root would cast without error and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView rvList = (RecyclerView) rootView;
        return new ItemAssistantListBinding(rvList, rvList);
    }
}
