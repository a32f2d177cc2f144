/*
 * Exposes the views of layout_find_detail_part7 as final fields. Inflation goes through the two
 * inflate overloads into bind, and bind may also be called on an existing tree. It checks
 * rv_buyer, tv_buyer and tv_see_all before the private constructor runs, so the fields are always
 * filled together.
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

public final class LayoutFindDetailPart7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyPart7;

  @NonNull
  public final RecyclerView rvBuyer;

  @NonNull
  public final TextView tvBuyer;

  @NonNull
  public final TextView tvSeeAll;

  private LayoutFindDetailPart7Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart7, @NonNull RecyclerView rvBuyer, @NonNull TextView tvBuyer,
      @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.llyPart7 = llyPart7;
    this.rvBuyer = rvBuyer;
    this.tvBuyer = tvBuyer;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart7Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.layout_find_detail_part7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart7Binding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout throws ClassCastException even if
    // every child exists.
    LinearLayout llyPart7 = (LinearLayout) rootView;

    int id;
    // Each lookup records its ID in id before checking for null, so after a break the exception
    // names exactly the view that was absent.
    missingId: {
      id = R.id.rv_buyer;
      RecyclerView rvBuyer = (RecyclerView) rootView.findViewById(id);
      if (rvBuyer == null) {
        break missingId;
      }

      id = R.id.tv_buyer;
      TextView tvBuyer = (TextView) rootView.findViewById(id);
      if (tvBuyer == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new LayoutFindDetailPart7Binding((LinearLayout) rootView, llyPart7, rvBuyer, tvBuyer,
          tvSeeAll);
    }
    // Example: if rv_buyer exists but tv_buyer does not, id holds tv_buyer's ID here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
