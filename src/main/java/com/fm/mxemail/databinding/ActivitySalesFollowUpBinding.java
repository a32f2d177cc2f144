/*
 * Binds the sales follow-up screen's layout to typed, final references so the activity can reach
 * each view without doing its own lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id in one fixed
 * order, wraps the included toolbar in its own binding, and hands all results to the private
 * constructor. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException naming that view's resource. Because the constructor is the only place
 * fields are set, one instance always refers to the views of the single tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; the private
 * constructor means instances exist only through bind or inflate.
 */
public final class ActivitySalesFollowUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * A nested binding rather than a view: bind wraps the included toolbar layout's root with
   * LayoutToolbarBinding.bind.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivNoteScreenDown;

  @NonNull
  public final ImageView ivPersonDown;

  @NonNull
  public final ImageView ivStateDown;

  @NonNull
  public final LinearLayout llySpinner;

  /**
   * Not looked up by id: bind casts the root itself, so this always equals rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout rlyNoteScreen;

  @NonNull
  public final RelativeLayout rlyPerson;

  @NonNull
  public final RelativeLayout rlyScreen;

  @NonNull
  public final RelativeLayout rlySearch;

  @NonNull
  public final RelativeLayout rlyState;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNoteScreen;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvScreenRelatedMe;

  @NonNull
  public final TextView tvScreenTimeout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument is non-null by the
   * time it is stored.
   */
  private ActivitySalesFollowUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull EditText etSearch, @NonNull GifImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivDown,
      @NonNull ImageView ivNoteScreenDown, @NonNull ImageView ivPersonDown,
      @NonNull ImageView ivStateDown, @NonNull LinearLayout llySpinner, @NonNull RelativeLayout main,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout rlyNoteScreen,
      @NonNull RelativeLayout rlyPerson, @NonNull RelativeLayout rlyScreen,
      @NonNull RelativeLayout rlySearch, @NonNull RelativeLayout rlyState,
      @NonNull XRecyclerView rv, @NonNull LinearLayout title, @NonNull LinearLayout tools,
      @NonNull TextView tvCount, @NonNull TextView tvNoteScreen, @NonNull TextView tvPerson,
      @NonNull TextView tvScreenRelatedMe, @NonNull TextView tvScreenTimeout,
      @NonNull TextView tvSearch, @NonNull TextView tvSpinner, @NonNull TextView tvState,
      @NonNull TextView txtNoData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.etSearch = etSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.ivDown = ivDown;
    this.ivNoteScreenDown = ivNoteScreenDown;
    this.ivPersonDown = ivPersonDown;
    this.ivStateDown = ivStateDown;
    this.llySpinner = llySpinner;
    this.main = main;
    this.noData = noData;
    this.rlyNoteScreen = rlyNoteScreen;
    this.rlyPerson = rlyPerson;
    this.rlyScreen = rlyScreen;
    this.rlySearch = rlySearch;
    this.rlyState = rlyState;
    this.rv = rv;
    this.title = title;
    this.tools = tools;
    this.tvCount = tvCount;
    this.tvNoteScreen = tvNoteScreen;
    this.tvPerson = tvPerson;
    this.tvScreenRelatedMe = tvScreenRelatedMe;
    this.tvScreenTimeout = tvScreenTimeout;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.tvState = tvState;
    this.txtNoData = txtNoData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes have no parent to
    // resolve against until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, but
    // attaching is left off so this call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_sales_follow_up, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own root, which bind
      // needs for its lookups and for its cast to RelativeLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesFollowUpBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block; only when all of them succeed does
    // control reach the return at its end.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because the included layout is bound separately;
      // LayoutToolbarBinding.bind then runs its own lookups on that subtree, and if it throws, the
      // later lookups here never run.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_note_screen_down;
      ImageView ivNoteScreenDown = rootView.findViewById(id);
      if (ivNoteScreenDown == null) {
        break missingId;
      }

      id = R.id.iv_person_down;
      ImageView ivPersonDown = rootView.findViewById(id);
      if (ivPersonDown == null) {
        break missingId;
      }

      id = R.id.iv_state_down;
      ImageView ivStateDown = rootView.findViewById(id);
      if (ivStateDown == null) {
        break missingId;
      }

      id = R.id.lly_spinner;
      LinearLayout llySpinner = rootView.findViewById(id);
      if (llySpinner == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a layout whose root is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-id error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rly_note_screen;
      RelativeLayout rlyNoteScreen = rootView.findViewById(id);
      if (rlyNoteScreen == null) {
        break missingId;
      }

      id = R.id.rly_person;
      RelativeLayout rlyPerson = rootView.findViewById(id);
      if (rlyPerson == null) {
        break missingId;
      }

      id = R.id.rly_screen;
      RelativeLayout rlyScreen = rootView.findViewById(id);
      if (rlyScreen == null) {
        break missingId;
      }

      id = R.id.rly_search;
      RelativeLayout rlySearch = rootView.findViewById(id);
      if (rlySearch == null) {
        break missingId;
      }

      id = R.id.rly_state;
      RelativeLayout rlyState = rootView.findViewById(id);
      if (rlyState == null) {
        break missingId;
      }

      id = R.id.rv;
      XRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_note_screen;
      TextView tvNoteScreen = rootView.findViewById(id);
      if (tvNoteScreen == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_screen_related_me;
      TextView tvScreenRelatedMe = rootView.findViewById(id);
      if (tvScreenRelatedMe == null) {
        break missingId;
      }

      id = R.id.tv_screen_timeout;
      TextView tvScreenTimeout = rootView.findViewById(id);
      if (tvScreenTimeout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Last lookup in the fixed order; a layout lacking several required ids reports only the
      // first, e.g. missing both tv_count and view_line it names tv_count.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so getRoot and main return the same
      // object.
      return new ActivitySalesFollowUpBinding((RelativeLayout) rootView, back, clear, etSearch,
          imgNoData, binding_includeToolbar, ivDown, ivNoteScreenDown, ivPersonDown, ivStateDown,
          llySpinner, main, noData, rlyNoteScreen, rlyPerson, rlyScreen, rlySearch, rlyState, rv,
          title, tools, tvCount, tvNoteScreen, tvPerson, tvScreenRelatedMe, tvScreenTimeout,
          tvSearch, tvSpinner, tvState, txtNoData, viewLine);
    }
    // getResourceName turns the int id into the resource's full name, of the form
    // package:id/entry, so a missing rv gives a name ending in id/rv; an id the resources cannot
    // resolve would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The view was not found; this is reported as a NullPointerException carrying the resource
    // name, and no partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
