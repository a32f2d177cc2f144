/*
 * Binds the item_user_mail_box layout: a LinearLayout root that doubles as boxBg, plus the
 * ImageView ImgBoxIcon and two TextViews found by ID. inflate always returns through bind, so
 * every binding has passed the same checks. Only the three ID lookups can trigger the missing-view
 * error, because boxBg comes from the root itself.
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

public final class ItemUserMailBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImgBoxIcon;

  /**
   * Refers to the same LinearLayout as rootView, since bind fills it by casting the root instead
   * of searching by ID.
   */
  @NonNull
  public final LinearLayout boxBg;

  @NonNull
  public final TextView txtBoxName;

  @NonNull
  public final TextView txtNum;

  private ItemUserMailBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgBoxIcon,
      @NonNull LinearLayout boxBg, @NonNull TextView txtBoxName, @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.ImgBoxIcon = ImgBoxIcon;
    this.boxBg = boxBg;
    this.txtBoxName = txtBoxName;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMailBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMailBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_mail_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMailBoxBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after ImgBoxIcon has
      // been found but before the two TextViews are searched.
      LinearLayout boxBg = (LinearLayout) rootView;

      id = R.id.txtBoxName;
      TextView txtBoxName = rootView.findViewById(id);
      if (txtBoxName == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it cannot fail here, because the cast
      // above already succeeded.
      return new ItemUserMailBoxBinding((LinearLayout) rootView, ImgBoxIcon, boxBg, txtBoxName,
          txtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
