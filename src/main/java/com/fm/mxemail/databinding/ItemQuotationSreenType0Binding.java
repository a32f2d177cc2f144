/*
 * Binds the item_quotation_sreen_type0 layout: a LinearLayout with two text views, content and
 * name, and an image view, owner_add. inflate builds the tree and passes it to bind. bind resolves
 * the three ids in order and builds the binding only when all three are found; otherwise it throws
 * with the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_quotation_sreen_type0.
 */
public final class ItemQuotationSreenType0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  /**
   * The image view under owner_add; this binding holds the reference but attaches no click
   * handler.
   */
  @NonNull
  public final ImageView ownerAdd;

  private ItemQuotationSreenType0Binding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView name, @NonNull ImageView ownerAdd) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.ownerAdd = ownerAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationSreenType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationSreenType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the branch below attaches the root when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quotation_sreen_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationSreenType0Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // The order is content, name, owner_add: with only owner_add missing, both text views are
    // found first and the message names owner_add.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This is the only lookup here typed as an image view; if the view under owner_add is not an
      // ImageView, the assignment throws ClassCastException.
      id = R.id.owner_add;
      ImageView ownerAdd = rootView.findViewById(id);
      if (ownerAdd == null) {
        break missingId;
      }

      // All three views are present; the root must be a LinearLayout for the cast to succeed.
      return new ItemQuotationSreenType0Binding((LinearLayout) rootView, content, name, ownerAdd);
    }
    // The stored id is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
