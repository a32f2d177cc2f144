/*
 * Binds the view_jubao_lj layout, which carries two CheckBoxes, two RelativeLayout rows and four
 * TextViews, to final typed fields. Either inflate overload creates the layout and passes its root
 * to bind. bind resolves the eight ids in a fixed order, casts the root to LinearLayout and calls
 * the private constructor. The first id that finds no view ends bind with a NullPointerException
 * naming that id, so callers never see a binding with a missing view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewJubaoLjBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBlack;

    @NonNull
    public final CheckBox checkLj;

    @NonNull
    public final RelativeLayout reBlack;

    @NonNull
    public final RelativeLayout reLjEmail;

    @NonNull
    public final TextView sure;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvLj;

    @NonNull
    public final TextView txtCancel;

    /**
     * Stores the views bind found; because it is private, it is never reached with a missing view.
     */
    private ViewJubaoLjBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBlack,
            @NonNull CheckBox checkLj, @NonNull RelativeLayout reBlack, @NonNull RelativeLayout reLjEmail,
            @NonNull TextView sure, @NonNull TextView tvEmail, @NonNull TextView tvLj, @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.checkBlack = checkBlack;
        this.checkLj = checkLj;
        this.reBlack = reBlack;
        this.reLjEmail = reLjEmail;
        this.sure = sure;
        this.tvEmail = tvEmail;
        this.tvLj = tvLj;
        this.txtCancel = txtCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewJubaoLjBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJubaoLjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout root instead of the parent. When attachToParent
        // is true, the addView below attaches it and parent must be non-null.
        View root = inflater.inflate(R.layout.view_jubao_lj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast happens only when constructing, so a root that is not a LinearLayout throws
     * ClassCastException after all eight lookups succeed.
     */
    @NonNull
    public static ViewJubaoLjBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each break exits with id at the failing lookup. For example, without re_black, the two
        // CheckBox checks pass and id is left at R.id.re_black.
        missingId: {
            id = R.id.check_black;
            CheckBox checkBlack = rootView.findViewById(id);
            if (checkBlack == null) {
                break missingId;
            }

            id = R.id.check_lj;
            CheckBox checkLj = rootView.findViewById(id);
            if (checkLj == null) {
                break missingId;
            }

            id = R.id.re_black;
            RelativeLayout reBlack = rootView.findViewById(id);
            if (reBlack == null) {
                break missingId;
            }

            id = R.id.re_lj_email;
            RelativeLayout reLjEmail = rootView.findViewById(id);
            if (reLjEmail == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = rootView.findViewById(id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_lj;
            TextView tvLj = rootView.findViewById(id);
            if (tvLj == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView txtCancel = rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            return new ViewJubaoLjBinding((LinearLayout) rootView, checkBlack, checkLj, reBlack, reLjEmail, sure,
                    tvEmail, tvLj, txtCancel);
        }
        // The numeric id becomes its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
