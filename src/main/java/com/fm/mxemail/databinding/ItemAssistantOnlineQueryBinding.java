/*
 * Connects the item_assistant_online_query layout to code through final view fields. Both inflate
 * overloads route the inflated root to bind. bind checks seven child ids in a fixed order and
 * constructs the object only if every one resolves; otherwise it throws, naming the first id that
 * failed. The LinearLayout root serves as both getRoot's result and llyBody, so code using either
 * one touches the same view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantOnlineQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyLabel;

  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlyLabel;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoadingTxt;

  private ItemAssistantOnlineQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyBody, @NonNull LinearLayout llyLabel,
      @NonNull LinearLayout llyLoading, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlyLabel, @NonNull RecyclerView rvOnline, @NonNull TextView tvContent,
      @NonNull TextView tvLoadingTxt) {
    this.rootView = rootView;
    this.llyBody = llyBody;
    this.llyLabel = llyLabel;
    this.llyLoading = llyLoading;
    this.progressCircular = progressCircular;
    this.rlyLabel = rlyLabel;
    this.rvOnline = rvOnline;
    this.tvContent = tvContent;
    this.tvLoadingTxt = tvLoadingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantOnlineQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantOnlineQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_assistant_online_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantOnlineQueryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing-id check can run.
      LinearLayout llyBody = (LinearLayout) rootView;

      id = R.id.lly_label;
      LinearLayout llyLabel = rootView.findViewById(id);
      if (llyLabel == null) {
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

      id = R.id.rv_online;
      RecyclerView rvOnline = rootView.findViewById(id);
      if (rvOnline == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_txt;
      TextView tvLoadingTxt = rootView.findViewById(id);
      if (tvLoadingTxt == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above leaves the block on null.
      return new ItemAssistantOnlineQueryBinding((LinearLayout) rootView, llyBody, llyLabel,
          llyLoading, progressCircular, rlyLabel, rvOnline, tvContent, tvLoadingTxt);
    }
    // For a layout lacking both rly_label and tv_content, id still holds rly_label here, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
