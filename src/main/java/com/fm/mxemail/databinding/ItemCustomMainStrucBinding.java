/*
 * Gives typed access to seven views of the item_custom_main_struc layout beneath a LinearLayout
 * root: two images, a RecyclerView, a nested LinearLayout and three text views. Callers either
 * inflate the layout, which then routes through bind, or bind an existing root directly. bind
 * looks the ids up in a fixed order and stops at the first absent one, so a returned instance has
 * every field populated.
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

public final class ItemCustomMainStrucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyOpen;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvNearbyCustomers;

  @NonNull
  public final TextView tvOpen;

  private ItemCustomMainStrucBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivDown, @NonNull RecyclerView list, @NonNull LinearLayout llyOpen,
      @NonNull TextView name, @NonNull TextView tvNearbyCustomers, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.image = image;
    this.ivDown = ivDown;
    this.list = list;
    this.llyOpen = llyOpen;
    this.name = name;
    this.tvNearbyCustomers = tvNearbyCustomers;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMainStrucBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the root, so they come from
    // whichever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMainStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below, so root is
    // always the inflated layout root.
    View root = inflater.inflate(R.layout.item_custom_main_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMainStrucBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the constructor to the exception code, carrying the id of the failed
    // lookup.
    missingId: {
      id = R.id.image;
      // A view with this id but an incompatible class throws ClassCastException at this assignment
      // rather than being reported as missing.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_open;
      LinearLayout llyOpen = rootView.findViewById(id);
      if (llyOpen == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_nearby_customers;
      TextView tvNearbyCustomers = rootView.findViewById(id);
      if (tvNearbyCustomers == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups pass, so a different root
      // type fails here with ClassCastException.
      return new ItemCustomMainStrucBinding((LinearLayout) rootView, image, ivDown, list, llyOpen,
          name, tvNearbyCustomers, tvOpen);
    }
    // If image, iv_down and list are found but lly_open is not, id is R.id.lly_open and the
    // exception names that entry; the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
