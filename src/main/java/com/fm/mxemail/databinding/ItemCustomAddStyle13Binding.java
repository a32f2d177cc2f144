/*
 * Wraps the item_custom_add_style13 layout, whose root is a RelativeLayout, in an object that
 * holds its seven required child views as final fields so callers skip repeated lookups. Both
 * inflate overloads end in bind, which finds each child by id and either builds the instance
 * through the private constructor or throws, naming the first absent view. getRoot returns the top
 * view so it can be placed in a screen or list.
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

public final class ItemCustomAddStyle13Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llyTemplate;

  @NonNull
  public final RelativeLayout rlyStyle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle13Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout llyTemplate, @NonNull RelativeLayout rlyStyle,
      @NonNull TextView tvCount, @NonNull TextView tvLink, @NonNull TextView tvTemplate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llyTemplate = llyTemplate;
    this.rlyStyle = rlyStyle;
    this.tvCount = tvCount;
    this.tvLink = tvLink;
    this.tvTemplate = tvTemplate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle13Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params, and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent build layout params for the
    // root, while attaching is left to the flag below; parent must be non-null when attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_add_style13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle13Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lly_template;
      LinearLayout llyTemplate = rootView.findViewById(id);
      if (llyTemplate == null) {
        break missingId;
      }

      id = R.id.rly_style;
      RelativeLayout rlyStyle = rootView.findViewById(id);
      if (rlyStyle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the cast assumes the layout root is
      // a RelativeLayout and throws ClassCastException if it is not.
      return new ItemCustomAddStyle13Binding((RelativeLayout) rootView, ivRight, llyTemplate,
          rlyStyle, tvCount, tvLink, tvTemplate, tvTitle);
    }
    // Runs only after a break, when id holds the lookup that failed; for an absent tv_count the
    // message ends with a name of the form package:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
