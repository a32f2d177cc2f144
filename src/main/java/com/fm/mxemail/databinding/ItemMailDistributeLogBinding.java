/*
 * Binds the item_mail_distribute_log layout, a LinearLayout row with three text views:
 * tv_distribute_rule, tv_name and tv_time. The inflate overloads inflate the row and pass it to
 * bind. bind checks the three ids in turn and either returns a binding with every field filled or
 * throws a NullPointerException that names the first missing id.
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
 * Holds typed references to the views of R.layout.item_mail_distribute_log.
 */
public final class ItemMailDistributeLogBinding implements ViewBinding {
  /**
   * Root LinearLayout of the row, which getRoot returns to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDistributeRule;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemMailDistributeLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDistributeRule, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDistributeRule = tvDistributeRule;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the row is not attached and is not given layout params from a
   * container.
   */
  @NonNull
  public static ItemMailDistributeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailDistributeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater; it is done below, only when asked, and only
    // works when a parent was given.
    View root = inflater.inflate(R.layout.item_mail_distribute_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailDistributeLogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // With tv_distribute_rule present but both tv_name and tv_time missing, the block exits at
    // tv_name and id holds R.id.tv_name.
    missingId: {
      id = R.id.tv_distribute_rule;
      TextView tvDistributeRule = rootView.findViewById(id);
      if (tvDistributeRule == null) {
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

      // Every lookup succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemMailDistributeLogBinding((LinearLayout) rootView, tvDistributeRule, tvName,
          tvTime);
    }
    // Converts the stored int id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
