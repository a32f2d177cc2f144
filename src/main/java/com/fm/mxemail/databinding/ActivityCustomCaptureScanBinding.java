/*
 * Binds a layout made of a close button, a tab bar and a view pager that cannot be swiped. inflate
 * loads the layout without attaching it, adds it to the parent only on request, and then calls
 * bind. bind checks each required child by ID, in a fixed order, before building the binding.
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

public final class ActivityCustomCaptureScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind uses the root itself for it.
   */
  @NonNull
  public final RelativeLayout activityCamera;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityCustomCaptureScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCamera, @NonNull ImageView btnClose, @NonNull TabLayout tab,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.activityCamera = activityCamera;
    this.btnClose = btnClose;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the root returned is the layout's own. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_custom_capture_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // No lookup is done here, so this view can never be reported missing. id is set before each
      // break below, so it is always defined when the error is built.
      RelativeLayout activityCamera = (RelativeLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is passed twice, as the stored root and as activityCamera.
      return new ActivityCustomCaptureScanBinding((RelativeLayout) rootView, activityCamera,
          btnClose, tab, viewpager);
    }
    // The error names the first view missing in the order btn_close, tab, viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
