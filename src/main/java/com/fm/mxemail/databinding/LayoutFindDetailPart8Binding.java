/*
 * Collects the views of layout_find_detail_part8 into one object. The inflate overloads produce
 * the view tree and hand it to bind. bind searches rv_sale_record, tv_record and tv_see_all in
 * that order and builds the instance only after all three are found; otherwise it throws, naming
 * the first missing ID.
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

public final class LayoutFindDetailPart8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyPart8;

  @NonNull
  public final RecyclerView rvSaleRecord;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSeeAll;

  private LayoutFindDetailPart8Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart8, @NonNull RecyclerView rvSaleRecord,
      @NonNull TextView tvRecord, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.llyPart8 = llyPart8;
    this.rvSaleRecord = rvSaleRecord;
    this.tvRecord = tvRecord;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart8Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent supplies layout parameters and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_find_detail_part8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart8Binding bind(@NonNull View rootView) {
    // llyPart8 and rootView end up as the same LinearLayout; a root of another type fails here.
    LinearLayout llyPart8 = (LinearLayout) rootView;

    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view.
    missingId: {
      id = R.id.rv_sale_record;
      RecyclerView rvSaleRecord = (RecyclerView) rootView.findViewById(id);
      if (rvSaleRecord == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      return new LayoutFindDetailPart8Binding((LinearLayout) rootView, llyPart8, rvSaleRecord,
          tvRecord, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
