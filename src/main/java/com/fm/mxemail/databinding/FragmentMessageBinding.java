/*
 * Binds the fragment_message layout, whose LinearLayout root holds text views, a FrameLayout
 * container, an image, an XRecyclerView, two header layouts and an included toolbar. The included
 * toolbar is exposed as its own binding instead of a raw view. inflate builds the tree and then
 * calls bind. bind checks each required id in turn, wraps the include, and either returns a full
 * binding or throws, naming the first id it could not find.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Set from the cast argument of bind and returned by getRoot. A fragment would typically return
   * this from its view creation so the fields refer to views on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allClear;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView hand;

  /**
   * Holds a nested binding, not a view. Its children are reached through this object, rooted at
   * the view found for R.id.includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout messageRe;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final XRecyclerView recyFans;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView type;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView allClear,
      @NonNull TextView cancle, @NonNull FrameLayout container, @NonNull ImageView hand,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RelativeLayout messageRe,
      @NonNull TextView name, @NonNull TextView nodata, @NonNull XRecyclerView recyFans,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout topLayout, @NonNull TextView tvType,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.allClear = allClear;
    this.cancle = cancle;
    this.container = container;
    this.hand = hand;
    this.includeToolbar = includeToolbar;
    this.messageRe = messageRe;
    this.name = name;
    this.nodata = nodata;
    this.recyFans = recyFans;
    this.topLay = topLay;
    this.topLayout = topLayout;
    this.tvType = tvType;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so a caller wanting container layout params should use
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so root is always
    // this layout's own root view.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Thirteen ids are tried in the order of the assignments below. Each assignment happens before
    // its search, so a failure reports the id being searched, e.g. a missing recy_fans reports
    // R.id.recy_fans even though every earlier view was found.
    missingId: {
      id = R.id.all_clear;
      TextView allClear = rootView.findViewById(id);
      if (allClear == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
        break missingId;
      }

      // The include is located like any other child, as a plain View, because the nested binding's
      // bind expects the included layout's root.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the include root is known to exist. Only that root's presence is checked
      // in this method before the remaining lookups continue.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.message_re;
      RelativeLayout messageRe = rootView.findViewById(id);
      if (messageRe == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.recy_fans;
      XRecyclerView recyFans = rootView.findViewById(id);
      if (recyFans == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The nested toolbar binding is passed in place of the raw include view, so includeToolbar
      // never exposes the View found above.
      return new FragmentMessageBinding((LinearLayout) rootView, allClear, cancle, container, hand,
          binding_includeToolbar, messageRe, name, nodata, recyFans, topLay, topLayout, tvType,
          type);
    }
    // id still holds the value from the step that broke. getResourceName turns it into a readable
    // name, so the exception text shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
