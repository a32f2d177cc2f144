/*
 * Binds the views of the item_new_bill_add_process layout to typed public fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by ID and throws on the first one it cannot find;
 * otherwise it builds the holder through the private constructor. All fields are final and set
 * once, so an instance stays tied to the single row it was bound to.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNewBillAddProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final View iconBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlyIcon;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvType;

  private ItemNewBillAddProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull View iconBottom,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlyIcon,
      @NonNull TextView tvIndex, @NonNull TextView tvName, @NonNull TextView tvRemarks,
      @NonNull TextView tvSort, @NonNull TextView tvType) {
    // Plain assignments with no checks; bind has already rejected nulls, and the constructor is
    // private so bind is the only way to reach it.
    this.rootView = rootView;
    this.body = body;
    this.iconBottom = iconBottom;
    this.rlContainer = rlContainer;
    this.rlyIcon = rlyIcon;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvRemarks = tvRemarks;
    this.tvSort = tvSort;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillAddProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillAddProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params for the root.
    // Attaching is done separately below, and bind receives the root whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.item_new_bill_add_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillAddProcessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the view that
    // was not found. The steps run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      View iconBottom = rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      // Because the cast happens here, a root that is not a RelativeLayout throws
      // ClassCastException once body and iconBottom have been found, before the later views are
      // checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rly_icon;
      RelativeLayout rlyIcon = rootView.findViewById(id);
      if (rlyIcon == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemNewBillAddProcessBinding((RelativeLayout) rootView, body, iconBottom,
          rlContainer, rlyIcon, tvIndex, tvName, tvRemarks, tvSort, tvType);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message; for
    // example, a missing tv_sort yields a name ending in id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
