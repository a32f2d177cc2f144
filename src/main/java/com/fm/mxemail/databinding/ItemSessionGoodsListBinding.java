/*
 * Holds the views of the item_session_goods_list layout: a LinearLayout root, two image views and
 * five text views. inflate builds the tree and hands it to bind. bind walks the required IDs in
 * field order and either constructs the binding or throws naming the first absent view. The
 * private constructor only stores the references, so every field points into the single tree
 * passed to bind.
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

public final class ItemSessionGoodsListBinding implements ViewBinding {

  /**
   * Exposed as LinearLayout through getRoot; the same object is cast in bind.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView ivCheck;

  @NonNull

  public final ImageView ivPic;

  @NonNull

  public final TextView tvName;

  @NonNull

  public final TextView tvPerson;

  @NonNull

  public final TextView tvSee;

  @NonNull

  public final TextView tvSpecs;

  @NonNull

  public final TextView tvUnit;

  private ItemSessionGoodsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,

      @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvPerson,

      @NonNull TextView tvSee, @NonNull TextView tvSpecs, @NonNull TextView tvUnit) {

    this.rootView = rootView;

    this.ivCheck = ivCheck;

    this.ivPic = ivPic;

    this.tvName = tvName;

    this.tvPerson = tvPerson;

    this.tvSee = tvSee;

    this.tvSpecs = tvSpecs;

    this.tvUnit = tvUnit;

  }



  @Override

  @NonNull

  public LinearLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionGoodsListBinding inflate(@NonNull LayoutInflater inflater) {

    // Shorthand for inflating with no parent and no attaching; the returned root has not been
    // added to any view group.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionGoodsListBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // False is passed so that the inflater returns the inflated view rather than parent, which
    // bind needs as its search root.
    View root = inflater.inflate(R.layout.item_session_goods_list, parent, false);

    // Requires a non-null parent; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionGoodsListBinding bind(@NonNull View rootView) {

    int id;

    // Any null lookup jumps past the constructor call with id still set to the failing ID. For
    // example, if tv_see is missing, tv_specs and tv_unit are never looked up.
    missingId: {

      id = R.id.iv_check;

      ImageView ivCheck = rootView.findViewById(id);

      if (ivCheck == null) {

        break missingId;

      }



      id = R.id.iv_pic;

      ImageView ivPic = rootView.findViewById(id);

      if (ivPic == null) {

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



      id = R.id.tv_specs;

      TextView tvSpecs = rootView.findViewById(id);

      if (tvSpecs == null) {

        break missingId;

      }



      id = R.id.tv_unit;

      TextView tvUnit = rootView.findViewById(id);

      if (tvUnit == null) {

        break missingId;

      }



      // Runs only after all seven lookups succeed. It throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemSessionGoodsListBinding((LinearLayout) rootView, ivCheck, ivPic, tvName,

          tvPerson, tvSee, tvSpecs, tvUnit);

    }

    // Converts the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
