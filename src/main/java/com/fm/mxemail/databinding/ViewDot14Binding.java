/*
 * Binds the view_dot_14 layout: a RelativeLayout root with one child of id colorView, typed as a
 * plain View. inflate builds the tree and passes it to bind, which checks for that child before
 * constructing the binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewDot14Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View colorView;

  private ViewDot14Binding(@NonNull RelativeLayout rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDot14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDot14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so passing true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.view_dot_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDot14Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.colorView;
      // Because the field is typed as View, any widget class with this id satisfies the lookup;
      // only the root is cast.
      View colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      return new ViewDot14Binding((RelativeLayout) rootView, colorView);
    }
    // With a single lookup, a failure always names colorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
