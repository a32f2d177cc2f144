/*
 * Wraps item_document_manage, whose root RelativeLayout is exposed both through getRoot and as
 * reItem, alongside the emial and name TextViews and the fileType, itemCb and ivMore images.
 * inflate always finishes in bind. bind looks up five child ids in order and then reuses the root
 * for reItem, throwing a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemDocumentManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emial;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ImageView itemCb;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView name;

  /**
   * reItem and the root are the same view instance, so listeners or state set on either apply to
   * both.
   */
  @NonNull
  public final RelativeLayout reItem;

  private ItemDocumentManageBinding(@NonNull RelativeLayout rootView, @NonNull TextView emial,
      @NonNull ImageView fileType, @NonNull ImageView itemCb, @NonNull ImageView ivMore,
      @NonNull TextView name, @NonNull RelativeLayout reItem) {
    this.rootView = rootView;
    this.emial = emial;
    this.fileType = fileType;
    this.itemCb = itemCb;
    this.ivMore = ivMore;
    this.name = name;
    this.reItem = reItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below does it only when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_document_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentManageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break leaves id at the first child not found. For example, if emial and file_type exist
    // but item_cb does not, the message names item_cb.
    missingId: {
      id = R.id.emial;
      TextView emial = rootView.findViewById(id);
      if (emial == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.item_cb;
      ImageView itemCb = rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Assigned after all five lookups, so it is not looked up by id. A non-RelativeLayout root
      // throws ClassCastException here even though every child was found.
      RelativeLayout reItem = (RelativeLayout) rootView;

      return new ItemDocumentManageBinding((RelativeLayout) rootView, emial, fileType, itemCb,
          ivMore, name, reItem);
    }
    // Only the failure path reaches this line, with id set by the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
