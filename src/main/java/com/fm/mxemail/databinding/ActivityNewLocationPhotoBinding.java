/*
 * Turns the activity_new_location_photo layout into an object whose final fields hold its views,
 * with a RelativeLayout as root, the RecyclerView rvPic, and the toolbar wrapped in
 * LayoutToolbarBinding. Either inflate overload ends in bind, which looks up each id in order.
 * bind then either builds the object through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityNewLocationPhotoBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of the two search and details
   * bindings, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyAddress;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvSubmit;

  private ActivityNewLocationPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout llyAddress,
      @NonNull RecyclerView rvPic, @NonNull RelativeLayout title, @NonNull TextView tvAddress,
      @NonNull TextView tvHeader, @NonNull TextView tvNext, @NonNull TextView tvReload,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.llyAddress = llyAddress;
    this.rvPic = rvPic;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
    this.tvReload = tvReload;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLocationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root and supply any layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLocationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and attaching by hand below keeps the returned view as
    // this layout's root, which bind relies on. attachToParent true needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_new_location_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLocationPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, so a layout missing both tv_next and tv_submit reports tv_next.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Once found, the toolbar view is wrapped in its own binding, and that wrapper rather than
      // the View becomes the includeToolbar field.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_address;
      LinearLayout llyAddress = rootView.findViewById(id);
      if (llyAddress == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reached when every id has resolved. The cast to RelativeLayout happens after the
      // lookups, so a root of another type fails with ClassCastException instead of the
      // missing-view message.
      return new ActivityNewLocationPhotoBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, llyAddress, rvPic, title, tvAddress, tvHeader, tvNext, tvReload,
          tvSubmit);
    }
    // getResourceName turns the recorded id into a package:id/entry name, so the message names the
    // missing view, for example ending in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
