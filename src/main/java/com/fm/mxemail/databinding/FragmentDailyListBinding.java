/*
 * Binds the fragment_daily_list layout, whose FrameLayout root holds a DrawerLayout, a RadioGroup,
 * two RadioButtons, an XRecyclerView and a no-data area, to typed public fields. inflate creates
 * the view tree and passes it to bind. bind finds each required child by id and also binds the
 * included layout through DrawerDailyListRightBinding.bind, exposing it as a nested binding. The
 * root appears twice: as the private rootView returned by getRoot and as the public main field. A
 * missing child makes bind throw before any binding object is built.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentDailyListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same instance as the public main
   * field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final FrameLayout flyAppoint;

  @NonNull
  public final FrameLayout flyWriteLog;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Holds a binding object, not a view, so the included layout's children are reached through it;
   * bind builds it from the view found under R.id.includeDrawerLeft.
   */
  @NonNull
  public final DrawerDailyListRightBinding includeDrawerLeft;

  @NonNull
  public final ImageView ivCleanAppoint;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llyScreen;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final LinearLayout llyUnread;

  /**
   * Same FrameLayout instance as rootView, taken from the root itself rather than looked up by id.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final TextView tvAppoint;

  @NonNull
  public final TextView txtNoData;

  /**
   * Declared as a plain View, so no cast is applied and a view of any type carrying this id is
   * accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * bind passes the same root object for both rootView and main.
   */
  private FragmentDailyListBinding(@NonNull FrameLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull FrameLayout flyAppoint, @NonNull FrameLayout flyWriteLog,
      @NonNull GifImageView imgNoData, @NonNull DrawerDailyListRightBinding includeDrawerLeft,
      @NonNull ImageView ivCleanAppoint, @NonNull ImageView ivUnread,
      @NonNull LinearLayout llyScreen, @NonNull LinearLayout llyTitle,
      @NonNull LinearLayout llyUnread, @NonNull FrameLayout main, @NonNull RelativeLayout noData,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull XRecyclerView recyclerView,
      @NonNull RadioGroup rgTitle, @NonNull TextView tvAppoint, @NonNull TextView txtNoData,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.flyAppoint = flyAppoint;
    this.flyWriteLog = flyWriteLog;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.ivCleanAppoint = ivCleanAppoint;
    this.ivUnread = ivUnread;
    this.llyScreen = llyScreen;
    this.llyTitle = llyTitle;
    this.llyUnread = llyUnread;
    this.main = main;
    this.noData = noData;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.recyclerView = recyclerView;
    this.rgTitle = rgTitle;
    this.tvAppoint = tvAppoint;
    this.txtNoData = txtNoData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root, not the parent;
    // attaching happens below only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the labelled block reports the id that was
    // not found.
    int id;
    // Any break skips the constructor call at the end; lookups run in the order written, and the
    // first missing id stops the search.
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = (DrawerLayout) rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRight;
      LinearLayout drawerRight = (LinearLayout) rootView.findViewById(id);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.fly_appoint;
      FrameLayout flyAppoint = (FrameLayout) rootView.findViewById(id);
      if (flyAppoint == null) {
        break missingId;
      }

      id = R.id.fly_write_log;
      FrameLayout flyWriteLog = (FrameLayout) rootView.findViewById(id);
      if (flyWriteLog == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = (GifImageView) rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeDrawerLeft;
      // Fetched as an untyped View because it is handed to the nested binding rather than stored
      // as a widget.
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // Checks inside the included layout are left to DrawerDailyListRightBinding.bind; this
      // method itself only ensures the include's root view exists before calling it.
      DrawerDailyListRightBinding binding_includeDrawerLeft = DrawerDailyListRightBinding.bind(includeDrawerLeft);

      id = R.id.iv_clean_appoint;
      ImageView ivCleanAppoint = (ImageView) rootView.findViewById(id);
      if (ivCleanAppoint == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = (ImageView) rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.lly_screen;
      LinearLayout llyScreen = (LinearLayout) rootView.findViewById(id);
      if (llyScreen == null) {
        break missingId;
      }

      id = R.id.lly_title;
      LinearLayout llyTitle = (LinearLayout) rootView.findViewById(id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.lly_unread;
      LinearLayout llyUnread = (LinearLayout) rootView.findViewById(id);
      if (llyUnread == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check, so this step never breaks
      // out; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.noData;
      RelativeLayout noData = (RelativeLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = (RadioButton) rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = (RadioButton) rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = (RadioGroup) rootView.findViewById(id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.tv_appoint;
      TextView tvAppoint = (TextView) rootView.findViewById(id);
      if (tvAppoint == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = (TextView) rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // main is passed for both rootView and main, so getRoot() and the main field return the same
      // object.
      return new FragmentDailyListBinding(main, drawerLayout, drawerRight,
          flyAppoint, flyWriteLog, imgNoData, binding_includeDrawerLeft, ivCleanAppoint, ivUnread,
          llyScreen, llyTitle, llyUnread, main, noData, rb1, rb2, recyclerView, rgTitle, tvAppoint,
          txtNoData, viewLine);
    }
    // id still holds the last id tried; for example, if rb_2 is missing after rb_1 and every
    // earlier view was found, the message names R.id.rb_2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
