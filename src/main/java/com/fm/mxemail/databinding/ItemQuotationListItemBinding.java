/*
 * Binds the LinearLayout from item_quotation_list_item to sixteen child views. These are two
 * ImageViews, nine TextViews, two RecyclerViews, one LinearLayout, one RelativeLayout and one
 * SelectableTextView. Either inflate overload creates the tree and passes it to bind, and bind can
 * also wrap an existing tree whose root is a LinearLayout. bind checks each id in turn and builds
 * the binding only when all sixteen are found. Otherwise it throws with the name of the first
 * missing id, so no field of a returned binding is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.selecttext.SelectableTextView;

public final class ItemQuotationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annex;

  @NonNull
  public final TextView currency;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyInfo;

  /**
   * Bound as SelectableTextView, so the view with this id must be that class or a subclass. A
   * plain TextView would fail the cast inside bind.
   */
  @NonNull
  public final SelectableTextView name;

  @NonNull
  public final TextView payment;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlySpecial;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView trading;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustomType;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root plus one argument per child. Only bind calls it, and only after every lookup
   * succeeded.
   */
  private ItemQuotationListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView annex,
      @NonNull TextView currency, @NonNull RecyclerView flow, @NonNull RecyclerView list,
      @NonNull LinearLayout llyInfo, @NonNull SelectableTextView name, @NonNull TextView payment,
      @NonNull TextView price, @NonNull RelativeLayout rlySpecial, @NonNull ImageView star,
      @NonNull TextView trading, @NonNull TextView tvCustom, @NonNull TextView tvCustomType,
      @NonNull TextView tvInfo, @NonNull TextView tvRealName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.annex = annex;
    this.currency = currency;
    this.flow = flow;
    this.list = list;
    this.llyInfo = llyInfo;
    this.name = name;
    this.payment = payment;
    this.price = price;
    this.rlySpecial = rlySpecial;
    this.star = star;
    this.trading = trading;
    this.tvCustom = tvCustom;
    this.tvCustomType = tvCustomType;
    this.tvInfo = tvInfo;
    this.tvRealName = tvRealName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same view bind received, so binding a view twice gives two bindings that
    // share every child view.
    return rootView;
  }

  @NonNull
  public static ItemQuotationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null. The layout's own root is returned,
    // unattached, to be bound.
    View root = inflater.inflate(R.layout.item_quotation_list_item, parent, false);
    if (attachToParent) {
      // Attaching is a separate step so that bind always receives the inflated root, never the
      // parent. This needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The sixteen lookups below stop at the first null. The one that failed decides which id is
    // reported, and later lookups are skipped.
    missingId: {
      id = R.id.annex;
      ImageView annex = rootView.findViewById(id);
      if (annex == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_info;
      LinearLayout llyInfo = rootView.findViewById(id);
      if (llyInfo == null) {
        break missingId;
      }

      id = R.id.name;
      // A view found with this id but of another class throws ClassCastException here rather than
      // taking the missing-view path.
      SelectableTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = rootView.findViewById(id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rly_special;
      RelativeLayout rlySpecial = rootView.findViewById(id);
      if (rlySpecial == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.trading;
      TextView trading = rootView.findViewById(id);
      if (trading == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_custom_type;
      TextView tvCustomType = rootView.findViewById(id);
      if (tvCustomType == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The root cast to LinearLayout is the last check, and it
      // throws ClassCastException for any other root type.
      return new ItemQuotationListItemBinding((LinearLayout) rootView, annex, currency, flow, list,
          llyInfo, name, payment, price, rlySpecial, star, trading, tvCustom, tvCustomType, tvInfo,
          tvRealName, tvTime);
    }
    // id holds the failed lookup's id. For example, if only tv_time is absent, the first fifteen
    // checks pass and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
