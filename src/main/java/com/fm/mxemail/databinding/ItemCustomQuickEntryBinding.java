/*
 * Binds the item_custom_quick_entry layout, whose RelativeLayout root is also exposed as rlyRoot
 * alongside three text views. inflate builds the layout and delegates to bind. bind checks
 * tv_country, tv_name and tv_person in that order and throws, naming the first one that is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomQuickEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlyRoot;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  private ItemCustomQuickEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlyRoot, @NonNull TextView tvCountry, @NonNull TextView tvName,
      @NonNull TextView tvPerson) {
    this.rootView = rootView;
    this.rlyRoot = rlyRoot;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is added by hand below, so root remains the
    // layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.item_custom_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomQuickEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before the id checks run. Since there is no findViewById for rly_root,
      // that id can never be the one reported.
      RelativeLayout rlyRoot = (RelativeLayout) rootView;

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      // rootView and rlyRoot are passed as the same reference.
      return new ItemCustomQuickEntryBinding((RelativeLayout) rootView, rlyRoot, tvCountry, tvName,
          tvPerson);
    }
    // id holds tv_country, tv_name or tv_person here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
