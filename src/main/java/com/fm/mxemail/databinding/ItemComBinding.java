/*
 * Binds the item_com layout: a RelativeLayout root with one TextView, comName, found by ID. Both
 * inflate overloads end in bind, which throws if that TextView is absent.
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

public final class ItemComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comName;

  private ItemComBinding(@NonNull RelativeLayout rootView, @NonNull TextView comName) {
    this.rootView = rootView;
    this.comName = comName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_com, parent, false);
    // Attaching is left to this explicit addView, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.com_name;
      TextView comName = rootView.findViewById(id);
      if (comName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemComBinding((RelativeLayout) rootView, comName);
    }
    // Only one lookup exists, so id here is always R.id.com_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
