/*
 * Binds the item_quotation_main_struc layout, whose LinearLayout root holds an image view, a
 * RecyclerView, a nested LinearLayout and a text view. inflate builds the tree and passes it to
 * bind. bind finds the views in the order image, list, lly_open, name, and returns a binding only
 * when all four are present. When one is missing, it throws a NullPointerException carrying the
 * resource name of the first id it failed on.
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

/**
 * Holds typed references to the views of R.layout.item_quotation_main_struc.
 */
public final class ItemQuotationMainStrucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The RecyclerView under the id list; this binding only holds the reference and sets up no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * A LinearLayout child found under lly_open, kept apart from rootView, which is the outer
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llyOpen;

  @NonNull
  public final TextView name;

  private ItemQuotationMainStrucBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView list, @NonNull LinearLayout llyOpen, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
    this.llyOpen = llyOpen;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationMainStrucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationMainStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params; the branch below attaches, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quotation_main_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationMainStrucBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // The lookups stop at the first absence: if image is present and list is missing, the error
    // names list, and lly_open and name are never checked.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_open;
      // This lookup is typed as LinearLayout, so a view under lly_open of any other type fails the
      // assignment with ClassCastException.
      LinearLayout llyOpen = rootView.findViewById(id);
      if (llyOpen == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to LinearLayout just like lly_open; any other root type throws
      // ClassCastException here.
      return new ItemQuotationMainStrucBinding((LinearLayout) rootView, image, list, llyOpen,
          name);
    }
    // id holds whichever lookup broke out; its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
