/*
 * Binds the item_new_follow_up_list layout, a LinearLayout root with twenty-four required
 * children. They are sixteen TextViews, three ImageViews, two RecyclerViews (flow and list), a
 * FrameLayout, a nested LinearLayout and a RelativeLayout header. inflate builds the tree and
 * passes it to bind. bind resolves each child in declaration order and either builds the binding
 * or throws an exception naming the first missing ID. Every public field is final and set once in
 * the constructor, so a binding instance always points at one fixed view tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemNewFollowUpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView customerTitle;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final FrameLayout flyOwnerName;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyLocation;

  @NonNull
  public final TextView nextTime;

  @NonNull
  public final TextView nextTimeTitle;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView nextTitleTitle;

  @NonNull
  public final ImageView ownerAnnex;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ImageView ownerStar;

  @NonNull
  public final TextView ownerType;

  @NonNull
  public final TextView phase;

  @NonNull
  public final TextView phaseTitle;

  @NonNull
  public final RelativeLayout rlyHeader;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TextView trackDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLocationNum;

  /**
   * Parameters are positional, and sixteen of them share the TextView type. Reordering them here
   * or in the call at the end of bind still compiles but wires the wrong views to fields, so the
   * two lists must stay in matching order.
   */
  private ItemNewFollowUpListBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView contentTitle, @NonNull TextView customer, @NonNull TextView customerTitle,
      @NonNull RecyclerView flow, @NonNull FrameLayout flyOwnerName, @NonNull ImageView hand,
      @NonNull RecyclerView list, @NonNull LinearLayout llyLocation, @NonNull TextView nextTime,
      @NonNull TextView nextTimeTitle, @NonNull TextView nextTitle, @NonNull TextView nextTitleTitle,
      @NonNull ImageView ownerAnnex, @NonNull TextView ownerName, @NonNull ImageView ownerStar,
      @NonNull TextView ownerType, @NonNull TextView phase, @NonNull TextView phaseTitle,
      @NonNull RelativeLayout rlyHeader, @NonNull TextView tagsTitle, @NonNull TextView trackDate,
      @NonNull TextView tvAddress, @NonNull TextView tvLocationNum) {
    this.rootView = rootView;
    this.content = content;
    this.contentTitle = contentTitle;
    this.customer = customer;
    this.customerTitle = customerTitle;
    this.flow = flow;
    this.flyOwnerName = flyOwnerName;
    this.hand = hand;
    this.list = list;
    this.llyLocation = llyLocation;
    this.nextTime = nextTime;
    this.nextTimeTitle = nextTimeTitle;
    this.nextTitle = nextTitle;
    this.nextTitleTitle = nextTitleTitle;
    this.ownerAnnex = ownerAnnex;
    this.ownerName = ownerName;
    this.ownerStar = ownerStar;
    this.ownerType = ownerType;
    this.phase = phase;
    this.phaseTitle = phaseTitle;
    this.rlyHeader = rlyHeader;
    this.tagsTitle = tagsTitle;
    this.trackDate = trackDate;
    this.tvAddress = tvAddress;
    this.tvLocationNum = tvLocationNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout parameters are not tied
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater, so attachment
    // happens only through the explicit addView below. That step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_follow_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFollowUpListBinding bind(@NonNull View rootView) {
    // id carries the most recently looked-up resource ID out of the labeled block. The failure
    // path depends on id being assigned before each findViewById.
    int id;
    missingId: {
      // Lookups are sequential and stop at the first null. For example, if tv_address is absent,
      // id holds R.id.tv_address at the break. The views found so far are dropped, and
      // tv_location_num is never searched.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = rootView.findViewById(id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.customerTitle;
      TextView customerTitle = rootView.findViewById(id);
      if (customerTitle == null) {
        break missingId;
      }

      id = R.id.flow;
      // flow and list are both RecyclerViews. findViewById's generic return type is taken from the
      // variable, so a view of another class under either ID throws ClassCastException here
      // instead of returning null.
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      // The FrameLayout, nested LinearLayout and RelativeLayout containers are required just like
      // the leaf views. Removing any one of them from the layout makes bind throw, even if its
      // children remain.
      id = R.id.fly_owner_name;
      FrameLayout flyOwnerName = rootView.findViewById(id);
      if (flyOwnerName == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_location;
      LinearLayout llyLocation = rootView.findViewById(id);
      if (llyLocation == null) {
        break missingId;
      }

      id = R.id.nextTime;
      TextView nextTime = rootView.findViewById(id);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.nextTimeTitle;
      TextView nextTimeTitle = rootView.findViewById(id);
      if (nextTimeTitle == null) {
        break missingId;
      }

      id = R.id.nextTitle;
      TextView nextTitle = rootView.findViewById(id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.nextTitleTitle;
      TextView nextTitleTitle = rootView.findViewById(id);
      if (nextTitleTitle == null) {
        break missingId;
      }

      id = R.id.ownerAnnex;
      ImageView ownerAnnex = rootView.findViewById(id);
      if (ownerAnnex == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownerStar;
      ImageView ownerStar = rootView.findViewById(id);
      if (ownerStar == null) {
        break missingId;
      }

      id = R.id.ownerType;
      TextView ownerType = rootView.findViewById(id);
      if (ownerType == null) {
        break missingId;
      }

      id = R.id.phase;
      TextView phase = rootView.findViewById(id);
      if (phase == null) {
        break missingId;
      }

      id = R.id.phaseTitle;
      TextView phaseTitle = rootView.findViewById(id);
      if (phaseTitle == null) {
        break missingId;
      }

      id = R.id.rly_header;
      RelativeLayout rlyHeader = rootView.findViewById(id);
      if (rlyHeader == null) {
        break missingId;
      }

      id = R.id.tagsTitle;
      TextView tagsTitle = rootView.findViewById(id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.trackDate;
      TextView trackDate = rootView.findViewById(id);
      if (trackDate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_num;
      TextView tvLocationNum = rootView.findViewById(id);
      if (tvLocationNum == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout whose root is not a
      // LinearLayout therefore fails with ClassCastException rather than the missing-ID message.
      return new ItemNewFollowUpListBinding((LinearLayout) rootView, content, contentTitle,
          customer, customerTitle, flow, flyOwnerName, hand, list, llyLocation, nextTime,
          nextTimeTitle, nextTitle, nextTitleTitle, ownerAnnex, ownerName, ownerStar, ownerType,
          phase, phaseTitle, rlyHeader, tagsTitle, trackDate, tvAddress, tvLocationNum);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
