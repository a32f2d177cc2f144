/*
 * Wraps the activity_send_mail layout and keeps a typed reference to each of its views that has an
 * id. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up every required id in a fixed order and stops at the first one it cannot find. It then
 * either creates the holder through the private constructor or throws an error naming the missing
 * id. Every field is final and set once in that constructor, so a binding either holds all of its
 * views or is never created.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.MyScrollView;
import com.fm.mxemail.widget.SmoothInputLayout;
import com.yyp.editor.RichEditor;
import com.yyp.editor.widget.EditorOpMenuView;

public final class ActivitySendMailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the view found under the matching id in activity_send_mail. Because
   * bind rejects any missing id, the field is non-null for as long as the binding exists, and
   * callers can use it without a null check.
   */
  @NonNull
  public final ImageView addAnsong;

  @NonNull
  public final ImageView addChaosong;

  @NonNull
  public final ImageView addReceive;

  @NonNull
  public final ContactsCompletionView ansongEmail;

  @NonNull
  public final ImageView attachment;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView chaosong;

  @NonNull
  public final ContactsCompletionView chaosongEmail;

  @NonNull
  public final ImageView clairvoyant;

  @NonNull
  public final RelativeLayout editTools;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageView editorAdd;

  @NonNull
  public final EditorOpMenuView editorOpMenuView;

  @NonNull
  public final EditText etZhuti;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final ImageButton ibDevelopLetter;

  @NonNull
  public final ImageButton ibEditorPic;

  @NonNull
  public final ImageButton ibEditorQuickText;

  @NonNull
  public final ImageButton ibEditorSign;

  @NonNull
  public final ImageButton ibEditorTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivRecovery;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayout llyTypeface;

  @NonNull
  public final ImageView mailError;

  @NonNull
  public final RelativeLayout reAnsong;

  @NonNull
  public final RelativeLayout reChaosong;

  @NonNull
  public final RelativeLayout reReceive;

  @NonNull
  public final RelativeLayout reSend;

  @NonNull
  public final RelativeLayout reZhuti;

  @NonNull
  public final TextView receive;

  @NonNull
  public final TextView receiveEmail;

  @NonNull
  public final RecyclerView recyFile;

  @NonNull
  public final ImageView reply;

  @NonNull
  public final MyScrollView scroll;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final ContactsCompletionView searchView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final SmoothInputLayout smoothLayout;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final ImageView template;

  @NonNull
  public final ImageView text;

  @NonNull
  public final TextView tvAnsong;

  @NonNull
  public final TextView tvBoxHeaderHtml;

  @NonNull
  public final TextView tvChaosong;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView typeface;

  @NonNull
  public final ImageView urgent;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView xiala;

  @NonNull
  public final TextView zhuti;

  /**
   * Private so that bind is the only way to get an instance, which guarantees every lookup has
   * passed its null check first. Parameter order must match the call in bind exactly. Swapping two
   * arguments of the same type, such as two ImageViews, would still compile but would wire the
   * wrong views into the fields.
   */
  private ActivitySendMailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addAnsong,
      @NonNull ImageView addChaosong, @NonNull ImageView addReceive,
      @NonNull ContactsCompletionView ansongEmail, @NonNull ImageView attachment,
      @NonNull LinearLayout bottom, @NonNull TextView chaosong,
      @NonNull ContactsCompletionView chaosongEmail, @NonNull ImageView clairvoyant,
      @NonNull RelativeLayout editTools, @NonNull RichEditor editor, @NonNull ImageView editorAdd,
      @NonNull EditorOpMenuView editorOpMenuView, @NonNull EditText etZhuti,
      @NonNull RecyclerView flow, @NonNull ImageButton ibDevelopLetter,
      @NonNull ImageButton ibEditorPic, @NonNull ImageButton ibEditorQuickText,
      @NonNull ImageButton ibEditorSign, @NonNull ImageButton ibEditorTag, @NonNull ImageView image,
      @NonNull ImageView ivRecovery, @NonNull ImageView ivRevoke,
      @NonNull LinearLayout llyTypeface, @NonNull ImageView mailError,
      @NonNull RelativeLayout reAnsong, @NonNull RelativeLayout reChaosong,
      @NonNull RelativeLayout reReceive, @NonNull RelativeLayout reSend,
      @NonNull RelativeLayout reZhuti, @NonNull TextView receive, @NonNull TextView receiveEmail,
      @NonNull RecyclerView recyFile, @NonNull ImageView reply, @NonNull MyScrollView scroll,
      @NonNull LinearLayout scrollView, @NonNull ContactsCompletionView searchView,
      @NonNull TextView send, @NonNull TextView sendEmail, @NonNull SmoothInputLayout smoothLayout,
      @NonNull ImageView tag, @NonNull ImageView template, @NonNull ImageView text,
      @NonNull TextView tvAnsong, @NonNull TextView tvBoxHeaderHtml, @NonNull TextView tvChaosong,
      @NonNull TextView tvInfo, @NonNull ImageView typeface, @NonNull ImageView urgent,
      @NonNull WebView webView, @NonNull ImageView xiala, @NonNull TextView zhuti) {
    this.rootView = rootView;
    this.addAnsong = addAnsong;
    this.addChaosong = addChaosong;
    this.addReceive = addReceive;
    this.ansongEmail = ansongEmail;
    this.attachment = attachment;
    this.bottom = bottom;
    this.chaosong = chaosong;
    this.chaosongEmail = chaosongEmail;
    this.clairvoyant = clairvoyant;
    this.editTools = editTools;
    this.editor = editor;
    this.editorAdd = editorAdd;
    this.editorOpMenuView = editorOpMenuView;
    this.etZhuti = etZhuti;
    this.flow = flow;
    this.ibDevelopLetter = ibDevelopLetter;
    this.ibEditorPic = ibEditorPic;
    this.ibEditorQuickText = ibEditorQuickText;
    this.ibEditorSign = ibEditorSign;
    this.ibEditorTag = ibEditorTag;
    this.image = image;
    this.ivRecovery = ivRecovery;
    this.ivRevoke = ivRevoke;
    this.llyTypeface = llyTypeface;
    this.mailError = mailError;
    this.reAnsong = reAnsong;
    this.reChaosong = reChaosong;
    this.reReceive = reReceive;
    this.reSend = reSend;
    this.reZhuti = reZhuti;
    this.receive = receive;
    this.receiveEmail = receiveEmail;
    this.recyFile = recyFile;
    this.reply = reply;
    this.scroll = scroll;
    this.scrollView = scrollView;
    this.searchView = searchView;
    this.send = send;
    this.sendEmail = sendEmail;
    this.smoothLayout = smoothLayout;
    this.tag = tag;
    this.template = template;
    this.text = text;
    this.tvAnsong = tvAnsong;
    this.tvBoxHeaderHtml = tvBoxHeaderHtml;
    this.tvChaosong = tvChaosong;
    this.tvInfo = tvInfo;
    this.typeface = typeface;
    this.urgent = urgent;
    this.webView = webView;
    this.xiala = xiala;
    this.zhuti = zhuti;
  }

  /**
   * Implements ViewBinding.getRoot with the return type narrowed to RelativeLayout, the class bind
   * already checked with its cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because the inflater has no parent, it creates no
   * layout params from the root element's layout attributes.
   */
  @NonNull
  public static ActivitySendMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. With true,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_send_mail, parent, false);
    // Callers that pass true must also supply a non-null parent, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a RelativeLayout containing all of the ids
   * below, not only on one made by inflate.
   */
  @NonNull
  public static ActivitySendMailBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a failed lookup it still names the view that was
    // not found when the code after the block reports the error.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw. The only
    // way to leave normally is after all lookups succeed.
    missingId: {
      id = R.id.add_ansong;
      // findViewById searches the root and its descendants and returns the first matching view it
      // finds. Its generic result is cast to the declared local type, so a view of a different
      // class under this id raises ClassCastException here instead of the missing-id error.
      ImageView addAnsong = rootView.findViewById(id);
      if (addAnsong == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent. For example, if both
      // add_ansong and zhuti are missing, the check on add_ansong runs first, so the error names
      // add_ansong and zhuti is never looked up.
      id = R.id.add_chaosong;
      ImageView addChaosong = rootView.findViewById(id);
      if (addChaosong == null) {
        break missingId;
      }

      id = R.id.add_receive;
      ImageView addReceive = rootView.findViewById(id);
      if (addReceive == null) {
        break missingId;
      }

      id = R.id.ansong_email;
      ContactsCompletionView ansongEmail = rootView.findViewById(id);
      if (ansongEmail == null) {
        break missingId;
      }

      id = R.id.attachment;
      ImageView attachment = rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chaosong;
      TextView chaosong = rootView.findViewById(id);
      if (chaosong == null) {
        break missingId;
      }

      id = R.id.chaosong_email;
      ContactsCompletionView chaosongEmail = rootView.findViewById(id);
      if (chaosongEmail == null) {
        break missingId;
      }

      id = R.id.clairvoyant;
      ImageView clairvoyant = rootView.findViewById(id);
      if (clairvoyant == null) {
        break missingId;
      }

      id = R.id.edit_tools;
      RelativeLayout editTools = rootView.findViewById(id);
      if (editTools == null) {
        break missingId;
      }

      // The declared types here and below, such as RichEditor, EditorOpMenuView, MyScrollView,
      // SmoothInputLayout and ContactsCompletionView, must match the classes used in the layout,
      // or the cast at lookup fails.
      id = R.id.editor;
      RichEditor editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.editor_add;
      ImageView editorAdd = rootView.findViewById(id);
      if (editorAdd == null) {
        break missingId;
      }

      id = R.id.editor_op_menu_view;
      EditorOpMenuView editorOpMenuView = rootView.findViewById(id);
      if (editorOpMenuView == null) {
        break missingId;
      }

      id = R.id.et_zhuti;
      EditText etZhuti = rootView.findViewById(id);
      if (etZhuti == null) {
        break missingId;
      }

      id = R.id.flow;
      RecyclerView flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ib_develop_letter;
      ImageButton ibDevelopLetter = rootView.findViewById(id);
      if (ibDevelopLetter == null) {
        break missingId;
      }

      id = R.id.ib_editor_pic;
      ImageButton ibEditorPic = rootView.findViewById(id);
      if (ibEditorPic == null) {
        break missingId;
      }

      id = R.id.ib_editor_quick_text;
      ImageButton ibEditorQuickText = rootView.findViewById(id);
      if (ibEditorQuickText == null) {
        break missingId;
      }

      id = R.id.ib_editor_sign;
      ImageButton ibEditorSign = rootView.findViewById(id);
      if (ibEditorSign == null) {
        break missingId;
      }

      id = R.id.ib_editor_tag;
      ImageButton ibEditorTag = rootView.findViewById(id);
      if (ibEditorTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_recovery;
      ImageView ivRecovery = rootView.findViewById(id);
      if (ivRecovery == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = rootView.findViewById(id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.lly_typeface;
      LinearLayout llyTypeface = rootView.findViewById(id);
      if (llyTypeface == null) {
        break missingId;
      }

      id = R.id.mailError;
      ImageView mailError = rootView.findViewById(id);
      if (mailError == null) {
        break missingId;
      }

      id = R.id.re_ansong;
      RelativeLayout reAnsong = rootView.findViewById(id);
      if (reAnsong == null) {
        break missingId;
      }

      id = R.id.re_chaosong;
      RelativeLayout reChaosong = rootView.findViewById(id);
      if (reChaosong == null) {
        break missingId;
      }

      id = R.id.re_receive;
      RelativeLayout reReceive = rootView.findViewById(id);
      if (reReceive == null) {
        break missingId;
      }

      id = R.id.re_send;
      RelativeLayout reSend = rootView.findViewById(id);
      if (reSend == null) {
        break missingId;
      }

      id = R.id.re_zhuti;
      RelativeLayout reZhuti = rootView.findViewById(id);
      if (reZhuti == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receive_email;
      TextView receiveEmail = rootView.findViewById(id);
      if (receiveEmail == null) {
        break missingId;
      }

      id = R.id.recyFile;
      RecyclerView recyFile = rootView.findViewById(id);
      if (recyFile == null) {
        break missingId;
      }

      id = R.id.reply;
      ImageView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.scroll;
      MyScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollView;
      LinearLayout scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Like ansong_email and chaosong_email, this id must resolve to a ContactsCompletionView, so
      // three different ids are each checked against that same class.
      id = R.id.searchView;
      ContactsCompletionView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_email;
      TextView sendEmail = rootView.findViewById(id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.smooth_layout;
      SmoothInputLayout smoothLayout = rootView.findViewById(id);
      if (smoothLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.template;
      ImageView template = rootView.findViewById(id);
      if (template == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_ansong;
      TextView tvAnsong = rootView.findViewById(id);
      if (tvAnsong == null) {
        break missingId;
      }

      id = R.id.tv_box_header_html;
      TextView tvBoxHeaderHtml = rootView.findViewById(id);
      if (tvBoxHeaderHtml == null) {
        break missingId;
      }

      id = R.id.tv_chaosong;
      TextView tvChaosong = rootView.findViewById(id);
      if (tvChaosong == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.typeface;
      ImageView typeface = rootView.findViewById(id);
      if (typeface == null) {
        break missingId;
      }

      id = R.id.urgent;
      ImageView urgent = rootView.findViewById(id);
      if (urgent == null) {
        break missingId;
      }

      // A WebView is required like every other view here; if the layout leaves it out under this
      // id, binding fails even though the rest of the screen might inflate.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.xiala;
      ImageView xiala = rootView.findViewById(id);
      if (xiala == null) {
        break missingId;
      }

      id = R.id.zhuti;
      TextView zhuti = rootView.findViewById(id);
      if (zhuti == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to RelativeLayout happens only at this
      // point, so a root of another class fails with ClassCastException after the lookups rather
      // than with the missing-id error.
      return new ActivitySendMailBinding((RelativeLayout) rootView, addAnsong, addChaosong,
          addReceive, ansongEmail, attachment, bottom, chaosong, chaosongEmail, clairvoyant,
          editTools, editor, editorAdd, editorOpMenuView, etZhuti, flow, ibDevelopLetter,
          ibEditorPic, ibEditorQuickText, ibEditorSign, ibEditorTag, image, ivRecovery, ivRevoke,
          llyTypeface, mailError, reAnsong, reChaosong, reReceive, reSend, reZhuti, receive,
          receiveEmail, recyFile, reply, scroll, scrollView, searchView, send, sendEmail,
          smoothLayout, tag, template, text, tvAnsong, tvBoxHeaderHtml, tvChaosong, tvInfo,
          typeface, urgent, webView, xiala, zhuti);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // for example "Missing required view with ID: com.fm.mxemail:id/zhuti". If the id has no
    // resource name, this call itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
