/*
 * Gives typed access to the dialog_upload_progress layout, a RelativeLayout root holding one round
 * progress bar. inflate creates the tree and delegates to bind. bind resolves that single child
 * and throws a NullPointerException naming its ID if it is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.XCRoundProgressBar;

public final class DialogUploadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XCRoundProgressBar progressbar;

  private DialogUploadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull XCRoundProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single required child, so id can only name R.id.progressbar if the block is left early.
      id = R.id.progressbar;
      XCRoundProgressBar progressbar = (XCRoundProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new DialogUploadProgressBinding((RelativeLayout) rootView, progressbar);
    }
    // getResourceName gives the readable name of the missing progressbar ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
