/*
 * Wraps the item_custom_add_style8 layout, a LinearLayout root with one RecyclerView, so callers
 * reach the list through a final field; bind finds it by id or throws, naming rv_annex.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCustomAddStyle8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAnnex;

  private ItemCustomAddStyle8Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAnnex) {
    this.rootView = rootView;
    this.rvAnnex = rvAnnex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddStyle8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddStyle8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_custom_add_style8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddStyle8Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_annex;
      // The single required child; the binding sets no adapter on it.
      RecyclerView rvAnnex = rootView.findViewById(id);
      if (rvAnnex == null) {
        break missingId;
      }

      return new ItemCustomAddStyle8Binding((LinearLayout) rootView, rvAnnex);
    }
    // Reachable only when rv_annex is absent, so the message always ends with the resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
