/*
 * Binds the re-validate layout, whose root is a RelativeLayout, to typed fields. inflate creates
 * the layout and hands its root to bind. bind resolves each required id under that root, wraps the
 * included toolbar in its own binding, and builds the object through the private constructor.
 * Fields are final and set once, so the binding refers only to the one view tree, which getRoot
 * returns.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityReValidateBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the layout, filled by casting the view that bind receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etCode;

  /**
   * Binding of the included toolbar, created from the view found under includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyDo;

  /**
   * The material TabLayout under the id tab; if that id named another view type, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind after all lookups succeed, so every argument is a found view.
   */
  private ActivityReValidateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etCode, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout llyDo, @NonNull TabLayout tab, @NonNull RelativeLayout title,
      @NonNull TextView tvGetCode, @NonNull TextView tvHeader, @NonNull TextView tvNumber,
      @NonNull TextView tvPhone, @NonNull TextView tvSecond, @NonNull TextView tvSure,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.back = back;
    this.etCode = etCode;
    this.includeToolbar = includeToolbar;
    this.llyDo = llyDo;
    this.tab = tab;
    this.title = title;
    this.tvGetCode = tvGetCode;
    this.tvHeader = tvHeader;
    this.tvNumber = tvNumber;
    this.tvPhone = tvPhone;
    this.tvSecond = tvSecond;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to attach the root and give it
   * LayoutParams.
   */
  @NonNull
  public static ActivityReValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies LayoutParams, then attaches
   * through addView. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityReValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_re_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's RelativeLayout root. It is cast to that type only after every
   * lookup succeeds, so a wrong root type surfaces as ClassCastException and not as the
   * missing-view error.
   */
  @NonNull
  public static ActivityReValidateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      // The included toolbar is found by the include's id and then passed to its own bind for the
      // inner views; whatever that bind throws propagates unchanged.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_do;
      LinearLayout llyDo = rootView.findViewById(id);
      if (llyDo == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityReValidateBinding((RelativeLayout) rootView, back, etCode,
          binding_includeToolbar, llyDo, tab, title, tvGetCode, tvHeader, tvNumber, tvPhone,
          tvSecond, tvSure, tvTips);
    }
    // Reached only through a break, so id holds the first missing view. For example, without
    // tv_second the lookups from back through tv_phone succeed, and the message ends with a name
    // of the form package:id/tv_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
