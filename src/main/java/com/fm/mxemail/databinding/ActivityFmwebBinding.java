/*
 * Binds the activity_fmweb layout, whose only required child is the included toolbar, so the
 * holder has just its RelativeLayout root and a nested LayoutToolbarBinding. inflate adds the root
 * to a parent only when asked and then calls bind. bind throws a NullPointerException naming
 * includeToolbar if that id is absent.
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

public final class ActivityFmwebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  private ActivityFmwebBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFmwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFmwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so inflate returns the layout root that bind expects, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_fmweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFmwebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any id missing inside the included toolbar layout is reported by
      // LayoutToolbarBinding.bind, not by the error path below.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      // Fails with ClassCastException if the root is not a RelativeLayout, even after the toolbar
      // lookup has succeeded.
      return new ActivityFmwebBinding((RelativeLayout) rootView, binding_includeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
