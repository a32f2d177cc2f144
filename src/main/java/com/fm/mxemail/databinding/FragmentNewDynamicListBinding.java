/*
 * Binds the views of the fragment_new_dynamic_list layout to typed fields. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up the six required children by id,
 * throws on the first absent one, and otherwise wraps them with the root in one immutable holder.
 * imgNoData and recycler are typed as GifImageView and XRecyclerView, so the views with those ids
 * must be of those types or the assignment throws ClassCastException.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentNewDynamicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private; only bind calls it, after checking that every view it passes was found.
   */
  private FragmentNewDynamicListBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imgNoData, @NonNull LinearLayout llyHeader,
      @NonNull XRecyclerView recycler, @NonNull TextView tvComment, @NonNull TextView tvNum,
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
  public static FragmentNewDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get its layout params, then attaches by hand when asked.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentNewDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_dynamic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDynamicListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imgNoData;
      // findViewById also searches nested children, so these ids may sit at any depth under the
      // root, not only as direct children.
      GifImageView imgNoData = rootView.findViewById(R.id.imgNoData);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(R.id.lly_header);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(R.id.txtNoData);
      if (txtNoData == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have passed, so a root of another type
      // fails with ClassCastException rather than a missing-id message.
      return new FragmentNewDynamicListBinding((LinearLayout) rootView, imgNoData, llyHeader,
          recycler, tvComment, tvNum, txtNoData);
    }
    // getResourceName maps the id of the first missing view to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
