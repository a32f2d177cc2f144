/*
 * Holds typed references to the views of item_assistant_new_text. Callers get an instance from
 * inflate, which inflates and optionally attaches the layout, or from bind on an existing root.
 * bind checks lly_content and then tv_content, and throws on the first one that is missing. The
 * RelativeLayout root is returned by getRoot and is also the rlContainer field.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantNewTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  private ItemAssistantNewTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyContent, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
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
  public static ItemAssistantNewTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantNewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assistant_new_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantNewTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lly_content;
      LinearLayout llyContent = rootView.findViewById(id);
      if (llyContent == null) {
        break missingId;
      }

      // Taken from the root rather than by id. Placing it between the two lookups does not change
      // which missing id is reported.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAssistantNewTextBinding((RelativeLayout) rootView, llyContent, rlContainer,
          tvContent);
    }
    // Reports lly_content if it is absent, even when tv_content is absent too, because the checks
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
