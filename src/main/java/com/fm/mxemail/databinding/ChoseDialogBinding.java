/*
 * Binds the chose_dialog layout, a RelativeLayout root with a cancel text, a dot row, a plain
 * view, a ViewPager and an inner RelativeLayout, to typed fields. Both inflate overloads end in
 * bind, which resolves the five ids in a fixed order and throws on the first one absent, so a
 * returned binding never has a null field.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;

public final class ChoseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout llDot;

  /**
   * Typed only as View, so any widget class carrying this id is accepted, and callers must cast it
   * themselves to use subclass methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final RelativeLayout vipage;

  private ChoseDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout llDot, @NonNull View view, @NonNull ViewPager viewpager,
      @NonNull RelativeLayout vipage) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.llDot = llDot;
    this.view = view;
    this.viewpager = viewpager;
    this.vipage = vipage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not the parent; the
    // parent, when given, receives it only after inflation.
    View root = inflater.inflate(R.layout.chose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the lookup that failed. For
    // instance, a layout lacking ll_dot stops after cancle and reports ll_dot.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vipage;
      RelativeLayout vipage = rootView.findViewById(id);
      if (vipage == null) {
        break missingId;
      }

      return new ChoseDialogBinding((RelativeLayout) rootView, cancle, llDot, view, viewpager,
          vipage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
