/*
 * Binds the views of the activity_session_replace_reply layout to final typed fields. The inflate
 * overloads inflate that layout and call bind. bind looks up every required view in a fixed order,
 * wraps the included toolbar in a LayoutToolbarBinding, and constructs the binding. The first
 * missing id ends the lookup with a NullPointerException that names it. The root is also stored as
 * main, so main and getRoot() return the same RelativeLayout.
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

public final class ActivitySessionReplaceReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  /**
   * The type comes from the assignment in bind, so a view with id et_search that is not an
   * EditText fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llySearch;

  /**
   * Same object as the root: bind casts rootView into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rv;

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

  private ActivitySessionReplaceReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull EditText etSearch,
      @NonNull ImageView imSearch, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout llySearch, @NonNull RelativeLayout main, @NonNull RecyclerView rv,
      @NonNull RelativeLayout searchTv, @NonNull RelativeLayout title, @NonNull TextView tvExitReply,
      @NonNull TextView tvHeader, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.etSearch = etSearch;
    this.imSearch = imSearch;
    this.includeToolbar = includeToolbar;
    this.llySearch = llySearch;
    this.main = main;
    this.rv = rv;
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
  public static ActivitySessionReplaceReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionReplaceReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent, which is what bind
    // must receive. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_session_replace_reply, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since it is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionReplaceReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each search, so after a break it names the first missing view in
    // this order. Any later views are not checked.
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
      // Found as a plain View and then wrapped. Exceptions from LayoutToolbarBinding.bind
      // propagate directly instead of through the missing-id path.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      // This unchecked cast runs after only six lookups (back, clear, et_search, im_search,
      // includeToolbar, lly_search). A root of another type therefore fails here with
      // ClassCastException before rv and the views after it are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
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

      // Reached only if every lookup found its view, so none of the stored references is null.
      return new ActivitySessionReplaceReplyBinding((RelativeLayout) rootView, back, clear,
          etSearch, imSearch, binding_includeToolbar, llySearch, main, rv, searchTv, title,
          tvExitReply, tvHeader, txtNoData);
    }
    // Resolves the id of the failed step to its package:type/entry name. For example, a missing
    // txtNoData view yields a message ending in id/txtNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
