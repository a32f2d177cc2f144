/*
 * Collects the eight child views of the item_daily_content layout behind final fields, so callers
 * reach them by name. inflate creates the tree from the layout and passes its root to bind. bind
 * resolves each child by id in a fixed order and builds the binding only once all of them are
 * found. The first absent id stops the process with a NullPointerException that names it.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemDailyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flyContent;

  @NonNull
  public final LinearLayout llyLocation;

  @NonNull
  public final RecyclerView rvAnnex;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocationNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found.
   */
  private ItemDailyContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flyContent, @NonNull LinearLayout llyLocation,
      @NonNull RecyclerView rvAnnex, @NonNull RecyclerView rvPic, @NonNull TextView tvAddress,
      @NonNull TextView tvContent, @NonNull TextView tvLocationNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flyContent = flyContent;
    this.llyLocation = llyLocation;
    this.rvAnnex = rvAnnex;
    this.rvPic = rvPic;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvLocationNum = tvLocationNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, leaving the root's layout
    // parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false in every case, so the inflater never attaches the root itself.
    // The root is added below only when the caller asks.
    View root = inflater.inflate(R.layout.item_daily_content, parent, false);
    // A parent is required whenever this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order shown and stop at the first miss. For example, if rv_pic is absent,
    // fly_content, lly_location and rv_annex are found, and id is left as R.id.rv_pic for the
    // error message.
    missingId: {
      id = R.id.fly_content;
      FrameLayout flyContent = rootView.findViewById(id);
      if (flyContent == null) {
        break missingId;
      }

      id = R.id.lly_location;
      LinearLayout llyLocation = rootView.findViewById(id);
      if (llyLocation == null) {
        break missingId;
      }

      id = R.id.rv_annex;
      RecyclerView rvAnnex = rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location_num;
      TextView tvLocationNum = rootView.findViewById(id);
      if (tvLocationNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ItemDailyContentBinding((LinearLayout) rootView, flyContent, llyLocation, rvAnnex,
          rvPic, tvAddress, tvContent, tvLocationNum, tvTitle);
    }
    // Converts the id recorded at the failing step into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
