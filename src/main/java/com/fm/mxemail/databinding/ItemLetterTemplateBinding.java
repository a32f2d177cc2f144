/*
 * Turns the item_letter_template layout into an object whose final fields point at its two image
 * views and three text views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and throws as soon as one is absent, so any binding it returns has
 * every field set. Each binding belongs to the one root it was built from and shares no state with
 * other instances.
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

/**
 * Holds typed references to the views of R.layout.item_letter_template.
 */
public final class ItemLetterTemplateBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the layout, returned unchanged by getRoot; it is also the view that
   * bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnex;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  private ItemLetterTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnnex,
      @NonNull ImageView ivPic, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivAnnex = ivAnnex;
    this.ivPic = ivPic;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemLetterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; attaching is done below
    // and only on request, so attachToParent set to true relies on a non-null parent.
    View root = inflater.inflate(R.layout.item_letter_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the new root goes through the same lookups as a view handed
    // to bind directly.
    return bind(root);
  }

  @NonNull
  public static ItemLetterTemplateBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one is
    // reported: with iv_pic and tv_name both absent, the break at iv_pic fires and the message
    // names iv_pic alone.
    missingId: {
      id = R.id.iv_annex;
      ImageView ivAnnex = rootView.findViewById(id);
      if (ivAnnex == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root that was passed in is not a LinearLayout.
      return new ItemLetterTemplateBinding((LinearLayout) rootView, ivAnnex, ivPic, tvDescription,
          tvName, tvPreview);
    }
    // getResourceName turns the int id that was left in id into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
