/*
 * Binds the item_contacts_del layout: a RelativeLayout root with the company, emial and name
 * TextViews, the ivDel ImageView and the llyName LinearLayout. Both inflate overloads end in bind,
 * which resolves all five children once and throws on the first absent one. As a result, every
 * public field is non-null.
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

public final class ItemContactsDelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView emial;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llyName;

  @NonNull
  public final TextView name;

  private ItemContactsDelBinding(@NonNull RelativeLayout rootView, @NonNull TextView company,
      @NonNull TextView emial, @NonNull ImageView ivDel, @NonNull LinearLayout llyName,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.company = company;
    this.emial = emial;
    this.ivDel = ivDel;
    this.llyName = llyName;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsDelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView below does the attaching and needs a non-null
    // parent when asked to.
    View root = inflater.inflate(R.layout.item_contacts_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsDelBinding bind(@NonNull View rootView) {
    // id records each ID before it is searched, so the throw below names whichever view made the
    // labeled block break first.
    int id;
    missingId: {
      id = R.id.company;
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.emial;
      TextView emial = rootView.findViewById(id);
      if (emial == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.lly_name;
      LinearLayout llyName = rootView.findViewById(id);
      if (llyName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; any other root type throws ClassCastException
      // after all lookups succeed.
      return new ItemContactsDelBinding((RelativeLayout) rootView, company, emial, ivDel, llyName,
          name);
    }
    // getResourceName maps the int ID to its full resource name for the message, e.g. one ending
    // in id/lly_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
