/*
 * Gives typed access to 37 views of the activity_login layout, so callers read final fields
 * instead of searching the view tree each time. Both inflate overloads end in bind. bind finds
 * each view by id in a fixed order and passes them, with the root, to the private constructor, so
 * an instance only exists when every lookup succeeded. The first id that matches no view stops the
 * lookups and is reported by its resource name in a NullPointerException. getRoot returns the root
 * LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Final and built only through the static factories, so every field is set once and none of them
 * is null after construction.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each declared type must match the view class in the layout; findViewById is generic, so a
   * mismatch shows up as a ClassCastException inside bind, not at compile time.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView btCommonChannel;

  @NonNull
  public final TextView btSpecialChannel;

  @NonNull
  public final CheckBox checkCN;

  @NonNull
  public final CheckBox checkEN;

  @NonNull
  public final CheckBox checkNotice;

  @NonNull
  public final CheckBox close;

  @NonNull
  public final EditText company;

  @NonNull
  public final ImageView companyClear;

  @NonNull
  public final ImageView imBottom;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivDingLogin;

  @NonNull
  public final LinearLayout layoutCN;

  @NonNull
  public final LinearLayout layoutEN;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout llyLanguageChange;

  @NonNull
  public final LinearLayout llyThirdLogin;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView longNotice;

  @NonNull
  public final ImageView longin;

  @NonNull
  public final ImageView name;

  @NonNull
  public final ImageView nameClear;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView pw;

  @NonNull
  public final ImageView pwClear;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final RelativeLayout reCompany;

  @NonNull
  public final LinearLayout reLanguage;

  /**
   * The only androidx widget type among these fields; the others are android.widget classes or
   * plain View.
   */
  @NonNull
  public final CardView reLogin;

  @NonNull
  public final RelativeLayout rePassword;

  @NonNull
  public final RelativeLayout rePhone;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLgin;

  @NonNull
  public final TextView tvLoginThirdParty;

  @NonNull
  public final TextView tvNoneMate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only caller; it stores the arguments without checks because bind has
   * already rejected every null lookup. The argument order in bind must match this parameter list
   * exactly: several neighbours share a type, so swapping checkCN and checkEN would still compile
   * but bind each box to the other's field.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout body,
      @NonNull TextView btCommonChannel, @NonNull TextView btSpecialChannel,
      @NonNull CheckBox checkCN, @NonNull CheckBox checkEN, @NonNull CheckBox checkNotice,
      @NonNull CheckBox close, @NonNull EditText company, @NonNull ImageView companyClear,
      @NonNull ImageView imBottom, @NonNull ImageView ivCompany, @NonNull ImageView ivDingLogin,
      @NonNull LinearLayout layoutCN, @NonNull LinearLayout layoutEN,
      @NonNull LinearLayout layoutNotice, @NonNull LinearLayout llyLanguageChange,
      @NonNull LinearLayout llyThirdLogin, @NonNull LinearLayout llyTitle, @NonNull ImageView logo,
      @NonNull TextView longNotice, @NonNull ImageView longin, @NonNull ImageView name,
      @NonNull ImageView nameClear, @NonNull EditText phone, @NonNull ImageView pw,
      @NonNull ImageView pwClear, @NonNull EditText pwd, @NonNull RelativeLayout reCompany,
      @NonNull LinearLayout reLanguage, @NonNull CardView reLogin,
      @NonNull RelativeLayout rePassword, @NonNull RelativeLayout rePhone,
      @NonNull TextView tvLanguage, @NonNull TextView tvLgin, @NonNull TextView tvLoginThirdParty,
      @NonNull TextView tvNoneMate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.body = body;
    this.btCommonChannel = btCommonChannel;
    this.btSpecialChannel = btSpecialChannel;
    this.checkCN = checkCN;
    this.checkEN = checkEN;
    this.checkNotice = checkNotice;
    this.close = close;
    this.company = company;
    this.companyClear = companyClear;
    this.imBottom = imBottom;
    this.ivCompany = ivCompany;
    this.ivDingLogin = ivDingLogin;
    this.layoutCN = layoutCN;
    this.layoutEN = layoutEN;
    this.layoutNotice = layoutNotice;
    this.llyLanguageChange = llyLanguageChange;
    this.llyThirdLogin = llyThirdLogin;
    this.llyTitle = llyTitle;
    this.logo = logo;
    this.longNotice = longNotice;
    this.longin = longin;
    this.name = name;
    this.nameClear = nameClear;
    this.phone = phone;
    this.pw = pw;
    this.pwClear = pwClear;
    this.pwd = pwd;
    this.reCompany = reCompany;
    this.reLanguage = reLanguage;
    this.reLogin = reLogin;
    this.rePassword = rePassword;
    this.rePhone = rePhone;
    this.tvLanguage = tvLanguage;
    this.tvLgin = tvLgin;
    this.tvLoginThirdParty = tvLoginThirdParty;
    this.tvNoneMate = tvNoneMate;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root object that bind received, with no copy and no new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container and the view comes back detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach (third argument false), so it returns the layout root
    // itself; with true it would return the parent instead. Passing the parent still lets the
    // root's layout parameters be generated for that container.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent makes addView throw a
    // NullPointerException, so callers that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated; rootView.findViewById checks the root and all of
   * its descendants.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    // Every path inside this block either returns an instance or breaks out, so the statements
    // after the block run only when a lookup failed.
    missingId: {
      // Lookups run in field order and stop at the first miss; if body and logo were both absent,
      // only body's name would be reported.
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bt_common_channel;
      TextView btCommonChannel = rootView.findViewById(id);
      if (btCommonChannel == null) {
        break missingId;
      }

      id = R.id.bt_special_channel;
      TextView btSpecialChannel = rootView.findViewById(id);
      if (btSpecialChannel == null) {
        break missingId;
      }

      id = R.id.checkCN;
      CheckBox checkCN = rootView.findViewById(id);
      if (checkCN == null) {
        break missingId;
      }

      id = R.id.checkEN;
      CheckBox checkEN = rootView.findViewById(id);
      if (checkEN == null) {
        break missingId;
      }

      id = R.id.checkNotice;
      CheckBox checkNotice = rootView.findViewById(id);
      if (checkNotice == null) {
        break missingId;
      }

      id = R.id.close;
      CheckBox close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_clear;
      ImageView companyClear = rootView.findViewById(id);
      if (companyClear == null) {
        break missingId;
      }

      id = R.id.im_bottom;
      ImageView imBottom = rootView.findViewById(id);
      if (imBottom == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_ding_login;
      ImageView ivDingLogin = rootView.findViewById(id);
      if (ivDingLogin == null) {
        break missingId;
      }

      id = R.id.layoutCN;
      LinearLayout layoutCN = rootView.findViewById(id);
      if (layoutCN == null) {
        break missingId;
      }

      id = R.id.layoutEN;
      LinearLayout layoutEN = rootView.findViewById(id);
      if (layoutEN == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      LinearLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.lly_language_change;
      LinearLayout llyLanguageChange = rootView.findViewById(id);
      if (llyLanguageChange == null) {
        break missingId;
      }

      id = R.id.lly_third_login;
      LinearLayout llyThirdLogin = rootView.findViewById(id);
      if (llyThirdLogin == null) {
        break missingId;
      }

      id = R.id.lly_title;
      LinearLayout llyTitle = rootView.findViewById(id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.long_notice;
      TextView longNotice = rootView.findViewById(id);
      if (longNotice == null) {
        break missingId;
      }

      id = R.id.longin;
      ImageView longin = rootView.findViewById(id);
      if (longin == null) {
        break missingId;
      }

      id = R.id.name;
      ImageView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_clear;
      ImageView nameClear = rootView.findViewById(id);
      if (nameClear == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pw;
      ImageView pw = rootView.findViewById(id);
      if (pw == null) {
        break missingId;
      }

      id = R.id.pw_clear;
      ImageView pwClear = rootView.findViewById(id);
      if (pwClear == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.re_company;
      RelativeLayout reCompany = rootView.findViewById(id);
      if (reCompany == null) {
        break missingId;
      }

      id = R.id.re_language;
      LinearLayout reLanguage = rootView.findViewById(id);
      if (reLanguage == null) {
        break missingId;
      }

      id = R.id.re_login;
      CardView reLogin = rootView.findViewById(id);
      if (reLogin == null) {
        break missingId;
      }

      id = R.id.re_password;
      RelativeLayout rePassword = rootView.findViewById(id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.re_phone;
      RelativeLayout rePhone = rootView.findViewById(id);
      if (rePhone == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_lgin;
      TextView tvLgin = rootView.findViewById(id);
      if (tvLgin == null) {
        break missingId;
      }

      id = R.id.tv_login_third_party;
      TextView tvLoginThirdParty = rootView.findViewById(id);
      if (tvLoginThirdParty == null) {
        break missingId;
      }

      id = R.id.tv_none_mate;
      TextView tvNoneMate = rootView.findViewById(id);
      if (tvNoneMate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException here, and only after all 37 lookups have succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, body, btCommonChannel,
          btSpecialChannel, checkCN, checkEN, checkNotice, close, company, companyClear, imBottom,
          ivCompany, ivDingLogin, layoutCN, layoutEN, layoutNotice, llyLanguageChange,
          llyThirdLogin, llyTitle, logo, longNotice, longin, name, nameClear, phone, pw, pwClear,
          pwd, reCompany, reLanguage, reLogin, rePassword, rePhone, tvLanguage, tvLgin,
          tvLoginThirdParty, tvNoneMate, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's @NonNull result holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
