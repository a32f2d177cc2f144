/*
 * Wraps the fragment_custom_repeat_list layout so callers reach its thirteen child views through
 * typed final fields instead of repeated findViewById calls. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every required child by id, casts each one to its
 * expected widget type and passes them all to the private constructor. If any child is absent,
 * bind stops at the first miss and throws, so a binding object exists only when all of its fields
 * are non-null.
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

public final class FragmentCustomRepeatListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final RelativeLayout llySearch;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView txtNoData;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument arrives
   * non-null and each field is set exactly once.
   */
  private FragmentCustomRepeatListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
      @NonNull ImageView ivDown, @NonNull XRecyclerView list, @NonNull RelativeLayout llySearch,
      @NonNull LinearLayout llySpinner, @NonNull RelativeLayout noData,
      @NonNull EditText searchEt, @NonNull TextView tvRepeatTitle, @NonNull TextView tvSearch,
      @NonNull TextView tvSpinner, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.ivDown = ivDown;
    this.list = list;
    this.llySearch = llySearch;
    this.llySpinner = llySpinner;
    this.noData = noData;
    this.searchEt = searchEt;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomRepeatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached anywhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomRepeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_custom_repeat_list, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomRepeatListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // id of the view that was not found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path;
    // lookups run in field order, and the first missing id ends the search.
    missingId: {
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

      id = R.id.imgNoData;
      ImageView imgNoData = (ImageView) rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = (XRecyclerView) rootView.findViewById(id);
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

      id = R.id.noData;
      RelativeLayout noData = (RelativeLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = (TextView) rootView.findViewById(id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = (TextView) rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = (TextView) rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // rootView itself is cast, not looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentCustomRepeatListBinding((RelativeLayout) rootView, clear, imSearch,
          imgNoData, ivDown, list, llySearch, llySpinner, noData, searchEt, tvRepeatTitle,
          tvSearch, tvSpinner, txtNoData);
    }
    // Turns the failing numeric id into its resource name; for example, if the list view is
    // absent, id still equals R.id.list and the message ends with a name of the form
    // package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
