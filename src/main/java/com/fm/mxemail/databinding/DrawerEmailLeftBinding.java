/*
 * Binds the drawer_email_left layout, which exposes no child views, so the binding carries only
 * the LinearLayout root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import java.util.Objects;

public final class DrawerEmailLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerEmailLeftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerEmailLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerEmailLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_email_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerEmailLeftBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check. Without it, the cast of null would
    // succeed and the binding would hold a null root.
    Objects.requireNonNull(rootView, "rootView");

    // Any root type other than LinearLayout throws ClassCastException here.
    return new DrawerEmailLeftBinding((LinearLayout) rootView);
  }
}
