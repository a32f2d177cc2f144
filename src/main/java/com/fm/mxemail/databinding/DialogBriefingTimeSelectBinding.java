/*
 * Binds the dialog_briefing_time_select layout: a cancel ImageView, a title TextView, a
 * MarqueeTextView for the year and two RecyclerViews, one for months and one for quarters. inflate
 * creates the tree and hands it to bind. bind checks the five ids in a fixed order and builds the
 * binding only if every one resolves; the first absent id ends in a NullPointerException carrying
 * its resource name.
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
import com.fm.mxemail.widget.MarqueeTextView;

public final class DialogBriefingTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final RecyclerView rvQuarter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as MarqueeTextView, so the tv_year view in this layout must be that widget or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvYear;

  private DialogBriefingTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RecyclerView rvMonth, @NonNull RecyclerView rvQuarter,
      @NonNull TextView tvTitle, @NonNull MarqueeTextView tvYear) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rvMonth = rvMonth;
    this.rvQuarter = rvQuarter;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBriefingTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBriefingTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only sets layout params. addView attaches it below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_briefing_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBriefingTimeSelectBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // Order matters only for the error: with rv_month and tv_title both absent, the message names
    // rv_month.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_month;
      RecyclerView rvMonth = rootView.findViewById(id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rv_quarter;
      RecyclerView rvQuarter = rootView.findViewById(id);
      if (rvQuarter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      MarqueeTextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      return new DialogBriefingTimeSelectBinding((LinearLayout) rootView, ivCancel, rvMonth,
          rvQuarter, tvTitle, tvYear);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id is unknown to the
    // root's resources, and that exception replaces the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
