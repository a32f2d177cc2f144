/*
 * Connects the activity_log_report layout to typed references for its toolbar, a drawer with an
 * included panel, a list with an empty state, filter rows for template and time, and submitted /
 * not-submitted counters. inflate builds the tree and then calls bind. bind resolves every
 * required id in a fixed sequence and fails fast on the first one that is absent, naming it in a
 * NullPointerException. Two includes are wrapped as nested bindings rather than views. The root
 * LinearLayout is stored twice, as the private rootView behind getRoot and as the public main
 * field, so both refer to the same object.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLogReportBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout, because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Found by id under the root rather than being the root, so the drawer sits inside the
   * LinearLayout. The root cast and this lookup are independent checks.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Nested binding built by passing the view under R.id.includeDrawerLeft to
   * DrawerDailyReportRightBinding.bind. The field's type comes from that call, not from the id.
   */
  @NonNull
  public final DrawerDailyReportRightBinding includeDrawerLeft;

  /**
   * Nested binding for the included toolbar, created from the view under R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyCounts;

  @NonNull
  public final LinearLayout llyHasSubmit;

  @NonNull
  public final LinearLayout llyNotSubmit;

  /**
   * The very same object as rootView. bind takes it by casting the root, not through findViewById,
   * so it has no id check and can never be missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout rlyTemplate;

  @NonNull
  public final RelativeLayout rlyTime;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvHasSubmit;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNotSubmit;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvShouldSubmit;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtNoData;

  /**
   * main and rootView receive the same reference from bind. The remaining arguments are the lookup
   * results in declaration order.
   */
  private ActivityLogReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull GifImageView imgNoData, @NonNull DrawerDailyReportRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView list,
      @NonNull LinearLayout llyCounts, @NonNull LinearLayout llyHasSubmit,
      @NonNull LinearLayout llyNotSubmit, @NonNull LinearLayout main, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout rlyTemplate, @NonNull RelativeLayout rlyTime,
      @NonNull RelativeLayout title, @NonNull LinearLayout tools, @NonNull TextView tvHasSubmit,
      @NonNull TextView tvHeader, @NonNull TextView tvNotSubmit, @NonNull TextView tvScreen,
      @NonNull TextView tvShouldSubmit, @NonNull TextView tvState, @NonNull TextView tvTemplate,
      @NonNull TextView tvTime, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.llyCounts = llyCounts;
    this.llyHasSubmit = llyHasSubmit;
    this.llyNotSubmit = llyNotSubmit;
    this.main = main;
    this.noData = noData;
    this.rlyTemplate = rlyTemplate;
    this.rlyTime = rlyTime;
    this.title = title;
    this.tools = tools;
    this.tvHasSubmit = tvHasSubmit;
    this.tvHeader = tvHeader;
    this.tvNotSubmit = tvNotSubmit;
    this.tvScreen = tvScreen;
    this.tvShouldSubmit = tvShouldSubmit;
    this.tvState = tvState;
    this.tvTemplate = tvTemplate;
    this.tvTime = tvTime;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's root LinearLayout rather than
    // the parent. bind casts that root, so receiving the parent would break the casts. The manual
    // addView below means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id it is about to search into id, so a break leaves the failing id
    // there. For example, with back, drawerLayout and drawerRight present but imgNoData absent, id
    // ends as R.id.imgNoData and the includes are never looked at.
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
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // Converted to its binding immediately after the null check, ahead of the toolbar include
      // and the remaining lookups.
      DrawerDailyReportRightBinding binding_includeDrawerLeft = DrawerDailyReportRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar include is resolved after the drawer include, so a layout missing both reports
      // includeDrawerLeft.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_counts;
      LinearLayout llyCounts = rootView.findViewById(id);
      if (llyCounts == null) {
        break missingId;
      }

      id = R.id.lly_has_submit;
      LinearLayout llyHasSubmit = rootView.findViewById(id);
      if (llyHasSubmit == null) {
        break missingId;
      }

      id = R.id.lly_not_submit;
      LinearLayout llyNotSubmit = rootView.findViewById(id);
      if (llyNotSubmit == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, but only if back through lly_not_submit were all found first;
      // otherwise the missing-view error wins.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rly_template;
      RelativeLayout rlyTemplate = rootView.findViewById(id);
      if (rlyTemplate == null) {
        break missingId;
      }

      id = R.id.rly_time;
      RelativeLayout rlyTime = rootView.findViewById(id);
      if (rlyTime == null) {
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

      id = R.id.tv_has_submit;
      TextView tvHasSubmit = rootView.findViewById(id);
      if (tvHasSubmit == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_not_submit;
      TextView tvNotSubmit = rootView.findViewById(id);
      if (tvNotSubmit == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_should_submit;
      TextView tvShouldSubmit = rootView.findViewById(id);
      if (tvShouldSubmit == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all twenty-three id lookups succeeded. The root is cast again for the
      // constructor, matching the value already held in main.
      return new ActivityLogReportBinding((LinearLayout) rootView, back, drawerLayout, drawerRight,
          imgNoData, binding_includeDrawerLeft, binding_includeToolbar, list, llyCounts,
          llyHasSubmit, llyNotSubmit, main, noData, rlyTemplate, rlyTime, title, tools, tvHasSubmit,
          tvHeader, tvNotSubmit, tvScreen, tvShouldSubmit, tvState, tvTemplate, tvTime, txtNoData);
    }
    // The message carries the package:type/entry name of the first absent id, for example a name
    // ending in id/tv_state when only tv_state is missing. getResourceName throws if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
