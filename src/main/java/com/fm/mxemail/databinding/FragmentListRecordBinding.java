/*
 * Gives typed access to the fragment_list_record layout: a RelativeLayout root with a check box
 * and its container, a GIF image, a RecyclerView, a text view labelled screen, a search row and a
 * text view. inflate creates the view tree from the layout resource and passes it to bind. bind
 * walks the required ids one at a time, and the first id that is missing stops the walk and
 * becomes the exception message. A binding object exists only when every child was found.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentListRecordBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument to RelativeLayout after all seven lookups succeed, so
   * a different root type surfaces as ClassCastException, not as a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView screen;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView txtNoData;

  private FragmentListRecordBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull GifImageView imgNoData, @NonNull LinearLayout layoutCheck,
      @NonNull RecyclerView recycler, @NonNull TextView screen, @NonNull RelativeLayout searchTv,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.check = check;
    this.imgNoData = imgNoData;
    this.layoutCheck = layoutCheck;
    this.recycler = recycler;
    this.screen = screen;
    this.searchTv = searchTv;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it instead,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Seven lookups in order, from check through txtNoData. Since id is overwritten just before
    // each search, a failure at searchTv, for example, leaves id as R.id.searchTv even though
    // check through screen were found.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      LinearLayout layoutCheck = rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.screen;
      TextView screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Every local here is non-null because each null result would already have broken out of the
      // block.
      return new FragmentListRecordBinding((RelativeLayout) rootView, check, imgNoData, layoutCheck,
          recycler, screen, searchTv, txtNoData);
    }
    // Only the break path gets here. The resource name of the last id tried is appended to the
    // fixed message, and the exception is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
