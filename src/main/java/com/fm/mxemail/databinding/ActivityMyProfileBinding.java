/*
 * Provides typed access to a profile screen's layout, including a nested holder for an included
 * toolbar. bind finds each view by id in a fixed order and leaves the block at the first one that
 * is absent, then throws NullPointerException with that id's resource name. The included toolbar
 * is first located as a plain View and then handed to LayoutToolbarBinding.bind, whose result is
 * stored instead of the raw view. The root is exposed twice, through getRoot() and through main.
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

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the nested binding built from the included toolbar view, not the view itself; its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final LinearLayout llyMail;

  @NonNull
  public final LinearLayout llyName;

  @NonNull
  public final LinearLayout llyPhone;

  @NonNull
  public final LinearLayout llySecondMail;

  @NonNull
  public final LinearLayout llyUserName;

  /**
   * Same object as the root, since bind casts rootView directly rather than looking it up.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSecondMail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; only bind calls it, after every required view and the nested toolbar binding were
   * obtained.
   */
  private ActivityMyProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llyHeader, @NonNull LinearLayout llyMail, @NonNull LinearLayout llyName,
      @NonNull LinearLayout llyPhone, @NonNull LinearLayout llySecondMail,
      @NonNull LinearLayout llyUserName, @NonNull RelativeLayout main,
      @NonNull RelativeLayout title, @NonNull TextView tvMail, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSecondMail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivHeader = ivHeader;
    this.llyHeader = llyHeader;
    this.llyMail = llyMail;
    this.llyName = llyName;
    this.llyPhone = llyPhone;
    this.llySecondMail = llySecondMail;
    this.llyUserName = llyUserName;
    this.main = main;
    this.title = title;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSecondMail = tvSecondMail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; a true attachToParent with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    // Every lookup sets id first, so a break leaves id naming the absent view; for example, a
    // missing lly_phone leaves id equal to R.id.lly_phone.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View, because it is only handed to the nested binding below rather
      // than cast.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the remaining lookups; whatever
      // LayoutToolbarBinding.bind does on an incomplete toolbar happens before any later missing
      // view here could be reported.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = (LinearLayout) rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.lly_mail;
      LinearLayout llyMail = (LinearLayout) rootView.findViewById(id);
      if (llyMail == null) {
        break missingId;
      }

      id = R.id.lly_name;
      LinearLayout llyName = (LinearLayout) rootView.findViewById(id);
      if (llyName == null) {
        break missingId;
      }

      id = R.id.lly_phone;
      LinearLayout llyPhone = (LinearLayout) rootView.findViewById(id);
      if (llyPhone == null) {
        break missingId;
      }

      id = R.id.lly_second_mail;
      LinearLayout llySecondMail = (LinearLayout) rootView.findViewById(id);
      if (llySecondMail == null) {
        break missingId;
      }

      id = R.id.lly_user_name;
      LinearLayout llyUserName = (LinearLayout) rootView.findViewById(id);
      if (llyUserName == null) {
        break missingId;
      }

      // No id is set or checked for this step; id still holds R.id.lly_user_name, but no break can
      // happen here, so the missing-view report is unaffected.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = (TextView) rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_second_mail;
      TextView tvSecondMail = (TextView) rootView.findViewById(id);
      if (tvSecondMail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 15 id lookups succeeded; the root is cast again here, so both it and
      // main point to the same RelativeLayout.
      return new ActivityMyProfileBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          ivHeader, llyHeader, llyMail, llyName, llyPhone, llySecondMail, llyUserName, main, title,
          tvMail, tvName, tvPhone, tvSecondMail, tvUserName);
    }
    // Reports only the first absent id in lookup order, using its full resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
