/*
 * Gives typed access to the views of the activity_mail_box_edit layout, whose root is a
 * RelativeLayout. inflate inflates that layout and calls bind. bind looks up ten views by id in a
 * fixed order, turns the includeToolbar view into a nested LayoutToolbarBinding, and stores the
 * root itself as main. A missing id stops the lookups and is reported by its resource name in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityMailBoxEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the result of LayoutToolbarBinding.bind on the includeToolbar view, not that view
   * itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout linearTab;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up, so main and
   * getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtAdd;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDown;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtUp;

  /**
   * Private, so instances only come from bind, after every lookup has succeeded.
   */
  private ActivityMailBoxEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout linearTab,
      @NonNull RecyclerView list, @NonNull RelativeLayout main, @NonNull RelativeLayout title,
      @NonNull TextView txtAdd, @NonNull TextView txtDelete, @NonNull TextView txtDown,
      @NonNull TextView txtEdit, @NonNull TextView txtUp) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.linearTab = linearTab;
    this.list = list;
    this.main = main;
    this.title = title;
    this.txtAdd = txtAdd;
    this.txtDelete = txtDelete;
    this.txtDown = txtDown;
    this.txtEdit = txtEdit;
    this.txtUp = txtUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailBoxEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailBoxEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the layout root; attaching happens below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mail_box_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailBoxEditBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from LayoutToolbarBinding.bind propagates out of this method uncaught, and
      // it happens before linearTab and the later views are checked.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.linearTab;
      LinearLayout linearTab = rootView.findViewById(id);
      if (linearTab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast to RelativeLayout, so a root of another type
      // throws ClassCastException before title and the views after it are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = rootView.findViewById(id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtDown;
      TextView txtDown = rootView.findViewById(id);
      if (txtDown == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtUp;
      TextView txtUp = rootView.findViewById(id);
      if (txtUp == null) {
        break missingId;
      }

      return new ActivityMailBoxEditBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          linearTab, list, main, title, txtAdd, txtDelete, txtDown, txtEdit, txtUp);
    }
    // Reports the first missing id by name; for example, if txtAdd is absent and every earlier
    // view is present, the message ends in id/txtAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
