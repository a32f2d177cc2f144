/*
 * Binds the item_sales_follow_up_notes_record layout. Its root is a RelativeLayout holding two
 * nested RelativeLayouts under top and body, an icon with a plain view under iconBottom, a
 * RecyclerView for files, and description, state and time texts. inflate builds the tree and
 * passes its root to bind. bind resolves all eight children by ID and constructs the binding only
 * when each is found. Otherwise it throws naming the first absent view.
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

public final class ItemSalesFollowUpNotesRecordBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted items, this root is a RelativeLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID under the root, so it is a separate RelativeLayout from rootView, as is top.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so any widget class under the iconBottom ID satisfies the lookup; this
   * ID is camelCase, unlike the other snake_case IDs here.
   */
  @NonNull
  public final View iconBottom;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ItemSalesFollowUpNotesRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull ImageView icon, @NonNull View iconBottom,
      @NonNull RecyclerView rvFile, @NonNull RelativeLayout top, @NonNull TextView tvDesc,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.body = body;
    this.icon = icon;
    this.iconBottom = iconBottom;
    this.rvFile = rvFile;
    this.top = top;
    this.tvDesc = tvDesc;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesFollowUpNotesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesFollowUpNotesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the item's own root for bind; addView attaches it
    // afterwards on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sales_follow_up_notes_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesFollowUpNotesRecordBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's ID, skipping the constructor.
    // For example, a layout lacking rv_file exits with id equal to R.id.rv_file, and top, tv_desc,
    // tv_state and tv_time are never searched.
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      View iconBottom = rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; a LinearLayout root would throw
      // ClassCastException.
      return new ItemSalesFollowUpNotesRecordBinding((RelativeLayout) rootView, body, icon,
          iconBottom, rvFile, top, tvDesc, tvState, tvTime);
    }
    // Resolves the failing ID to its resource name so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
