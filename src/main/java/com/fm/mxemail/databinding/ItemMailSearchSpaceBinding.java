/*
 * Wraps the root of R.layout.item_mail_search_space, a layout with no child views that this code
 * reads. inflate inflates the layout and calls bind, which only checks the root for null and casts
 * it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemMailSearchSpaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMailSearchSpaceBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailSearchSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailSearchSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mail_search_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailSearchSpaceBinding bind(@NonNull View rootView) {
    // This layout has no children to look up, so this null check is the only failure test bind
    // makes. A null argument throws NullPointerException with the message "rootView" instead of a
    // missing-id name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout.
    return new ItemMailSearchSpaceBinding((RelativeLayout) rootView);
  }
}
