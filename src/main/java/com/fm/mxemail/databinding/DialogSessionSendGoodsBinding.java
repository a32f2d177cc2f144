/*
 * Binds the dialog_session_send_goods layout, whose root LinearLayout holds an EditText, several
 * ImageViews, a GifImageView, an XRecyclerView, nested LinearLayouts, a RelativeLayout and
 * TextViews. Callers create it through inflate or bind; inflate only builds the tree and passes it
 * to bind, where each child is resolved once. Fourteen children are found by ID and checked for
 * null, while llyAll is taken straight from the root, so llyAll and getRoot return the same
 * object.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class DialogSessionSendGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  /**
   * A GifImageView from android-gif-drawable, which can play animated GIF drawables that a plain
   * ImageView would show as a still frame.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDown;

  /**
   * Not looked up by ID: bind assigns the root itself here, so any change to this view's layout
   * params or children affects the whole dialog.
   */
  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyInsertInput;

  @NonNull
  public final LinearLayout llySendGoods;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final XRecyclerView recycle;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtNoData;

  private DialogSessionSendGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull GifImageView imgNoData, @NonNull ImageView ivCancel, @NonNull ImageView ivDown,
      @NonNull LinearLayout llyAll, @NonNull LinearLayout llyInsertInput,
      @NonNull LinearLayout llySendGoods, @NonNull LinearLayout llySpinner,
      @NonNull XRecyclerView recycle, @NonNull RelativeLayout rlySearch,
      @NonNull EditText searchEt, @NonNull TextView tvSearch, @NonNull TextView tvSpinner,
      @NonNull TextView tvTitle, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.clear = clear;
    this.imgNoData = imgNoData;
    this.ivCancel = ivCancel;
    this.ivDown = ivDown;
    this.llyAll = llyAll;
    this.llyInsertInput = llyInsertInput;
    this.llySendGoods = llySendGoods;
    this.llySpinner = llySpinner;
    this.recycle = recycle;
    this.rlySearch = rlySearch;
    this.searchEt = searchEt;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.tvTitle = tvTitle;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionSendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionSendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; inflating detached first keeps the
    // parent's layout params either way.
    View root = inflater.inflate(R.layout.dialog_session_send_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionSendGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before findViewById, so a break leaves id naming the first absent view; if
    // rly_search were missing, clear through recycle would be found, the block would exit at
    // rly_search, and searchEt onward would not be searched.
    missingId: {
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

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

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      // Because the root is cast rather than found by ID, this entry can never be the one reported
      // missing; a root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.lly_insert_input;
      LinearLayout llyInsertInput = rootView.findViewById(id);
      if (llyInsertInput == null) {
        break missingId;
      }

      id = R.id.lly_send_goods;
      LinearLayout llySendGoods = rootView.findViewById(id);
      if (llySendGoods == null) {
        break missingId;
      }

      id = R.id.lly_spinner;
      LinearLayout llySpinner = rootView.findViewById(id);
      if (llySpinner == null) {
        break missingId;
      }

      id = R.id.recycle;
      XRecyclerView recycle = rootView.findViewById(id);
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

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast to LinearLayout repeats the one made for llyAll, which has already succeeded, so
      // it cannot fail here.
      return new DialogSessionSendGoodsBinding((LinearLayout) rootView, clear, imgNoData, ivCancel,
          ivDown, llyAll, llyInsertInput, llySendGoods, llySpinner, recycle, rlySearch, searchEt,
          tvSearch, tvSpinner, tvTitle, txtNoData);
    }
    // The resource name, in package:type/entry form, makes the exception point at the exact layout
    // child to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
