/*
 * Binds the dialog_session_send_quotation layout: a LinearLayout root holding an EditText, a
 * RadioGroup with three RadioButton fields, several LinearLayout sections, an XRecyclerView list,
 * a GifImageView and TextViews. inflate builds the tree and passes it to bind; bind looks up
 * seventeen children by ID in a fixed order, stopping at the first missing one. llyAll is not
 * found by ID but is the root itself, so it and getRoot refer to one object.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class DialogSessionSendQuotationBinding implements ViewBinding {
  /**
   * Holds the same object as llyAll; both come from casting the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyAnnex;

  @NonNull
  public final LinearLayout llyPreview;

  @NonNull
  public final LinearLayout llySendGoods;

  @NonNull
  public final LinearLayout llyTemplate;

  @NonNull
  public final LinearLayout llyTool;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton rbItem1;

  @NonNull
  public final RadioButton rbItem2;

  @NonNull
  public final RadioButton rbItem3;

  @NonNull
  public final XRecyclerView recycle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTemplateTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtNoData;

  private DialogSessionSendQuotationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName, @NonNull GifImageView imgNoData, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyAll, @NonNull LinearLayout llyAnnex, @NonNull LinearLayout llyPreview,
      @NonNull LinearLayout llySendGoods, @NonNull LinearLayout llyTemplate,
      @NonNull LinearLayout llyTool, @NonNull RadioGroup radio, @NonNull RadioButton rbItem1,
      @NonNull RadioButton rbItem2, @NonNull RadioButton rbItem3, @NonNull XRecyclerView recycle,
      @NonNull TextView tvBack, @NonNull TextView tvTemplateTip, @NonNull TextView tvTitle,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgNoData = imgNoData;
    this.ivCancel = ivCancel;
    this.llyAll = llyAll;
    this.llyAnnex = llyAnnex;
    this.llyPreview = llyPreview;
    this.llySendGoods = llySendGoods;
    this.llyTemplate = llyTemplate;
    this.llyTool = llyTool;
    this.radio = radio;
    this.rbItem1 = rbItem1;
    this.rbItem2 = rbItem2;
    this.rbItem3 = rbItem3;
    this.recycle = recycle;
    this.tvBack = tvBack;
    this.tvTemplateTip = tvTemplateTip;
    this.tvTitle = tvTitle;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionSendQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionSendQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the parent's layout params; attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_session_send_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionSendQuotationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so on a break the exception names the first absent child;
    // with rb_item2 missing, et_name through rb_item1 would be found and rb_item3 onward never
    // searched.
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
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

      // The root is cast instead of searched; if it is not a LinearLayout, ClassCastException is
      // thrown here, before lly_annex and the later lookups.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.lly_annex;
      LinearLayout llyAnnex = rootView.findViewById(id);
      if (llyAnnex == null) {
        break missingId;
      }

      id = R.id.lly_preview;
      LinearLayout llyPreview = rootView.findViewById(id);
      if (llyPreview == null) {
        break missingId;
      }

      id = R.id.lly_send_goods;
      LinearLayout llySendGoods = rootView.findViewById(id);
      if (llySendGoods == null) {
        break missingId;
      }

      id = R.id.lly_template;
      LinearLayout llyTemplate = rootView.findViewById(id);
      if (llyTemplate == null) {
        break missingId;
      }

      id = R.id.lly_tool;
      LinearLayout llyTool = rootView.findViewById(id);
      if (llyTool == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.rb_item1;
      RadioButton rbItem1 = rootView.findViewById(id);
      if (rbItem1 == null) {
        break missingId;
      }

      id = R.id.rb_item2;
      RadioButton rbItem2 = rootView.findViewById(id);
      if (rbItem2 == null) {
        break missingId;
      }

      id = R.id.rb_item3;
      RadioButton rbItem3 = rootView.findViewById(id);
      if (rbItem3 == null) {
        break missingId;
      }

      id = R.id.recycle;
      XRecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_template_tip;
      TextView tvTemplateTip = rootView.findViewById(id);
      if (tvTemplateTip == null) {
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

      // Every lookup above succeeded, so all nineteen constructor arguments are non-null and match
      // the @NonNull fields.
      return new DialogSessionSendQuotationBinding((LinearLayout) rootView, etName, imgNoData,
          ivCancel, llyAll, llyAnnex, llyPreview, llySendGoods, llyTemplate, llyTool, radio,
          rbItem1, rbItem2, rbItem3, recycle, tvBack, tvTemplateTip, tvTitle, txtNoData);
    }
    // Only reachable by a break; the resource name in package:type/entry form identifies the view
    // to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
