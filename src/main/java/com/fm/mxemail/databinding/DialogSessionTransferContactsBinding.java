/*
 * Gives typed access to the dialog_session_transfer_contacts layout: under a LinearLayout root it
 * holds a clear icon, a search EditText with its own icon, a cancel icon, an AndroidX
 * RecyclerView, a RelativeLayout and a title TextView. Each inflate overload builds the tree and
 * passes it to bind, which resolves every child by ID once and throws on the first one missing.
 * Nothing here keeps state beyond these final references.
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

public final class DialogSessionTransferContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView tvTitle;

  private DialogSessionTransferContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clear, @NonNull EditText etSearch, @NonNull ImageView imSearch,
      @NonNull ImageView ivCancel, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout searchTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clear = clear;
    this.etSearch = etSearch;
    this.imSearch = imSearch;
    this.ivCancel = ivCancel;
    this.recycleView = recycleView;
    this.searchTv = searchTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionTransferContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionTransferContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later keeps its layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_session_transfer_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionTransferContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run clear, et_search, im_search, iv_cancel, recycleView, searchTv, tv_title; because
    // id is updated before each one, a break leaves it naming the first absent view, and later
    // ones are not searched.
    missingId: {
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSessionTransferContactsBinding((LinearLayout) rootView, clear, etSearch,
          imSearch, ivCancel, recycleView, searchTv, tvTitle);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
