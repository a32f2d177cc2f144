/*
 * Binds the activity_new_supplier layout: a RelativeLayout root holding an included toolbar,
 * wrapped in a LayoutToolbarBinding, and a FrameLayout with id view_fragment. inflate builds the
 * tree and calls bind, which checks both ids in order and builds the instance only if both are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityNewSupplierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final FrameLayout viewFragment;

  /**
   * Private; only bind creates instances, after both views were found.
   */
  private ActivityNewSupplierBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull FrameLayout viewFragment) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.viewFragment = viewFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSupplierBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The toolbar is checked first, so if both ids are missing the error names includeToolbar.
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.view_fragment;
      FrameLayout viewFragment = rootView.findViewById(id);
      if (viewFragment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after both
      // lookups succeeded.
      return new ActivityNewSupplierBinding((RelativeLayout) rootView, binding_includeToolbar,
          viewFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
