/*
 * Inflates or wraps the dialog_custom_assign_to layout and binds its LinearLayout root plus seven
 * required children: one ImageView, two LinearLayouts and four TextViews. Both inflate overloads
 * lead to bind, which looks each child up by id in declaration order. bind constructs the
 * immutable binding only when all seven are present, and throws naming the first missing id
 * otherwise.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogCustomAssignToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkSync;

  @NonNull
  public final LinearLayout llyDept;

  @NonNull
  public final LinearLayout llyPerson;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvSure;

  private DialogCustomAssignToBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkSync, @NonNull LinearLayout llyDept, @NonNull LinearLayout llyPerson,
      @NonNull TextView tvCancel, @NonNull TextView tvDept, @NonNull TextView tvPerson,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.checkSync = checkSync;
    this.llyDept = llyDept;
    this.llyPerson = llyPerson;
    this.tvCancel = tvCancel;
    this.tvDept = tvDept;
    this.tvPerson = tvPerson;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAssignToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and has no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAssignToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; attaching for a
    // requested parent is done by the addView call below.
    View root = inflater.inflate(R.layout.dialog_custom_assign_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAssignToBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is updated before each lookup, so on a break it holds the first missing
    // view's id. For example, a root with check_sync and lly_dept but no lly_person reports
    // lly_person.
    missingId: {
      id = R.id.check_sync;
      ImageView checkSync = rootView.findViewById(id);
      if (checkSync == null) {
        break missingId;
      }

      id = R.id.lly_dept;
      LinearLayout llyDept = rootView.findViewById(id);
      if (llyDept == null) {
        break missingId;
      }

      id = R.id.lly_person;
      LinearLayout llyPerson = rootView.findViewById(id);
      if (llyPerson == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Requires the bound view itself to be a LinearLayout; another root type throws
      // ClassCastException here even with all children present.
      return new DialogCustomAssignToBinding((LinearLayout) rootView, checkSync, llyDept, llyPerson,
          tvCancel, tvDept, tvPerson, tvSure);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
