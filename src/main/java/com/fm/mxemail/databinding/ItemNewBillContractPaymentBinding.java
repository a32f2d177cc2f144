/*
 * Gives typed access to the six text fields of the item_new_bill_contract_payment layout, which
 * sit under a LinearLayout root. The inflate overloads create the view tree and delegate to bind.
 * bind resolves tv_content1 through tv_content6 in order and throws on the first one that is
 * absent. A successful bind fills every field with a view that is not null.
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

public final class ItemNewBillContractPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvContent1 to tvContent6 map one to one onto the IDs tv_content1 to tv_content6; the number in
   * each field name matches the number in its ID.
   */
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  /**
   * The parameter order must match the argument order in the call at the end of bind, because all
   * six are of the same TextView type and a swap would still compile.
   */
  private ItemNewBillContractPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvContent6) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillContractPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillContractPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params; when attachToParent
    // is true it is added to parent, and the binding is returned either way.
    View root = inflater.inflate(R.layout.item_new_bill_contract_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillContractPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the return and falls through to the exception; id
    // still holds the ID whose lookup came back null.
    missingId: {
      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content6;
      TextView tvContent6 = rootView.findViewById(id);
      if (tvContent6 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a missing view is
      // reported ahead of a wrong root type.
      return new ItemNewBillContractPaymentBinding((LinearLayout) rootView, tvContent1, tvContent2,
          tvContent3, tvContent4, tvContent5, tvContent6);
    }
    // The ID is resolved to its resource name for the message, so a missing tv_content4, for
    // example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
