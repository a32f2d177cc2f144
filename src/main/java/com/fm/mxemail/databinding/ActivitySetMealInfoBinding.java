/*
 * Binds the root and four children of the activity_set_meal_info layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds back, the included toolbar,
 * recycle_view and title by id, and throws with the missing id's resource name if any of them is
 * absent. main is the root itself.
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

public final class ActivitySetMealInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Refers to the root view, so it is identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout title;

  private ActivitySetMealInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RelativeLayout main,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.main = main;
    this.recycleView = recycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetMealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetMealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params. Attaching is left to addView so
    // that root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_set_meal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetMealInfoBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup control jumps past the return to the throw. id still names the view that
    // failed.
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
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      // Not looked up: the root is cast to RelativeLayout. A root of another type throws
      // ClassCastException here, before recycle_view and title are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ActivitySetMealInfoBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, main, recycleView, title);
    }
    // The message carries the resource name of the first absent id, in the order back,
    // includeToolbar, recycle_view, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
