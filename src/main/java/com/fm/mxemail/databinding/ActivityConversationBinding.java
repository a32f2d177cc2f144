/*
 * Binds the activity_conversation layout, a LinearLayout root whose five required child views are
 * exposed as typed, non-null fields. The inflate overloads produce the root and pass it to bind.
 * bind resolves the ids one after another and hands them to the private constructor, or throws
 * naming the first id that is absent.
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

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imGuanzhu;

  @NonNull
  public final RelativeLayout reGuanzhu;

  /**
   * A LinearLayout, unlike reGuanzhu. The view under re_title must be that type, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout reTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all five lookups succeed, so none of the fields is ever null.
   */
  private ActivityConversationBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imGuanzhu, @NonNull RelativeLayout reGuanzhu,
      @NonNull LinearLayout reTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.imGuanzhu = imGuanzhu;
    this.reGuanzhu = reGuanzhu;
    this.reTitle = reTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching, when asked for,
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // If back is found and im_guanzhu is not, the break leaves id at R.id.im_guanzhu and
    // re_guanzhu, re_title and tv_title are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.im_guanzhu;
      ImageView imGuanzhu = rootView.findViewById(id);
      if (imGuanzhu == null) {
        break missingId;
      }

      id = R.id.re_guanzhu;
      RelativeLayout reGuanzhu = rootView.findViewById(id);
      if (reGuanzhu == null) {
        break missingId;
      }

      id = R.id.re_title;
      LinearLayout reTitle = rootView.findViewById(id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches getRoot's declared type.
      return new ActivityConversationBinding((LinearLayout) rootView, back, imGuanzhu, reGuanzhu,
          reTitle, tvTitle);
    }
    // The exception message carries the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
