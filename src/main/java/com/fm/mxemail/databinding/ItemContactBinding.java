/*
 * Binds the item_contact layout: a LinearLayout root with a CheckBox, the hand ImageView and three
 * TextViews. bind looks each child up by ID and throws on the first absent one. main is the root
 * itself rather than a child, so main and getRoot() return the same view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvCatagory;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvJob;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView hand, @NonNull LinearLayout main, @NonNull TextView tvCatagory,
      @NonNull TextView tvCityName, @NonNull TextView tvJob) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.hand = hand;
    this.main = main;
    this.tvCatagory = tvCatagory;
    this.tvCityName = tvCityName;
    this.tvJob = tvJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView does it and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a break exits with id naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
        break missingId;
      }

      // main is cast from the root instead of searched for, so it cannot be missing and leaves id
      // untouched. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_catagory;
      TextView tvCatagory = rootView.findViewById(id);
      if (tvCatagory == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, checkbox, hand, main, tvCatagory,
          tvCityName, tvJob);
    }
    // For example, if checkbox and hand exist but tv_catagory does not, the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
