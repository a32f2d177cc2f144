/*
 * Binds the item_mail_list_drawer_left_3 layout, with eleven looked-up children plus the root.
 * inflate produces the view tree and passes it to bind; bind walks the IDs in a fixed order, stops
 * at the first one not found, and otherwise builds an instance holding every view. The root also
 * serves as the main field, so getRoot and main refer to one RelativeLayout.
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

public final class ItemMailListDrawerLeft3Binding implements ViewBinding {
  /**
   * bind passes the same object for this private root and for the public main field, so callers
   * may use either.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ApprovalEnd;

  @NonNull
  public final ImageView ImgBoxIcon;

  @NonNull
  public final LinearLayout layoutApproval;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llyCommon;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView myApproval;

  @NonNull
  public final TextView txtGetNoDistribute;

  @NonNull
  public final TextView txtGetStar;

  @NonNull
  public final TextView txtOneDelivery;

  @NonNull
  public final TextView txtShipmentTrack;

  @NonNull
  public final TextView waitApproval;

  /**
   * Arguments must stay in the order bind passes them; seven are TextViews and three are
   * LinearLayouts, so swapping two of the same type still compiles but binds the wrong views.
   */
  private ItemMailListDrawerLeft3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView ApprovalEnd, @NonNull ImageView ImgBoxIcon,
      @NonNull LinearLayout layoutApproval, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout llyCommon, @NonNull RelativeLayout main, @NonNull TextView myApproval,
      @NonNull TextView txtGetNoDistribute, @NonNull TextView txtGetStar,
      @NonNull TextView txtOneDelivery, @NonNull TextView txtShipmentTrack,
      @NonNull TextView waitApproval) {
    this.rootView = rootView;
    this.ApprovalEnd = ApprovalEnd;
    this.ImgBoxIcon = ImgBoxIcon;
    this.layoutApproval = layoutApproval;
    this.layoutTop = layoutTop;
    this.llyCommon = llyCommon;
    this.main = main;
    this.myApproval = myApproval;
    this.txtGetNoDistribute = txtGetNoDistribute;
    this.txtGetStar = txtGetStar;
    this.txtOneDelivery = txtOneDelivery;
    this.txtShipmentTrack = txtShipmentTrack;
    this.waitApproval = waitApproval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListDrawerLeft3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container supplies layout parameters here
    // and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListDrawerLeft3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent so the root is added at most once, through the addView
    // below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_mail_list_drawer_left_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListDrawerLeft3Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching and breaks on null, so id afterwards names the first
    // missing view: if ApprovalEnd through llyCommon are found but myApproval is not, the error
    // reports R.id.myApproval and the later IDs are never searched.
    missingId: {
      id = R.id.ApprovalEnd;
      TextView ApprovalEnd = (TextView) rootView.findViewById(id);
      if (ApprovalEnd == null) {
        break missingId;
      }

      id = R.id.ImgBoxIcon;
      ImageView ImgBoxIcon = (ImageView) rootView.findViewById(id);
      if (ImgBoxIcon == null) {
        break missingId;
      }

      id = R.id.layoutApproval;
      LinearLayout layoutApproval = (LinearLayout) rootView.findViewById(id);
      if (layoutApproval == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llyCommon;
      LinearLayout llyCommon = (LinearLayout) rootView.findViewById(id);
      if (llyCommon == null) {
        break missingId;
      }

      // main is the root itself, so no lookup or null check applies; the cast runs only after the
      // five lookups above succeed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.myApproval;
      TextView myApproval = (TextView) rootView.findViewById(id);
      if (myApproval == null) {
        break missingId;
      }

      id = R.id.txtGetNoDistribute;
      TextView txtGetNoDistribute = (TextView) rootView.findViewById(id);
      if (txtGetNoDistribute == null) {
        break missingId;
      }

      id = R.id.txtGetStar;
      TextView txtGetStar = (TextView) rootView.findViewById(id);
      if (txtGetStar == null) {
        break missingId;
      }

      id = R.id.txtOneDelivery;
      TextView txtOneDelivery = (TextView) rootView.findViewById(id);
      if (txtOneDelivery == null) {
        break missingId;
      }

      id = R.id.txtShipmentTrack;
      TextView txtShipmentTrack = (TextView) rootView.findViewById(id);
      if (txtShipmentTrack == null) {
        break missingId;
      }

      id = R.id.waitApproval;
      TextView waitApproval = (TextView) rootView.findViewById(id);
      if (waitApproval == null) {
        break missingId;
      }

      // All eleven children were found to reach this line, so every @NonNull field of the new
      // instance holds a real view.
      return new ItemMailListDrawerLeft3Binding((RelativeLayout) rootView, ApprovalEnd, ImgBoxIcon,
          layoutApproval, layoutTop, llyCommon, main, myApproval, txtGetNoDistribute, txtGetStar,
          txtOneDelivery, txtShipmentTrack, waitApproval);
    }
    // getResourceName turns the integer ID into its package:type/name string, and the
    // NullPointerException carries it so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
