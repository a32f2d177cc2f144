/*
 * Gives typed, non-null access to the views of the activity_capture_result layout, whose root is a
 * FrameLayout with three ImageView and five TextView children. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both routes end
 * in bind, which resolves every view by id before the private constructor stores them. A binding
 * is either complete or not built at all, because any missing view makes bind throw instead of
 * returning.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityCaptureResultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final TextView tvAddClue;

  @NonNull
  public final TextView tvAddContact;

  @NonNull
  public final TextView tvAddCustom;

  @NonNull
  public final TextView tvAddSupplier;

  @NonNull
  public final TextView tvRetake;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so the public
   * final fields never hold null.
   */
  private ActivityCaptureResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivResult, @NonNull ImageView scanLine, @NonNull TextView tvAddClue,
      @NonNull TextView tvAddContact, @NonNull TextView tvAddCustom,
      @NonNull TextView tvAddSupplier, @NonNull TextView tvRetake) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.scanLine = scanLine;
    this.tvAddClue = tvAddClue;
    this.tvAddContact = tvAddContact;
    this.tvAddCustom = tvAddCustom;
    this.tvAddSupplier = tvAddSupplier;
    this.tvRetake = tvRetake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is always false so the returned
    // view is the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_capture_result, parent, false);
    // Passing true requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // For example, if iv_back is found but iv_result is not, the break leaves id equal to
    // R.id.iv_result, the six later lookups never run, and the message names iv_result.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.scan_line;
      ImageView scanLine = rootView.findViewById(id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.tv_add_clue;
      TextView tvAddClue = rootView.findViewById(id);
      if (tvAddClue == null) {
        break missingId;
      }

      id = R.id.tv_add_contact;
      TextView tvAddContact = rootView.findViewById(id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.tv_add_custom;
      TextView tvAddCustom = rootView.findViewById(id);
      if (tvAddCustom == null) {
        break missingId;
      }

      id = R.id.tv_add_supplier;
      TextView tvAddSupplier = rootView.findViewById(id);
      if (tvAddSupplier == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView tvRetake = rootView.findViewById(id);
      if (tvRetake == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCaptureResultBinding((FrameLayout) rootView, ivBack, ivResult, scanLine,
          tvAddClue, tvAddContact, tvAddCustom, tvAddSupplier, tvRetake);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
