/*
 * Binds the spinner_window_layout_find_tab resource. inflate produces the view tree, and bind
 * looks up a RecyclerView and a plain View by ID under the LinearLayout root. It keeps all three
 * in final fields, so callers reach them without further lookups.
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

public final class SpinnerWindowLayoutFindTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The type is only View, so a view of any class that carries the view_space ID passes bind.
   */
  @NonNull
  public final View viewSpace;

  private SpinnerWindowLayoutFindTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWindowLayoutFindTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWindowLayoutFindTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_window_layout_find_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWindowLayoutFindTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two IDs are checked in this order. If recycle_view is present but view_space is not, id
    // still holds view_space when the block is left, and the exception names it.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      return new SpinnerWindowLayoutFindTabBinding((LinearLayout) rootView, recycleView, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
