/*
 * Binds the item_sale_node_notes layout: a LinearLayout root holding an icon, name, state,
 * state-title and time texts, and a plain view under view_pro. inflate creates the tree and passes
 * its root to bind. bind resolves the six children by ID in order and builds the binding only when
 * every one is present. If any is absent, it throws with that view's resource name instead.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSaleNodeNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so whatever widget class the layout places under view_pro satisfies the
   * lookup.
   */
  @NonNull
  public final View viewPro;

  private ItemSaleNodeNotesBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvStateTitle,
      @NonNull TextView tvTime, @NonNull View viewPro) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.tvTime = tvTime;
    this.viewPro = viewPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleNodeNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleNodeNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root and not the parent depends on attach being false here; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sale_node_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleNodeNotesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it holding the ID of the view that
    // was not found. For example, a layout lacking tv_state stops with id equal to R.id.tv_state,
    // and tv_state_title onward are not searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = rootView.findViewById(id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_pro;
      View viewPro = rootView.findViewById(id);
      if (viewPro == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must also be a LinearLayout or the
      // cast throws.
      return new ItemSaleNodeNotesBinding((LinearLayout) rootView, icon, tvName, tvState,
          tvStateTitle, tvTime, viewPro);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
