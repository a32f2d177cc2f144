/*
 * Exposes the views of the view_jubao layout as final typed fields for callers that inflate or
 * bind it. inflate builds the layout from its resource, optionally adds it to a parent, and hands
 * the root to bind. bind looks up eight child ids in order and takes the layout field straight
 * from the root rather than by id. It builds the binding only when every lookup succeeds;
 * otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewJubaoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final RelativeLayout itemLayout2;

    /**
     * Same object as rootView, so getRoot() and layout can be used interchangeably.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtCancel;

    /**
     * Receives the root twice, as rootView and as layout; bind is its only caller.
     */
    private ViewJubaoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull ImageView imageView2, @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout itemLayout2,
            @NonNull LinearLayout layout, @NonNull TextView textView, @NonNull TextView textView2,
            @NonNull TextView title, @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.itemLayout = itemLayout;
        this.itemLayout2 = itemLayout2;
        this.layout = layout;
        this.textView = textView;
        this.textView2 = textView2;
        this.title = title;
        this.txtCancel = txtCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewJubaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJubaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root for bind. Attaching, if
        // requested, follows through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_jubao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewJubaoBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // A break leaves this block with id at the failed lookup and skips the return.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.item_layout;
            RelativeLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.item_layout2;
            RelativeLayout itemLayout2 = rootView.findViewById(id);
            if (itemLayout2 == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so id does not change here. The cast
            // throws ClassCastException if the root is not a LinearLayout, before textView is even
            // searched for.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView txtCancel = rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            return new ViewJubaoBinding((LinearLayout) rootView, imageView, imageView2, itemLayout, itemLayout2,
                    layout, textView, textView2, title, txtCancel);
        }
        // Reached only through a break, so id names one of the eight looked-up views and never the
        // root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
