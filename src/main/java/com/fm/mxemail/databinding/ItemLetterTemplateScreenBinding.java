/*
 * Wraps the item_letter_template_screen layout, a LinearLayout that holds one required text view,
 * tv_name. The inflate overloads create the tree and pass it to bind, which checks for that view
 * and either returns a binding or throws, naming the id.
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
 * Holds typed references to the views of R.layout.item_letter_template_screen.
 */
public final class ItemLetterTemplateScreenBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot so the caller can place this item in a list or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemLetterTemplateScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ItemLetterTemplateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterTemplateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies layout params, and the addView
    // below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_letter_template_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterTemplateScreenBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // There is only one lookup, so any failure here always reports tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root that was passed in is not a LinearLayout.
      return new ItemLetterTemplateScreenBinding((LinearLayout) rootView, tvName);
    }
    // The resolved resource name makes the exception say which id the layout lacks, rather than
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
