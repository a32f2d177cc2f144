/*
 * Binds a small layout whose root is itself one of the exposed views, plus a LinearLayout and a
 * ViewPager found by id. The inflate overloads and bind follow the same pattern as the other
 * holders: inflate without attaching, attach on request, then look up views and throw
 * NullPointerException naming the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;

public final class ActivityMainlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMainlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull LinearLayout llDot,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.llDot = llDot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mainl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainlBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      // No lookup is needed here, because the root is the activityMain view; the cast runs before
      // any id check, so a root that is not a RelativeLayout fails with ClassCastException first.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.ll_dot;
      LinearLayout llDot = (LinearLayout) rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and activityMain end up referring to the same object, so getRoot() and
      // activityMain are interchangeable.
      return new ActivityMainlBinding((RelativeLayout) rootView, activityMain, llDot, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
