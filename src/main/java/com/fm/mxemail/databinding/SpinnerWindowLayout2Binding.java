/*
 * Wraps spinner_window_layout2: a LinearLayout root with one RecyclerView under recycle_view. The
 * inflate overloads inflate the layout and defer to bind. bind finds recycle_view, casts the root
 * and returns the holder, or throws a NullPointerException naming recycle_view when it is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class SpinnerWindowLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private SpinnerWindowLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWindowLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the addView branch is skipped, so no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWindowLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_window_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWindowLayout2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycle_view;
      // The view found must be a RecyclerView; a different widget under that id throws
      // ClassCastException rather than the missing-id message.
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      return new SpinnerWindowLayout2Binding((LinearLayout) rootView, recycleView);
    }
    // With recycle_view absent, the message is the fixed prefix followed by the package-qualified
    // id/recycle_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
