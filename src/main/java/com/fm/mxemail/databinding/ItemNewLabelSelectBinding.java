/*
 * Binds the item_new_label_select layout: a LinearLayout root holding an ImageView and two nested
 * LinearLayouts. The static inflate overloads create the views. bind resolves iv_ok, lly_index and
 * lly_outer in that order and throws NullPointerException with the first missing ID's name;
 * otherwise it returns a binding whose fields are all non-null.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNewLabelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final LinearLayout llyIndex;

  @NonNull
  public final LinearLayout llyOuter;

  private ItemNewLabelSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOk,
      @NonNull LinearLayout llyIndex, @NonNull LinearLayout llyOuter) {
    this.rootView = rootView;
    this.ivOk = ivOk;
    this.llyIndex = llyIndex;
    this.llyOuter = llyOuter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLabelSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.lly_index;
      // llyIndex and llyOuter are found by ID like any child. findViewById also checks the view it
      // is called on, so either one would be the root itself only if the root carried that ID.
      LinearLayout llyIndex = rootView.findViewById(id);
      if (llyIndex == null) {
        break missingId;
      }

      id = R.id.lly_outer;
      LinearLayout llyOuter = rootView.findViewById(id);
      if (llyOuter == null) {
        break missingId;
      }

      // All three children exist at this point; the root cast expects a LinearLayout.
      return new ItemNewLabelSelectBinding((LinearLayout) rootView, ivOk, llyIndex, llyOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
