/*
 * Binds the item_assistant_chat_record layout, whose LinearLayout root holds two TextViews. The
 * inflate overloads inflate the layout and pass the root to bind, which finds both text views by
 * ID before it builds the binding. The root itself is kept as both rootView and rlContainer.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantChatRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root instead of looking this view up by ID.
     */
    @NonNull
    public final LinearLayout rlContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    private ItemAssistantChatRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rlContainer, @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssistantChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here, and the root is added separately when attachToParent is
     * true, so parent must not be null in that case.
     */
    @NonNull
    public static ItemAssistantChatRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_chat_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tv_content is checked before tv_time. If both are missing, only tv_content is named, because
     * id still holds the ID of the lookup that failed first.
     */
    @NonNull
    public static ItemAssistantChatRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup and does not set id, so a root that is not a
            // LinearLayout fails with ClassCastException.
            LinearLayout rlContainer = (LinearLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemAssistantChatRecordBinding((LinearLayout) rootView, rlContainer,
                    tvContent, tvTime);
        }
        // Converts the ID captured at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
