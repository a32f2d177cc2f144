/*
 * Holds typed references to the views of the activity_assign_clues layout: a RelativeLayout root,
 * sixteen child views and one nested toolbar binding. Both inflate overloads inflate the layout
 * and then pass the new root to bind; callers that already have the inflated view call bind
 * directly. bind looks up every id in a fixed order and throws on the first one that is absent.
 * Otherwise it builds the instance through the private constructor, so every public field is
 * assigned once and is non-null for the life of the object.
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

public final class ActivityAssignCluesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its RelativeLayout type comes from the cast in
   * bind, not from a check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Stores a nested binding rather than a View, so the toolbar's own children are reached through
   * it; bind creates it from the view found under R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivClassify1;

  @NonNull
  public final ImageView ivClassify2;

  @NonNull
  public final LinearLayout llyDept;

  @NonNull
  public final LinearLayout llyPerson;

  @NonNull
  public final LinearLayout llyReceive;

  @NonNull
  public final LinearLayout llySelect1;

  @NonNull
  public final LinearLayout llySelect2;

  @NonNull
  public final RelativeLayout rlySelect;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewLine;

  private ActivityAssignCluesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivClassify1,
      @NonNull ImageView ivClassify2, @NonNull LinearLayout llyDept,
      @NonNull LinearLayout llyPerson, @NonNull LinearLayout llyReceive,
      @NonNull LinearLayout llySelect1, @NonNull LinearLayout llySelect2,
      @NonNull RelativeLayout rlySelect, @NonNull RelativeLayout title, @NonNull TextView tvDept,
      @NonNull TextView tvHeader, @NonNull TextView tvPerson, @NonNull TextView tvSave,
      @NonNull TextView tvTip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivClassify1 = ivClassify1;
    this.ivClassify2 = ivClassify2;
    this.llyDept = llyDept;
    this.llyPerson = llyPerson;
    this.llyReceive = llyReceive;
    this.llySelect1 = llySelect1;
    this.llySelect2 = llySelect2;
    this.rlySelect = rlySelect;
    this.title = title;
    this.tvDept = tvDept;
    this.tvHeader = tvHeader;
    this.tvPerson = tvPerson;
    this.tvSave = tvSave;
    this.tvTip = tvTip;
    this.viewLine = viewLine;
  }

  /**
   * Returns the top view of the inflated layout, the one to hand to whatever shows or hosts it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAssignCluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot=false to the inflater even when attaching, because with true
   * LayoutInflater returns the parent instead of the layout root, and bind needs the root;
   * attaching is then done by addView. When attachToParent is true, parent must be non-null or
   * addView fails.
   */
  @NonNull
  public static ActivityAssignCluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_assign_clues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root RelativeLayout and must contain every id below, since
   * findViewById searches the view itself and its descendants.
   */
  @NonNull
  public static ActivityAssignCluesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Looked up as a plain View because the field keeps its binding; the nested bind runs only
      // after the null check passes.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_classify1;
      ImageView ivClassify1 = rootView.findViewById(id);
      if (ivClassify1 == null) {
        break missingId;
      }

      id = R.id.iv_classify2;
      ImageView ivClassify2 = rootView.findViewById(id);
      if (ivClassify2 == null) {
        break missingId;
      }

      id = R.id.lly_dept;
      LinearLayout llyDept = rootView.findViewById(id);
      if (llyDept == null) {
        break missingId;
      }

      id = R.id.lly_person;
      LinearLayout llyPerson = rootView.findViewById(id);
      if (llyPerson == null) {
        break missingId;
      }

      id = R.id.lly_receive;
      LinearLayout llyReceive = rootView.findViewById(id);
      if (llyReceive == null) {
        break missingId;
      }

      id = R.id.lly_select1;
      LinearLayout llySelect1 = rootView.findViewById(id);
      if (llySelect1 == null) {
        break missingId;
      }

      id = R.id.lly_select2;
      LinearLayout llySelect2 = rootView.findViewById(id);
      if (llySelect2 == null) {
        break missingId;
      }

      id = R.id.rly_select;
      RelativeLayout rlySelect = rootView.findViewById(id);
      if (rlySelect == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in has a root of another type, even
      // when all ids were found.
      return new ActivityAssignCluesBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          ivClassify1, ivClassify2, llyDept, llyPerson, llyReceive, llySelect1, llySelect2,
          rlySelect, title, tvDept, tvHeader, tvPerson, tvSave, tvTip, viewLine);
    }
    // Only the first missing id is reported, since the checks stop there; getResourceName gives
    // the "package:id/name" form, so a missing tv_save shows up as a name ending in "id/tv_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
