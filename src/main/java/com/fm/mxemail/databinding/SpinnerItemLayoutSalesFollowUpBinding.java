/*
 * Gives typed access to spinner_item_layout_sales_follow_up: a LinearLayout root holding a
 * TextView, tv_name, and a plain View, view_line. The inflate overloads produce the tree and pass
 * it to bind. bind looks up tv_name before view_line and builds the holder only when both are
 * found; otherwise it reports the first missing id in a NullPointerException.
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

public final class SpinnerItemLayoutSalesFollowUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Held as a bare View, so any widget under view_line satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private SpinnerItemLayoutSalesFollowUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemLayoutSalesFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemLayoutSalesFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, is what lets bind work on it; the parent only
    // contributes layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.spinner_item_layout_sales_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemLayoutSalesFollowUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new SpinnerItemLayoutSalesFollowUpBinding((LinearLayout) rootView, tvName, viewLine);
    }
    // For example, when tv_name exists but view_line does not, id holds view_line and the message
    // ends in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
