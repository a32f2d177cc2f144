/*
 * Binds the item_filelist row: a RelativeLayout root holding the emial label, a file-type image, a
 * check box and a name label. inflate builds the row and passes it to bind, which looks up four
 * children by id and reuses the root as the item container. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemFilelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emial;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final CheckBox itemCb;

  @NonNull
  public final TextView name;

  /**
   * Refers to the same view as rootView; bind assigns it without any lookup.
   */
  @NonNull
  public final RelativeLayout reItem;

  private ItemFilelistBinding(@NonNull RelativeLayout rootView, @NonNull TextView emial,
      @NonNull ImageView fileType, @NonNull CheckBox itemCb, @NonNull TextView name,
      @NonNull RelativeLayout reItem) {
    this.rootView = rootView;
    this.emial = emial;
    this.fileType = fileType;
    this.itemCb = itemCb;
    this.name = name;
    this.reItem = reItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_filelist, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilelistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emial;
      TextView emial = rootView.findViewById(id);
      if (emial == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.item_cb;
      CheckBox itemCb = rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root doubles as reItem, so no id is checked for it and it can never be the reported
      // missing view. The cast also means a root that is not a RelativeLayout fails with
      // ClassCastException.
      RelativeLayout reItem = (RelativeLayout) rootView;

      return new ItemFilelistBinding((RelativeLayout) rootView, emial, fileType, itemCb, name,
          reItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
