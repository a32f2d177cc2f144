/*
 * Binds the item_custom_cooperate_struc layout: an ImageView, a RecyclerView and a TextView under
 * a LinearLayout root. The inflate overloads inflate the layout and call bind. bind checks
 * iv_more, list and tv_name in that order and builds the binding only after all three are found.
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

public final class ItemCustomCooperateStrucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * This class sets no adapter or layout manager on this RecyclerView; that setup is left to
   * whoever holds the binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvName;

  private ItemCustomCooperateStrucBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMore, @NonNull RecyclerView list, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.list = list;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCooperateStrucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the view is inflated detached and
   * then added with addView.
   */
  @NonNull
  public static ItemCustomCooperateStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_cooperate_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCooperateStrucBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // If the view with this id is not a RecyclerView, this cast throws ClassCastException rather
      // than taking the missing-view path.
      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomCooperateStrucBinding((LinearLayout) rootView, ivMore, list, tvName);
    }
    // Reached only through a break, so id is the first missing one, and the NullPointerException
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
