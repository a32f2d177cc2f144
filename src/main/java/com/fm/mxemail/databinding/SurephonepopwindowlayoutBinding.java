/*
 * Binds the surephonepopwindowlayout resource. inflate builds the view tree and passes its root to
 * bind, which finds one RecyclerView by the search_recy ID and stores it with the LinearLayout
 * root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class SurephonepopwindowlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchRecy;

  private SurephonepopwindowlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchRecy) {
    this.rootView = rootView;
    this.searchRecy = searchRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurephonepopwindowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurephonepopwindowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The root is added to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.surephonepopwindowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurephonepopwindowlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing search_recy leaves id set to that ID, and the code below turns it into a named
    // NullPointerException. A root that is not a LinearLayout fails the cast instead.
    missingId: {
      id = R.id.search_recy;
      RecyclerView searchRecy = rootView.findViewById(id);
      if (searchRecy == null) {
        break missingId;
      }

      return new SurephonepopwindowlayoutBinding((LinearLayout) rootView, searchRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
