/*
 * Gives typed access to the views of the activity_customer_follow_up layout, including a
 * DrawerLayout, an XRecyclerView and two included layouts that get their own bindings. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up every required
 * child by ID in a fixed order and hands the results to the private constructor. The first absent
 * view stops binding with a NullPointerException naming its ID, so a returned instance has every
 * field set. The root itself is stored twice, as rootView and as main.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Final and immutable: all fields are assigned once in the constructor, which only bind calls.
 */
public final class ActivityCustomerFollowUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Filled from the view with ID includeDrawerLeft and wrapped in a DrawerFollowUpRightBinding, so
   * the inner views of that include are reached through this nested binding.
   */
  @NonNull
  public final DrawerFollowUpRightBinding includeDrawerLeft;

  /**
   * Nested binding for the included toolbar layout, built from the view with ID includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  /**
   * Not looked up by ID: bind assigns the root view itself, so main and getRoot return the same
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
  public final RelativeLayout sortData1;

  @NonNull
  public final RelativeLayout sortData2;

  @NonNull
  public final RelativeLayout sortData3;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView sortText1;

  @NonNull
  public final TextView sortText2;

  @NonNull
  public final TextView sortText3;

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
  public final TextView txtNoData;

  /**
   * Private so that instances come only from bind, after every view has been found and checked
   * non-null.
   */
  private ActivityCustomerFollowUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerRight, @NonNull ImageView imgNoData,
      @NonNull DrawerFollowUpRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull XRecyclerView list,
      @NonNull TextView listSize, @NonNull LinearLayout main, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout screen, @NonNull RelativeLayout search, @NonNull RelativeLayout sort,
      @NonNull TextView sortCancel, @NonNull RelativeLayout sortData1,
      @NonNull RelativeLayout sortData2, @NonNull RelativeLayout sortData3,
      @NonNull TextView sortOk, @NonNull TextView sortText1, @NonNull TextView sortText2,
      @NonNull TextView sortText3, @NonNull RelativeLayout sortTime1,
      @NonNull RelativeLayout sortTime2, @NonNull ImageView sortTimeImage1,
      @NonNull ImageView sortTimeImage2, @NonNull TextView sortTimeText1,
      @NonNull TextView sortTimeText2, @NonNull RelativeLayout sortView,
      @NonNull RelativeLayout title, @NonNull LinearLayout tools, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.listSize = listSize;
    this.main = main;
    this.noData = noData;
    this.screen = screen;
    this.search = search;
    this.sort = sort;
    this.sortCancel = sortCancel;
    this.sortData1 = sortData1;
    this.sortData2 = sortData2;
    this.sortData3 = sortData3;
    this.sortOk = sortOk;
    this.sortText1 = sortText1;
    this.sortText2 = sortText2;
    this.sortText3 = sortText3;
    this.sortTime1 = sortTime1;
    this.sortTime2 = sortTime2;
    this.sortTimeImage1 = sortTimeImage1;
    this.sortTimeImage2 = sortTimeImage2;
    this.sortTimeText1 = sortTimeText1;
    this.sortTimeText2 = sortTimeText2;
    this.sortView = sortView;
    this.title = title;
    this.tools = tools;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent. The caller must add it to a view hierarchy itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout parameters. Attaching
    // happens in the addView below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_customer_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, a root already added to parent stays attached
    // there even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerFollowUpBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, once a null result breaks out of the labeled
    // block, it names the first missing view in this order. If both back and list were missing,
    // for example, the message would name back.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      // The DrawerLayout is a child found by ID, not the root; the root stays the LinearLayout
      // that is cast further down.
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
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      // The include's root is found by its include ID first, and only a non-null view is handed to
      // the nested binding's bind.
      id = R.id.includeDrawerLeft;
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      DrawerFollowUpRightBinding binding_includeDrawerLeft = DrawerFollowUpRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      // The generic findViewById result is cast to XRecyclerView on assignment. A layout declaring
      // another view class under this ID therefore throws ClassCastException rather than reaching
      // the null check.
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      // Uses the root directly instead of findViewById, leaving id unchanged. The cast needs the
      // root to be a LinearLayout; otherwise a ClassCastException ends binding here.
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

      id = R.id.sortData1;
      RelativeLayout sortData1 = rootView.findViewById(id);
      if (sortData1 == null) {
        break missingId;
      }

      id = R.id.sortData2;
      RelativeLayout sortData2 = rootView.findViewById(id);
      if (sortData2 == null) {
        break missingId;
      }

      id = R.id.sortData3;
      RelativeLayout sortData3 = rootView.findViewById(id);
      if (sortData3 == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.sortText1;
      TextView sortText1 = rootView.findViewById(id);
      if (sortText1 == null) {
        break missingId;
      }

      id = R.id.sortText2;
      TextView sortText2 = rootView.findViewById(id);
      if (sortText2 == null) {
        break missingId;
      }

      id = R.id.sortText3;
      TextView sortText3 = rootView.findViewById(id);
      if (sortText3 == null) {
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

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The same cast again for rootView; reaching this line means every lookup above returned a
      // view.
      return new ActivityCustomerFollowUpBinding((LinearLayout) rootView, back, drawerLayout,
          drawerRight, imgNoData, binding_includeDrawerLeft, binding_includeToolbar, list, listSize,
          main, noData, screen, search, sort, sortCancel, sortData1, sortData2, sortData3, sortOk,
          sortText1, sortText2, sortText3, sortTime1, sortTime2, sortTimeImage1, sortTimeImage2,
          sortTimeText1, sortTimeText2, sortView, title, tools, txtNoData);
    }
    // Reached only through a break; getResourceName converts the numeric id held from the failed
    // step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
