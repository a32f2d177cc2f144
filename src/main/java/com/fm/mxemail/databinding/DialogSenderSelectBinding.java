/*
 * Holds the views of the dialog_sender_select layout under a LinearLayout root: two CheckBoxes,
 * several TextViews, nested LinearLayouts and a RelativeLayout. Either inflate overload feeds the
 * inflated root into bind. bind looks up the children one by one and throws with the resource name
 * of the first absent one. The layout field is the root itself, so getRoot() and layout refer to
 * the same view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final TextView dissagress;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView ps;

  @NonNull
  public final RelativeLayout reShenhe;

  @NonNull
  public final TextView title;

  private DialogSenderSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull TextView dissagress, @NonNull LinearLayout layout,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull TextView ok,
      @NonNull TextView ps, @NonNull RelativeLayout reShenhe, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.dissagress = dissagress;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.ok = ok;
    this.ps = ps;
    this.reShenhe = reShenhe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the caller must add the returned root to a
    // container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below, so
    // the inflater returns the root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.dialog_sender_select, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSenderSelectBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the error path can report the one that
    // failed.
    int id;
    missingId: {
      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.dissagress;
      TextView dissagress = rootView.findViewById(id);
      if (dissagress == null) {
        break missingId;
      }

      // The root doubles as layout, so there is no lookup or null check here. id still holds
      // R.id.dissagress, but it is reassigned before the next possible break, so it cannot be
      // misreported.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.ps;
      TextView ps = rootView.findViewById(id);
      if (ps == null) {
        break missingId;
      }

      id = R.id.re_shenhe;
      RelativeLayout reShenhe = rootView.findViewById(id);
      if (reShenhe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every looked-up view was found; the root cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new DialogSenderSelectBinding((LinearLayout) rootView, checkBox1, checkBox2, dissagress,
          layout, layout1, layout2, ok, ps, reShenhe, title);
    }
    // Example: with checkBox1 and checkBox2 found but dissagress missing, id is R.id.dissagress at
    // the break, so the message ends in id/dissagress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
