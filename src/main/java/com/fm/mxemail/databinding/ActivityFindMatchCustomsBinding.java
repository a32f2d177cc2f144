/*
 * Binds the views of the activity_find_match_customs layout into one holder, so callers reach each
 * widget through a typed final field instead of repeated lookups. Either inflate overload builds
 * the layout and hands its root to bind, and bind can also be called directly on a root that is
 * already inflated. bind looks up each required id in a fixed order and wraps the toolbar include
 * in its own LayoutToolbarBinding. It then passes everything to the private constructor, and the
 * first id not found ends the lookup with a NullPointerException that names it.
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

public final class ActivityFindMatchCustomsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a root of
   * another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * A nested binding rather than a View. The included toolbar's own children are reached through
   * its fields, and its root is the view found under the include id.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Typed as XRecyclerView, while sortList below is a plain RecyclerView. The lookup in bind casts
   * to the declared type, so the layout must use that class for this id.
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
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTabBuyer;

  @NonNull
  public final TextView tvTabSupplier;

  @NonNull
  public final TextView txtNoData;

  /**
   * Typed as plain View, so any widget kind under this id passes the lookup, but callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View viewTabBuyer;

  @NonNull
  public final View viewTabSupplier;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityFindMatchCustomsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull GifImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull XRecyclerView list,
      @NonNull LinearLayout llyCompany, @NonNull FrameLayout llySearch,
      @NonNull LinearLayout llyTabBuyer, @NonNull LinearLayout llyTabSupplier,
      @NonNull RelativeLayout noData, @NonNull TextView sortCancel, @NonNull RecyclerView sortList,
      @NonNull TextView sortOk, @NonNull RelativeLayout sortTime1, @NonNull RelativeLayout sortTime2,
      @NonNull ImageView sortTimeImage1, @NonNull ImageView sortTimeImage2,
      @NonNull TextView sortTimeText1, @NonNull TextView sortTimeText2,
      @NonNull RelativeLayout sortView, @NonNull RelativeLayout title, @NonNull LinearLayout tools,
      @NonNull TextView tvHeader, @NonNull TextView tvMatch, @NonNull TextView tvSearch,
      @NonNull TextView tvTabBuyer, @NonNull TextView tvTabSupplier, @NonNull TextView txtNoData,
      @NonNull View viewTabBuyer, @NonNull View viewTabSupplier) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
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
    this.title = title;
    this.tools = tools;
    this.tvHeader = tvHeader;
    this.tvMatch = tvMatch;
    this.tvSearch = tvSearch;
    this.tvTabBuyer = tvTabBuyer;
    this.tvTabSupplier = tvTabSupplier;
    this.txtNoData = txtNoData;
    this.viewTabBuyer = viewTabBuyer;
    this.viewTabSupplier = viewTabSupplier;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against one. The
   * caller attaches the root later.
   */
  @NonNull
  public static ActivityFindMatchCustomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller passing attachToParent as true must also pass a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityFindMatchCustomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater.inflate returns the parent
    // instead of the new root, and bind needs the layout's own root. The parent still serves to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_find_match_customs, parent, false);
    // The root is added before bind runs, so if bind throws, the root stays attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMatchCustomsBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break the code below the block knows which lookup
    // failed.
    int id;
    // Labeled block used as a jump target. Every null lookup breaks out to the error path, and the
    // return at the end of the block is reached only when all lookups succeed. Lookups run in a
    // fixed order, so when back and tools are both missing, only back is reported.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type at assignment, so a view with this id but another type throws ClassCastException
      // rather than counting as missing.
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
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View because it is the root of an included layout. It is then handed to
      // LayoutToolbarBinding.bind, which can throw its own missing-id error for the toolbar's
      // children.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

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

      id = R.id.tv_match;
      TextView tvMatch = rootView.findViewById(id);
      if (tvMatch == null) {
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

      // rootView is only cast here, so a root that is not a RelativeLayout fails after all the
      // lookups have passed.
      return new ActivityFindMatchCustomsBinding((RelativeLayout) rootView, back, etSearch,
          imgNoData, binding_includeToolbar, list, llyCompany, llySearch, llyTabBuyer,
          llyTabSupplier, noData, sortCancel, sortList, sortOk, sortTime1, sortTime2,
          sortTimeImage1, sortTimeImage2, sortTimeText1, sortTimeText2, sortView, title, tools,
          tvHeader, tvMatch, tvSearch, tvTabBuyer, tvTabSupplier, txtNoData, viewTabBuyer,
          viewTabSupplier);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that number into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, because every field of the binding is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
