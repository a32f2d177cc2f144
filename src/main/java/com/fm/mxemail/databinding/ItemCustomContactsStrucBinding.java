/*
 * Caches the 14 child views of the item_custom_contacts_struc layout, under a LinearLayout root,
 * as final fields: two ImageViews, four LinearLayouts and eight TextViews. Either inflate overload
 * inflates the layout detached and passes its root to bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up each id in turn and calls the private constructor only after
 * every view has been found, so every instance holds a full set of references.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomContactsStrucBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llyCard;

  @NonNull
  public final LinearLayout llyMail;

  @NonNull
  public final LinearLayout llyPhone;

  @NonNull
  public final LinearLayout llyWhatsapp;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWhatsapp;

  /**
   * Arguments are assigned by position. Many of them share the TextView or LinearLayout type, so
   * reordering the arguments in bind would still compile but wire up the wrong views.
   */
  private ItemCustomContactsStrucBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivPic, @NonNull LinearLayout llyCard,
      @NonNull LinearLayout llyMail, @NonNull LinearLayout llyPhone,
      @NonNull LinearLayout llyWhatsapp, @NonNull TextView tvCard, @NonNull TextView tvContent,
      @NonNull TextView tvEmail, @NonNull TextView tvMain, @NonNull TextView tvName,
      @NonNull TextView tvPerson, @NonNull TextView tvPhone, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivPic = ivPic;
    this.llyCard = llyCard;
    this.llyMail = llyMail;
    this.llyPhone = llyPhone;
    this.llyWhatsapp = llyWhatsapp;
    this.tvCard = tvCard;
    this.tvContent = tvContent;
    this.tvEmail = tvEmail;
    this.tvMain = tvMain;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvPhone = tvPhone;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no parent LayoutParams.
   */
  @NonNull
  public static ItemCustomContactsStrucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomContactsStrucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false builds LayoutParams for the parent's class while
    // still returning the item root. If attachToParent is true, a null parent causes a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_custom_contacts_struc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomContactsStrucBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the error path after the labelled block can name
    // the first one that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null breaks out of the block; a view with
      // the right id but the wrong class throws ClassCastException instead.
      id = R.id.iv_icon1;
      ImageView ivIcon1 = (ImageView) rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lly_card;
      LinearLayout llyCard = (LinearLayout) rootView.findViewById(id);
      if (llyCard == null) {
        break missingId;
      }

      id = R.id.lly_mail;
      LinearLayout llyMail = (LinearLayout) rootView.findViewById(id);
      if (llyMail == null) {
        break missingId;
      }

      id = R.id.lly_phone;
      LinearLayout llyPhone = (LinearLayout) rootView.findViewById(id);
      if (llyPhone == null) {
        break missingId;
      }

      id = R.id.lly_whatsapp;
      LinearLayout llyWhatsapp = (LinearLayout) rootView.findViewById(id);
      if (llyWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = (TextView) rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = (TextView) rootView.findViewById(id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = (TextView) rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = (TextView) rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout's root to be
      // a LinearLayout.
      return new ItemCustomContactsStrucBinding((LinearLayout) rootView, ivIcon1, ivPic, llyCard,
          llyMail, llyPhone, llyWhatsapp, tvCard, tvContent, tvEmail, tvMain, tvName, tvPerson,
          tvPhone, tvWhatsapp);
    }
    // Builds the message from the resource name of the failing id, then aborts binding with a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
