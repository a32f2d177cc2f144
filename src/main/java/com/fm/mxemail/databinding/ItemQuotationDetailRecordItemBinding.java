/*
 * Binds a RelativeLayout row from item_quotation_detail_record_item to seven children: two
 * RelativeLayout sections (top and body), an icon, a plain View below it, and three TextViews for
 * main, name and time. Callers inflate through either inflate overload or pass an existing tree to
 * bind. bind checks the seven ids one after another. It either returns a binding with all of them
 * set or throws for the first one it cannot find. The root stays private and is reachable only
 * through getRoot.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemQuotationDetailRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View iconBottom;

  @NonNull
  public final TextView main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout top;

  private ItemQuotationDetailRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull ImageView icon, @NonNull View iconBottom,
      @NonNull TextView main, @NonNull TextView name, @NonNull TextView time,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.body = body;
    this.icon = icon;
    this.iconBottom = iconBottom;
    this.main = main;
    this.name = name;
    this.time = time;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind, already narrowed to RelativeLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemQuotationDetailRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationDetailRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same tree as
    // attaching during inflation. It also keeps the returned root as the layout's own view, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.item_quotation_detail_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationDetailRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The seven lookups run in the order below, and each null breaks out at once. For example,
      // if body is found but icon is not, id equals R.id.icon and the remaining five lookups never
      // run.
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      // findViewById also matches the root itself, so a root carrying this id would be returned
      // here in place of a child.
      View iconBottom = rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.main;
      TextView main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, which keeps the @NonNull promises
      // on the fields.
      return new ItemQuotationDetailRecordItemBinding((RelativeLayout) rootView, body, icon,
          iconBottom, main, name, time, top);
    }
    // Only reached through a break, so id names the single view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
