/*
 * Holds typed references to the five views of the item_contacts_list layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind, which
 * finds each child by ID and passes them to the private constructor. bind can also wrap a tree
 * inflated elsewhere. The fields are final, so a binding keeps pointing at the views found when it
 * was made.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemContactsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView emial;

  @NonNull
  public final ImageView itemCb;

  @NonNull
  public final LinearLayout llyName;

  @NonNull
  public final TextView name;

  private ItemContactsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView company,
      @NonNull TextView emial, @NonNull ImageView itemCb, @NonNull LinearLayout llyName,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.company = company;
    this.emial = emial;
    this.itemCb = itemCb;
    this.llyName = llyName;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root rather than the parent, which bind needs.
    // The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_contacts_list, parent, false);
    // If attachToParent is true and parent is null, this calls addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this block skips the return and leaves id set to the view that was not found.
    // For example, with company present and emial absent, the exception names R.id.emial.
    missingId: {
      id = R.id.company;
      TextView company = (TextView) rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.emial;
      TextView emial = (TextView) rootView.findViewById(id);
      if (emial == null) {
        break missingId;
      }

      id = R.id.item_cb;
      ImageView itemCb = (ImageView) rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.lly_name;
      LinearLayout llyName = (LinearLayout) rootView.findViewById(id);
      if (llyName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemContactsListBinding((RelativeLayout) rootView, company, emial, itemCb,
          llyName, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
