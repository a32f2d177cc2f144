/*
 * Holds an inflated item_set_meal_info view tree, exposing its child views as final fields so
 * callers look each one up only once. Both inflate overloads build the tree and pass it to bind,
 * which can also be called on its own with a view that is already inflated. bind checks each child
 * before calling the private constructor, so a returned binding always holds a full set of views.
 * A missing child instead ends in an exception naming its ID.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSetMealInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flyName;

  @NonNull
  public final LinearLayout llySpace;

  /**
   * Not a separate child: bind casts rootView itself into this field instead of looking up an ID,
   * so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlyItem;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  private ItemSetMealInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flyName,
      @NonNull LinearLayout llySpace, @NonNull RelativeLayout rlyItem, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvSpace, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flyName = flyName;
    this.llySpace = llySpace;
    this.rlyItem = rlyItem;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSpace = tvSpace;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetMealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetMealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply LayoutParams for the root
    // while attaching is left to addView below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_set_meal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetMealInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.fly_name;
      FrameLayout flyName = rootView.findViewById(id);
      if (flyName == null) {
        break missingId;
      }

      id = R.id.lly_space;
      LinearLayout llySpace = rootView.findViewById(id);
      if (llySpace == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException, after
      // fly_name and lly_space have already been found.
      RelativeLayout rlyItem = (RelativeLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemSetMealInfoBinding((RelativeLayout) rootView, flyName, llySpace, rlyItem,
          tvCount, tvName, tvSpace, tvTime, viewLine);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
