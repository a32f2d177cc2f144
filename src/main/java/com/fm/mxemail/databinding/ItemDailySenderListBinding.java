/*
 * Wraps item_daily_sender_list, whose LinearLayout root is exposed both through getRoot and as the
 * main field, alongside the tvName child. inflate defers to bind, which casts the root first and
 * then requires tv_name, throwing a NullPointerException with the resource name if it is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemDailySenderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main and the root are the same object, so changes made through one are seen through the other.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvName;

  private ItemDailySenderListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.main = main;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySenderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does it only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_daily_sender_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySenderListBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as "main".
    LinearLayout main = (LinearLayout) rootView;

    // Holds the id being searched so the throw below can name it.
    int id;
    // The cast above happens before this block, so a non-LinearLayout root throws
    // ClassCastException before tv_name is ever checked.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDailySenderListBinding((LinearLayout) rootView, main, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
