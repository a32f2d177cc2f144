/*
 * Binds the activity_schedule_persnnel layout, whose root is a LinearLayout, to ten typed child
 * references. These cover the search field and its clear and search icons, a contact RecyclerView,
 * a SideBar, a dialog TextView, and the included toolbar. inflate builds the view tree and then
 * delegates to bind. bind runs the lookups in a fixed order and stops at the first absent view,
 * reporting its resource name. A lookup whose view has another type throws ClassCastException
 * instead.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.view.SideBar;

public final class ActivitySchedulePersnnelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView lvContact;

  @NonNull
  public final TextView ok;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final SideBar sidrbar;

  /**
   * Only bind calls this, so every reference stored here has already been found and cast.
   */
  private ActivitySchedulePersnnelBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull TextView dialog, @NonNull ImageView imSearch,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView lvContact,
      @NonNull TextView ok, @NonNull EditText searchEt, @NonNull RelativeLayout searchTv,
      @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.dialog = dialog;
    this.imSearch = imSearch;
    this.includeToolbar = includeToolbar;
    this.lvContact = lvContact;
    this.ok = ok;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.sidrbar = sidrbar;
  }

  /**
   * Returns the same LinearLayout that bind received or that inflate created; it never changes
   * after construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulePersnnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a view that is not placed in any container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulePersnnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the inflater only reads parent to size the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_schedule_persnnel, parent, false);
    // Adding after inflation gives the same result as attaching during it, but requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulePersnnelBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path below can name it.
    int id;
    // The label and the String declared after the block share a name, which Java allows because
    // labels and variables are separate namespaces.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = (TextView) rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = (ImageView) rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created as soon as its root is found, before lookups such as
      // lv_contact, so an absent later view still throws after this call.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lv_contact;
      RecyclerView lvContact = (RecyclerView) rootView.findViewById(id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = (RelativeLayout) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      // Cast to the custom SideBar class; a plain View carrying this ID would throw
      // ClassCastException here.
      SideBar sidrbar = (SideBar) rootView.findViewById(id);
      if (sidrbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // neighbouring parameters share a type.
      return new ActivitySchedulePersnnelBinding((LinearLayout) rootView, back, clear, dialog,
          imSearch, binding_includeToolbar, lvContact, ok, searchEt, searchTv, sidrbar);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
