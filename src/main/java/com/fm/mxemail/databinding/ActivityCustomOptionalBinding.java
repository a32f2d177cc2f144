/*
 * Binds the views of the activity_custom_optional layout to typed final fields, here 39 public
 * fields plus the RelativeLayout root. inflate inflates the layout and passes the root to bind.
 * bind resolves every id in one fixed sequence and wraps the included toolbar in a nested
 * LayoutToolbarBinding. Only when all lookups succeed does bind call the private constructor,
 * which stores the references unchanged. The first id that is not found ends bind with a
 * NullPointerException carrying that id's resource name, so no partly filled instance is ever
 * returned.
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

public final class ActivityCustomOptionalBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout there. getRoot returns it with that narrower
   * type, so callers need no cast when using it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A nested binding object rather than a view. It is created from the view under
   * R.id.includeToolbar, and the toolbar's children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * The numbered fields form parallel sets. ivOption, llyOption, tvOption, viewOption, tvAdd,
   * tvCount and tvReduce run from 1 to 3, while ivSelect and llySelect run from 1 to 2. Each field
   * is resolved from its own id, so nothing in this class links a member of one set to the same
   * number in another.
   */
  @NonNull
  public final ImageView ivOption1;

  @NonNull
  public final ImageView ivOption2;

  @NonNull
  public final ImageView ivOption3;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  /**
   * Like the other LinearLayout fields, each llyHidePart field comes from a cast in bind. A view
   * with this id that is not a LinearLayout fails with ClassCastException rather than being
   * stored.
   */
  @NonNull
  public final LinearLayout llyHidePart1;

  @NonNull
  public final LinearLayout llyHidePart2;

  @NonNull
  public final LinearLayout llyHidePart3;

  @NonNull
  public final LinearLayout llyOption1;

  @NonNull
  public final LinearLayout llyOption2;

  @NonNull
  public final LinearLayout llyOption3;

  @NonNull
  public final LinearLayout llySelect1;

  @NonNull
  public final LinearLayout llySelect2;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvAdd2;

  @NonNull
  public final TextView tvAdd3;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvReduce1;

  @NonNull
  public final TextView tvReduce2;

  @NonNull
  public final TextView tvReduce3;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUserCount;

  /**
   * The viewOption fields are typed as plain View, and bind applies no cast to them. A view of any
   * class under view_option1, view_option2 or view_option3 is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View viewOption1;

  @NonNull
  public final View viewOption2;

  @NonNull
  public final View viewOption3;

  /**
   * Parameters are positional and many adjacent ones share a type; tvAdd1 through tvUserCount are
   * all TextView. Swapping two arguments in bind's call would still compile yet store views in the
   * wrong fields, so this order must match the call in bind exactly.
   */
  private ActivityCustomOptionalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivOption1,
      @NonNull ImageView ivOption2, @NonNull ImageView ivOption3, @NonNull ImageView ivSelect1,
      @NonNull ImageView ivSelect2, @NonNull LinearLayout llyHidePart1,
      @NonNull LinearLayout llyHidePart2, @NonNull LinearLayout llyHidePart3,
      @NonNull LinearLayout llyOption1, @NonNull LinearLayout llyOption2,
      @NonNull LinearLayout llyOption3, @NonNull LinearLayout llySelect1,
      @NonNull LinearLayout llySelect2, @NonNull RelativeLayout title, @NonNull TextView tvAdd1,
      @NonNull TextView tvAdd2, @NonNull TextView tvAdd3, @NonNull TextView tvCloud,
      @NonNull TextView tvCount1, @NonNull TextView tvCount2, @NonNull TextView tvCount3,
      @NonNull TextView tvCustomName, @NonNull TextView tvExpirationTime,
      @NonNull TextView tvHeader, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull TextView tvOption3, @NonNull TextView tvPackageName, @NonNull TextView tvReduce1,
      @NonNull TextView tvReduce2, @NonNull TextView tvReduce3, @NonNull TextView tvRemainingDays,
      @NonNull TextView tvSave, @NonNull TextView tvUserCount, @NonNull View viewOption1,
      @NonNull View viewOption2, @NonNull View viewOption3) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.llyHidePart1 = llyHidePart1;
    this.llyHidePart2 = llyHidePart2;
    this.llyHidePart3 = llyHidePart3;
    this.llyOption1 = llyOption1;
    this.llyOption2 = llyOption2;
    this.llyOption3 = llyOption3;
    this.llySelect1 = llySelect1;
    this.llySelect2 = llySelect2;
    this.title = title;
    this.tvAdd1 = tvAdd1;
    this.tvAdd2 = tvAdd2;
    this.tvAdd3 = tvAdd3;
    this.tvCloud = tvCloud;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvCustomName = tvCustomName;
    this.tvExpirationTime = tvExpirationTime;
    this.tvHeader = tvHeader;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvPackageName = tvPackageName;
    this.tvReduce1 = tvReduce1;
    this.tvReduce2 = tvReduce2;
    this.tvReduce3 = tvReduce3;
    this.tvRemainingDays = tvRemainingDays;
    this.tvSave = tvSave;
    this.tvUserCount = tvUserCount;
    this.viewOption1 = viewOption1;
    this.viewOption2 = viewOption2;
    this.viewOption3 = viewOption3;
  }

  /**
   * A covariant override of ViewBinding.getRoot. It returns the same object bind received, so
   * getRoot() is the view to hand to setContentView or to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached; the caller must place getRoot() in the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be created for that parent. Attachment
    // always stays false at this call and happens only through addView below, so inflate returns
    // the inflated root and bind searches from it.
    View root = inflater.inflate(R.layout.activity_custom_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomOptionalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // All 39 lookups run in this order and stop at the first failure. If lly_option2 and tv_save
      // are both missing, id holds R.id.lly_option2 at the break and only that name reaches the
      // exception.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its view is found, before the remaining
      // lookups. If a later id is missing, this binding is dropped along with everything else when
      // the exception is thrown.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_option1;
      ImageView ivOption1 = (ImageView) rootView.findViewById(id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = R.id.iv_option2;
      ImageView ivOption2 = (ImageView) rootView.findViewById(id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = R.id.iv_option3;
      ImageView ivOption3 = (ImageView) rootView.findViewById(id);
      if (ivOption3 == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = (ImageView) rootView.findViewById(id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = (ImageView) rootView.findViewById(id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.lly_hide_part1;
      LinearLayout llyHidePart1 = (LinearLayout) rootView.findViewById(id);
      if (llyHidePart1 == null) {
        break missingId;
      }

      id = R.id.lly_hide_part2;
      LinearLayout llyHidePart2 = (LinearLayout) rootView.findViewById(id);
      if (llyHidePart2 == null) {
        break missingId;
      }

      id = R.id.lly_hide_part3;
      LinearLayout llyHidePart3 = (LinearLayout) rootView.findViewById(id);
      if (llyHidePart3 == null) {
        break missingId;
      }

      id = R.id.lly_option1;
      LinearLayout llyOption1 = (LinearLayout) rootView.findViewById(id);
      if (llyOption1 == null) {
        break missingId;
      }

      id = R.id.lly_option2;
      LinearLayout llyOption2 = (LinearLayout) rootView.findViewById(id);
      if (llyOption2 == null) {
        break missingId;
      }

      id = R.id.lly_option3;
      LinearLayout llyOption3 = (LinearLayout) rootView.findViewById(id);
      if (llyOption3 == null) {
        break missingId;
      }

      id = R.id.lly_select1;
      LinearLayout llySelect1 = (LinearLayout) rootView.findViewById(id);
      if (llySelect1 == null) {
        break missingId;
      }

      id = R.id.lly_select2;
      LinearLayout llySelect2 = (LinearLayout) rootView.findViewById(id);
      if (llySelect2 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add1;
      TextView tvAdd1 = (TextView) rootView.findViewById(id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_add2;
      TextView tvAdd2 = (TextView) rootView.findViewById(id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.tv_add3;
      TextView tvAdd3 = (TextView) rootView.findViewById(id);
      if (tvAdd3 == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = (TextView) rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_count1;
      TextView tvCount1 = (TextView) rootView.findViewById(id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = (TextView) rootView.findViewById(id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_count3;
      TextView tvCount3 = (TextView) rootView.findViewById(id);
      if (tvCount3 == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = (TextView) rootView.findViewById(id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = (TextView) rootView.findViewById(id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_option1;
      TextView tvOption1 = (TextView) rootView.findViewById(id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option2;
      TextView tvOption2 = (TextView) rootView.findViewById(id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tv_option3;
      TextView tvOption3 = (TextView) rootView.findViewById(id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = (TextView) rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_reduce1;
      TextView tvReduce1 = (TextView) rootView.findViewById(id);
      if (tvReduce1 == null) {
        break missingId;
      }

      id = R.id.tv_reduce2;
      TextView tvReduce2 = (TextView) rootView.findViewById(id);
      if (tvReduce2 == null) {
        break missingId;
      }

      id = R.id.tv_reduce3;
      TextView tvReduce3 = (TextView) rootView.findViewById(id);
      if (tvReduce3 == null) {
        break missingId;
      }

      id = R.id.tv_remaining_days;
      TextView tvRemainingDays = (TextView) rootView.findViewById(id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = (TextView) rootView.findViewById(id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.view_option1;
      // No cast here, matching the View-typed field; only a null result leads to the break.
      View viewOption1 = rootView.findViewById(id);
      if (viewOption1 == null) {
        break missingId;
      }

      id = R.id.view_option2;
      View viewOption2 = rootView.findViewById(id);
      if (viewOption2 == null) {
        break missingId;
      }

      id = R.id.view_option3;
      View viewOption3 = rootView.findViewById(id);
      if (viewOption3 == null) {
        break missingId;
      }

      // This line is reached only after all lookups succeed. Casting rootView to RelativeLayout is
      // the last check: a root of another class fails here even though every child was found.
      return new ActivityCustomOptionalBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          ivOption1, ivOption2, ivOption3, ivSelect1, ivSelect2, llyHidePart1, llyHidePart2,
          llyHidePart3, llyOption1, llyOption2, llyOption3, llySelect1, llySelect2, title, tvAdd1,
          tvAdd2, tvAdd3, tvCloud, tvCount1, tvCount2, tvCount3, tvCustomName, tvExpirationTime,
          tvHeader, tvOption1, tvOption2, tvOption3, tvPackageName, tvReduce1, tvReduce2, tvReduce3,
          tvRemainingDays, tvSave, tvUserCount, viewOption1, viewOption2, viewOption3);
    }
    // Control comes here only through a break, with id still set to the constant of the failed
    // lookup. getResourceName turns that constant into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
