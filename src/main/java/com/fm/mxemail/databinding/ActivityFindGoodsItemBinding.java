/*
 * Gives typed access to the views of the activity_find_goods_item layout: two EditText inputs, an
 * XRecyclerView and a second RecyclerView, a GifImageView, several text, image and container
 * views, and an included toolbar. inflate builds the tree and passes its root to bind. bind looks
 * up the twenty-six ids one after another and wraps the toolbar include in a LayoutToolbarBinding.
 * It calls the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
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
 * Fields are final and set only through bind, so a binding never changes which views it refers to.
 */
public final class ActivityFindGoodsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to RelativeLayout, so a root of any other
   * class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flyToTop;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Holds a nested LayoutToolbarBinding built from the view under includeToolbar, not the View
   * itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivDown2;

  /**
   * Declared as the third-party XRecyclerView; if the view under list is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyCompany;

  @NonNull
  public final FrameLayout llySearch;

  @NonNull
  public final LinearLayout llySpinnerCountry;

  @NonNull
  public final LinearLayout llySpinnerRecord;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final RelativeLayout sortView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tools;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryNum;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private, so bind is the only source of instances; it copies its arguments unchanged, and bind
   * has already checked each of them against null.
   */
  private ActivityFindGoodsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etCountry, @NonNull EditText etSearch, @NonNull FrameLayout flyToTop,
      @NonNull GifImageView imgNoData, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull ImageView ivDown, @NonNull ImageView ivDown2, @NonNull XRecyclerView list,
      @NonNull LinearLayout llyCompany, @NonNull FrameLayout llySearch,
      @NonNull LinearLayout llySpinnerCountry, @NonNull LinearLayout llySpinnerRecord,
      @NonNull RelativeLayout noData, @NonNull TextView sortCancel, @NonNull RecyclerView sortList,
      @NonNull TextView sortOk, @NonNull RelativeLayout sortView, @NonNull RelativeLayout title,
      @NonNull TextView tools, @NonNull TextView tvCountry, @NonNull TextView tvCountryNum,
      @NonNull TextView tvHeader, @NonNull TextView tvRecord, @NonNull TextView tvSearch,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.etCountry = etCountry;
    this.etSearch = etSearch;
    this.flyToTop = flyToTop;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.ivDown = ivDown;
    this.ivDown2 = ivDown2;
    this.list = list;
    this.llyCompany = llyCompany;
    this.llySearch = llySearch;
    this.llySpinnerCountry = llySpinnerCountry;
    this.llySpinnerRecord = llySpinnerRecord;
    this.noData = noData;
    this.sortCancel = sortCancel;
    this.sortList = sortList;
    this.sortOk = sortOk;
    this.sortView = sortView;
    this.title = title;
    this.tools = tools;
    this.tvCountry = tvCountry;
    this.tvCountryNum = tvCountryNum;
    this.tvHeader = tvHeader;
    this.tvRecord = tvRecord;
    this.tvSearch = tvSearch;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so inflate returns the layout's own root. A given
   * parent still supplies that root's layout parameters.
   */
  @NonNull
  public static ActivityFindGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_goods_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so on a missing id the view has already been added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups search the whole subtree of rootView, including the root itself, and take the first
   * view with a matching id.
   */
  @NonNull
  public static ActivityFindGoodsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only a break reaches the code after this block, and the successful path returns from inside
    // it. Example: if everything up to sortList is found but sortOk is missing, id equals
    // R.id.sortOk at the break, and sortView onward are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = rootView.findViewById(id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View and passed to LayoutToolbarBinding.bind; any exception that nested
      // bind throws for its own children leaves this method unchanged.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_down2;
      ImageView ivDown2 = rootView.findViewById(id);
      if (ivDown2 == null) {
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

      id = R.id.lly_spinner_country;
      LinearLayout llySpinnerCountry = rootView.findViewById(id);
      if (llySpinnerCountry == null) {
        break missingId;
      }

      id = R.id.lly_spinner_record;
      LinearLayout llySpinnerRecord = rootView.findViewById(id);
      if (llySpinnerRecord == null) {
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

      id = R.id.sortView;
      RelativeLayout sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tools;
      TextView tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_num;
      TextView tvCountryNum = rootView.findViewById(id);
      if (tvCountryNum == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; the cast of rootView can still
      // throw if the root is not a RelativeLayout.
      return new ActivityFindGoodsItemBinding((RelativeLayout) rootView, back, etCountry, etSearch,
          flyToTop, imgNoData, binding_includeToolbar, ivDown, ivDown2, list, llyCompany, llySearch,
          llySpinnerCountry, llySpinnerRecord, noData, sortCancel, sortList, sortOk, sortView, title,
          tools, tvCountry, tvCountryNum, tvHeader, tvRecord, tvSearch, txtNoData);
    }
    // Builds the message from the full package:type/entry resource name of the failing id; an id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
