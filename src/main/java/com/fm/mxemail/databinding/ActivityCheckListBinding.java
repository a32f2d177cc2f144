/*
 * Binds the activity_check_list layout, a RelativeLayout root holding four child views looked up
 * by id, including a RecyclerView and a second RelativeLayout. Both inflate methods inflate the
 * layout and hand its root to bind. bind then either finds all four views and builds the binding
 * through the private constructor, or throws naming the first id it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityCheckListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView im;

  /**
   * Declared as a plain View, so any widget type carrying this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView reCheck;

  @NonNull
  public final RelativeLayout reNodata;

  /**
   * Reached only from bind once all four lookups succeed.
   */
  private ActivityCheckListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView im,
      @NonNull View line, @NonNull RecyclerView reCheck, @NonNull RelativeLayout reNodata) {
    this.rootView = rootView;
    this.im = im;
    this.line = line;
    this.reCheck = reCheck;
    this.reNodata = reNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching, when asked for,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest in that
    // order is reported.
    missingId: {
      id = R.id.im;
      ImageView im = rootView.findViewById(id);
      if (im == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.re_check;
      RecyclerView reCheck = rootView.findViewById(id);
      if (reCheck == null) {
        break missingId;
      }

      id = R.id.re_nodata;
      RelativeLayout reNodata = rootView.findViewById(id);
      if (reNodata == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a RelativeLayout, matching getRoot's
      // return type.
      return new ActivityCheckListBinding((RelativeLayout) rootView, im, line, reCheck, reNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
