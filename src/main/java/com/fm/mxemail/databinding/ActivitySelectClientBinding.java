/*
 * Binds the activity_select_client layout to a LinearLayout root and eleven children. These
 * include a search EditText with clear and search icons, an XRecyclerView list, a no-data
 * TextView, a count row, and a separator View. Both inflate overloads feed bind. bind checks the
 * IDs in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * an instance always holds non-null references.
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

public final class ActivitySelectClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LinearLayout liNum;

  /**
   * Typed as a plain View, so any view type under the line ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final TextView num;

  @NonNull
  public final XRecyclerView recyFans;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView tvNames;

  /**
   * Only bind constructs instances, always after all eleven lookups succeed.
   */
  private ActivitySelectClientBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull LinearLayout liNum,
      @NonNull View line, @NonNull TextView nodata, @NonNull TextView num,
      @NonNull XRecyclerView recyFans, @NonNull EditText searchEt, @NonNull RelativeLayout searchTv,
      @NonNull TextView tvNames) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.clear = clear;
    this.imSearch = imSearch;
    this.liNum = liNum;
    this.line = line;
    this.nodata = nodata;
    this.num = num;
    this.recyFans = recyFans;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.tvNames = tvNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the one held since construction.
    return rootView;
  }

  @NonNull
  public static ActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when a parent is given, it is used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_client, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false. When it is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClientBinding bind(@NonNull View rootView) {
    // Holds the latest ID tried, so the message after the block names the failing view.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = (TextView) rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = (ImageView) rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.li_num;
      LinearLayout liNum = (LinearLayout) rootView.findViewById(id);
      if (liNum == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so this lookup fails only when the ID is absent, never on view type.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = (TextView) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.recy_fans;
      // The list is cast to XRecyclerView from the com.jcodecraeer library; a standard
      // RecyclerView under this ID would throw ClassCastException.
      XRecyclerView recyFans = (XRecyclerView) rootView.findViewById(id);
      if (recyFans == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = (RelativeLayout) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // tv_names is the last lookup, so it is reported only if all ten earlier views were found.
      id = R.id.tv_names;
      TextView tvNames = (TextView) rootView.findViewById(id);
      if (tvNames == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySelectClientBinding((LinearLayout) rootView, cancle, clear, imSearch,
          liNum, line, nodata, num, recyFans, searchEt, searchTv, tvNames);
    }
    // Only a break reaches here; id then still refers to the view that was not found, such as
    // R.id.nodata when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
