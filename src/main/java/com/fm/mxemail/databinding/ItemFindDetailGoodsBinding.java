/*
 * Maps the item_find_detail_goods layout, a LinearLayout root, onto twelve typed fields: two
 * LinearLayout groups, nine text labels and one plain View. inflate builds the tree from the
 * layout resource and passes its root to bind; callers that already have the tree can call bind
 * directly. bind checks each id in a fixed order and returns a holder only when all twelve are
 * present. Otherwise it throws a NullPointerException naming the first missing one.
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

public final class ItemFindDetailGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only lly_content1 and lly_content6 are bound as containers; no other lly_content id is looked
   * up by this class.
   */
  @NonNull
  public final LinearLayout llyContent1;

  @NonNull
  public final LinearLayout llyContent6;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  @NonNull
  public final TextView tvContent7;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle2;

  /**
   * A plain View, so any widget type carrying view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ItemFindDetailGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyContent1, @NonNull LinearLayout llyContent6,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvContent6,
      @NonNull TextView tvContent7, @NonNull TextView tvName, @NonNull TextView tvTitle2,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llyContent1 = llyContent1;
    this.llyContent6 = llyContent6;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvContent7 = tvContent7;
    this.tvName = tvName;
    this.tvTitle2 = tvTitle2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDetailGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the row is built detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDetailGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is a separate step, so bind receives the row
    // root.
    View root = inflater.inflate(R.layout.item_find_detail_goods, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDetailGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lly_content1;
      LinearLayout llyContent1 = rootView.findViewById(id);
      if (llyContent1 == null) {
        break missingId;
      }

      id = R.id.lly_content6;
      LinearLayout llyContent6 = rootView.findViewById(id);
      if (llyContent6 == null) {
        break missingId;
      }

      // The seven tv_content labels are checked in numeric order after both containers were found,
      // so when several are missing the lowest-numbered one is reported.
      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content6;
      TextView tvContent6 = rootView.findViewById(id);
      if (tvContent6 == null) {
        break missingId;
      }

      id = R.id.tv_content7;
      TextView tvContent7 = rootView.findViewById(id);
      if (tvContent7 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException for any other root type.
      return new ItemFindDetailGoodsBinding((LinearLayout) rootView, llyContent1, llyContent6,
          tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContent6, tvContent7, tvName,
          tvTitle2, viewLine);
    }
    // Example: if tv_content5 is absent, six lookups succeed, id holds R.id.tv_content5, and that
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
