/*
 * Binds the activity_select layout, whose root is a LinearLayout that is exposed twice: as getRoot
 * and as activityLoacte. The other ten children are looked up by ID: a back icon, cancel, refresh
 * and title TextViews, a RecyclerView, a search EditText, and four container layouts. inflate
 * always ends in bind. Any absent child produces a NullPointerException naming its ID, and a wrong
 * view type produces a ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout activityLoacte;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView locateCancel;

  @NonNull
  public final RecyclerView locateRecycler;

  @NonNull
  public final TextView locateRefresh;

  @NonNull
  public final TextView locateTitle;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout topTitle;

  /**
   * Receives the root twice, once as rootView and once as activityLoacte.
   */
  private ActivitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLoacte, @NonNull ImageView back,
      @NonNull TextView locateCancel, @NonNull RecyclerView locateRecycler,
      @NonNull TextView locateRefresh, @NonNull TextView locateTitle, @NonNull EditText searchEt,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout topLay,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout topTitle) {
    this.rootView = rootView;
    this.activityLoacte = activityLoacte;
    this.back = back;
    this.locateCancel = locateCancel;
    this.locateRecycler = locateRecycler;
    this.locateRefresh = locateRefresh;
    this.locateTitle = locateTitle;
    this.searchEt = searchEt;
    this.titleLayout = titleLayout;
    this.topLay = topLay;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the attachToParent flag is handled by hand below.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // The root layout itself is the activityLoacte view.
    LinearLayout activityLoacte = (LinearLayout) rootView;
    // Because the root cast runs before the labelled block, a root of any other type throws
    // ClassCastException before any ID is checked.
    int id;
    // Ten lookups run in order, and the first null one breaks out with id still set to that ID.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.locate_cancel;
      TextView locateCancel = (TextView) rootView.findViewById(id);
      if (locateCancel == null) {
        break missingId;
      }

      id = R.id.locate_recycler;
      RecyclerView locateRecycler = (RecyclerView) rootView.findViewById(id);
      if (locateRecycler == null) {
        break missingId;
      }

      id = R.id.locate_refresh;
      TextView locateRefresh = (TextView) rootView.findViewById(id);
      if (locateRefresh == null) {
        break missingId;
      }

      id = R.id.locate_title;
      TextView locateTitle = (TextView) rootView.findViewById(id);
      if (locateTitle == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // titleLayout, topLay, topLayout and top_title are four distinct IDs; each must resolve on
      // its own for binding to succeed.
      id = R.id.titleLayout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topLay;
      LinearLayout topLay = (LinearLayout) rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      // Cast to LinearLayout, so a top_title of another view type throws ClassCastException rather
      // than the missing-view error.
      LinearLayout topTitle = (LinearLayout) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as activityLoacte, so both fields
      // hold the same object.
      return new ActivitySelectBinding((LinearLayout) rootView, activityLoacte, back, locateCancel,
          locateRecycler, locateRefresh, locateTitle, searchEt, titleLayout, topLay, topLayout,
          topTitle);
    }
    // Maps the failing ID to its resource name. For example, if locate_refresh is absent, the
    // three lookups before it succeeded and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
