/*
 * Inflates the view_chaoselage layout, or wraps a view tree already inflated from it, and exposes
 * its RelativeLayout root plus five child views as final fields. Both inflate overloads end in
 * bind. bind resolves every child by id before the constructor runs, so a returned binding never
 * holds a null field. A missing child instead raises a NullPointerException that names its id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewChaoselageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addLabill;

  @NonNull
  public final RecyclerView lageRecy;

  @NonNull
  public final TextView sure;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtCancel;

  private ViewChaoselageBinding(@NonNull RelativeLayout rootView, @NonNull TextView addLabill,
      @NonNull RecyclerView lageRecy, @NonNull TextView sure, @NonNull RelativeLayout title,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.addLabill = addLabill;
    this.lageRecy = lageRecy;
    this.sure = sure;
    this.title = title;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChaoselageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChaoselageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done afterwards by addView, which means passing true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.view_chaoselage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChaoselageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both add_labill and txtCancel were absent the
      // error would name add_labill, the first one checked.
      id = R.id.add_labill;
      TextView addLabill = rootView.findViewById(id);
      if (addLabill == null) {
        break missingId;
      }

      id = R.id.lage_recy;
      RecyclerView lageRecy = rootView.findViewById(id);
      if (lageRecy == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewChaoselageBinding((RelativeLayout) rootView, addLabill, lageRecy, sure, title,
          txtCancel);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // shows the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
