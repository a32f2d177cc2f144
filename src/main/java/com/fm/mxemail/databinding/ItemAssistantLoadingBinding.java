/*
 * Binds the views of the item_assistant_loading layout into one object whose public fields give
 * typed access to them. A caller either inflates the layout through one of the inflate overloads
 * or hands an already inflated root to bind, and both paths end in bind. bind looks up each
 * required child by id and builds the object only if all of them are found. The root must be a
 * LinearLayout, and it is kept twice: as the private root returned by getRoot and as the public
 * llyBody field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDeep;

  /**
   * Not a child looked up by id: this is the inflated root itself, so changing its layout affects
   * the whole item.
   */
  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyDeep;

  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlyDeepThink;

  @NonNull
  public final RecyclerView rvLoading;

  @NonNull
  public final TextView tvChainTxt;

  @NonNull
  public final TextView tvLoadingTxt;

  @NonNull
  public final TextView tvTime;

  private ItemAssistantLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDeep, @NonNull LinearLayout llyBody, @NonNull LinearLayout llyDeep,
      @NonNull LinearLayout llyLoading, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlyDeepThink, @NonNull RecyclerView rvLoading,
      @NonNull TextView tvChainTxt, @NonNull TextView tvLoadingTxt, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCloseDeep = ivCloseDeep;
    this.llyBody = llyBody;
    this.llyDeep = llyDeep;
    this.llyLoading = llyLoading;
    this.progressCircular = progressCircular;
    this.rlyDeepThink = rlyDeepThink;
    this.rvLoading = rvLoading;
    this.tvChainTxt = tvChainTxt;
    this.tvLoadingTxt = tvLoadingTxt;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the fixed false
    // keeps it detached until the check below adds it. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_assistant_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantLoadingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close_deep;
      ImageView ivCloseDeep = rootView.findViewById(id);
      if (ivCloseDeep == null) {
        break missingId;
      }

      // This cast runs after the iv_close_deep check, so a missing iv_close_deep is reported even
      // when the root has the wrong type. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llyBody = (LinearLayout) rootView;

      id = R.id.lly_deep;
      LinearLayout llyDeep = rootView.findViewById(id);
      if (llyDeep == null) {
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

      id = R.id.rly_deep_think;
      RelativeLayout rlyDeepThink = rootView.findViewById(id);
      if (rlyDeepThink == null) {
        break missingId;
      }

      id = R.id.rv_loading;
      RecyclerView rvLoading = rootView.findViewById(id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.tv_chain_txt;
      TextView tvChainTxt = rootView.findViewById(id);
      if (tvChainTxt == null) {
        break missingId;
      }

      id = R.id.tv_loading_txt;
      TextView tvLoadingTxt = rootView.findViewById(id);
      if (tvLoadingTxt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups above returned views, so every argument is non-null.
      return new ItemAssistantLoadingBinding((LinearLayout) rootView, ivCloseDeep, llyBody, llyDeep,
          llyLoading, progressCircular, rlyDeepThink, rvLoading, tvChainTxt, tvLoadingTxt, tvTime);
    }
    // id still holds the last id tried. For a layout lacking both lly_deep and tv_time, the
    // message names only lly_deep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
