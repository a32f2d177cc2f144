/*
 * Binds the drawer_find_seek_list_right layout, whose RelativeLayout root holds a button row, a
 * ProgressBar, a RecyclerView, and confirm and cancel TextViews. The root also serves as the field
 * rlyDrawCompany, so that field and getRoot() return the same object. bind resolves the five
 * children by ID and throws a NullPointerException naming the first one missing; otherwise it
 * builds the binding.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DrawerFindSeekListRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Same instance as rootView. bind assigns it from the root itself rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout rlyDrawCompany;

  @NonNull
  public final RecyclerView screenRecycler;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  private DrawerFindSeekListRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlyDrawCompany, @NonNull RecyclerView screenRecycler,
      @NonNull TextView sortCancel, @NonNull TextView sortOk) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.progressCircular = progressCircular;
    this.rlyDrawCompany = rlyDrawCompany;
    this.screenRecycler = screenRecycler;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFindSeekListRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFindSeekListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_find_seek_list_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so rlyDrawCompany ends up pointing at that root
    // whether or not it was attached to parent.
    return bind(root);
  }

  @NonNull
  public static DrawerFindSeekListRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(id);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      // No lookup or null check here, because this field is the root itself and cannot cause the
      // missing-ID error. id still holds R.id.progress_circular until the next line reassigns it.
      RelativeLayout rlyDrawCompany = (RelativeLayout) rootView;

      id = R.id.screenRecycler;
      RecyclerView screenRecycler = rootView.findViewById(id);
      if (screenRecycler == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout both for rlyDrawCompany above and here. A root of
      // another type throws ClassCastException at the first of these casts, before the remaining
      // children are checked.
      return new DrawerFindSeekListRightBinding((RelativeLayout) rootView, drawerBtnView,
          progressCircular, rlyDrawCompany, screenRecycler, sortCancel, sortOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
