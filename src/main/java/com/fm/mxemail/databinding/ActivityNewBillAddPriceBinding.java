/*
 * Binds the new-bill add-price layout, a RelativeLayout root holding a back image, an included
 * toolbar, a RecyclerView and header and next text views. inflate creates the view tree and bind
 * resolves the six required ids in order, throwing on the first one absent and otherwise returning
 * a binding whose fields are all non-null.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityNewBillAddPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding over the included toolbar, not a single view.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  private ActivityNewBillAddPriceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout title, @NonNull TextView tvHeader, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.recycler = recycler;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBillAddPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBillAddPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned root is the inflated layout, not the parent;
    // attachToParent then adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_bill_add_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBillAddPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because LayoutToolbarBinding.bind takes the include's root view.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new ActivityNewBillAddPriceBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, recycler, title, tvHeader, tvNext);
    }
    // id still holds the last id tried, which is the one found missing, for example R.id.tv_next
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
