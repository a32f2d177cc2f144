/*
 * Binds the item_assistant_follow_up layout, whose root is a single TextView with no children, so
 * bind only checks for null and casts the root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantFollowUpBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    @NonNull
    public final TextView tvContent;

    private ItemAssistantFollowUpBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssistantFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent by hand, so parent must be non-null
     * then.
     */
    @NonNull
    public static ItemAssistantFollowUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_follow_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssistantFollowUpBinding bind(@NonNull View rootView) {
        // Needed because no findViewById call follows. Casting null succeeds, so without this
        // check a binding would be built with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvContent = (TextView) rootView;
        return new ItemAssistantFollowUpBinding(tvContent, tvContent);
    }
}
