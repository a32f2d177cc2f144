/*
 * Binds the activity_contacts_list layout, a LinearLayout root containing an EditText, an
 * XRecyclerView, several TextViews and ImageViews, and layout containers. Both inflate overloads
 * end in bind, which resolves fourteen child views by id in a fixed order and passes them,
 * together with the root, to the private constructor. A single missing view stops the lookups, and
 * bind throws naming the id that failed. As a result, no partly filled binding ever reaches a
 * caller.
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

public final class ActivityContactsListBinding implements ViewBinding {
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

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llyShow;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final TextView num;

  /**
   * Comes from the com.jcodecraeer.xrecyclerview library rather than AndroidX, so the view under
   * recy_fans must be that class.
   */
  @NonNull
  public final XRecyclerView recyFans;

  @NonNull
  public final EditText searchEt;

  /**
   * A RelativeLayout, not a TextView; bind's assignment requires the view with id searchTv to be
   * one.
   */
  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNames;

  /**
   * Parameters are positional and must match the argument order at the end of bind. Swapping two
   * arguments of the same type, such as two TextViews, would still compile but bind the wrong
   * views to the fields.
   */
  private ActivityContactsListBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull LinearLayout liNum,
      @NonNull View line, @NonNull LinearLayout llyShow, @NonNull TextView nodata,
      @NonNull TextView num, @NonNull XRecyclerView recyFans, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchTv, @NonNull TextView tvAccept, @NonNull TextView tvCount,
      @NonNull TextView tvNames) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.clear = clear;
    this.imSearch = imSearch;
    this.liNum = liNum;
    this.line = line;
    this.llyShow = llyShow;
    this.nodata = nodata;
    this.num = num;
    this.recyFans = recyFans;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.tvAccept = tvAccept;
    this.tvCount = tvCount;
    this.tvNames = tvNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root returned is the layout itself, and
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // All fourteen lookups share the one id variable, so after a break it holds the failing id.
    // For example, if cancle, clear and im_search are present but li_num is absent, the fourth
    // lookup breaks with id equal to R.id.li_num and the remaining ten are never tried.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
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

      id = R.id.li_num;
      LinearLayout liNum = rootView.findViewById(id);
      if (liNum == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lly_show;
      LinearLayout llyShow = rootView.findViewById(id);
      if (llyShow == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.recy_fans;
      // Assigning findViewById's generic result to XRecyclerView casts it. A different view type
      // under recy_fans therefore throws ClassCastException instead of returning null.
      XRecyclerView recyFans = rootView.findViewById(id);
      if (recyFans == null) {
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

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_names;
      TextView tvNames = rootView.findViewById(id);
      if (tvNames == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches getRoot's declared return type.
      return new ActivityContactsListBinding((LinearLayout) rootView, cancle, clear, imSearch,
          liNum, line, llyShow, nodata, num, recyFans, searchEt, searchTv, tvAccept, tvCount,
          tvNames);
    }
    // Reached only through a break; on success the return above leaves the method first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
