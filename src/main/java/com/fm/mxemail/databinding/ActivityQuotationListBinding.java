/*
 * Binds the quotation-list screen layout to typed fields so callers reach its views without their
 * own lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * each required id under that root, wraps the two included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. Every field is final and set once, so
 * a binding stays tied to the one view tree it was built from. Callers use getRoot to put that
 * tree on screen.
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

public final class ActivityQuotationListBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; bind fills it by casting the view it was given
   * to LinearLayout.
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
  public final ImageView imgNoData;

  /**
   * Binding object for the included drawer layout, built from the view found under
   * includeDrawerLeft rather than holding the raw included view.
   */
  @NonNull
  public final DrawerQuotationListRightBinding includeDrawerLeft;

  /**
   * Binding for the included toolbar layout, built the same way from the view found under
   * includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  /**
   * Not looked up by id: bind assigns the root itself here, so main and getRoot return the same
   * view.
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
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ActivityQuotationListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull ImageView imgNoData, @NonNull DrawerQuotationListRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull XRecyclerView list,
      @NonNull TextView listSize, @NonNull LinearLayout main, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout screen, @NonNull RelativeLayout search, @NonNull RelativeLayout sort,
      @NonNull TextView sortCancel, @NonNull RecyclerView sortList, @NonNull TextView sortOk,
      @NonNull RelativeLayout sortTime1, @NonNull RelativeLayout sortTime2,
      @NonNull ImageView sortTimeImage1, @NonNull ImageView sortTimeImage2,
      @NonNull TextView sortTimeText1, @NonNull TextView sortTimeText2,
      @NonNull RelativeLayout sortView, @NonNull RelativeLayout title, @NonNull LinearLayout tools,
      @NonNull TextView tvHeader, @NonNull TextView txtNoData) {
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

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller attaches it, for example through setContentView.
   */
  @NonNull
  public static ActivityQuotationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies matching
   * LayoutParams; the root is then added by hand. parent must be non-null whenever attachToParent
   * is true, since addView is called on it.
   */
  @NonNull
  public static ActivityQuotationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quotation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, because it is cast to that type for both
   * main and the root field. The ids are tried in a fixed order and the first absent one ends the
   * search.
   */
  @NonNull
  public static ActivityQuotationListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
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
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      // The included drawer is found by the include tag's id and then handed to its own binding
      // class, which resolves the views inside it.
      id = R.id.includeDrawerLeft;
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so a view missing inside the drawer
      // layout surfaces from that call and not under includeDrawerLeft's id.
      DrawerQuotationListRightBinding binding_includeDrawerLeft = DrawerQuotationListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      // Typed as the library's XRecyclerView, so a plain RecyclerView under this id would fail the
      // assignment with ClassCastException.
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      // The root is the main view itself, so it needs no lookup and cannot be missing; a root of
      // another type fails here with ClassCastException.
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

      // The field name tvHeader maps to the snake-case resource id tv_header, while the other ids
      // in this layout match their field names.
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

      // Every lookup has succeeded by this point, so the constructor receives only found views and
      // the two nested bindings.
      return new ActivityQuotationListBinding((LinearLayout) rootView, back, drawerLayout,
          drawerRight, imgNoData, binding_includeDrawerLeft, binding_includeToolbar, list, listSize,
          main, noData, screen, search, sort, sortCancel, sortList, sortOk, sortTime1, sortTime2,
          sortTimeImage1, sortTimeImage2, sortTimeText1, sortTimeText2, sortView, title, tools,
          tvHeader, txtNoData);
    }
    // Reached only through a break, with id still holding the first absent view. For example, if
    // sortOk is missing, back through sortList are found, id stays R.id.sortOk, and
    // getResourceName gives a name of the form package:id/sortOk for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these views therefore fails at bind time, not later at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
