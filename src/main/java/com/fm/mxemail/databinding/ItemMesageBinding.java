/*
 * Binds a message row from R.layout.item_mesage with two text views, an icon, a plain view and a
 * time text. inflate inflates the layout and passes the root to bind. bind looks up details, icon,
 * line, time and tv in that order and builds the binding only if all five exist. Otherwise it
 * throws NullPointerException naming the first missing id.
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

public final class ItemMesageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView icon;

  /**
   * The type is plain View, so any view class placed under this id in the layout binds without a
   * cast error.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tv;

  private ItemMesageBinding(@NonNull RelativeLayout rootView, @NonNull TextView details,
      @NonNull ImageView icon, @NonNull View line, @NonNull TextView time, @NonNull TextView tv) {
    this.rootView = rootView;
    this.details = details;
    this.icon = icon;
    this.line = line;
    this.time = time;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMesageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMesageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater itself. When attachToParent is true, the root is
    // added afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mesage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMesageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // id is reassigned before each of the five lookups. A break therefore leaves the id of the
    // lookup that failed.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemMesageBinding((RelativeLayout) rootView, details, icon, line, time, tv);
    }
    // For example, if time is absent, details, icon and line pass, id equals R.id.time, and the
    // message names time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
