/*
 * Binds the item_mail_list_drawer_left_2 layout, whose RelativeLayout root is exposed both by
 * getRoot and by the main field. inflate creates the tree and passes it to bind, which looks up
 * five child views in a fixed order and throws at the first one that is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemMailListDrawerLeft2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null once construction succeeds, because bind constructs only after
   * every lookup has found a view.
   */
  @NonNull
  public final RelativeLayout addMailAddress;

  @NonNull
  public final LinearLayout closeMailAddressMore;

  @NonNull
  public final LinearLayout layoutMailAddress;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout showMailAddressMore;

  @NonNull
  public final RecyclerView userMailList;

  private ItemMailListDrawerLeft2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addMailAddress, @NonNull LinearLayout closeMailAddressMore,
      @NonNull LinearLayout layoutMailAddress, @NonNull RelativeLayout main,
      @NonNull LinearLayout showMailAddressMore, @NonNull RecyclerView userMailList) {
    this.rootView = rootView;
    this.addMailAddress = addMailAddress;
    this.closeMailAddressMore = closeMailAddressMore;
    this.layoutMailAddress = layoutMailAddress;
    this.main = main;
    this.showMailAddressMore = showMailAddressMore;
    this.userMailList = userMailList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListDrawerLeft2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListDrawerLeft2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, and attach false
    // leaves adding to the explicit addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_mail_list_drawer_left_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListDrawerLeft2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; a view found under the right ID but of another class fails
    // with a ClassCastException, not with the missing-view error.
    missingId: {
      id = R.id.addMailAddress;
      RelativeLayout addMailAddress = (RelativeLayout) rootView.findViewById(id);
      if (addMailAddress == null) {
        break missingId;
      }

      id = R.id.closeMailAddressMore;
      LinearLayout closeMailAddressMore = (LinearLayout) rootView.findViewById(id);
      if (closeMailAddressMore == null) {
        break missingId;
      }

      id = R.id.layoutMailAddress;
      LinearLayout layoutMailAddress = (LinearLayout) rootView.findViewById(id);
      if (layoutMailAddress == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; this cast sits between lookups, so a wrong
      // root type only shows up once the first three lookups have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.showMailAddressMore;
      LinearLayout showMailAddressMore = (LinearLayout) rootView.findViewById(id);
      if (showMailAddressMore == null) {
        break missingId;
      }

      id = R.id.userMailList;
      RecyclerView userMailList = (RecyclerView) rootView.findViewById(id);
      if (userMailList == null) {
        break missingId;
      }

      return new ItemMailListDrawerLeft2Binding((RelativeLayout) rootView, addMailAddress,
          closeMailAddressMore, layoutMailAddress, main, showMailAddressMore, userMailList);
    }
    // id was set just before the failing lookup, so a missing userMailList is reported as
    // R.id.userMailList; getResourceName turns the integer into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
