/*
 * Binds the views of the fragment_new_bill_payment_plan layout to typed fields so callers can
 * reach them without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind can also be called directly on a view inflated elsewhere. It finds
 * every required child by id and builds one immutable holder only when all of them are present.
 * The root must be a LinearLayout, and it fills both the private root field and llyAll.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentNewBillPaymentPlanBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed back by getRoot; it is the same object as the public llyAll
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout rlyCategory;

  @NonNull
  public final RelativeLayout rlyNoData;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * here was found.
   */
  private FragmentNewBillPaymentPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNoData, @NonNull LinearLayout llyAll, @NonNull RecyclerView recycle,
      @NonNull RelativeLayout rlyCategory, @NonNull RelativeLayout rlyNoData,
      @NonNull TextView tvAdd, @NonNull TextView tvCategory, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvCount, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llyAll = llyAll;
    this.recycle = recycle;
    this.rlyCategory = rlyCategory;
    this.rlyNoData = rlyNoData;
    this.tvAdd = tvAdd;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCount = tvCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBillPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBillPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false and attaching is done below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_new_bill_payment_plan, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBillPaymentPlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(R.id.imgNoData);
      if (imgNoData == null) {
        break missingId;
      }

      // The root itself serves as llyAll, so no lookup is done. If the root is not a LinearLayout,
      // this cast throws ClassCastException here, before the remaining ids are checked.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(R.id.recycle);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rly_category;
      RelativeLayout rlyCategory = rootView.findViewById(R.id.rly_category);
      if (rlyCategory == null) {
        break missingId;
      }

      id = R.id.rlyNoData;
      RelativeLayout rlyNoData = rootView.findViewById(R.id.rlyNoData);
      if (rlyNoData == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = rootView.findViewById(R.id.tv_category_title);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; any break skips this return and falls
      // through to the throw below.
      return new FragmentNewBillPaymentPlanBinding((LinearLayout) rootView, imgNoData, llyAll,
          recycle, rlyCategory, rlyNoData, tvAdd, tvCategory, tvCategoryTitle, tvCount,
          tvTotalPrice);
    }
    // id holds the last id assigned before the break. For example, if tv_count is absent it is
    // R.id.tv_count, and getResourceName turns it into the full package:id/tv_count name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
