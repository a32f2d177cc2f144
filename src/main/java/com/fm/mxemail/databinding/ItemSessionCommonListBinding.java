/*
 * Binds the item_session_common_list layout, a FrameLayout root containing a single image view, so
 * callers can reach that image without a lookup of their own. inflate creates the layout and calls
 * bind, which either returns the binding or throws naming the missing view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSessionCommonListBinding implements ViewBinding {

  @NonNull

  private final FrameLayout rootView;

  @NonNull

  public final ImageView ivHeader;

  private ItemSessionCommonListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHeader) {

    this.rootView = rootView;

    this.ivHeader = ivHeader;

  }



  @Override

  @NonNull

  public FrameLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionCommonListBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionCommonListBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflating against parent without attaching yields correct layout params while returning the
    // root itself. Attaching afterwards with a null parent throws.
    View root = inflater.inflate(R.layout.item_session_common_list, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionCommonListBinding bind(@NonNull View rootView) {

    int id;

    missingId: {

      // With only one required child, a break here always reports iv_header.
      id = R.id.iv_header;

      ImageView ivHeader = rootView.findViewById(id);

      if (ivHeader == null) {

        break missingId;

      }



      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemSessionCommonListBinding((FrameLayout) rootView, ivHeader);

    }

    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
