/*
 * Wraps the item_custom_add_style6 layout, a LinearLayout root holding an ImageView, a
 * RecyclerView and a title TextView, in an object that exposes them as final fields; inflate
 * creates the tree, and bind resolves the three children by id and throws, naming the first one it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle6Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddPic,
      @NonNull RecyclerView rvPic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddPic = ivAddPic;
    this.rvPic = rvPic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_add_style6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add_pic;
      ImageView ivAddPic = rootView.findViewById(id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      // Only located here; this class gives the RecyclerView no adapter or layout manager.
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomAddStyle6Binding((LinearLayout) rootView, ivAddPic, rvPic, tvTitle);
    }
    // Example: an absent rv_pic leaves id at R.id.rv_pic, and since iv_add_pic was found first,
    // the message names rv_pic and never reaches tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
