/*
 * Binds the dialog_bill_good_select layout: a LinearLayout root holding a count EditText, close
 * and picture images, two inner LinearLayouts, a RecyclerView and eight text views. inflate
 * creates the tree and passes its root to bind. bind finds fourteen children by id, reuses the
 * root as llyAll, and hands all fifteen views with the root to the private constructor. A failed
 * lookup stops bind at once and throws a NullPointerException naming that id, so a binding exists
 * only when the layout has every one of them.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogBillGoodSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPic;

  /**
   * Same object as rootView; bind sets it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyType1;

  @NonNull
  public final LinearLayout llyType2;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpec1;

  @NonNull
  public final TextView tvSpec2;

  @NonNull
  public final TextView tvSpec3;

  /**
   * Private, so instances come only from bind. It stores each argument as given without checks,
   * relying on bind having found every view.
   */
  private DialogBillGoodSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull ImageView ivCancel, @NonNull ImageView ivPic, @NonNull LinearLayout llyAll,
      @NonNull LinearLayout llyType1, @NonNull LinearLayout llyType2,
      @NonNull RecyclerView recycle, @NonNull TextView tvAdd, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvPrice1, @NonNull TextView tvSize,
      @NonNull TextView tvSpec1, @NonNull TextView tvSpec2, @NonNull TextView tvSpec3) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivCancel = ivCancel;
    this.ivPic = ivPic;
    this.llyAll = llyAll;
    this.llyType1 = llyType1;
    this.llyType2 = llyType2;
    this.recycle = recycle;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPrice1 = tvPrice1;
    this.tvSize = tvSize;
    this.tvSpec1 = tvSpec1;
    this.tvSpec2 = tvSpec2;
    this.tvSpec3 = tvSpec3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillGoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than parent, so bind
    // can cast it to LinearLayout. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_bill_good_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillGoodSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so the first null decides the
    // reported id. For example, if et_count exists but iv_pic does not, id ends as R.id.iv_pic,
    // and iv_cancel has already been confirmed present.
    missingId: {
      id = R.id.et_count;
      EditText etCount = (EditText) rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // The root layout itself is bound as llyAll.
      LinearLayout llyAll = (LinearLayout) rootView;

      // llyAll needs no null check because it is the root itself, which bind already received as
      // non-null.
      id = R.id.lly_type1;
      LinearLayout llyType1 = (LinearLayout) rootView.findViewById(id);
      if (llyType1 == null) {
        break missingId;
      }

      id = R.id.lly_type2;
      LinearLayout llyType2 = (LinearLayout) rootView.findViewById(id);
      if (llyType2 == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = (RecyclerView) rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = (TextView) rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_spec1;
      TextView tvSpec1 = (TextView) rootView.findViewById(id);
      if (tvSpec1 == null) {
        break missingId;
      }

      id = R.id.tv_spec2;
      TextView tvSpec2 = (TextView) rootView.findViewById(id);
      if (tvSpec2 == null) {
        break missingId;
      }

      id = R.id.tv_spec3;
      TextView tvSpec3 = (TextView) rootView.findViewById(id);
      if (tvSpec3 == null) {
        break missingId;
      }

      // The root is cast here a second time. Both casts refer to the same object, so rootView and
      // llyAll are identical.
      return new DialogBillGoodSelectBinding((LinearLayout) rootView, etCount, ivCancel, ivPic,
          llyAll, llyType1, llyType2, recycle, tvAdd, tvCount, tvName, tvPrice1, tvSize, tvSpec1,
          tvSpec2, tvSpec3);
    }
    // This runs only after a break. The message joins the fixed prefix with the missing id's name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
