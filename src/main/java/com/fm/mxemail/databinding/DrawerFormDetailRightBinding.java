/*
 * Gives typed access to the views of the drawer_form_detail_right layout, whose root is a
 * LinearLayout. It holds twenty-six required children in final fields. The inflate overloads
 * create the hierarchy and hand its root to bind. bind resolves every child by ID in declaration
 * order and builds the object only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent ID. Instances are immutable once built; the views
 * themselves stay mutable and belong to whatever hierarchy the root is in.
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

public final class DrawerFormDetailRightBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is taken straight from bind's argument by a cast,
   * so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout llyTimeTab;

  @NonNull
  public final ImageView ownerAdd;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlyShowTime;

  @NonNull
  public final RelativeLayout rlyStatistician;

  /**
   * A NestedScrollView from AndroidX core, so the layout's matching ID must refer to that class or
   * a subclass for the assignment in bind to succeed.
   */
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
  public final RelativeLayout subViewCurrency;

  @NonNull
  public final TextView textRmb;

  @NonNull
  public final TextView textStatistician1;

  @NonNull
  public final TextView textStatistician2;

  @NonNull
  public final TextView textUsd;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtSubCurrency;

  @NonNull
  public final TextView txtSubStatistician;

  /**
   * The three time-tab text views are separate required fields. If any of them is absent from the
   * layout, binding fails as a whole rather than leaving a field null.
   */
  @NonNull
  public final TextView txtTimeTab1;

  @NonNull
  public final TextView txtTimeTab2;

  @NonNull
  public final TextView txtTimeTab3;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Private and reached only from bind, after each of the twenty-six lookups has returned a view.
   * Argument order must match the field list exactly, because many parameters share the TextView
   * or RelativeLayout type and a swap would not be caught by the compiler.
   */
  private DrawerFormDetailRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull TextView endTime,
      @NonNull LinearLayout llyTimeTab, @NonNull ImageView ownerAdd, @NonNull TextView ownerName,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlyShowTime,
      @NonNull RelativeLayout rlyStatistician, @NonNull NestedScrollView scroll,
      @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull TextView startTime,
      @NonNull RelativeLayout subView, @NonNull RelativeLayout subViewCurrency,
      @NonNull TextView textRmb, @NonNull TextView textStatistician1,
      @NonNull TextView textStatistician2, @NonNull TextView textUsd, @NonNull RelativeLayout top,
      @NonNull TextView txtSub, @NonNull TextView txtSubCurrency,
      @NonNull TextView txtSubStatistician, @NonNull TextView txtTimeTab1,
      @NonNull TextView txtTimeTab2, @NonNull TextView txtTimeTab3,
      @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.endTime = endTime;
    this.llyTimeTab = llyTimeTab;
    this.ownerAdd = ownerAdd;
    this.ownerName = ownerName;
    this.recycler = recycler;
    this.rlyShowTime = rlyShowTime;
    this.rlyStatistician = rlyStatistician;
    this.scroll = scroll;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.startTime = startTime;
    this.subView = subView;
    this.subViewCurrency = subViewCurrency;
    this.textRmb = textRmb;
    this.textStatistician1 = textStatistician1;
    this.textStatistician2 = textStatistician2;
    this.textUsd = textUsd;
    this.top = top;
    this.txtSub = txtSub;
    this.txtSubCurrency = txtSubCurrency;
    this.txtSubStatistician = txtSubStatistician;
    this.txtTimeTab1 = txtTimeTab1;
    this.txtTimeTab2 = txtTimeTab2;
    this.txtTimeTab3 = txtTimeTab3;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFormDetailRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root's layout_* attributes are
    // then not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFormDetailRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the layout root, so
    // bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.drawer_form_detail_right, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch dereferences it. Callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFormDetailRightBinding bind(@NonNull View rootView) {
    // Carries the ID currently being resolved out of the labeled block for use in the error
    // message.
    int id;
    // Lookups run in field order, and each null result jumps past the constructor call. If both
    // llyTimeTab and scroll were missing, only lly_time_tab would be reported, because the
    // sequence stops at the first gap.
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

      // Resource IDs written with underscores map to camel-case fields, so lly_time_tab is stored
      // as llyTimeTab. A renamed ID must be matched on both sides.
      id = R.id.lly_time_tab;
      LinearLayout llyTimeTab = rootView.findViewById(R.id.lly_time_tab);
      if (llyTimeTab == null) {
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

      id = R.id.rly_show_time;
      RelativeLayout rlyShowTime = rootView.findViewById(R.id.rly_show_time);
      if (rlyShowTime == null) {
        break missingId;
      }

      id = R.id.rly_statistician;
      RelativeLayout rlyStatistician = rootView.findViewById(R.id.rly_statistician);
      if (rlyStatistician == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to NestedScrollView happens at this assignment. A
      // view with this ID but another type throws ClassCastException here instead of reaching the
      // missing-ID path.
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

      id = R.id.subView_currency;
      RelativeLayout subViewCurrency = rootView.findViewById(R.id.subView_currency);
      if (subViewCurrency == null) {
        break missingId;
      }

      id = R.id.text_rmb;
      TextView textRmb = rootView.findViewById(R.id.text_rmb);
      if (textRmb == null) {
        break missingId;
      }

      id = R.id.text_statistician1;
      TextView textStatistician1 = rootView.findViewById(R.id.text_statistician1);
      if (textStatistician1 == null) {
        break missingId;
      }

      id = R.id.text_statistician2;
      TextView textStatistician2 = rootView.findViewById(R.id.text_statistician2);
      if (textStatistician2 == null) {
        break missingId;
      }

      id = R.id.text_usd;
      TextView textUsd = rootView.findViewById(R.id.text_usd);
      if (textUsd == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match it meets.
      // If this ID were duplicated in the layout, only that first view would be bound.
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

      id = R.id.txtSub_currency;
      TextView txtSubCurrency = rootView.findViewById(R.id.txtSub_currency);
      if (txtSubCurrency == null) {
        break missingId;
      }

      id = R.id.txtSub_statistician;
      TextView txtSubStatistician = rootView.findViewById(R.id.txtSub_statistician);
      if (txtSubStatistician == null) {
        break missingId;
      }

      id = R.id.txt_time_tab1;
      TextView txtTimeTab1 = rootView.findViewById(R.id.txt_time_tab1);
      if (txtTimeTab1 == null) {
        break missingId;
      }

      id = R.id.txt_time_tab2;
      TextView txtTimeTab2 = rootView.findViewById(R.id.txt_time_tab2);
      if (txtTimeTab2 == null) {
        break missingId;
      }

      id = R.id.txt_time_tab3;
      TextView txtTimeTab3 = rootView.findViewById(R.id.txt_time_tab3);
      if (txtTimeTab3 == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds does control reach the constructor call below.
      id = R.id.viewLayout;
      RelativeLayout viewLayout = rootView.findViewById(R.id.viewLayout);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is cast only at this point, after all children have been found.
      return new DrawerFormDetailRightBinding((LinearLayout) rootView, drawerBtnView, endTime,
          llyTimeTab, ownerAdd, ownerName, recycler, rlyShowTime, rlyStatistician, scroll, sortCancel,
          sortOk, startTime, subView, subViewCurrency, textRmb, textStatistician1, textStatistician2,
          textUsd, top, txtSub, txtSubCurrency, txtSubStatistician, txtTimeTab1, txtTimeTab2,
          txtTimeTab3, viewLayout);
    }
    // Executed only after a break. For example, if text_usd were absent, id would still equal
    // R.id.text_usd, and the message would carry that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
