/*
 * Binds the views of the dialog_quotation_mail_select layout: an androidx RecyclerView and three
 * TextViews. inflate creates the layout and passes its root to bind. bind checks each required id
 * in a fixed order and returns a complete binding, or throws with the name of the first id it
 * could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogQuotationMailSelectBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot and typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an androidx RecyclerView or a subclass in the layout. A view of another type with this
   * id causes a ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after null checks on every argument. Three parameters are TextViews, so
   * the argument order in bind determines which view each field holds.
   */
  private DialogQuotationMailSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuotationMailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout attributes on the root that depend on a parent are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuotationMailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own top view. Attaching, if
    // requested, happens just below.
    View root = inflater.inflate(R.layout.dialog_quotation_mail_select, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuotationMailSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, and a null result jumps past the return to the throw. The
    // first missing view in this order is therefore the one reported.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the inflated root is some other
      // type.
      return new DialogQuotationMailSelectBinding((LinearLayout) rootView, recycleview, tvCancel,
          tvSure, tvTitle);
    }
    // Resolves the failing id to its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
