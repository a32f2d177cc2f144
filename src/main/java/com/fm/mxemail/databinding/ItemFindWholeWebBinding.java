/*
 * Wraps a view tree inflated from R.layout.item_find_whole_web and keeps typed, final references
 * to its LinearLayout root and thirteen child views, so callers can reach them without repeating
 * lookups. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind can also be used on its own for a view already inflated from this layout. A
 * returned object is never partly filled: either every child is found, or bind throws before
 * anything is constructed.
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

public final class ItemFindWholeWebBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llySee;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ItemFindWholeWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivMore, @NonNull ImageView ivStar, @NonNull LinearLayout llySee,
      @NonNull RecyclerView rvIcon, @NonNull TextView tvContent, @NonNull TextView tvCountry,
      @NonNull TextView tvName, @NonNull TextView tvPerson, @NonNull TextView tvSee,
      @NonNull TextView tvWebsite, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivMore = ivMore;
    this.ivStar = ivStar;
    this.llySee = llySee;
    this.rvIcon = rvIcon;
    this.tvContent = tvContent;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvSee = tvSee;
    this.tvWebsite = tvWebsite;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then gets no LayoutParams
   * from a container, so the caller must add it somewhere itself.
   */
  @NonNull
  public static ItemFindWholeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindWholeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: with attachToRoot false it returns this layout's
    // own root rather than parent, and that root is what bind expects. Passing parent still lets
    // the root's layout attributes be read against it.
    View root = inflater.inflate(R.layout.item_find_whole_web, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindWholeWebBinding bind(@NonNull View rootView) {
    // Holds the identifier of the lookup in progress, so after a break it names the first missing
    // view in the order below.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lly_see;
      LinearLayout llySee = rootView.findViewById(id);
      if (llySee == null) {
        break missingId;
      }

      id = R.id.rv_icon;
      RecyclerView rvIcon = rootView.findViewById(id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new ItemFindWholeWebBinding((LinearLayout) rootView, ivCheck, ivMore, ivStar, llySee,
          rvIcon, tvContent, tvCountry, tvName, tvPerson, tvSee, tvWebsite, viewLine1, viewLine2);
    }
    // getResourceName gives the package:type/entry form, so a layout lacking only iv_more produces
    // a message ending in :id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
