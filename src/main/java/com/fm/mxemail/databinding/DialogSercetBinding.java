/*
 * Holds the views of the dialog_sercet layout, whose root is a ConstraintLayout, in nine final
 * fields. They are TextViews from name through name3 plus dissagress, ok and title, a LinearLayout
 * and a RelativeLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up every child by id and returns a binding only when all nine are found. Unlike the
 * sender-select binding, layout here is located by id rather than taken from the root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSercetBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; bind casts the passed view to ConstraintLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dissagress;

  /**
   * Found by R.id.layout beneath the root, so it is a separate view from getRoot() unless the root
   * itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout reShenhe;

  @NonNull
  public final TextView title;

  private DialogSercetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dissagress,
      @NonNull LinearLayout layout, @NonNull TextView name, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView ok,
      @NonNull RelativeLayout reShenhe, @NonNull TextView title) {
    this.rootView = rootView;
    this.dissagress = dissagress;
    this.layout = layout;
    this.name = name;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.ok = ok;
    this.reShenhe = reShenhe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSercetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSercetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so the inflater returns the
    // root for bind, and attaching happens on the next step when requested.
    View root = inflater.inflate(R.layout.dialog_sercet, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSercetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.dissagress;
      TextView dissagress = rootView.findViewById(id);
      if (dissagress == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = rootView.findViewById(id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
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

      // Reached only when all nine lookups found a view.
      return new DialogSercetBinding((ConstraintLayout) rootView, dissagress, layout, name, name1,
          name2, name3, ok, reShenhe, title);
    }
    // Example: if name and name1 are found but name2 is not, id equals R.id.name2 at the break,
    // and the message ends in id/name2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
