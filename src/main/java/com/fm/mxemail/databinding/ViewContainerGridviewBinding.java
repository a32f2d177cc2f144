/*
 * Binds the view_container_gridview layout: a LinearLayout root around a single ExpandGridView
 * from the app's widget package. inflate builds the tree and delegates to bind, which finds the
 * grid by id and casts the root. If either step fails the result is an exception, never a partly
 * filled binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.ExpandGridView;

public final class ViewContainerGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandGridView egGridView;

  private ViewContainerGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandGridView egGridView) {
    this.rootView = rootView;
    this.egGridView = egGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContainerGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContainerGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the parent in use for
    // layout parameters while leaving attachment optional. Passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.view_container_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContainerGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only one id is checked, so an error message always names eg_gridView.
      id = R.id.eg_gridView;
      ExpandGridView egGridView = rootView.findViewById(id);
      if (egGridView == null) {
        break missingId;
      }

      return new ViewContainerGridviewBinding((LinearLayout) rootView, egGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
