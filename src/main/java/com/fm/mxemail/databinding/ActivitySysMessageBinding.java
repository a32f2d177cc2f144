/*
 * Binds the activity_sys_message layout, whose LinearLayout root holds cancle, a pull-to-refresh
 * list recyFans, topLay and topLayout. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the four ids in that order. The first missing one stops the process with
 * a NullPointerException that names its resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivitySysMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  /**
   * Typed as XRecyclerView from the com.jcodecraeer.xrecyclerview library, so the view with this
   * id must be that class or a subclass.
   */
  @NonNull
  public final XRecyclerView recyFans;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  private ActivitySysMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull XRecyclerView recyFans, @NonNull RelativeLayout topLay,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.recyFans = recyFans;
    this.topLay = topLay;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done separately so that root stays the
    // inflated layout.
    View root = inflater.inflate(R.layout.activity_sys_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMessageBinding bind(@NonNull View rootView) {
    int id;
    // The four null checks share one exit. id keeps the id of the first view not found, for the
    // message below.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.recy_fans;
      XRecyclerView recyFans = rootView.findViewById(id);
      if (recyFans == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException after the
      // four lookups have passed.
      return new ActivitySysMessageBinding((LinearLayout) rootView, cancle, recyFans, topLay,
          topLayout);
    }
    // The numeric id is turned into its resource name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
