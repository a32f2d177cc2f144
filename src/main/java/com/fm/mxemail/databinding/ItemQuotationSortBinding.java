/*
 * Wraps the item_quotation_sort layout, a LinearLayout that holds one text view, sort_text.
 * inflate produces the tree and passes it to bind, which returns a binding when sort_text is
 * present and otherwise throws, naming that id.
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
 * Holds typed references to the views of R.layout.item_quotation_sort.
 */
public final class ItemQuotationSortBinding implements ViewBinding {
  /**
   * The row's root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortText;

  private ItemQuotationSortBinding(@NonNull LinearLayout rootView, @NonNull TextView sortText) {
    this.rootView = rootView;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the row stays detached with no container layout params.
   */
  @NonNull
  public static ItemQuotationSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the branch below does when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_quotation_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationSortBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Only sort_text is required, so a failure here always names that id.
    missingId: {
      id = R.id.sort_text;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemQuotationSortBinding((LinearLayout) rootView, sortText);
    }
    // Converts the id to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
