/*
 * Inflates or binds item_drawer_mail_label_select, exposing its RelativeLayout root and three
 * children: the ivAuto image and the lagecolor and name TextViews. Both inflate overloads end in
 * bind. bind looks the children up in that order, builds the binding only when all three are
 * present, and otherwise throws a NullPointerException carrying the missing id's resource name.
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

public final class ItemDrawerMailLabelSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuto;

  /**
   * Bound as a TextView, so the layout's lagecolor view must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView lagecolor;

  @NonNull
  public final TextView name;

  private ItemDrawerMailLabelSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAuto, @NonNull TextView lagecolor, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.lagecolor = lagecolor;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMailLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMailLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is passed to bind. Attaching is
    // repeated below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_mail_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMailLabelSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id holding that view's id, so later lookups are
    // skipped and the constructor is not called.
    missingId: {
      id = R.id.iv_auto;
      ImageView ivAuto = rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.lagecolor;
      TextView lagecolor = rootView.findViewById(id);
      if (lagecolor == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after the three lookups succeed.
      return new ItemDrawerMailLabelSelectBinding((RelativeLayout) rootView, ivAuto, lagecolor,
          name);
    }
    // Turns the failing id into its package:type/entry name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
