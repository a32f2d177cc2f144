/*
 * Holds typed references to the views of the activity_session_to_be_allocated layout, with a
 * RelativeLayout as root. The inflate overloads inflate that layout and delegate to bind. bind
 * checks twelve ids in a fixed order and throws on the first one it cannot find. The main field is
 * simply the root again, so it adds no lookup. Once built, the fields never change and point at
 * the views found during bind.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySessionToBeAllocatedBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is also the object stored in main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llySearch;

  /**
   * Same object as rootView. bind takes it from the root by a cast instead of a lookup, so it can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvExitReply;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtNoData;

  private ActivitySessionToBeAllocatedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull EditText etSearch,
      @NonNull ImageView imSearch, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout llySearch, @NonNull RelativeLayout main,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout searchTv,
      @NonNull RelativeLayout title, @NonNull TextView tvExitReply, @NonNull TextView tvHeader,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.etSearch = etSearch;
    this.imSearch = imSearch;
    this.includeToolbar = includeToolbar;
    this.llySearch = llySearch;
    this.main = main;
    this.recycleView = recycleView;
    this.searchTv = searchTv;
    this.title = title;
    this.tvExitReply = tvExitReply;
    this.tvHeader = tvHeader;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionToBeAllocatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionToBeAllocatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below so that root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_session_to_be_allocated, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionToBeAllocatedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report the first failure. For example,
    // if lly_search is absent, id holds R.id.lly_search at the break.
    int id;
    // Every failed lookup breaks to the single throw below. The successful path returns from
    // inside the block.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view so its children are accessed through its own binding.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. If the root is not a RelativeLayout,
      // ClassCastException is thrown before recycle_view, searchTv and the rest are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_exit_reply;
      TextView tvExitReply = rootView.findViewById(id);
      if (tvExitReply == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same view already stored as main.
      return new ActivitySessionToBeAllocatedBinding((RelativeLayout) rootView, back, clear,
          etSearch, imSearch, binding_includeToolbar, llySearch, main, recycleView, searchTv, title,
          tvExitReply, tvHeader, txtNoData);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException at bind time, rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
