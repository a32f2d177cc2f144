/*
 * Binds the RelativeLayout from item_quotation_list_item_row to a SelectableTextView, content, and
 * a TextView, name. Both inflate overloads inflate that layout and hand the result to bind. bind
 * can also be used on its own with a view whose root is a RelativeLayout. bind checks content
 * first and then name, and throws for the first one it cannot find instead of returning a partly
 * filled binding.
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
import com.fm.mxemail.widget.selecttext.SelectableTextView;

public final class ItemQuotationListItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SelectableTextView, so a plain TextView with this id would not satisfy the lookup in
   * bind.
   */
  @NonNull
  public final SelectableTextView content;

  @NonNull
  public final TextView name;

  private ItemQuotationListItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableTextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. Attaching, when
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quotation_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationListItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      // A view with this id that is not a SelectableTextView throws ClassCastException at this
      // assignment instead of the missing-view exception.
      SelectableTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only after both lookups found their views. The root must be a RelativeLayout for
      // the cast to succeed.
      return new ItemQuotationListItemRowBinding((RelativeLayout) rootView, content, name);
    }
    // Turns the failing id into its resource name so the error identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
