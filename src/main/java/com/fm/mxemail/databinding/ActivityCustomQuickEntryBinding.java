/*
 * Binds the views of the activity_custom_quick_entry layout to typed final fields, including a
 * RecyclerView, an EditText and a nested toolbar binding. inflate inflates the layout and always
 * routes the root through bind. bind looks up each required id in a fixed order, casting each
 * result to its field type. The constructor runs only when every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first id not found.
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

public final class ActivityCustomQuickEntryBinding implements ViewBinding {
  /**
   * The root received by bind and returned by getRoot, typed as RelativeLayout because bind casts
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivDown;

  /**
   * Obtained by casting the view under R.id.list to RecyclerView. This binding only holds the
   * reference; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout llySearch;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final RelativeLayout rlyTitle;

  /**
   * Cast to EditText in bind, so the view under R.id.searchEt must be an EditText or a subclass of
   * it.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView txtNoData;

  /**
   * Arguments are positional, with several ImageView and RelativeLayout parameters in a row. The
   * call in bind must keep this exact order or views land in the wrong fields without a compile
   * error.
   */
  private ActivityCustomQuickEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull ImageView imSearch,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivDown,
      @NonNull RecyclerView list, @NonNull RelativeLayout llySearch,
      @NonNull LinearLayout llySpinner, @NonNull RelativeLayout rlyTitle,
      @NonNull EditText searchEt, @NonNull RelativeLayout title, @NonNull TextView tvFinish,
      @NonNull TextView tvHeader, @NonNull TextView tvSearch, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.imSearch = imSearch;
    this.includeToolbar = includeToolbar;
    this.ivDown = ivDown;
    this.list = list;
    this.llySearch = llySearch;
    this.llySpinner = llySpinner;
    this.rlyTitle = rlyTitle;
    this.searchEt = searchEt;
    this.title = title;
    this.tvFinish = tvFinish;
    this.tvHeader = tvHeader;
    this.tvSearch = tvSearch;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached until the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens separately
    // through addView, so the inflated root itself is passed to bind.
    View root = inflater.inflate(R.layout.activity_custom_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomQuickEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so the reported id depends on this order. If both clear
      // and txtNoData are missing, R.id.clear is the one named.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = (ImageView) rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The view found under R.id.includeToolbar is wrapped right away in a LayoutToolbarBinding;
      // the field holds that binding, not the raw view.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_search;
      RelativeLayout llySearch = (RelativeLayout) rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_spinner;
      LinearLayout llySpinner = (LinearLayout) rootView.findViewById(id);
      if (llySpinner == null) {
        break missingId;
      }

      id = R.id.rly_title;
      RelativeLayout rlyTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlyTitle == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = (TextView) rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast of the root happens last,
      // so a root of another class fails here with ClassCastException.
      return new ActivityCustomQuickEntryBinding((RelativeLayout) rootView, back, clear, imSearch,
          binding_includeToolbar, ivDown, list, llySearch, llySpinner, rlyTitle, searchEt, title,
          tvFinish, tvHeader, tvSearch, txtNoData);
    }
    // id still holds the failed lookup's constant. getResourceName converts it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
