/*
 * Binds the activity_sele_com layout, with a RelativeLayout root, a RecyclerView, two ImageViews,
 * a CardView and a TextView. inflate builds the tree and always ends in bind. bind checks the five
 * IDs in order and throws a NullPointerException naming the first absent one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySeleComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView comRecy;

  @NonNull
  public final ImageView imBottom;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView reLogin;

  @NonNull
  public final TextView tvLgin;

  /**
   * Reachable only from bind, which guarantees that each argument is non-null.
   */
  private ActivitySeleComBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView comRecy,
      @NonNull ImageView imBottom, @NonNull ImageView logo, @NonNull CardView reLogin,
      @NonNull TextView tvLgin) {
    this.rootView = rootView;
    this.comRecy = comRecy;
    this.imBottom = imBottom;
    this.logo = logo;
    this.reLogin = reLogin;
    this.tvLgin = tvLgin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeleComBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeleComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_sele_com, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeleComBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed.
    missingId: {
      id = R.id.com_recy;
      RecyclerView comRecy = (RecyclerView) rootView.findViewById(id);
      if (comRecy == null) {
        break missingId;
      }

      id = R.id.im_bottom;
      ImageView imBottom = (ImageView) rootView.findViewById(id);
      if (imBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.re_login;
      // re_login must be a CardView; another view type under this ID causes a ClassCastException.
      CardView reLogin = (CardView) rootView.findViewById(id);
      if (reLogin == null) {
        break missingId;
      }

      id = R.id.tv_lgin;
      TextView tvLgin = (TextView) rootView.findViewById(id);
      if (tvLgin == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all five children were
      // found.
      return new ActivitySeleComBinding((RelativeLayout) rootView, comRecy, imBottom, logo, reLogin,
          tvLgin);
    }
    // For example, if com_recy is absent, the first lookup breaks and the message names com_recy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
