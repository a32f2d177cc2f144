/*
 * Holds the views of the dialog_date_select layout under a RelativeLayout root. These are a
 * calendar widget from the com.haibin.calendarview library, pre and next images, a month text, a
 * plain layout, and cancel and sure containers. inflate produces the tree and passes it to bind,
 * which looks up seven children in a fixed order and either builds the holder or throws naming the
 * first missing id. The private constructor sets the final fields once.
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
import com.haibin.calendarview.CalendarView;

public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the library's CalendarView, not android.widget.CalendarView; if the view under this id
   * is another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView selectMonth;

  @NonNull
  public final RelativeLayout sure;

  private DialogDateSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RelativeLayout cancel,
      @NonNull LinearLayout layout, @NonNull ImageView next, @NonNull ImageView pre,
      @NonNull TextView selectMonth, @NonNull RelativeLayout sure) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.layout = layout;
    this.next = next;
    this.pre = pre;
    this.selectMonth = selectMonth;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container applies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    // Attaching after inflating means bind works on the layout's root rather than on the parent,
    // which an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.selectMonth;
      TextView selectMonth = rootView.findViewById(id);
      if (selectMonth == null) {
        break missingId;
      }

      // sure is checked last, so it is reported only when the six lookups before it all succeeded.
      id = R.id.sure;
      RelativeLayout sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      return new DialogDateSelectBinding((RelativeLayout) rootView, calendarView, cancel, layout,
          next, pre, selectMonth, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
