/*
 * Binds the activity_select_contacts layout: a FrameLayout root holding a no-data TextView and an
 * XRecyclerView list. inflate creates the tree and passes it to bind, which throws a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivitySelectContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final XRecyclerView recyFans;

  /**
   * Called only from bind, with both children already found.
   */
  private ActivitySelectContactsBinding(@NonNull FrameLayout rootView, @NonNull TextView nodata,
      @NonNull XRecyclerView recyFans) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.recyFans = recyFans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment to parent, if requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_select_contacts, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactsBinding bind(@NonNull View rootView) {
    int id;
    // nodata is looked up first, so if both views are absent the error names nodata.
    missingId: {
      id = R.id.nodata;
      TextView nodata = (TextView) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.recy_fans;
      XRecyclerView recyFans = (XRecyclerView) rootView.findViewById(id);
      if (recyFans == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top element is a
      // FrameLayout.
      return new ActivitySelectContactsBinding((FrameLayout) rootView, nodata, recyFans);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
