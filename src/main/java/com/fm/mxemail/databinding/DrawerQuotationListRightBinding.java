/*
 * Wraps the drawer_quotation_list_right layout in a binding whose fields point at its views, with
 * a RelativeLayout as the root. The inflate overloads create the view hierarchy and pass it to
 * bind; bind can also wrap a hierarchy the caller inflated. bind checks twelve ids in a fixed
 * order and either builds the binding from the found views or throws a NullPointerException naming
 * the first missing id. Each field is final and is set once through the private constructor.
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

/**
 * A view binding for the layout file {@code drawer_quotation_list_right.xml}.
 */
public final class DrawerQuotationListRightBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind fills it by casting the passed view to RelativeLayout,
     * which throws ClassCastException for any other root type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout drawerBtnView;

    @NonNull
    public final ImageView ownerAdd;

    @NonNull
    public final TextView ownerName;

    @NonNull
    public final RecyclerView screenRecycler;

    @NonNull
    public final TextView sortCancel;

    @NonNull
    public final TextView sortOk;

    @NonNull
    public final RelativeLayout subView;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView txtSub;

    @NonNull
    public final TextView txtView;

    @NonNull
    public final RelativeLayout viewLayout;

    @NonNull
    public final RecyclerView viewRecycler;

    /**
     * Reachable only through bind, once each of the twelve lookups has yielded a non-null view.
     */
    private DrawerQuotationListRightBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout drawerBtnView, @NonNull ImageView ownerAdd,
            @NonNull TextView ownerName, @NonNull RecyclerView screenRecycler,
            @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull RelativeLayout subView,
            @NonNull RelativeLayout top, @NonNull TextView txtSub, @NonNull TextView txtView,
            @NonNull RelativeLayout viewLayout, @NonNull RecyclerView viewRecycler) {
        this.rootView = rootView;
        this.drawerBtnView = drawerBtnView;
        this.ownerAdd = ownerAdd;
        this.ownerName = ownerName;
        this.screenRecycler = screenRecycler;
        this.sortCancel = sortCancel;
        this.sortOk = sortOk;
        this.subView = subView;
        this.top = top;
        this.txtSub = txtSub;
        this.txtView = txtView;
        this.viewLayout = viewLayout;
        this.viewRecycler = viewRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerQuotationListRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerQuotationListRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, which keeps the returned view the layout's root.
        // The parent only contributes layout params, and the manual addView below attaches it.
        View root = inflater.inflate(R.layout.drawer_quotation_list_right, parent, false);
        // attachToParent true with a null parent makes the addView call throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerQuotationListRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every null check breaks out of this block. Only the successful path reaches the return;
        // any break falls through to build the error from the current id.
        missingId: {
            id = R.id.drawerBtnView;
            LinearLayout drawerBtnView = rootView.findViewById(id);
            if (drawerBtnView == null) {
                break missingId;
            }

            id = R.id.ownerAdd;
            ImageView ownerAdd = rootView.findViewById(id);
            if (ownerAdd == null) {
                break missingId;
            }

            id = R.id.ownerName;
            TextView ownerName = rootView.findViewById(id);
            if (ownerName == null) {
                break missingId;
            }

            id = R.id.screenRecycler;
            RecyclerView screenRecycler = rootView.findViewById(id);
            if (screenRecycler == null) {
                break missingId;
            }

            id = R.id.sortCancel;
            TextView sortCancel = rootView.findViewById(id);
            if (sortCancel == null) {
                break missingId;
            }

            id = R.id.sortOk;
            TextView sortOk = rootView.findViewById(id);
            if (sortOk == null) {
                break missingId;
            }

            id = R.id.subView;
            RelativeLayout subView = rootView.findViewById(id);
            if (subView == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.txtSub;
            TextView txtSub = rootView.findViewById(id);
            if (txtSub == null) {
                break missingId;
            }

            id = R.id.txtView;
            TextView txtView = rootView.findViewById(id);
            if (txtView == null) {
                break missingId;
            }

            id = R.id.viewLayout;
            RelativeLayout viewLayout = rootView.findViewById(id);
            if (viewLayout == null) {
                break missingId;
            }

            id = R.id.viewRecycler;
            RecyclerView viewRecycler = rootView.findViewById(id);
            if (viewRecycler == null) {
                break missingId;
            }

            // All twelve views are non-null at this point. The root cast to RelativeLayout is the
            // only step left that can fail.
            return new DrawerQuotationListRightBinding((RelativeLayout) rootView, drawerBtnView,
                    ownerAdd, ownerName, screenRecycler, sortCancel, sortOk, subView, top, txtSub,
                    txtView, viewLayout, viewRecycler);
        }
        // The numeric id is resolved to its resource name, for example ending in id/viewRecycler
        // when that view is the one absent, so the message identifies the layout element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
