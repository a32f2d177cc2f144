/*
 * Binds the item_session_template_list layout, a LinearLayout root with one image view and two
 * text views. inflate creates the layout and calls bind, which looks up the three children in
 * order. bind either builds the binding or throws a NullPointerException naming the first ID it
 * could not find.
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

public final class ItemSessionTemplateListBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView ivCheck;

  @NonNull

  public final TextView tvName;

  @NonNull

  public final TextView tvSee;

  private ItemSessionTemplateListBinding(@NonNull LinearLayout rootView,

      @NonNull ImageView ivCheck, @NonNull TextView tvName, @NonNull TextView tvSee) {

    this.rootView = rootView;

    this.ivCheck = ivCheck;

    this.tvName = tvName;

    this.tvSee = tvSee;

  }



  @Override

  @NonNull

  public LinearLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionTemplateListBinding inflate(@NonNull LayoutInflater inflater) {

    // Same as inflating with a null parent and no attaching, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionTemplateListBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The parent only guides layout params here. Attaching happens separately below, so bind
    // always receives the inflated root; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_session_template_list, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionTemplateListBinding bind(@NonNull View rootView) {

    int id;

    // A break leaves id on the first lookup that returned null, checked in the order iv_check,
    // tv_name, tv_see, and skips construction of the binding.
    missingId: {

      id = R.id.iv_check;

      ImageView ivCheck = rootView.findViewById(id);

      if (ivCheck == null) {

        break missingId;

      }



      id = R.id.tv_name;

      TextView tvName = rootView.findViewById(id);

      if (tvName == null) {

        break missingId;

      }



      id = R.id.tv_see;

      TextView tvSee = rootView.findViewById(id);

      if (tvSee == null) {

        break missingId;

      }



      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSessionTemplateListBinding((LinearLayout) rootView, ivCheck, tvName, tvSee);

    }

    // Resolves the failing ID's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
