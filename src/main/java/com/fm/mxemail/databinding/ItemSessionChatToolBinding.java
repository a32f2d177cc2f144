/*
 * Wraps the item_session_chat_tool layout, whose RelativeLayout root holds an image view and a
 * name label. inflate creates the views and delegates to bind, which looks up both children and
 * throws with the missing ID's name if either is absent.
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

public final class ItemSessionChatToolBinding implements ViewBinding {

  @NonNull

  private final RelativeLayout rootView;

  @NonNull

  public final ImageView ivPic;

  @NonNull

  public final TextView tvName;

  private ItemSessionChatToolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic,

      @NonNull TextView tvName) {

    this.rootView = rootView;

    this.ivPic = ivPic;

    this.tvName = tvName;

  }



  @Override

  @NonNull

  public RelativeLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionChatToolBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionChatToolBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Attaching is kept separate so that the value returned here is always the inflated root,
    // whatever attachToParent says. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_session_chat_tool, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionChatToolBinding bind(@NonNull View rootView) {

    int id;

    // A break out of this block skips the constructor, and id still holds the ID that failed;
    // iv_pic is checked before tv_name.
    missingId: {

      id = R.id.iv_pic;

      ImageView ivPic = rootView.findViewById(id);

      if (ivPic == null) {

        break missingId;

      }



      id = R.id.tv_name;

      TextView tvName = rootView.findViewById(id);

      if (tvName == null) {

        break missingId;

      }



      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ItemSessionChatToolBinding((RelativeLayout) rootView, ivPic, tvName);

    }

    // getResourceName supplies the readable ID name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
