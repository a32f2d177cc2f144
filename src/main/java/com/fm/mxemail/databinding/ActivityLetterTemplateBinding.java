/*
 * Holds typed references to the views of the letter-template screen, whose layout has a
 * RelativeLayout at its root. inflate builds the tree from R.layout.activity_letter_template and
 * passes it to bind. bind finds each child by ID in a fixed order, wraps the included toolbar in
 * its own binding, and throws as soon as one ID is missing. A successful bind yields an object
 * whose fields are all non-null and never reassigned.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Unlike the goods-management binding, no public field repeats the root; it is reached only
 * through getRoot.
 */
public final class ActivityLetterTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final FrameLayout flyCreateTime;

  @NonNull
  public final FrameLayout flyCreator;

  @NonNull
  public final FrameLayout flyGroup;

  @NonNull
  public final FrameLayout flyType;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Nested binding for the included toolbar, giving typed access to the views inside that include.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyScreen;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final XRecyclerView rvCommon;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtNoData;

  /**
   * Stores the references only; bind supplies them already checked and in this parameter order.
   */
  private ActivityLetterTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull FrameLayout flyCreateTime,
      @NonNull FrameLayout flyCreator, @NonNull FrameLayout flyGroup, @NonNull FrameLayout flyType,
      @NonNull ImageView imSearch, @NonNull GifImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout llyScreen,
      @NonNull RelativeLayout rlySearch, @NonNull XRecyclerView rvCommon,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchTv, @NonNull RelativeLayout title,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreator, @NonNull TextView tvGroup,
      @NonNull TextView tvType, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.flyCreateTime = flyCreateTime;
    this.flyCreator = flyCreator;
    this.flyGroup = flyGroup;
    this.flyType = flyType;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.llyScreen = llyScreen;
    this.rlySearch = rlySearch;
    this.rvCommon = rvCommon;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.title = title;
    this.tvCreateTime = tvCreateTime;
    this.tvCreator = tvCreator;
    this.tvGroup = tvGroup;
    this.tvType = tvType;
    this.txtNoData = txtNoData;
  }

  /**
   * Returns the RelativeLayout that bind cast from the root view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root stays detached and the layout parameters declared on
   * its XML root are not resolved.
   */
  @NonNull
  public static ActivityLetterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityLetterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because an attaching inflate would return the parent and bind
    // would then search the wrong tree. The parent only supplies layout parameters here, and any
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_letter_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an inflated tree whose root is a RelativeLayout and that holds every ID looked up
   * below; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityLetterTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID of the first view
    // not found. For example, if fly_group is absent, back through fly_creator succeed and the
    // exception names fly_group.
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

      id = R.id.fly_create_time;
      FrameLayout flyCreateTime = rootView.findViewById(id);
      if (flyCreateTime == null) {
        break missingId;
      }

      id = R.id.fly_creator;
      FrameLayout flyCreator = rootView.findViewById(id);
      if (flyCreator == null) {
        break missingId;
      }

      id = R.id.fly_group;
      FrameLayout flyGroup = rootView.findViewById(id);
      if (flyGroup == null) {
        break missingId;
      }

      id = R.id.fly_type;
      FrameLayout flyType = rootView.findViewById(id);
      if (flyType == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View and handed to LayoutToolbarBinding.bind, which checks the
      // toolbar's own views and may throw for one missing there.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_screen;
      LinearLayout llyScreen = rootView.findViewById(id);
      if (llyScreen == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.rv_common;
      XRecyclerView rvCommon = rootView.findViewById(id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = rootView.findViewById(id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws ClassCastException if the root is
      // not a RelativeLayout, and the arguments must follow the constructor's parameter order
      // since many share a type.
      return new ActivityLetterTemplateBinding((RelativeLayout) rootView, back, clear,
          flyCreateTime, flyCreator, flyGroup, flyType, imSearch, imgNoData, binding_includeToolbar,
          llyScreen, rlySearch, rvCommon, searchEt, searchTv, title, tvCreateTime, tvCreator,
          tvGroup, tvType, txtNoData);
    }
    // getResourceName yields the package:type/entry name of the failed ID for the message, or
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks one of these views fail at bind time rather than at
    // the first access of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
