/*
 * Inflates or binds item_daily_table_item_row, whose root is a RelativeLayout. It exposes the
 * content view of the app's own SelectableTextView type, the flyContent FrameLayout, the name
 * TextView and the rvAnnex RecyclerView. bind resolves the four ids in order before constructing
 * the binding, and throws a NullPointerException naming the first one that is missing.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.selecttext.SelectableTextView;

public final class ItemDailyTableItemRowBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SelectableTextView, so the content id in the layout must be that widget or a
   * subclass; a plain TextView there would fail the assignment in bind.
   */
  @NonNull
  public final SelectableTextView content;

  @NonNull
  public final FrameLayout flyContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rvAnnex;

  private ItemDailyTableItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableTextView content, @NonNull FrameLayout flyContent, @NonNull TextView name,
      @NonNull RecyclerView rvAnnex) {
    this.rootView = rootView;
    this.content = content;
    this.flyContent = flyContent;
    this.name = name;
    this.rvAnnex = rvAnnex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTableItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTableItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, with attachment left to the addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_daily_table_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTableItemRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null result breaks out of this block with id naming that view, so the constructor
    // below is never reached with a missing child.
    missingId: {
      id = R.id.content;
      // findViewById's result type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      SelectableTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fly_content;
      FrameLayout flyContent = rootView.findViewById(id);
      if (flyContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_annex;
      RecyclerView rvAnnex = rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all four children are found.
      return new ItemDailyTableItemRowBinding((RelativeLayout) rootView, content, flyContent, name,
          rvAnnex);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
