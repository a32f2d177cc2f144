/*
 * Binds the item_user_mail_address_all layout, holding six child views of a RelativeLayout root:
 * four ImageViews and two TextViews. Both inflate overloads inflate the layout and pass it to
 * bind, which may also be called on its own with an already inflated row. bind looks the children
 * up one after another and only builds the binding when every one is found; otherwise it throws
 * with the name of the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemUserMailAddressAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field here, set once in the constructor and never reassigned, so it always
   * refers to the tree passed to bind.
   */
  @NonNull
  public final ImageView imgNoSelect;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView mailAddressName;

  @NonNull
  public final ImageView mailError;

  @NonNull
  public final ImageView mailSelectIcon;

  @NonNull
  public final TextView mailUnRead;

  private ItemUserMailAddressAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoSelect, @NonNull ImageView imgSelected,
      @NonNull TextView mailAddressName, @NonNull ImageView mailError,
      @NonNull ImageView mailSelectIcon, @NonNull TextView mailUnRead) {
    this.rootView = rootView;
    this.imgNoSelect = imgNoSelect;
    this.imgSelected = imgSelected;
    this.mailAddressName = mailAddressName;
    this.mailError = mailError;
    this.mailSelectIcon = mailSelectIcon;
    this.mailUnRead = mailUnRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMailAddressAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMailAddressAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_mail_address_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMailAddressAllBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    // id is updated before each of the six lookups, so on a break it names exactly the failed
    // view. For example, if mailError and mailUnRead are both absent, the message names mailError,
    // since it is checked earlier.
    missingId: {
      id = R.id.imgNoSelect;
      ImageView imgNoSelect = rootView.findViewById(id);
      if (imgNoSelect == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.mailAddressName;
      TextView mailAddressName = rootView.findViewById(id);
      if (mailAddressName == null) {
        break missingId;
      }

      id = R.id.mailError;
      ImageView mailError = rootView.findViewById(id);
      if (mailError == null) {
        break missingId;
      }

      id = R.id.mailSelectIcon;
      ImageView mailSelectIcon = rootView.findViewById(id);
      if (mailSelectIcon == null) {
        break missingId;
      }

      id = R.id.mailUnRead;
      TextView mailUnRead = rootView.findViewById(id);
      if (mailUnRead == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the single cast of the root is the last step that
      // can still fail.
      return new ItemUserMailAddressAllBinding((RelativeLayout) rootView, imgNoSelect, imgSelected,
          mailAddressName, mailError, mailSelectIcon, mailUnRead);
    }
    // The error path turns the numeric ID into its resource name through the root's Resources, so
    // the root must still be able to reach its resources here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
