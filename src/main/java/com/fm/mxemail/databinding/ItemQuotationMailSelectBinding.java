/*
 * Binds the LinearLayout from item_quotation_mail_select to an ImageView, ivCheck, and two
 * TextViews, tvAccount and tvName. The inflate overloads build the view tree and pass it to bind.
 * bind can also wrap a tree created elsewhere, as long as its root is a LinearLayout. bind finds
 * the three ids in order and either returns a binding with all three set or throws a
 * NullPointerException naming the first absent id.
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

public final class ItemQuotationMailSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor. Only bind creates instances, after checking that each child exists.
   */
  private ItemQuotationMailSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvAccount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationMailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationMailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The unattached root is returned so that bind
    // receives it directly.
    View root = inflater.inflate(R.layout.item_quotation_mail_select, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationMailSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Order of checks: iv_check, then tv_account, then tv_name. If iv_check and tv_name are both
      // missing, only iv_check is reported.
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All three views were found. The root cast throws ClassCastException if the bound view is
      // not a LinearLayout.
      return new ItemQuotationMailSelectBinding((LinearLayout) rootView, ivCheck, tvAccount,
          tvName);
    }
    // id is left at the failing lookup. getResourceName throws NotFoundException for an id with no
    // resource, so a valid id is needed to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
