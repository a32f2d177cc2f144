/*
 * Binds the activity_find_whole_web layout, rooted at a RelativeLayout, into typed final fields
 * for its search bar, result list, empty-state views, header texts and included toolbar. inflate
 * builds the layout without attaching, adds it to a parent only when asked, and passes the root to
 * bind. bind checks each required id in a fixed order and binds the toolbar include through
 * LayoutToolbarBinding. It then calls the private constructor, and the first missing id aborts
 * with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityFindWholeWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library. The field type holds only if the
   * layout declares that class for imgNoData, because the lookup casts to it.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyCompany;

  @NonNull
  public final LinearLayout llyMatch;

  /**
   * A LinearLayout here, while the lly_search id is bound as a FrameLayout in
   * ActivityFindMatchCustomsBinding. Each binding follows the widget type in its own layout.
   */
  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWorld;

  @NonNull
  public final TextView txtNoData;

  /**
   * Only stores its arguments. bind is its sole caller and has already checked each of them for
   * null.
   */
  private ActivityFindWholeWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull GifImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivCamera,
      @NonNull ImageView ivMatch, @NonNull XRecyclerView list, @NonNull LinearLayout llyCompany,
      @NonNull LinearLayout llyMatch, @NonNull LinearLayout llySearch,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout title, @NonNull TextView tvDeep,
      @NonNull TextView tvHeader, @NonNull TextView tvSearch, @NonNull TextView tvWorld,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.ivCamera = ivCamera;
    this.ivMatch = ivMatch;
    this.list = list;
    this.llyCompany = llyCompany;
    this.llyMatch = llyMatch;
    this.llySearch = llySearch;
    this.noData = noData;
    this.title = title;
    this.tvDeep = tvDeep;
    this.tvHeader = tvHeader;
    this.tvSearch = tvSearch;
    this.tvWorld = tvWorld;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindWholeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindWholeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. Passing the parent still lets the
    // root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_find_whole_web, parent, false);
    // A true attachToParent with a null parent fails at this call, because addView is invoked on
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindWholeWebBinding bind(@NonNull View rootView) {
    int id;
    // Block label used as a jump target. Any break skips the constructor call and falls to the
    // error path, with id still set to the lookup that failed. If iv_camera and tv_world are both
    // missing, only iv_camera is reported, since it is checked first.
    missingId: {
      id = R.id.back;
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
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Can throw for missing ids inside the toolbar layout. That error is raised by
      // LayoutToolbarBinding, not by the checks in this method.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_match;
      ImageView ivMatch = rootView.findViewById(id);
      if (ivMatch == null) {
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

      id = R.id.lly_match;
      LinearLayout llyMatch = rootView.findViewById(id);
      if (llyMatch == null) {
        break missingId;
      }

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = rootView.findViewById(id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_world;
      TextView tvWorld = rootView.findViewById(id);
      if (tvWorld == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is the last check, and every field value is
      // non-null by this point.
      return new ActivityFindWholeWebBinding((RelativeLayout) rootView, back, etSearch, imgNoData,
          binding_includeToolbar, ivCamera, ivMatch, list, llyCompany, llyMatch, llySearch, noData,
          title, tvDeep, tvHeader, tvSearch, tvWorld, txtNoData);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
