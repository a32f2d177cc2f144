/*
 * Gives typed access to the views of the layout_find_detail_part4 layout. inflate builds the tree
 * and passes its root to bind. bind requires three children by id, throws on the first one
 * missing, and stores them with the root in final fields through the private constructor.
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

public final class LayoutFindDetailPart4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llyPart4;

  @NonNull
  public final RecyclerView rvSupplier;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSupplier;

  private LayoutFindDetailPart4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart4, @NonNull RecyclerView rvSupplier, @NonNull TextView tvSeeAll,
      @NonNull TextView tvSupplier) {
    this.rootView = rootView;
    this.llyPart4 = llyPart4;
    this.rvSupplier = rvSupplier;
    this.tvSeeAll = tvSeeAll;
    this.tvSupplier = tvSupplier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_find_detail_part4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched, so there is no null check and a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout llyPart4 = (LinearLayout) rootView;

      id = R.id.rv_supplier;
      RecyclerView rvSupplier = (RecyclerView) rootView.findViewById(id);
      if (rvSupplier == null) {
        break missingId;
      }

      // Parts one and three reuse this id. The search covers only this root's tree, so the views
      // do not collide.
      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_supplier;
      TextView tvSupplier = (TextView) rootView.findViewById(id);
      if (tvSupplier == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llyPart4.
      return new LayoutFindDetailPart4Binding((LinearLayout) rootView, llyPart4, rvSupplier,
          tvSeeAll, tvSupplier);
    }
    // If rv_supplier is missing, id holds R.id.rv_supplier and the message ends with
    // …:id/rv_supplier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
