/*
 * Binds R.layout.item_form_right_scroll, a LinearLayout root holding one TextView under
 * tv_right_scroll. inflate creates the tree and passes it to bind, which is the only way to
 * construct the object.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemFormRightScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRightScroll;

  private ItemFormRightScrollBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRightScroll) {
    this.rootView = rootView;
    this.tvRightScroll = tvRightScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormRightScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormRightScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, which is
    // what bind needs. Attaching is done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_form_right_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormRightScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_right_scroll;
      TextView tvRightScroll = rootView.findViewById(id);
      // A missing tv_right_scroll skips construction, and the exception message then ends in
      // :id/tv_right_scroll.
      if (tvRightScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFormRightScrollBinding((LinearLayout) rootView, tvRightScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
