/*
 * Holds typed references to the views of the activity_session_contact_info layout, so callers need
 * no findViewById lookups of their own. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each required child by id in a fixed order, wraps the included
 * toolbar view in a LayoutToolbarBinding, and passes everything to the private constructor. All
 * references are final and set once, so a binding describes exactly the view tree it was bound to.
 * A missing view makes bind throw instead of returning a partial binding.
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

public final class ActivitySessionContactInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView lage;

  @NonNull
  public final RecyclerView lageCustomer;

  @NonNull
  public final LinearLayout llyChatRecord;

  @NonNull
  public final LinearLayout llyCountry;

  @NonNull
  public final LinearLayout llyCustomDetail;

  @NonNull
  public final LinearLayout llyEmail;

  @NonNull
  public final LinearLayout llyIntroduce;

  @NonNull
  public final LinearLayout llyPersonMsg;

  @NonNull
  public final LinearLayout llyPhone;

  @NonNull
  public final LinearLayout llyWebsite;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() return
   * the same object for every instance made by bind.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores the
   * references as given with no checks of its own and relies on bind to have rejected missing
   * views.
   */
  private ActivitySessionContactInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEdit, @NonNull ImageView ivHeader, @NonNull RecyclerView lage,
      @NonNull RecyclerView lageCustomer, @NonNull LinearLayout llyChatRecord,
      @NonNull LinearLayout llyCountry, @NonNull LinearLayout llyCustomDetail,
      @NonNull LinearLayout llyEmail, @NonNull LinearLayout llyIntroduce,
      @NonNull LinearLayout llyPersonMsg, @NonNull LinearLayout llyPhone,
      @NonNull LinearLayout llyWebsite, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvContact, @NonNull RelativeLayout title, @NonNull TextView tvChatCount,
      @NonNull TextView tvCountry, @NonNull TextView tvCustomName, @NonNull TextView tvEmail,
      @NonNull TextView tvHeader, @NonNull TextView tvIntroduce, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvTimeZone, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.ivHeader = ivHeader;
    this.lage = lage;
    this.lageCustomer = lageCustomer;
    this.llyChatRecord = llyChatRecord;
    this.llyCountry = llyCountry;
    this.llyCustomDetail = llyCustomDetail;
    this.llyEmail = llyEmail;
    this.llyIntroduce = llyIntroduce;
    this.llyPersonMsg = llyPersonMsg;
    this.llyPhone = llyPhone;
    this.llyWebsite = llyWebsite;
    this.main = main;
    this.rvContact = rvContact;
    this.title = title;
    this.tvChatCount = tvChatCount;
    this.tvCountry = tvCountry;
    this.tvCustomName = tvCustomName;
    this.tvEmail = tvEmail;
    this.tvHeader = tvHeader;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTimeZone = tvTimeZone;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind. For a binding made by inflate this is the freshly
    // inflated layout root, which is attached to a parent only if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ActivitySessionContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params and
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // which is the view bind must receive. A given parent still supplies layout params for the
    // root. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_session_contact_info, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since it is
    // dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySessionContactInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes the id it is about to look up into id before searching, so after a break
    // the variable names exactly the view that was not found. Views are checked in this fixed
    // order, so when several are missing only the first in this sequence is reported.
    missingId: {
      id = R.id.back;
      // findViewById searches the root and its descendants, so each view may sit at any depth of
      // the layout.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and only then wrapped. Any exception raised inside
      // LayoutToolbarBinding.bind propagates out of this method directly rather than through the
      // missing-id path below.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.lage;
      RecyclerView lage = rootView.findViewById(id);
      if (lage == null) {
        break missingId;
      }

      id = R.id.lage_customer;
      RecyclerView lageCustomer = rootView.findViewById(id);
      if (lageCustomer == null) {
        break missingId;
      }

      id = R.id.lly_chat_record;
      LinearLayout llyChatRecord = rootView.findViewById(id);
      if (llyChatRecord == null) {
        break missingId;
      }

      id = R.id.lly_country;
      LinearLayout llyCountry = rootView.findViewById(id);
      if (llyCountry == null) {
        break missingId;
      }

      id = R.id.lly_custom_detail;
      LinearLayout llyCustomDetail = rootView.findViewById(id);
      if (llyCustomDetail == null) {
        break missingId;
      }

      id = R.id.lly_email;
      LinearLayout llyEmail = rootView.findViewById(id);
      if (llyEmail == null) {
        break missingId;
      }

      id = R.id.lly_introduce;
      LinearLayout llyIntroduce = rootView.findViewById(id);
      if (llyIntroduce == null) {
        break missingId;
      }

      id = R.id.lly_person_msg;
      LinearLayout llyPersonMsg = rootView.findViewById(id);
      if (llyPersonMsg == null) {
        break missingId;
      }

      id = R.id.lly_phone;
      LinearLayout llyPhone = rootView.findViewById(id);
      if (llyPhone == null) {
        break missingId;
      }

      id = R.id.lly_website;
      LinearLayout llyWebsite = rootView.findViewById(id);
      if (llyWebsite == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view message, but only after all the lookups
      // above have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_contact;
      RecyclerView rvContact = rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_chat_count;
      TextView tvChatCount = rootView.findViewById(id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = rootView.findViewById(id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = rootView.findViewById(id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so every field of the new binding is
      // non-null, as its annotation states.
      return new ActivitySessionContactInfoBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, ivAdd, ivEdit, ivHeader, lage, lageCustomer, llyChatRecord,
          llyCountry, llyCustomDetail, llyEmail, llyIntroduce, llyPersonMsg, llyPhone, llyWebsite,
          main, rvContact, title, tvChatCount, tvCountry, tvCustomName, tvEmail, tvHeader,
          tvIntroduce, tvName, tvPhone, tvTimeZone, tvWebsite);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tv_email view yields a message ending in id/tv_email. If the id is not a valid
    // resource, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
