/*
 * Binds the item_contract layout, a RelativeLayout root with the emial TextView, the item_cb
 * CheckBox and the name TextView. Views flow from inflate to bind to the private constructor. bind
 * checks them in the order emial, item_cb, name and stops at the first one that is missing.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemContractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emial;

  @NonNull
  public final CheckBox itemCb;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private ItemContractBinding(@NonNull RelativeLayout rootView, @NonNull TextView emial,
      @NonNull CheckBox itemCb, @NonNull TextView name) {
    this.rootView = rootView;
    this.emial = emial;
    this.itemCb = itemCb;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.emial;
      TextView emial = (TextView) rootView.findViewById(id);
      if (emial == null) {
        break missingId;
      }

      id = R.id.item_cb;
      // ItemContactsListBinding binds this same ID as an ImageView. Here the view must be a
      // CheckBox, or the cast throws.
      CheckBox itemCb = (CheckBox) rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemContractBinding((RelativeLayout) rootView, emial, itemCb, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
