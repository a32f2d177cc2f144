/*
 * Binds the spinner_window_layout_follow_up_screen resource: a LinearLayout root holding sixteen
 * child views. They are five ImageViews, five LinearLayouts, a RecyclerView, a RelativeLayout, an
 * EditText, two TextViews and one plain View. inflate turns the resource into views and passes the
 * root to bind, which resolves every child ID in the order the fields are declared. Only then does
 * bind call the private constructor, so an instance exists only when all sixteen views were found.
 * The fields are public and final, so callers attach listeners and adapters to them directly.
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

public final class SpinnerWindowLayoutFollowUpScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDotNote;

  @NonNull
  public final ImageView ivDotNoteState;

  @NonNull
  public final ImageView ivDotPerson;

  @NonNull
  public final ImageView ivDotTimeout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llyNote;

  @NonNull
  public final LinearLayout llyNoteState;

  @NonNull
  public final LinearLayout llyPerson;

  @NonNull
  public final LinearLayout llySave;

  @NonNull
  public final LinearLayout llyTimeout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final EditText searchEt;

  /**
   * sortCancel and sortOk come from the camel-case IDs R.id.sortCancel and R.id.sortOk, while the
   * other views use snake_case IDs. Renaming either ID in the layout means changing these
   * references as well.
   */
  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  /**
   * The type is plain View, so bind accepts any widget that carries view_space.
   */
  @NonNull
  public final View viewSpace;

  /**
   * The parameter order must match the order in which bind passes the views it found. Several
   * parameters share a type, so swapping two ImageView or two LinearLayout arguments would still
   * compile but put the wrong view in each field.
   */
  private SpinnerWindowLayoutFollowUpScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDotNote, @NonNull ImageView ivDotNoteState,
      @NonNull ImageView ivDotPerson, @NonNull ImageView ivDotTimeout, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llyNote, @NonNull LinearLayout llyNoteState,
      @NonNull LinearLayout llyPerson, @NonNull LinearLayout llySave,
      @NonNull LinearLayout llyTimeout, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlySearch, @NonNull EditText searchEt, @NonNull TextView sortCancel,
      @NonNull TextView sortOk, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivDotNote = ivDotNote;
    this.ivDotNoteState = ivDotNoteState;
    this.ivDotPerson = ivDotPerson;
    this.ivDotTimeout = ivDotTimeout;
    this.ivSearch = ivSearch;
    this.llyNote = llyNote;
    this.llyNoteState = llyNoteState;
    this.llyPerson = llyPerson;
    this.llySave = llySave;
    this.llyTimeout = llyTimeout;
    this.recycleView = recycleView;
    this.rlySearch = rlySearch;
    this.searchEt = searchEt;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it separately below and only
    // when attachToParent is true, so a null parent combined with true throws at addView.
    View root = inflater.inflate(R.layout.spinner_window_layout_follow_up_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerWindowLayoutFollowUpScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so the first null result leaves id naming the view
    // that is absent. For example, if the five ImageViews and lly_note resolve but lly_note_state
    // does not, the exception reports lly_note_state, and the nine later IDs are never searched.
    missingId: {
      id = R.id.iv_dot_note;
      ImageView ivDotNote = rootView.findViewById(id);
      if (ivDotNote == null) {
        break missingId;
      }

      id = R.id.iv_dot_note_state;
      ImageView ivDotNoteState = rootView.findViewById(id);
      if (ivDotNoteState == null) {
        break missingId;
      }

      id = R.id.iv_dot_person;
      ImageView ivDotPerson = rootView.findViewById(id);
      if (ivDotPerson == null) {
        break missingId;
      }

      id = R.id.iv_dot_timeout;
      ImageView ivDotTimeout = rootView.findViewById(id);
      if (ivDotTimeout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lly_note;
      LinearLayout llyNote = rootView.findViewById(id);
      if (llyNote == null) {
        break missingId;
      }

      id = R.id.lly_note_state;
      LinearLayout llyNoteState = rootView.findViewById(id);
      if (llyNoteState == null) {
        break missingId;
      }

      id = R.id.lly_person;
      LinearLayout llyPerson = rootView.findViewById(id);
      if (llyPerson == null) {
        break missingId;
      }

      id = R.id.lly_save;
      LinearLayout llySave = rootView.findViewById(id);
      if (llySave == null) {
        break missingId;
      }

      id = R.id.lly_timeout;
      LinearLayout llyTimeout = rootView.findViewById(id);
      if (llyTimeout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root view itself to
      // be a LinearLayout.
      return new SpinnerWindowLayoutFollowUpScreenBinding((LinearLayout) rootView, ivDotNote,
          ivDotNoteState, ivDotPerson, ivDotTimeout, ivSearch, llyNote, llyNoteState, llyPerson,
          llySave, llyTimeout, recycleView, rlySearch, searchEt, sortCancel, sortOk, viewSpace);
    }
    // getResourceName turns the numeric ID into its resource name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
