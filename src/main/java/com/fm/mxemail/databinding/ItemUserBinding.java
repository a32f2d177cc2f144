/*
 * Binds the item_user layout, keeping the ImageView ivAnmi and the TextView rbName of a
 * RelativeLayout root in final fields. The inflate overloads produce the tree and pass it to bind,
 * which checks both IDs in order and builds the binding only when both are present.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnmi;

  @NonNull
  public final TextView rbName;

  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnmi,
      @NonNull TextView rbName) {
    this.rootView = rootView;
    this.ivAnmi = ivAnmi;
    this.rbName = rbName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given parent LayoutParams nor
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      // iv_anmi is checked first, so if both views are missing the error names iv_anmi and never
      // reaches rb_name.
      id = R.id.iv_anmi;
      ImageView ivAnmi = rootView.findViewById(id);
      if (ivAnmi == null) {
        break missingId;
      }

      id = R.id.rb_name;
      TextView rbName = rootView.findViewById(id);
      if (rbName == null) {
        break missingId;
      }

      // The root is cast at this point; a root that is not a RelativeLayout throws
      // ClassCastException even though both children were found.
      return new ItemUserBinding((RelativeLayout) rootView, ivAnmi, rbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
