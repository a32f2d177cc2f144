/*
 * Gives typed access to the item_quotation_detail_annex_item layout: two TextViews and two
 * ImageViews under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * resolves attribute, image, iv_delete and name in turn. bind builds the binding through the
 * private constructor, or throws naming the first id not found.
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

public final class ItemQuotationDetailAnnexItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView name;

  /**
   * image and ivDelete are both ImageView, so only the order of the positional arguments keeps
   * them apart; swapping them would still compile.
   */
  private ItemQuotationDetailAnnexItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attribute, @NonNull ImageView image, @NonNull ImageView ivDelete,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.image = image;
    this.ivDelete = ivDelete;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationDetailAnnexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent for layout params with attachToRoot false, and adds the view by hand only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemQuotationDetailAnnexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quotation_detail_annex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationDetailAnnexItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.attribute;
      TextView attribute = rootView.findViewById(id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemQuotationDetailAnnexItemBinding((RelativeLayout) rootView, attribute, image,
          ivDelete, name);
    }
    // For example, if only name is missing, three lookups succeed and id still holds R.id.name
    // when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
