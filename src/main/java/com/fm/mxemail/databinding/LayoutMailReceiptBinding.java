/*
 * Holds typed references to the views of the layout_mail_receipt layout: two text views and the
 * root, which doubles as llyReceipt. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind checks the two text views in order and throws, naming the first one it
 * cannot find, so every returned binding has non-null fields.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class LayoutMailReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyReceipt;

  @NonNull
  public final TextView tvReceiptAccept;

  @NonNull
  public final TextView tvReceiptRefuse;

  private LayoutMailReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyReceipt,
      @NonNull TextView tvReceiptAccept, @NonNull TextView tvReceiptRefuse) {
    this.rootView = rootView;
    this.llyReceipt = llyReceipt;
    this.tvReceiptAccept = tvReceiptAccept;
    this.tvReceiptRefuse = tvReceiptRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMailReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMailReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mail_receipt, parent, false);
    // attachToParent true requires a non-null parent. Otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching comes first, a tree that fails binding is still left inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMailReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast to LinearLayout before any lookup and reused as llyReceipt. A root of
      // another type throws ClassCastException here.
      LinearLayout llyReceipt = (LinearLayout) rootView;

      id = R.id.tv_receipt_accept;
      TextView tvReceiptAccept = rootView.findViewById(id);
      if (tvReceiptAccept == null) {
        break missingId;
      }

      id = R.id.tv_receipt_refuse;
      TextView tvReceiptRefuse = rootView.findViewById(id);
      if (tvReceiptRefuse == null) {
        // Reaching this break means tv_receipt_accept was found, so the message below will name
        // tv_receipt_refuse.
        break missingId;
      }

      return new LayoutMailReceiptBinding((LinearLayout) rootView, llyReceipt, tvReceiptAccept,
          tvReceiptRefuse);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    // getResourceName expands it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
