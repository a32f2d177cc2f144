/*
 * Binds item_custom_add_cooperate, a LinearLayout root with six required children: an ImageView, a
 * RecyclerView, an inner LinearLayout and three TextViews. bind resolves them in a fixed order and
 * names the first absent one in the exception, so layout errors are reported one at a time. The
 * RecyclerView is only located here; this class sets neither its adapter nor its layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddCooperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMailAuthority;

  /**
   * The field is public and final, so callers can configure this RecyclerView but cannot replace
   * it with another instance.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyMailAuthority;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  private ItemCustomAddCooperateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMailAuthority, @NonNull RecyclerView list,
      @NonNull LinearLayout llyMailAuthority, @NonNull TextView tvClassify,
      @NonNull TextView tvName, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.ivMailAuthority = ivMailAuthority;
    this.list = list;
    this.llyMailAuthority = llyMailAuthority;
    this.tvClassify = tvClassify;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddCooperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddCooperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than parent, and that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.item_custom_add_cooperate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddCooperateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_mail_authority;
      ImageView ivMailAuthority = (ImageView) rootView.findViewById(id);
      if (ivMailAuthority == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with this ID that is not a RecyclerView fails the cast with ClassCastException, not
      // with the missing-view exception.
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_mail_authority;
      LinearLayout llyMailAuthority = (LinearLayout) rootView.findViewById(id);
      if (llyMailAuthority == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = (TextView) rootView.findViewById(id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = (TextView) rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      // tvClassify, tvName and tvPermission share a type. Swapping them here would still compile
      // but would point each field at the wrong view.
      return new ItemCustomAddCooperateBinding((LinearLayout) rootView, ivMailAuthority, list,
          llyMailAuthority, tvClassify, tvName, tvPermission);
    }
    // This line is reached only through a break, and id holds the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
