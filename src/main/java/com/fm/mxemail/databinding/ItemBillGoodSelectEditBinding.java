/*
 * Wraps the item_bill_good_select_edit layout in an object that exposes its root LinearLayout and
 * five child views, one editable count field and four text views, as typed final fields. Both
 * inflate methods end in bind, and bind can also be called directly on a view that was inflated
 * elsewhere. bind looks each required id up under the root in a fixed order and builds the object
 * only when every lookup succeeds. Otherwise it throws, naming the first id it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_bill_good_select_edit.
 */
public final class ItemBillGoodSelectEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvSpec1;

  @NonNull
  public final TextView tvSpec2;

  @NonNull
  public final TextView tvSpec3;

  private ItemBillGoodSelectEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull TextView tvPrice1, @NonNull TextView tvSpec1, @NonNull TextView tvSpec2,
      @NonNull TextView tvSpec3) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.tvPrice1 = tvPrice1;
    this.tvSpec1 = tvSpec1;
    this.tvSpec2 = tvSpec2;
    this.tvSpec3 = tvSpec3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillGoodSelectEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_* attributes
    // against, so the caller must set layout params itself if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillGoodSelectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the root gets layout params generated from it, and the explicit addView below does
    // the attaching. A true attachToParent requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_bill_good_select_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillGoodSelectEditBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_count;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = rootView.findViewById(id);
      // For example, if et_count is found but tv_price1 is not, id still holds R.id.tv_price1 when
      // the break runs. The exception then names that entry, and tv_spec1 to tv_spec3 are never
      // looked up.
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_spec1;
      TextView tvSpec1 = rootView.findViewById(id);
      if (tvSpec1 == null) {
        break missingId;
      }

      id = R.id.tv_spec2;
      TextView tvSpec2 = rootView.findViewById(id);
      if (tvSpec2 == null) {
        break missingId;
      }

      id = R.id.tv_spec3;
      TextView tvSpec3 = rootView.findViewById(id);
      if (tvSpec3 == null) {
        break missingId;
      }

      return new ItemBillGoodSelectEditBinding((LinearLayout) rootView, etCount, tvPrice1, tvSpec1,
          tvSpec2, tvSpec3);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" form, so the message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
