/*
 * Binds the item_briefing_part_list layout, a LinearLayout root with three text views, to typed
 * final fields. Instances come only from the static methods: inflate creates the views and
 * forwards them to bind, and bind verifies that each required id is present before calling the
 * private constructor. A missing child ends in a NullPointerException naming its id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_briefing_part_list.
 */
public final class ItemBriefingPartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemBriefingPartListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefingPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes produce no layout params until a
    // parent assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefingPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root. The optional
    // addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_briefing_part_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefingPartListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        // If tv_count is found but tv_name is missing, id holds R.id.tv_name at the break and
        // tv_value is never checked.
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemBriefingPartListBinding((LinearLayout) rootView, tvCount, tvName, tvValue);
    }
    // The id is translated into "package:type/entry" form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
