/*
 * Binds the item_assistant_img layout, whose RelativeLayout root holds a FrameLayout, a
 * LinearLayout, an ImageView and three TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by ID in a fixed order, throws with the resource
 * name of the first that is absent, and otherwise builds the binding, storing the root as both
 * rootView and rlContainer.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantImgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView attribute;

    @NonNull
    public final FrameLayout flBody;

    @NonNull
    public final ImageView image;

    /**
     * Here llyBody is a child found by R.id.lly_body, not the root itself.
     */
    @NonNull
    public final LinearLayout llyBody;

    @NonNull
    public final TextView name;

    /**
     * Same object as rootView: bind casts the root instead of looking it up.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; only bind calls it, after every lookup has succeeded. The views are stored as
     * given.
     */
    private ItemAssistantImgBinding(@NonNull RelativeLayout rootView, @NonNull TextView attribute,
            @NonNull FrameLayout flBody, @NonNull ImageView image, @NonNull LinearLayout llyBody,
            @NonNull TextView name, @NonNull RelativeLayout rlContainer,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.attribute = attribute;
        this.flBody = flBody;
        this.image = image;
        this.llyBody = llyBody;
        this.name = name;
        this.rlContainer = rlContainer;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from XML are not created; the three-argument form
     * supplies a parent for that.
     */
    @NonNull
    public static ItemAssistantImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only controls the manual addView call, so parent must be non-null when it is
     * true.
     */
    @NonNull
    public static ItemAssistantImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the ID of the lookup in progress, so a null result breaks out with it set.
     * If attribute, fl_body and image are found but lly_body is missing, the exception names
     * lly_body and name and tv_content are never checked.
     */
    @NonNull
    public static ItemAssistantImgBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.attribute;
            TextView attribute = rootView.findViewById(id);
            if (attribute == null) {
                break missingId;
            }

            id = R.id.fl_body;
            FrameLayout flBody = rootView.findViewById(id);
            if (flBody == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lly_body;
            LinearLayout llyBody = rootView.findViewById(id);
            if (llyBody == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // This cast does not set id and comes after the name lookup, so a root of another type
            // fails with ClassCastException, not the missing-view message.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new ItemAssistantImgBinding((RelativeLayout) rootView, attribute, flBody, image,
                    llyBody, name, rlContainer, tvContent);
        }
        // getResourceName gives the package:type/entry form of the captured ID, which the message
        // reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
