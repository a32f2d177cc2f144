/*
 * Wraps the bottom_vp_gridview layout, whose root is itself a GridView with no child ids to look
 * up, so bind only checks for null and casts.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import java.util.Objects;

public final class BottomVpGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private BottomVpGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVpGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVpGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so that inflate hands back the GridView
    // itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_vp_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVpGridviewBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new BottomVpGridviewBinding((GridView) rootView);
  }
}
