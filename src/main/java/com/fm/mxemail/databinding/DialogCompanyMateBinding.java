/*
 * Inflates or wraps the dialog_company_mate layout and binds its FrameLayout root plus four
 * TextViews found by id. A containerRoot field refers to that same root. inflate builds the tree
 * and passes it to bind, which throws with the first missing id rather than return a binding with
 * null fields.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogCompanyMateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot's result; bind assigns it from the root itself, so it is never null
   * once a binding exists.
   */
  @NonNull
  public final FrameLayout containerRoot;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCompanyMateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerRoot, @NonNull TextView tvCancle, @NonNull TextView tvExplain,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
    this.tvCancle = tvCancle;
    this.tvExplain = tvExplain;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanyMateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanyMateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so it returns the layout root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.dialog_company_mate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanyMateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException at once, even if children are missing too. Because it needs no lookup,
      // containerRoot never causes a missing-view break.
      FrameLayout containerRoot = (FrameLayout) rootView;

      // id is assigned before each search, so after a break it identifies the first missing view
      // in this order.
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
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

      // rootView and containerRoot receive the same view, cast twice.
      return new DialogCompanyMateBinding((FrameLayout) rootView, containerRoot, tvCancle,
          tvExplain, tvSure, tvTitle);
    }
    // The numeric id is expanded to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
