/*
 * Binds the dialog_mail_box_edit_name layout, exposing its eleven child views under a
 * RelativeLayout root as final typed fields. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated tree to bind. bind checks every child in a
 * fixed order and stops at the first one it cannot find. It then turns that view's numeric ID into
 * a resource name for the exception message. A successful bind therefore means every field refers
 * to a view in the given tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * 邮箱弹框-修改名字
 */
public final class DialogMailBoxEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  /**
   * The text input. It keeps its own content, which this class neither reads nor writes.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutSuperior;

  /**
   * title is a RelativeLayout container, while txtTitle below is a TextView; the two are distinct
   * views.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtEditHint;

  @NonNull
  public final TextView txtOK;

  @NonNull
  public final TextView txtSuperiorName;

  @NonNull
  public final TextView txtSuperiorTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private DialogMailBoxEditNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull EditText editName, @NonNull RelativeLayout layoutName,
      @NonNull RelativeLayout layoutSuperior, @NonNull RelativeLayout title,
      @NonNull TextView txtEditHint, @NonNull TextView txtOK, @NonNull TextView txtSuperiorName,
      @NonNull TextView txtSuperiorTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.editName = editName;
    this.layoutName = layoutName;
    this.layoutSuperior = layoutSuperior;
    this.title = title;
    this.txtEditHint = txtEditHint;
    this.txtOK = txtOK;
    this.txtSuperiorName = txtSuperiorName;
    this.txtSuperiorTitle = txtSuperiorTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMailBoxEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root then has no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMailBoxEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the inflater returns the layout
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_mail_box_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMailBoxEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the shared error code after it, so eleven
    // separate throw statements are not needed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      // For example, if back and clear resolve but editName does not, id equals R.id.editName when
      // the break happens.
      id = R.id.editName;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.layoutName;
      RelativeLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutSuperior;
      RelativeLayout layoutSuperior = rootView.findViewById(id);
      if (layoutSuperior == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtEditHint;
      TextView txtEditHint = rootView.findViewById(id);
      if (txtEditHint == null) {
        break missingId;
      }

      id = R.id.txtOK;
      TextView txtOK = rootView.findViewById(id);
      if (txtOK == null) {
        break missingId;
      }

      id = R.id.txtSuperiorName;
      TextView txtSuperiorName = rootView.findViewById(id);
      if (txtSuperiorName == null) {
        break missingId;
      }

      id = R.id.txtSuperiorTitle;
      TextView txtSuperiorTitle = rootView.findViewById(id);
      if (txtSuperiorTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must be a RelativeLayout
      // for this cast to succeed.
      return new DialogMailBoxEditNameBinding((RelativeLayout) rootView, back, clear, editName,
          layoutName, layoutSuperior, title, txtEditHint, txtOK, txtSuperiorName, txtSuperiorTitle,
          txtTitle);
    }
    // The name is computed only on the failure path, never on a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
