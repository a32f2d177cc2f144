/*
 * Gives typed access to the views of the activity_repeat_config layout: three rows, each with a
 * container and an icon, plus a toolbar include and header, done and selected text views. inflate
 * creates the tree from the layout resource, optionally adds it to a parent, and passes it to
 * bind. bind looks up 13 ids in a fixed order, wraps the include in its own binding class, and
 * throws an exception naming the first id not found. getRoot exposes the RelativeLayout at the
 * top.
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

/**
 * Instances come only from bind, so a binding object never holds a partial set of views.
 */
public final class ActivityRepeatConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding for the included toolbar; its own views are reached through this field, not as
   * direct children here.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWebMail;

  /**
   * The lly fields are the container layouts for each row, and the iv fields are the icons inside
   * them; bind only requires that each one exists.
   */
  @NonNull
  public final LinearLayout llyMail;

  @NonNull
  public final LinearLayout llyPhone;

  @NonNull
  public final LinearLayout llySelect;

  @NonNull
  public final LinearLayout llyWebMail;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelected;

  private ActivityRepeatConfigBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivMail,
      @NonNull ImageView ivPhone, @NonNull ImageView ivWebMail, @NonNull LinearLayout llyMail,
      @NonNull LinearLayout llyPhone, @NonNull LinearLayout llySelect,
      @NonNull LinearLayout llyWebMail, @NonNull RelativeLayout title, @NonNull TextView tvDone,
      @NonNull TextView tvHeader, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivMail = ivMail;
    this.ivPhone = ivPhone;
    this.ivWebMail = ivWebMail;
    this.llyMail = llyMail;
    this.llyPhone = llyPhone;
    this.llySelect = llySelect;
    this.llyWebMail = llyWebMail;
    this.title = title;
    this.tvDone = tvDone;
    this.tvHeader = tvHeader;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params; passing false here keeps
    // the root detached until the explicit addView.
    View root = inflater.inflate(R.layout.activity_repeat_config, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatConfigBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Found as a plain View; a null result means the include tag or its id is absent from this
      // layout.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Created before the remaining lookups, so a later failure discards an already built toolbar
      // binding.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_mail;
      ImageView ivMail = rootView.findViewById(id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if iv_web_mail is absent, the lly lookups and
      // the others after it never run and the error names iv_web_mail.
      id = R.id.iv_web_mail;
      ImageView ivWebMail = rootView.findViewById(id);
      if (ivWebMail == null) {
        break missingId;
      }

      id = R.id.lly_mail;
      LinearLayout llyMail = rootView.findViewById(id);
      if (llyMail == null) {
        break missingId;
      }

      id = R.id.lly_phone;
      LinearLayout llyPhone = rootView.findViewById(id);
      if (llyPhone == null) {
        break missingId;
      }

      id = R.id.lly_select;
      LinearLayout llySelect = rootView.findViewById(id);
      if (llySelect == null) {
        break missingId;
      }

      id = R.id.lly_web_mail;
      LinearLayout llyWebMail = rootView.findViewById(id);
      if (llyWebMail == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the view passed to bind must be the layout's top
      // view, not a child of it.
      return new ActivityRepeatConfigBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          ivMail, ivPhone, ivWebMail, llyMail, llyPhone, llySelect, llyWebMail, title, tvDone,
          tvHeader, tvSelected);
    }
    // Converts the numeric id to its resource name so the exception text shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
