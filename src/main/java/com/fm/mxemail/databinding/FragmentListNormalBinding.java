/*
 * Binds the fragment_list_normal layout, a LinearLayout root holding a GIF image, a totals row
 * with two text views, an XRecyclerView and a text view. Callers inflate through either overload,
 * or call bind on a view they already have. bind resolves every child by id in a fixed order and
 * fails fast on the first one absent. The finished object only holds references, and all fields
 * are set once in the private constructor.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentListNormalBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to LinearLayout. getRoot hands it back, so a
   * caller adding it to a container uses this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LinearLayout llyTotal;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView txtNoData;

  private FragmentListNormalBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull LinearLayout llyTotal,
      @NonNull XRecyclerView recycler, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llyTotal = llyTotal;
    this.recycler = recycler;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result must be placed into a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate: attaching is done by the explicit addView below, so the view
    // inflate returns is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNormalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order imgNoData, lly_total, recycler, tv_num, tv_price, txtNoData. If,
    // say, tv_num is absent, the break happens with id holding R.id.tv_num, and tv_price and
    // txtNoData are never searched.
    missingId: {
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.lly_total;
      LinearLayout llyTotal = rootView.findViewById(id);
      if (llyTotal == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Built only when all six lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new FragmentListNormalBinding((LinearLayout) rootView, imgNoData, llyTotal, recycler,
          tvNum, tvPrice, txtNoData);
    }
    // Turns the id left by the break into its resource name and throws, so a layout missing a
    // required child fails right here rather than at first use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
