/*
 * Holds the views of the item_ai_table_header layout: a LinearLayout root and a single TextView,
 * tvRightScroll. Both inflate overloads hand the new view to bind. bind looks tvRightScroll up by
 * id and returns the holder, or throws a NullPointerException naming the id when it is absent.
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

public final class ItemAiTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRightScroll;

  private ItemAiTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRightScroll) {
    this.rootView = rootView;
    this.tvRightScroll = tvRightScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching layout params. Attaching happens
    // in addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTableHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_right_scroll;
      TextView tvRightScroll = rootView.findViewById(id);
      if (tvRightScroll == null) {
        break missingId;
      }

      return new ItemAiTableHeaderBinding((LinearLayout) rootView, tvRightScroll);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
