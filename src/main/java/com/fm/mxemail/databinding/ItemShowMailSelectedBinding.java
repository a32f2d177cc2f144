/*
 * Binds the item_show_mail_selected layout, whose root is a LinearLayout holding an ImageView and
 * two TextViews reached by ID. Callers either inflate through this class or pass an existing view
 * to bind. bind then fills the private constructor only when all three lookups succeed and
 * otherwise throws with the missing resource name.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemShowMailSelectedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return it without a cast; bind requires the inflated
   * root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  private ItemShowMailSelectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvAccount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowMailSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create LayoutParams for the root from, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowMailSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_mail_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowMailSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout is detected only after
      // iv_delete, tv_account and tv_name have all been found.
      return new ItemShowMailSelectedBinding((LinearLayout) rootView, ivDelete, tvAccount, tvName);
    }
    // getResourceName maps the failed ID to its full name, so the message reads like "Missing
    // required view with ID: " followed by a package:id/tv_account style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
