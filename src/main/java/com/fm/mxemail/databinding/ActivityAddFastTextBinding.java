/*
 * Holds typed references to the views of the activity_add_fast_text layout, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from that layout and
 * passes it to bind, which looks up each required child by id, binds the included toolbar through
 * LayoutToolbarBinding, and only then builds the instance. If a child is missing, bind throws a
 * NullPointerException that names that id. The root must be a LinearLayout, and getRoot returns
 * it.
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

public final class ActivityAddFastTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView group;

  /**
   * Nested binding built by LayoutToolbarBinding.bind over the view found at R.id.includeToolbar,
   * rather than a plain view reference.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView list;

  /**
   * Refers to the same object as rootView, because bind takes it from the cast root and not from a
   * lookup, so no missing-id check applies to it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView scope;

  @NonNull
  public final TextView sure;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityAddFastTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView group, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RecyclerView list, @NonNull LinearLayout main, @NonNull TextView scope,
      @NonNull TextView sure, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.back = back;
    this.group = group;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.main = main;
    this.scope = scope;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFastTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root gets layout params from it, but attaching is left
    // to the explicit addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_fast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFastTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still holding
    // its value, so only the first missing view is named even when several are absent.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // If the toolbar layout lacks one of its own required views, this nested bind throws before
      // the remaining lookups run.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scope;
      TextView scope = rootView.findViewById(id);
      if (scope == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAddFastTextBinding((LinearLayout) rootView, back, group,
          binding_includeToolbar, list, main, scope, sure, title);
    }
    // Reached only through a break. getResourceName turns the stored int id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
