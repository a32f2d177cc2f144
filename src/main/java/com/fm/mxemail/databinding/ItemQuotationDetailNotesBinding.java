/*
 * Binds the RelativeLayout of item_quotation_detail_notes to its icon ImageView and main TextView.
 * The inflate overloads create the view tree and pass it to bind. bind can also be handed an
 * existing tree, provided its root is a RelativeLayout. A missing child stops binding with an
 * exception rather than leaving a null field.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemQuotationDetailNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView main;

  private ItemQuotationDetailNotesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView main) {
    this.rootView = rootView;
    this.icon = icon;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationDetailNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationDetailNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and never
    // the parent. That is what bind must receive.
    View root = inflater.inflate(R.layout.item_quotation_detail_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationDetailNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order. If both ids are absent, only icon is reported, because the
      // first null ends the block.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main;
      TextView main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      // Reached only when both children were found. The root is cast, so a root of another type
      // throws ClassCastException.
      return new ItemQuotationDetailNotesBinding((RelativeLayout) rootView, icon, main);
    }
    // Resources.getResourceName throws NotFoundException if id is not a known resource, so the
    // message is always built from a real resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
