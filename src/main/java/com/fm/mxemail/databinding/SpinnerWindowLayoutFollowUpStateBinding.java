/*
 * Binds the spinner_window_layout_follow_up_state resource. inflate builds the view tree and hands
 * the root to bind, which finds an EditText, an ImageView, a RecyclerView, a RelativeLayout and a
 * plain View by ID. It keeps them with the LinearLayout root in final fields. An instance exists
 * only when all five lookups succeeded.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class SpinnerWindowLayoutFollowUpStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The search field here is etSearch with ID et_search, while the follow-up screen binding uses
   * searchEt with ID search_et. Code written for one binding cannot use the other's field name.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final View viewSpace;

  private SpinnerWindowLayoutFollowUpStateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlySearch, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.recycleView = recycleView;
    this.rlySearch = rlySearch;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. Attaching is a separate addView,
    // done only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_window_layout_follow_up_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs are checked in this order, and id holds the current one at each break. If et_search
    // and iv_search resolve but recycle_view does not, the exception names recycle_view, and
    // rly_search and view_space are not searched.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout.
      return new SpinnerWindowLayoutFollowUpStateBinding((LinearLayout) rootView, etSearch, ivSearch,
          recycleView, rlySearch, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
