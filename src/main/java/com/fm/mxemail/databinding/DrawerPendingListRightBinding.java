/*
 * Exposes the drawer_pending_list_right layout as final, non-null fields over a LinearLayout root.
 * Both inflate overloads end in bind, which can also be called directly on a view inflated
 * elsewhere. bind looks up thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. As a result, every binding that gets
 * constructed has all of its fields set. Nothing is cached: each bind call does fresh lookups and
 * returns a new object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * A view binding for the layout file {@code drawer_pending_list_right.xml}.
 */
public final class DrawerPendingListRightBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast to LinearLayout happens only in the final constructor call
     * inside bind, after all lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout drawerBtnView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView ownerAdd;

    @NonNull
    public final TextView ownerName;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView sortCancel;

    @NonNull
    public final TextView sortOk;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final RelativeLayout subView;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView txtSub;

    @NonNull
    public final RelativeLayout viewLayout;

    /**
     * Only bind calls this, and only after all thirteen lookups have returned non-null views.
     */
    private DrawerPendingListRightBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout drawerBtnView, @NonNull TextView endTime,
            @NonNull ImageView ownerAdd, @NonNull TextView ownerName,
            @NonNull RecyclerView recycler, @NonNull NestedScrollView scroll,
            @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull TextView startTime,
            @NonNull RelativeLayout subView, @NonNull RelativeLayout top, @NonNull TextView txtSub,
            @NonNull RelativeLayout viewLayout) {
        this.rootView = rootView;
        this.drawerBtnView = drawerBtnView;
        this.endTime = endTime;
        this.ownerAdd = ownerAdd;
        this.ownerName = ownerName;
        this.recycler = recycler;
        this.scroll = scroll;
        this.sortCancel = sortCancel;
        this.sortOk = sortOk;
        this.startTime = startTime;
        this.subView = subView;
        this.top = top;
        this.txtSub = txtSub;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerPendingListRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root gets no layout params from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerPendingListRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root. A given parent
        // only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.drawer_pending_list_right, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the view has already been added to the parent when attachToParent
        // was true.
        return bind(root);
    }

    @NonNull
    public static DrawerPendingListRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: a break skips the constructor call and lands on the throw, with id set to
        // the view that was not found.
        missingId: {
            id = R.id.drawerBtnView;
            LinearLayout drawerBtnView = rootView.findViewById(id);
            if (drawerBtnView == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = rootView.findViewById(id);
            if (endTime == null) {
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

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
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

            id = R.id.startTime;
            TextView startTime = rootView.findViewById(id);
            if (startTime == null) {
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

            id = R.id.viewLayout;
            RelativeLayout viewLayout = rootView.findViewById(id);
            if (viewLayout == null) {
                break missingId;
            }

            // The root is cast here, after every lookup. A missing child is therefore reported
            // before a wrong root type, which only shows up as ClassCastException once all
            // children were found.
            return new DrawerPendingListRightBinding((LinearLayout) rootView, drawerBtnView,
                    endTime, ownerAdd, ownerName, recycler, scroll, sortCancel, sortOk, startTime,
                    subView, top, txtSub, viewLayout);
        }
        // For example, if the layout lacked the endTime view, id would hold R.id.endTime and the
        // message would end with its name in package:id/endTime form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
