/*
 * Binds the item_lagecontract layout, a LinearLayout root with a check box, an image view and two
 * text views, to typed final fields. The inflate overloads create the views and hand the root to
 * bind, while bind also works on views inflated elsewhere. bind checks item_cb, iv_auto, lagecolor
 * and name in that order. It returns a binding only when all four are found, and otherwise throws
 * with the first missing id.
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

/**
 * Holds typed references to the views of R.layout.item_lagecontract.
 */
public final class ItemLagecontractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCb;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final TextView lagecolor;

  @NonNull
  public final TextView name;

  /**
   * Only bind invokes this, once all four children are non-null.
   */
  private ItemLagecontractBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCb,
      @NonNull ImageView ivAuto, @NonNull TextView lagecolor, @NonNull TextView name) {
    this.rootView = rootView;
    this.itemCb = itemCb;
    this.ivAuto = ivAuto;
    this.lagecolor = lagecolor;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLagecontractBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the root without layout params derived from its layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLagecontractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's root for bind. The
    // addView below attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_lagecontract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLagecontractBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_cb;
      // A view with id item_cb that is not a CheckBox fails here with ClassCastException rather
      // than reaching the missing-id message.
      CheckBox itemCb = rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.lagecolor;
      TextView lagecolor = rootView.findViewById(id);
      if (lagecolor == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        // Reaching this break means item_cb, iv_auto and lagecolor were found, so the exception
        // names the name id.
        break missingId;
      }

      return new ItemLagecontractBinding((LinearLayout) rootView, itemCb, ivAuto, lagecolor, name);
    }
    // getResourceName gives the "package:type/entry" form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
