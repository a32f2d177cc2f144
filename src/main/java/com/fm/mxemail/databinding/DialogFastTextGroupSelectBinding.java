/*
 * Inflates or wraps the dialog_fast_text_group_select layout and keeps typed references to seven
 * of its child views, plus the LinearLayout root. Both inflate overloads end in bind. bind looks
 * up every required view by ID. It either builds the binding through the private constructor or
 * throws when any view is absent, so a returned instance never holds a null field. Callers then
 * use the public final fields for the children and getRoot for the root.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogFastTextGroupSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView title;

  private DialogFastTextGroupSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull TextView close, @NonNull ImageView imSearch, @NonNull RecyclerView recycler,
      @NonNull TextView save, @NonNull EditText searchEt, @NonNull TextView title) {
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
    this.imSearch = imSearch;
    this.recycler = recycler;
    this.save = save;
    this.searchEt = searchEt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFastTextGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root gets no layout params from a
    // container and is left for the caller to add somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastTextGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params; attaching is
    // always deferred to addView below. When attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fast_text_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastTextGroupSelectBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID of the first
    // view not found. For example, if clear is found but close is not, the break leaves id equal
    // to R.id.close and the exception names close.
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new DialogFastTextGroupSelectBinding((LinearLayout) rootView, clear, close, imSearch,
          recycler, save, searchEt, title);
    }
    // getResourceName yields a name of the form package:type/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
