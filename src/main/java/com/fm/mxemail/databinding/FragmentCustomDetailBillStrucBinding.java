/*
 * Binds fragment_custom_detail_bill_struc, a RelativeLayout root with five required children: a
 * GifImageView, an XRecyclerView, two TextViews and a RelativeLayout. inflate always ends in bind.
 * bind finds the children in field order and throws naming the first id it cannot find. Every
 * field is final and non-null once construction succeeds.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCustomDetailBillStrucBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The GifImageView class from the pl.droidsonroids.gif package, not a platform ImageView.
   */
  @NonNull
  public final GifImageView imgNoData;

  /**
   * An XRecyclerView, so the layout must declare that class for the typed lookup to succeed.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private FragmentCustomDetailBillStrucBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull XRecyclerView list, @NonNull TextView listSize,
      @NonNull RelativeLayout noData, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.list = list;
    this.listSize = listSize;
    this.noData = noData;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDetailBillStrucBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDetailBillStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes its layout params; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom_detail_bill_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDetailBillStrucBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentCustomDetailBillStrucBinding((RelativeLayout) rootView, imgNoData, list,
          listSize, noData, txtNoData);
    }
    // If only listSize is absent, id holds R.id.listSize and the message ends with a name of the
    // form package:id/listSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
