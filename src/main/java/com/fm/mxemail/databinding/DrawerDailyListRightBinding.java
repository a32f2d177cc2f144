/*
 * Binds the drawer_daily_list_right layout, a LinearLayout root holding thirteen required
 * children. These are start and end time TextViews, an owner name and add icon, a
 * NestedScrollView, a RecyclerView, confirm and cancel TextViews, and several RelativeLayout
 * containers. inflate produces the tree, and bind checks every child before constructing the
 * binding, so no field is null on a returned instance. The order of constructor arguments matches
 * the lookup order in bind, which is alphabetical by ID.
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

public final class DrawerDailyListRightBinding implements ViewBinding {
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
   * Every argument arrives already checked by bind. The root is passed apart from the children so
   * that getRoot can return it with its concrete LinearLayout type.
   */
  private DrawerDailyListRightBinding(@NonNull LinearLayout rootView,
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
  public static DrawerDailyListRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false). With no parent available, the root's own layout
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerDailyListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_daily_list_right, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing child, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerDailyListRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      // scroll and recycler are both looked up from the root. findViewById searches the whole
      // subtree, so nesting one inside the other does not affect either lookup.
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

      // rootView is cast only after all thirteen lookups succeed, so a missing child is reported
      // before any mismatch in the root's type would surface.
      return new DrawerDailyListRightBinding((LinearLayout) rootView, drawerBtnView, endTime,
          ownerAdd, ownerName, recycler, scroll, sortCancel, sortOk, startTime, subView, top,
          txtSub, viewLayout);
    }
    // For example, if the layout lacked startTime while every earlier child was present, id still
    // holds R.id.startTime and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
