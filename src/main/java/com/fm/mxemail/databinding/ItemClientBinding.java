/*
 * Binds the item_client layout: a RelativeLayout root holding the dongtai, name and nameTag
 * TextViews and the right ImageView. Both inflation and roots passed in from outside go through
 * bind, which fetches the four children once and throws if any is missing. After that, the fields
 * can be read directly.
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

public final class ItemClientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dongtai;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTag;

  @NonNull
  public final ImageView right;

  private ItemClientBinding(@NonNull RelativeLayout rootView, @NonNull TextView dongtai,
      @NonNull TextView name, @NonNull TextView nameTag, @NonNull ImageView right) {
    this.rootView = rootView;
    this.dongtai = dongtai;
    this.name = name;
    this.nameTag = nameTag;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent keeps the parent's layout params, while the
    // explicit addView controls attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared throw with id set to that view,
    // e.g. R.id.name_tag if only that one is absent.
    missingId: {
      id = R.id.dongtai;
      TextView dongtai = rootView.findViewById(id);
      if (dongtai == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_tag;
      TextView nameTag = rootView.findViewById(id);
      if (nameTag == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      return new ItemClientBinding((RelativeLayout) rootView, dongtai, name, nameTag, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
