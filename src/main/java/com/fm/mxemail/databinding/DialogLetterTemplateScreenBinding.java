/*
 * Inflates or wraps the dialog_letter_template_screen layout and binds ten views under a
 * LinearLayout root: three ImageViews, a RecyclerView, a RelativeLayout, an EditText, a Material
 * TabLayout and two TextViews, plus llyAll. llyAll is the root itself rather than a looked-up
 * child. inflate always finishes in bind. bind checks nine IDs in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent view.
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
import com.google.android.material.tabs.TabLayout;

public final class DialogLetterTemplateScreenBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is also the object stored in llyAll.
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
  public final TabLayout tab;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which passes only views it has already checked.
   */
  private DialogLetterTemplateScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyAll, @NonNull RecyclerView recycle,
      @NonNull RelativeLayout rlySearch, @NonNull EditText searchEt, @NonNull TabLayout tab,
      @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.ivCancel = ivCancel;
    this.llyAll = llyAll;
    this.recycle = recycle;
    this.rlySearch = rlySearch;
    this.searchEt = searchEt;
    this.tab = tab;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetterTemplateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLetterTemplateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. If attachToParent is true, the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_letter_template_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetterTemplateScreenBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. On a break the value names the missing view; for
    // example, if clear, im_search and iv_cancel are found but recycle is not, id is R.id.recycle.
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

      // The root layout itself is the lly_all view.
      LinearLayout llyAll = (LinearLayout) rootView;

      // llyAll did not touch id, so failures from here can only name recycle, rly_search,
      // searchEt, tab, tv_reset or tv_title.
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

      id = R.id.tab;
      // findViewById is generic, so a view under tab that is not a TabLayout throws
      // ClassCastException on assignment instead of breaking out.
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // llyAll and the root argument are one object. A non-LinearLayout root would already have
      // failed with ClassCastException at the llyAll cast above.
      return new DialogLetterTemplateScreenBinding((LinearLayout) rootView, clear, imSearch,
          ivCancel, llyAll, recycle, rlySearch, searchEt, tab, tvReset, tvTitle);
    }
    // Converts the first missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
