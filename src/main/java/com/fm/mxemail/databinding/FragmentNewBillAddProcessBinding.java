/*
 * Gives typed access to the fragment_new_bill_add_process layout, a RelativeLayout root with an
 * image, a RecyclerView and a text view. inflate builds the tree and calls bind. bind checks the
 * three ids in a set order and either returns the binding or throws, naming the first missing one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentNewBillAddProcessBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument to RelativeLayout once all lookups pass, and returned as is
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTemplate;

  private FragmentNewBillAddProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoData, @NonNull RecyclerView recycler, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.recycler = recycler;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBillAddProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBillAddProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. With attachToParent true, addView attaches it here, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_new_bill_add_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBillAddProcessBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is set before each search, so a break reports the view being searched. If tv_template
    // were absent, for instance, the message would name R.id.tv_template after imgNoData and
    // recycler were found.
    missingId: {
      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null, matching the @NonNull fields.
      return new FragmentNewBillAddProcessBinding((RelativeLayout) rootView, imgNoData, recycler,
          tvTemplate);
    }
    // The id from the failing step is turned into its resource name and placed after the fixed
    // text of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
