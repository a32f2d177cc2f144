/*
 * Binds the item_calendar_list_schedule layout, whose RelativeLayout root holds a CheckBox, two
 * RelativeLayouts, an ImageView and three TextViews. Inflation goes through bind, which resolves
 * each child by ID in declaration order and throws on the first one missing. The main field is not
 * a lookup but the root itself, so main and getRoot() refer to the same view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCalendarListScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView participant;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toDo;

  private ItemCalendarListScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RelativeLayout checkLayout,
      @NonNull RelativeLayout main, @NonNull TextView participant,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView sound, @NonNull TextView time,
      @NonNull TextView toDo) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkLayout = checkLayout;
    this.main = main;
    this.participant = participant;
    this.rightLayout = rightLayout;
    this.sound = sound;
    this.time = time;
    this.toDo = toDo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarListScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarListScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so attaching happens only through the
    // explicit addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_calendar_list_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarListScheduleBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being searched; on a failed lookup the break jumps to the throw
    // with id still naming that view.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      RelativeLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      // main is the root cast to RelativeLayout rather than a findViewById result, so it needs no
      // null check and leaves id unchanged. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.participant;
      TextView participant = rootView.findViewById(id);
      if (participant == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = rootView.findViewById(id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toDo;
      TextView toDo = rootView.findViewById(id);
      if (toDo == null) {
        break missingId;
      }

      return new ItemCalendarListScheduleBinding((RelativeLayout) rootView, checkBox, checkLayout,
          main, participant, rightLayout, sound, time, toDo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
