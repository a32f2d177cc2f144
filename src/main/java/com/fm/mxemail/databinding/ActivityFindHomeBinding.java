/*
 * Binds the activity_find_home layout: a back image, an included toolbar wrapped in
 * LayoutToolbarBinding, a TabLayout, a title container and a NoScrollViewPager. inflate builds the
 * tree, and bind resolves the five ids in order. It returns a binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFindHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout title;

  /**
   * Typed as the app's NoScrollViewPager; if a view of another class sits under the viewpager id,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityFindHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull TabLayout tab,
      @NonNull RelativeLayout title, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.tab = tab;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_home, parent, false);
    // The inflater never attaches, so this branch does it; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null breaks out with id still set. Example: if tab is missing, id holds R.id.tab,
    // and title and viewpager are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Exceptions from the nested toolbar bind pass straight through, before tab is looked up.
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

      // Requires the root to be a RelativeLayout; any other root throws ClassCastException after
      // all lookups have succeeded.
      return new ActivityFindHomeBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          tab, title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
