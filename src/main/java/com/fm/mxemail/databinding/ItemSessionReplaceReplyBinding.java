/*
 * Binds the item_session_replace_reply layout: four image views, four text views and the
 * LinearLayout root, which is also published as llyItem. bind finds the children by ID in order
 * and fails with the first missing ID's name. llyItem is not looked up but taken from the root, so
 * it can never be the reported missing view. Both inflate overloads create the layout and pass its
 * root to bind.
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

public final class ItemSessionReplaceReplyBinding implements ViewBinding {

  /**
   * Holds the same object as llyItem, because bind passes the root for both constructor arguments.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView ivHeader;

  @NonNull

  public final ImageView ivTree1;

  @NonNull

  public final ImageView ivTree2;

  @NonNull

  public final ImageView ivVip;

  @NonNull

  public final LinearLayout llyItem;

  @NonNull

  public final TextView tvAccount;

  @NonNull

  public final TextView tvCount;

  @NonNull

  public final TextView tvName;

  @NonNull

  public final TextView tvState;

  private ItemSessionReplaceReplyBinding(@NonNull LinearLayout rootView,

      @NonNull ImageView ivHeader, @NonNull ImageView ivTree1, @NonNull ImageView ivTree2,

      @NonNull ImageView ivVip, @NonNull LinearLayout llyItem, @NonNull TextView tvAccount,

      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvState) {

    this.rootView = rootView;

    this.ivHeader = ivHeader;

    this.ivTree1 = ivTree1;

    this.ivTree2 = ivTree2;

    this.ivVip = ivVip;

    this.llyItem = llyItem;

    this.tvAccount = tvAccount;

    this.tvCount = tvCount;

    this.tvName = tvName;

    this.tvState = tvState;

  }



  @Override

  @NonNull

  public LinearLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionReplaceReplyBinding inflate(@NonNull LayoutInflater inflater) {

    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionReplaceReplyBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The false attach argument keeps the returned view as the inflated root, which bind uses both
    // as the search root and as llyItem. Attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_session_replace_reply, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionReplaceReplyBinding bind(@NonNull View rootView) {

    int id;

    // id changes before each findViewById, so after a break it names the first child not found.
    // The llyItem step sets no id and cannot break.
    missingId: {

      id = R.id.iv_header;

      ImageView ivHeader = rootView.findViewById(id);

      if (ivHeader == null) {

        break missingId;

      }



      id = R.id.iv_tree1;

      ImageView ivTree1 = rootView.findViewById(id);

      if (ivTree1 == null) {

        break missingId;

      }



      id = R.id.iv_tree2;

      ImageView ivTree2 = rootView.findViewById(id);

      if (ivTree2 == null) {

        break missingId;

      }



      id = R.id.iv_vip;

      ImageView ivVip = rootView.findViewById(id);

      if (ivVip == null) {

        break missingId;

      }



      // The item layout is the root view itself.

      LinearLayout llyItem = (LinearLayout) rootView;



      // By this point the root cast has already run. A non-LinearLayout root therefore throws
      // ClassCastException only after the four image views were found, while a missing image view
      // still yields the NullPointerException first.
      id = R.id.tv_account;

      TextView tvAccount = rootView.findViewById(id);

      if (tvAccount == null) {

        break missingId;

      }



      id = R.id.tv_count;

      TextView tvCount = rootView.findViewById(id);

      if (tvCount == null) {

        break missingId;

      }



      id = R.id.tv_name;

      TextView tvName = rootView.findViewById(id);

      if (tvName == null) {

        break missingId;

      }



      id = R.id.tv_state;

      TextView tvState = rootView.findViewById(id);

      if (tvState == null) {

        break missingId;

      }



      // llyItem is passed twice, as the root and as the item field, so getRoot() and llyItem
      // return the same LinearLayout.
      return new ItemSessionReplaceReplyBinding(llyItem, ivHeader, ivTree1, ivTree2, ivVip, llyItem,

          tvAccount, tvCount, tvName, tvState);

    }

    // The numeric ID that failed is turned into its resource name so the exception message
    // identifies the view, for example tv_state.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
