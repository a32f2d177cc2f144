/*
 * Binds layout_find_detail_part6 to typed fields. The inflate overloads create the view tree and
 * delegate to bind. bind casts the root, resolves three children in a fixed order and constructs
 * the instance only when all are found, so every field is non-null once an instance exists.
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

public final class LayoutFindDetailPart6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyPart6;

  @NonNull
  public final RecyclerView rvSaleGoods;

  @NonNull
  public final TextView tvSaleGoods;

  @NonNull
  public final TextView tvSeeAll;

  private LayoutFindDetailPart6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart6, @NonNull RecyclerView rvSaleGoods,
      @NonNull TextView tvSaleGoods, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.llyPart6 = llyPart6;
    this.rvSaleGoods = rvSaleGoods;
    this.tvSaleGoods = tvSaleGoods;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout parameters from a container and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_find_detail_part6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart6Binding bind(@NonNull View rootView) {
    // The root is stored both as llyPart6 and as rootView. Any root that is not a LinearLayout
    // fails this cast first.
    LinearLayout llyPart6 = (LinearLayout) rootView;

    int id;
    // A failed lookup breaks out with id still set to that view, so the first missing one of
    // rv_sale_goods, tv_sale_goods and tv_see_all is the one reported.
    missingId: {
      id = R.id.rv_sale_goods;
      RecyclerView rvSaleGoods = (RecyclerView) rootView.findViewById(id);
      if (rvSaleGoods == null) {
        break missingId;
      }

      id = R.id.tv_sale_goods;
      TextView tvSaleGoods = (TextView) rootView.findViewById(id);
      if (tvSaleGoods == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new LayoutFindDetailPart6Binding((LinearLayout) rootView, llyPart6, rvSaleGoods,
          tvSaleGoods, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
