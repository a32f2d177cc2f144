/*
 * Binds the views of the activity_new_quotation_list layout into typed, final references,
 * including two included layouts and a drawer. inflate builds the tree and calls bind, which finds
 * each required child by id in a fixed order, wraps the includeDrawerLeft view in a
 * DrawerNewBillListRightBinding and the includeToolbar view in a LayoutToolbarBinding, then hands
 * everything to the private constructor. The main field is not looked up at all: bind takes it
 * from the root itself, so main and getRoot return the same LinearLayout. If any id is absent,
 * bind throws a NullPointerException naming it and no instance is created.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding; an instance only carries references found once in bind and never
 * refreshes them.
 */
public final class ActivityNewQuotationListBinding implements ViewBinding {
  /**
   * Same object as main; both are set from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * The field name and the binding type differ as shown; it holds a binding built from the view
   * with id includeDrawerLeft, not that view itself.
   */
  @NonNull
  public final DrawerNewBillListRightBinding includeDrawerLeft;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  /**
   * Set without any id lookup, so it can never be reported missing; it is the root cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final RelativeLayout sort;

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
  public final LinearLayout tools;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private; only bind calls it, after every argument has passed its null check, and it receives
   * the root twice, once as rootView and once as main.
   */
  private ActivityNewQuotationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull GifImageView imgNoData, @NonNull DrawerNewBillListRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivAdd,
      @NonNull XRecyclerView list, @NonNull TextView listSize, @NonNull LinearLayout main,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout screen,
      @NonNull RelativeLayout search, @NonNull RelativeLayout sort, @NonNull TextView sortCancel,
      @NonNull RecyclerView sortList, @NonNull TextView sortOk, @NonNull RelativeLayout sortTime1,
      @NonNull RelativeLayout sortTime2, @NonNull ImageView sortTimeImage1,
      @NonNull ImageView sortTimeImage2, @NonNull TextView sortTimeText1,
      @NonNull TextView sortTimeText2, @NonNull RelativeLayout sortView,
      @NonNull RelativeLayout title, @NonNull LinearLayout tools, @NonNull TextView tvHeader,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.ivAdd = ivAdd;
    this.list = list;
    this.listSize = listSize;
    this.main = main;
    this.noData = noData;
    this.screen = screen;
    this.search = search;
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
    this.tvHeader = tvHeader;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewQuotationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place the returned root into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQuotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only lends layout params, and the
    // addView below does the attach, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_new_quotation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQuotationListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break it names the first view found
    // missing; for example, if sortOk and title are both absent, the message names sortOk because
    // it is checked first.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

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
      // The drawer include's root is found as a plain View, then wrapped by
      // DrawerNewBillListRightBinding.bind to give typed access to its children.
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      DrawerNewBillListRightBinding binding_includeDrawerLeft = DrawerNewBillListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      // Same pattern for the toolbar include, wrapped by LayoutToolbarBinding.bind.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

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

      // This cast happens before the remaining lookups, so a root that is not a LinearLayout
      // throws a ClassCastException here rather than a missing-id error, even if later views are
      // also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.screen;
      RelativeLayout screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort;
      RelativeLayout sort = rootView.findViewById(id);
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
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter.
      return new ActivityNewQuotationListBinding((LinearLayout) rootView, back, drawerLayout,
          drawerRight, imgNoData, binding_includeDrawerLeft, binding_includeToolbar, ivAdd, list,
          listSize, main, noData, screen, search, sort, sortCancel, sortList, sortOk, sortTime1,
          sortTime2, sortTimeImage1, sortTimeImage2, sortTimeText1, sortTimeText2, sortView, title,
          tools, tvHeader, txtNoData);
    }
    // Converts the failing id into its package:type/entry resource name for the message; an id
    // unknown to these resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
