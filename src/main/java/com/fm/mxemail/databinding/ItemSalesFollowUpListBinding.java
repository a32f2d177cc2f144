/*
 * Binds the item_sales_follow_up_list layout. Its LinearLayout root holds an icon, a
 * RelativeLayout under rly_finish, a RecyclerView, a divider view, and belonging, collaborator,
 * customer, name, state and title texts. inflate creates the tree and gives its root to bind. bind
 * resolves the ten children by ID in order and builds the binding only if every lookup succeeds.
 * Otherwise it throws with the resource name of the first absent view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemSalesFollowUpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rlyFinish;

  /**
   * The binding only holds this RecyclerView; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBelonging;

  @NonNull
  public final TextView tvCollaborator;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget class placed under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemSalesFollowUpListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout rlyFinish, @NonNull RecyclerView rv, @NonNull TextView tvBelonging,
      @NonNull TextView tvCollaborator, @NonNull TextView tvCustomer, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.rlyFinish = rlyFinish;
    this.rv = rv;
    this.tvBelonging = tvBelonging;
    this.tvCollaborator = tvCollaborator;
    this.tvCustomer = tvCustomer;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no parent and its layout_
   * attributes are not applied as LayoutParams.
   */
  @NonNull
  public static ItemSalesFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the item root itself, which bind needs. The
    // parent, when given, still provides LayoutParams, and addView below attaches the root only on
    // request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sales_follow_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesFollowUpListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view not found. For example, if
    // icon, rly_finish and rv are present but tv_belonging is absent, the block exits with id
    // equal to R.id.tv_belonging and the remaining six are not searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rly_finish;
      RelativeLayout rlyFinish = rootView.findViewById(id);
      if (rlyFinish == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so rv may sit at any depth below
      // the root.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_belonging;
      TextView tvBelonging = rootView.findViewById(id);
      if (tvBelonging == null) {
        break missingId;
      }

      id = R.id.tv_collaborator;
      TextView tvCollaborator = rootView.findViewById(id);
      if (tvCollaborator == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the root must also be a LinearLayout
      // or the cast throws.
      return new ItemSalesFollowUpListBinding((LinearLayout) rootView, icon, rlyFinish, rv,
          tvBelonging, tvCollaborator, tvCustomer, tvName, tvState, tvTitle, viewLine);
    }
    // getResourceName maps the failing integer ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
