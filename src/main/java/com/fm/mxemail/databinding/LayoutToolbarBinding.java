/*
 * Holds typed references to the views of the layout_toolbar layout, whose root is a RelativeLayout
 * that doubles as toolLay. inflate builds the tree, optionally attaches it to a parent, and passes
 * it to bind. bind looks up an inner RelativeLayout, an AppCompat Toolbar, three
 * DrawableCenterTextView views and a title TextView in that order, throwing at the first one
 * missing. getRoot exposes the RelativeLayout so the toolbar block can be placed by the caller.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.DrawableCenterTextView;

/**
 * getRoot here returns a RelativeLayout rather than a LinearLayout, matching the root element of
 * this layout.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout reGuanzhu;

  @NonNull
  public final RelativeLayout toolLay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field uses the project's DrawableCenterTextView type, as do tvLeft and tvRight. The views
   * with these IDs must be assignable to that type, or bind throws ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView tvClose;

  @NonNull
  public final DrawableCenterTextView tvLeft;

  @NonNull
  public final DrawableCenterTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout reGuanzhu,
      @NonNull RelativeLayout toolLay, @NonNull Toolbar toolbar,
      @NonNull DrawableCenterTextView tvClose, @NonNull DrawableCenterTextView tvLeft,
      @NonNull DrawableCenterTextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.reGuanzhu = reGuanzhu;
    this.toolLay = toolLay;
    this.toolbar = toolbar;
    this.tvClose = tvClose;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout attributes, and attaching happens separately below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching comes first, a failed bind leaves the tree already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // re_guanzhu is checked before the root cast, so a missing re_guanzhu is reported even if
      // the root has the wrong type.
      id = R.id.re_guanzhu;
      RelativeLayout reGuanzhu = rootView.findViewById(id);
      if (reGuanzhu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and reused as toolLay. A root of another type throws
      // ClassCastException here.
      RelativeLayout toolLay = (RelativeLayout) rootView;

      id = R.id.toolbar;
      // The declared type is androidx.appcompat.widget.Toolbar, so the view with the toolbar ID
      // must be that class or a subclass of it.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      DrawableCenterTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_left;
      DrawableCenterTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      DrawableCenterTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((RelativeLayout) rootView, reGuanzhu, toolLay, toolbar,
          tvClose, tvLeft, tvRight, tvTitle);
    }
    // Only a break reaches this line. id names the first lookup in the order above that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
