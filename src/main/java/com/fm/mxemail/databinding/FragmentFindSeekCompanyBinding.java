/*
 * Binds the views of the fragment_find_seek_company layout to typed final fields so callers don't
 * need repeated findViewById calls. Either inflate overload inflates the layout and passes the new
 * root to bind. bind can also be called on a view that already exists. bind looks up each required
 * child by id, in a fixed order, and builds the binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first id it could not find. The fields are set once
 * in the private constructor and never change, so a binding always refers to one view tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding, so code that works with any binding can get the inflated tree through
 * getRoot without knowing this class.
 */
public final class FragmentFindSeekCompanyBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it was given to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Declared as GifImageView rather than a plain ImageView, so the layout element with id
   * imgNoData must be that type or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivSort;

  /**
   * The main list is an XRecyclerView, while sortList further down is a plain RecyclerView; bind
   * checks each against its own declared type.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyCompany;

  @NonNull
  public final FrameLayout llySearch;

  @NonNull
  public final LinearLayout llyTabBuyer;

  @NonNull
  public final LinearLayout llyTabSupplier;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final RelativeLayout sortTime1;

  @NonNull
  public final RelativeLayout sortTime2;

  @NonNull
  public final ImageView sortTimeImage1;

  @NonNull
  public final ImageView sortTimeImage2;

  @NonNull
  public final TextView sortTimeText1;

  @NonNull
  public final TextView sortTimeText2;

  @NonNull
  public final RelativeLayout sortView;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTabBuyer;

  @NonNull
  public final TextView tvTabSupplier;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final View viewTabBuyer;

  @NonNull
  public final View viewTabSupplier;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has already
   * been checked as non-null.
   */
  private FragmentFindSeekCompanyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull GifImageView imgNoData, @NonNull ImageView ivCamera, @NonNull ImageView ivScreen,
      @NonNull ImageView ivSort, @NonNull XRecyclerView list, @NonNull LinearLayout llyCompany,
      @NonNull FrameLayout llySearch, @NonNull LinearLayout llyTabBuyer,
      @NonNull LinearLayout llyTabSupplier, @NonNull RelativeLayout noData,
      @NonNull TextView sortCancel, @NonNull RecyclerView sortList, @NonNull TextView sortOk,
      @NonNull RelativeLayout sortTime1, @NonNull RelativeLayout sortTime2,
      @NonNull ImageView sortTimeImage1, @NonNull ImageView sortTimeImage2,
      @NonNull TextView sortTimeText1, @NonNull TextView sortTimeText2,
      @NonNull RelativeLayout sortView, @NonNull LinearLayout tools, @NonNull TextView tvSearch,
      @NonNull TextView tvTabBuyer, @NonNull TextView tvTabSupplier, @NonNull TextView txtNoData,
      @NonNull View viewTabBuyer, @NonNull View viewTabSupplier) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.ivCamera = ivCamera;
    this.ivScreen = ivScreen;
    this.ivSort = ivSort;
    this.list = list;
    this.llyCompany = llyCompany;
    this.llySearch = llySearch;
    this.llyTabBuyer = llyTabBuyer;
    this.llyTabSupplier = llyTabSupplier;
    this.noData = noData;
    this.sortCancel = sortCancel;
    this.sortList = sortList;
    this.sortOk = sortOk;
    this.sortTime1 = sortTime1;
    this.sortTime2 = sortTime2;
    this.sortTimeImage1 = sortTimeImage1;
    this.sortTimeImage2 = sortTimeImage2;
    this.sortTimeText1 = sortTimeText1;
    this.sortTimeText2 = sortTimeText2;
    this.sortView = sortView;
    this.tools = tools;
    this.tvSearch = tvSearch;
    this.tvTabBuyer = tvTabBuyer;
    this.tvTabSupplier = tvTabSupplier;
    this.txtNoData = txtNoData;
    this.viewTabBuyer = viewTabBuyer;
    this.viewTabSupplier = viewTabSupplier;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout by the cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without layout params that a parent would supply and
   * is not added to any view group.
   */
  @NonNull
  public static FragmentFindSeekCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * with addView.
   */
  @NonNull
  public static FragmentFindSeekCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches manually below. That way the inflater returns the
    // layout's own root rather than the parent, which bind needs as its argument, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_find_seek_company, parent, false);
    if (attachToParent) {
      // Added as the parent's last child, after inflation and before binding. If bind then throws,
      // the view is still attached to the parent.
      parent.addView(root);
    }
    // The root returned by the inflater is always a freshly inflated tree, so bind only fails here
    // if the layout resource itself lacks a required id.
    return bind(root);
  }

  /**
   * Works on any view, not only one built by inflate, but the view must be a RelativeLayout and
   * must contain a descendant for every id checked below.
   */
  @NonNull
  public static FragmentFindSeekCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labeled block used as a forward jump. Any break skips the return at its end and goes
    // straight to building the error, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup, so at a break it always names the lookup that just
      // returned null. The ids checked earlier are known to be present.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The checks run in this fixed order and stop at the first miss. For example, if et_search
      // is found but imgNoData is not, the exception names imgNoData, and any later ids that may
      // also be missing go unreported.
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = rootView.findViewById(id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_company;
      LinearLayout llyCompany = rootView.findViewById(id);
      if (llyCompany == null) {
        break missingId;
      }

      id = R.id.lly_search;
      FrameLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_tab_buyer;
      LinearLayout llyTabBuyer = rootView.findViewById(id);
      if (llyTabBuyer == null) {
        break missingId;
      }

      id = R.id.lly_tab_supplier;
      LinearLayout llyTabSupplier = rootView.findViewById(id);
      if (llyTabSupplier == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortList;
      RecyclerView sortList = rootView.findViewById(id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.sortTime1;
      RelativeLayout sortTime1 = rootView.findViewById(id);
      if (sortTime1 == null) {
        break missingId;
      }

      id = R.id.sortTime2;
      RelativeLayout sortTime2 = rootView.findViewById(id);
      if (sortTime2 == null) {
        break missingId;
      }

      id = R.id.sortTimeImage1;
      ImageView sortTimeImage1 = rootView.findViewById(id);
      if (sortTimeImage1 == null) {
        break missingId;
      }

      id = R.id.sortTimeImage2;
      ImageView sortTimeImage2 = rootView.findViewById(id);
      if (sortTimeImage2 == null) {
        break missingId;
      }

      id = R.id.sortTimeText1;
      TextView sortTimeText1 = rootView.findViewById(id);
      if (sortTimeText1 == null) {
        break missingId;
      }

      id = R.id.sortTimeText2;
      TextView sortTimeText2 = rootView.findViewById(id);
      if (sortTimeText2 == null) {
        break missingId;
      }

      id = R.id.sortView;
      RelativeLayout sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tab_buyer;
      TextView tvTabBuyer = rootView.findViewById(id);
      if (tvTabBuyer == null) {
        break missingId;
      }

      id = R.id.tv_tab_supplier;
      TextView tvTabSupplier = rootView.findViewById(id);
      if (tvTabSupplier == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.view_tab_buyer;
      View viewTabBuyer = rootView.findViewById(id);
      if (viewTabBuyer == null) {
        break missingId;
      }

      id = R.id.view_tab_supplier;
      View viewTabSupplier = rootView.findViewById(id);
      if (viewTabSupplier == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out of the block. The cast assumes the root is
      // a RelativeLayout, and any other root type throws a ClassCastException here rather than the
      // missing-view error.
      return new FragmentFindSeekCompanyBinding((RelativeLayout) rootView, etSearch, imgNoData,
          ivCamera, ivScreen, ivSort, list, llyCompany, llySearch, llyTabBuyer, llyTabSupplier,
          noData, sortCancel, sortList, sortOk, sortTime1, sortTime2, sortTimeImage1,
          sortTimeImage2, sortTimeText1, sortTimeText2, sortView, tools, tvSearch, tvTabBuyer,
          tvTabSupplier, txtNoData, viewTabBuyer, viewTabSupplier);
    }
    // Turns the numeric id into its full resource name, such as a package:id/entry string, so the
    // message can be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to match the null that findViewById returned. The message
    // holds only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
