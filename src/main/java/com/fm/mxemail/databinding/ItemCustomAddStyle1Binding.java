/*
 * Wraps the item_custom_add_style1 layout, whose whole content is a single TextView, so rootView
 * and tvTitle end up as the same view and bind needs no id lookups.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle1Binding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_add_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle1Binding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException naming rootView here, since no lookup runs that
    // would fail on it with a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title view, so findViewById is not needed; the cast throws
    // ClassCastException if the layout root is not a TextView.
    TextView tvTitle = (TextView) rootView;

    return new ItemCustomAddStyle1Binding((TextView) rootView, tvTitle);
  }
}
