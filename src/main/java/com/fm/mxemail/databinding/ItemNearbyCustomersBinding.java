/*
 * Binds the item_nearby_customers layout: a RelativeLayout root with one LinearLayout and four
 * TextViews found by ID. Callers inflate through either inflate overload or hand a ready root to
 * bind. Both paths end in bind, which returns a binding only when all five views are present and
 * otherwise throws with the first absent ID, leaving no partly filled binding.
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

public final class ItemNearbyCustomersBinding implements ViewBinding {
  /**
   * Unlike the other bindings here that carry an rlContainer field, no public field aliases the
   * root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyDistance;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemNearbyCustomersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llyDistance, @NonNull TextView tvDetail, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llyDistance = llyDistance;
    this.tvDetail = tvDetail;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater build layout parameters for that
    // parent, while attaching stays a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nearby_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyCustomersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checks run llyDistance, tvDetail, tvDistance, tvName, tvType in that order. For example,
      // with tv_detail and tv_type both missing, the message names tv_detail.
      id = R.id.lly_distance;
      LinearLayout llyDistance = rootView.findViewById(id);
      if (llyDistance == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemNearbyCustomersBinding((RelativeLayout) rootView, llyDistance, tvDetail,
          tvDistance, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
