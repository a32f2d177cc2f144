/*
 * Gives typed, final references to the views of the activity_web_eml layout, so callers need no
 * findViewById calls of their own. The inflate overloads build the view tree from that layout, add
 * it to a parent only when asked, and always pass the root to bind. bind looks up each required
 * view by id in a fixed order and wraps the included toolbar in a nested LayoutToolbarBinding. It
 * then passes everything to the private constructor, or throws a NullPointerException naming the
 * first id it cannot find. The root must be a RelativeLayout, because bind casts it to that type
 * and getRoot returns it as one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityWebEmlBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in mContainer, so the
   * two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addrsssReceive;

  @NonNull
  public final TextView approveTop;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ImageView checkEye;

  @NonNull
  public final TextView checkLook;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView filesNum;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding for the included toolbar layout, not a View; reach the toolbar's own views
   * through its fields.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout liDetail;

  @NonNull
  public final LinearLayout llyMsg;

  /**
   * Not found by id: bind assigns the root view itself here, so mContainer and getRoot() are the
   * same object for every instance.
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
  public final FrameLayout topLay;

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
   * Private, so instances only come from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivityWebEmlBinding(@NonNull RelativeLayout rootView, @NonNull TextView addrsssReceive,
      @NonNull TextView approveTop, @NonNull ImageView cancle, @NonNull ImageView checkEye,
      @NonNull TextView checkLook, @NonNull TextView checkNum, @NonNull TextView download,
      @NonNull TextView filesNum, @NonNull ImageView image, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout liDetail, @NonNull LinearLayout llyMsg, @NonNull RelativeLayout mContainer,
      @NonNull ObservableScrollView mScrollView, @NonNull CardView mailTagCard, @NonNull TextView more,
      @NonNull TextView nameReceive, @NonNull ProgressBar progressbar, @NonNull RelativeLayout reCheck,
      @NonNull RelativeLayout reDetail, @NonNull RelativeLayout reYincang,
      @NonNull RecyclerView recyCaosong, @NonNull RecyclerView recyFile,
      @NonNull RecyclerView recyNotice, @NonNull RecyclerView recyReceivep,
      @NonNull RecyclerView recyTag, @NonNull ImageView right, @NonNull TextView self,
      @NonNull TextView subject, @NonNull TextView time, @NonNull TextView title,
      @NonNull FrameLayout topLay, @NonNull LinearLayout topLayout, @NonNull TextView tvCaosong,
      @NonNull TextView tvDatae, @NonNull TextView tvDetail, @NonNull TextView tvNone,
      @NonNull TextView tvReceice, @NonNull TextView tvReceive, @NonNull TextView tvReceivep,
      @NonNull ObservableWebView webviewView, @NonNull TextView yincang) {
    // Each argument is stored as given; no lookup or check happens here.
    this.rootView = rootView;
    this.addrsssReceive = addrsssReceive;
    this.approveTop = approveTop;
    this.cancle = cancle;
    this.checkEye = checkEye;
    this.checkLook = checkLook;
    this.checkNum = checkNum;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root captured at bind time; the fields are final, so later changes to the view
    // tree are not reflected here.
    return rootView;
  }

  @NonNull
  public static ActivityWebEmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater creates no layout params for the root, and the root
    // element's layout_ attributes have no effect until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebEmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // View is the layout's own root rather than the parent; bind needs that root to find the views
    // and cast it.
    View root = inflater.inflate(R.layout.activity_web_eml, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebEmlBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the
    // exception below; the success path leaves only through the return.
    missingId: {
      id = R.id.addrsss_receive;
      // Lookups run in field-name order, and the first failure skips every lookup after it.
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
      ImageView cancle = rootView.findViewById(id);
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
      // Looked up as a plain View because only its presence is checked here;
      // LayoutToolbarBinding.bind then builds the nested binding from it.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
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

      // The root itself, cast rather than searched; a root that is not a RelativeLayout throws
      // ClassCastException here, after the lookups above have already succeeded.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.mScrollView;
      // findViewById searches the root and all its descendants and returns the first match; a view
      // with this id but of another type fails the assignment with ClassCastException instead of
      // breaking out.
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
      FrameLayout topLay = rootView.findViewById(id);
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
      // The layout must declare the app's ObservableWebView, and ObservableScrollView above, for
      // these ids, or the typed assignment fails.
      ObservableWebView webviewView = rootView.findViewById(id);
      if (webviewView == null) {
        break missingId;
      }

      id = R.id.yincang;
      TextView yincang = rootView.findViewById(id);
      if (yincang == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the
      // constructor and is the same object already held as mContainer.
      return new ActivityWebEmlBinding((RelativeLayout) rootView, addrsssReceive, approveTop,
          cancle, checkEye, checkLook, checkNum, download, filesNum, image, binding_includeToolbar,
          liDetail, llyMsg, mContainer, mScrollView, mailTagCard, more, nameReceive, progressbar,
          reCheck, reDetail, reYincang, recyCaosong, recyFile, recyNotice, recyReceivep, recyTag,
          right, self, subject, time, title, topLay, topLayout, tvCaosong, tvDatae, tvDetail,
          tvNone, tvReceice, tvReceive, tvReceivep, webviewView, yincang);
    }
    // getResourceName gives the full package:type/entry form, so a missing yincang view yields a
    // message ending in :id/yincang.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because lookups stop at the first null; later views
    // may be missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
