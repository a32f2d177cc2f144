/*
 * Binds the view_actionsheet resource: a RelativeLayout root with two LinearLayouts, a
 * FrameLayout, a ScrollView and a TextView found by ID. inflate produces the view tree and hands
 * the root to bind. bind checks all five IDs before calling the private constructor, so the public
 * final fields are never null on a returned instance.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ID is lLayout_content, with a capital L. The field name drops the underscore and
   * capitalises the letter after it, as sLayoutContent does for sLayout_content.
   */
  @NonNull
  public final LinearLayout lLayoutContent;

  /**
   * The field named layout refers to the view with ID R.id.layout, a FrameLayout. It has nothing
   * to do with the view_actionsheet layout resource.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LinearLayout llyCancel;

  @NonNull
  public final ScrollView sLayoutContent;

  @NonNull
  public final TextView txtCancel;

  private ViewActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lLayoutContent, @NonNull FrameLayout layout,
      @NonNull LinearLayout llyCancel, @NonNull ScrollView sLayoutContent,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.lLayoutContent = lLayoutContent;
    this.layout = layout;
    this.llyCancel = llyCancel;
    this.sLayoutContent = sLayoutContent;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards,
    // only when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five IDs are tried in this order, and the first one missing ends the search. For
    // example, if lLayout_content, layout and lly_cancel resolve but sLayout_content does not, the
    // exception names sLayout_content and txt_cancel is not searched.
    missingId: {
      id = R.id.lLayout_content;
      LinearLayout lLayoutContent = rootView.findViewById(id);
      if (lLayoutContent == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lly_cancel;
      LinearLayout llyCancel = rootView.findViewById(id);
      if (llyCancel == null) {
        break missingId;
      }

      id = R.id.sLayout_content;
      ScrollView sLayoutContent = rootView.findViewById(id);
      if (sLayoutContent == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ViewActionsheetBinding((RelativeLayout) rootView, lLayoutContent, layout,
          llyCancel, sLayoutContent, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
