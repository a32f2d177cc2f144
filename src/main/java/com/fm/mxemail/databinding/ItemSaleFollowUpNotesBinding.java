/*
 * Holds direct references to the views of the item_sale_follow_up_notes layout: a LinearLayout
 * root, two icons, a progress text and bar inside a RelativeLayout, and deadline, person, time and
 * title texts. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each child by ID once and passes them all to the private constructor, so callers read fields
 * instead of repeating findViewById. All fields are final, so a binding stays tied to the one tree
 * it was built from.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSaleFollowUpNotesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as the
   * LinearLayout the layout's root must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressBar progressLine;

  @NonNull
  public final RelativeLayout rlyProgress;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemSaleFollowUpNotesBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView icon2, @NonNull TextView progress, @NonNull ProgressBar progressLine,
      @NonNull RelativeLayout rlyProgress, @NonNull TextView tvDeadline, @NonNull TextView tvPerson,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.progress = progress;
    this.progressLine = progressLine;
    this.rlyProgress = rlyProgress;
    this.tvDeadline = tvDeadline;
    this.tvPerson = tvPerson;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to be turned into LayoutParams,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemSaleFollowUpNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleFollowUpNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root rather than the
    // parent, which bind needs; the parent still supplies LayoutParams. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sale_follow_up_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleFollowUpNotesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // The lookups run in a fixed order, and the first null leaves this labeled block with id still
    // set to that view's ID, skipping the constructor. For example, if icon and icon2 are found
    // but progress is not, the block exits with id equal to R.id.progress and the later views are
    // never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_line;
      ProgressBar progressLine = rootView.findViewById(id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.rly_progress;
      RelativeLayout rlyProgress = rootView.findViewById(id);
      if (rlyProgress == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSaleFollowUpNotesBinding((LinearLayout) rootView, icon, icon2, progress,
          progressLine, rlyProgress, tvDeadline, tvPerson, tvTime, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
