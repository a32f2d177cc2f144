/*
 * Holds typed references to the views of one inflated layout: a drawer, two lists, a search field,
 * a floating button and many text and image views, so callers read fields instead of looking views
 * up by id. Control runs from inflate to bind to the private constructor. inflate builds the
 * fragment_email layout, bind finds each required view under the root in a fixed order, and the
 * constructor stores them in final fields. No view may be absent: the first id that cannot be
 * found stops binding with a NullPointerException naming that id. The included toolbar is wrapped
 * in its own LayoutToolbarBinding rather than kept as a bare view.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Instances come only from bind, since the constructor is private.
 */
public final class FragmentEmailBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, exposed only through getRoot. bind casts it to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout SelectTypeTop;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerLeft;

  @NonNull
  public final TextView emailNum;

  @NonNull
  public final TextView emailNumDivision;

  @NonNull
  public final TextView emailSelect;

  @NonNull
  public final TextView emailTotal;

  @NonNull
  public final EditText etTrackSearch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final GifImageView imgLoading;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Nested binding for the included toolbar layout, not a View; reach its child views through this
   * object's own fields.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final LinearLayout linearTab;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final RelativeLayout mailTop;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView quitSelectType;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final RelativeLayout rlyTrackSearch;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectTypeNum;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDistribute;

  @NonNull
  public final TextView txtMerge;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtMove;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtSelectMail;

  @NonNull
  public final TextView typeChose;

  private FragmentEmailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout SelectTypeTop, @NonNull ImageView clear,
      @NonNull TextView companyName, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout drawerLeft, @NonNull TextView emailNum,
      @NonNull TextView emailNumDivision, @NonNull TextView emailSelect,
      @NonNull TextView emailTotal, @NonNull EditText etTrackSearch,
      @NonNull FloatingActionButton fab, @NonNull TextView folderName, @NonNull ImageView imSearch,
      @NonNull GifImageView imgLoading, @NonNull ImageView imgMenu, @NonNull ImageView imgNoData,
      @NonNull ImageView imgSearch, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RecyclerView leftRecycler, @NonNull LinearLayout linearTab,
      @NonNull XRecyclerView list, @NonNull RelativeLayout mailTop, @NonNull RelativeLayout noData,
      @NonNull TextView quitSelectType, @NonNull RelativeLayout relativeTop,
      @NonNull RelativeLayout rlyTrackSearch, @NonNull TextView selectAll,
      @NonNull TextView selectTypeNum, @NonNull TextView txtDelete, @NonNull TextView txtDistribute,
      @NonNull TextView txtMerge, @NonNull TextView txtMore, @NonNull TextView txtMove,
      @NonNull TextView txtNoData, @NonNull TextView txtSelectMail, @NonNull TextView typeChose) {
    // Parameter order must match the argument order in bind's return statement. Many neighbouring
    // parameters share a type, so a swap would still compile and put the wrong view in a field.
    this.rootView = rootView;
    this.SelectTypeTop = SelectTypeTop;
    this.clear = clear;
    this.companyName = companyName;
    this.drawerLayout = drawerLayout;
    this.drawerLeft = drawerLeft;
    this.emailNum = emailNum;
    this.emailNumDivision = emailNumDivision;
    this.emailSelect = emailSelect;
    this.emailTotal = emailTotal;
    this.etTrackSearch = etTrackSearch;
    this.fab = fab;
    this.folderName = folderName;
    this.imSearch = imSearch;
    this.imgLoading = imgLoading;
    this.imgMenu = imgMenu;
    this.imgNoData = imgNoData;
    this.imgSearch = imgSearch;
    this.includeToolbar = includeToolbar;
    this.leftRecycler = leftRecycler;
    this.linearTab = linearTab;
    this.list = list;
    this.mailTop = mailTop;
    this.noData = noData;
    this.quitSelectType = quitSelectType;
    this.relativeTop = relativeTop;
    this.rlyTrackSearch = rlyTrackSearch;
    this.selectAll = selectAll;
    this.selectTypeNum = selectTypeNum;
    this.txtDelete = txtDelete;
    this.txtDistribute = txtDistribute;
    this.txtMerge = txtMerge;
    this.txtMore = txtMore;
    this.txtMove = txtMove;
    this.txtNoData = txtNoData;
    this.txtSelectMail = txtSelectMail;
    this.typeChose = typeChose;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes have no container to
   * build LayoutParams from; the caller attaches getRoot itself.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for LayoutParams, with attachToRoot false, then adds the
   * root itself when asked. attachToParent true needs a non-null parent, or addView throws
   * NullPointerException. In both cases the result comes from bind, so a missing view fails here.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in declaration order. id is assigned before every
   * lookup, so when a lookup returns null and the code breaks out, id still holds the id that
   * failed.
   */
  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block rather than a loop. break missingId is the only way to reach the code after
    // it, because the success path returns from inside.
    missingId: {
      id = R.id.SelectTypeTop;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // local type. A view of another class at this id throws ClassCastException instead of the
      // missing-id error.
      RelativeLayout SelectTypeTop = rootView.findViewById(id);
      if (SelectTypeTop == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerLeft;
      LinearLayout drawerLeft = rootView.findViewById(id);
      if (drawerLeft == null) {
        break missingId;
      }

      id = R.id.emailNum;
      TextView emailNum = rootView.findViewById(id);
      if (emailNum == null) {
        break missingId;
      }

      id = R.id.emailNumDivision;
      TextView emailNumDivision = rootView.findViewById(id);
      if (emailNumDivision == null) {
        break missingId;
      }

      id = R.id.emailSelect;
      TextView emailSelect = rootView.findViewById(id);
      if (emailSelect == null) {
        break missingId;
      }

      id = R.id.emailTotal;
      TextView emailTotal = rootView.findViewById(id);
      if (emailTotal == null) {
        break missingId;
      }

      // Resource ids may use underscores, as et_track_search does here, while fields are
      // camel-cased. Renaming the id in the layout means changing this lookup too.
      id = R.id.et_track_search;
      EditText etTrackSearch = rootView.findViewById(id);
      if (etTrackSearch == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      GifImageView imgLoading = rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      // The included toolbar is looked up as a plain View because its type comes from the included
      // layout. A missing include breaks out like any other id.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before any later id is checked. If LayoutToolbarBinding.bind
      // throws, views from leftRecycler onward are never looked up, and its exception surfaces
      // instead of this method's.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.leftRecycler;
      RecyclerView leftRecycler = rootView.findViewById(id);
      if (leftRecycler == null) {
        break missingId;
      }

      id = R.id.linearTab;
      LinearLayout linearTab = rootView.findViewById(id);
      if (linearTab == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mailTop;
      RelativeLayout mailTop = rootView.findViewById(id);
      if (mailTop == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.quitSelectType;
      TextView quitSelectType = rootView.findViewById(id);
      if (quitSelectType == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = rootView.findViewById(id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.rly_track_search;
      RelativeLayout rlyTrackSearch = rootView.findViewById(id);
      if (rlyTrackSearch == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selectTypeNum;
      TextView selectTypeNum = rootView.findViewById(id);
      if (selectTypeNum == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtDistribute;
      TextView txtDistribute = rootView.findViewById(id);
      if (txtDistribute == null) {
        break missingId;
      }

      id = R.id.txtMerge;
      TextView txtMerge = rootView.findViewById(id);
      if (txtMerge == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = rootView.findViewById(id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtMove;
      TextView txtMove = rootView.findViewById(id);
      if (txtMove == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtSelectMail;
      TextView txtSelectMail = rootView.findViewById(id);
      if (txtSelectMail == null) {
        break missingId;
      }

      id = R.id.typeChose;
      TextView typeChose = rootView.findViewById(id);
      if (typeChose == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the layout's root is a
      // LinearLayout; a different root throws ClassCastException here, even though all the child
      // views were found.
      return new FragmentEmailBinding((LinearLayout) rootView, SelectTypeTop, clear, companyName,
          drawerLayout, drawerLeft, emailNum, emailNumDivision, emailSelect, emailTotal,
          etTrackSearch, fab, folderName, imSearch, imgLoading, imgMenu, imgNoData, imgSearch,
          binding_includeToolbar, leftRecycler, linearTab, list, mailTop, noData, quitSelectType,
          relativeTop, rlyTrackSearch, selectAll, selectTypeNum, txtDelete, txtDistribute, txtMerge,
          txtMore, txtMove, txtNoData, txtSelectMail, typeChose);
    }
    // Example: if fab is absent, id still equals R.id.fab, getResourceName turns it into its
    // package:id/fab style name, and the message is the fixed prefix plus that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so a caller that
    // wants to catch a binding failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
