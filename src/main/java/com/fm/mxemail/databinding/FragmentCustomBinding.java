/*
 * Binds fragment_custom, whose root is a DrawerLayout. It exposes two image views, a tab layout, a
 * pager, a drawer panel and three included layouts as typed fields. inflate always ends in bind,
 * which checks ids in declaration order and stops at the first absent one. drawerLayout is not
 * looked up: it is the root itself, so it and getRoot are the same object. The two drawer include
 * fields wrap different included views in separate DrawerNewBillListRightBinding instances.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomBinding implements ViewBinding {
  /**
   * Same object as the public drawerLayout field; getRoot returns it already typed as
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  /**
   * includeDrawerLeft and includeDrawerLeft2 share a binding type but are bound from the views
   * with ids includeDrawerLeft and includeDrawerLeft2 respectively.
   */
  @NonNull
  public final DrawerNewBillListRightBinding includeDrawerLeft;

  @NonNull
  public final DrawerNewBillListRightBinding includeDrawerLeft2;

  /**
   * A binding for the included toolbar, not the raw view.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentCustomBinding(@NonNull DrawerLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerRight,
      @NonNull DrawerNewBillListRightBinding includeDrawerLeft,
      @NonNull DrawerNewBillListRightBinding includeDrawerLeft2,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull TabLayout tab,
      @NonNull LinearLayout top, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeDrawerLeft2 = includeDrawerLeft2;
    this.includeToolbar = includeToolbar;
    this.tab = tab;
    this.top = top;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes its layout params; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, so it sets no id and cannot trigger the
      // missing-view message; a root of another type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerRight;
      LinearLayout drawerRight = rootView.findViewById(id);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.includeDrawerLeft;
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces before the later ids are checked.
      DrawerNewBillListRightBinding binding_includeDrawerLeft = DrawerNewBillListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeDrawerLeft2;
      View includeDrawerLeft2 = rootView.findViewById(id);
      if (includeDrawerLeft2 == null) {
        break missingId;
      }
      DrawerNewBillListRightBinding binding_includeDrawerLeft2 = DrawerNewBillListRightBinding.bind(includeDrawerLeft2);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast a second time and passed both as the root and as drawerLayout.
      return new FragmentCustomBinding((DrawerLayout) rootView, add, back, drawerLayout, drawerRight,
          binding_includeDrawerLeft, binding_includeDrawerLeft2, binding_includeToolbar, tab, top,
          viewpager);
    }
    // If tab is absent, id holds R.id.tab and the message ends with a name of the form
    // package:id/tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
