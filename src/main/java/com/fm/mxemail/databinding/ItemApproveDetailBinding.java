/*
 * Holds the views of the item_approve_detail layout: a RelativeLayout root and ten children. Among
 * them are the RelativeLayouts body and top, the ImageView icon, the plain View iconBottom, the
 * RecyclerView recycler and the TextViews name, note, operation, state and time. Both inflate
 * overloads end in bind, which also works on an already inflated view. bind checks the children in
 * field order and returns the holder only when all ten are found; otherwise it throws, naming the
 * first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemApproveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View, so nothing beyond the View API is available on it without a cast.
   */
  @NonNull
  public final View iconBottom;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView operation;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout top;

  private ItemApproveDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull ImageView icon, @NonNull View iconBottom, @NonNull TextView name,
      @NonNull TextView note, @NonNull TextView operation, @NonNull RecyclerView recycler,
      @NonNull TextView state, @NonNull TextView time, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.body = body;
    this.icon = icon;
    this.iconBottom = iconBottom;
    this.name = name;
    this.note = note;
    this.operation = operation;
    this.recycler = recycler;
    this.state = state;
    this.time = time;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApproveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so the inflater makes params for it without attaching.
    // addView then attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_approve_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApproveDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view. For example, with body,
    // icon and iconBottom present but name absent, the message names name and the later six views
    // are not searched.
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      View iconBottom = rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.operation;
      TextView operation = rootView.findViewById(id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemApproveDetailBinding((RelativeLayout) rootView, body, icon, iconBottom, name,
          note, operation, recycler, state, time, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
