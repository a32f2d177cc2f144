/*
 * Binds fragment_list_dynamic, whose root is a LinearLayout, to six typed child views, including a
 * GifImageView and a RecyclerView. bind runs the six lookups in order and builds the binding only
 * when all of them succeed. The inflate overloads inflate without attaching, add the root to
 * parent if asked, then hand off to bind.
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

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("all")
public final class FragmentListDynamicBinding implements ViewBinding {
  /**
   * Typed LinearLayout, and getRoot returns that type. bind casts the root at construction, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView txtNoData;

  private FragmentListDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull LinearLayout llyHeader,
      @NonNull RecyclerView recycler, @NonNull TextView tvComment, @NonNull TextView tvNum,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llyHeader = llyHeader;
    this.recycler = recycler;
    this.tvComment = tvComment;
    this.tvNum = tvNum;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgNoData is looked up first, so a root that has none of these children reports imgNoData.
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, so no field of the binding is
      // null.
      return new FragmentListDynamicBinding((LinearLayout) rootView, imgNoData, llyHeader, recycler,
          tvComment, tvNum, txtNoData);
    }
    // The id still holds the value whose lookup failed, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
