/*
 * Holds typed references to every view of the goods-management screen, whose layout has a
 * DrawerLayout at its root. The inflate methods build the view tree from
 * R.layout.activity_goods_manage and hand it to bind. bind looks up each child by ID in a fixed
 * order, wraps the two included sub-layouts in their own binding objects, and throws as soon as
 * one ID cannot be found. Callers therefore get either an object whose fields are all non-null or
 * no object at all, and the fields are never reassigned afterwards.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or inflate, and the references stay the same for the life of the object.
 */
public final class ActivityGoodsManageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object as drawerLayout, because bind
   * uses the root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Holds a binding for an included layout rather than a View; its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final DrawerNewBillListRightBinding includeDrawerLeft;

  /**
   * Nested binding for the included toolbar layout, built by that layout's own bind.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRemovePic;

  @NonNull
  public final ImageView ivSearchPic;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final LinearLayout llySearchPic;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final LinearLayout llyTool;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout rlyPrint;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout sort;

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
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout tools;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView txtNoData;

  /**
   * Only stores the references and makes no lookups or checks, so bind must pass non-null views in
   * exactly this parameter order.
   */
  private ActivityGoodsManageBinding(@NonNull DrawerLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerRight, @NonNull GifImageView imgNoData,
      @NonNull DrawerNewBillListRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivDown,
      @NonNull ImageView ivJoin, @NonNull ImageView ivPhoto, @NonNull ImageView ivRemovePic,
      @NonNull ImageView ivSearchPic, @NonNull ImageView ivSort, @NonNull XRecyclerView list,
      @NonNull TextView listSize, @NonNull LinearLayout llySearchPic,
      @NonNull LinearLayout llySpinner, @NonNull LinearLayout llyTool,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout rlyPrint,
      @NonNull RelativeLayout rlySearch, @NonNull RelativeLayout screen,
      @NonNull EditText searchEt, @NonNull LinearLayout sort, @NonNull TextView sortCancel,
      @NonNull RecyclerView sortList, @NonNull TextView sortOk, @NonNull RelativeLayout sortTime1,
      @NonNull RelativeLayout sortTime2, @NonNull ImageView sortTimeImage1,
      @NonNull ImageView sortTimeImage2, @NonNull TextView sortTimeText1,
      @NonNull TextView sortTimeText2, @NonNull RelativeLayout sortView,
      @NonNull RelativeLayout title, @NonNull RelativeLayout tools, @NonNull TextView tvCount,
      @NonNull TextView tvHeader, @NonNull TextView tvRepeatTitle, @NonNull TextView tvSearch,
      @NonNull TextView tvSpinner, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.ivDown = ivDown;
    this.ivJoin = ivJoin;
    this.ivPhoto = ivPhoto;
    this.ivRemovePic = ivRemovePic;
    this.ivSearchPic = ivSearchPic;
    this.ivSort = ivSort;
    this.list = list;
    this.listSize = listSize;
    this.llySearchPic = llySearchPic;
    this.llySpinner = llySpinner;
    this.llyTool = llyTool;
    this.noData = noData;
    this.rlyPrint = rlyPrint;
    this.rlySearch = rlySearch;
    this.screen = screen;
    this.searchEt = searchEt;
    this.sort = sort;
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
    this.title = title;
    this.tools = tools;
    this.tvCount = tvCount;
    this.tvHeader = tvHeader;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.txtNoData = txtNoData;
  }

  /**
   * Returns the DrawerLayout root, which is the view that inflate created or that was passed to
   * bind.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the new root stays detached and the layout parameters declared
   * on its XML root are not resolved against any parent.
   */
  @NonNull
  public static ActivityGoodsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityGoodsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // instead of the new root, and bind would then search the wrong tree. The parent still
    // supplies layout parameters for the root, and attaching, if requested, happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_goods_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a DrawerLayout and that contains every ID
   * looked up below. Otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityGoodsManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, and a null result breaks out of this labelled block
    // past the constructor call, so id still names the view that failed. For example, if
    // R.id.clear is absent, back is found, id becomes R.id.clear, that lookup returns null, and
    // the exception names clear.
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

      // The root is itself the drawer, so no lookup is made; this cast throws ClassCastException
      // if the root is any other kind of view.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerRight;
      LinearLayout drawerRight = rootView.findViewById(id);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeDrawerLeft;
      // An included layout is looked up as a plain View, since only the nested binding needs its
      // concrete type.
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included tree and can throw for a view missing
      // inside it before any later lookup here runs.
      DrawerNewBillListRightBinding binding_includeDrawerLeft = DrawerNewBillListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Same pattern as the drawer include: the toolbar's own views are checked by
      // LayoutToolbarBinding.bind.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_join;
      ImageView ivJoin = rootView.findViewById(id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_remove_pic;
      ImageView ivRemovePic = rootView.findViewById(id);
      if (ivRemovePic == null) {
        break missingId;
      }

      id = R.id.iv_search_pic;
      ImageView ivSearchPic = rootView.findViewById(id);
      if (ivSearchPic == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.list;
      // findViewById casts its result to the declared variable type. A view that has this ID but a
      // different class causes a ClassCastException here, not the missing-ID exception.
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      id = R.id.lly_search_pic;
      LinearLayout llySearchPic = rootView.findViewById(id);
      if (llySearchPic == null) {
        break missingId;
      }

      id = R.id.lly_spinner;
      LinearLayout llySpinner = rootView.findViewById(id);
      if (llySpinner == null) {
        break missingId;
      }

      id = R.id.lly_tool;
      LinearLayout llyTool = rootView.findViewById(id);
      if (llyTool == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rly_print;
      RelativeLayout rlyPrint = rootView.findViewById(id);
      if (rlyPrint == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.screen;
      RelativeLayout screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.sort;
      LinearLayout sort = rootView.findViewById(id);
      if (sort == null) {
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

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tools;
      RelativeLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = rootView.findViewById(id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly, since many neighbouring parameters share a type and a swap would
      // still compile.
      return new ActivityGoodsManageBinding((DrawerLayout) rootView, back, clear, drawerLayout,
          drawerRight, imgNoData, binding_includeDrawerLeft, binding_includeToolbar, ivDown, ivJoin,
          ivPhoto, ivRemovePic, ivSearchPic, ivSort, list, listSize, llySearchPic, llySpinner,
          llyTool, noData, rlyPrint, rlySearch, screen, searchEt, sort, sortCancel, sortList,
          sortOk, sortTime1, sortTime2, sortTimeImage1, sortTimeImage2, sortTimeText1, sortTimeText2,
          sortView, title, tools, tvCount, tvHeader, tvRepeatTitle, tvSearch, tvSpinner, txtNoData);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "com.fm.mxemail:id/clear". If the ID is unknown to the resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between the layout and this class surface at bind time rather
    // than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
