/*
 * Connects the activity_bill_new_add layout to typed view references, rooted at a LinearLayout.
 * The inflate methods build the tree and call bind. bind looks up each required view by id in a
 * fixed order, wraps the included toolbar in a LayoutToolbarBinding, and hands all references to
 * the private constructor. The pager field is typed as the app's NoScrollViewPager widget, so a
 * plain pager under that id would not bind. A required id that cannot be found stops binding with
 * a NullPointerException naming that resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;

public final class ActivityBillNewAddBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to LinearLayout for this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding built from the view found under R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivNoEdit;

  @NonNull
  public final ImageView ivRb1;

  @NonNull
  public final ImageView ivRb2;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout llyGroup;

  @NonNull
  public final LinearLayout llyNoEdit;

  @NonNull
  public final LinearLayout llySeeMust;

  @NonNull
  public final RelativeLayout rlyTool;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPayment;

  /**
   * Looked up as NoScrollViewPager. The layout must declare that class under R.id.viewpager, or
   * the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Only bind calls this, after all eighteen lookups succeed, so none of the stored references is
   * null.
   */
  private ActivityBillNewAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivNoEdit,
      @NonNull ImageView ivRb1, @NonNull ImageView ivRb2, @NonNull ImageView ivSee,
      @NonNull LinearLayout llyGroup, @NonNull LinearLayout llyNoEdit,
      @NonNull LinearLayout llySeeMust, @NonNull RelativeLayout rlyTool,
      @NonNull RelativeLayout title, @NonNull TextView tvDraft, @NonNull TextView tvGoods,
      @NonNull TextView tvHeader, @NonNull TextView tvMain, @NonNull TextView tvNext,
      @NonNull TextView tvPayment, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivNoEdit = ivNoEdit;
    this.ivRb1 = ivRb1;
    this.ivRb2 = ivRb2;
    this.ivSee = ivSee;
    this.llyGroup = llyGroup;
    this.llyNoEdit = llyNoEdit;
    this.llySeeMust = llySeeMust;
    this.rlyTool = rlyTool;
    this.title = title;
    this.tvDraft = tvDraft;
    this.tvGoods = tvGoods;
    this.tvHeader = tvHeader;
    this.tvMain = tvMain;
    this.tvNext = tvNext;
    this.tvPayment = tvPayment;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams here. A caller that later
   * adds the root to a parent supplies them.
   */
  @NonNull
  public static ActivityBillNewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillNewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this inflate call, so the returned view is this layout's root. If
    // attaching was requested, it happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_new_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's LinearLayout root. The cast happens only in the
   * final constructor call, so a wrong root type is reported after every lookup passes.
   */
  @NonNull
  public static ActivityBillNewAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar wrapper is built right after its null check, before the remaining ids are
      // looked up.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_no_edit;
      ImageView ivNoEdit = rootView.findViewById(id);
      if (ivNoEdit == null) {
        break missingId;
      }

      id = R.id.iv_rb1;
      ImageView ivRb1 = rootView.findViewById(id);
      if (ivRb1 == null) {
        break missingId;
      }

      id = R.id.iv_rb2;
      ImageView ivRb2 = rootView.findViewById(id);
      if (ivRb2 == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = rootView.findViewById(id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.lly_group;
      LinearLayout llyGroup = rootView.findViewById(id);
      if (llyGroup == null) {
        break missingId;
      }

      id = R.id.lly_no_edit;
      LinearLayout llyNoEdit = rootView.findViewById(id);
      if (llyNoEdit == null) {
        break missingId;
      }

      id = R.id.lly_see_must;
      LinearLayout llySeeMust = rootView.findViewById(id);
      if (llySeeMust == null) {
        break missingId;
      }

      id = R.id.rly_tool;
      RelativeLayout rlyTool = rootView.findViewById(id);
      if (rlyTool == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = rootView.findViewById(id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = rootView.findViewById(id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      // Last lookup. If it fails, id still equals R.id.viewpager when the error message is built.
      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityBillNewAddBinding((LinearLayout) rootView, back, binding_includeToolbar,
          ivNoEdit, ivRb1, ivRb2, ivSee, llyGroup, llyNoEdit, llySeeMust, rlyTool, title, tvDraft,
          tvGoods, tvHeader, tvMain, tvNext, tvPayment, viewpager);
    }
    // id holds the id whose lookup returned null. For example, when only tv_next is absent, id is
    // R.id.tv_next and the message ends in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
