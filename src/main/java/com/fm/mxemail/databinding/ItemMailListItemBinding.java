/*
 * Keeps direct references to the child views of one inflated mail-list row, so callers can reach
 * each view without searching the tree each time. The inflate methods inflate
 * R.layout.item_mail_list_item and pass the root to bind. Callers can also call bind directly on a
 * view that already exists. bind looks up every required id in a fixed order and wraps the two dot
 * subviews in their own ViewDot14Binding. It throws NullPointerException naming the first id it
 * cannot find. The root must be a RelativeLayout, because bind casts it to one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Every field is final and set once by the private constructor, so an instance keeps pointing at
 * the same views for its whole life. To point at the views of another row, call bind on that row's
 * root, which gives a new instance.
 */
public final class ItemMailListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout NoReadView;

  @NonNull
  public final TextView abstractText;

  @NonNull
  public final TextView approval;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This holds a nested binding, not a raw view. Its own fields come from ViewDot14Binding.bind
   * applied to the view with id dotNoRead.
   */
  @NonNull
  public final ViewDot14Binding dotNoRead;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final ImageView imgDistribute;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgHigh;

  @NonNull
  public final ImageView imgNotice;

  @NonNull
  public final ImageView imgReply;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgTrack;

  /**
   * Like dotNoRead, this wraps the isComments subview in a ViewDot14Binding, so the dot's inner
   * views are reached through this object rather than looked up again.
   */
  @NonNull
  public final ViewDot14Binding isComments;

  @NonNull
  public final RelativeLayout isCommentsView;

  @NonNull
  public final RelativeLayout layoutMailName;

  /**
   * This is the same object as rootView. bind takes it from the root itself rather than from a
   * findViewById lookup, so main and getRoot() return the identical RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView tvTrack;

  @NonNull
  public final TextView txtEmailTitle;

  @NonNull
  public final TextView txtMailName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this. bind passes an argument here only after its lookup has returned
   * non-null, so no field ends up null.
   */
  private ItemMailListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout NoReadView, @NonNull TextView abstractText,
      @NonNull TextView approval, @NonNull LinearLayout body, @NonNull CheckBox checkBox,
      @NonNull ViewDot14Binding dotNoRead, @NonNull RecyclerView flow,
      @NonNull ImageView imgDelivery, @NonNull ImageView imgDistribute, @NonNull ImageView imgFile,
      @NonNull ImageView imgForward, @NonNull ImageView imgHigh, @NonNull ImageView imgNotice,
      @NonNull ImageView imgReply, @NonNull ImageView imgStart, @NonNull ImageView imgTrack,
      @NonNull ViewDot14Binding isComments, @NonNull RelativeLayout isCommentsView,
      @NonNull RelativeLayout layoutMailName, @NonNull RelativeLayout main,
      @NonNull Button selectButton, @NonNull TextView tvTrack, @NonNull TextView txtEmailTitle,
      @NonNull TextView txtMailName, @NonNull TextView txtStatus, @NonNull TextView txtTag,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.NoReadView = NoReadView;
    this.abstractText = abstractText;
    this.approval = approval;
    this.body = body;
    this.checkBox = checkBox;
    this.dotNoRead = dotNoRead;
    this.flow = flow;
    this.imgDelivery = imgDelivery;
    this.imgDistribute = imgDistribute;
    this.imgFile = imgFile;
    this.imgForward = imgForward;
    this.imgHigh = imgHigh;
    this.imgNotice = imgNotice;
    this.imgReply = imgReply;
    this.imgStart = imgStart;
    this.imgTrack = imgTrack;
    this.isComments = isComments;
    this.isCommentsView = isCommentsView;
    this.layoutMailName = layoutMailName;
    this.main = main;
    this.selectButton = selectButton;
    this.tvTrack = tvTrack;
    this.txtEmailTitle = txtEmailTitle;
    this.txtMailName = txtMailName;
    this.txtStatus = txtStatus;
    this.txtTag = txtTag;
    this.txtTime = txtTime;
  }

  /**
   * Returns the row's top view. This is the view a caller attaches to a container or hands to a
   * holder, not any of the child fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. With no parent, LayoutInflater has nothing from which
   * to build layout params for the root, so the root's layout_ attributes are not applied until
   * someone adds it to a parent.
   */
  @NonNull
  public static ItemMailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. The parent is still passed so the
    // root gets layout params from that parent type. Attaching is then done by hand, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing a view fails the same way
    // whichever entry point is used.
    return bind(root);
  }

  @NonNull
  public static ItemMailListItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Each step assigns id before calling findViewById. When a break leaves this block, id still
    // holds the id of the lookup that failed. If this ordering changed, the error message would
    // name the wrong view.
    missingId: {
      id = R.id.NoReadView;
      RelativeLayout NoReadView = rootView.findViewById(id);
      if (NoReadView == null) {
        break missingId;
      }

      id = R.id.abstractText;
      TextView abstractText = rootView.findViewById(id);
      if (abstractText == null) {
        break missingId;
      }

      id = R.id.approval;
      TextView approval = rootView.findViewById(id);
      if (approval == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dotNoRead;
      View dotNoRead = rootView.findViewById(id);
      if (dotNoRead == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ViewDot14Binding.bind never
      // receives null. It can still throw if the dot layout lacks its own children.
      ViewDot14Binding binding_dotNoRead = ViewDot14Binding.bind(dotNoRead);

      id = R.id.flow;
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.imgDelivery;
      ImageView imgDelivery = rootView.findViewById(id);
      if (imgDelivery == null) {
        break missingId;
      }

      id = R.id.imgDistribute;
      ImageView imgDistribute = rootView.findViewById(id);
      if (imgDistribute == null) {
        break missingId;
      }

      id = R.id.imgFile;
      ImageView imgFile = rootView.findViewById(id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.imgForward;
      ImageView imgForward = rootView.findViewById(id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.imgHigh;
      ImageView imgHigh = rootView.findViewById(id);
      if (imgHigh == null) {
        break missingId;
      }

      id = R.id.imgNotice;
      ImageView imgNotice = rootView.findViewById(id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.imgReply;
      ImageView imgReply = rootView.findViewById(id);
      if (imgReply == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = rootView.findViewById(id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgTrack;
      ImageView imgTrack = rootView.findViewById(id);
      if (imgTrack == null) {
        break missingId;
      }

      id = R.id.isComments;
      View isComments = rootView.findViewById(id);
      if (isComments == null) {
        break missingId;
      }
      ViewDot14Binding binding_isComments = ViewDot14Binding.bind(isComments);

      id = R.id.isCommentsView;
      RelativeLayout isCommentsView = rootView.findViewById(id);
      if (isCommentsView == null) {
        break missingId;
      }

      id = R.id.layoutMailName;
      RelativeLayout layoutMailName = rootView.findViewById(id);
      if (layoutMailName == null) {
        break missingId;
      }

      // There is no lookup or null check here; the root itself is used. The cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.selectButton;
      Button selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      // The resource id is tv_track while the field is tvTrack. Renaming the id in the layout
      // means changing this line.
      id = R.id.tv_track;
      TextView tvTrack = rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.txtEmailTitle;
      TextView txtEmailTitle = rootView.findViewById(id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtMailName;
      TextView txtMailName = rootView.findViewById(id);
      if (txtMailName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The root is passed twice, once as
      // rootView and once as main.
      return new ItemMailListItemBinding((RelativeLayout) rootView, NoReadView, abstractText,
          approval, body, checkBox, binding_dotNoRead, flow, imgDelivery, imgDistribute, imgFile,
          imgForward, imgHigh, imgNotice, imgReply, imgStart, imgTrack, binding_isComments,
          isCommentsView, layoutMailName, main, selectButton, tvTrack, txtEmailTitle, txtMailName,
          txtStatus, txtTag, txtTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // txtTag is absent, id still equals R.id.txtTag, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
