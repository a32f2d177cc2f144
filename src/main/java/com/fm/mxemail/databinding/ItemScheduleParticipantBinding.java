/*
 * Binds the item_schedule_participant layout, whose RelativeLayout root is exposed both through
 * getRoot and as main, alongside one TextView found by ID. inflate builds the tree and passes its
 * root to bind, which looks up the text view and throws with its resource name if it is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemScheduleParticipantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView text;

  private ItemScheduleParticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull TextView text) {
    this.rootView = rootView;
    this.main = main;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the item root itself; addView attaches it afterwards on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check are needed for main: a root that is not a RelativeLayout
      // throws ClassCastException here instead.
      RelativeLayout main = (RelativeLayout) rootView;

      // The text view is the only lookup that can fail, so id always names tv text's ID when the
      // exception below is thrown.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemScheduleParticipantBinding((RelativeLayout) rootView, main, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
