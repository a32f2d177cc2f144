/*
 * Binds the item_assistant_click_jump layout, whose RelativeLayout root holds a single TextView,
 * tv_go. inflate produces the root and hands it to bind, which returns a binding only if tv_go is
 * present. Otherwise it throws a NullPointerException that names the missing resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantClickJumpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same view as rootView, because bind casts the root to RelativeLayout rather than searching
     * for it.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvGo;

    private ItemAssistantClickJumpBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvGo) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssistantClickJumpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to obtain suitable layout params. Attaching is done afterwards,
     * and only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ItemAssistantClickJumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_click_jump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssistantClickJumpBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            // Runs before the tv_go lookup, so a root of the wrong type fails with
            // ClassCastException before any missing-view check.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            return new ItemAssistantClickJumpBinding((RelativeLayout) rootView, rlContainer, tvGo);
        }
        // id can only hold R.id.tv_go here, since that is the only lookup that can break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
