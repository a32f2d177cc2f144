/*
 * Binds the dialog_card_scan_content layout to six views: a FrameLayout fly_pic, ImageViews
 * iv_cancel and iv_pic, a RecyclerView, and TextViews tv_sure and tv_title. inflate builds the
 * tree and passes its root to bind. bind resolves the ids in that order beneath the root and
 * constructs the binding only when all six are found. The first unresolved id aborts with a
 * NullPointerException whose message carries the id's resource name.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogCardScanContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fly_pic and iv_pic are each looked up from the root, so iv_pic is found whether or not it sits
   * inside fly_pic.
   */
  @NonNull
  public final FrameLayout flyPic;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCardScanContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flyPic, @NonNull ImageView ivCancel, @NonNull ImageView ivPic,
      @NonNull RecyclerView recycleView, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flyPic = flyPic;
    this.ivCancel = ivCancel;
    this.ivPic = ivPic;
    this.recycleView = recycleView;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardScanContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardScanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so parent only shapes layout
    // params; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_scan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardScanContentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // With iv_pic and tv_sure both missing, the message names iv_pic, since it is checked earlier.
    missingId: {
      id = R.id.fly_pic;
      FrameLayout flyPic = rootView.findViewById(id);
      if (flyPic == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new DialogCardScanContentBinding((LinearLayout) rootView, flyPic, ivCancel, ivPic,
          recycleView, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
