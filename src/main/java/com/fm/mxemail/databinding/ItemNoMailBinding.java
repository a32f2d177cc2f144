/*
 * Wraps the item_no_mail layout, which exposes only its ConstraintLayout root and no child views.
 * inflate creates the view, and bind just checks for null and casts it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNoMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemNoMailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a caller passing attachToParent true gets the
    // view added exactly once.
    View root = inflater.inflate(R.layout.item_no_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child IDs to check, a root that is not a ConstraintLayout shows up only as a
    // ClassCastException.
    return new ItemNoMailBinding((ConstraintLayout) rootView);
  }
}
