/*
 * Binds the views of the dialog_nosercet layout, whose root is a ConstraintLayout rather than the
 * LinearLayout the other bindings use. inflate creates the layout and forwards its root to bind,
 * and bind looks up each required id before building the instance. If any lookup comes back empty,
 * bind throws and names that id, so no partial binding exists.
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

public final class DialogNosercetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that class. getRoot returns it
   * with the same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, set once from a lookup that bind checked for null, so it is
   * never null on a built instance.
   */
  @NonNull
  public final TextView dissagress;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout reShenhe;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor. Four parameters are TextViews, so the argument order in bind
   * decides which view lands in which field.
   */
  private DialogNosercetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dissagress,
      @NonNull LinearLayout layout, @NonNull TextView name, @NonNull TextView ok,
      @NonNull RelativeLayout reShenhe, @NonNull TextView title) {
    this.rootView = rootView;
    this.dissagress = dissagress;
    this.layout = layout;
    this.name = name;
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
  public static DialogNosercetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout attributes that need a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNosercetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.dialog_nosercet, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNosercetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a null result breaks out of the block, id names the view
    // that was missing. For example, a layout without re_shenhe stops there, and the error reports
    // that id even if title is missing too.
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

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new DialogNosercetBinding((ConstraintLayout) rootView, dissagress, layout, name, ok,
          reShenhe, title);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
