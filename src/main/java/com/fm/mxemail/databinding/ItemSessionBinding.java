/*
 * Binds the item_session layout, a LinearLayout root with three image views and five text views,
 * to final fields that adapters or screens can use directly. Both inflate overloads end in bind,
 * and bind is also the entry point for a view that was inflated elsewhere. bind looks up every
 * child in a fixed order and fails fast with the name of the first absent ID. Only when every view
 * is found does it call the private constructor.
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

public final class ItemSessionBinding implements ViewBinding {

  /**
   * getRoot returns this field, typed as LinearLayout, which is the class the root is cast to in
   * bind.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView ivBlock;

  @NonNull

  public final ImageView ivHeader;

  @NonNull

  public final ImageView ivTop;

  @NonNull

  public final TextView tvCont;

  @NonNull

  public final TextView tvContent;

  @NonNull

  public final TextView tvCount;

  @NonNull

  public final TextView tvName;

  @NonNull

  public final TextView tvTime;

  private ItemSessionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlock,

      @NonNull ImageView ivHeader, @NonNull ImageView ivTop, @NonNull TextView tvCont,

      @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvName,

      @NonNull TextView tvTime) {

    this.rootView = rootView;

    this.ivBlock = ivBlock;

    this.ivHeader = ivHeader;

    this.ivTop = ivTop;

    this.tvCont = tvCont;

    this.tvContent = tvContent;

    this.tvCount = tvCount;

    this.tvName = tvName;

    this.tvTime = tvTime;

  }



  @Override

  @NonNull

  public LinearLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {

    // Equivalent to inflating with a null parent and no attaching. The result has no layout params
    // from any container until it is added somewhere.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The false argument keeps inflate returning the new root instead of parent. Passing parent
    // still lets the root receive matching layout params.
    View root = inflater.inflate(R.layout.item_session, parent, false);

    // A true flag with a null parent makes addView throw a NullPointerException, so callers
    // passing true must supply a container.
    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionBinding bind(@NonNull View rootView) {

    int id;

    // The labelled block is left early through break whenever findViewById returns null. Because
    // id is reassigned before each lookup, the code after the block always knows which ID failed;
    // for example, a missing tv_cont stops the search before tv_content is tried.
    missingId: {

      id = R.id.iv_block;

      ImageView ivBlock = rootView.findViewById(id);

      if (ivBlock == null) {

        break missingId;

      }



      id = R.id.iv_header;

      ImageView ivHeader = rootView.findViewById(id);

      if (ivHeader == null) {

        break missingId;

      }



      id = R.id.iv_top;

      ImageView ivTop = rootView.findViewById(id);

      if (ivTop == null) {

        break missingId;

      }



      id = R.id.tv_cont;

      TextView tvCont = rootView.findViewById(id);

      if (tvCont == null) {

        break missingId;

      }



      id = R.id.tv_content;

      TextView tvContent = rootView.findViewById(id);

      if (tvContent == null) {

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



      id = R.id.tv_time;

      TextView tvTime = rootView.findViewById(id);

      if (tvTime == null) {

        break missingId;

      }



      // Reached only when all eight lookups succeeded. A root of any other class than LinearLayout
      // throws ClassCastException here.
      return new ItemSessionBinding((LinearLayout) rootView, ivBlock, ivHeader, ivTop, tvCont,

          tvContent, tvCount, tvName, tvTime);

    }

    // Converts the failing numeric ID to its resource name for the exception message, so logs
    // show, for example, the tv_time entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
