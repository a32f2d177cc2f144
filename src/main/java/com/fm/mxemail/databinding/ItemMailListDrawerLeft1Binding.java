/*
 * Binds the item_mail_list_drawer_left_1 layout: inflate builds the tree and bind checks three
 * required children by ID before creating the instance. The main field is the root view itself, so
 * main and getRoot return the same RelativeLayout.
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

public final class ItemMailListDrawerLeft1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout subView;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtSubName;

  private ItemMailListDrawerLeft1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull RelativeLayout subView, @NonNull TextView txtSub,
      @NonNull TextView txtSubName) {
    this.rootView = rootView;
    this.main = main;
    this.subView = subView;
    this.txtSub = txtSub;
    this.txtSubName = txtSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListDrawerLeft1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListDrawerLeft1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the root gets parent-derived layout parameters without being added
    // twice; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_mail_list_drawer_left_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListDrawerLeft1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException even if every child exists.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.subView;
      RelativeLayout subView = (RelativeLayout) rootView.findViewById(id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.txtSub;
      TextView txtSub = (TextView) rootView.findViewById(id);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txtSubName;
      TextView txtSubName = (TextView) rootView.findViewById(id);
      if (txtSubName == null) {
        break missingId;
      }

      return new ItemMailListDrawerLeft1Binding((RelativeLayout) rootView, main, subView, txtSub,
          txtSubName);
    }
    // Reached only through a break; id still holds the first ID whose lookup returned null, e.g.
    // R.id.txtSub when subView was found but txtSub was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
