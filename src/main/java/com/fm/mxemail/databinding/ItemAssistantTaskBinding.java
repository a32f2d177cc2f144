/*
 * Maps the item_assistant_task layout onto eleven public view fields. Instances come only from
 * bind, either called directly on an existing root or reached through the inflate overloads, which
 * first inflate the layout and optionally add it to a parent. bind resolves ten child ids in a
 * fixed order and reuses one id variable, so a failed lookup leaves it naming the missing view for
 * the exception. The LinearLayout root is both getRoot's result and llyBody.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyLabel;

  @NonNull
  public final LinearLayout llyLabelClassify;

  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlyLabel;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabelClassify;

  @NonNull
  public final TextView tvLoadingTxt;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before it is stored.
   */
  private ItemAssistantTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClassify, @NonNull LinearLayout llyBody, @NonNull LinearLayout llyLabel,
      @NonNull LinearLayout llyLabelClassify, @NonNull LinearLayout llyLoading,
      @NonNull ProgressBar progressCircular, @NonNull RelativeLayout rlyLabel,
      @NonNull TextView tvAdd, @NonNull TextView tvContent, @NonNull TextView tvLabelClassify,
      @NonNull TextView tvLoadingTxt) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.llyBody = llyBody;
    this.llyLabel = llyLabel;
    this.llyLabelClassify = llyLabelClassify;
    this.llyLoading = llyLoading;
    this.progressCircular = progressCircular;
    this.rlyLabel = rlyLabel;
    this.tvAdd = tvAdd;
    this.tvContent = tvContent;
    this.tvLabelClassify = tvLabelClassify;
    this.tvLoadingTxt = tvLoadingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating: the inflater gets parent for layout params only, and
    // addView is then called by hand. attachToParent true with a null parent therefore throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_assistant_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantTaskBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_classify;
      ImageView ivClassify = rootView.findViewById(id);
      if (ivClassify == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout; iv_classify has already
      // been checked by then.
      LinearLayout llyBody = (LinearLayout) rootView;

      id = R.id.lly_label;
      LinearLayout llyLabel = rootView.findViewById(id);
      if (llyLabel == null) {
        break missingId;
      }

      id = R.id.lly_label_classify;
      LinearLayout llyLabelClassify = rootView.findViewById(id);
      if (llyLabelClassify == null) {
        break missingId;
      }

      id = R.id.lly_loading;
      LinearLayout llyLoading = rootView.findViewById(id);
      if (llyLoading == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rly_label;
      RelativeLayout rlyLabel = rootView.findViewById(id);
      if (rlyLabel == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label_classify;
      TextView tvLabelClassify = rootView.findViewById(id);
      if (tvLabelClassify == null) {
        break missingId;
      }

      id = R.id.tv_loading_txt;
      TextView tvLoadingTxt = rootView.findViewById(id);
      if (tvLoadingTxt == null) {
        break missingId;
      }

      // Every argument is a resolved view here. The root is passed once as rootView and again as
      // llyBody.
      return new ItemAssistantTaskBinding((LinearLayout) rootView, ivClassify, llyBody, llyLabel,
          llyLabelClassify, llyLoading, progressCircular, rlyLabel, tvAdd, tvContent,
          tvLabelClassify, tvLoadingTxt);
    }
    // If, say, tv_add and tv_loading_txt are both missing, id is still tv_add here, since the
    // block was left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
