/*
 * Wraps the dialog_wa_contacts_long_press layout so callers reach its five TextViews through
 * public final fields on a LinearLayout root. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up every child by ID once and throws a NullPointerException that names
 * the first ID it cannot find. The fields are set once in the private constructor and are never
 * reassigned.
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

public final class DialogWaContactsLongPressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemoveContact;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnread;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private DialogWaContactsLongPressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlock, @NonNull TextView tvName, @NonNull TextView tvRemoveContact,
      @NonNull TextView tvTop, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvName = tvName;
    this.tvRemoveContact = tvRemoveContact;
    this.tvTop = tvTop;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaContactsLongPressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent-derived layout params and is not attached.
    // The caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaContactsLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens in the addView call below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_wa_contacts_long_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaContactsLongPressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_block;
      TextView tvBlock = rootView.findViewById(id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove_contact;
      TextView tvRemoveContact = rootView.findViewById(id);
      if (tvRemoveContact == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      return new DialogWaContactsLongPressBinding((LinearLayout) rootView, tvBlock, tvName,
          tvRemoveContact, tvTop, tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the first four TextViews are found but tv_unread is not, id still holds R.id.tv_unread,
    // and getResourceName gives a package:type/entry name ending in id/tv_unread for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
