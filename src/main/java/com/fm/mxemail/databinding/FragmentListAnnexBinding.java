/*
 * Binds fragment_list_annex, whose root is a RelativeLayout, to nine typed child views, among them
 * a GifImageView from the pl.droidsonroids.gif library and a RecyclerView. Both inflate overloads
 * finish in bind. bind checks each id in a fixed order and passes every view it finds to the
 * private constructor, so a constructed binding never holds a null field. If an id is missing,
 * bind stops at that first failure with a NullPointerException naming it, and the views after it
 * are never looked up.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("all")
public final class FragmentListAnnexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  /**
   * Declared as GifImageView, so the view with id imgNoData must be that type or a subclass.
   * findViewById's generic result is cast at the assignment in bind, and a type mismatch fails
   * there with ClassCastException.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView screen;

  @NonNull
  public final EditText searchEt;

  /**
   * Held as a RelativeLayout despite its name, and bind casts the found view to that type.
   */
  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView txtNoData;

  private FragmentListAnnexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clear,
      @NonNull ImageView imSearch, @NonNull GifImageView imgNoData, @NonNull RecyclerView recycler,
      @NonNull TextView screen, @NonNull EditText searchEt, @NonNull RelativeLayout searchTv,
      @NonNull RelativeLayout searchView, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.recycler = recycler;
    this.screen = screen;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, parent must be non-null, or
    // addView throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_list_annex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAnnexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clear is checked first, so a root that lacks all nine children reports clear.
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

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

      id = R.id.screen;
      TextView screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentListAnnexBinding((RelativeLayout) rootView, clear, imSearch, imgNoData,
          recycler, screen, searchEt, searchTv, searchView, txtNoData);
    }
    // The id still holds the value of the lookup that failed, so getResourceName names exactly
    // that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
