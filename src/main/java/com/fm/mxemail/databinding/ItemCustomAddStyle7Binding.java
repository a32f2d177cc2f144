/*
 * Wraps the item_custom_add_style7 layout, a LinearLayout root with an ImageView, a RecyclerView
 * and a title TextView, and exposes each one as a final field. Control runs from inflate into
 * bind, which checks the three ids in order and either calls the private constructor or throws
 * with the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddAnnex;

  @NonNull
  public final RecyclerView rvAnnex;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomAddStyle7Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddAnnex, @NonNull RecyclerView rvAnnex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddAnnex = ivAddAnnex;
    this.rvAnnex = rvAnnex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle7Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; addView below attaches the root when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_add_style7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle7Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add_annex;
      ImageView ivAddAnnex = rootView.findViewById(id);
      if (ivAddAnnex == null) {
        break missingId;
      }

      id = R.id.rv_annex;
      RecyclerView rvAnnex = rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemCustomAddStyle7Binding((LinearLayout) rootView, ivAddAnnex, rvAnnex, tvTitle);
    }
    // If only tv_title is absent, id is R.id.tv_title at the break and the message ends with a
    // name such as package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
