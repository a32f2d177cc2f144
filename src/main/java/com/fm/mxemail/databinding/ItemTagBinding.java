/*
 * Binds the item_tag layout by finding two TextViews, lagecolor and name, inside a RelativeLayout
 * root and keeping them in final fields. inflate builds the tree and defers to bind, which can
 * also bind an existing view. A missing child ends in a NullPointerException carrying its resource
 * name.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lagecolor;

  @NonNull
  public final TextView name;

  private ItemTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView lagecolor,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.lagecolor = lagecolor;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to work out LayoutParams; the root joins it only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.lagecolor;
      TextView lagecolor = rootView.findViewById(id);
      if (lagecolor == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root; a view of the wrong class at this ID
      // fails the assignment with ClassCastException, not with the missing-view error.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what the @NonNull fields of the
      // constructor rely on.
      return new ItemTagBinding((RelativeLayout) rootView, lagecolor, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
