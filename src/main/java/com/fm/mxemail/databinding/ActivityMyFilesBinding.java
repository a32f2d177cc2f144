/*
 * Wraps a file list screen's layout, giving typed access to 14 views found under a RelativeLayout
 * root. The layout is inflated unattached, optionally added to a parent, and then passed to bind.
 * bind checks each id in a fixed order and turns the first absent view into a NullPointerException
 * that carries the id's resource name. Two views are kept as plain View, so their concrete type in
 * the layout can change without affecting binding.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityMyFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imFiles;

  @NonNull
  public final ImageView imTuijain;

  /**
   * Declared as plain View because bind stores it without a cast, so any widget type with this id
   * is accepted.
   */
  @NonNull
  public final View ll;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RelativeLayout reFiles;

  @NonNull
  public final RelativeLayout reTuijain;

  @NonNull
  public final XRecyclerView recyFiles;

  @NonNull
  public final RelativeLayout rlyBottom;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvDoDocument;

  @NonNull
  public final TextView tvGuanzhu;

  @NonNull
  public final TextView tvTuijain;

  @NonNull
  public final TextView upstep;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind calls it only after all 14 lookups succeeded, so none of these fields is ever
   * null.
   */
  private ActivityMyFilesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imFiles,
      @NonNull ImageView imTuijain, @NonNull View ll, @NonNull TextView nodata,
      @NonNull RelativeLayout reFiles, @NonNull RelativeLayout reTuijain,
      @NonNull XRecyclerView recyFiles, @NonNull RelativeLayout rlyBottom,
      @NonNull LinearLayout title, @NonNull TextView tvDoDocument, @NonNull TextView tvGuanzhu,
      @NonNull TextView tvTuijain, @NonNull TextView upstep, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imFiles = imFiles;
    this.imTuijain = imTuijain;
    this.ll = ll;
    this.nodata = nodata;
    this.reFiles = reFiles;
    this.reTuijain = reTuijain;
    this.recyFiles = recyFiles;
    this.rlyBottom = rlyBottom;
    this.title = title;
    this.tvDoDocument = tvDoDocument;
    this.tvGuanzhu = tvGuanzhu;
    this.tvTuijain = tvTuijain;
    this.upstep = upstep;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the view is added below,
    // and a null parent there causes a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFilesBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds that view's id for the message below.
    missingId: {
      id = R.id.im_files;
      ImageView imFiles = (ImageView) rootView.findViewById(id);
      if (imFiles == null) {
        break missingId;
      }

      id = R.id.im_tuijain;
      ImageView imTuijain = (ImageView) rootView.findViewById(id);
      if (imTuijain == null) {
        break missingId;
      }

      id = R.id.ll;
      // No cast on this lookup, unlike the typed ones, so only absence can fail it; the typed
      // lookups can also fail with ClassCastException on a type mismatch.
      View ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = (TextView) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.re_files;
      RelativeLayout reFiles = (RelativeLayout) rootView.findViewById(id);
      if (reFiles == null) {
        break missingId;
      }

      id = R.id.re_tuijain;
      RelativeLayout reTuijain = (RelativeLayout) rootView.findViewById(id);
      if (reTuijain == null) {
        break missingId;
      }

      id = R.id.recy_files;
      // The cast requires the view with this id to be an XRecyclerView or a subclass of it; a
      // plain RecyclerView here would throw ClassCastException.
      XRecyclerView recyFiles = (XRecyclerView) rootView.findViewById(id);
      if (recyFiles == null) {
        break missingId;
      }

      id = R.id.rly_bottom;
      RelativeLayout rlyBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlyBottom == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = (LinearLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_do_document;
      TextView tvDoDocument = (TextView) rootView.findViewById(id);
      if (tvDoDocument == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu;
      TextView tvGuanzhu = (TextView) rootView.findViewById(id);
      if (tvGuanzhu == null) {
        break missingId;
      }

      id = R.id.tv_tuijain;
      TextView tvTuijain = (TextView) rootView.findViewById(id);
      if (tvTuijain == null) {
        break missingId;
      }

      id = R.id.upstep;
      TextView upstep = (TextView) rootView.findViewById(id);
      if (upstep == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast to RelativeLayout here,
      // after the children were checked.
      return new ActivityMyFilesBinding((RelativeLayout) rootView, imFiles, imTuijain, ll, nodata,
          reFiles, reTuijain, recyFiles, rlyBottom, title, tvDoDocument, tvGuanzhu, tvTuijain,
          upstep, viewLine);
    }
    // getResourceName yields the full resource name of the first missing id; lookups after that
    // point never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
