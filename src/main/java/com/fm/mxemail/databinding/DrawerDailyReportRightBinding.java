/*
 * Binds the drawer_daily_report_right layout, which has the same LinearLayout root and children as
 * drawer_daily_list_right except for the startTime and endTime TextViews, eleven required views in
 * all. bind checks them in ID order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding whose public fields give direct access to each child.
 * The two inflate overloads differ only in whether a parent supplies layout params and receives
 * the root.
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

public final class DrawerDailyReportRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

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
  public final RelativeLayout subView;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Stores the references without checking them; bind is the only caller and performs the null
   * checks.
   */
  private DrawerDailyReportRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull ImageView ownerAdd,
      @NonNull TextView ownerName, @NonNull RecyclerView recycler, @NonNull NestedScrollView scroll,
      @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull RelativeLayout subView,
      @NonNull RelativeLayout top, @NonNull TextView txtSub, @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.ownerAdd = ownerAdd;
    this.ownerName = ownerName;
    this.recycler = recycler;
    this.scroll = scroll;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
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
  public static DrawerDailyReportRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without parent-derived layout params.
    // The caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerDailyReportRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_daily_report_right, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerDailyReportRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. When several IDs are missing,
      // only the earliest appears in the error, starting with drawerBtnView.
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

      // The root is cast last. A layout whose root is not a LinearLayout passes all child checks
      // and then fails here with ClassCastException.
      return new DrawerDailyReportRightBinding((LinearLayout) rootView, drawerBtnView, ownerAdd,
          ownerName, recycler, scroll, sortCancel, sortOk, subView, top, txtSub, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, and the message joins the fixed prefix with the
    // resource name, so callers can tell this case apart only by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
