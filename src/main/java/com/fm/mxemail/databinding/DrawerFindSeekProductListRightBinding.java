/*
 * Holds typed references to the views of the drawer_find_seek_product_list_right layout, so
 * callers reach them without looking them up again. Both inflate overloads funnel into bind, which
 * resolves each required child by ID and only then calls the private constructor. If any lookup
 * fails, no instance is built and a NullPointerException names the absent ID. The root must be a
 * RelativeLayout, and that same object is exposed through getRoot and through rlyDrawProduct.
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

public final class DrawerFindSeekProductListRightBinding implements ViewBinding {
  /**
   * Root of the hierarchy returned by getRoot; bind passes the same object in again as
   * rlyDrawProduct, so the two fields always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlyDrawProduct;

  @NonNull
  public final RecyclerView screenRecycler;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  private DrawerFindSeekProductListRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout rlyDrawProduct, @NonNull RecyclerView screenRecycler,
      @NonNull TextView sortCancel, @NonNull TextView sortOk) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.progressCircular = progressCircular;
    this.rlyDrawProduct = rlyDrawProduct;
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
  public static DrawerFindSeekProductListRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFindSeekProductListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the returned view is the layout root itself and bind
    // searches the right hierarchy. When attachToParent is true, parent must be non-null, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.drawer_find_seek_product_list_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFindSeekProductListRightBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report
    // exactly which view was absent.
    int id;
    missingId: {
      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(R.id.drawerBtnView);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      // This field is not looked up: it is the root itself. A root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-view message.
      RelativeLayout rlyDrawProduct = (RelativeLayout) rootView;

      id = R.id.screenRecycler;
      RecyclerView screenRecycler = rootView.findViewById(R.id.screenRecycler);
      if (screenRecycler == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(R.id.sortCancel);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(R.id.sortOk);
      if (sortOk == null) {
        break missingId;
      }

      return new DrawerFindSeekProductListRightBinding((RelativeLayout) rootView, drawerBtnView,
          progressCircular, rlyDrawProduct, screenRecycler, sortCancel, sortOk);
    }
    // Reached only through a break. For example, if sortCancel is absent, id still holds
    // R.id.sortCancel, the message names that resource, and sortOk is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
