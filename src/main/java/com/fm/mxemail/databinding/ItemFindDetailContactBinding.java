/*
 * Holds typed references to the thirteen child views of the item_find_detail_contact layout, whose
 * root is a LinearLayout. inflate turns the layout resource into a view tree, adds it to a parent
 * only when asked, and passes the tree's root to bind. bind resolves every child in a fixed order,
 * from iv_icon1 through view_line, and builds the holder only when all were found. Otherwise, the
 * value left in id after the failed lookup is turned into a resource name and thrown as a
 * NullPointerException.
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

public final class ItemFindDetailContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIconMore;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * Found as LinearLayout containers; what they hold is set by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llyContent3;

  @NonNull
  public final LinearLayout llyContent4;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMailState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed only as View because bind looks it up without requiring a subclass.
   */
  @NonNull
  public final View viewLine;

  private ItemFindDetailContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIconMore, @NonNull ImageView ivPic,
      @NonNull ImageView ivWhatsapp, @NonNull LinearLayout llyContent3,
      @NonNull LinearLayout llyContent4, @NonNull TextView tvContent, @NonNull TextView tvEmail,
      @NonNull TextView tvMailState, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIconMore = ivIconMore;
    this.ivPic = ivPic;
    this.ivWhatsapp = ivWhatsapp;
    this.llyContent3 = llyContent3;
    this.llyContent4 = llyContent4;
    this.tvContent = tvContent;
    this.tvEmail = tvEmail;
    this.tvMailState = tvMailState;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape layout params without attaching, so root stays the
    // item view that bind expects.
    View root = inflater.inflate(R.layout.item_find_detail_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDetailContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_more;
      ImageView ivIconMore = rootView.findViewById(id);
      if (ivIconMore == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = rootView.findViewById(id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      // A missing lly_content3 is reported only when the five image lookups before it succeeded.
      id = R.id.lly_content3;
      LinearLayout llyContent3 = rootView.findViewById(id);
      if (llyContent3 == null) {
        break missingId;
      }

      id = R.id.lly_content4;
      LinearLayout llyContent4 = rootView.findViewById(id);
      if (llyContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_mail_state;
      TextView tvMailState = rootView.findViewById(id);
      if (tvMailState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFindDetailContactBinding((LinearLayout) rootView, ivIcon1, ivIcon2, ivIconMore,
          ivPic, ivWhatsapp, llyContent3, llyContent4, tvContent, tvEmail, tvMailState, tvName,
          tvPhone, viewLine);
    }
    // For example, with tv_phone absent, eleven lookups pass, id holds R.id.tv_phone, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
