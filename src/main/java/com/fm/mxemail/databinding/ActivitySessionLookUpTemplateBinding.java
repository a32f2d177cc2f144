/*
 * Gives typed access to the views of the activity_session_look_up_template layout. inflate
 * produces the layout root and passes it to bind. bind finds each required view by id, wraps the
 * included toolbar in a LayoutToolbarBinding, and hands all references to the private constructor,
 * which stores them in final fields. If any required view is not found, bind throws a
 * NullPointerException naming its id, so a returned binding holds no null references. Unlike the
 * contact-info and replace-reply bindings, no public field aliases the root view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySessionLookUpTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flyVideo;

  /**
   * Wraps the included toolbar view, so its children are reached through this nested binding
   * instead of as fields of this class.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyFile;

  @NonNull
  public final RelativeLayout rlyCall;

  @NonNull
  public final RelativeLayout rlyLink;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id, and widget-specific
   * methods need a cast.
   */
  @NonNull
  public final View viewCall;

  @NonNull
  public final View viewLink;

  /**
   * Private, so every instance comes from bind. References are stored unchanged, with no null
   * checks here.
   */
  private ActivitySessionLookUpTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull FrameLayout flyVideo,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivFile,
      @NonNull ImageView ivImg, @NonNull ImageView ivVideo, @NonNull LinearLayout llyBody,
      @NonNull LinearLayout llyFile, @NonNull RelativeLayout rlyCall, @NonNull RelativeLayout rlyLink,
      @NonNull RelativeLayout title, @NonNull TextView tvCall, @NonNull TextView tvContent,
      @NonNull TextView tvFooter, @NonNull TextView tvHeader, @NonNull TextView tvLink,
      @NonNull TextView tvMiddle, @NonNull TextView tvTime, @NonNull View viewCall,
      @NonNull View viewLink) {
    this.rootView = rootView;
    this.back = back;
    this.flyVideo = flyVideo;
    this.includeToolbar = includeToolbar;
    this.ivFile = ivFile;
    this.ivImg = ivImg;
    this.ivVideo = ivVideo;
    this.llyBody = llyBody;
    this.llyFile = llyFile;
    this.rlyCall = rlyCall;
    this.rlyLink = rlyLink;
    this.title = title;
    this.tvCall = tvCall;
    this.tvContent = tvContent;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.tvLink = tvLink;
    this.tvMiddle = tvMiddle;
    this.tvTime = tvTime;
    this.viewCall = viewCall;
    this.viewLink = viewLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind. After inflate this is the layout root, attached only
    // when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ActivitySessionLookUpTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionLookUpTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind needs. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_session_look_up_template, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because it is used here
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionLookUpTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is updated before each lookup, so a break leaves it holding the first missing view in
    // this order. Views later in the sequence are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fly_video;
      FrameLayout flyVideo = rootView.findViewById(id);
      if (flyVideo == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include is located as a generic View and then wrapped. An exception from
      // LayoutToolbarBinding.bind escapes directly rather than through the missing-id message
      // below.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_file;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = rootView.findViewById(id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_file;
      LinearLayout llyFile = rootView.findViewById(id);
      if (llyFile == null) {
        break missingId;
      }

      id = R.id.rly_call;
      RelativeLayout rlyCall = rootView.findViewById(id);
      if (rlyCall == null) {
        break missingId;
      }

      id = R.id.rly_link;
      RelativeLayout rlyLink = rootView.findViewById(id);
      if (rlyLink == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_call;
      View viewCall = rootView.findViewById(id);
      if (viewCall == null) {
        break missingId;
      }

      id = R.id.view_link;
      View viewLink = rootView.findViewById(id);
      if (viewLink == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast is unchecked, so a root that is not
      // a RelativeLayout throws ClassCastException here.
      return new ActivitySessionLookUpTemplateBinding((RelativeLayout) rootView, back, flyVideo,
          binding_includeToolbar, ivFile, ivImg, ivVideo, llyBody, llyFile, rlyCall, rlyLink, title,
          tvCall, tvContent, tvFooter, tvHeader, tvLink, tvMiddle, tvTime, viewCall, viewLink);
    }
    // The id left by the failed step is resolved to its package:type/entry name for the message.
    // For example, a missing tv_time view gives a name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
