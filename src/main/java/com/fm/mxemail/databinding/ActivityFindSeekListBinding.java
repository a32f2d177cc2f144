/*
 * Binds the activity_find_seek_list layout, whose root is a LinearLayout, into typed final fields
 * for its back button, drawer, tab bar, title and pager. inflate builds the layout and passes its
 * root to bind. bind looks up each id in order and wraps the three included layouts in their own
 * binding classes. It stops at the first missing id with a NullPointerException that names it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFindSeekListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  /**
   * Built by DrawerFindSeekListRightBinding from the view with id includeDrawerLeft, and that
   * layout's children are reached through this binding.
   */
  @NonNull
  public final DrawerFindSeekListRightBinding includeDrawerLeft;

  /**
   * Works like includeDrawerLeft, but is built by DrawerFindSeekProductListRightBinding from the
   * includeDrawerLeft2 view.
   */
  @NonNull
  public final DrawerFindSeekProductListRightBinding includeDrawerLeft2;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout title;

  /**
   * The lookup in bind casts to NoScrollViewPager, so the layout must declare that class for the
   * viewpager id.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityFindSeekListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull DrawerFindSeekListRightBinding includeDrawerLeft,
      @NonNull DrawerFindSeekProductListRightBinding includeDrawerLeft2,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull TabLayout tab,
      @NonNull RelativeLayout title, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeDrawerLeft2 = includeDrawerLeft2;
    this.includeToolbar = includeToolbar;
    this.tab = tab;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindSeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindSeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs.
    // Attaching, if asked for, follows with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_find_seek_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindSeekListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw below, with id naming the failed view. The return
    // inside the block runs only when every lookup succeeds, the three includes among them.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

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
      // This nested bind can throw on its own for ids inside the included drawer layout. That
      // happens before the remaining outer ids, such as tab and viewpager, are checked.
      DrawerFindSeekListRightBinding binding_includeDrawerLeft = DrawerFindSeekListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeDrawerLeft2;
      View includeDrawerLeft2 = rootView.findViewById(id);
      if (includeDrawerLeft2 == null) {
        break missingId;
      }
      DrawerFindSeekProductListRightBinding binding_includeDrawerLeft2 = DrawerFindSeekProductListRightBinding.bind(includeDrawerLeft2);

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

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all the lookups pass.
      return new ActivityFindSeekListBinding((LinearLayout) rootView, back, drawerLayout,
          drawerRight, binding_includeDrawerLeft, binding_includeDrawerLeft2, binding_includeToolbar,
          tab, title, viewpager);
    }
    // Turns the failed numeric id into its full resource name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
