/*
 * Binds the views of the activity_new_owner_choice layout into one object of typed, final
 * references, so callers reach each view without doing their own lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up every required child by id, wraps
 * the included toolbar in its own LayoutToolbarBinding, and passes all results to the private
 * constructor. A missing id stops bind with a NullPointerException naming that id, so an instance
 * exists only when every listed view was found.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; an instance holds
 * view references and keeps no other state.
 */
public final class ActivityNewOwnerChoiceBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout before storing it here, so a layout whose top
   * element is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView clearPersonal;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView imSearchPersonal;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Holds a nested binding built from the included toolbar's root rather than a raw view, so its
   * own fields reach that toolbar's children.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView indexes;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyQuit;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final EditText personalEt;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final RelativeLayout rlySearchPersonal;

  @NonNull
  public final RelativeLayout rlyStructure;

  @NonNull
  public final RecyclerView rvPersonal;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMineSelect;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private ActivityNewOwnerChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView clearPersonal, @NonNull ImageView imSearch,
      @NonNull ImageView imSearchPersonal, @NonNull ImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView indexes,
      @NonNull ImageView ivQuit, @NonNull XRecyclerView list, @NonNull LinearLayout llyQuit,
      @NonNull RelativeLayout noData, @NonNull EditText personalEt,
      @NonNull RelativeLayout rlySearch, @NonNull RelativeLayout rlySearchPersonal,
      @NonNull RelativeLayout rlyStructure, @NonNull RecyclerView rvPersonal,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchTv, @NonNull TabLayout tab,
      @NonNull TextView tvAllSelect, @NonNull TextView tvHeader, @NonNull TextView tvMineSelect,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.clearPersonal = clearPersonal;
    this.imSearch = imSearch;
    this.imSearchPersonal = imSearchPersonal;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.indexes = indexes;
    this.ivQuit = ivQuit;
    this.list = list;
    this.llyQuit = llyQuit;
    this.noData = noData;
    this.personalEt = personalEt;
    this.rlySearch = rlySearch;
    this.rlySearchPersonal = rlySearchPersonal;
    this.rlyStructure = rlyStructure;
    this.rvPersonal = rvPersonal;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.tab = tab;
    this.tvAllSelect = tvAllSelect;
    this.tvHeader = tvHeader;
    this.tvMineSelect = tvMineSelect;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no container the inflater has
   * nothing to build the root's layout params from, so the caller must add the root to a container
   * itself.
   */
  @NonNull
  public static ActivityNewOwnerChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewOwnerChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so a non-null parent only
    // supplies layout params here and the attach happens below through addView; attachToParent
    // true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_new_owner_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root whether or not it was attached, so attaching does
    // not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityNewOwnerChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check sets id before searching, so when a break leaves the block id still holds the one
    // that failed; checks run in this fixed order, so if both tab and tv_header are missing the
    // message names tab.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clear_personal;
      ImageView clearPersonal = rootView.findViewById(id);
      if (clearPersonal == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.im_search_personal;
      ImageView imSearchPersonal = rootView.findViewById(id);
      if (imSearchPersonal == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // The include's root is found as a plain View and only then handed to
      // LayoutToolbarBinding.bind, whose result becomes the includeToolbar field.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.indexes;
      RecyclerView indexes = rootView.findViewById(id);
      if (indexes == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.list;
      // findViewById is generic, so its result is cast to the declared type; a view with this id
      // but of another class fails with a ClassCastException instead of a break.
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_quit;
      LinearLayout llyQuit = rootView.findViewById(id);
      if (llyQuit == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.personalEt;
      EditText personalEt = rootView.findViewById(id);
      if (personalEt == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.rly_search_personal;
      RelativeLayout rlySearchPersonal = rootView.findViewById(id);
      if (rlySearchPersonal == null) {
        break missingId;
      }

      id = R.id.rly_structure;
      RelativeLayout rlyStructure = rootView.findViewById(id);
      if (rlyStructure == null) {
        break missingId;
      }

      id = R.id.rv_personal;
      RecyclerView rvPersonal = rootView.findViewById(id);
      if (rvPersonal == null) {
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

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_mine_select;
      TextView tvMineSelect = rootView.findViewById(id);
      if (tvMineSelect == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when no check broke out; the root is cast here, after every lookup, so a
      // wrong root type shows up only once all children were found.
      return new ActivityNewOwnerChoiceBinding((LinearLayout) rootView, back, clear, clearPersonal,
          imSearch, imSearchPersonal, imgNoData, binding_includeToolbar, indexes, ivQuit, list,
          llyQuit, noData, personalEt, rlySearch, rlySearchPersonal, rlyStructure, rvPersonal,
          searchEt, searchTv, tab, tvAllSelect, tvHeader, tvMineSelect, txtNoData);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
