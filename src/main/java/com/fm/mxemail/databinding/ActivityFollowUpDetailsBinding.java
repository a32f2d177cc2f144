/*
 * Holds typed references to the views with ids in the follow-up details layout, so screen code can
 * use fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which then call bind, or pass an already inflated root to bind directly. bind
 * resolves each id under that root and wraps the included toolbar in its own binding. Only after
 * that does it call the private constructor, so an instance exists only when every lookup has
 * succeeded. The object keeps no state beyond these final references, and getRoot returns the top
 * RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Implements ViewBinding so that code written against that interface can ask for the root through
 * getRoot; each public field below is final and is set once, by the constructor.
 */
public final class ActivityFollowUpDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the view it receives to RelativeLayout, so this is that
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TimeTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView contactsTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView create;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createTimeTitle;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView customerTitle;

  /**
   * Only the list widget is held here; this class sets no adapter or layout manager on files or
   * flow, so screen code must supply them.
   */
  @NonNull
  public final RecyclerView files;

  @NonNull
  public final TextView filesTitle;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageView hand;

  /**
   * Not a view but the binding of the included toolbar layout; its own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout linearTab;

  @NonNull
  public final TextView nextTime;

  @NonNull
  public final TextView nextTimeTitle;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView nextTitleTitle;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ImageView ownerStar;

  @NonNull
  public final TextView ownerTitle;

  @NonNull
  public final TextView ownerType;

  @NonNull
  public final TextView phase;

  @NonNull
  public final TextView phaseTitle;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView trackDate;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtStar;

  @NonNull
  public final TextView txtTags;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate), which
   * passes in only views it has already checked for null.
   */
  private ActivityFollowUpDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TimeTitle, @NonNull ImageView back, @NonNull TextView contacts,
      @NonNull TextView contactsTitle, @NonNull TextView content, @NonNull TextView contentTitle,
      @NonNull TextView create, @NonNull TextView createTime, @NonNull TextView createTimeTitle,
      @NonNull TextView createTitle, @NonNull TextView customer, @NonNull TextView customerTitle,
      @NonNull RecyclerView files, @NonNull TextView filesTitle, @NonNull RecyclerView flow,
      @NonNull ImageView hand, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout linearTab, @NonNull TextView nextTime, @NonNull TextView nextTimeTitle,
      @NonNull TextView nextTitle, @NonNull TextView nextTitleTitle, @NonNull TextView owner,
      @NonNull TextView ownerName, @NonNull ImageView ownerStar, @NonNull TextView ownerTitle,
      @NonNull TextView ownerType, @NonNull TextView phase, @NonNull TextView phaseTitle,
      @NonNull TextView tagsTitle, @NonNull TextView time, @NonNull RelativeLayout title,
      @NonNull TextView trackDate, @NonNull TextView txtDelete, @NonNull TextView txtEdit,
      @NonNull TextView txtStar, @NonNull TextView txtTags) {
    this.rootView = rootView;
    this.TimeTitle = TimeTitle;
    this.back = back;
    this.contacts = contacts;
    this.contactsTitle = contactsTitle;
    this.content = content;
    this.contentTitle = contentTitle;
    this.create = create;
    this.createTime = createTime;
    this.createTimeTitle = createTimeTitle;
    this.createTitle = createTitle;
    this.customer = customer;
    this.customerTitle = customerTitle;
    this.files = files;
    this.filesTitle = filesTitle;
    this.flow = flow;
    this.hand = hand;
    this.includeToolbar = includeToolbar;
    this.linearTab = linearTab;
    this.nextTime = nextTime;
    this.nextTimeTitle = nextTimeTitle;
    this.nextTitle = nextTitle;
    this.nextTitleTitle = nextTitleTitle;
    this.owner = owner;
    this.ownerName = ownerName;
    this.ownerStar = ownerStar;
    this.ownerTitle = ownerTitle;
    this.ownerType = ownerType;
    this.phase = phase;
    this.phaseTitle = phaseTitle;
    this.tagsTitle = tagsTitle;
    this.time = time;
    this.title = title;
    this.trackDate = trackDate;
    this.txtDelete = txtDelete;
    this.txtEdit = txtEdit;
    this.txtStar = txtStar;
    this.txtTags = txtTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowUpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not resolved against any
    // container, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout
    // parameters suited to that container type.
    View root = inflater.inflate(R.layout.activity_follow_up_details, parent, false);
    // Attaching happens here instead, so when attachToParent is true the parent must be non-null
    // or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the inflater was not asked to attach, root is the layout's own top element rather
    // than the parent, which is the RelativeLayout bind expects.
    return bind(root);
  }

  @NonNull
  public static ActivityFollowUpDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // The labeled block lets any failed check jump past the constructor call while id still holds
    // the failing id. For example, if both contacts and txtTags are absent, the report names
    // contacts, because it is checked earlier.
    missingId: {
      id = R.id.TimeTitle;
      TextView TimeTitle = rootView.findViewById(id);
      if (TimeTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contactsTitle;
      TextView contactsTitle = rootView.findViewById(id);
      if (contactsTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.create;
      TextView create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.createTimeTitle;
      TextView createTimeTitle = rootView.findViewById(id);
      if (createTimeTitle == null) {
        break missingId;
      }

      id = R.id.createTitle;
      TextView createTitle = rootView.findViewById(id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = rootView.findViewById(id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.customerTitle;
      TextView customerTitle = rootView.findViewById(id);
      if (customerTitle == null) {
        break missingId;
      }

      id = R.id.files;
      RecyclerView files = rootView.findViewById(id);
      if (files == null) {
        break missingId;
      }

      id = R.id.filesTitle;
      TextView filesTitle = rootView.findViewById(id);
      if (filesTitle == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Held as a plain View; what that view must contain is left to the toolbar binding, not
      // checked by this class.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing include is reported here under the
      // includeToolbar id rather than from inside the nested bind.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.linearTab;
      LinearLayout linearTab = rootView.findViewById(id);
      if (linearTab == null) {
        break missingId;
      }

      id = R.id.nextTime;
      TextView nextTime = rootView.findViewById(id);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.nextTimeTitle;
      TextView nextTimeTitle = rootView.findViewById(id);
      if (nextTimeTitle == null) {
        break missingId;
      }

      id = R.id.nextTitle;
      TextView nextTitle = rootView.findViewById(id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.nextTitleTitle;
      TextView nextTitleTitle = rootView.findViewById(id);
      if (nextTitleTitle == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownerStar;
      ImageView ownerStar = rootView.findViewById(id);
      if (ownerStar == null) {
        break missingId;
      }

      id = R.id.ownerTitle;
      TextView ownerTitle = rootView.findViewById(id);
      if (ownerTitle == null) {
        break missingId;
      }

      id = R.id.ownerType;
      TextView ownerType = rootView.findViewById(id);
      if (ownerType == null) {
        break missingId;
      }

      id = R.id.phase;
      TextView phase = rootView.findViewById(id);
      if (phase == null) {
        break missingId;
      }

      id = R.id.phaseTitle;
      TextView phaseTitle = rootView.findViewById(id);
      if (phaseTitle == null) {
        break missingId;
      }

      id = R.id.tagsTitle;
      TextView tagsTitle = rootView.findViewById(id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackDate;
      TextView trackDate = rootView.findViewById(id);
      if (trackDate == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtStar;
      TextView txtStar = rootView.findViewById(id);
      if (txtStar == null) {
        break missingId;
      }

      id = R.id.txtTags;
      TextView txtTags = rootView.findViewById(id);
      if (txtTags == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // RelativeLayout, or ClassCastException is thrown before any instance exists. The argument
      // order must match the constructor's parameters exactly, because many share the TextView
      // type and a swap would still compile.
      return new ActivityFollowUpDetailsBinding((RelativeLayout) rootView, TimeTitle, back,
          contacts, contactsTitle, content, contentTitle, create, createTime, createTimeTitle,
          createTitle, customer, customerTitle, files, filesTitle, flow, hand, binding_includeToolbar,
          linearTab, nextTime, nextTimeTitle, nextTitle, nextTitleTitle, owner, ownerName,
          ownerStar, ownerTitle, ownerType, phase, phaseTitle, tagsTitle, time, title, trackDate,
          txtDelete, txtEdit, txtStar, txtTags);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
