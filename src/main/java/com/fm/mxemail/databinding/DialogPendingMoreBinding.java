/*
 * Binds the views of the dialog_pending_more layout: three TextViews and one plain View. inflate
 * creates the layout and passes its root to bind. bind verifies each required id in order and
 * either returns a fully filled binding or throws, naming the first id it could not find.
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

public final class DialogPendingMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCounterSign;

  @NonNull
  public final TextView tvDeliver;

  /**
   * Declared as a plain View, so any view type that carries this id satisfies the binding. For
   * this field, only the view's presence is checked.
   */
  @NonNull
  public final View view;

  /**
   * Private. The only caller is bind, after all four lookups succeeded.
   */
  private DialogPendingMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCounterSign, @NonNull TextView tvDeliver, @NonNull View view) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCounterSign = tvCounterSign;
    this.tvDeliver = tvDeliver;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so layout attributes on the root that depend on a parent
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The manual addView below keeps root pointing at the
    // layout's own root view.
    View root = inflater.inflate(R.layout.dialog_pending_more, parent, false);
    // attachToParent true together with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPendingMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the missing view. Lookups
    // stop at the first null.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_counter_sign;
      TextView tvCounterSign = rootView.findViewById(id);
      if (tvCounterSign == null) {
        break missingId;
      }

      id = R.id.tv_deliver;
      TextView tvDeliver = rootView.findViewById(id);
      if (tvDeliver == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, a wrong widget type cannot cause a ClassCastException
      // here, unlike the three TextView lookups above.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the layout root has another type.
      return new DialogPendingMoreBinding((LinearLayout) rootView, tvCancel, tvCounterSign,
          tvDeliver, view);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
