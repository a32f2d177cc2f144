/*
 * Binds the dialog_more_list_fill layout: a LinearLayout root with a RecyclerView, a title, a
 * cancel TextView and a tv_none TextView. As in the other dialog bindings, inflate creates the
 * tree and bind resolves every child by ID. A binding is produced only when all four children
 * exist; otherwise bind throws with the missing view's resource name.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogMoreListFillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCancel;

  /**
   * Must exist in the layout; bind fails otherwise, even if callers never show it.
   */
  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvTitle;

  private DialogMoreListFillBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvCancel, @NonNull TextView tvNone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvCancel = tvCancel;
    this.tvNone = tvNone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreListFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreListFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_more_list_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreListFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order recycler, tv_cancel, tv_none, tv_title fixes which ID the error names
      // when several views are missing.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after four successful lookups; the root must be a LinearLayout.
      return new DialogMoreListFillBinding((LinearLayout) rootView, recycler, tvCancel, tvNone,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled break replaces a null return, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
