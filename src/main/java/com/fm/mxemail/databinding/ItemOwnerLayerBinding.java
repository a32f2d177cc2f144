/*
 * Gives typed access to the flow_text TextView of the item_owner_layer layout. inflate builds the
 * tree and hands its root to bind, which looks up flow_text and, when it is found, casts the root
 * to RelativeLayout to build the binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemOwnerLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flowText;

  private ItemOwnerLayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView flowText) {
    this.rootView = rootView;
    this.flowText = flowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnerLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is inflated with
   * attachToRoot false and then added through parent.addView.
   */
  @NonNull
  public static ItemOwnerLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_owner_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnerLayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.flow_text;
      TextView flowText = rootView.findViewById(id);
      if (flowText == null) {
        break missingId;
      }

      return new ItemOwnerLayerBinding((RelativeLayout) rootView, flowText);
    }
    // With a single lookup, the only id that can be reported here is R.id.flow_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
