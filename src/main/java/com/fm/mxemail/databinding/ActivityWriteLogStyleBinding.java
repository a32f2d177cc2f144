/*
 * Binds the activity_write_log_style layout, a LinearLayout root with a back image, an included
 * toolbar, a RecyclerView, a title bar and two text views, into one object with typed fields.
 * Callers get it either from inflate, which builds the view tree and hands it to bind, or by
 * calling bind on a tree they already have. bind checks every required id before it constructs the
 * object.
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

public final class ActivityWriteLogStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the binding for the views inside the included toolbar, built by
   * LayoutToolbarBinding.bind from the view whose id is includeToolbar, so those views are reached
   * through this object.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvHeader;

  private ActivityWriteLogStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout title, @NonNull TextView tvDraft, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.recycler = recycler;
    this.title = title;
    this.tvDraft = tvDraft;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteLogStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteLogStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand so that inflate returns the layout's own root,
    // which bind needs, rather than the parent. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_write_log_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteLogStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps straight out of the labelled block with id still set to the id just
    // tried. For example, if recycler is absent, the message names recycler and the title,
    // tv_draft and tv_header lookups never run.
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
      // The toolbar is bound as soon as its include view is found, so any failure inside that
      // binding happens before the remaining ids here are checked.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type gives a
      // ClassCastException even when every id was found.
      return new ActivityWriteLogStyleBinding((LinearLayout) rootView, back, binding_includeToolbar,
          recycler, title, tvDraft, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
