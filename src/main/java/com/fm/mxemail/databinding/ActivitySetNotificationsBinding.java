/*
 * Collects typed references to the views of the activity_set_notifications layout, including a
 * nested binding for the included toolbar. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks eight ids in order and builds the object only if every one resolves.
 * The first one missing becomes a NullPointerException naming its resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySetNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding for the included toolbar. Its children are bound from the included view, not
   * from this root.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rlyWhatsapp;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  private ActivitySetNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull ImageView ivState, @NonNull RecyclerView list, @NonNull RelativeLayout rlyWhatsapp,
      @NonNull RelativeLayout title, @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivState = ivState;
    this.list = list;
    this.rlyWhatsapp = rlyWhatsapp;
    this.title = title;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The view is attached afterwards, only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: back, includeToolbar, iv_state, list, rly_whatsapp, title, tv_name,
    // tv_tips. The first one missing ends the block.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the included view is found. Lookups for toolbar children stay inside that
      // subtree.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rly_whatsapp;
      RelativeLayout rlyWhatsapp = rootView.findViewById(id);
      if (rlyWhatsapp == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivitySetNotificationsBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, ivState, list, rlyWhatsapp, title, tvName, tvTips);
    }
    // Because id is set before each lookup, a missing tv_tips for example yields the resource name
    // for R.id.tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
