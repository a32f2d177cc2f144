/*
 * Holds typed references to the views of the dialog_set_remind layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by ID, casts it to its widget type and creates the instance
 * through the private constructor. The first ID that is not found stops the lookups and raises a
 * NullPointerException naming that ID, so a returned binding never holds a null view.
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

import com.contrarywind.view.WheelView;
import com.fm.mxemail.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogSetRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView showTime;

  @NonNull
  public final RelativeLayout submit;

  @NonNull
  public final TabLayout tab;

  private DialogSetRemindBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cancel,
      @NonNull LinearLayout layout, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker, @NonNull TextView showTime,
      @NonNull RelativeLayout submit, @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layout = layout;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.showTime = showTime;
    this.submit = submit;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and the view
    // is added in the next step only on request. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRemindBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break out of this labelled block id still
    // holds the ID that was not found. A view that is present but of another type fails its cast
    // with a ClassCastException instead of reaching the message below.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = (RelativeLayout) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.options1;
      WheelView options1 = (WheelView) rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = (WheelView) rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = (WheelView) rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = (LinearLayout) rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.showTime;
      TextView showTime = (TextView) rootView.findViewById(id);
      if (showTime == null) {
        break missingId;
      }

      id = R.id.submit;
      RelativeLayout submit = (RelativeLayout) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = (TabLayout) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      return new DialogSetRemindBinding((LinearLayout) rootView, cancel, layout, options1, options2,
          options3, optionspicker, showTime, submit, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
