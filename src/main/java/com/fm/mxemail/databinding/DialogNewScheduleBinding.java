/*
 * Gives typed access to the views of the dialog_new_schedule layout, so callers look each view up
 * once instead of searching by id again and again. Callers either use inflate, which builds the
 * layout and hands its root to bind, or call bind on a tree that is already inflated. bind looks
 * up every required id in a fixed order and only builds an instance when all of them are found;
 * otherwise it throws, naming the first id it could not find. An instance holds final references
 * into the inflated hierarchy and nothing else, and getRoot returns the root of that hierarchy.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogNewScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is private and exposed only through getRoot, typed as the
   * LinearLayout that bind casts the passed view to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set exactly once, by the constructor, from a lookup in bind that was
   * checked for null. Because the constructor is private and bind calls it only after every check
   * passed, none of these fields is ever null.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView contactsRight;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final RelativeLayout customerLayout;

  @NonNull
  public final ImageView customerRight;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final TextView customerTitle;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView participants;

  @NonNull
  public final RelativeLayout participantsLayout;

  @NonNull
  public final ImageView participantsRight;

  @NonNull
  public final TextView participantsTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relatedLayout;

  @NonNull
  public final ImageView relatedRight;

  @NonNull
  public final TextView relatedText;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final TextView relation;

  @NonNull
  public final RelativeLayout rlyNode;

  @NonNull
  public final TextView save;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView showMoon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvNodeContent;

  @NonNull
  public final TextView tvNodeTitle;

  @NonNull
  public final ImageView voice;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. The argument
   * order must match the call in bind: many neighbouring parameters share a type, so swapping two
   * of them would still compile but bind the wrong views.
   */
  private DialogNewScheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView contactsRight, @NonNull RelativeLayout contentLayout,
      @NonNull TextView contentText, @NonNull TextView contentTitle,
      @NonNull RelativeLayout customerLayout, @NonNull ImageView customerRight,
      @NonNull TextView customerText, @NonNull TextView customerTitle, @NonNull EditText edit,
      @NonNull TextView participants, @NonNull RelativeLayout participantsLayout,
      @NonNull ImageView participantsRight, @NonNull TextView participantsTitle,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout relatedLayout,
      @NonNull ImageView relatedRight, @NonNull TextView relatedText,
      @NonNull TextView relatedTitle, @NonNull TextView relation, @NonNull RelativeLayout rlyNode,
      @NonNull TextView save, @NonNull ScrollView scroll, @NonNull TextView showMoon,
      @NonNull TextView time, @NonNull TextView tvNodeContent, @NonNull TextView tvNodeTitle,
      @NonNull ImageView voice) {
    this.rootView = rootView;
    this.close = close;
    this.contactsRight = contactsRight;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.customerLayout = customerLayout;
    this.customerRight = customerRight;
    this.customerText = customerText;
    this.customerTitle = customerTitle;
    this.edit = edit;
    this.participants = participants;
    this.participantsLayout = participantsLayout;
    this.participantsRight = participantsRight;
    this.participantsTitle = participantsTitle;
    this.recycler = recycler;
    this.relatedLayout = relatedLayout;
    this.relatedRight = relatedRight;
    this.relatedText = relatedText;
    this.relatedTitle = relatedTitle;
    this.relation = relation;
    this.rlyNode = rlyNode;
    this.save = save;
    this.scroll = scroll;
    this.showMoon = showMoon;
    this.time = time;
    this.tvNodeContent = tvNodeContent;
    this.tvNodeTitle = tvNodeTitle;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static DialogNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Because of that, layout attributes on the root
    // that need a parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. This way the returned
    // view is the layout root itself rather than the parent, while the parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_new_schedule, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewScheduleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. That value is what the error message reports.
    int id;
    // Each step sets id before it searches. A null result breaks straight to the throw below and
    // skips every later lookup, so when several views are missing only the first one in this order
    // is reported. findViewById searches rootView and its descendants. A view that is found but
    // has the wrong type fails with a ClassCastException at the assignment, not through this path.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Worked case: close is found, but this lookup returns null. id is then R.id.contactsRight
      // when the break runs, and the exception message names contactsRight.
      id = R.id.contactsRight;
      ImageView contactsRight = rootView.findViewById(id);
      if (contactsRight == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      RelativeLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customerRight;
      ImageView customerRight = rootView.findViewById(id);
      if (customerRight == null) {
        break missingId;
      }

      id = R.id.customerText;
      TextView customerText = rootView.findViewById(id);
      if (customerText == null) {
        break missingId;
      }

      id = R.id.customerTitle;
      TextView customerTitle = rootView.findViewById(id);
      if (customerTitle == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.participants;
      TextView participants = rootView.findViewById(id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.participantsLayout;
      RelativeLayout participantsLayout = rootView.findViewById(id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.participantsRight;
      ImageView participantsRight = rootView.findViewById(id);
      if (participantsRight == null) {
        break missingId;
      }

      id = R.id.participantsTitle;
      TextView participantsTitle = rootView.findViewById(id);
      if (participantsTitle == null) {
        break missingId;
      }

      // The view with this id must be an androidx RecyclerView or a subclass of it, or the
      // assignment throws a ClassCastException.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.relatedLayout;
      RelativeLayout relatedLayout = rootView.findViewById(id);
      if (relatedLayout == null) {
        break missingId;
      }

      id = R.id.relatedRight;
      ImageView relatedRight = rootView.findViewById(id);
      if (relatedRight == null) {
        break missingId;
      }

      id = R.id.relatedText;
      TextView relatedText = rootView.findViewById(id);
      if (relatedText == null) {
        break missingId;
      }

      id = R.id.relatedTitle;
      TextView relatedTitle = rootView.findViewById(id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.relation;
      TextView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      // The layout id uses underscores (rly_node), while the field name is camelCase. The same
      // mapping applies to tv_node_content and tv_node_title below.
      id = R.id.rly_node;
      RelativeLayout rlyNode = rootView.findViewById(id);
      if (rlyNode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.showMoon;
      TextView showMoon = rootView.findViewById(id);
      if (showMoon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_node_content;
      TextView tvNodeContent = rootView.findViewById(id);
      if (tvNodeContent == null) {
        break missingId;
      }

      id = R.id.tv_node_title;
      TextView tvNodeTitle = rootView.findViewById(id);
      if (tvNodeTitle == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView to be a LinearLayout
      // and throws a ClassCastException otherwise, even though all child views were found.
      return new DialogNewScheduleBinding((LinearLayout) rootView, close, contactsRight,
          contentLayout, contentText, contentTitle, customerLayout, customerRight, customerText,
          customerTitle, edit, participants, participantsLayout, participantsRight,
          participantsTitle, recycler, relatedLayout, relatedRight, relatedText, relatedTitle,
          relation, rlyNode, save, scroll, showMoon, time, tvNodeContent, tvNodeTitle, voice);
    }
    // getResourceName turns the numeric id into its resource name of the form package:type/entry,
    // for example one ending in id/contactsRight. That name is more readable in the message than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends in this exception, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
