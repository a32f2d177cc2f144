/*
 * Wraps the item_new_bill_process_step layout, whose root is a RelativeLayout, and holds direct
 * references to its four child views so callers avoid repeated lookups. Both inflate overloads end
 * in bind. bind looks up each child by ID and either builds the binding through the private
 * constructor or throws an exception that names the first absent ID. getRoot hands back the root
 * so it can be placed in a list or container.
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

public final class ItemNewBillProcessStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyTemplate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  private ItemNewBillProcessStepBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyTemplate, @NonNull TextView tvCount, @NonNull TextView tvLink,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llyTemplate = llyTemplate;
    this.tvCount = tvCount;
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillProcessStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillProcessStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so parent only supplies layout parameters.
    // Attachment happens explicitly below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_new_bill_process_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillProcessStepBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a break leaves the block, id still holds the ID
    // that came back null, and the message below reports it.
    missingId: {
      id = R.id.lly_template;
      LinearLayout llyTemplate = rootView.findViewById(id);
      if (llyTemplate == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemNewBillProcessStepBinding((RelativeLayout) rootView, llyTemplate, tvCount,
          tvLink, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
