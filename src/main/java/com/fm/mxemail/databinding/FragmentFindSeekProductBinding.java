/*
 * Binds the views of the fragment_find_seek_product layout to typed, final, non-null fields. Both
 * inflate overloads inflate the layout, attach the root to a parent only on request, and hand the
 * root to bind. bind resolves each child id in a fixed sequence, stops at the first id it cannot
 * find, and reports that id's resource name in a NullPointerException. Only when every id resolves
 * does it call the private constructor, which stores the references once. After that a binding
 * never changes and always points at the tree it was built from.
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

/**
 * Shares its lookup-and-fail pattern with the company-side binding, but it requires several more
 * children, and imgNoData is declared as a plain ImageView here.
 */
public final class FragmentFindSeekProductBinding implements ViewBinding {
  /**
   * Private root reference, set from the view handed to bind after casting it to RelativeLayout,
   * and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as ImageView, so any ImageView subclass in the layout satisfies it, unlike a field
   * declared with a narrower type.
   */
  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final ImageView ivSort;

  /**
   * The list is an XRecyclerView and sortList is a plain RecyclerView. Swapping their types in the
   * layout would make bind throw a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyMatch;

  @NonNull
  public final LinearLayout llyProduct;

  /**
   * Declared as FrameLayout despite its name, so the layout element with id lly_search has to be a
   * FrameLayout or one of its subclasses.
   */
  @NonNull
  public final FrameLayout llySearch;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final LinearLayout llyTabBuyer;

  @NonNull
  public final LinearLayout llyTabSupplier;

  @NonNull
  public final LinearLayout llyTranslate;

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
  public final LinearLayout tools;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvTabBuyer;

  @NonNull
  public final TextView tvTabSupplier;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final View viewTabBuyer;

  @NonNull
  public final View viewTabSupplier;

  /**
   * Reachable only from bind, which passes views it has already found, so no argument can be null.
   * The constructor only copies references into final fields and does no checks of its own.
   */
  private FragmentFindSeekProductBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imgNoData, @NonNull ImageView ivDown,
      @NonNull ImageView ivMatch, @NonNull ImageView ivScreen, @NonNull ImageView ivSort,
      @NonNull XRecyclerView list, @NonNull LinearLayout llyMatch,
      @NonNull LinearLayout llyProduct, @NonNull FrameLayout llySearch,
      @NonNull LinearLayout llySpinner, @NonNull LinearLayout llyTabBuyer,
      @NonNull LinearLayout llyTabSupplier, @NonNull LinearLayout llyTranslate,
      @NonNull RelativeLayout noData, @NonNull TextView sortCancel, @NonNull RecyclerView sortList,
      @NonNull TextView sortOk, @NonNull RelativeLayout sortTime1,
      @NonNull RelativeLayout sortTime2, @NonNull ImageView sortTimeImage1,
      @NonNull ImageView sortTimeImage2, @NonNull TextView sortTimeText1,
      @NonNull TextView sortTimeText2, @NonNull RelativeLayout sortView,
      @NonNull LinearLayout tools, @NonNull TextView tvSearch, @NonNull TextView tvSpinner,
      @NonNull TextView tvTabBuyer, @NonNull TextView tvTabSupplier,
      @NonNull TextView tvTranslate, @NonNull TextView txtNoData,
      @NonNull View viewTabBuyer, @NonNull View viewTabSupplier) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.ivDown = ivDown;
    this.ivMatch = ivMatch;
    this.ivScreen = ivScreen;
    this.ivSort = ivSort;
    this.list = list;
    this.llyMatch = llyMatch;
    this.llyProduct = llyProduct;
    this.llySearch = llySearch;
    this.llySpinner = llySpinner;
    this.llyTabBuyer = llyTabBuyer;
    this.llyTabSupplier = llyTabSupplier;
    this.llyTranslate = llyTranslate;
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
    this.tools = tools;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.tvTabBuyer = tvTabBuyer;
    this.tvTabSupplier = tvTabSupplier;
    this.tvTranslate = tvTranslate;
    this.txtNoData = txtNoData;
    this.viewTabBuyer = viewTabBuyer;
    this.viewTabSupplier = viewTabSupplier;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. The returned root has
   * no parent and no parent-supplied layout params until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentFindSeekProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since the attach step below calls
   * addView on parent directly.
   */
  @NonNull
  public static FragmentFindSeekProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is fixed at false so it returns the inflated root itself.
    // Passing parent anyway lets the inflater give the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_find_seek_product, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a failed bind leaves the root already attached to
      // parent, with no reference returned to the caller.
      parent.addView(root);
    }
    // The same bind used for existing views, so an inflated tree and a tree from elsewhere go
    // through the same checks.
    return bind(root);
  }

  /**
   * Any view may be passed in, but it must be a RelativeLayout. Each child below must also be
   * reachable from it through findViewById, or the call throws.
   */
  @NonNull
  public static FragmentFindSeekProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each failed lookup uses break to leave this block with id still set. Control then falls
    // through to the lines after the block, which exist only to report the failure.
    missingId: {
      // Before every lookup, id is overwritten with the id about to be searched. This keeps it in
      // step with the lookup, so the value at a break is exactly the one that returned null.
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

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_match;
      ImageView ivMatch = rootView.findViewById(id);
      if (ivMatch == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = rootView.findViewById(id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Lookups after the block's first miss are never run. For example, if both lly_match and
      // lly_translate are absent, only lly_match is reported because it is checked first.
      id = R.id.lly_match;
      LinearLayout llyMatch = rootView.findViewById(id);
      if (llyMatch == null) {
        break missingId;
      }

      id = R.id.lly_product;
      LinearLayout llyProduct = rootView.findViewById(id);
      if (llyProduct == null) {
        break missingId;
      }

      id = R.id.lly_search;
      FrameLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_spinner;
      LinearLayout llySpinner = rootView.findViewById(id);
      if (llySpinner == null) {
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

      id = R.id.lly_translate;
      LinearLayout llyTranslate = rootView.findViewById(id);
      if (llyTranslate == null) {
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

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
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

      id = R.id.tv_translate;
      TextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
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

      // Runs only after every lookup has returned non-null. The unchecked cast of rootView happens
      // here, so a root that is not a RelativeLayout fails only after all children were found.
      return new FragmentFindSeekProductBinding((RelativeLayout) rootView, etSearch, imgNoData,
          ivDown, ivMatch, ivScreen, ivSort, list, llyMatch, llyProduct, llySearch, llySpinner,
          llyTabBuyer, llyTabSupplier, llyTranslate, noData, sortCancel, sortList, sortOk, sortTime1,
          sortTime2, sortTimeImage1, sortTimeImage2, sortTimeText1, sortTimeText2, sortView, tools,
          tvSearch, tvSpinner, tvTabBuyer, tvTabSupplier, tvTranslate, txtNoData, viewTabBuyer,
          viewTabSupplier);
    }
    // getResourceName resolves the id against the root view's resources. The message therefore
    // shows the readable package:id/entry form instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses String.concat to join the fixed prefix with the resource name. The exception carries
    // just the first missing id, never a list of every absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
