/*
 * Binds the item_new_flow_up_images layout, whose single view is an ImageView root. bind does no
 * ID lookup; it casts the root and stores it twice, as rootView and as ivFile.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNewFlowUpImagesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivFile;

  private ItemNewFlowUpImagesBinding(@NonNull ImageView rootView, @NonNull ImageView ivFile) {
    this.rootView = rootView;
    this.ivFile = ivFile;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFlowUpImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFlowUpImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_flow_up_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFlowUpImagesBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null argument would produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivFile and getRoot() are the same ImageView. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivFile = (ImageView) rootView;

    return new ItemNewFlowUpImagesBinding((ImageView) rootView, ivFile);
  }
}
