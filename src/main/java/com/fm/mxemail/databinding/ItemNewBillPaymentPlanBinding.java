/*
 * Binds the ten TextViews of the item_new_bill_payment_plan layout under a LinearLayout root. The
 * inflate overloads build the tree and pass it to bind, which looks each view up by ID in a fixed
 * order and throws on the first that is absent. The resulting holder keeps only final references.
 * It owns no listeners or text values; callers fill and wire the views after binding.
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

public final class ItemNewBillPaymentPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvEdit and tvRemove are ordinary TextViews here; any click handling has to be set by the code
   * that holds this binding.
   */
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTime;

  /**
   * tvTitle1 to tvTitle4 correspond in order to tv_title1 to tv_title4 and are the last four views
   * bind checks.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * The arguments are matched by position, and all ten are TextViews, so the order here must stay
   * in step with the call at the end of bind.
   */
  private ItemNewBillPaymentPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvPayMode, @NonNull TextView tvPrice,
      @NonNull TextView tvRemove, @NonNull TextView tvTime, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4) {
    // The fields are assigned once and never reassigned, because they are final, so a binding
    // cannot later point at another row's views.
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPayMode = tvPayMode;
    this.tvPrice = tvPrice;
    this.tvRemove = tvRemove;
    this.tvTime = tvTime;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBillPaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBillPaymentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching, so the root is added to parent explicitly only
    // when attachToParent is true; bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_new_bill_payment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBillPaymentPlanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    // For example, if tv_price is absent, the later IDs from tv_remove to tv_title4 are never
    // looked up.
    missingId: {
      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_mode;
      TextView tvPayMode = rootView.findViewById(id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed; a root of another
      // type fails here with ClassCastException.
      return new ItemNewBillPaymentPlanBinding((LinearLayout) rootView, tvEdit, tvName, tvPayMode,
          tvPrice, tvRemove, tvTime, tvTitle1, tvTitle2, tvTitle3, tvTitle4);
    }
    // The failing ID is turned into its resource name and appended to the message, so the
    // exception identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
