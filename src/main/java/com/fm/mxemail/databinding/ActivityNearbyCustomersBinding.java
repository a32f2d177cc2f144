/*
 * Binds the nearby-customers screen layout to typed fields so callers can use its views without
 * looking up ids themselves. Callers either inflate the layout here or pass an inflated root to
 * bind, which finds each required view by id in a fixed order and stops at the first missing one.
 * Only bind calls the private constructor, so every instance holds a non-null reference for every
 * field. The toolbar include is held as its own nested binding rather than as a plain view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.MyWebView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityNearbyCustomersBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out only through getRoot so the root
   * cannot be reassigned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * Nested binding over the included toolbar subtree, built in bind from the view found under
   * R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyBottomDrawer;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb100;

  @NonNull
  public final RadioButton rb20;

  @NonNull
  public final RadioButton rb200;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb50;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgDistance;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final MyWebView webView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can hold null.
   */
  private ActivityNearbyCustomersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bottomSheet, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout llyBottomDrawer, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressbar, @NonNull RadioButton rb1, @NonNull RadioButton rb10,
      @NonNull RadioButton rb100, @NonNull RadioButton rb20, @NonNull RadioButton rb200,
      @NonNull RadioButton rb3, @NonNull RadioButton rb50, @NonNull XRecyclerView recyclerView,
      @NonNull RadioGroup rgDistance, @NonNull RelativeLayout title, @NonNull TextView tvAddress,
      @NonNull TextView tvHeader, @NonNull TextView tvNoData, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSheet = bottomSheet;
    this.includeToolbar = includeToolbar;
    this.llyBottomDrawer = llyBottomDrawer;
    this.loadingView = loadingView;
    this.progressbar = progressbar;
    this.rb1 = rb1;
    this.rb10 = rb10;
    this.rb100 = rb100;
    this.rb20 = rb20;
    this.rb200 = rb200;
    this.rb3 = rb3;
    this.rb50 = rb50;
    this.recyclerView = recyclerView;
    this.rgDistance = rgDistance;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvHeader = tvHeader;
    this.tvNoData = tvNoData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout passed to bind, which an activity can pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without attaching; attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_nearby_customers, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyCustomersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found, and the code after this block can report it.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = (RelativeLayout) rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Kept as a plain View and not cast, because it is only handed to LayoutToolbarBinding.bind
      // to build the nested binding.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_bottom_drawer;
      LinearLayout llyBottomDrawer = (LinearLayout) rootView.findViewById(id);
      if (llyBottomDrawer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = (RadioButton) rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_10;
      RadioButton rb10 = (RadioButton) rootView.findViewById(id);
      if (rb10 == null) {
        break missingId;
      }

      id = R.id.rb_100;
      RadioButton rb100 = (RadioButton) rootView.findViewById(id);
      if (rb100 == null) {
        break missingId;
      }

      id = R.id.rb_20;
      RadioButton rb20 = (RadioButton) rootView.findViewById(id);
      if (rb20 == null) {
        break missingId;
      }

      id = R.id.rb_200;
      RadioButton rb200 = (RadioButton) rootView.findViewById(id);
      if (rb200 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = (RadioButton) rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_50;
      RadioButton rb50 = (RadioButton) rootView.findViewById(id);
      if (rb50 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Each cast assumes the view under that id has the declared type; a view of another type
      // under the same id makes the cast throw ClassCastException rather than
      // NullPointerException.
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_distance;
      RadioGroup rgDistance = (RadioGroup) rootView.findViewById(id);
      if (rgDistance == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.web_view;
      MyWebView webView = (MyWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new ActivityNearbyCustomersBinding((RelativeLayout) rootView, back, bottomSheet,
          binding_includeToolbar, llyBottomDrawer, loadingView, progressbar, rb1, rb10, rb100, rb20,
          rb200, rb3, rb50, recyclerView, rgDistance, title, tvAddress, tvHeader, tvNoData,
          webView);
    }
    // For example, if back through loadingView are found but the progressbar lookup fails, id
    // equals R.id.progressbar and getResourceName turns it into a readable package:id/progressbar
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
