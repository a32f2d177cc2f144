/*
 * Holds the views of the item_ai_table_content layout: a LinearLayout root, the
 * CustomHorizontalScrollView horItemScrollview and the RecyclerView rvItemRight. Inflation goes
 * through the inflate overloads into bind, or bind is given an existing view. bind resolves both
 * children by id and either returns the filled holder or throws, naming the missing view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.CustomHorizontalScrollView;

public final class ItemAiTableContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horItemScrollview;

  @NonNull
  public final RecyclerView rvItemRight;

  private ItemAiTableContentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horItemScrollview, @NonNull RecyclerView rvItemRight) {
    this.rootView = rootView;
    this.horItemScrollview = horItemScrollview;
    this.rvItemRight = rvItemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_table_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTableContentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss, so if both children are absent the
    // exception names hor_item_scrollview.
    missingId: {
      id = R.id.hor_item_scrollview;
      CustomHorizontalScrollView horItemScrollview = rootView.findViewById(id);
      if (horItemScrollview == null) {
        break missingId;
      }

      id = R.id.rv_item_right;
      RecyclerView rvItemRight = rootView.findViewById(id);
      if (rvItemRight == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemAiTableContentBinding((LinearLayout) rootView, horItemScrollview,
          rvItemRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
