/*
 * Holds typed references to the views of the item_custom_add_style layout: one EditText, one
 * ImageView, eight LinearLayouts, one RelativeLayout, three RecyclerViews and fifteen TextViews.
 * Either inflate overload inflates the layout and hands its root to bind, and bind can also be
 * called directly on a view inflated elsewhere. bind looks up all 29 child ids in a fixed order.
 * Only when every one is found does it call the private constructor, which stores the root and
 * each reference in final fields. A missing id stops binding with an exception that names that id,
 * so a half-filled instance is never returned.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyleBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot; its FrameLayout type relies on
   * the cast that bind applies to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only editable view in this layout. Like every public field below, it is final and set once
   * in the constructor, so a binding always refers to the views of a single inflated tree.
   */
  @NonNull
  public final EditText etContent1;

  @NonNull
  public final ImageView ivAddPic;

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
  public final LinearLayout llyStyle6;

  @NonNull
  public final LinearLayout llyStyle7;

  @NonNull
  public final LinearLayout llyStyle8;

  @NonNull
  public final RelativeLayout rlyStyle1;

  /**
   * This class sets no adapter or layout manager on any of the three RecyclerView fields, so
   * whoever holds the binding must attach them before the lists show content.
   */
  @NonNull
  public final RecyclerView rvAnnex;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvAnnex;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent8;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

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

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle8;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so the argument order in bind must match this list exactly,
   * because a swap would still compile.
   */
  private ItemCustomAddStyleBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent1,
      @NonNull ImageView ivAddPic, @NonNull LinearLayout llyStyle1, @NonNull LinearLayout llyStyle2,
      @NonNull LinearLayout llyStyle3, @NonNull LinearLayout llyStyle4,
      @NonNull LinearLayout llyStyle5, @NonNull LinearLayout llyStyle6,
      @NonNull LinearLayout llyStyle7, @NonNull LinearLayout llyStyle8,
      @NonNull RelativeLayout rlyStyle1, @NonNull RecyclerView rvAnnex,
      @NonNull RecyclerView rvLocation, @NonNull RecyclerView rvPic, @NonNull TextView tvAnnex,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvContent5,
      @NonNull TextView tvContent8, @NonNull TextView tvTip1, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7, @NonNull TextView tvTitle8) {
    this.rootView = rootView;
    this.etContent1 = etContent1;
    this.ivAddPic = ivAddPic;
    this.llyStyle1 = llyStyle1;
    this.llyStyle2 = llyStyle2;
    this.llyStyle3 = llyStyle3;
    this.llyStyle4 = llyStyle4;
    this.llyStyle5 = llyStyle5;
    this.llyStyle6 = llyStyle6;
    this.llyStyle7 = llyStyle7;
    this.llyStyle8 = llyStyle8;
    this.rlyStyle1 = rlyStyle1;
    this.rvAnnex = rvAnnex;
    this.rvLocation = rvLocation;
    this.rvPic = rvPic;
    this.tvAnnex = tvAnnex;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent8 = tvContent8;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no parent LayoutParams
   * until the view is added somewhere later.
   */
  @NonNull
  public static ItemCustomAddStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemCustomAddStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attach is always
    // false so that inflate returns the item root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.item_custom_add_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants. A child that is present but of
   * another class, or a root that is not a FrameLayout, makes its cast throw ClassCastException
   * instead of producing the missing-ID message.
   */
  @NonNull
  public static ItemCustomAddStyleBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // The labelled block gives every failure one exit: each null check breaks to the error code
    // after the block, while the success path returns from inside it and never reaches that code.
    missingId: {
      // Each lookup assigns id before searching, and this order decides which id is reported. If
      // both et_content1 and tv_title8 were absent, only et_content1 would be named.
      id = R.id.et_content1;
      EditText etContent1 = (EditText) rootView.findViewById(id);
      if (etContent1 == null) {
        break missingId;
      }

      id = R.id.iv_add_pic;
      ImageView ivAddPic = (ImageView) rootView.findViewById(id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.lly_style1;
      LinearLayout llyStyle1 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle1 == null) {
        break missingId;
      }

      id = R.id.lly_style2;
      LinearLayout llyStyle2 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle2 == null) {
        break missingId;
      }

      id = R.id.lly_style3;
      LinearLayout llyStyle3 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle3 == null) {
        break missingId;
      }

      id = R.id.lly_style4;
      LinearLayout llyStyle4 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle4 == null) {
        break missingId;
      }

      id = R.id.lly_style5;
      LinearLayout llyStyle5 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle5 == null) {
        break missingId;
      }

      id = R.id.lly_style6;
      LinearLayout llyStyle6 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle6 == null) {
        break missingId;
      }

      id = R.id.lly_style7;
      LinearLayout llyStyle7 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle7 == null) {
        break missingId;
      }

      id = R.id.lly_style8;
      LinearLayout llyStyle8 = (LinearLayout) rootView.findViewById(id);
      if (llyStyle8 == null) {
        break missingId;
      }

      id = R.id.rly_style1;
      RelativeLayout rlyStyle1 = (RelativeLayout) rootView.findViewById(id);
      if (rlyStyle1 == null) {
        break missingId;
      }

      id = R.id.rv_annex;
      RecyclerView rvAnnex = (RecyclerView) rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = (RecyclerView) rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = (RecyclerView) rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_annex;
      TextView tvAnnex = (TextView) rootView.findViewById(id);
      if (tvAnnex == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = (TextView) rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = (TextView) rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = (TextView) rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content8;
      TextView tvContent8 = (TextView) rootView.findViewById(id);
      if (tvContent8 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = (TextView) rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = (TextView) rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = (TextView) rootView.findViewById(id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      TextView tvTitle7 = (TextView) rootView.findViewById(id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_title8;
      TextView tvTitle8 = (TextView) rootView.findViewById(id);
      if (tvTitle8 == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root cast assumes the layout's top element
      // is a FrameLayout.
      return new ItemCustomAddStyleBinding((FrameLayout) rootView, etContent1, ivAddPic, llyStyle1,
          llyStyle2, llyStyle3, llyStyle4, llyStyle5, llyStyle6, llyStyle7, llyStyle8, rlyStyle1,
          rvAnnex, rvLocation, rvPic, tvAnnex, tvContent3, tvContent4, tvContent5, tvContent8,
          tvTip1, tvTitle, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7,
          tvTitle8);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // local String can reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with unset view references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
