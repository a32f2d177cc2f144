/*
 * Binds the views of the activity_custom_new_add layout to typed final fields, so callers don't
 * repeat id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required id under that root, wraps the included toolbar in its own binding and hands
 * everything to the private constructor. A missing id stops bind with an exception naming it, so
 * an instance exists only with every field set.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;

public final class ActivityCustomNewAddBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts the view it is given to LinearLayout, so a
   * root of another class fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Not a raw view but a nested binding, built by LayoutToolbarBinding.bind from the view found
   * under R.id.includeToolbar; the toolbar's own children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivNoEdit;

  @NonNull
  public final ImageView ivQuickEntry;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout llyNoEdit;

  @NonNull
  public final LinearLayout llySeeMust;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAddContacts;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  /**
   * bind casts the view found under R.id.viewpager to NoScrollViewPager, so a view of another
   * class with that id fails with ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityCustomNewAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivNoEdit,
      @NonNull ImageView ivQuickEntry, @NonNull ImageView ivSee, @NonNull LinearLayout llyNoEdit,
      @NonNull LinearLayout llySeeMust, @NonNull RelativeLayout title,
      @NonNull TextView tvAddContacts, @NonNull TextView tvHeader, @NonNull TextView tvNext,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivNoEdit = ivNoEdit;
    this.ivQuickEntry = ivQuickEntry;
    this.ivSee = ivSee;
    this.llyNoEdit = llyNoEdit;
    this.llySeeMust = llySeeMust;
    this.title = title;
    this.tvAddContacts = tvAddContacts;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomNewAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and the caller places getRoot() itself, for
    // instance as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built for it, but attachment is
    // done by addView below. As a result the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_custom_new_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNewAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one reached
      // is reported. With both tv_header and viewpager missing, id holds R.id.tv_header at the
      // break.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_no_edit;
      ImageView ivNoEdit = (ImageView) rootView.findViewById(id);
      if (ivNoEdit == null) {
        break missingId;
      }

      id = R.id.iv_quick_entry;
      ImageView ivQuickEntry = (ImageView) rootView.findViewById(id);
      if (ivQuickEntry == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = (ImageView) rootView.findViewById(id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.lly_no_edit;
      LinearLayout llyNoEdit = (LinearLayout) rootView.findViewById(id);
      if (llyNoEdit == null) {
        break missingId;
      }

      id = R.id.lly_see_must;
      LinearLayout llySeeMust = (LinearLayout) rootView.findViewById(id);
      if (llySeeMust == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_contacts;
      TextView tvAddContacts = (TextView) rootView.findViewById(id);
      if (tvAddContacts == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded; the return leaves the method, so
      // the lines after the block run only after a break.
      return new ActivityCustomNewAddBinding((LinearLayout) rootView, back, binding_includeToolbar,
          ivNoEdit, ivQuickEntry, ivSee, llyNoEdit, llySeeMust, title, tvAddContacts, tvHeader,
          tvNext, viewpager);
    }
    // id still holds the constant of the failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
