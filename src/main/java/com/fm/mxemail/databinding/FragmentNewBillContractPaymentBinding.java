/*
 * Binds the fragment_new_bill_contract_payment layout, a LinearLayout root holding a GIF image, a
 * totals row with two price text views, a RecyclerView and a text view. The inflate overloads
 * build the tree from the layout and then call bind. bind searches each required id once, in a set
 * order, and stops at the first missing id with an exception naming it. Once constructed, the
 * binding just holds final references, set once in the constructor.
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

import pl.droidsonroids.gif.GifImageView;

public final class FragmentNewBillContractPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout for this field, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LinearLayout llyTotal;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvPriceReceived;

  @NonNull
  public final TextView txtNoData;

  private FragmentNewBillContractPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull LinearLayout llyTotal,
      @NonNull RecyclerView recycler, @NonNull TextView tvPriceAll,
      @NonNull TextView tvPriceReceived, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llyTotal = llyTotal;
    this.recycler = recycler;
    this.tvPriceAll = tvPriceAll;
    this.tvPriceReceived = tvPriceReceived;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBillContractPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBillContractPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below with addView, so the inflater always returns this layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_new_bill_contract_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBillContractPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Six ids are tried in order, from imgNoData through txtNoData. Setting id first means a
    // missing tv_price_received, for example, leaves id as R.id.tv_price_received and skips the
    // txtNoData search.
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
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_price_all;
      TextView tvPriceAll = rootView.findViewById(id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tv_price_received;
      TextView tvPriceReceived = rootView.findViewById(id);
      if (tvPriceReceived == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Every argument was checked for null above, so the object is only created from a layout
      // that contains all six children.
      return new FragmentNewBillContractPaymentBinding((LinearLayout) rootView, imgNoData, llyTotal,
          recycler, tvPriceAll, tvPriceReceived, txtNoData);
    }
    // Only the break path reaches this. getResourceName names the failing id, and the
    // NullPointerException carries that name for debugging.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
