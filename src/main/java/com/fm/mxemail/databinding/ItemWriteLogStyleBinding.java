/*
 * Binds the write-log style item, a FrameLayout root holding five LinearLayout style sections,
 * seven TextViews for titles and content, one EditText, four ImageViews and three RecyclerViews.
 * inflate produces the view and passes it to bind, which resolves all twenty children in field
 * order and keeps them in final public fields. Callers reach every part of the item through this
 * one object, and getRoot gives the container itself.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemWriteLogStyleBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent1;

  @NonNull
  public final ImageView ivAnnex;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llyStyle1;

  @NonNull
  public final LinearLayout llyStyle2;

  @NonNull
  public final LinearLayout llyStyle3;

  @NonNull
  public final LinearLayout llyStyle4;

  @NonNull
  public final LinearLayout llyStyle5;

  @NonNull
  public final RecyclerView rvAnnex;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  /**
   * Takes the root and twenty children in the same order bind finds them; because it is private,
   * it is only reached once each child is known to be non-null.
   */
  private ItemWriteLogStyleBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent1,
      @NonNull ImageView ivAnnex, @NonNull ImageView ivLocation, @NonNull ImageView ivPic,
      @NonNull ImageView ivRight, @NonNull LinearLayout llyStyle1, @NonNull LinearLayout llyStyle2,
      @NonNull LinearLayout llyStyle3, @NonNull LinearLayout llyStyle4,
      @NonNull LinearLayout llyStyle5, @NonNull RecyclerView rvAnnex,
      @NonNull RecyclerView rvLocation, @NonNull RecyclerView rvPic, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.etContent1 = etContent1;
    this.ivAnnex = ivAnnex;
    this.ivLocation = ivLocation;
    this.ivPic = ivPic;
    this.ivRight = ivRight;
    this.llyStyle1 = llyStyle1;
    this.llyStyle2 = llyStyle2;
    this.llyStyle3 = llyStyle3;
    this.llyStyle4 = llyStyle4;
    this.llyStyle5 = llyStyle5;
    this.rvAnnex = rvAnnex;
    this.rvLocation = rvLocation;
    this.rvPic = rvPic;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteLogStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteLogStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the item's own root, which bind then casts to
    // FrameLayout; a parent passed here only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_write_log_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteLogStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id
    // still set to that view, so later views are not searched.
    missingId: {
      id = R.id.et_content1;
      EditText etContent1 = rootView.findViewById(id);
      if (etContent1 == null) {
        break missingId;
      }

      id = R.id.iv_annex;
      ImageView ivAnnex = rootView.findViewById(id);
      if (ivAnnex == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lly_style1;
      LinearLayout llyStyle1 = rootView.findViewById(id);
      if (llyStyle1 == null) {
        break missingId;
      }

      id = R.id.lly_style2;
      LinearLayout llyStyle2 = rootView.findViewById(id);
      if (llyStyle2 == null) {
        break missingId;
      }

      id = R.id.lly_style3;
      LinearLayout llyStyle3 = rootView.findViewById(id);
      if (llyStyle3 == null) {
        break missingId;
      }

      id = R.id.lly_style4;
      LinearLayout llyStyle4 = rootView.findViewById(id);
      if (llyStyle4 == null) {
        break missingId;
      }

      id = R.id.lly_style5;
      LinearLayout llyStyle5 = rootView.findViewById(id);
      if (llyStyle5 == null) {
        break missingId;
      }

      // The three RecyclerViews are only located here; no adapter or layout manager is set on them
      // in this class, so a caller supplies these before the lists can show items.
      id = R.id.rv_annex;
      RecyclerView rvAnnex = rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // The cast waits until all twenty lookups pass, so a root that is not a FrameLayout fails
      // with ClassCastException only when every child exists.
      return new ItemWriteLogStyleBinding((FrameLayout) rootView, etContent1, ivAnnex, ivLocation,
          ivPic, ivRight, llyStyle1, llyStyle2, llyStyle3, llyStyle4, llyStyle5, rvAnnex, rvLocation,
          rvPic, tvContent, tvContent2, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5);
    }
    // Example: if only tv_title5 is missing, all nineteen earlier lookups succeed, id is
    // R.id.tv_title5 at the break, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
