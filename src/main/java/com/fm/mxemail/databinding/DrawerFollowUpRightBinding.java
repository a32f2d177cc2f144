/*
 * Binds the drawer_follow_up_right layout to a RelativeLayout root plus fifteen required child
 * views held in final public fields. Callers either inflate the layout with an inflate overload or
 * pass an existing root to bind. Both paths end in bind, which looks up the children one by one in
 * a fixed order. The constructor runs only once every lookup succeeds. The first missing ID aborts
 * the sequence and is reported by its resource name in a NullPointerException.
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

public final class DrawerFollowUpRightBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is not searched for by ID like the
   * children, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RecyclerView methodRecycler;

  @NonNull
  public final RelativeLayout methodView;

  @NonNull
  public final ImageView ownerAdd;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout subView;

  @NonNull
  public final RelativeLayout timView;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final TextView txtMethod;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTime;

  private DrawerFollowUpRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull TextView endTime,
      @NonNull RecyclerView methodRecycler, @NonNull RelativeLayout methodView,
      @NonNull ImageView ownerAdd, @NonNull TextView ownerName, @NonNull TextView sortCancel,
      @NonNull TextView sortOk, @NonNull TextView startTime, @NonNull RelativeLayout subView,
      @NonNull RelativeLayout timView, @NonNull RecyclerView timeRecycler,
      @NonNull TextView txtMethod, @NonNull TextView txtSub, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.endTime = endTime;
    this.methodRecycler = methodRecycler;
    this.methodView = methodView;
    this.ownerAdd = ownerAdd;
    this.ownerName = ownerName;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.startTime = startTime;
    this.subView = subView;
    this.timView = timView;
    this.timeRecycler = timeRecycler;
    this.txtMethod = txtMethod;
    this.txtSub = txtSub;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFollowUpRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFollowUpRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, so the returned view is always this layout's root.
    // Adding it to parent is done separately, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_follow_up_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFollowUpRightBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still identifies the view that could
    // not be found.
    int id;
    // Each check breaks out of this block on the first null, skipping the constructor and falling
    // through to the exception below. Later IDs are not checked, so one run reports at most one
    // missing view.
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

      id = R.id.methodRecycler;
      RecyclerView methodRecycler = rootView.findViewById(R.id.methodRecycler);
      if (methodRecycler == null) {
        break missingId;
      }

      id = R.id.methodView;
      RelativeLayout methodView = rootView.findViewById(R.id.methodView);
      if (methodView == null) {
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

      id = R.id.timView;
      RelativeLayout timView = rootView.findViewById(R.id.timView);
      if (timView == null) {
        break missingId;
      }

      id = R.id.timeRecycler;
      RecyclerView timeRecycler = rootView.findViewById(R.id.timeRecycler);
      if (timeRecycler == null) {
        break missingId;
      }

      id = R.id.txtMethod;
      TextView txtMethod = rootView.findViewById(R.id.txtMethod);
      if (txtMethod == null) {
        break missingId;
      }

      id = R.id.txtSub;
      TextView txtSub = rootView.findViewById(R.id.txtSub);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(R.id.txtTime);
      if (txtTime == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root of another type therefore
      // surfaces as ClassCastException, not as a missing-ID error.
      return new DrawerFollowUpRightBinding((RelativeLayout) rootView, drawerBtnView, endTime,
          methodRecycler, methodView, ownerAdd, ownerName, sortCancel, sortOk, startTime, subView,
          timView, timeRecycler, txtMethod, txtSub, txtTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
