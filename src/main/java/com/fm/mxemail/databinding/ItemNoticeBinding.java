/*
 * Binds the item_notice layout, a RelativeLayout root with a TextView and an ImageView, to final
 * fields. inflate delegates to bind. bind looks up content and then ima, and throws
 * NullPointerException naming the first one not found.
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

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ima;

  private ItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView ima) {
    this.rootView = rootView;
    this.content = content;
    this.ima = ima;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item stays detached and no layout parameters from a
    // container are applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // R.id.content is also looked up by the follow-up list binding. findViewById searches only
      // within rootView, so the shared ID does not clash across layouts.
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ima;
      ImageView ima = rootView.findViewById(id);
      if (ima == null) {
        break missingId;
      }

      return new ItemNoticeBinding((RelativeLayout) rootView, content, ima);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
