/*
 * Binds a mail row from R.layout.item_mial and keeps twelve child views: six images and six texts.
 * inflate inflates the layout and passes the root to bind. bind looks up each id in declaration
 * order and, if all exist, passes them to the private constructor. The first missing one ends
 * binding with a NullPointerException that carries its resource name, and the root must be a
 * RelativeLayout.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * All fields are final and non-null once built. A row bound to new content needs a new bind call
 * on its root.
 */
public final class ItemMialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fujian;

  @NonNull
  public final ImageView gt;

  @NonNull
  public final ImageView hf;

  @NonNull
  public final TextView lagecolor;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final TextView self;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView xb;

  @NonNull
  public final ImageView zf;

  private ItemMialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fujian,
      @NonNull ImageView gt, @NonNull ImageView hf, @NonNull TextView lagecolor,
      @NonNull ImageView notice, @NonNull TextView self, @NonNull TextView tag,
      @NonNull TextView tvEmail, @NonNull TextView tvSubject, @NonNull TextView tvTime,
      @NonNull ImageView xb, @NonNull ImageView zf) {
    this.rootView = rootView;
    this.fujian = fujian;
    this.gt = gt;
    this.hf = hf;
    this.lagecolor = lagecolor;
    this.notice = notice;
    this.self = self;
    this.tag = tag;
    this.tvEmail = tvEmail;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.xb = xb;
    this.zf = zf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching
    // happens separately below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_mial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMialBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Twelve lookups run in a fixed order. Each sets id first, so a break carries the id of the
    // failing view to the message below.
    missingId: {
      id = R.id.fujian;
      ImageView fujian = rootView.findViewById(id);
      if (fujian == null) {
        break missingId;
      }

      id = R.id.gt;
      ImageView gt = rootView.findViewById(id);
      if (gt == null) {
        break missingId;
      }

      id = R.id.hf;
      ImageView hf = rootView.findViewById(id);
      if (hf == null) {
        break missingId;
      }

      id = R.id.lagecolor;
      TextView lagecolor = rootView.findViewById(id);
      if (lagecolor == null) {
        break missingId;
      }

      id = R.id.notice;
      ImageView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.self;
      TextView self = rootView.findViewById(id);
      if (self == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // This and the next two ids use underscores (tv_email, tv_subject, tv_time), while their
      // fields use camel case. Renaming an id in the layout means editing the matching line here.
      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.xb;
      ImageView xb = rootView.findViewById(id);
      if (xb == null) {
        break missingId;
      }

      id = R.id.zf;
      ImageView zf = rootView.findViewById(id);
      if (zf == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share the same type and a swap
      // would still compile.
      return new ItemMialBinding((RelativeLayout) rootView, fujian, gt, hf, lagecolor, notice, self,
          tag, tvEmail, tvSubject, tvTime, xb, zf);
    }
    // For example, if notice is missing, fujian, gt, hf and lagecolor pass, id is left at
    // R.id.notice, and the message names notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
