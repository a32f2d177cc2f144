/*
 * Binds the contact_token layout into typed fields: a LinearLayout root that also serves as the ll
 * field, a TokenTextView and a TextView. inflate builds the tree unattached, adds it to the parent
 * only when asked, then calls bind. bind finds the two child ids and throws, naming whichever is
 * missing first.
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
import com.fm.mxemail.widget.AutoCom.TokenTextView;

public final class ContactTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot(). bind fills it by casting the root rather than by an id lookup,
   * so it is never reported missing.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TokenTextView name;

  @NonNull
  public final TextView self;

  private ContactTokenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TokenTextView name, @NonNull TextView self) {
    this.rootView = rootView;
    this.ll = ll;
    this.name = name;
    this.self = self;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout fails with a
      // ClassCastException, not the missing-view message.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.name;
      TokenTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.self;
      TextView self = rootView.findViewById(id);
      if (self == null) {
        break missingId;
      }

      return new ContactTokenBinding((LinearLayout) rootView, ll, name, self);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
