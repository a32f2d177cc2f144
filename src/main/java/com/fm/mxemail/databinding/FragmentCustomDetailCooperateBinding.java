/*
 * Holds typed references to the views of the fragment_custom_detail_cooperate layout. inflate
 * builds the view tree and hands its top view to bind. bind looks up six child views by ID, in
 * declaration order, and constructs the binding only when every one is found. A missing view ends
 * the lookup at once and throws a NullPointerException that names that view's ID.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCustomDetailCooperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llyTotal;

  /**
   * A plain RecyclerView; the layout must place a RecyclerView or a subclass under R.id.recycler,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final TextView txtNoData;

  private FragmentCustomDetailCooperateBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull ImageView ivAdd, @NonNull LinearLayout llyTotal,
      @NonNull RecyclerView recycler, @NonNull TextView tvPersonNum, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.ivAdd = ivAdd;
    this.llyTotal = llyTotal;
    this.recycler = recycler;
    this.tvPersonNum = tvPersonNum;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDetailCooperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDetailCooperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the new view. The manual addView
    // below then performs the attach, so bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_custom_detail_cooperate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDetailCooperateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it names exactly the
    // view that failed. The views checked earlier were all found.
    missingId: {
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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

      id = R.id.tv_person_num;
      TextView tvPersonNum = rootView.findViewById(id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast means bind accepts only trees whose top view is a LinearLayout; any other root
      // type throws ClassCastException here, after all six lookups.
      return new FragmentCustomDetailCooperateBinding((LinearLayout) rootView, imgNoData, ivAdd,
          llyTotal, recycler, tvPersonNum, txtNoData);
    }
    // Example: if R.id.iv_add is absent, the first lookup succeeds and the second breaks. The
    // exception then reads "Missing required view with ID: " followed by the package:id/iv_add
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
