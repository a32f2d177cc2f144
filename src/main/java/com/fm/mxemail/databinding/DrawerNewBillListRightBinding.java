/*
 * Gives typed, non-null access to the views of the drawer_new_bill_list_right layout. Callers
 * either use one of the inflate overloads, which then hand off to bind, or pass a view they
 * already inflated straight to bind. bind finds each child view by id in a fixed order, stops at
 * the first one that is absent, and throws a NullPointerException that carries that id's resource
 * name. The private constructor runs only after every lookup succeeds, so no instance holds a null
 * field. The root must be a RelativeLayout, and getRoot exposes it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * A view binding for the layout file {@code drawer_new_bill_list_right.xml}.
 */
public final class DrawerNewBillListRightBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy and the value getRoot returns. bind casts the passed view to
     * RelativeLayout, so a root of another type fails there with ClassCastException.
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
    public final ProgressBar progressCircular;

    /**
     * This is not a child lookup: bind assigns the root view itself here, so this field and
     * getRoot refer to the same object.
     */
    @NonNull
    public final RelativeLayout rlyScreenBill;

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
    public final TextView tvCustomTitle;

    @NonNull
    public final TextView txtSub;

    @NonNull
    public final TextView txtView;

    @NonNull
    public final RelativeLayout viewLayout;

    @NonNull
    public final RelativeLayout viewLayoutCustom;

    @NonNull
    public final RecyclerView viewRecycler;

    @NonNull
    public final RecyclerView viewRecyclerCustom;

    /**
     * Private, so instances come only from bind after every view has passed its null check; the
     * arguments are stored as given.
     */
    private DrawerNewBillListRightBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout drawerBtnView, @NonNull ImageView ownerAdd,
            @NonNull TextView ownerName, @NonNull ProgressBar progressCircular,
            @NonNull RelativeLayout rlyScreenBill, @NonNull RecyclerView screenRecycler,
            @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull RelativeLayout subView,
            @NonNull RelativeLayout top, @NonNull TextView tvCustomTitle, @NonNull TextView txtSub,
            @NonNull TextView txtView, @NonNull RelativeLayout viewLayout,
            @NonNull RelativeLayout viewLayoutCustom, @NonNull RecyclerView viewRecycler,
            @NonNull RecyclerView viewRecyclerCustom) {
        this.rootView = rootView;
        this.drawerBtnView = drawerBtnView;
        this.ownerAdd = ownerAdd;
        this.ownerName = ownerName;
        this.progressCircular = progressCircular;
        this.rlyScreenBill = rlyScreenBill;
        this.screenRecycler = screenRecycler;
        this.sortCancel = sortCancel;
        this.sortOk = sortOk;
        this.subView = subView;
        this.top = top;
        this.tvCustomTitle = tvCustomTitle;
        this.txtSub = txtSub;
        this.txtView = txtView;
        this.viewLayout = viewLayout;
        this.viewLayoutCustom = viewLayoutCustom;
        this.viewRecycler = viewRecycler;
        this.viewRecyclerCustom = viewRecyclerCustom;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form: with a null parent the inflater has no container to build layout params
     * from, and nothing is attached, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static DrawerNewBillListRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerNewBillListRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
        // still passed so the root gets layout params from it. Because attaching is done by the
        // explicit addView below, inflate returns the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.drawer_new_bill_list_right, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the root is already inside the
        // parent when bind throws.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, so each id may sit at any depth. The
     * checks run in the order written below.
     */
    @NonNull
    public static DrawerNewBillListRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. Any null lookup breaks to the throw below
        // with id still holding the failing id. For example, if both ownerAdd and sortOk were
        // absent, the break at ownerAdd happens first and the message names ownerAdd.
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

            id = R.id.progress_circular;
            ProgressBar progressCircular = rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }

            // There is no id lookup and no null check here, because the root itself is reused.
            // This step can never take the missing-view exit, but it throws ClassCastException if
            // the root is not a RelativeLayout.
            RelativeLayout rlyScreenBill = (RelativeLayout) rootView;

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

            id = R.id.tv_custom_title;
            TextView tvCustomTitle = rootView.findViewById(id);
            if (tvCustomTitle == null) {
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

            id = R.id.viewLayout_custom;
            RelativeLayout viewLayoutCustom = rootView.findViewById(id);
            if (viewLayoutCustom == null) {
                break missingId;
            }

            id = R.id.viewRecycler;
            RecyclerView viewRecycler = rootView.findViewById(id);
            if (viewRecycler == null) {
                break missingId;
            }

            id = R.id.viewRecycler_custom;
            RecyclerView viewRecyclerCustom = rootView.findViewById(id);
            if (viewRecyclerCustom == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // parameter, so rootView and rlyScreenBill receive the same instance.
            return new DrawerNewBillListRightBinding((RelativeLayout) rootView, drawerBtnView,
                    ownerAdd, ownerName, progressCircular, rlyScreenBill, screenRecycler, sortCancel,
                    sortOk, subView, top, tvCustomTitle, txtSub, txtView, viewLayout,
                    viewLayoutCustom, viewRecycler, viewRecyclerCustom);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view as it appears in the layout rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that want to handle
        // this case must catch that exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
