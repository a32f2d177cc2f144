/*
 * Binds the item_briefing_active_level layout, a LinearLayout root holding a progress bar and
 * three text views, to typed final fields. The two inflate overloads create the view tree and pass
 * it to bind; bind alone is used when the view already exists. All four children are required. A
 * missing one makes bind throw a NullPointerException instead of returning a partly filled object.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_briefing_active_level.
 */
public final class ItemBriefingActiveLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTime;

  private ItemBriefingActiveLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCount, @NonNull TextView tvPercent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCount = tvCount;
    this.tvPercent = tvPercent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefingActiveLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefingActiveLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Passing parent only supplies layout params for the root,
    // and attaching happens through addView when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_briefing_active_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefingActiveLevelBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.progress_bar;
      // findViewById searches the root and all its descendants. If a view with this id exists but
      // is not a ProgressBar, the assignment fails with a ClassCastException rather than taking
      // the missing-id path.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        // Reaching this break means progress_bar, tv_count and tv_percent were all found, so the
        // exception can only name tv_time.
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A wrong root type is therefore
      // reported after, never before, a missing child.
      return new ItemBriefingActiveLevelBinding((LinearLayout) rootView, progressBar, tvCount,
          tvPercent, tvTime);
    }
    // Resolves the stored id to its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
