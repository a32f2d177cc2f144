/*
 * Gives typed access to the views of the activity_mail_search layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands the root to bind. bind finds eleven views by
 * id in a fixed order, wraps the includeToolbar view in a nested LayoutToolbarBinding, and passes
 * them all to the private constructor. The first id that matches no view ends the lookups and is
 * reported by name in a NullPointerException.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityMailSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Holds the nested binding built from the includeToolbar view, not the view itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * An XRecyclerView from com.jcodecraeer.xrecyclerview, not the androidx RecyclerView; the layout
   * must declare that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final EditText searchEt;

  /**
   * Typed as RelativeLayout, so only RelativeLayout and View methods are available on it.
   */
  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private, so bind is the only caller; each argument has already been checked for null there.
   */
  private ActivityMailSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull XRecyclerView list,
      @NonNull TextView listSize, @NonNull RelativeLayout noData, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchTv, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.listSize = listSize;
    this.noData = noData;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root and not the parent;
    // attaching by hand below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws only after the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMailSearchBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from LayoutToolbarBinding.bind leaves this method uncaught, and it happens
      // before list and the later views are checked.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all eleven lookups succeed, so a
      // wrong root type surfaces here as ClassCastException.
      return new ActivityMailSearchBinding((LinearLayout) rootView, back, clear, imSearch,
          imgNoData, binding_includeToolbar, list, listSize, noData, searchEt, searchTv,
          txtNoData);
    }
    // Converts the failed id into its package:type/entry name; for example, a missing searchEt
    // gives a message ending in id/searchEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
