/*
 * Gives typed access to the item_fast_text_list row: a background RelativeLayout, a check box, and
 * two title-and-value label pairs. inflate builds the row from the layout resource and passes it
 * to bind, which searches for six children in a fixed order. The constructor is private and is
 * reached only after every lookup returned a view, so no field of a returned holder is null.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemFastTextListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved by the boxBg id, unlike the root, which is simply the view passed to bind.
   */
  @NonNull
  public final RelativeLayout boxBg;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView createName;

  @NonNull
  public final TextView createNameTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNameTitle;

  private ItemFastTextListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout boxBg,
      @NonNull CheckBox checkBox, @NonNull TextView createName,
      @NonNull TextView createNameTitle, @NonNull TextView textName,
      @NonNull TextView textNameTitle) {
    this.rootView = rootView;
    this.boxBg = boxBg;
    this.checkBox = checkBox;
    this.createName = createName;
    this.createNameTitle = createNameTitle;
    this.textName = textName;
    this.textNameTitle = textNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params from the row's root attributes are not applied, and the
    // row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastTextListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boxBg;
      RelativeLayout boxBg = rootView.findViewById(id);
      if (boxBg == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // createName is looked up before createNameTitle, so if both are absent the error reports
      // createName.
      id = R.id.createName;
      TextView createName = rootView.findViewById(id);
      if (createName == null) {
        break missingId;
      }

      id = R.id.createNameTitle;
      TextView createNameTitle = rootView.findViewById(id);
      if (createNameTitle == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNameTitle;
      TextView textNameTitle = rootView.findViewById(id);
      if (textNameTitle == null) {
        break missingId;
      }

      // Needs the bound view to be a RelativeLayout; otherwise this throws ClassCastException.
      return new ItemFastTextListBinding((RelativeLayout) rootView, boxBg, checkBox, createName,
          createNameTitle, textName, textNameTitle);
    }
    // id still holds the value set just before the failed lookup, so the name matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
