/*
 * Wraps the item_quotation_sreen_type2 layout, a LinearLayout with one required text view, name.
 * inflate creates the tree and passes it to bind, which returns a binding when name is found and
 * otherwise throws, naming the id.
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
 * Holds typed references to the views of R.layout.item_quotation_sreen_type2.
 */
public final class ItemQuotationSreenType2Binding implements ViewBinding {
  /**
   * Root LinearLayout of the item, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private ItemQuotationSreenType2Binding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and gets no container layout params.
   */
  @NonNull
  public static ItemQuotationSreenType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationSreenType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the branch below does, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quotation_sreen_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationSreenType2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // There is one lookup, so any failure names the id name.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemQuotationSreenType2Binding((LinearLayout) rootView, name);
    }
    // The missing id becomes a full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
