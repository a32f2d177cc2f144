/*
 * Binds R.layout.item_form_content, a LinearLayout root with a title TextView, a
 * CustomHorizontalScrollView and a RecyclerView, and exposes each as a final public field. inflate
 * builds the tree and delegates to bind. bind resolves the three ids in order and either returns a
 * fully populated object or throws before construction.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.CustomHorizontalScrollView;

public final class ItemFormContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horItemScrollview;

  @NonNull
  public final RecyclerView rvItemRight;

  @NonNull
  public final TextView tvLeftTitle;

  private ItemFormContentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horItemScrollview, @NonNull RecyclerView rvItemRight,
      @NonNull TextView tvLeftTitle) {
    this.rootView = rootView;
    this.horItemScrollview = horItemScrollview;
    this.rvItemRight = rvItemRight;
    this.tvLeftTitle = tvLeftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root, which is the
    // view bind must receive. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_form_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is hor_item_scrollview, rv_item_right, then tv_left_title. A break at any step
    // leaves id on that step's identifier for the message below.
    missingId: {
      id = R.id.hor_item_scrollview;
      // A view under this id that is not a CustomHorizontalScrollView causes ClassCastException on
      // assignment, not the missing-view path.
      CustomHorizontalScrollView horItemScrollview = rootView.findViewById(id);
      if (horItemScrollview == null) {
        break missingId;
      }

      id = R.id.rv_item_right;
      RecyclerView rvItemRight = rootView.findViewById(id);
      if (rvItemRight == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFormContentBinding((LinearLayout) rootView, horItemScrollview, rvItemRight,
          tvLeftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
