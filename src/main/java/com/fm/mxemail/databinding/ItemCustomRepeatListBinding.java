/*
 * Holds typed references to twelve views of the item_custom_repeat_list layout under a
 * LinearLayout root. All twelve ids also appear in the item_custom_list binding, though name here
 * is a plain TextView. inflate builds the layout and passes its root to bind. bind resolves the
 * ids in field order and either returns an instance with all fields set or throws, naming the
 * first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomRepeatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivHighSeas;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private constructor: only bind creates instances, after every lookup has succeeded; the
   * arguments are stored unchecked.
   */
  private ItemCustomRepeatListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView flow,
      @NonNull ImageView ivDeleted, @NonNull ImageView ivHighSeas, @NonNull RecyclerView list,
      @NonNull LinearLayout llyInfo, @NonNull TextView name, @NonNull ImageView star,
      @NonNull TextView tvInfo, @NonNull TextView tvPerson, @NonNull TextView tvRealName,
      @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivDeleted = ivDeleted;
    this.ivHighSeas = ivHighSeas;
    this.list = list;
    this.llyInfo = llyInfo;
    this.name = name;
    this.star = star;
    this.tvInfo = tvInfo;
    this.tvPerson = tvPerson;
    this.tvRealName = tvRealName;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRepeatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so they come from
    // whichever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRepeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout, not the parent; attaching is
    // done by hand below when requested.
    View root = inflater.inflate(R.layout.item_custom_repeat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRepeatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and falls through to the exception code, with
    // id naming the failed lookup.
    missingId: {
      id = R.id.flow;
      // findViewById searches rootView and its descendants; a match of an incompatible class
      // throws ClassCastException at this assignment instead of reaching the null check.
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_deleted;
      ImageView ivDeleted = rootView.findViewById(id);
      if (ivDeleted == null) {
        break missingId;
      }

      id = R.id.iv_high_seas;
      ImageView ivHighSeas = rootView.findViewById(id);
      if (ivHighSeas == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_info;
      LinearLayout llyInfo = rootView.findViewById(id);
      if (llyInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups pass, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new ItemCustomRepeatListBinding((LinearLayout) rootView, flow, ivDeleted, ivHighSeas,
          list, llyInfo, name, star, tvInfo, tvPerson, tvRealName, tvState, tvTime);
    }
    // For a layout that lacks star but contains the six ids checked before it, id is R.id.star
    // here and the message ends in id/star; later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
