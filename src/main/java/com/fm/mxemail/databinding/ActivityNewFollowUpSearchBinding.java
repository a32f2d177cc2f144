/*
 * Turns the activity_new_follow_up_search layout into an object holding its views as typed final
 * fields, including an XRecyclerView list, an EditText search field and the toolbar wrapped in
 * LayoutToolbarBinding. Calls flow from either inflate overload to bind, which looks up each id in
 * order. bind stops with a NullPointerException naming the first missing id, and otherwise hands
 * every view to the private constructor, so no instance ever has a missing view.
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

public final class ActivityNewFollowUpSearchBinding implements ViewBinding {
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

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * Typed as the XRecyclerView class from the com.jcodecraeer library, so the view under the list
   * id must be that widget. A plain RecyclerView under that id would make bind fail with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView txtNoData;

  private ActivityNewFollowUpSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
  public static ActivityNewFollowUpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, which leaves the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFollowUpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that the inflater returns this layout's root, not parent, which
    // bind needs. When attachToParent is true the root is added afterwards, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_new_follow_up_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFollowUpSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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
      // The included toolbar is null-checked as a View and then wrapped, so the includeToolbar
      // field gives access to the toolbar's own views.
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

      // Runs only after all lookups succeed. The LinearLayout cast comes last, so a root of a
      // different type fails with ClassCastException, not with the missing-id message.
      return new ActivityNewFollowUpSearchBinding((LinearLayout) rootView, back, clear, imSearch,
          imgNoData, binding_includeToolbar, list, listSize, noData, searchEt, searchTv,
          txtNoData);
    }
    // For example, if searchEt and txtNoData were both absent, id still holds the searchEt id,
    // since the block broke there first, and the message gives that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
