/*
 * Gives typed access to the views of the dialog_quotation_open_all layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by ID in a fixed
 * order, stops at the first one not found and throws a NullPointerException carrying that ID's
 * resource name. Only a complete set of views reaches the private constructor. The resulting
 * object holds final references, so it stays tied to the one inflated tree.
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

public final class DialogQuotationOpenAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private DialogQuotationOpenAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llyAll, @NonNull LinearLayout llyHeader,
      @NonNull RecyclerView recycleview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivHeader = ivHeader;
    this.llyAll = llyAll;
    this.llyHeader = llyHeader;
    this.recycleview = recycleview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuotationOpenAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuotationOpenAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params for
    // the root here, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.dialog_quotation_open_all, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuotationOpenAllBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // No lookup here: llyAll is the root itself, so it is the same object getRoot returns, and a
      // root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogQuotationOpenAllBinding((LinearLayout) rootView, ivCancel, ivHeader, llyAll,
          llyHeader, recycleview, tvTitle);
    }
    // Reached only through a break, when id holds the first missing view's ID; for example, if
    // iv_cancel is found but iv_header is not, the message names iv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
