/*
 * Wraps the activity_session_chat_record layout and keeps a typed reference to its views. The
 * included toolbar is held as its own LayoutToolbarBinding instead of a bare view. inflate creates
 * the tree and hands its root to bind. bind checks each id in a fixed order and throws on the
 * first one it cannot find, so a binding exists only with every view present.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivitySessionChatRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  /**
   * A nested binding rather than a view; the toolbar's own views are reached through it, and its
   * root is that binding's getRoot.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llyInput;

  @NonNull
  public final LinearLayout llyTop;

  @NonNull
  public final XRecyclerView rvMsg;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so that only bind creates instances. Arguments must stay in the same order as the call
   * in bind, since several share the ImageView type.
   */
  private ActivitySessionChatRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView imSearch,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llyInput, @NonNull LinearLayout llyTop, @NonNull XRecyclerView rvMsg,
      @NonNull EditText searchEt, @NonNull TextView tvName, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.imSearch = imSearch;
    this.includeToolbar = includeToolbar;
    this.ivSearch = ivSearch;
    this.llyInput = llyInput;
    this.llyTop = llyTop;
    this.rvMsg = rvMsg;
    this.searchEt = searchEt;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_session_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionChatRecordBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because it is the root of an included layout; its concrete class
      // is left to LayoutToolbarBinding.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the lookups for iv_search and later ids, so whatever it does with the toolbar
      // happens before those ids are checked.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lly_input;
      LinearLayout llyInput = rootView.findViewById(id);
      if (llyInput == null) {
        break missingId;
      }

      id = R.id.lly_top;
      LinearLayout llyTop = rootView.findViewById(id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      XRecyclerView rvMsg = rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ActivitySessionChatRecordBinding((RelativeLayout) rootView, back, clear, imSearch,
          binding_includeToolbar, ivSearch, llyInput, llyTop, rvMsg, searchEt, tvName, tvSearch);
    }
    // Names the id that stopped the lookups, for example com.fm.mxemail:id/rv_msg when rv_msg is
    // the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
