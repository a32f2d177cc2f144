/*
 * Gives typed access to the views of item_assistant_table, including two RecyclerViews and a
 * CustomHorizontalScrollView. inflate creates the layout and passes its root to bind, while bind
 * alone serves a root that already exists. bind resolves four child ids in order and stops with a
 * NullPointerException at the first one not found. The root is cast to LinearLayout and kept as
 * both getRoot's result and llyBody.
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

public final class ItemAssistantTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyTable;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  private ItemAssistantTableBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horScrollview, @NonNull LinearLayout llyBody,
      @NonNull LinearLayout llyTable, @NonNull RecyclerView recyclerContent,
      @NonNull RecyclerView rvTabRight) {
    this.rootView = rootView;
    this.horScrollview = horScrollview;
    this.llyBody = llyBody;
    this.llyTable = llyTable;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added to parent afterwards,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.item_assistant_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantTableBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.hor_scrollview;
      // The result is assigned to CustomHorizontalScrollView, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-id path.
      CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      // This is the root itself, not a child found by id. The cast comes after the hor_scrollview
      // check, so that missing id is reported before a wrong root type.
      LinearLayout llyBody = (LinearLayout) rootView;

      id = R.id.lly_table;
      LinearLayout llyTable = rootView.findViewById(id);
      if (llyTable == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = rootView.findViewById(id);
      if (rvTabRight == null) {
        break missingId;
      }

      return new ItemAssistantTableBinding((LinearLayout) rootView, horScrollview, llyBody,
          llyTable, recyclerContent, rvTabRight);
    }
    // Yields the full resource name of the first unresolved id; for example, hor_scrollview when
    // it and rv_tab_right are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
