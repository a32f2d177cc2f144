/*
 * Wraps the locate_info_item layout, a LinearLayout root holding one address text view. inflate
 * builds the tree, optionally attaches it to a parent, and passes it to bind, which throws if the
 * text view is absent.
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

public final class LocateInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locateInfoAdress;

  private LocateInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locateInfoAdress) {
    this.rootView = rootView;
    this.locateInfoAdress = locateInfoAdress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocateInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocateInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout attributes only. With attachToParent true, it must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.locate_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocateInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup. If it fails, id still holds locate_info_adress and the message
      // names it.
      id = R.id.locate_info_adress;
      TextView locateInfoAdress = rootView.findViewById(id);
      if (locateInfoAdress == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeded, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new LocateInfoItemBinding((LinearLayout) rootView, locateInfoAdress);
    }
    // getResourceName expands the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
