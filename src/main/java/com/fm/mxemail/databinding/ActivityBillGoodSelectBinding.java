/*
 * Connects the activity_bill_good_select layout to typed view references. Either inflate method
 * builds the view tree and passes its root to bind. bind finds every required view by id in a
 * fixed order and hands them to the private constructor, so each public field is set once and is
 * never null afterwards. The root has to be a DrawerLayout, because bind casts it and reuses that
 * same object for the drawerLayout field. The two included layouts are wrapped in their own
 * binding objects rather than exposed as plain views. The first id that cannot be found ends
 * binding with a NullPointerException naming that resource.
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

public final class ActivityBillGoodSelectBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind passes this same object again as drawerLayout, so the two
   * fields always hold one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  /**
   * Not looked up by id. bind takes it from the cast root, so it is the same DrawerLayout that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Nested binding made by calling DrawerNewBillListRightBinding.bind on the view found under
   * R.id.includeDrawerLeft. It gives typed access to views inside that included layout.
   */
  @NonNull
  public final DrawerNewBillListRightBinding includeDrawerLeft;

  /**
   * Nested binding for the view found under R.id.includeToolbar, made by
   * LayoutToolbarBinding.bind.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivSort;

  /**
   * Found under R.id.list and kept with its XRecyclerView type, so callers can use that class's
   * methods without a cast.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final LinearLayout llyTool;

  @NonNull
  public final RelativeLayout noData;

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
  public final TextView tvFinish;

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
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   * The arguments follow the field order, and each reference is stored unchanged.
   */
  private ActivityBillGoodSelectBinding(@NonNull DrawerLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerRight, @NonNull GifImageView imgNoData,
      @NonNull DrawerNewBillListRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivDown,
      @NonNull ImageView ivSort, @NonNull XRecyclerView list, @NonNull TextView listSize,
      @NonNull LinearLayout llySpinner, @NonNull LinearLayout llyTool,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout rlySearch,
      @NonNull RelativeLayout screen, @NonNull EditText searchEt, @NonNull LinearLayout sort,
      @NonNull TextView sortCancel, @NonNull RecyclerView sortList, @NonNull TextView sortOk,
      @NonNull RelativeLayout sortTime1, @NonNull RelativeLayout sortTime2,
      @NonNull ImageView sortTimeImage1, @NonNull ImageView sortTimeImage2,
      @NonNull TextView sortTimeText1, @NonNull TextView sortTimeText2,
      @NonNull RelativeLayout sortView, @NonNull RelativeLayout title,
      @NonNull RelativeLayout tools, @NonNull TextView tvFinish, @NonNull TextView tvHeader,
      @NonNull TextView tvRepeatTitle, @NonNull TextView tvSearch, @NonNull TextView tvSpinner,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.ivDown = ivDown;
    this.ivSort = ivSort;
    this.list = list;
    this.listSize = listSize;
    this.llySpinner = llySpinner;
    this.llyTool = llyTool;
    this.noData = noData;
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
    this.tvFinish = tvFinish;
    this.tvHeader = tvHeader;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.txtNoData = txtNoData;
  }

  /**
   * Fulfils ViewBinding by exposing the whole inflated tree. The return type is narrowed to
   * DrawerLayout because bind only accepts a root of that type.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes therefore produce
   * no LayoutParams until a caller adds the root to a parent.
   */
  @NonNull
  public static ActivityBillGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityBillGoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // forced off here so the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bill_good_select, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the layout's root is still the value handed to bind,
      // whether or not it was added to a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's DrawerLayout root; any other type makes the cast
   * after the clear lookup throw ClassCastException. findViewById searches rootView and its
   * descendants in the order below, and the first absent id stops the search.
   */
  @NonNull
  public static ActivityBillGoodSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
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

      // A cast, not a lookup. A root of the wrong type fails here, but only after back and clear
      // were already found.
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
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, so this nested binding is built
      // before the remaining ids are looked up.
      DrawerNewBillListRightBinding binding_includeDrawerLeft = DrawerNewBillListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Same pattern as the drawer include: the found view is wrapped in LayoutToolbarBinding
      // before the search moves on.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      // Each lookup is typed by its local variable. A view under this id of a different class
      // would fail with ClassCastException instead of the missing-view error.
      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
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

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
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

      // Reached only when all 35 lookups succeeded. rootView is cast a second time for the root
      // parameter, and drawerLayout passes the same object again.
      return new ActivityBillGoodSelectBinding((DrawerLayout) rootView, back, clear, drawerLayout,
          drawerRight, imgNoData, binding_includeDrawerLeft, binding_includeToolbar, ivDown, ivSort,
          list, listSize, llySpinner, llyTool, noData, rlySearch, screen, searchEt, sort,
          sortCancel, sortList, sortOk, sortTime1, sortTime2, sortTimeImage1, sortTimeImage2,
          sortTimeText1, sortTimeText2, sortView, title, tools, tvFinish, tvHeader, tvRepeatTitle,
          tvSearch, tvSpinner, txtNoData);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if sortOk is absent, the search stops there after sortList was found, and
    // getResourceName yields a package:type/entry name ending in id/sortOk.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces to callers as this NullPointerException, and no
    // binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
