/*
 * Gives typed access to the three required children of the activity_add_lage layout, an ImageView,
 * an EditText and a TextView, under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind fetches each child by id and either returns a new binding or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityAddLageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView name;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private ActivityAddLageBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull EditText etName, @NonNull TextView name) {
    this.rootView = rootView;
    this.close = close;
    this.etName = etName;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params. The
    // flag then decides whether addView is called, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_lage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks close, et_name and name in that order. When more than one is absent, only the first
    // in this order is named in the exception.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast runs only after all three children have been found, and throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddLageBinding((LinearLayout) rootView, close, etName, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
