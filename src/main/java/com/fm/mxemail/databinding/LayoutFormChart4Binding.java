/*
 * Holds typed references to the views of the layout_form_chart4 layout: the root, which also
 * serves as llyChart4, a detail container and a total text view. inflate builds the tree, attaches
 * it to a parent if asked, and passes it to bind. bind looks up the two child views in order and
 * throws, naming the first missing ID, so any binding it returns has all fields non-null.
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

public final class LayoutFormChart4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyChart4;

  @NonNull
  public final LinearLayout llyChartDetail4;

  @NonNull
  public final TextView tvTotalDetail;

  private LayoutFormChart4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyChart4,
      @NonNull LinearLayout llyChartDetail4, @NonNull TextView tvTotalDetail) {
    this.rootView = rootView;
    this.llyChart4 = llyChart4;
    this.llyChartDetail4 = llyChartDetail4;
    this.tvTotalDetail = tvTotalDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormChart4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormChart4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_form_chart4, parent, false);
    // The view is attached before bind runs, so a tree missing an ID is still left inside parent
    // when bind throws. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormChart4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException instead of the missing-ID message.
      LinearLayout llyChart4 = (LinearLayout) rootView;

      id = R.id.lly_chart_detail4;
      LinearLayout llyChartDetail4 = rootView.findViewById(id);
      if (llyChartDetail4 == null) {
        break missingId;
      }

      id = R.id.tv_total_detail;
      TextView tvTotalDetail = rootView.findViewById(id);
      if (tvTotalDetail == null) {
        break missingId;
      }

      return new LayoutFormChart4Binding((LinearLayout) rootView, llyChart4, llyChartDetail4,
          tvTotalDetail);
    }
    // id holds the ID of the lookup that returned null. If tv_total_detail is the only view
    // absent, the message names tv_total_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
