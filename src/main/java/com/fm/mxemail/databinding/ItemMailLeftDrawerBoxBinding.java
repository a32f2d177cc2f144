/*
 * Wraps the item_mail_left_drawer_box layout, a LinearLayout holding one text view,
 * mail_address_name. inflate creates the view tree and passes it to bind, which returns a binding
 * only when that text view exists and otherwise throws, naming its id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_mail_left_drawer_box.
 */
public final class ItemMailLeftDrawerBoxBinding implements ViewBinding {
  /**
   * The root LinearLayout; getRoot returns it so the caller can attach or recycle it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailAddressName;

  private ItemMailLeftDrawerBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mailAddressName) {
    this.rootView = rootView;
    this.mailAddressName = mailAddressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is left detached and without container layout params.
   */
  @NonNull
  public static ItemMailLeftDrawerBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailLeftDrawerBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the code below attaches when asked, which calls addView
    // on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.item_mail_left_drawer_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailLeftDrawerBoxBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // There is a single required view, so this is the only point where bind can break out.
    missingId: {
      id = R.id.mail_address_name;
      TextView mailAddressName = rootView.findViewById(id);
      if (mailAddressName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this line throw ClassCastException.
      return new ItemMailLeftDrawerBoxBinding((LinearLayout) rootView, mailAddressName);
    }
    // Resolves the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
