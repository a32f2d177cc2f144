/*
 * Gives typed access to the item_mail_box_edit layout, whose LinearLayout root holds an image
 * view, a CheckBox and a text view. Calls go through inflate to bind, or straight to bind for a
 * tree that already exists. bind requires all three children and throws when one is missing,
 * naming the first it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_mail_box_edit.
 */
public final class ItemMailBoxEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view found under the id ImgBoxIcon; the field keeps the capitalized name of that id.
   */
  @NonNull
  public final ImageView ImgBoxIcon;

  /**
   * The CheckBox under check_box, typed as CheckBox so callers can read or set its checked state
   * without casting.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView txtBoxName;

  private ItemMailBoxEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgBoxIcon,
      @NonNull CheckBox checkBox, @NonNull TextView txtBoxName) {
    this.rootView = rootView;
    this.ImgBoxIcon = ImgBoxIcon;
    this.checkBox = checkBox;
    this.txtBoxName = txtBoxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBoxEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailBoxEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; the root is attached by the branch below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_mail_box_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBoxEditBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Lookups follow the order ImgBoxIcon, check_box, txt_box_name, and that order decides which
    // id is reported when more than one is missing.
    missingId: {
      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.txt_box_name;
      TextView txtBoxName = rootView.findViewById(id);
      if (txtBoxName == null) {
        break missingId;
      }

      // All three views were found; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new ItemMailBoxEditBinding((LinearLayout) rootView, ImgBoxIcon, checkBox, txtBoxName);
    }
    // The id is resolved to its package:type/entry resource name so that the error identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
