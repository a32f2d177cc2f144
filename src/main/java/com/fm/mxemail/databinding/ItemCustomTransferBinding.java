/*
 * Holds typed references to the views of the item_custom_transfer layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout's view tree and hands
 * its root to bind. bind finds thirteen child views by id and passes them, with the root, to the
 * private constructor. Every view field is final and set once, so a binding keeps pointing at the
 * same views for its whole life. A caller that already holds an inflated tree can call bind
 * directly and skip inflate.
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

public final class ItemCustomTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyOperate1;

  @NonNull
  public final LinearLayout llyOperate2;

  @NonNull
  public final LinearLayout llyOperate3;

  @NonNull
  public final LinearLayout llyOperate4;

  @NonNull
  public final TextView rbSelect1;

  @NonNull
  public final TextView rbSelect2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwners;

  @NonNull
  public final View viewOperate1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments can
   * be null.
   */
  private ItemCustomTransferBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClassify,
      @NonNull ImageView ivExplain, @NonNull RecyclerView list, @NonNull LinearLayout llyOperate1,
      @NonNull LinearLayout llyOperate2, @NonNull LinearLayout llyOperate3,
      @NonNull LinearLayout llyOperate4, @NonNull TextView rbSelect1, @NonNull TextView rbSelect2,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvOwners,
      @NonNull View viewOperate1) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.ivExplain = ivExplain;
    this.list = list;
    this.llyOperate1 = llyOperate1;
    this.llyOperate2 = llyOperate2;
    this.llyOperate3 = llyOperate3;
    this.llyOperate4 = llyOperate4;
    this.rbSelect1 = rbSelect1;
    this.rbSelect2 = rbSelect2;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvOwners = tvOwners;
    this.viewOperate1 = viewOperate1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false here because attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_custom_transfer, parent, false);
    // Callers that pass true must also pass a parent, since calling addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break, id names exactly the view that
    // was not found. For example, if tv_count is absent, the nine lookups before it succeed and id
    // ends as R.id.tv_count. Views are searched for inside rootView and its descendants only.
    missingId: {
      id = R.id.iv_classify;
      ImageView ivClassify = rootView.findViewById(id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_operate1;
      LinearLayout llyOperate1 = rootView.findViewById(id);
      if (llyOperate1 == null) {
        break missingId;
      }

      id = R.id.lly_operate2;
      LinearLayout llyOperate2 = rootView.findViewById(id);
      if (llyOperate2 == null) {
        break missingId;
      }

      id = R.id.lly_operate3;
      LinearLayout llyOperate3 = rootView.findViewById(id);
      if (llyOperate3 == null) {
        break missingId;
      }

      id = R.id.lly_operate4;
      LinearLayout llyOperate4 = rootView.findViewById(id);
      if (llyOperate4 == null) {
        break missingId;
      }

      id = R.id.rb_select1;
      TextView rbSelect1 = rootView.findViewById(id);
      if (rbSelect1 == null) {
        break missingId;
      }

      id = R.id.rb_select2;
      TextView rbSelect2 = rootView.findViewById(id);
      if (rbSelect2 == null) {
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

      id = R.id.tv_owners;
      TextView tvOwners = rootView.findViewById(id);
      if (tvOwners == null) {
        break missingId;
      }

      id = R.id.view_operate1;
      View viewOperate1 = rootView.findViewById(id);
      if (viewOperate1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of any other type
      // throws ClassCastException here, even though every child was found.
      return new ItemCustomTransferBinding((LinearLayout) rootView, ivClassify, ivExplain, list,
          llyOperate1, llyOperate2, llyOperate3, llyOperate4, rbSelect1, rbSelect2, tvCount, tvName,
          tvOwners, viewOperate1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and would itself throw if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
