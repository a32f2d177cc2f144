/*
 * Holds direct references to the views of the item_custom_list layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind alone on a view already built from that layout. bind resolves
 * twenty-two child ids in a fixed order. It either returns an instance with every field set or
 * throws, naming the first id it could not find. Every public field is therefore non-null once an
 * instance exists, and callers can use them without null checks.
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
import com.fm.mxemail.widget.selecttext.SelectableTextView;

public final class ItemCustomListBinding implements ViewBinding {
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
  public final SelectableTextView name;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView tvAssignTo;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollowUp;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; the constructor
   * itself checks nothing and simply stores each reference.
   */
  private ItemCustomListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView flow,
      @NonNull ImageView ivDeleted, @NonNull ImageView ivHighSeas, @NonNull RecyclerView list,
      @NonNull LinearLayout llyInfo, @NonNull SelectableTextView name, @NonNull ImageView star,
      @NonNull TextView tvAssignTo, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvFollowUp, @NonNull TextView tvInfo, @NonNull TextView tvMail,
      @NonNull TextView tvMore, @NonNull TextView tvOpen, @NonNull TextView tvPerson,
      @NonNull TextView tvRealName, @NonNull TextView tvReceive, @NonNull TextView tvRestore,
      @NonNull TextView tvSee, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivDeleted = ivDeleted;
    this.ivHighSeas = ivHighSeas;
    this.list = list;
    this.llyInfo = llyInfo;
    this.name = name;
    this.star = star;
    this.tvAssignTo = tvAssignTo;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFollowUp = tvFollowUp;
    this.tvInfo = tvInfo;
    this.tvMail = tvMail;
    this.tvMore = tvMore;
    this.tvOpen = tvOpen;
    this.tvPerson = tvPerson;
    this.tvRealName = tvRealName;
    this.tvReceive = tvReceive;
    this.tvRestore = tvRestore;
    this.tvSee = tvSee;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container from which to build layout params for the root,
    // so they are only settled once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies
    // matching layout params, and the view is added by hand below. As a result, root stays the
    // layout's own root rather than the parent that the inflater returns when attaching.
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in bind, so an inflated layout that lacks any required id fails
    // immediately rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit: any break skips the constructor call and
    // lands on the exception code after the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.flow;
      // findViewById searches rootView and all its descendants. Its generic result is cast at
      // assignment, so a view with this id but an incompatible class throws ClassCastException
      // instead of reaching the null check.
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
      SelectableTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      TextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow_up;
      TextView tvFollowUp = rootView.findViewById(id);
      if (tvFollowUp == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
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

      id = R.id.tv_receive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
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

      // The root cast happens only after all twenty-two lookups pass, so a root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view message.
      return new ItemCustomListBinding((LinearLayout) rootView, flow, ivDeleted, ivHighSeas, list,
          llyInfo, name, star, tvAssignTo, tvDelete, tvEdit, tvFollowUp, tvInfo, tvMail, tvMore,
          tvOpen, tvPerson, tvRealName, tvReceive, tvRestore, tvSee, tvState, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if every
    // lookup up to tv_state succeeds and tv_state is absent, id is R.id.tv_state and the message
    // ends in id/tv_state. Only the first absent view is reported, even when later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
