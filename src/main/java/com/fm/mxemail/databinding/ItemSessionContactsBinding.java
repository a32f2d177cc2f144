/*
 * Gives typed access to the item_session_contacts layout, a LinearLayout root with two image views
 * and three text views. Both inflate overloads funnel into bind, which resolves each child by ID
 * in order and builds the binding only if all five are present. If any is missing, the first
 * absent ID is turned into its resource name and thrown in a NullPointerException.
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

public final class ItemSessionContactsBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView ivCheck;

  @NonNull

  public final ImageView ivHeader;

  @NonNull

  public final TextView tvCont;

  @NonNull

  public final TextView tvContent;

  @NonNull

  public final TextView tvName;

  private ItemSessionContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,

      @NonNull ImageView ivHeader, @NonNull TextView tvCont, @NonNull TextView tvContent,

      @NonNull TextView tvName) {

    this.rootView = rootView;

    this.ivCheck = ivCheck;

    this.ivHeader = ivHeader;

    this.tvCont = tvCont;

    this.tvContent = tvContent;

    this.tvName = tvName;

  }



  @Override

  @NonNull

  public LinearLayout getRoot() {

    return rootView;

  }



  @NonNull

  public static ItemSessionContactsBinding inflate(@NonNull LayoutInflater inflater) {

    // Returns an unattached root with no parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);

  }



  @NonNull

  public static ItemSessionContactsBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The parent is used only to size layout params here. The real attach, if requested, is a
    // separate addView so that the method always binds the inflated root.
    View root = inflater.inflate(R.layout.item_session_contacts, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }



  @NonNull

  public static ItemSessionContactsBinding bind(@NonNull View rootView) {

    int id;

    // id is set just before each lookup, so when a null result triggers break, the code after the
    // block reports that exact view; the order is iv_check, iv_header, tv_cont, tv_content,
    // tv_name.
    missingId: {

      id = R.id.iv_check;

      ImageView ivCheck = rootView.findViewById(id);

      if (ivCheck == null) {

        break missingId;

      }



      id = R.id.iv_header;

      ImageView ivHeader = rootView.findViewById(id);

      if (ivHeader == null) {

        break missingId;

      }



      id = R.id.tv_cont;

      TextView tvCont = rootView.findViewById(id);

      if (tvCont == null) {

        break missingId;

      }



      id = R.id.tv_content;

      TextView tvContent = rootView.findViewById(id);

      if (tvContent == null) {

        break missingId;

      }



      id = R.id.tv_name;

      TextView tvName = rootView.findViewById(id);

      if (tvName == null) {

        break missingId;

      }



      // The cast requires the root to be a LinearLayout and otherwise throws ClassCastException.
      return new ItemSessionContactsBinding((LinearLayout) rootView, ivCheck, ivHeader, tvCont,

          tvContent, tvName);

    }

    // Produces a name such as the one for tv_content from the numeric id, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
