/*
 * Gives typed access to the views of layout_find_detail_part5. Both inflate overloads build the
 * view tree and pass it to bind, and a caller holding an already inflated tree can call bind
 * directly. bind finds three child views in a fixed order before creating the instance, so no
 * instance exists with a view missing.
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

public final class LayoutFindDetailPart5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyPart5;

  @NonNull
  public final RecyclerView rvBuyRecord;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSeeAll;

  private LayoutFindDetailPart5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart5, @NonNull RecyclerView rvBuyRecord,
      @NonNull TextView tvRecord, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.llyPart5 = llyPart5;
    this.rvBuyRecord = rvBuyRecord;
    this.tvRecord = tvRecord;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout parameters. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_find_detail_part5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart5Binding bind(@NonNull View rootView) {
    // The root doubles as llyPart5 and rootView. A root that is not a LinearLayout throws
    // ClassCastException before any lookup.
    LinearLayout llyPart5 = (LinearLayout) rootView;

    int id;
    // id keeps the latest lookup, so a break reports the first missing view in the order
    // rv_buy_record, tv_record, tv_see_all.
    missingId: {
      id = R.id.rv_buy_record;
      RecyclerView rvBuyRecord = (RecyclerView) rootView.findViewById(id);
      if (rvBuyRecord == null) {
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

      return new LayoutFindDetailPart5Binding((LinearLayout) rootView, llyPart5, rvBuyRecord,
          tvRecord, tvSeeAll);
    }
    // Reached only by a break; the message names the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
