/*
 * Holds typed references to the fourteen views of the notice_dialog layout under a LinearLayout
 * root. These are five TextViews, two LinearLayouts, two CheckBoxes, an EditText, three
 * RelativeLayouts and an ImageView. The inflate overloads create the tree and pass it to bind,
 * which can also be given a root inflated elsewhere. bind resolves every id in declaration order
 * and constructs the holder only after all fourteen are found, so a caller never receives a partly
 * filled binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class NoticeDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, narrowing the View return type declared by
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout check1;

  @NonNull
  public final LinearLayout check2;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final EditText notice;

  @NonNull
  public final RelativeLayout reBiaoji;

  @NonNull
  public final RelativeLayout reTime;

  @NonNull
  public final TextView sure;

  /**
   * Typed as ImageView, so the view the layout declares under tv_detail must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvDetail;

  @NonNull
  public final TextView tvReceice;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the fields are final and never reassigned.
   */
  private NoticeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView cancle, @NonNull LinearLayout check1, @NonNull LinearLayout check2,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull RelativeLayout layoutCheck,
      @NonNull EditText notice, @NonNull RelativeLayout reBiaoji, @NonNull RelativeLayout reTime,
      @NonNull TextView sure, @NonNull ImageView tvDetail, @NonNull TextView tvReceice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.cancle = cancle;
    this.check1 = check1;
    this.check2 = check2;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.layoutCheck = layoutCheck;
    this.notice = notice;
    this.reBiaoji = reBiaoji;
    this.reTime = reTime;
    this.sure = sure;
    this.tvDetail = tvDetail;
    this.tvReceice = tvReceice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent while
    // still taking layout params from the parent. Attachment then happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both check1 and notice are missing, the exception reports
    // check1.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.check1;
      LinearLayout check1 = rootView.findViewById(id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      LinearLayout check2 = rootView.findViewById(id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      RelativeLayout layoutCheck = rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.notice;
      // findViewById casts to the variable's type. A view under notice that exists but is not an
      // EditText throws ClassCastException instead of taking the missing-id path.
      EditText notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.re_biaoji;
      RelativeLayout reBiaoji = rootView.findViewById(id);
      if (reBiaoji == null) {
        break missingId;
      }

      id = R.id.re_time;
      RelativeLayout reTime = rootView.findViewById(id);
      if (reTime == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      ImageView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_receice;
      TextView tvReceice = rootView.findViewById(id);
      if (tvReceice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fourteen lookups have succeeded.
      return new NoticeDialogBinding((LinearLayout) rootView, alertTitle, cancle, check1, check2,
          checkBox1, checkBox2, layoutCheck, notice, reBiaoji, reTime, sure, tvDetail, tvReceice,
          tvTime);
    }
    // getResourceName turns the integer id into its package:id/name form; for a missing tv_time,
    // the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
