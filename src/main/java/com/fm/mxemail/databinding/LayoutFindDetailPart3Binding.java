/*
 * Gives typed access to the views of the layout_find_detail_part3 layout. inflate builds the tree
 * and hands its root to bind. bind requires three children by id, throws on the first one missing,
 * and stores them with the root in final fields through the private constructor.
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

public final class LayoutFindDetailPart3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llyPart3;

  @NonNull
  public final RecyclerView rvBuyGoods;

  @NonNull
  public final TextView tvBuyGoods;

  @NonNull
  public final TextView tvSeeAll;

  private LayoutFindDetailPart3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart3, @NonNull RecyclerView rvBuyGoods,
      @NonNull TextView tvBuyGoods, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.llyPart3 = llyPart3;
    this.rvBuyGoods = rvBuyGoods;
    this.tvBuyGoods = tvBuyGoods;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_find_detail_part3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched, so there is no null check and a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout llyPart3 = (LinearLayout) rootView;

      id = R.id.rv_buy_goods;
      RecyclerView rvBuyGoods = (RecyclerView) rootView.findViewById(id);
      if (rvBuyGoods == null) {
        break missingId;
      }

      id = R.id.tv_buy_goods;
      TextView tvBuyGoods = (TextView) rootView.findViewById(id);
      if (tvBuyGoods == null) {
        break missingId;
      }

      // Part one and part four use this id too. The search stays inside this root, so only this
      // layout's view is found.
      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llyPart3.
      return new LayoutFindDetailPart3Binding((LinearLayout) rootView, llyPart3, rvBuyGoods,
          tvBuyGoods, tvSeeAll);
    }
    // If tv_buy_goods is missing, id holds R.id.tv_buy_goods and the message ends with
    // …:id/tv_buy_goods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
