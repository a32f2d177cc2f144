/*
 * Binds the dialog_assistant_open_table layout, which includes a CustomHorizontalScrollView, two
 * RecyclerViews, a table LinearLayout, a close image and a title. bind looks up six views by id
 * under the root and takes llyAll directly from the root. It then passes all seven with the root
 * to the private constructor. The inflate methods inflate the layout and end in bind, so every
 * binding comes from bind.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.CustomHorizontalScrollView;

public final class DialogAssistantOpenTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's own CustomHorizontalScrollView, so the view with this id must be that
   * class or the cast in bind fails.
   */
  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Refers to the same object as rootView, so changes made through llyAll also apply to the view
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyTable;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  @NonNull
  public final TextView tvTitle;

  private DialogAssistantOpenTableBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horScrollview, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyAll, @NonNull LinearLayout llyTable,
      @NonNull RecyclerView recyclerContent, @NonNull RecyclerView rvTabRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.horScrollview = horScrollview;
    this.ivCancel = ivCancel;
    this.llyAll = llyAll;
    this.llyTable = llyTable;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssistantOpenTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssistantOpenTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which both llyAll and
    // rootView depend on.
    View root = inflater.inflate(R.layout.dialog_assistant_open_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssistantOpenTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview =
          (CustomHorizontalScrollView) rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // The root layout itself is bound as llyAll.
      LinearLayout llyAll = (LinearLayout) rootView;

      // No id lookup comes before llyAll, so a missing-view error can never name it. The cast
      // above throws ClassCastException instead when the root is not a LinearLayout.
      id = R.id.lly_table;
      LinearLayout llyTable = (LinearLayout) rootView.findViewById(id);
      if (llyTable == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = (RecyclerView) rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = (RecyclerView) rootView.findViewById(id);
      if (rvTabRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAssistantOpenTableBinding((LinearLayout) rootView, horScrollview, ivCancel,
          llyAll, llyTable, recyclerContent, rvTabRight, tvTitle);
    }
    // The message names the first absent id in lookup order: hor_scrollview, iv_cancel, lly_table,
    // recycler_content, rv_tab_right, tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
