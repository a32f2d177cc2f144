/*
 * Inflates or wraps the dialog_find_executive layout and binds three children: an ImageView, an
 * XRecyclerView from the xrecyclerview library, and a TextView. inflate delegates to bind. bind
 * checks each required view by ID and, only when all are present, builds the binding with the
 * LinearLayout root. A missing view ends bind with a NullPointerException naming that view's
 * resource ID.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class DialogFindExecutiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final XRecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  private DialogFindExecutiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull XRecyclerView recycleView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, addView is called on
    // the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_find_executive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindExecutiveBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so a break reports the first missing view in lookup order:
    // iv_cancel, recycle_view, tv_title.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // findViewById is generic, so if the view under recycle_view is not an XRecyclerView, the
      // assignment throws ClassCastException rather than breaking out.
      XRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new DialogFindExecutiveBinding((LinearLayout) rootView, ivCancel, recycleView,
          tvTitle);
    }
    // Builds the exception text from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
