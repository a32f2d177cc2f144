/*
 * Gives direct access to the child views of the item_session_account layout so that callers avoid
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * finds each required child by ID and stops at the first one that is missing. Otherwise it builds
 * the binding around the root, cast to RelativeLayout. Every field is final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSessionAccountBinding implements ViewBinding {

  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull

  private final RelativeLayout rootView;

  @NonNull

  public final FrameLayout flyHeader;

  @NonNull

  public final ImageView ivHeader;

  @NonNull

  public final ImageView ivVip;

  @NonNull

  public final LinearLayout llyMsg;

  @NonNull

  public final RelativeLayout rlyHeader;

  @NonNull

  public final TextView tvCount;

  @NonNull

  public final TextView tvName;

  @NonNull

  public final TextView tvOnline;

  private ItemSessionAccountBinding(@NonNull RelativeLayout rootView,

      @NonNull FrameLayout flyHeader, @NonNull ImageView ivHeader, @NonNull ImageView ivVip,

      @NonNull LinearLayout llyMsg, @NonNull RelativeLayout rlyHeader, @NonNull TextView tvCount,

      @NonNull TextView tvName, @NonNull TextView tvOnline) {

    this.rootView = rootView;

    this.flyHeader = flyHeader;

    this.ivHeader = ivHeader;

    this.ivVip = ivVip;

    this.llyMsg = llyMsg;

    this.rlyHeader = rlyHeader;

    this.tvCount = tvCount;

    this.tvName = tvName;

    this.tvOnline = tvOnline;

  }



  @Override

  @NonNull

  public RelativeLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionAccountBinding inflate(@NonNull LayoutInflater inflater) {

    // With no parent, the inflater has no container to build layout params from and attaches
    // nothing, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionAccountBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Passing parent lets the inflater create layout params suited to it. Passing false makes the
    // call return the inflated root itself rather than the parent; attaching, if wanted, happens
    // by hand just below.
    View root = inflater.inflate(R.layout.item_session_account, parent, false);

    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionAccountBinding bind(@NonNull View rootView) {

    int id;

    // Each step sets id before its lookup, so a break leaves id holding the first ID not found.
    // Lookups run in field order, and only that first missing view is reported.
    missingId: {

      id = R.id.fly_header;

      FrameLayout flyHeader = rootView.findViewById(id);

      if (flyHeader == null) {

        break missingId;

      }



      id = R.id.iv_header;

      ImageView ivHeader = rootView.findViewById(id);

      if (ivHeader == null) {

        break missingId;

      }



      id = R.id.iv_vip;

      ImageView ivVip = rootView.findViewById(id);

      if (ivVip == null) {

        break missingId;

      }



      id = R.id.lly_msg;

      LinearLayout llyMsg = rootView.findViewById(id);

      if (llyMsg == null) {

        break missingId;

      }



      id = R.id.rly_header;

      RelativeLayout rlyHeader = rootView.findViewById(id);

      if (rlyHeader == null) {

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



      id = R.id.tv_online;

      TextView tvOnline = rootView.findViewById(id);

      if (tvOnline == null) {

        break missingId;

      }



      // The cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // when every child was found.
      return new ItemSessionAccountBinding((RelativeLayout) rootView, flyHeader, ivHeader, ivVip,

          llyMsg, rlyHeader, tvCount, tvName, tvOnline);

    }

    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:id/name form, so if fly_header is absent the message names fly_header rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
