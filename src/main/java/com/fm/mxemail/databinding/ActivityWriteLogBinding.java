/*
 * Gives typed, final references to the views of the activity_write_log layout, whose root is a
 * FrameLayout. inflate builds the tree from that layout without attaching it, adds it to the
 * parent only when asked, and passes the root to bind. bind resolves the ten required ids in
 * order, wraps the included toolbar in a LayoutToolbarBinding, and constructs the instance. The
 * first id not found stops the lookups and is named in a NullPointerException.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityWriteLogBinding implements ViewBinding {
  /**
   * A FrameLayout, so getRoot returns that type and bind requires the inflated root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llySaveDraft;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A RelativeLayout container found by the id title, not a text view.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  private ActivityWriteLogBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout llySaveDraft,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout title, @NonNull TextView tvDraft,
      @NonNull TextView tvHeader, @NonNull TextView tvPrevious, @NonNull TextView tvSubmit,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.llySaveDraft = llySaveDraft;
    this.recycler = recycler;
    this.title = title;
    this.tvDraft = tvDraft;
    this.tvHeader = tvHeader;
    this.tvPrevious = tvPrevious;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no layout params until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write_log, parent, false);
    // Inflating with attachToRoot false keeps root as the layout's own root for bind; the parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteLogBinding bind(@NonNull View rootView) {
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
      // The included view is only checked for presence here; LayoutToolbarBinding.bind turns it
      // into the nested binding.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_save_draft;
      LinearLayout llySaveDraft = rootView.findViewById(id);
      if (llySaveDraft == null) {
        break missingId;
      }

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

      id = R.id.tv_previous;
      TextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all ten lookups, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-id exception.
      return new ActivityWriteLogBinding((FrameLayout) rootView, back, binding_includeToolbar,
          llySaveDraft, recycler, title, tvDraft, tvHeader, tvPrevious, tvSubmit, tvTime);
    }
    // id still holds the lookup that failed; a missing tv_submit view, for example, gives a
    // message ending in :id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
