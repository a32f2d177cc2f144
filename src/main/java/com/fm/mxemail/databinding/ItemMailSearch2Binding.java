/*
 * Binds a search row from R.layout.item_mail_search_2 that has two text views, note and whereTo.
 * inflate inflates the layout and passes the root to bind, which checks both ids in that order. A
 * missing one stops binding with a NullPointerException that names it.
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

public final class ItemMailSearch2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView whereTo;

  private ItemMailSearch2Binding(@NonNull RelativeLayout rootView, @NonNull TextView note,
      @NonNull TextView whereTo) {
    this.rootView = rootView;
    this.note = note;
    this.whereTo = whereTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mail_search_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailSearch2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Assigning id before each findViewById keeps the failing view's id available after a break.
    missingId: {
      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.whereTo;
      TextView whereTo = rootView.findViewById(id);
      if (whereTo == null) {
        break missingId;
      }

      // Only reached when note and whereTo both exist. The root must be a RelativeLayout or the
      // cast throws.
      return new ItemMailSearch2Binding((RelativeLayout) rootView, note, whereTo);
    }
    // For example, with whereTo absent, note passes, id is left at R.id.whereTo, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
