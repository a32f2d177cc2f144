/*
 * Holds typed references to the views of the dialog_custom_new_add_search layout, rooted at a
 * LinearLayout. Callers can inflate the layout through either inflate overload, and both end in
 * bind, or they can hand an existing root to bind directly. bind looks up every required child and
 * builds the holder, or throws when one is missing. The references are final and set once in the
 * private constructor, so a holder's fields never change after it is created.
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

public final class DialogCustomNewAddSearchBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; llyAll refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create a holder, and it calls this only after every
   * reference has been checked non-null.
   */
  private DialogCustomNewAddSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull ImageView imSearch, @NonNull ImageView ivCancel, @NonNull LinearLayout llyAll,
      @NonNull RecyclerView recycle, @NonNull RelativeLayout rlySearch, @NonNull EditText searchEt,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.ivCancel = ivCancel;
    this.llyAll = llyAll;
    this.recycle = recycle;
    this.rlySearch = rlySearch;
    this.searchEt = searchEt;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNewAddSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNewAddSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment is always false here, with any
    // attaching done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_custom_new_add_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNewAddSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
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

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // A cast, not a search: the root itself serves as llyAll, so it is never reported missing,
      // but a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomNewAddSearchBinding((LinearLayout) rootView, clear, imSearch, ivCancel,
          llyAll, recycle, rlySearch, searchEt, tvSure, tvTitle);
    }
    // Runs only after a break, with id still holding the lookup that failed; if tv_sure and
    // tv_title were both absent, the message names tv_sure, the first in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
