/*
 * Inflates item_daily_list, or binds an existing view from it, and gives typed access to its
 * LinearLayout root and thirteen children. These include three RecyclerViews (listDynamic,
 * rvContent, rvCount) and the flyMore FrameLayout. Construction goes only through bind. bind
 * resolves the children in a fixed order, and the first one it cannot find ends the method with a
 * NullPointerException carrying that id's resource name. All fields are final and assigned once,
 * so a caller can keep the binding and reuse the same view references.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemDailyListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which matches the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only FrameLayout child, so its layout must declare fly_more as a FrameLayout or a subclass
   * of it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flyMore;

  @NonNull
  public final ImageView ivHeader;

  /**
   * listDynamic, rvContent and rvCount are only looked up here. No adapter or layout manager is
   * attached to them in this class.
   */
  @NonNull
  public final RecyclerView listDynamic;

  @NonNull
  public final LinearLayout llyAllComment;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  private ItemDailyListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flyMore,
      @NonNull ImageView ivHeader, @NonNull RecyclerView listDynamic,
      @NonNull LinearLayout llyAllComment, @NonNull LinearLayout llyComment,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvCount, @NonNull TextView tvDynamic,
      @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvRead,
      @NonNull TextView tvReadCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flyMore = flyMore;
    this.ivHeader = ivHeader;
    this.listDynamic = listDynamic;
    this.llyAllComment = llyAllComment;
    this.llyComment = llyComment;
    this.rvContent = rvContent;
    this.rvCount = rvCount;
    this.tvDynamic = tvDynamic;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvRead = tvRead;
    this.tvReadCount = tvReadCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so no container layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose, so the inflater returns the item's own root.
    // Attaching through addView afterwards gives the same parent link while bind still receives
    // the item root.
    View root = inflater.inflate(R.layout.item_daily_list, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from the root down through its descendants. findViewById returns the first match,
   * so a duplicate id inside the layout binds only one of the views.
   */
  @NonNull
  public static ItemDailyListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Control leaves this block either by returning the finished binding or by breaking out on the
    // first missing view. Only the break reaches the throw below.
    missingId: {
      id = R.id.fly_more;
      FrameLayout flyMore = rootView.findViewById(id);
      if (flyMore == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.list_dynamic;
      RecyclerView listDynamic = rootView.findViewById(id);
      if (listDynamic == null) {
        break missingId;
      }

      id = R.id.lly_all_comment;
      LinearLayout llyAllComment = rootView.findViewById(id);
      if (llyAllComment == null) {
        break missingId;
      }

      id = R.id.lly_comment;
      LinearLayout llyComment = rootView.findViewById(id);
      if (llyComment == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = rootView.findViewById(id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The root is cast here, so
      // a non-LinearLayout root still fails at this line.
      return new ItemDailyListBinding((LinearLayout) rootView, flyMore, ivHeader, listDynamic,
          llyAllComment, llyComment, rvContent, rvCount, tvDynamic, tvName, tvOpen, tvRead,
          tvReadCount, tvTime);
    }
    // The resource name is looked up only on failure, so successful binds never pay for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
