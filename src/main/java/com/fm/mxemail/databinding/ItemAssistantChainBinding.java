/*
 * Holds the views of the item_assistant_chain layout: a RelativeLayout root, the children body,
 * iconBottom, ivFinish, progressCircular, rlyIcon, tvContent and tvThink, and rlContainer, which
 * is the root itself. The inflate overloads end in bind, which also wraps an already inflated
 * view. bind looks up every child except rlContainer by id in field order. It builds the holder
 * only when each is found; otherwise it throws, naming the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantChainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final View iconBottom;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Refers to the same object as rootView, so changes made through it apply to the whole item.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlyIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvThink;

  private ItemAssistantChainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull View iconBottom, @NonNull ImageView ivFinish, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlyIcon,
      @NonNull TextView tvContent, @NonNull TextView tvThink) {
    this.rootView = rootView;
    this.body = body;
    this.iconBottom = iconBottom;
    this.ivFinish = ivFinish;
    this.progressCircular = progressCircular;
    this.rlContainer = rlContainer;
    this.rlyIcon = rlyIcon;
    this.tvContent = tvContent;
    this.tvThink = tvThink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_assistant_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantChainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      View iconBottom = rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The cast above cannot yield null, so rlContainer skips the miss check. A root of another
      // type fails there with ClassCastException before rly_icon is searched.
      id = R.id.rly_icon;
      RelativeLayout rlyIcon = rootView.findViewById(id);
      if (rlyIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_think;
      TextView tvThink = rootView.findViewById(id);
      if (tvThink == null) {
        break missingId;
      }

      return new ItemAssistantChainBinding((RelativeLayout) rootView, body, iconBottom, ivFinish,
          progressCircular, rlContainer, rlyIcon, tvContent, tvThink);
    }
    // If only tvThink is missing, every earlier lookup succeeds and id still holds tv_think, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
