/*
 * Binds the views of the item_mail_left_drawer_label layout. inflate builds the view tree and
 * hands its root to bind, which finds four required children by ID and wraps them, with the root,
 * in a new instance. Every field is final and set once in the private constructor, so an instance
 * refers to exactly one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemMailLeftDrawerLabelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout only when constructing, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLageBox;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvName;

  private ItemMailLeftDrawerLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLageBox, @NonNull LinearLayout llyHeader,
      @NonNull RecyclerView recycler, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLageBox = ivLageBox;
    this.llyHeader = llyHeader;
    this.recycler = recycler;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailLeftDrawerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailLeftDrawerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters from it, while
    // attaching is left to the addView below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_mail_left_drawer_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailLeftDrawerLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // view that was not found; a missing tv_name, for example, makes the message name
    // R.id.tv_name.
    missingId: {
      id = R.id.iv_lage_box;
      ImageView ivLageBox = (ImageView) rootView.findViewById(id);
      if (ivLageBox == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = (LinearLayout) rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMailLeftDrawerLabelBinding((RelativeLayout) rootView, ivLageBox, llyHeader,
          recycler, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
