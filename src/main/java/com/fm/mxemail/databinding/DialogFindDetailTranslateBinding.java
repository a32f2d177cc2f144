/*
 * Inflates or wraps the dialog_find_detail_translate layout and keeps typed references to nine
 * child views: two ImageViews, two LinearLayouts and five TextViews. inflate always routes through
 * bind. bind resolves each view by ID in a fixed order and then calls the private constructor, so
 * every field of a returned binding is non-null. If any view is absent, bind stops at the first
 * gap and throws a NullPointerException naming that view's resource, and no binding is produced.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogFindDetailTranslateBinding implements ViewBinding {
  /**
   * The same object handed to bind, stored as a LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final LinearLayout llyCheck;

  @NonNull
  public final LinearLayout llyTrans;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvTransCpntent;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already null-checked.
   */
  private DialogFindDetailTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDown, @NonNull LinearLayout llyCheck,
      @NonNull LinearLayout llyTrans, @NonNull TextView tvContent, @NonNull TextView tvLanguage,
      @NonNull TextView tvTitle, @NonNull TextView tvTrans, @NonNull TextView tvTransCpntent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDown = ivDown;
    this.llyCheck = llyCheck;
    this.llyTrans = llyTrans;
    this.tvContent = tvContent;
    this.tvLanguage = tvLanguage;
    this.tvTitle = tvTitle;
    this.tvTrans = tvTrans;
    this.tvTransCpntent = tvTransCpntent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindDetailTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root: parent null, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindDetailTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params. Adding to the
    // parent happens in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_find_detail_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindDetailTranslateBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Because it is set before each findViewById, a break
    // carries out the ID of the missing view. For example, if tv_language is absent, every earlier
    // lookup has passed and id equals R.id.tv_language.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.lly_check;
      LinearLayout llyCheck = rootView.findViewById(id);
      if (llyCheck == null) {
        break missingId;
      }

      id = R.id.lly_trans;
      LinearLayout llyTrans = rootView.findViewById(id);
      if (llyTrans == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = rootView.findViewById(id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_trans_cpntent;
      TextView tvTransCpntent = rootView.findViewById(id);
      if (tvTransCpntent == null) {
        break missingId;
      }

      // All nine lookups passed. The root is cast to LinearLayout here, which throws
      // ClassCastException for any other root type.
      return new DialogFindDetailTranslateBinding((LinearLayout) rootView, ivCancel, ivDown,
          llyCheck, llyTrans, tvContent, tvLanguage, tvTitle, tvTrans, tvTransCpntent);
    }
    // Only reached through a break, so id is always one of the nine IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
