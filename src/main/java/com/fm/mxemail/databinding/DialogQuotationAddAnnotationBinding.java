/*
 * Binds the views of the dialog_quotation_add_annotation layout: a LinearLayout container, an
 * EditText and two TextViews. inflate builds the layout and forwards its root to bind. bind looks
 * up each required id in order and returns a binding only when every view is present; otherwise it
 * throws, naming the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogQuotationAddAnnotationBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  /**
   * Declared as EditText, so the view with this id in the layout must be an EditText or a subclass
   * of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  /**
   * Private, so callers must go through bind. sortCancel and sortOk are both TextViews, so their
   * order in the call must match this signature.
   */
  private DialogQuotationAddAnnotationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull EditText edit, @NonNull TextView sortCancel,
      @NonNull TextView sortOk) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.edit = edit;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuotationAddAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached, and the root's parent-dependent layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuotationAddAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_quotation_add_annotation, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuotationAddAnnotationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. So when a lookup returns null and breaks
    // out, id is exactly the missing one; if sortCancel is absent, for example, sortOk is never
    // checked.
    missingId: {
      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(id);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new DialogQuotationAddAnnotationBinding((LinearLayout) rootView, drawerBtnView, edit,
          sortCancel, sortOk);
    }
    // Converts the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
