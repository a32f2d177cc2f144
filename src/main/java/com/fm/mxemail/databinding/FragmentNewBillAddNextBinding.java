/*
 * Wraps the fragment_new_bill_add_next layout, a LinearLayout root holding an image, a
 * RecyclerView, two RelativeLayout rows and several text views. The root is itself exposed as
 * llyAll. inflate and bind work as a pair: inflate creates the view tree, and bind checks every
 * required child by id and returns the typed holder. bind throws on the first missing child. The
 * root needs no lookup because it is the argument itself.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentNewBillAddNextBinding implements ViewBinding {
  /**
   * The same object as llyAll, since bind assigns both from the view passed in. getRoot and llyAll
   * therefore return one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Not searched by id, because in this layout the root view plays this role. It exists even if no
   * child matches, and it never causes a missing-view error.
   */
  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout rlyCategory;

  @NonNull
  public final RelativeLayout rlyNoData;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalPrice;

  private FragmentNewBillAddNextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNoData, @NonNull LinearLayout llyAll, @NonNull RecyclerView recycle,
      @NonNull RelativeLayout rlyCategory, @NonNull RelativeLayout rlyNoData,
      @NonNull TextView tvAdd, @NonNull TextView tvCategory, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvCount, @NonNull TextView tvTotalCount, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llyAll = llyAll;
    this.recycle = recycle;
    this.rlyCategory = rlyCategory;
    this.rlyNoData = rlyNoData;
    this.tvAdd = tvAdd;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCount = tvCount;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBillAddNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBillAddNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. When attachToParent is true, the
    // explicit addView attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_bill_add_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBillAddNextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Nine child ids are searched in order, with id updated just before each one. If tv_count were
    // missing, id would be R.id.tv_count at the break, and the three later text views would not be
    // searched.
    missingId: {
      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      // The root is used directly instead of a findViewById call, and id is left unchanged. A
      // failure in a later step therefore never points at the root.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.rly_category;
      RelativeLayout rlyCategory = rootView.findViewById(id);
      if (rlyCategory == null) {
        break missingId;
      }

      id = R.id.rlyNoData;
      RelativeLayout rlyNoData = rootView.findViewById(id);
      if (rlyNoData == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = rootView.findViewById(id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both this cast and the one above need
      // the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentNewBillAddNextBinding((LinearLayout) rootView, imgNoData, llyAll, recycle,
          rlyCategory, rlyNoData, tvAdd, tvCategory, tvCategoryTitle, tvCount, tvTotalCount,
          tvTotalPrice);
    }
    // Only a break reaches this. The failing id is turned into its resource name and reported in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
