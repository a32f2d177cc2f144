/*
 * Binds the drawer_ai_assistant_right layout: a RelativeLayout root with nine required children,
 * among them a search EditText, a ProgressBar and an XRecyclerView list. bind resolves the
 * children one at a time in a fixed order. Before each lookup it stores the ID in a shared local,
 * so the failure path can report exactly which view was absent. Each inflate call creates a new
 * view tree and a new binding, while bind can also wrap a tree that was already inflated.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class DrawerAiAssistantRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout drawerBtnView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final XRecyclerView rvRecord;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final FrameLayout viewLayout;

  @NonNull
  public final LinearLayout viewLayoutSearch;

  private DrawerAiAssistantRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout drawerBtnView, @NonNull EditText etSearch,
      @NonNull ProgressBar progressCircular, @NonNull XRecyclerView rvRecord,
      @NonNull TextView sortOk, @NonNull TextView tvSearch, @NonNull TextView txtView,
      @NonNull FrameLayout viewLayout, @NonNull LinearLayout viewLayoutSearch) {
    this.rootView = rootView;
    this.drawerBtnView = drawerBtnView;
    this.etSearch = etSearch;
    this.progressCircular = progressCircular;
    this.rvRecord = rvRecord;
    this.sortOk = sortOk;
    this.tvSearch = tvSearch;
    this.txtView = txtView;
    this.viewLayout = viewLayout;
    this.viewLayoutSearch = viewLayoutSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerAiAssistantRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerAiAssistantRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_ai_assistant_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerAiAssistantRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out to the error path that follows this block, and only a complete
    // set of children reaches the constructor call.
    missingId: {
      id = R.id.drawerBtnView;
      LinearLayout drawerBtnView = rootView.findViewById(id);
      if (drawerBtnView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rv_record;
      // findViewById is generic, so a view with this ID but of a class other than XRecyclerView
      // would fail with ClassCastException on assignment, not with the missing-ID error.
      XRecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = rootView.findViewById(id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      FrameLayout viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.viewLayout_search;
      LinearLayout viewLayoutSearch = rootView.findViewById(id);
      if (viewLayoutSearch == null) {
        break missingId;
      }

      return new DrawerAiAssistantRightBinding((RelativeLayout) rootView, drawerBtnView, etSearch,
          progressCircular, rvRecord, sortOk, tvSearch, txtView, viewLayout, viewLayoutSearch);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name. For example, a missing et_search after drawerBtnView was found yields a message ending
    // in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
