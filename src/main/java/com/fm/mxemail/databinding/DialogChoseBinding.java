/*
 * Inflates or wraps the dialog_chose layout and holds its LinearLayout root plus seven required
 * child views in final fields. Both inflate overloads end in bind, which looks up each child by id
 * and builds the binding only once all of them are found. If any lookup fails, bind throws, naming
 * the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout file;

  @NonNull
  public final RelativeLayout myfile;

  @NonNull
  public final ImageView paishe;

  @NonNull
  public final RelativeLayout photo;

  @NonNull
  public final LinearLayout viewOldAttachment;

  @NonNull
  public final ImageView wenjian;

  private DialogChoseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout file, @NonNull RelativeLayout myfile, @NonNull ImageView paishe,
      @NonNull RelativeLayout photo, @NonNull LinearLayout viewOldAttachment,
      @NonNull ImageView wenjian) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.file = file;
    this.myfile = myfile;
    this.paishe = paishe;
    this.photo = photo;
    this.viewOldAttachment = viewOldAttachment;
    this.wenjian = wenjian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still supplies the root's layout params, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.dialog_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id of the first
    // view that came back null. Because lookups run in this order, a root that has cancel but
    // lacks file reports file.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.file;
      RelativeLayout file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.myfile;
      RelativeLayout myfile = rootView.findViewById(id);
      if (myfile == null) {
        break missingId;
      }

      id = R.id.paishe;
      ImageView paishe = rootView.findViewById(id);
      if (paishe == null) {
        break missingId;
      }

      id = R.id.photo;
      RelativeLayout photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.view_old_attachment;
      LinearLayout viewOldAttachment = rootView.findViewById(id);
      if (viewOldAttachment == null) {
        break missingId;
      }

      id = R.id.wenjian;
      ImageView wenjian = rootView.findViewById(id);
      if (wenjian == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogChoseBinding((LinearLayout) rootView, cancel, file, myfile, paishe, photo,
          viewOldAttachment, wenjian);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
