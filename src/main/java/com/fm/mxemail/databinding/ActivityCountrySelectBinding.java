/*
 * Binds one inflated layout tree to typed references for its search bar, tab bar, list, no-data
 * panel and included toolbar. Callers either call inflate, which loads the layout, optionally adds
 * it to a parent and then passes the root to bind, or call bind directly on a tree inflated
 * elsewhere. bind looks up every required child by ID and wraps the included toolbar in its own
 * binding. Callers then use the public final fields, with getRoot giving the top view. If any
 * required view is absent, binding stops with a NullPointerException that names that view's
 * resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCountrySelectBinding implements ViewBinding {
  /**
   * Holds the root of the bound tree, which bind casts to RelativeLayout. getRoot hands out this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's children are reached through
   * its fields.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final LinearLayout llyTab;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWorld;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final View viewSpace;

  /**
   * The constructor is private, so instances come only from bind, and bind passes each reference
   * only after its lookup returned non-null.
   */
  private ActivityCountrySelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull ImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView list,
      @NonNull LinearLayout llySearch, @NonNull LinearLayout llyTab,
      @NonNull RelativeLayout noData, @NonNull TabLayout tab, @NonNull RelativeLayout title,
      @NonNull TextView tvHeader, @NonNull TextView tvSearch, @NonNull TextView tvWorld,
      @NonNull TextView txtNoData, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.llySearch = llySearch;
    this.llyTab = llyTab;
    this.noData = noData;
    this.tab = tab;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvSearch = tvSearch;
    this.tvWorld = tvWorld;
    this.txtNoData = txtNoData;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must put getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent.
    // Attaching, when asked for, is done by addView below, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id always holds the latest lookup, so after a break it names the first missing view in this
    // fixed order, and later views are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after the null check above, so it never receives a null
      // view.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_tab;
      LinearLayout llyTab = rootView.findViewById(id);
      if (llyTab == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_world;
      TextView tvWorld = rootView.findViewById(id);
      if (tvWorld == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivityCountrySelectBinding((RelativeLayout) rootView, back, etSearch, imgNoData,
          binding_includeToolbar, list, llySearch, llyTab, noData, tab, title, tvHeader, tvSearch,
          tvWorld, txtNoData, viewSpace);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
