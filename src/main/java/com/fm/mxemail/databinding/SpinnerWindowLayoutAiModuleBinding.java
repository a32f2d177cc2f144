/*
 * Turns the spinner_window_layout_ai_module layout into a typed object with six child views:
 * inflate builds the view tree and passes its root to bind. bind looks up three LinearLayouts and
 * three TextViews by ID and hands them to the private constructor, so an instance exists only when
 * every lookup succeeded. The fields are final and public, so callers use them directly instead of
 * calling findViewById again. The views belong to whatever holds the root.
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

public final class SpinnerWindowLayoutAiModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyAiModule1;

  @NonNull
  public final LinearLayout llyAiModule2;

  @NonNull
  public final LinearLayout llyAiModule3;

  @NonNull
  public final TextView tvAiModule1;

  @NonNull
  public final TextView tvAiModule2;

  @NonNull
  public final TextView tvAiModule3;

  private SpinnerWindowLayoutAiModuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyAiModule1, @NonNull LinearLayout llyAiModule2,
      @NonNull LinearLayout llyAiModule3, @NonNull TextView tvAiModule1,
      @NonNull TextView tvAiModule2, @NonNull TextView tvAiModule3) {
    this.rootView = rootView;
    this.llyAiModule1 = llyAiModule1;
    this.llyAiModule2 = llyAiModule2;
    this.llyAiModule3 = llyAiModule3;
    this.tvAiModule1 = tvAiModule1;
    this.tvAiModule2 = tvAiModule2;
    this.tvAiModule3 = tvAiModule3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWindowLayoutAiModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWindowLayoutAiModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent while attachToRoot is false lets the inflater build layout params
    // from that parent without adding the view. Adding happens separately below, so a call with
    // attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.spinner_window_layout_ai_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWindowLayoutAiModuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before testing the result, so a null lookup leaves id naming
    // that view when break leaves the block. If lly_ai_module1 and lly_ai_module2 resolve but
    // lly_ai_module3 does not, the message names lly_ai_module3, and the three text views are
    // never searched.
    missingId: {
      id = R.id.lly_ai_module1;
      LinearLayout llyAiModule1 = rootView.findViewById(id);
      if (llyAiModule1 == null) {
        break missingId;
      }

      id = R.id.lly_ai_module2;
      LinearLayout llyAiModule2 = rootView.findViewById(id);
      if (llyAiModule2 == null) {
        break missingId;
      }

      id = R.id.lly_ai_module3;
      LinearLayout llyAiModule3 = rootView.findViewById(id);
      if (llyAiModule3 == null) {
        break missingId;
      }

      id = R.id.tv_ai_module1;
      TextView tvAiModule1 = rootView.findViewById(id);
      if (tvAiModule1 == null) {
        break missingId;
      }

      id = R.id.tv_ai_module2;
      TextView tvAiModule2 = rootView.findViewById(id);
      if (tvAiModule2 == null) {
        break missingId;
      }

      id = R.id.tv_ai_module3;
      TextView tvAiModule3 = rootView.findViewById(id);
      if (tvAiModule3 == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast requires the view passed
      // in to be a LinearLayout itself and fails with ClassCastException otherwise.
      return new SpinnerWindowLayoutAiModuleBinding((LinearLayout) rootView, llyAiModule1,
          llyAiModule2, llyAiModule3, tvAiModule1, tvAiModule2, tvAiModule3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
