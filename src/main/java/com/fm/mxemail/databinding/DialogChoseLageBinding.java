/*
 * Inflates or wraps the dialog_chose_lage layout and binds its RelativeLayout root plus eighteen
 * required children. These are two ImageViews, seven LinearLayouts, three RecyclerViews, an
 * EditText, a RelativeLayout and four TextViews. inflate builds the view tree and passes it to
 * bind, which searches for every child by id in a fixed order. The binding is built only when none
 * of them is null, so every public field can be used without null checks. A missing child ends the
 * search and raises an exception naming that id.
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

public final class DialogChoseLageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final LinearLayout llyPersonal;

  @NonNull
  public final LinearLayout llyPersonalHeader;

  @NonNull
  public final LinearLayout llyPublic;

  @NonNull
  public final LinearLayout llyPublicHeader;

  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final LinearLayout llySystem;

  @NonNull
  public final LinearLayout llySystemHeader;

  @NonNull
  public final RecyclerView rvPersonal;

  @NonNull
  public final RecyclerView rvPublic;

  @NonNull
  public final RecyclerView rvSystem;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAddPersonal;

  @NonNull
  public final TextView tvAddPublic;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have returned non-null
   * views; each argument is stored in the field of the same name.
   */
  private DialogChoseLageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clear,
      @NonNull ImageView imSearch, @NonNull LinearLayout llyPersonal,
      @NonNull LinearLayout llyPersonalHeader, @NonNull LinearLayout llyPublic,
      @NonNull LinearLayout llyPublicHeader, @NonNull LinearLayout llySearch,
      @NonNull LinearLayout llySystem, @NonNull LinearLayout llySystemHeader,
      @NonNull RecyclerView rvPersonal, @NonNull RecyclerView rvPublic,
      @NonNull RecyclerView rvSystem, @NonNull EditText searchEt, @NonNull RelativeLayout title,
      @NonNull TextView tvAddPersonal, @NonNull TextView tvAddPublic, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.llyPersonal = llyPersonal;
    this.llyPersonalHeader = llyPersonalHeader;
    this.llyPublic = llyPublic;
    this.llyPublicHeader = llyPublicHeader;
    this.llySearch = llySearch;
    this.llySystem = llySystem;
    this.llySystemHeader = llySystemHeader;
    this.rvPersonal = rvPersonal;
    this.rvPublic = rvPublic;
    this.rvSystem = rvSystem;
    this.searchEt = searchEt;
    this.title = title;
    this.tvAddPersonal = tvAddPersonal;
    this.tvAddPublic = tvAddPublic;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoseLageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoseLageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; the
    // parent, when given, only shapes the root's layout params before the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_chose_lage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoseLageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block acts as an early exit: id is set before each search, so after any break
    // it names the first view in this order that is absent. For example, a root holding clear and
    // im_search but not lly_personal reports lly_personal.
    missingId: {
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.lly_personal;
      LinearLayout llyPersonal = rootView.findViewById(id);
      if (llyPersonal == null) {
        break missingId;
      }

      id = R.id.lly_personal_header;
      LinearLayout llyPersonalHeader = rootView.findViewById(id);
      if (llyPersonalHeader == null) {
        break missingId;
      }

      id = R.id.lly_public;
      LinearLayout llyPublic = rootView.findViewById(id);
      if (llyPublic == null) {
        break missingId;
      }

      id = R.id.lly_public_header;
      LinearLayout llyPublicHeader = rootView.findViewById(id);
      if (llyPublicHeader == null) {
        break missingId;
      }

      id = R.id.lly_search;
      LinearLayout llySearch = rootView.findViewById(id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.lly_system;
      LinearLayout llySystem = rootView.findViewById(id);
      if (llySystem == null) {
        break missingId;
      }

      id = R.id.lly_system_header;
      LinearLayout llySystemHeader = rootView.findViewById(id);
      if (llySystemHeader == null) {
        break missingId;
      }

      id = R.id.rv_personal;
      RecyclerView rvPersonal = rootView.findViewById(id);
      if (rvPersonal == null) {
        break missingId;
      }

      id = R.id.rv_public;
      RecyclerView rvPublic = rootView.findViewById(id);
      if (rvPublic == null) {
        break missingId;
      }

      id = R.id.rv_system;
      RecyclerView rvSystem = rootView.findViewById(id);
      if (rvSystem == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so the title id could resolve to the
      // root itself as well as to a descendant.
      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_personal;
      TextView tvAddPersonal = rootView.findViewById(id);
      if (tvAddPersonal == null) {
        break missingId;
      }

      id = R.id.tv_add_public;
      TextView tvAddPublic = rootView.findViewById(id);
      if (tvAddPublic == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new DialogChoseLageBinding((RelativeLayout) rootView, clear, imSearch, llyPersonal,
          llyPersonalHeader, llyPublic, llyPublicHeader, llySearch, llySystem, llySystemHeader,
          rvPersonal, rvPublic, rvSystem, searchEt, title, tvAddPersonal, tvAddPublic, tvCancel,
          tvSure);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
