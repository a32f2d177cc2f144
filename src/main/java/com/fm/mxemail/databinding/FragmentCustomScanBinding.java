/*
 * Binds the fragment_custom_scan layout, a FrameLayout root holding the ImageView btnGallery and a
 * ZXing DecoratedBarcodeView, to typed fields. inflate builds the tree and calls bind. bind
 * requires both children and throws, naming the first id it cannot find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentCustomScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private FragmentCustomScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnGallery,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only lends layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomScanBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path reports whichever of the two views was
    // missing first, btn_gallery being checked before the scanner.
    int id;
    missingId: {
      id = R.id.btn_gallery;
      ImageView btnGallery = (ImageView) rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = (DecoratedBarcodeView) rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the layout's top view is not a FrameLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new FragmentCustomScanBinding((FrameLayout) rootView, btnGallery, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
