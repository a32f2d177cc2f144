/*
 * Binds the item_log_report_list layout: a LinearLayout row with three text views, tv_name,
 * tv_state and tv_time. inflate creates the row and hands it to bind, which resolves each id in
 * turn. The binding is only built once all three have been found; otherwise a NullPointerException
 * names the first missing id.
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
 * Holds typed references to the views of R.layout.item_log_report_list.
 */
public final class ItemLogReportListBinding implements ViewBinding {
  /**
   * Root row view; getRoot hands back this same instance, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ItemLogReportListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the row is neither attached nor given container layout params.
   */
  @NonNull
  public static ItemLogReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of through the inflater, which keeps the
    // root as the return value in both cases; attaching relies on parent being non-null.
    View root = inflater.inflate(R.layout.item_log_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogReportListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Order matters for the error only: if tv_state and tv_time are both missing, the loop stops
    // at tv_state and never checks tv_time.
    missingId: {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemLogReportListBinding((LinearLayout) rootView, tvName, tvState, tvTime);
    }
    // The id still holds whichever lookup broke out, and getResourceName converts it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
