/*
 * Binds the dialog_approve layout: an account row with its arrow image and title, close and save
 * text views, an EditText, a RecyclerView and a title. bind finds the eight children under the
 * root in field order and builds the binding only when all of them are present. The inflate
 * methods first inflate the layout and then call bind. Callers read the public final fields
 * directly after construction.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout account;

  @NonNull
  public final ImageView accountRight;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView close;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private DialogApproveBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout account,
      @NonNull ImageView accountRight, @NonNull TextView accountTitle, @NonNull TextView close,
      @NonNull EditText edit, @NonNull RecyclerView recycler, @NonNull TextView save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.account = account;
    this.accountRight = accountRight;
    this.accountTitle = accountTitle;
    this.close = close;
    this.edit = edit;
    this.recycler = recycler;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true. Adding it with addView
    // afterward means the returned binding wraps the layout root, not the parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApproveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account;
      RelativeLayout account = (RelativeLayout) rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountRight;
      ImageView accountRight = (ImageView) rootView.findViewById(id);
      if (accountRight == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = (TextView) rootView.findViewById(id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit;
      // The cast is checked at runtime: a view with id edit that is not an EditText throws
      // ClassCastException, which is not caught here.
      EditText edit = (EditText) rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogApproveBinding((LinearLayout) rootView, account, accountRight, accountTitle,
          close, edit, recycler, save, title);
    }
    // If, say, accountRight and save were both missing, only accountRight is reported, because the
    // lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
