/*
 * Holds the views of the item_file layout: two images and two labels under a RelativeLayout root.
 * inflate creates the layout, optionally attaches it to a parent, and delegates to bind. bind
 * checks close, file_type, name and sise in that order and throws a NullPointerException naming
 * the first absent one.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final TextView name;

  /**
   * Bound from the sise id; the field takes its name from that id.
   */
  @NonNull
  public final TextView sise;

  private ItemFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView fileType, @NonNull TextView name, @NonNull TextView sise) {
    this.rootView = rootView;
    this.close = close;
    this.fileType = fileType;
    this.name = name;
    this.sise = sise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching happens in the next step, so the layout root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sise;
      TextView sise = rootView.findViewById(id);
      if (sise == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new ItemFileBinding((RelativeLayout) rootView, close, fileType, name, sise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
