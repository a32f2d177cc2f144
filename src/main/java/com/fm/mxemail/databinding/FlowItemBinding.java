/*
 * Binds the flow_item layout, a RelativeLayout root holding a single TextView found by the
 * flow_text id. inflate hands off to bind, which throws a NullPointerException naming that id if
 * the view is absent.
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

/**
 * A view binding for the layout file {@code flow_item.xml}.
 */
public final class FlowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView flowText;

    /**
     * Private; bind calls it only after flowText is found.
     */
    private FlowItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView flowText) {
        this.rootView = rootView;
        this.flowText = flowText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand when requested, so root stays the item's own view. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.flow_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With a single lookup, a break here can only mean flow_text is missing.
        missingId: {
            id = R.id.flow_text;
            TextView flowText = rootView.findViewById(id);
            if (flowText == null) {
                break missingId;
            }

            // Throws ClassCastException if the passed root is not a RelativeLayout, even when
            // flowText was found.
            return new FlowItemBinding((RelativeLayout) rootView, flowText);
        }
        // Builds the message from flow_text's resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
