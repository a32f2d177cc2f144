/*
 * Exposes typed fields for the views of item_assistant_text. inflate produces a root and hands it
 * to bind, which looks up four child ids in order. bind builds the object when all four exist;
 * otherwise it throws a NullPointerException naming the first missing one. Unlike llyBody, which
 * is found by id, rlContainer is the RelativeLayout root itself, the same view getRoot returns.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  private ItemAssistantTextBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBody,
      @NonNull LinearLayout llyBody, @NonNull LinearLayout llyContent,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.llyBody = llyBody;
    this.llyContent = llyContent;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching happens only in the addView
    // below.
    View root = inflater.inflate(R.layout.item_assistant_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_body;
      FrameLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      // Unlike rlContainer, this must exist as a view with id lly_body, or binding fails.
      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_content;
      LinearLayout llyContent = rootView.findViewById(id);
      if (llyContent == null) {
        break missingId;
      }

      // Cast of the root, which throws ClassCastException for a root that is not a RelativeLayout;
      // this happens only after the three lookups above have passed.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAssistantTextBinding((RelativeLayout) rootView, flBody, llyBody, llyContent,
          rlContainer, tvContent);
    }
    // Gives the full name of the failed id; for example, the lly_content entry when fl_body and
    // lly_body were found but lly_content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
