/*
 * Gives typed access to the item_pie_chart_legend layout: a count text, a name text and a plain
 * view under a LinearLayout root. Both inflate overloads end in bind, which looks up tv_count,
 * tv_name and view_type in that order and builds the binding only if all three exist.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemPieChartLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Held as a plain View, so any view class under this id binds; callers who need more than View
   * methods must cast it themselves.
   */
  @NonNull
  public final View viewType;

  private ItemPieChartLegendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull View viewType) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieChartLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent supplies only layout params, then attaches through
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemPieChartLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pie_chart_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieChartLegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_type;
      View viewType = rootView.findViewById(id);
      if (viewType == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type throws only after every child
      // is found.
      return new ItemPieChartLegendBinding((LinearLayout) rootView, tvCount, tvName, viewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
