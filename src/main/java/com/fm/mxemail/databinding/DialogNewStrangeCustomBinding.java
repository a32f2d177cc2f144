/*
 * Binds the views of the dialog_new_strange_custom layout to typed fields. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind finds each required id
 * in turn, and it creates the binding only if none is absent; otherwise it throws, naming the
 * first missing id.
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

public final class DialogNewStrangeCustomBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are filled only by the private constructor, with views that bind has
   * already checked for null, so each of them is always non-null.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llyContact;

  @NonNull
  public final LinearLayout llyCustom;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must line up with the call at the end of bind. Six of the parameters are
   * TextViews, so a swap would compile silently.
   */
  private DialogNewStrangeCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llyContact, @NonNull LinearLayout llyCustom,
      @NonNull TextView tvContact, @NonNull TextView tvCustom, @NonNull TextView tvMail,
      @NonNull TextView tvName, @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.llyContact = llyContact;
    this.llyCustom = llyCustom;
    this.tvContact = tvContact;
    this.tvCustom = tvCustom;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewStrangeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached, and its parent-dependent layout
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewStrangeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done below only when asked. That
    // keeps root equal to the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_new_strange_custom, parent, false);
    // parent.addView throws a NullPointerException here if attachToParent is true but parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewStrangeCustomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, and a null result jumps past the return. The
    // first missing id in this sequence ends the search and becomes the one reported.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lly_contact;
      LinearLayout llyContact = rootView.findViewById(id);
      if (llyContact == null) {
        break missingId;
      }

      id = R.id.lly_custom;
      LinearLayout llyCustom = rootView.findViewById(id);
      if (llyCustom == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. Casting rootView fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new DialogNewStrangeCustomBinding((LinearLayout) rootView, ivCancel, ivIcon,
          llyContact, llyCustom, tvContact, tvCustom, tvMail, tvName, tvSwitch, tvTitle);
    }
    // Converts the failing id into its package:type/entry resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
