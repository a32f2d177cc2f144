/*
 * Binds the view_changesubject resource. inflate builds the view tree and passes the root to bind,
 * which finds an EditText and three TextViews by ID and stores them with the LinearLayout root.
 * Callers get an instance only when all four views were found.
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

public final class ViewChangesubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field comes from R.id.txtCancel, which is a different ID from the txt_cancel used by the
   * action-sheet binding, even though both fields are named txtCancel.
   */
  @NonNull
  public final TextView txtCancel;

  private ViewChangesubjectBinding(@NonNull LinearLayout rootView, @NonNull EditText subject,
      @NonNull TextView sure, @NonNull TextView tvTitle, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.subject = subject;
    this.sure = sure;
    this.tvTitle = tvTitle;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangesubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangesubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_changesubject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangesubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID before testing the result. If subject and sure resolve but
    // tv_title does not, the break leaves id at tv_title, the exception names it, and txtCancel is
    // not searched.
    missingId: {
      id = R.id.subject;
      EditText subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      return new ViewChangesubjectBinding((LinearLayout) rootView, subject, sure, tvTitle,
          txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
