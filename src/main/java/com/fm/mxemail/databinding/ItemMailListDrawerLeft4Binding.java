/*
 * Binds the item_mail_list_drawer_left_4 layout: inflate creates the tree and bind requires four
 * children by ID before wrapping them. The root RelativeLayout is stored twice, as the private
 * root behind getRoot and as the public main field.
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

public final class ItemMailListDrawerLeft4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgBoxIcon;

  @NonNull
  public final ImageView ivBoxEdit;

  @NonNull
  public final RelativeLayout layoutBoxEdit;

  /**
   * Holds the root, the same object getRoot returns; unlike the other fields it comes from a cast,
   * not from findViewById.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txtDic;

  private ItemMailListDrawerLeft4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgBoxIcon, @NonNull ImageView ivBoxEdit,
      @NonNull RelativeLayout layoutBoxEdit, @NonNull RelativeLayout main,
      @NonNull TextView txtDic) {
    this.rootView = rootView;
    this.ImgBoxIcon = ImgBoxIcon;
    this.ivBoxEdit = ivBoxEdit;
    this.layoutBoxEdit = layoutBoxEdit;
    this.main = main;
    this.txtDic = txtDic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListDrawerLeft4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListDrawerLeft4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the root is added to it solely when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mail_list_drawer_left_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListDrawerLeft4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path, with id keeping the
    // ID of the view that was not found.
    missingId: {
      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = (ImageView) rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      id = R.id.ivBoxEdit;
      ImageView ivBoxEdit = (ImageView) rootView.findViewById(id);
      if (ivBoxEdit == null) {
        break missingId;
      }

      id = R.id.layoutBoxEdit;
      RelativeLayout layoutBoxEdit = (RelativeLayout) rootView.findViewById(id);
      if (layoutBoxEdit == null) {
        break missingId;
      }

      // This cast runs only after ImgBoxIcon, ivBoxEdit and layoutBoxEdit were found, so a root of
      // another type fails here with a ClassCastException, not with the missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.txtDic;
      TextView txtDic = (TextView) rootView.findViewById(id);
      if (txtDic == null) {
        break missingId;
      }

      return new ItemMailListDrawerLeft4Binding((RelativeLayout) rootView, ImgBoxIcon, ivBoxEdit,
          layoutBoxEdit, main, txtDic);
    }
    // For example, if ivBoxEdit is absent the break leaves id at R.id.ivBoxEdit, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
