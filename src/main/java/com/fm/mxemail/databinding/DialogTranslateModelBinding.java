/*
 * Gives typed access to the views of the dialog_translate_model layout, whose root is a
 * RelativeLayout. Either inflate overload creates the tree and hands it to bind. bind resolves
 * eleven children by ID and stores them through the private constructor. A missing child stops the
 * lookups at once and throws a NullPointerException carrying that child's resource name. A
 * returned binding therefore has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogTranslateModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyModelEarphones;

  @NonNull
  public final LinearLayout llyModelPhones;

  @NonNull
  public final LinearLayout llyModelSplitScreen;

  /**
   * A RelativeLayout container found by R.id.title, separate from the text views tvTitle through
   * tvTitle3.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private DialogTranslateModelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyModelEarphones, @NonNull LinearLayout llyModelPhones,
      @NonNull LinearLayout llyModelSplitScreen, @NonNull RelativeLayout title,
      @NonNull TextView tvBluetoothName, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivCancel = ivCancel;
    this.llyModelEarphones = llyModelEarphones;
    this.llyModelPhones = llyModelPhones;
    this.llyModelSplitScreen = llyModelSplitScreen;
    this.title = title;
    this.tvBluetoothName = tvBluetoothName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only if attachToParent is true. Calling
    // it with true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_translate_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateModelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id pointing at the
    // child that was not found. A child of the wrong type fails its cast with ClassCastException
    // instead.
    missingId: {
      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = (ImageView) rootView.findViewById(id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lly_model_earphones;
      LinearLayout llyModelEarphones = (LinearLayout) rootView.findViewById(id);
      if (llyModelEarphones == null) {
        break missingId;
      }

      id = R.id.lly_model_phones;
      LinearLayout llyModelPhones = (LinearLayout) rootView.findViewById(id);
      if (llyModelPhones == null) {
        break missingId;
      }

      id = R.id.lly_model_split_screen;
      LinearLayout llyModelSplitScreen = (LinearLayout) rootView.findViewById(id);
      if (llyModelSplitScreen == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_name;
      TextView tvBluetoothName = (TextView) rootView.findViewById(id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // All eleven children were found. The root is cast to RelativeLayout here, after the child
      // checks.
      return new DialogTranslateModelBinding((RelativeLayout) rootView, ivBluetooth, ivCancel,
          llyModelEarphones, llyModelPhones, llyModelSplitScreen, title, tvBluetoothName, tvTitle,
          tvTitle1, tvTitle2, tvTitle3);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
