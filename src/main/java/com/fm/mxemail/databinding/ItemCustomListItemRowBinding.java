/*
 * Binds the two views of the item_custom_list_item_row layout, content and name, under a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * content first and then name, and either returns an instance with both fields set or throws
 * naming the first id that was absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.selecttext.SelectableTextView;

public final class ItemCustomListItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableTextView content;

  @NonNull
  public final TextView name;

  private ItemCustomListItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableTextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below by hand, so the
    // returned root is the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_custom_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, skipping the
    // constructor.
    missingId: {
      id = R.id.content;
      SelectableTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemCustomListItemRowBinding((RelativeLayout) rootView, content, name);
    }
    // Reached only through a break, so id is whichever of content or name was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
