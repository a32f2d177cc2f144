/*
 * Gives typed access to the views of the layout_find_detail_part2 layout. inflate builds the tree
 * and forwards its root to bind. bind checks five required children by id, throwing on the first
 * absent one, and passes them with the root to the private constructor. The fields are final and
 * never change after construction.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutFindDetailPart2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llyPart2;

  @NonNull
  public final RecyclerView rvMail;

  /**
   * A Material TabLayout. The lookup in bind casts to this class, so the layout must use it or a
   * subclass.
   */
  @NonNull
  public final TabLayout tabContacts;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvSeeContacts;

  @NonNull
  public final TextView txtNoData;

  private LayoutFindDetailPart2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPart2, @NonNull RecyclerView rvMail, @NonNull TabLayout tabContacts,
      @NonNull TextView tvMail, @NonNull TextView tvSeeContacts, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.llyPart2 = llyPart2;
    this.rvMail = rvMail;
    this.tabContacts = tabContacts;
    this.tvMail = tvMail;
    this.tvSeeContacts = tvSeeContacts;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindDetailPart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindDetailPart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_find_detail_part2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindDetailPart2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched, so it has no null check. Because this step comes
      // first, id is still unassigned here, and the compiler accepts that because no break can
      // happen before id is set.
      LinearLayout llyPart2 = (LinearLayout) rootView;

      id = R.id.rv_mail;
      RecyclerView rvMail = (RecyclerView) rootView.findViewById(id);
      if (rvMail == null) {
        break missingId;
      }

      id = R.id.tab_contacts;
      TabLayout tabContacts = (TabLayout) rootView.findViewById(id);
      if (tabContacts == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = (TextView) rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_see_contacts;
      TextView tvSeeContacts = (TextView) rootView.findViewById(id);
      if (tvSeeContacts == null) {
        break missingId;
      }

      // This id uses a different naming style from the others, but the lookup works the same way.
      id = R.id.txtNoData;
      TextView txtNoData = (TextView) rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root appears both as rootView and as
      // llyPart2.
      return new LayoutFindDetailPart2Binding((LinearLayout) rootView, llyPart2, rvMail, tabContacts, tvMail, tvSeeContacts, txtNoData);
    }
    // For example, a layout without tab_contacts leaves id at R.id.tab_contacts, and the message
    // ends with …:id/tab_contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
