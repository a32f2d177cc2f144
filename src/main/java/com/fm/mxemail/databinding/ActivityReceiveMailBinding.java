/*
 * Gives typed access to the views of the activity_receive_mail layout, so callers get them without
 * repeated id lookups. The inflate overloads build the view tree from the layout resource,
 * optionally attach it to a parent, and pass it to bind. bind finds each required child by id in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. getRoot returns the LinearLayout at the top of the tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Only bind creates instances, so every field points to a view that was found in the same inflated
 * tree.
 */
public final class ActivityReceiveMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView big;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView imSave;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final ImageView imZp;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout reSave;

  @NonNull
  public final RelativeLayout reType;

  @NonNull
  public final RelativeLayout reWm;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  private ActivityReceiveMailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView big, @NonNull TextView cancle, @NonNull ImageView imSave,
      @NonNull ImageView imType, @NonNull ImageView imZp, @NonNull TextView name,
      @NonNull RelativeLayout reSave, @NonNull RelativeLayout reType, @NonNull RelativeLayout reWm,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.back = back;
    this.big = big;
    this.cancle = cancle;
    this.imSave = imSave;
    this.imType = imType;
    this.imZp = imZp;
    this.name = name;
    this.reSave = reSave;
    this.reType = reType;
    this.reWm = reWm;
    this.topLay = topLay;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it uses parent only to build layout params for the
    // root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_receive_mail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveMailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when the labelled block is left by break, it still holds the
    // id of the missing view, and the error message reports that id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.big;
      TextView big = rootView.findViewById(id);
      if (big == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.im_save;
      ImageView imSave = rootView.findViewById(id);
      if (imSave == null) {
        break missingId;
      }

      id = R.id.im_type;
      ImageView imType = rootView.findViewById(id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.im_zp;
      ImageView imZp = rootView.findViewById(id);
      if (imZp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.re_save;
      RelativeLayout reSave = rootView.findViewById(id);
      if (reSave == null) {
        break missingId;
      }

      id = R.id.re_type;
      RelativeLayout reType = rootView.findViewById(id);
      if (reType == null) {
        break missingId;
      }

      id = R.id.re_wm;
      RelativeLayout reWm = rootView.findViewById(id);
      if (reWm == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; a different root type fails here
      // with ClassCastException even when all ids were found.
      return new ActivityReceiveMailBinding((LinearLayout) rootView, back, big, cancle, imSave,
          imType, imZp, name, reSave, reType, reWm, topLay, topLayout);
    }
    // For example, if back and big are found but cancle is not, id is R.id.cancle and the message
    // ends with its full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
