/*
 * Binds layout_form_bottom_total to typed fields: a LinearLayout root holding a
 * CustomHorizontalScrollView and six TextViews. The inflate overloads build the tree and delegate
 * to bind. bind resolves all seven children in a fixed order and creates the instance only when
 * every one is present. Unlike bindings whose root is also a named field, the root here is
 * reachable only through getRoot.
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
import com.fm.mxemail.widget.CustomHorizontalScrollView;

public final class LayoutFormBottomTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView bottomScrollview;

  @NonNull
  public final TextView tvBottomTotal1;

  @NonNull
  public final TextView tvBottomTotal2;

  @NonNull
  public final TextView tvBottomTotal3;

  @NonNull
  public final TextView tvBottomTotal4;

  @NonNull
  public final TextView tvBottomTotal5;

  @NonNull
  public final TextView tvBottomTotal6;

  private LayoutFormBottomTotalBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView bottomScrollview, @NonNull TextView tvBottomTotal1,
      @NonNull TextView tvBottomTotal2, @NonNull TextView tvBottomTotal3,
      @NonNull TextView tvBottomTotal4, @NonNull TextView tvBottomTotal5,
      @NonNull TextView tvBottomTotal6) {
    this.rootView = rootView;
    this.bottomScrollview = bottomScrollview;
    this.tvBottomTotal1 = tvBottomTotal1;
    this.tvBottomTotal2 = tvBottomTotal2;
    this.tvBottomTotal3 = tvBottomTotal3;
    this.tvBottomTotal4 = tvBottomTotal4;
    this.tvBottomTotal5 = tvBottomTotal5;
    this.tvBottomTotal6 = tvBottomTotal6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormBottomTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormBottomTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_form_bottom_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormBottomTotalBinding bind(@NonNull View rootView) {
    // No cast happens before the lookups. A root that is not a LinearLayout passes every search
    // and only throws ClassCastException at the constructor call.
    int id;
    // id is updated before every lookup, so a break reports the first missing view in the order
    // bottom_scrollview, then tv_bottom_total1 through tv_bottom_total6. Example: with
    // bottom_scrollview, tv_bottom_total1 and tv_bottom_total2 found but tv_bottom_total3 absent,
    // the break leaves id at tv_bottom_total3 and the message names it.
    missingId: {
      id = R.id.bottom_scrollview;
      CustomHorizontalScrollView bottomScrollview =
          (CustomHorizontalScrollView) rootView.findViewById(id);
      if (bottomScrollview == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total1;
      TextView tvBottomTotal1 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total2;
      TextView tvBottomTotal2 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total3;
      TextView tvBottomTotal3 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal3 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total4;
      TextView tvBottomTotal4 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal4 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total5;
      TextView tvBottomTotal5 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal5 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_total6;
      TextView tvBottomTotal6 = (TextView) rootView.findViewById(id);
      if (tvBottomTotal6 == null) {
        break missingId;
      }

      // Arguments follow the field order: the scroll view first, then the six TextViews by number.
      return new LayoutFormBottomTotalBinding((LinearLayout) rootView, bottomScrollview,
          tvBottomTotal1, tvBottomTotal2, tvBottomTotal3, tvBottomTotal4, tvBottomTotal5,
          tvBottomTotal6);
    }
    // Reached only by a break; the message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
