/*
 * Wraps the drawer_form_list_right layout, a LinearLayout root holding thirteen required child
 * views, in an object with a final field for each. Each inflate overload creates the view tree and
 * passes its root to bind. bind resolves the children by ID in a fixed order and constructs the
 * binding only when none are absent. On the first missing ID, it throws a NullPointerException
 * carrying that ID's resource name, and no partially filled instance is ever produced.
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

public final class DrawerFormListRightBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to LinearLayout and exposed through getRoot. It is not
   * itself one of the ID lookups.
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
   * Private, so every instance comes from bind with all thirteen children already confirmed
   * non-null. Several parameters share a type, so the call in bind must keep this order.
   */
  private DrawerFormListRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull TextView endTime, @NonNull ImageView ownerAdd,
      @NonNull TextView ownerName, @NonNull RecyclerView recycler, @NonNull NestedScrollView scroll,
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
  public static DrawerFormListRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller is responsible for placing
    // getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFormListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the layout's own root view, and bind
    // receives the right hierarchy whatever the caller passes.
    View root = inflater.inflate(R.layout.drawer_form_list_right, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation by a plain addView. A true flag with a null parent
      // therefore fails with NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFormListRightBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so it always names the view whose absence ended the
    // labeled block.
    int id;
    missingId: {
      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(R.id.drawerBtnView);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ownerAdd;
      ImageView ownerAdd = rootView.findViewById(R.id.ownerAdd);
      if (ownerAdd == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = rootView.findViewById(R.id.ownerName);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // The generic findViewById casts at assignment. A view with this ID that is not a
      // NestedScrollView raises ClassCastException here rather than being reported as missing.
      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(R.id.sortCancel);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(R.id.sortOk);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subView;
      RelativeLayout subView = rootView.findViewById(R.id.subView);
      if (subView == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.txtSub;
      TextView txtSub = rootView.findViewById(R.id.txtSub);
      if (txtSub == null) {
        break missingId;
      }

      // Final lookup. Passing it is the only way to reach the constructor call.
      id = R.id.viewLayout;
      RelativeLayout viewLayout = rootView.findViewById(R.id.viewLayout);
      if (viewLayout == null) {
        break missingId;
      }

      // Root cast deferred to here. A non-LinearLayout root is detected only after all thirteen
      // children were found.
      return new DrawerFormListRightBinding((LinearLayout) rootView, drawerBtnView, endTime,
          ownerAdd, ownerName, recycler, scroll, sortCancel, sortOk, startTime, subView, top, txtSub,
          viewLayout);
    }
    // Reached only via a break. If ownerName were absent, id would hold R.id.ownerName, the
    // message would name it, and recycler and the later IDs would not be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
