/*
 * Binds the item_mail_list_drawer_left_5 layout, the largest set here with fifteen looked-up
 * children plus the root. inflate builds the tree and passes it to bind, which checks every ID in
 * a fixed order and either throws naming the first view not found or constructs an instance
 * holding all of them. The root is exposed both by getRoot and by the main field. Three
 * RecyclerViews, each paired with a LinearLayout, a RelativeLayout, an ImageView and a TextView,
 * make up most of the fields.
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

public final class ItemMailListDrawerLeft5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgBoxIcon;

  @NonNull
  public final RecyclerView customerList;

  @NonNull
  public final ImageView ivLage;

  @NonNull
  public final ImageView ivQueryBox;

  @NonNull
  public final RecyclerView lageList;

  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutLage;

  @NonNull
  public final LinearLayout layoutQueryBox;

  /**
   * Same object as the private root; bind takes it from the root by a cast instead of by ID.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView queryBoxList;

  @NonNull
  public final RelativeLayout rlyCustomer;

  @NonNull
  public final RelativeLayout rlyLage;

  @NonNull
  public final RelativeLayout rlyQueryBox;

  @NonNull
  public final TextView txtLageBox;

  @NonNull
  public final TextView txtQueryBox;

  @NonNull
  public final TextView txtUserTag;

  /**
   * Arguments must match the order bind passes them; several share a type (three RecyclerViews,
   * three LinearLayouts, four RelativeLayouts including main), so a swap between same-typed ones
   * would still compile and bind the wrong views.
   */
  private ItemMailListDrawerLeft5Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgBoxIcon, @NonNull RecyclerView customerList, @NonNull ImageView ivLage,
      @NonNull ImageView ivQueryBox, @NonNull RecyclerView lageList,
      @NonNull LinearLayout layoutCustomer, @NonNull LinearLayout layoutLage,
      @NonNull LinearLayout layoutQueryBox, @NonNull RelativeLayout main,
      @NonNull RecyclerView queryBoxList, @NonNull RelativeLayout rlyCustomer,
      @NonNull RelativeLayout rlyLage, @NonNull RelativeLayout rlyQueryBox,
      @NonNull TextView txtLageBox, @NonNull TextView txtQueryBox, @NonNull TextView txtUserTag) {
    this.rootView = rootView;
    this.ImgBoxIcon = ImgBoxIcon;
    this.customerList = customerList;
    this.ivLage = ivLage;
    this.ivQueryBox = ivQueryBox;
    this.lageList = lageList;
    this.layoutCustomer = layoutCustomer;
    this.layoutLage = layoutLage;
    this.layoutQueryBox = layoutQueryBox;
    this.main = main;
    this.queryBoxList = queryBoxList;
    this.rlyCustomer = rlyCustomer;
    this.rlyLage = rlyLage;
    this.rlyQueryBox = rlyQueryBox;
    this.txtLageBox = txtLageBox;
    this.txtQueryBox = txtQueryBox;
    this.txtUserTag = txtUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListDrawerLeft5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListDrawerLeft5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout parameters while
    // adding it at most once, below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_mail_list_drawer_left_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListDrawerLeft5Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching and breaks on null, so after the block id names the
    // first missing view and no later ID is searched.
    missingId: {
      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = (ImageView) rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      id = R.id.customerList;
      RecyclerView customerList = (RecyclerView) rootView.findViewById(id);
      if (customerList == null) {
        break missingId;
      }

      // The resource IDs here use underscores, iv_lage and iv_query_box, while the fields are
      // ivLage and ivQueryBox; renaming one side does not rename the other.
      id = R.id.iv_lage;
      ImageView ivLage = (ImageView) rootView.findViewById(id);
      if (ivLage == null) {
        break missingId;
      }

      id = R.id.iv_query_box;
      ImageView ivQueryBox = (ImageView) rootView.findViewById(id);
      if (ivQueryBox == null) {
        break missingId;
      }

      id = R.id.lageList;
      RecyclerView lageList = (RecyclerView) rootView.findViewById(id);
      if (lageList == null) {
        break missingId;
      }

      id = R.id.layoutCustomer;
      LinearLayout layoutCustomer = (LinearLayout) rootView.findViewById(id);
      if (layoutCustomer == null) {
        break missingId;
      }

      id = R.id.layoutLage;
      LinearLayout layoutLage = (LinearLayout) rootView.findViewById(id);
      if (layoutLage == null) {
        break missingId;
      }

      id = R.id.layoutQueryBox;
      LinearLayout layoutQueryBox = (LinearLayout) rootView.findViewById(id);
      if (layoutQueryBox == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; this cast runs only after the eight lookups
      // above succeed, so a wrong root type is reported as a ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.queryBoxList;
      RecyclerView queryBoxList = (RecyclerView) rootView.findViewById(id);
      if (queryBoxList == null) {
        break missingId;
      }

      id = R.id.rlyCustomer;
      RelativeLayout rlyCustomer = (RelativeLayout) rootView.findViewById(id);
      if (rlyCustomer == null) {
        break missingId;
      }

      id = R.id.rlyLage;
      RelativeLayout rlyLage = (RelativeLayout) rootView.findViewById(id);
      if (rlyLage == null) {
        break missingId;
      }

      id = R.id.rlyQueryBox;
      RelativeLayout rlyQueryBox = (RelativeLayout) rootView.findViewById(id);
      if (rlyQueryBox == null) {
        break missingId;
      }

      // These IDs are also underscored (txt_lage_box, txt_query_box) and map to txtLageBox and
      // txtQueryBox; txtUserTag below keeps the same spelling as its ID.
      id = R.id.txt_lage_box;
      TextView txtLageBox = (TextView) rootView.findViewById(id);
      if (txtLageBox == null) {
        break missingId;
      }

      id = R.id.txt_query_box;
      TextView txtQueryBox = (TextView) rootView.findViewById(id);
      if (txtQueryBox == null) {
        break missingId;
      }

      id = R.id.txtUserTag;
      TextView txtUserTag = (TextView) rootView.findViewById(id);
      if (txtUserTag == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups returned non-null views, so every @NonNull field of
      // the instance holds a real view.
      return new ItemMailListDrawerLeft5Binding((RelativeLayout) rootView, ImgBoxIcon, customerList,
          ivLage, ivQueryBox, lageList, layoutCustomer, layoutLage, layoutQueryBox, main,
          queryBoxList, rlyCustomer, rlyLage, rlyQueryBox, txtLageBox, txtQueryBox, txtUserTag);
    }
    // For example, if rlyLage is absent but every earlier view exists, id still equals
    // R.id.rlyLage, and getResourceName turns it into the package:type/name string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
