/*
 * Wraps the fragment_list_new_bill_goods layout so callers get its RelativeLayout root, a GIF
 * image, a RecyclerView and a text view as typed fields. Both inflate overloads end in bind, which
 * looks up each child by id once. It then either builds the binding or throws, naming the first id
 * that was not found.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentListNewBillGoodsBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged, and bind fills it by casting the view it receives. The
   * layout's root must therefore really be a RelativeLayout, or the cast throws ClassCastException
   * after all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtNoData;

  private FragmentListNewBillGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull RecyclerView recycler,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.recycler = recycler;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNewBillGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNewBillGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params for parent without
    // attaching it. A true attachToParent then adds the view here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_new_bill_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNewBillGoodsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found.
    // For example, a layout without recycler breaks with id equal to R.id.recycler, and txtNoData
    // is never searched.
    missingId: {
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      return new FragmentListNewBillGoodsBinding((RelativeLayout) rootView, imgNoData, recycler,
          txtNoData);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
