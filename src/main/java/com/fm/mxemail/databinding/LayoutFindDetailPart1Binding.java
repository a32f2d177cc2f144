/*
 * Holds typed references to the views of the layout_find_detail_part1 layout. inflate builds the
 * tree from that resource and hands the root to bind. bind looks up thirty-eight children by id in
 * a fixed order, throws on the first one that is absent, and passes all of them with the root to
 * the private constructor. The binding keeps no other state: each field is final and set once, so
 * callers can read any of them as soon as inflate or bind returns.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class LayoutFindDetailPart1Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the very object also stored in llyPart1.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyBuyCount;

  @NonNull
  public final LinearLayout llyBuyCountry;

  @NonNull
  public final LinearLayout llyBuyMoney;

  @NonNull
  public final LinearLayout llyBuyMsg;

  @NonNull
  public final LinearLayout llyExecutive;

  @NonNull
  public final LinearLayout llyMaskedLayer;

  /**
   * Not a child lookup. bind stores the root here, so this field and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayout llyPart1;

  @NonNull
  public final LinearLayout llyPart1BuySale;

  @NonNull
  public final LinearLayout llySaleCount;

  @NonNull
  public final LinearLayout llySaleCountry;

  @NonNull
  public final LinearLayout llySaleMoney;

  @NonNull
  public final LinearLayout llySaleMsg;

  /**
   * Plain references. This class sets no adapter or layout manager on either RecyclerView field.
   */
  @NonNull
  public final RecyclerView rvExecutive;

  @NonNull
  public final RecyclerView rvPic;

  /**
   * Every TextView field below is found by its own id anywhere under the root, not only among
   * direct children.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvBuyCountry;

  @NonNull
  public final TextView tvBuyMoney;

  @NonNull
  public final TextView tvBuyNumber;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvCompanyIntro;

  @NonNull
  public final TextView tvCompanyPhone;

  @NonNull
  public final TextView tvCompanyWeb;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvExecutive;

  @NonNull
  public final TextView tvLinkedInCount;

  @NonNull
  public final TextView tvMailBox;

  @NonNull
  public final TextView tvMailCount;

  @NonNull
  public final TextView tvPhoneCount;

  @NonNull
  public final TextView tvProductServices;

  @NonNull
  public final TextView tvSaleCount;

  @NonNull
  public final TextView tvSaleCountry;

  @NonNull
  public final TextView tvSaleMoney;

  @NonNull
  public final TextView tvSaleNumber;

  @NonNull
  public final TextView tvSaleTitle;

  /**
   * Found only under this root. The part-three and part-four layouts use the same R.id.tv_see_all,
   * which causes no clash because each binding searches its own tree.
   */
  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSicDes;

  @NonNull
  public final TextView tvSourceWeb;

  @NonNull
  public final TextView tvWorkerCount;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. The
   * parameter order must match the call at the end of bind. Many parameters share a type, so a
   * swap there would still compile but wire fields to the wrong views.
   */
  private LayoutFindDetailPart1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyBuyCount, @NonNull LinearLayout llyBuyCountry,
      @NonNull LinearLayout llyBuyMoney, @NonNull LinearLayout llyBuyMsg,
      @NonNull LinearLayout llyExecutive, @NonNull LinearLayout llyMaskedLayer,
      @NonNull LinearLayout llyPart1, @NonNull LinearLayout llyPart1BuySale,
      @NonNull LinearLayout llySaleCount, @NonNull LinearLayout llySaleCountry,
      @NonNull LinearLayout llySaleMoney, @NonNull LinearLayout llySaleMsg,
      @NonNull RecyclerView rvExecutive, @NonNull RecyclerView rvPic, @NonNull TextView tvAddress,
      @NonNull TextView tvBuyCount, @NonNull TextView tvBuyCountry, @NonNull TextView tvBuyMoney,
      @NonNull TextView tvBuyNumber, @NonNull TextView tvBuyTitle,
      @NonNull TextView tvCompanyIntro, @NonNull TextView tvCompanyPhone,
      @NonNull TextView tvCompanyWeb, @NonNull TextView tvDeep, @NonNull TextView tvExecutive,
      @NonNull TextView tvLinkedInCount, @NonNull TextView tvMailBox, @NonNull TextView tvMailCount,
      @NonNull TextView tvPhoneCount, @NonNull TextView tvProductServices,
      @NonNull TextView tvSaleCount, @NonNull TextView tvSaleCountry, @NonNull TextView tvSaleMoney,
      @NonNull TextView tvSaleNumber, @NonNull TextView tvSaleTitle, @NonNull TextView tvSeeAll,
      @NonNull TextView tvSicDes, @NonNull TextView tvSourceWeb, @NonNull TextView tvWorkerCount) {
    // Straight field assignment. Nothing is copied or re-checked here.
    this.rootView = rootView;
    this.llyBuyCount = llyBuyCount;
    this.llyBuyCountry = llyBuyCountry;
    this.llyBuyMoney = llyBuyMoney;
    this.llyBuyMsg = llyBuyMsg;
    this.llyExecutive = llyExecutive;
    this.llyMaskedLayer = llyMaskedLayer;
    this.llyPart1 = llyPart1;
    this.llyPart1BuySale = llyPart1BuySale;
    this.llySaleCount = llySaleCount;
    this.llySaleCountry = llySaleCountry;
    this.llySaleMoney = llySaleMoney;
    this.llySaleMsg = llySaleMsg;
    this.rvExecutive = rvExecutive;
    this.rvPic = rvPic;
    this.tvAddress = tvAddress;
    this.tvBuyCount = tvBuyCount;
    this.tvBuyCountry = tvBuyCountry;
    this.tvBuyMoney = tvBuyMoney;
    this.tvBuyNumber = tvBuyNumber;
    this.tvBuyTitle = tvBuyTitle;
    this.tvCompanyIntro = tvCompanyIntro;
    this.tvCompanyPhone = tvCompanyPhone;
    this.tvCompanyWeb = tvCompanyWeb;
    this.tvDeep = tvDeep;
    this.tvExecutive = tvExecutive;
    this.tvLinkedInCount = tvLinkedInCount;
    this.tvMailBox = tvMailBox;
    this.tvMailCount = tvMailCount;
    this.tvPhoneCount = tvPhoneCount;
    this.tvProductServices = tvProductServices;
    this.tvSaleCount = tvSaleCount;
    this.tvSaleCountry = tvSaleCountry;
    this.tvSaleMoney = tvSaleMoney;
    this.tvSaleNumber = tvSaleNumber;
    this.tvSaleTitle = tvSaleTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvSicDes = tvSicDes;
    this.tvSourceWeb = tvSourceWeb;
    this.tvWorkerCount = tvWorkerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast to LinearLayout in bind. ViewBinding callers pass this to
    // setContentView or add it to a container.
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only supplies layout params, and
    // the view is added below when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_find_detail_part1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same null checks as a view handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after any break it names the view that was
    // missing.
    int id;
    // A labelled block takes the place of a flag: each failed check breaks straight to the throw
    // after the block, and success returns from inside it.
    missingId: {
      id = R.id.lly_buy_count;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // this id belongs to a view that is not a LinearLayout.
      LinearLayout llyBuyCount = (LinearLayout) rootView.findViewById(id);
      if (llyBuyCount == null) {
        break missingId;
      }

      id = R.id.lly_buy_country;
      LinearLayout llyBuyCountry = (LinearLayout) rootView.findViewById(id);
      if (llyBuyCountry == null) {
        break missingId;
      }

      id = R.id.lly_buy_money;
      LinearLayout llyBuyMoney = (LinearLayout) rootView.findViewById(id);
      if (llyBuyMoney == null) {
        break missingId;
      }

      id = R.id.lly_buy_msg;
      LinearLayout llyBuyMsg = (LinearLayout) rootView.findViewById(id);
      if (llyBuyMsg == null) {
        break missingId;
      }

      id = R.id.lly_executive;
      LinearLayout llyExecutive = (LinearLayout) rootView.findViewById(id);
      if (llyExecutive == null) {
        break missingId;
      }

      id = R.id.lly_masked_layer;
      LinearLayout llyMaskedLayer = (LinearLayout) rootView.findViewById(id);
      if (llyMaskedLayer == null) {
        break missingId;
      }

      // The root is cast, not searched, so id is not updated and no null check is possible. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llyPart1 = (LinearLayout) rootView;

      // During the root cast above, id still held R.id.lly_masked_layer. That is harmless because
      // the cast step cannot break.
      id = R.id.lly_part1_buy_sale;
      LinearLayout llyPart1BuySale = (LinearLayout) rootView.findViewById(id);
      if (llyPart1BuySale == null) {
        break missingId;
      }

      id = R.id.lly_sale_count;
      LinearLayout llySaleCount = (LinearLayout) rootView.findViewById(id);
      if (llySaleCount == null) {
        break missingId;
      }

      id = R.id.lly_sale_country;
      LinearLayout llySaleCountry = (LinearLayout) rootView.findViewById(id);
      if (llySaleCountry == null) {
        break missingId;
      }

      id = R.id.lly_sale_money;
      LinearLayout llySaleMoney = (LinearLayout) rootView.findViewById(id);
      if (llySaleMoney == null) {
        break missingId;
      }

      id = R.id.lly_sale_msg;
      LinearLayout llySaleMsg = (LinearLayout) rootView.findViewById(id);
      if (llySaleMsg == null) {
        break missingId;
      }

      // A view under this id that is not a RecyclerView fails at the cast with ClassCastException,
      // before the null check runs.
      id = R.id.rv_executive;
      RecyclerView rvExecutive = (RecyclerView) rootView.findViewById(id);
      if (rvExecutive == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = (RecyclerView) rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      // The TextView lookups follow. The order they run in only decides which missing id is
      // reported when several are absent.
      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = (TextView) rootView.findViewById(id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_buy_country;
      TextView tvBuyCountry = (TextView) rootView.findViewById(id);
      if (tvBuyCountry == null) {
        break missingId;
      }

      id = R.id.tv_buy_money;
      TextView tvBuyMoney = (TextView) rootView.findViewById(id);
      if (tvBuyMoney == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView tvBuyNumber = (TextView) rootView.findViewById(id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = (TextView) rootView.findViewById(id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_intro;
      TextView tvCompanyIntro = (TextView) rootView.findViewById(id);
      if (tvCompanyIntro == null) {
        break missingId;
      }

      id = R.id.tv_company_phone;
      TextView tvCompanyPhone = (TextView) rootView.findViewById(id);
      if (tvCompanyPhone == null) {
        break missingId;
      }

      id = R.id.tv_company_web;
      TextView tvCompanyWeb = (TextView) rootView.findViewById(id);
      if (tvCompanyWeb == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = (TextView) rootView.findViewById(id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tv_executive;
      TextView tvExecutive = (TextView) rootView.findViewById(id);
      if (tvExecutive == null) {
        break missingId;
      }

      id = R.id.tv_linkedIn_count;
      TextView tvLinkedInCount = (TextView) rootView.findViewById(id);
      if (tvLinkedInCount == null) {
        break missingId;
      }

      id = R.id.tv_mail_box;
      TextView tvMailBox = (TextView) rootView.findViewById(id);
      if (tvMailBox == null) {
        break missingId;
      }

      id = R.id.tv_mail_count;
      TextView tvMailCount = (TextView) rootView.findViewById(id);
      if (tvMailCount == null) {
        break missingId;
      }

      id = R.id.tv_phone_count;
      TextView tvPhoneCount = (TextView) rootView.findViewById(id);
      if (tvPhoneCount == null) {
        break missingId;
      }

      id = R.id.tv_product_services;
      TextView tvProductServices = (TextView) rootView.findViewById(id);
      if (tvProductServices == null) {
        break missingId;
      }

      id = R.id.tv_sale_count;
      TextView tvSaleCount = (TextView) rootView.findViewById(id);
      if (tvSaleCount == null) {
        break missingId;
      }

      id = R.id.tv_sale_country;
      TextView tvSaleCountry = (TextView) rootView.findViewById(id);
      if (tvSaleCountry == null) {
        break missingId;
      }

      id = R.id.tv_sale_money;
      TextView tvSaleMoney = (TextView) rootView.findViewById(id);
      if (tvSaleMoney == null) {
        break missingId;
      }

      id = R.id.tv_sale_number;
      TextView tvSaleNumber = (TextView) rootView.findViewById(id);
      if (tvSaleNumber == null) {
        break missingId;
      }

      id = R.id.tv_sale_title;
      TextView tvSaleTitle = (TextView) rootView.findViewById(id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_sic_des;
      TextView tvSicDes = (TextView) rootView.findViewById(id);
      if (tvSicDes == null) {
        break missingId;
      }

      id = R.id.tv_source_web;
      TextView tvSourceWeb = (TextView) rootView.findViewById(id);
      if (tvSourceWeb == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all thirty-eight required children exist under
      // the root.
      id = R.id.tv_worker_count;
      TextView tvWorkerCount = (TextView) rootView.findViewById(id);
      if (tvWorkerCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llyPart1.
      return new LayoutFindDetailPart1Binding((LinearLayout) rootView, llyBuyCount, llyBuyCountry,
          llyBuyMoney, llyBuyMsg, llyExecutive, llyMaskedLayer, llyPart1, llyPart1BuySale,
          llySaleCount, llySaleCountry, llySaleMoney, llySaleMsg, rvExecutive, rvPic, tvAddress,
          tvBuyCount, tvBuyCountry, tvBuyMoney, tvBuyNumber, tvBuyTitle, tvCompanyIntro,
          tvCompanyPhone, tvCompanyWeb, tvDeep, tvExecutive, tvLinkedInCount, tvMailBox,
          tvMailCount, tvPhoneCount, tvProductServices, tvSaleCount, tvSaleCountry, tvSaleMoney,
          tvSaleNumber, tvSaleTitle, tvSeeAll, tvSicDes, tvSourceWeb, tvWorkerCount);
    }
    // For example, if tv_buy_money is absent, id still holds R.id.tv_buy_money and the message
    // ends with …:id/tv_buy_money.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a cast or lookup error, reports a layout that lacks a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
