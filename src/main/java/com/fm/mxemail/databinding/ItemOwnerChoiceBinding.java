/*
 * Gives typed access to the nine child views of the item_owner_choice layout. Either inflate
 * overload builds the view tree and passes its root to bind, which resolves each id once, in a
 * fixed order, and hands the results to the private constructor. bind can also be called on a view
 * inflated elsewhere. Each binding holds references into one view tree only.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemOwnerChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView next;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlyRoot;

  @NonNull
  public final TextView select;

  private ItemOwnerChoiceBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivHeader, @NonNull ImageView ivQuit, @NonNull View line,
      @NonNull LinearLayout llyHeader, @NonNull TextView name, @NonNull TextView next,
      @NonNull RelativeLayout rlyRoot, @NonNull TextView select) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivHeader = ivHeader;
    this.ivQuit = ivQuit;
    this.line = line;
    this.llyHeader = llyHeader;
    this.name = name;
    this.next = next;
    this.rlyRoot = rlyRoot;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOwnerChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so layout params come from parent but
   * the view is not attached; it is added only when attachToParent is true, and a null parent then
   * fails on addView.
   */
  @NonNull
  public static ItemOwnerChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_owner_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup infers its type from the local variable, so a view with the right id but the wrong
   * class throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static ItemOwnerChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // This cast runs before select is checked, so a root that is not a RelativeLayout throws
      // ClassCastException even if select is also missing.
      RelativeLayout rlyRoot = (RelativeLayout) rootView;

      id = R.id.select;
      TextView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      return new ItemOwnerChoiceBinding((RelativeLayout) rootView, checkbox, ivHeader, ivQuit,
          line, llyHeader, name, next, rlyRoot, select);
    }
    // Reached only by a break, with id still holding the id that failed. For example, a layout
    // with checkbox and iv_header but no iv_quit leaves R.id.iv_quit here, and getResourceName
    // turns it into its full package:id/iv_quit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
