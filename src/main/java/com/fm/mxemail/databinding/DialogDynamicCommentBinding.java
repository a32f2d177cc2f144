/*
 * Holds the views of the dialog_dynamic_comment layout, whose root is the app's own
 * SmoothInputLayout. The children are an AitEditText, images under iv_ait and iv_face, an emoji
 * LinearLayout, a ViewPager, a CircleIndicator, a sure text and a spacer view. inflate creates the
 * tree and calls bind, which looks up eight children by id and assigns the root itself to
 * smoothLayout. bind then builds the holder, or throws a NullPointerException naming the first id
 * not found.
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
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.AitEditText;
import com.fm.mxemail.widget.CircleIndicator;
import com.fm.mxemail.widget.SmoothInputLayout;

public final class DialogDynamicCommentBinding implements ViewBinding {
  /**
   * Typed as SmoothInputLayout, so getRoot hands callers that class directly.
   */
  @NonNull
  private final SmoothInputLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final AitEditText etContent;

  @NonNull
  public final ImageView ivAit;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final LinearLayout llEmoji;

  /**
   * Same object as the root; bind fills it by casting, not by a lookup.
   */
  @NonNull
  public final SmoothInputLayout smoothLayout;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSpace;

  private DialogDynamicCommentBinding(@NonNull SmoothInputLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull AitEditText etContent,
      @NonNull ImageView ivAit, @NonNull ImageView ivFace, @NonNull LinearLayout llEmoji,
      @NonNull SmoothInputLayout smoothLayout, @NonNull TextView tvSure,
      @NonNull ViewPager viewPager, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.etContent = etContent;
    this.ivAit = ivAit;
    this.ivFace = ivFace;
    this.llEmoji = llEmoji;
    this.smoothLayout = smoothLayout;
    this.tvSure = tvSure;
    this.viewPager = viewPager;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public SmoothInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the SmoothInputLayout itself; passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.et_content;
      // AitEditText is an app class; if the view under et_content is another type, this assignment
      // throws ClassCastException rather than the NullPointerException below.
      AitEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_ait;
      ImageView ivAit = rootView.findViewById(id);
      if (ivAit == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = rootView.findViewById(id);
      if (llEmoji == null) {
        break missingId;
      }

      // No id check here, because the root cannot be missing, so smoothLayout never appears in the
      // error message; only a wrong root type can fail at this cast.
      SmoothInputLayout smoothLayout = (SmoothInputLayout) rootView;

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Last lookup; when view_space alone is absent, the message names it after seven successful
      // checks.
      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      return new DialogDynamicCommentBinding((SmoothInputLayout) rootView, circleIndicator,
          etContent, ivAit, ivFace, llEmoji, smoothLayout, tvSure, viewPager, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
