/*
 * Holds the views of the item_approval_tips layout: a RelativeLayout root, the nested
 * RelativeLayout boxBg, the CheckBox checkBox and the TextView name. The inflate overloads create
 * the view and pass it to bind, which can also wrap an existing view. bind resolves the three
 * children in field order and returns the holder or throws on the first missing id.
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

public final class ItemApprovalTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxBg;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView name;

  private ItemApprovalTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxBg, @NonNull CheckBox checkBox, @NonNull TextView name) {
    this.rootView = rootView;
    this.boxBg = boxBg;
    this.checkBox = checkBox;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_approval_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalTipsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups use the ids boxBg, checkBox and name as written. With checkBox absent, the exception
    // names checkBox and name is never searched.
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

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, failing with ClassCastException for any other root
      // type.
      return new ItemApprovalTipsBinding((RelativeLayout) rootView, boxBg, checkBox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
