/*
 * Binds the item_assistant_header layout, whose RelativeLayout root holds two ImageViews, two
 * LinearLayouts, a nested RelativeLayout, a RecyclerView and two TextViews. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by ID, stops at the first
 * that is absent and throws with that ID's resource name; otherwise it builds the binding through
 * the private constructor. The root is also exposed as rlContainer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that bind stores in rlContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBossAssistant;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final LinearLayout llyHeader;

    @NonNull
    public final LinearLayout llyQuick;

    /**
     * Not a child: bind casts the root itself to RelativeLayout and stores it here.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    /**
     * Unlike rlContainer, this is a descendant found by R.id.rly_ask, so the two RelativeLayout
     * fields are different views.
     */
    @NonNull
    public final RelativeLayout rlyAsk;

    @NonNull
    public final RecyclerView rvAsk;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so an instance exists only after bind has found every view. The arguments are
     * stored unchanged.
     */
    private ItemAssistantHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBossAssistant, @NonNull ImageView ivHeader,
            @NonNull LinearLayout llyHeader, @NonNull LinearLayout llyQuick,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlyAsk,
            @NonNull RecyclerView rvAsk, @NonNull TextView tvAsk, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivBossAssistant = ivBossAssistant;
        this.ivHeader = ivHeader;
        this.llyHeader = llyHeader;
        this.llyQuick = llyQuick;
        this.rlContainer = rlContainer;
        this.rlyAsk = rlyAsk;
        this.rvAsk = rvAsk;
        this.tvAsk = tvAsk;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from its XML attributes.
     */
    @NonNull
    public static ItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added by hand only when attachToParent is true, which then requires parent to be
     * non-null. It is never attached through LayoutInflater itself.
     */
    @NonNull
    public static ItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id, so a null result breaks out with that ID kept. For
     * example, if iv_boss_assistant and iv_header are found but lly_header is not, the message
     * names lly_header, and later views are not checked.
     */
    @NonNull
    public static ItemAssistantHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_boss_assistant;
            ImageView ivBossAssistant = rootView.findViewById(id);
            if (ivBossAssistant == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.lly_header;
            LinearLayout llyHeader = rootView.findViewById(id);
            if (llyHeader == null) {
                break missingId;
            }

            id = R.id.lly_quick;
            LinearLayout llyQuick = rootView.findViewById(id);
            if (llyQuick == null) {
                break missingId;
            }

            // This cast sits between the lly_quick and rly_ask lookups and does not change id. A
            // root that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.rly_ask;
            RelativeLayout rlyAsk = rootView.findViewById(id);
            if (rlyAsk == null) {
                break missingId;
            }

            id = R.id.rv_ask;
            RecyclerView rvAsk = rootView.findViewById(id);
            if (rvAsk == null) {
                break missingId;
            }

            id = R.id.tv_ask;
            TextView tvAsk = rootView.findViewById(id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemAssistantHeaderBinding((RelativeLayout) rootView, ivBossAssistant,
                    ivHeader, llyHeader, llyQuick, rlContainer, rlyAsk, rvAsk, tvAsk, tvName);
        }
        // Reached only through a break. It converts the captured ID into its full resource name
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
