/*
 * Binds the views of the activity_custom_detail layout to typed fields, so callers can reach them
 * without repeated lookups. Callers can use inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or call bind directly on a tree that is already inflated.
 * bind looks up each required child by id under the given root. It stops at the first one that is
 * absent and throws with that id's resource name; otherwise it passes the root and every found
 * view to the private constructor. The resulting object holds only final references, so each
 * binding stays fixed to the one view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Immutable holder for one inflated view tree. Every field is final and assigned exactly once in
 * the constructor, and because the constructor is private, instances come only from bind. It
 * implements ViewBinding so that generic code can get the root through getRoot.
 */
public final class ActivityCustomDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. bind casts the view it is given
   * to RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null once construction succeeds, because bind throws
   * before constructing if any of these ids is missing. Callers therefore need no null checks on
   * them.
   */
  @NonNull
  public final LinearLayout addStar;

  @NonNull
  public final RelativeLayout agree;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout approveBottom;

  @NonNull
  public final TextView approveTop;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout deliver;

  @NonNull
  public final FrameLayout flyToTop;

  @NonNull
  public final LinearLayout followUp;

  @NonNull
  public final RelativeLayout ibBackLayout;

  @NonNull
  public final ImageView imageAddStar;

  @NonNull
  public final ImageView imageAgree;

  @NonNull
  public final ImageView imageDeliver;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageNormalMore;

  @NonNull
  public final ImageView imagePrint;

  @NonNull
  public final ImageView imageRefuse;

  @NonNull
  public final ImageView imageRevoke;

  @NonNull
  public final ImageView imageRevokeMore;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final ImageView imageUrging;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivHighSeas;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView lage;

  @NonNull
  public final LinearLayout llyAssignTo;

  @NonNull
  public final LinearLayout llyCompletelyDelete;

  @NonNull
  public final LinearLayout llyEdit;

  @NonNull
  public final LinearLayout llyInfo;

  @NonNull
  public final LinearLayout llyOptional;

  @NonNull
  public final LinearLayout llyReceive;

  @NonNull
  public final LinearLayout llyRestore;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final LinearLayout normalBottom;

  @NonNull
  public final LinearLayout normalMore;

  @NonNull
  public final RecyclerView notes;

  @NonNull
  public final RelativeLayout refuse;

  @NonNull
  public final RelativeLayout revoke;

  @NonNull
  public final LinearLayout revokeBottom;

  @NonNull
  public final RelativeLayout revokeMore;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final LinearLayout sand;

  @NonNull
  public final RelativeLayout sign;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView txtPrint;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final RelativeLayout urging;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and must line up
   * with the field list. Adding a view means adding a field, a parameter here, an assignment
   * below, a lookup in bind and an argument in bind's constructor call, all in the same order.
   * Otherwise two views of the same type could be silently swapped.
   */
  private ActivityCustomDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addStar, @NonNull RelativeLayout agree, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout approveBottom, @NonNull TextView approveTop,
      @NonNull LinearLayout bottom, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout deliver, @NonNull FrameLayout flyToTop,
      @NonNull LinearLayout followUp, @NonNull RelativeLayout ibBackLayout,
      @NonNull ImageView imageAddStar, @NonNull ImageView imageAgree,
      @NonNull ImageView imageDeliver, @NonNull ImageView imageMore,
      @NonNull ImageView imageNormalMore, @NonNull ImageView imagePrint,
      @NonNull ImageView imageRefuse, @NonNull ImageView imageRevoke,
      @NonNull ImageView imageRevokeMore, @NonNull ImageView imageSend,
      @NonNull ImageView imageSign, @NonNull ImageView imageUrging, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleted, @NonNull ImageView ivHighSeas, @NonNull ImageView ivMore,
      @NonNull RecyclerView lage, @NonNull LinearLayout llyAssignTo,
      @NonNull LinearLayout llyCompletelyDelete, @NonNull LinearLayout llyEdit,
      @NonNull LinearLayout llyInfo, @NonNull LinearLayout llyOptional,
      @NonNull LinearLayout llyReceive, @NonNull LinearLayout llyRestore,
      @NonNull RelativeLayout more, @NonNull LinearLayout normalBottom,
      @NonNull LinearLayout normalMore, @NonNull RecyclerView notes,
      @NonNull RelativeLayout refuse, @NonNull RelativeLayout revoke,
      @NonNull LinearLayout revokeBottom, @NonNull RelativeLayout revokeMore,
      @NonNull RecyclerView rvTitle, @NonNull LinearLayout sand, @NonNull RelativeLayout sign,
      @NonNull ImageView star, @NonNull TabLayout tab, @NonNull Toolbar toolbar,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvPerson,
      @NonNull TextView tvRealName, @NonNull TextView tvStar, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull TextView tvToolbarTitle, @NonNull TextView txtPrint,
      @NonNull TextView txtSend, @NonNull RelativeLayout urging, @NonNull ViewPager viewpager) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having already
    // rejected any missing view.
    this.rootView = rootView;
    this.addStar = addStar;
    this.agree = agree;
    this.appBar = appBar;
    this.approveBottom = approveBottom;
    this.approveTop = approveTop;
    this.bottom = bottom;
    this.collapsingToolbar = collapsingToolbar;
    this.deliver = deliver;
    this.flyToTop = flyToTop;
    this.followUp = followUp;
    this.ibBackLayout = ibBackLayout;
    this.imageAddStar = imageAddStar;
    this.imageAgree = imageAgree;
    this.imageDeliver = imageDeliver;
    this.imageMore = imageMore;
    this.imageNormalMore = imageNormalMore;
    this.imagePrint = imagePrint;
    this.imageRefuse = imageRefuse;
    this.imageRevoke = imageRevoke;
    this.imageRevokeMore = imageRevokeMore;
    this.imageSend = imageSend;
    this.imageSign = imageSign;
    this.imageUrging = imageUrging;
    this.ivBack = ivBack;
    this.ivDeleted = ivDeleted;
    this.ivHighSeas = ivHighSeas;
    this.ivMore = ivMore;
    this.lage = lage;
    this.llyAssignTo = llyAssignTo;
    this.llyCompletelyDelete = llyCompletelyDelete;
    this.llyEdit = llyEdit;
    this.llyInfo = llyInfo;
    this.llyOptional = llyOptional;
    this.llyReceive = llyReceive;
    this.llyRestore = llyRestore;
    this.more = more;
    this.normalBottom = normalBottom;
    this.normalMore = normalMore;
    this.notes = notes;
    this.refuse = refuse;
    this.revoke = revoke;
    this.revokeBottom = revokeBottom;
    this.revokeMore = revokeMore;
    this.rvTitle = rvTitle;
    this.sand = sand;
    this.sign = sign;
    this.star = star;
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvRealName = tvRealName;
    this.tvStar = tvStar;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtPrint = txtPrint;
    this.txtSend = txtSend;
    this.urging = urging;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same root on every call, narrowed to RelativeLayout from the View type the
   * interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent exists yet. The layout is inflated with a null parent and
   * is not attached, so no parent is used to generate layout parameters for the root.
   */
  @NonNull
  public static ActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, then binds. parent may be null only when attachToParent is false, because with true,
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, while the
    // parent is still passed so it can supply layout parameters for the root. If true were passed
    // here, inflate would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_custom_detail, parent, false);
    // Example: inflate(inflater, container, true) adds the new root as the last child of container
    // before binding, while inflate(inflater, container, false) leaves it detached for the caller
    // to add later.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw right after inflation, so a layout that lacks a required id
    // fails here rather than at the first use of a field.
    return bind(root);
  }

  /**
   * Works on any view tree whose ids match this layout, not only one made by inflate. findViewById
   * searches rootView and its descendants, so if an id repeats in the tree, whichever view the
   * search reaches first is the one bound.
   */
  @NonNull
  public static ActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block used as a forward jump. break missingId leaves the block and falls through to
    // the error path below, while full success returns from inside it, so the code after the block
    // runs only on failure.
    missingId: {
      // id is written before each lookup, so at any break it still names the view that was not
      // found. Example: if addStar is present but agree is absent, id holds R.id.agree when the
      // break runs, and the error message is built from that id.
      id = R.id.addStar;
      // findViewById is generic, so the result is cast to LinearLayout by the assignment. A view
      // that has this id but another class throws ClassCastException here rather than reaching the
      // missing-id path.
      LinearLayout addStar = rootView.findViewById(id);
      if (addStar == null) {
        break missingId;
      }

      id = R.id.agree;
      RelativeLayout agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.approveBottom;
      LinearLayout approveBottom = rootView.findViewById(id);
      if (approveBottom == null) {
        break missingId;
      }

      id = R.id.approveTop;
      TextView approveTop = rootView.findViewById(id);
      if (approveTop == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.deliver;
      RelativeLayout deliver = rootView.findViewById(id);
      if (deliver == null) {
        break missingId;
      }

      // Ids declared with underscores, such as fly_to_top, are bound to camel-case fields. The
      // lookup uses the id as declared in the layout, so renaming the id in the layout requires
      // changing this R.id reference too.
      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      id = R.id.follow_up;
      LinearLayout followUp = rootView.findViewById(id);
      if (followUp == null) {
        break missingId;
      }

      id = R.id.ib_back_layout;
      RelativeLayout ibBackLayout = rootView.findViewById(id);
      if (ibBackLayout == null) {
        break missingId;
      }

      id = R.id.imageAddStar;
      ImageView imageAddStar = rootView.findViewById(id);
      if (imageAddStar == null) {
        break missingId;
      }

      id = R.id.imageAgree;
      ImageView imageAgree = rootView.findViewById(id);
      if (imageAgree == null) {
        break missingId;
      }

      id = R.id.imageDeliver;
      ImageView imageDeliver = rootView.findViewById(id);
      if (imageDeliver == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.imageNormalMore;
      ImageView imageNormalMore = rootView.findViewById(id);
      if (imageNormalMore == null) {
        break missingId;
      }

      id = R.id.imagePrint;
      ImageView imagePrint = rootView.findViewById(id);
      if (imagePrint == null) {
        break missingId;
      }

      id = R.id.imageRefuse;
      ImageView imageRefuse = rootView.findViewById(id);
      if (imageRefuse == null) {
        break missingId;
      }

      id = R.id.imageRevoke;
      ImageView imageRevoke = rootView.findViewById(id);
      if (imageRevoke == null) {
        break missingId;
      }

      id = R.id.imageRevokeMore;
      ImageView imageRevokeMore = rootView.findViewById(id);
      if (imageRevokeMore == null) {
        break missingId;
      }

      id = R.id.imageSend;
      ImageView imageSend = rootView.findViewById(id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.imageSign;
      ImageView imageSign = rootView.findViewById(id);
      if (imageSign == null) {
        break missingId;
      }

      id = R.id.imageUrging;
      ImageView imageUrging = rootView.findViewById(id);
      if (imageUrging == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lage;
      RecyclerView lage = rootView.findViewById(id);
      if (lage == null) {
        break missingId;
      }

      id = R.id.lly_assign_to;
      LinearLayout llyAssignTo = rootView.findViewById(id);
      if (llyAssignTo == null) {
        break missingId;
      }

      id = R.id.lly_completely_delete;
      LinearLayout llyCompletelyDelete = rootView.findViewById(id);
      if (llyCompletelyDelete == null) {
        break missingId;
      }

      id = R.id.lly_edit;
      LinearLayout llyEdit = rootView.findViewById(id);
      if (llyEdit == null) {
        break missingId;
      }

      id = R.id.lly_info;
      LinearLayout llyInfo = rootView.findViewById(id);
      if (llyInfo == null) {
        break missingId;
      }

      id = R.id.lly_optional;
      LinearLayout llyOptional = rootView.findViewById(id);
      if (llyOptional == null) {
        break missingId;
      }

      id = R.id.lly_receive;
      LinearLayout llyReceive = rootView.findViewById(id);
      if (llyReceive == null) {
        break missingId;
      }

      id = R.id.lly_restore;
      LinearLayout llyRestore = rootView.findViewById(id);
      if (llyRestore == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.normalBottom;
      LinearLayout normalBottom = rootView.findViewById(id);
      if (normalBottom == null) {
        break missingId;
      }

      id = R.id.normalMore;
      LinearLayout normalMore = rootView.findViewById(id);
      if (normalMore == null) {
        break missingId;
      }

      id = R.id.notes;
      RecyclerView notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.refuse;
      RelativeLayout refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.revoke;
      RelativeLayout revoke = rootView.findViewById(id);
      if (revoke == null) {
        break missingId;
      }

      id = R.id.revokeBottom;
      LinearLayout revokeBottom = rootView.findViewById(id);
      if (revokeBottom == null) {
        break missingId;
      }

      id = R.id.revokeMore;
      RelativeLayout revokeMore = rootView.findViewById(id);
      if (revokeMore == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.sand;
      LinearLayout sand = rootView.findViewById(id);
      if (sand == null) {
        break missingId;
      }

      id = R.id.sign;
      RelativeLayout sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // This Toolbar is the androidx appcompat class. A layout that used the platform
      // android.widget.Toolbar under this id would fail the implicit cast on this line.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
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

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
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

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtPrint;
      TextView txtPrint = rootView.findViewById(id);
      if (txtPrint == null) {
        break missingId;
      }

      id = R.id.txtSend;
      TextView txtSend = rootView.findViewById(id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.urging;
      RelativeLayout urging = rootView.findViewById(id);
      if (urging == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 61 required child views were found, in the
      // same order as the fields.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another class therefore throws ClassCastException instead of the missing-view exception,
      // even when every child id is present.
      return new ActivityCustomDetailBinding((RelativeLayout) rootView, addStar, agree, appBar,
          approveBottom, approveTop, bottom, collapsingToolbar, deliver, flyToTop, followUp,
          ibBackLayout, imageAddStar, imageAgree, imageDeliver, imageMore, imageNormalMore,
          imagePrint, imageRefuse, imageRevoke, imageRevokeMore, imageSend, imageSign, imageUrging,
          ivBack, ivDeleted, ivHighSeas, ivMore, lage, llyAssignTo, llyCompletelyDelete, llyEdit,
          llyInfo, llyOptional, llyReceive, llyRestore, more, normalBottom, normalMore, notes,
          refuse, revoke, revokeBottom, revokeMore, rvTitle, sand, sign, star, tab, toolbar, tvInfo,
          tvName, tvPerson, tvRealName, tvStar, tvState, tvTime, tvToolbarTitle, txtPrint, txtSend,
          urging, viewpager);
    }
    // Reached only through a break, with id holding the absent view's id. getResourceName turns it
    // into the full package:type/entry form; for example, a missing agree yields a name ending in
    // id/agree.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind and both inflate methods never return null.
    // Callers that must tolerate an incomplete layout have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
