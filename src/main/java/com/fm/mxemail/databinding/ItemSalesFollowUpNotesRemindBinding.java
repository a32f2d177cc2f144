/*
 * Binds the item_sales_follow_up_notes_remind layout: a RelativeLayout root holding a delete icon,
 * a LinearLayout under top, and content, name and time texts. inflate builds the tree and gives
 * its root to bind. bind looks up the five children by ID in order and creates the binding only
 * when all are present. Otherwise it throws naming the first absent view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSalesFollowUpNotesRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * In this layout the top ID refers to a LinearLayout, so the lookup below is typed accordingly.
   * Each binding's field types follow its own layout, not the shared ID name.
   */
  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemSalesFollowUpNotesRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout top, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.top = top;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesFollowUpNotesRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesFollowUpNotesRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root only because attach is false; addView attaches it
    // afterwards on request, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_sales_follow_up_notes_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesFollowUpNotesRemindBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID of the view that was not found. For example, if iv_delete
    // and top are found but tv_content is not, id is R.id.tv_content and the last two lookups
    // never run.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ItemSalesFollowUpNotesRemindBinding((RelativeLayout) rootView, ivDelete, top,
          tvContent, tvName, tvTime);
    }
    // getResourceName turns the failing ID into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
