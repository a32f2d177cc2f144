/*
 * Binds the item_sales_follow_up_file layout: a LinearLayout root with attribute and name texts,
 * an image, and a delete icon. inflate builds the tree and passes its root to bind, which finds
 * each of the four children by ID. Only when all four are present does bind construct the binding.
 * Otherwise it throws naming the first absent view.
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

public final class ItemSalesFollowUpFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView name;

  private ItemSalesFollowUpFileBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesFollowUpFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesFollowUpFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the new root for bind; addView attaches it afterwards,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sales_follow_up_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesFollowUpFileBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, if
    // attribute and image exist but iv_delete does not, id is R.id.iv_delete and name is never
    // searched.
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

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ItemSalesFollowUpFileBinding((LinearLayout) rootView, attribute, image, ivDelete,
          name);
    }
    // Turns the integer ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
