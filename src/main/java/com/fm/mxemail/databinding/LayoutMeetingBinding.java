/*
 * Holds typed references to the views of the layout_meeting layout: an image, a set of containers
 * and seven text views, with the root doubling as llyMeeting. inflate builds the tree from the
 * layout, optionally attaches it to a parent, and passes it to bind. bind looks up each child view
 * by ID in a fixed order and throws on the first one missing, so a returned binding has every
 * field set. Callers then work with the public final fields, and getRoot gives them the top view
 * to place in the screen.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance. Because all fields
 * are final, a binding keeps pointing at one view tree for its whole life.
 */
public final class LayoutMeetingBinding implements ViewBinding {
  /**
   * This is the top view, and it is the same object as llyMeeting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llyAccept;

  @NonNull
  public final LinearLayout llyCancel;

  @NonNull
  public final LinearLayout llyDo;

  @NonNull
  public final LinearLayout llyEnd;

  @NonNull
  public final LinearLayout llyMeeting;

  @NonNull
  public final LinearLayout llyOvertime;

  @NonNull
  public final LinearLayout llyRefuse;

  @NonNull
  public final LinearLayout llyStart;

  @NonNull
  public final LinearLayout llyState;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvEndHour;

  @NonNull
  public final TextView tvEndWeek;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvStartHour;

  @NonNull
  public final TextView tvStartWeek;

  private LayoutMeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout llyAccept, @NonNull LinearLayout llyCancel, @NonNull LinearLayout llyDo,
      @NonNull LinearLayout llyEnd, @NonNull LinearLayout llyMeeting,
      @NonNull LinearLayout llyOvertime, @NonNull LinearLayout llyRefuse,
      @NonNull LinearLayout llyStart, @NonNull LinearLayout llyState, @NonNull TextView tvAccept,
      @NonNull TextView tvEndHour, @NonNull TextView tvEndWeek, @NonNull TextView tvLocation,
      @NonNull TextView tvRefuse, @NonNull TextView tvStartHour, @NonNull TextView tvStartWeek) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llyAccept = llyAccept;
    this.llyCancel = llyCancel;
    this.llyDo = llyDo;
    this.llyEnd = llyEnd;
    this.llyMeeting = llyMeeting;
    this.llyOvertime = llyOvertime;
    this.llyRefuse = llyRefuse;
    this.llyStart = llyStart;
    this.llyState = llyState;
    this.tvAccept = tvAccept;
    this.tvEndHour = tvEndHour;
    this.tvEndWeek = tvEndWeek;
    this.tvLocation = tvLocation;
    this.tvRefuse = tvRefuse;
    this.tvStartHour = tvStartHour;
    this.tvStartWeek = tvStartWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes. attachToRoot is false, so
    // the addView below is the only place the view gets attached, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a layout missing any ID is left inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. A break leaves the block with id naming
    // the failed view. For example, if every view exists except tv_location, the eleven lookups
    // before it succeed, id becomes tv_location, and the message names it.
    missingId: {
      // findViewById checks the root and then its descendants, so a view with this ID anywhere in
      // the tree satisfies the lookup.
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lly_accept;
      LinearLayout llyAccept = rootView.findViewById(id);
      if (llyAccept == null) {
        break missingId;
      }

      id = R.id.lly_cancel;
      LinearLayout llyCancel = rootView.findViewById(id);
      if (llyCancel == null) {
        break missingId;
      }

      id = R.id.lly_do;
      LinearLayout llyDo = rootView.findViewById(id);
      if (llyDo == null) {
        break missingId;
      }

      id = R.id.lly_end;
      LinearLayout llyEnd = rootView.findViewById(id);
      if (llyEnd == null) {
        break missingId;
      }

      // The root plays the llyMeeting role, so it is cast rather than looked up. The cast comes
      // after five lookups, so a root that is not a LinearLayout fails only once those five views
      // were found.
      LinearLayout llyMeeting = (LinearLayout) rootView;

      id = R.id.lly_overtime;
      LinearLayout llyOvertime = rootView.findViewById(id);
      if (llyOvertime == null) {
        break missingId;
      }

      id = R.id.lly_refuse;
      LinearLayout llyRefuse = rootView.findViewById(id);
      if (llyRefuse == null) {
        break missingId;
      }

      id = R.id.lly_start;
      LinearLayout llyStart = rootView.findViewById(id);
      if (llyStart == null) {
        break missingId;
      }

      id = R.id.lly_state;
      LinearLayout llyState = rootView.findViewById(id);
      if (llyState == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_end_hour;
      TextView tvEndHour = rootView.findViewById(id);
      if (tvEndHour == null) {
        break missingId;
      }

      id = R.id.tv_end_week;
      TextView tvEndWeek = rootView.findViewById(id);
      if (tvEndWeek == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_start_hour;
      TextView tvStartHour = rootView.findViewById(id);
      if (tvStartHour == null) {
        break missingId;
      }

      id = R.id.tv_start_week;
      TextView tvStartWeek = rootView.findViewById(id);
      if (tvStartWeek == null) {
        break missingId;
      }

      // This return is reached only after all sixteen lookups succeeded. The root is passed twice,
      // once as rootView and once as llyMeeting.
      return new LayoutMeetingBinding((LinearLayout) rootView, ivRight, llyAccept, llyCancel, llyDo,
          llyEnd, llyMeeting, llyOvertime, llyRefuse, llyStart, llyState, tvAccept, tvEndHour,
          tvEndWeek, tvLocation, tvRefuse, tvStartHour, tvStartWeek);
    }
    // getResourceName turns the failed ID into its package:type/entry name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
