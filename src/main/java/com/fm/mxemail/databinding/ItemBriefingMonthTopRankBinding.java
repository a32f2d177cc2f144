/*
 * Binds the item_briefing_month_top_rank layout, a LinearLayout root with one image view and four
 * text views, to typed final fields. The inflate overloads create the views and hand the root to
 * bind, while bind also serves views inflated by other code. bind checks the five ids in order and
 * throws on the first one it cannot find. As a result, an instance exists only when all five views
 * are present.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_briefing_month_top_rank.
 */
public final class ItemBriefingMonthTopRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemBriefingMonthTopRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView tvComplete, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvComplete = tvComplete;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefingMonthTopRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is left unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefingMonthTopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back and can be given to bind.
    // attachToParent true attaches it through addView afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_briefing_month_top_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefingMonthTopRankBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_header;
      // If iv_header exists but is not an ImageView, the cast performed by findViewById's generic
      // return fails here with a ClassCastException.
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        // Reaching this break means iv_header, tv_complete and tv_count were found, so the
        // exception names tv_name and tv_rank is never searched.
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemBriefingMonthTopRankBinding((LinearLayout) rootView, ivHeader, tvComplete,
          tvCount, tvName, tvRank);
    }
    // getResourceName yields the "package:type/entry" form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
