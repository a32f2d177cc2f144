/*
 * Binds the views of the fragment_workbench layout to typed fields, including a nested holder for
 * an included toolbar layout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id, hands the included toolbar view to
 * LayoutToolbarBinding.bind, and builds the holder only if nothing is missing. The root must be a
 * LinearLayout and is reached only through getRoot, since no public field aliases it.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWorkbenchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  /**
   * A binding for the included toolbar layout, not a view; the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivAnnualReport;

  @NonNull
  public final LinearLayout llyRecording;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvRecording;

  /**
   * Typed as the app's NoScrollViewPager, so the view with this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentWorkbenchBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivAnnualReport,
      @NonNull LinearLayout llyRecording, @NonNull TabLayout tab, @NonNull RelativeLayout top,
      @NonNull TextView tvRecording, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.add = add;
    this.includeToolbar = includeToolbar;
    this.ivAnnualReport = ivAnnualReport;
    this.llyRecording = llyRecording;
    this.tab = tab;
    this.top = top;
    this.tvRecording = tvRecording;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens below, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View and passed whole to the nested binding's bind right after the null
      // check.
      View includeToolbar = rootView.findViewById(R.id.includeToolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before iv_annual_report and the later ids are checked, so anything it
      // throws surfaces first.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_annual_report;
      ImageView ivAnnualReport = rootView.findViewById(R.id.iv_annual_report);
      if (ivAnnualReport == null) {
        break missingId;
      }

      id = R.id.lly_recording;
      LinearLayout llyRecording = rootView.findViewById(R.id.lly_recording);
      if (llyRecording == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = rootView.findViewById(R.id.tv_recording);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root is cast to LinearLayout only
      // here, so a root of another type fails with ClassCastException.
      return new FragmentWorkbenchBinding((LinearLayout) rootView, add, binding_includeToolbar,
          ivAnnualReport, llyRecording, tab, top, tvRecording, viewpager);
    }
    // For example, with tab missing, id is R.id.tab and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
