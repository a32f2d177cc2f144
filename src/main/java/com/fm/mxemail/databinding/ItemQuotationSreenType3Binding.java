/*
 * Binds the item_quotation_sreen_type3 layout: a LinearLayout holding three text views (end_time,
 * name, start_time) and a RecyclerView (recycler). inflate builds the tree and delegates to bind.
 * bind resolves the ids in the order end_time, name, recycler, start_time, and builds the binding
 * only when all four exist. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id it failed on.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_quotation_sreen_type3.
 */
public final class ItemQuotationSreenType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView name;

  /**
   * The RecyclerView under recycler; this binding sets up no adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView startTime;

  private ItemQuotationSreenType3Binding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull TextView name, @NonNull RecyclerView recycler, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.name = name;
    this.recycler = recycler;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationSreenType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationSreenType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when present, only determines the layout params here.
    View root = inflater.inflate(R.layout.item_quotation_sreen_type3, parent, false);
    // Attaching separately keeps the return value the root in both cases; this branch calls
    // addView on parent, so a null parent cannot be used with true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationSreenType3Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Lookups are sequential, so with end_time present and both recycler and start_time missing,
    // the block exits at recycler and start_time is never checked.
    missingId: {
      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      // Only reached when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemQuotationSreenType3Binding((LinearLayout) rootView, endTime, name, recycler,
          startTime);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into the name that is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
