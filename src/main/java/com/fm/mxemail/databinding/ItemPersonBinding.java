/*
 * Gives typed access to four child views of the item_person layout under a LinearLayout root.
 * inflate builds the tree and hands the root to bind, which checks addrsss_receive, mailTagCard,
 * name_receive and self in that order. It builds the binding only when all four are present, and
 * otherwise reports the first missing id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addrsssReceive;

  /**
   * Typed as the androidx CardView, so the layout's view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView mailTagCard;

  @NonNull
  public final TextView nameReceive;

  @NonNull
  public final TextView self;

  private ItemPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView addrsssReceive,
      @NonNull CardView mailTagCard, @NonNull TextView nameReceive, @NonNull TextView self) {
    this.rootView = rootView;
    this.addrsssReceive = addrsssReceive;
    this.mailTagCard = mailTagCard;
    this.nameReceive = nameReceive;
    this.self = self;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params, since attachToRoot is false; attaching happens through
   * addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.addrsss_receive;
      TextView addrsssReceive = rootView.findViewById(id);
      if (addrsssReceive == null) {
        break missingId;
      }

      id = R.id.mailTagCard;
      CardView mailTagCard = rootView.findViewById(id);
      if (mailTagCard == null) {
        break missingId;
      }

      id = R.id.name_receive;
      TextView nameReceive = rootView.findViewById(id);
      if (nameReceive == null) {
        break missingId;
      }

      id = R.id.self;
      TextView self = rootView.findViewById(id);
      if (self == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new ItemPersonBinding((LinearLayout) rootView, addrsssReceive, mailTagCard,
          nameReceive, self);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
