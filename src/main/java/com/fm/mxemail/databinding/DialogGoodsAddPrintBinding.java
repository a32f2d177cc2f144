/*
 * Inflates or wraps the dialog_goods_add_print layout and binds eight views: a GifImageView, an
 * ImageView, four LinearLayouts, an XRecyclerView and a TextView. One of the LinearLayouts,
 * llyAll, is taken from the root itself rather than looked up. inflate routes through bind. bind
 * checks the seven looked-up views in order, creates the binding only if all are found, and
 * otherwise throws a NullPointerException naming the first absent resource.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class DialogGoodsAddPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * GifImageView comes from the android-gif-drawable library; the lookup for it fails with
   * ClassCastException if the view under imgNoData is of another type.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyAllDelete;

  @NonNull
  public final LinearLayout llyCreateOffer;

  @NonNull
  public final LinearLayout llyCreateOrder;

  @NonNull
  public final XRecyclerView recycle;

  @NonNull
  public final TextView tvTitle;

  private DialogGoodsAddPrintBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull ImageView ivCancel, @NonNull LinearLayout llyAll,
      @NonNull LinearLayout llyAllDelete, @NonNull LinearLayout llyCreateOffer,
      @NonNull LinearLayout llyCreateOrder, @NonNull XRecyclerView recycle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.ivCancel = ivCancel;
    this.llyAll = llyAll;
    this.llyAllDelete = llyAllDelete;
    this.llyCreateOffer = llyCreateOffer;
    this.llyCreateOrder = llyCreateOrder;
    this.recycle = recycle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsAddPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsAddPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_goods_add_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsAddPrintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the ID of the first missing view in
      // it; with imgNoData present and iv_cancel absent, id is R.id.iv_cancel.
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // The root layout itself is the lly_all view.
      LinearLayout llyAll = (LinearLayout) rootView;

      // llyAll involved no lookup and left id unchanged. A failure from here on can only name
      // lly_all_delete, lly_create_offer, lly_create_order, recycle or tv_title.
      id = R.id.lly_all_delete;
      LinearLayout llyAllDelete = rootView.findViewById(id);
      if (llyAllDelete == null) {
        break missingId;
      }

      id = R.id.lly_create_offer;
      LinearLayout llyCreateOffer = rootView.findViewById(id);
      if (llyCreateOffer == null) {
        break missingId;
      }

      id = R.id.lly_create_order;
      LinearLayout llyCreateOrder = rootView.findViewById(id);
      if (llyCreateOrder == null) {
        break missingId;
      }

      id = R.id.recycle;
      XRecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // llyAll and the first argument are the same object, so getRoot and llyAll return one view.
      // The earlier llyAll cast already rejected a root that is not a LinearLayout with
      // ClassCastException.
      return new DialogGoodsAddPrintBinding((LinearLayout) rootView, imgNoData, ivCancel, llyAll,
          llyAllDelete, llyCreateOffer, llyCreateOrder, recycle, tvTitle);
    }
    // Reached only by a break, so id names one of the seven looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
