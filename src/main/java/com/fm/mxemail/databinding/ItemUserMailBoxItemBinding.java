/*
 * Binds the item_user_mail_box_item layout, keeping an ImageView, a RelativeLayout, a RecyclerView
 * and two TextViews from a RelativeLayout root. Both inflate overloads produce the tree and finish
 * through bind. bind looks up all five children by ID, boxBg included, and builds the binding only
 * when each one is present; otherwise it throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemUserMailBoxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgBoxIcon;

  /**
   * Unlike a root-cast field, this one comes from an ID lookup, so a layout lacking boxBg fails
   * bind with the missing-view error.
   */
  @NonNull
  public final RelativeLayout boxBg;

  /**
   * Only the reference is held; setting a layout manager and adapter on it is left to the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtBoxName;

  @NonNull
  public final TextView txtNum;

  private ItemUserMailBoxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgBoxIcon, @NonNull RelativeLayout boxBg, @NonNull RecyclerView list,
      @NonNull TextView txtBoxName, @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.ImgBoxIcon = ImgBoxIcon;
    this.boxBg = boxBg;
    this.list = list;
    this.txtBoxName = txtBoxName;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMailBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMailBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_mail_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMailBoxItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      id = R.id.boxBg;
      RelativeLayout boxBg = rootView.findViewById(id);
      if (boxBg == null) {
        break missingId;
      }

      // The found view is assigned to a RecyclerView variable, so a view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtBoxName;
      TextView txtBoxName = rootView.findViewById(id);
      if (txtBoxName == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast here is the last step that can
      // still throw.
      return new ItemUserMailBoxItemBinding((RelativeLayout) rootView, ImgBoxIcon, boxBg, list,
          txtBoxName, txtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
