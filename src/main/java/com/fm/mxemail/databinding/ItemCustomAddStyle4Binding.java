/*
 * Wraps the item_custom_add_style4 layout, a LinearLayout root with a RatingBar and a title
 * TextView, in an object that exposes both as final fields; inflate creates the tree and hands it
 * to bind, which resolves them by id or throws, naming the missing one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar describeScore;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle4Binding(@NonNull LinearLayout rootView,
      @NonNull RatingBar describeScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.describeScore = describeScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_add_style4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.describe_score;
      // The RatingBar type comes from the assignment, so a view of another class under
      // describe_score throws ClassCastException here instead of yielding null.
      RatingBar describeScore = rootView.findViewById(id);
      if (describeScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCustomAddStyle4Binding((LinearLayout) rootView, describeScore, tvTitle);
    }
    // id still holds the id of the failed lookup here, e.g. R.id.tv_title when only the title is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
