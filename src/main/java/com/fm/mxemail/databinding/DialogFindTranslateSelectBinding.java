/*
 * Inflates or wraps the dialog_find_translate_select layout and binds three children under a
 * LinearLayout root: an ImageView, a RecyclerView and a TextView. inflate always ends in bind.
 * bind resolves the views in a fixed order and passes them to the private constructor only when
 * every lookup succeeds. Any missing view stops binding with a NullPointerException that carries
 * that view's resource name.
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

public final class DialogFindTranslateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvTitle;

  private DialogFindTranslateSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RecyclerView recycleview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.recycleview = recycleview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindTranslateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindTranslateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, attaching is done by the
    // addView call below, and a null parent would then throw.
    View root = inflater.inflate(R.layout.dialog_find_translate_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindTranslateSelectBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that breaking out leaves the ID of the first view not found;
    // the checks run in the order iv_cancel, recycleview, tv_title.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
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

      // All three views exist at this point. The cast requires the bound root to be a
      // LinearLayout.
      return new DialogFindTranslateSelectBinding((LinearLayout) rootView, ivCancel, recycleview,
          tvTitle);
    }
    // Only a break reaches here, so id always refers to one of the three looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
