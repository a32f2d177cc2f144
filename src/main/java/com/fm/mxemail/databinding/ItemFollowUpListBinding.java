/*
 * Wraps a view tree inflated from R.layout.item_follow_up_list and keeps its LinearLayout root and
 * eighteen child views as final public fields: fourteen TextViews, three ImageViews and one
 * RecyclerView. Callers get an instance from inflate, which inflates and then delegates to bind,
 * or from bind directly when the view already exists. bind checks every child before building the
 * object, so a returned binding never holds a null field.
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

public final class ItemFollowUpListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as LinearLayout, the type that the cast in bind enforces.
   */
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
  public final ImageView hand;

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
  public final TextView tagsTitle;

  @NonNull
  public final TextView trackDate;

  /**
   * Private, so only bind can create instances, after checking each argument for null; the
   * argument order matches the order of lookups in bind.
   */
  private ItemFollowUpListBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView contentTitle, @NonNull TextView customer, @NonNull TextView customerTitle,
      @NonNull RecyclerView flow, @NonNull ImageView hand, @NonNull TextView nextTime,
      @NonNull TextView nextTimeTitle, @NonNull TextView nextTitle, @NonNull TextView nextTitleTitle,
      @NonNull ImageView ownerAnnex, @NonNull TextView ownerName, @NonNull ImageView ownerStar,
      @NonNull TextView ownerType, @NonNull TextView phase, @NonNull TextView phaseTitle,
      @NonNull TextView tagsTitle, @NonNull TextView trackDate) {
    this.rootView = rootView;
    this.content = content;
    this.contentTitle = contentTitle;
    this.customer = customer;
    this.customerTitle = customerTitle;
    this.flow = flow;
    this.hand = hand;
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
    this.tagsTitle = tagsTitle;
    this.trackDate = trackDate;
  }

  /**
   * Returns the root as LinearLayout rather than View, so callers can use LinearLayout methods on
   * it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached, and its root has no
   * parent-derived LayoutParams until a container adds it.
   */
  @NonNull
  public static ItemFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. With true, LayoutInflater would return parent
    // instead of this layout's root, and bind would search the wrong view. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_follow_up_list, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below can report which identifier was not
    // found.
    int id;
    // Checks run in declaration order and stop at the first missing view, so when several are
    // absent only the earliest is reported, such as content before trackDate.
    missingId: {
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

      // flow is bound as a RecyclerView. If the layout declares a view of an unrelated type under
      // this id, the assignment throws ClassCastException rather than taking the null branch.
      id = R.id.flow;
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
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

      // Reached only when all eighteen lookups returned a view; the cast of rootView fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemFollowUpListBinding((LinearLayout) rootView, content, contentTitle, customer,
          customerTitle, flow, hand, nextTime, nextTimeTitle, nextTitle, nextTitleTitle, ownerAnnex,
          ownerName, ownerStar, ownerType, phase, phaseTitle, tagsTitle, trackDate);
    }
    // Identifiers here are camelCase and appear in the message as written; for example, the
    // message ends in :id/contentTitle when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
