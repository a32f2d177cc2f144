/*
 * Wraps the view tree of the activity_eml_annex layout in one object whose final fields point at
 * its named child views, so callers can reach each view without looking it up by id. Callers
 * either use inflate, which builds the tree from the layout and then hands it to bind, or pass an
 * already built tree to bind directly. bind looks up every required id in a fixed order and
 * returns a binding only when all of them are found. If any is absent it throws, so a caller never
 * receives a binding with a null field.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.ObservableScrollView;
import com.fm.mxemail.widget.ObservableWebView;

/**
 * Implements ViewBinding, so getRoot is the view a caller hands to setContentView or attaches to a
 * parent. The instance holds references only and has no state of its own beyond them.
 */
public final class ActivityEmlAnnexBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is the very same object as mContainer, because bind casts the
   * root into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addrsssReceive;

  @NonNull
  public final TextView approveTop;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView checkEye;

  @NonNull
  public final TextView checkLook;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView filesNum;

  @NonNull
  public final ImageView image;

  /**
   * Unlike the other fields this is a nested binding, not a View. bind builds it from the included
   * view found under R.id.includeToolbar, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout liDetail;

  @NonNull
  public final LinearLayout llyMsg;

  /**
   * bind never looks this up by id: it is the root view cast to RelativeLayout, so it aliases
   * rootView.
   */
  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final ObservableScrollView mScrollView;

  @NonNull
  public final CardView mailTagCard;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView nameReceive;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout reCheck;

  @NonNull
  public final RelativeLayout reDetail;

  @NonNull
  public final RelativeLayout reYincang;

  @NonNull
  public final RecyclerView recyCaosong;

  @NonNull
  public final RecyclerView recyFile;

  @NonNull
  public final RecyclerView recyNotice;

  @NonNull
  public final RecyclerView recyReceivep;

  @NonNull
  public final RecyclerView recyTag;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView self;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCaosong;

  @NonNull
  public final TextView tvDatae;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvReceice;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceivep;

  @NonNull
  public final ObservableWebView webviewView;

  @NonNull
  public final TextView yincang;

  /**
   * Private, so bind is the only way to create an instance. The non-null annotations hold because
   * bind returns early, by throwing, before reaching this call whenever any lookup comes back
   * null.
   */
  private ActivityEmlAnnexBinding(@NonNull RelativeLayout rootView, @NonNull TextView addrsssReceive,
      @NonNull TextView approveTop, @NonNull TextView cancle, @NonNull ImageView checkEye,
      @NonNull TextView checkLook, @NonNull TextView checkNum, @NonNull ImageView close,
      @NonNull TextView content, @NonNull TextView download, @NonNull TextView filesNum,
      @NonNull ImageView image, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout liDetail, @NonNull LinearLayout llyMsg, @NonNull RelativeLayout mContainer,
      @NonNull ObservableScrollView mScrollView, @NonNull CardView mailTagCard, @NonNull TextView more,
      @NonNull TextView nameReceive, @NonNull ProgressBar progressbar, @NonNull RelativeLayout reCheck,
      @NonNull RelativeLayout reDetail, @NonNull RelativeLayout reYincang,
      @NonNull RecyclerView recyCaosong, @NonNull RecyclerView recyFile,
      @NonNull RecyclerView recyNotice, @NonNull RecyclerView recyReceivep,
      @NonNull RecyclerView recyTag, @NonNull ImageView right, @NonNull TextView self,
      @NonNull TextView subject, @NonNull TextView time, @NonNull TextView title,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout topLayout, @NonNull TextView tvCaosong,
      @NonNull TextView tvDatae, @NonNull TextView tvDetail, @NonNull TextView tvNone,
      @NonNull TextView tvReceice, @NonNull TextView tvReceive, @NonNull TextView tvReceivep,
      @NonNull ObservableWebView webviewView, @NonNull TextView yincang) {
    this.rootView = rootView;
    this.addrsssReceive = addrsssReceive;
    this.approveTop = approveTop;
    this.cancle = cancle;
    this.checkEye = checkEye;
    this.checkLook = checkLook;
    this.checkNum = checkNum;
    this.close = close;
    this.content = content;
    this.download = download;
    this.filesNum = filesNum;
    this.image = image;
    this.includeToolbar = includeToolbar;
    this.liDetail = liDetail;
    this.llyMsg = llyMsg;
    this.mContainer = mContainer;
    this.mScrollView = mScrollView;
    this.mailTagCard = mailTagCard;
    this.more = more;
    this.nameReceive = nameReceive;
    this.progressbar = progressbar;
    this.reCheck = reCheck;
    this.reDetail = reDetail;
    this.reYincang = reYincang;
    this.recyCaosong = recyCaosong;
    this.recyFile = recyFile;
    this.recyNotice = recyNotice;
    this.recyReceivep = recyReceivep;
    this.recyTag = recyTag;
    this.right = right;
    this.self = self;
    this.subject = subject;
    this.time = time;
    this.title = title;
    this.topLay = topLay;
    this.topLayout = topLayout;
    this.tvCaosong = tvCaosong;
    this.tvDatae = tvDatae;
    this.tvDetail = tvDetail;
    this.tvNone = tvNone;
    this.tvReceice = tvReceice;
    this.tvReceive = tvReceive;
    this.tvReceivep = tvReceivep;
    this.webviewView = webviewView;
    this.yincang = yincang;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Android then cannot resolve the root's layout_*
   * attributes against a container, which suits callers that pass the result to setContentView.
   */
  @NonNull
  public static ActivityEmlAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmlAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when the caller asked for it. When attached,
    // LayoutInflater.inflate returns the parent rather than the new root, and bind must receive
    // the root itself.
    View root = inflater.inflate(R.layout.activity_eml_annex, parent, false);
    // Attaching by hand after inflation gives the same end result as attaching during inflation.
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one built by inflate.
   * findViewById searches the root and all its descendants and takes the first match, so a
   * duplicated id binds to whichever view the search meets first.
   */
  @NonNull
  public static ActivityEmlAnnexBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, so the code after the block can report it.
    int id;
    // A labeled block lets each failed lookup jump straight to the error path with break. The
    // return at the end of the block runs only when every lookup succeeded. The order of lookups
    // decides which id is reported when several are absent: if both close and more were missing,
    // close is checked first and would be named.
    missingId: {
      id = R.id.addrsss_receive;
      TextView addrsssReceive = rootView.findViewById(id);
      if (addrsssReceive == null) {
        break missingId;
      }

      id = R.id.approveTop;
      TextView approveTop = rootView.findViewById(id);
      if (approveTop == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.check_eye;
      ImageView checkEye = rootView.findViewById(id);
      if (checkEye == null) {
        break missingId;
      }

      id = R.id.check_look;
      TextView checkLook = rootView.findViewById(id);
      if (checkLook == null) {
        break missingId;
      }

      id = R.id.check_num;
      TextView checkNum = rootView.findViewById(id);
      if (checkNum == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.files_num;
      TextView filesNum = rootView.findViewById(id);
      if (filesNum == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View because its wrapper is a binding, not a widget subclass. The null
      // check here covers only the include's own root.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The found view is passed to LayoutToolbarBinding.bind, and the result is stored in place
      // of the raw view.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.li_detail;
      LinearLayout liDetail = rootView.findViewById(id);
      if (liDetail == null) {
        break missingId;
      }

      id = R.id.lly_msg;
      LinearLayout llyMsg = rootView.findViewById(id);
      if (llyMsg == null) {
        break missingId;
      }

      // No lookup and no null check are needed because the root is the view itself. A root that is
      // not a RelativeLayout fails this cast with ClassCastException before any later id is
      // checked.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.mScrollView;
      // The declared types here and in the other lookups are custom or framework classes.
      // findViewById is generic, so if the id resolves to a view of another class, the failure
      // surfaces as a ClassCastException at the assignment, not as a null.
      ObservableScrollView mScrollView = rootView.findViewById(id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mailTagCard;
      CardView mailTagCard = rootView.findViewById(id);
      if (mailTagCard == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name_receive;
      TextView nameReceive = rootView.findViewById(id);
      if (nameReceive == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.re_check;
      RelativeLayout reCheck = rootView.findViewById(id);
      if (reCheck == null) {
        break missingId;
      }

      id = R.id.re_detail;
      RelativeLayout reDetail = rootView.findViewById(id);
      if (reDetail == null) {
        break missingId;
      }

      id = R.id.re_yincang;
      RelativeLayout reYincang = rootView.findViewById(id);
      if (reYincang == null) {
        break missingId;
      }

      id = R.id.recy_caosong;
      RecyclerView recyCaosong = rootView.findViewById(id);
      if (recyCaosong == null) {
        break missingId;
      }

      id = R.id.recy_file;
      RecyclerView recyFile = rootView.findViewById(id);
      if (recyFile == null) {
        break missingId;
      }

      id = R.id.recy_notice;
      RecyclerView recyNotice = rootView.findViewById(id);
      if (recyNotice == null) {
        break missingId;
      }

      id = R.id.recy_receivep;
      RecyclerView recyReceivep = rootView.findViewById(id);
      if (recyReceivep == null) {
        break missingId;
      }

      id = R.id.recy_tag;
      RecyclerView recyTag = rootView.findViewById(id);
      if (recyTag == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.self;
      TextView self = rootView.findViewById(id);
      if (self == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_caosong;
      TextView tvCaosong = rootView.findViewById(id);
      if (tvCaosong == null) {
        break missingId;
      }

      id = R.id.tv_datae;
      TextView tvDatae = rootView.findViewById(id);
      if (tvDatae == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_receice;
      TextView tvReceice = rootView.findViewById(id);
      if (tvReceice == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_receivep;
      TextView tvReceivep = rootView.findViewById(id);
      if (tvReceivep == null) {
        break missingId;
      }

      id = R.id.webview_view;
      ObservableWebView webviewView = rootView.findViewById(id);
      if (webviewView == null) {
        break missingId;
      }

      id = R.id.yincang;
      TextView yincang = rootView.findViewById(id);
      if (yincang == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The root is cast again for the rootView
      // field, so rootView and mContainer end up as the same reference.
      return new ActivityEmlAnnexBinding((RelativeLayout) rootView, addrsssReceive, approveTop,
          cancle, checkEye, checkLook, checkNum, close, content, download, filesNum, image,
          binding_includeToolbar, liDetail, llyMsg, mContainer, mScrollView, mailTagCard, more,
          nameReceive, progressbar, reCheck, reDetail, reYincang, recyCaosong, recyFile, recyNotice,
          recyReceivep, recyTag, right, self, subject, time, title, topLay, topLayout, tvCaosong,
          tvDatae, tvDetail, tvNone, tvReceice, tvReceive, tvReceivep, webviewView, yincang);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // "package:type/entry" form, so a missing R.id.more yields a message ending in something like
    // com.fm.mxemail:id/more.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing input is reported by throwing rather than by returning null, matching the @NonNull
    // contract on bind and on both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
