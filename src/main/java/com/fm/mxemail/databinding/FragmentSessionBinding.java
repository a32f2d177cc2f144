/*
 * Binds the views of the fragment_session layout to typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind, which fetches nineteen required children by id. bind
 * builds one immutable holder only when all of them are found. The root is a RelativeLayout rather
 * than a LinearLayout, so getRoot, the constructor and the cast in bind all use that type. Some
 * children are held by broad types, searchEt as a TextView and viewPop as a plain View, so
 * reaching subclass methods needs a cast.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSessionBinding implements ViewBinding {
  /**
   * No public field aliases this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final LinearLayout llyCommon;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final LinearLayout llySwitchAccount;

  @NonNull
  public final LinearLayout llyTab;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlyMoreTab;

  @NonNull
  public final RelativeLayout rlyNoData;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final RecyclerView rvCommon;

  /**
   * Declared only as TextView, so any TextView subclass with this id in the layout is accepted.
   */
  @NonNull
  public final TextView searchEt;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvCommonCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNone;

  /**
   * Plain View: only its presence is checked, and a view of any type with this id binds.
   */
  @NonNull
  public final View viewPop;

  private FragmentSessionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imSearch,
      @NonNull ImageView ivNone, @NonNull LinearLayout llyCommon, @NonNull LinearLayout llyHeader,
      @NonNull LinearLayout llySearch, @NonNull LinearLayout llySwitchAccount,
      @NonNull LinearLayout llyTab, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlyMoreTab, @NonNull RelativeLayout rlyNoData,
      @NonNull RecyclerView rvAccount, @NonNull RecyclerView rvCommon, @NonNull TextView searchEt,
      @NonNull TabLayout tab, @NonNull TextView tvCommonCount, @NonNull TextView tvHeader,
      @NonNull TextView tvName, @NonNull TextView tvNone, @NonNull View viewPop) {
    this.rootView = rootView;
    this.imSearch = imSearch;
    this.ivNone = ivNone;
    this.llyCommon = llyCommon;
    this.llyHeader = llyHeader;
    this.llySearch = llySearch;
    this.llySwitchAccount = llySwitchAccount;
    this.llyTab = llyTab;
    this.recycleView = recycleView;
    this.rlyMoreTab = rlyMoreTab;
    this.rlyNoData = rlyNoData;
    this.rvAccount = rvAccount;
    this.rvCommon = rvCommon;
    this.searchEt = searchEt;
    this.tab = tab;
    this.tvCommonCount = tvCommonCount;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvNone = tvNone;
    this.viewPop = viewPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only and leaves attachment to the check below, so
    // bind always gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.im_search;
      // Each lookup searches the whole subtree under rootView, so ids may be nested at any depth.
      // If an id repeats, findViewById returns the first match it reaches.
      ImageView imSearch = rootView.findViewById(R.id.im_search);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = rootView.findViewById(R.id.iv_none);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.lly_common;
      LinearLayout llyCommon = rootView.findViewById(R.id.lly_common);
      if (llyCommon == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(R.id.lly_header);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(R.id.lly_search);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_switch_account;
      LinearLayout llySwitchAccount = rootView.findViewById(R.id.lly_switch_account);
      if (llySwitchAccount == null) {
        break missingId;
      }

      id = R.id.lly_tab;
      LinearLayout llyTab = rootView.findViewById(R.id.lly_tab);
      if (llyTab == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rly_more_tab;
      RelativeLayout rlyMoreTab = rootView.findViewById(R.id.rly_more_tab);
      if (rlyMoreTab == null) {
        break missingId;
      }

      id = R.id.rly_no_data;
      RelativeLayout rlyNoData = rootView.findViewById(R.id.rly_no_data);
      if (rlyNoData == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = rootView.findViewById(R.id.rv_account);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.rv_common;
      RecyclerView rvCommon = rootView.findViewById(R.id.rv_common);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.searchEt;
      TextView searchEt = rootView.findViewById(R.id.searchEt);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tab;
      // The view with this id must be a Material TabLayout, or the assignment throws
      // ClassCastException.
      TabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_common_count;
      TextView tvCommonCount = rootView.findViewById(R.id.tv_common_count);
      if (tvCommonCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(R.id.tv_none);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.view_pop;
      View viewPop = rootView.findViewById(R.id.view_pop);
      if (viewPop == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException here
      // if the root is not a RelativeLayout, after every id has been checked.
      return new FragmentSessionBinding((RelativeLayout) rootView, imSearch, ivNone, llyCommon,
          llyHeader, llySearch, llySwitchAccount, llyTab, recycleView, rlyMoreTab, rlyNoData,
          rvAccount, rvCommon, searchEt, tab, tvCommonCount, tvHeader, tvName, tvNone, viewPop);
    }
    // id is the last one assigned before the break. If both rv_common and tv_none are absent, only
    // rv_common is reported, because checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
