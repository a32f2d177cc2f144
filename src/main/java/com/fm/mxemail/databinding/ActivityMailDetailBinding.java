/*
 * Holds typed references to the views of the activity_mail_detail layout, so callers can reach
 * each view without their own findViewById calls. An instance comes from inflate, which inflates
 * the layout, or from bind, which takes a view tree that already exists. bind looks up every
 * required id under the root in a fixed order, wraps the two included sub-layouts in their own
 * binding classes, and passes everything to the private constructor. If any lookup comes back
 * null, bind throws and no binding is returned. After that the object never changes, and every
 * field points into the same tree that getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.IWebView;
import com.fm.mxemail.widget.MyScrollView;
import com.melnykov.fab.FloatingActionButton;

import pl.droidsonroids.gif.GifImageView;

/**
 * Once built, an instance is final and keeps only references. It does not own the views' lifetime,
 * so a holder that outlives the view tree keeps those views reachable.
 */
public final class ActivityMailDetailBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as RelativeLayout because bind casts the passed root to that
   * class; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field matches one id in the layout, with snake case turned into camel case; for
   * example addrsss_receive_reply becomes addrsssReceiveReply and mailTagCard_reply becomes
   * mailTagCardReply. Names are used as they stand.
   */
  @NonNull
  public final TextView addrsssReceive;

  @NonNull
  public final TextView addrsssReceiveReply;

  @NonNull
  public final RelativeLayout agree;

  @NonNull
  public final LinearLayout approveBottom;

  @NonNull
  public final TextView approveTop;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView checkEye;

  @NonNull
  public final TextView checkLook;

  /**
   * Like every field here, this is a direct child-view reference checked non-null by bind, so
   * callers never need a null check before using it.
   */
  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout deliver;

  @NonNull
  public final ImageView down;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final ImageView emailHuifu;

  @NonNull
  public final ImageView emailMore;

  @NonNull
  public final ImageView emailQbhuifu;

  @NonNull
  public final ImageView emailZhuanfa;

  @NonNull
  public final RelativeLayout end;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RelativeLayout exchange;

  /**
   * The floating button type comes from the com.melnykov.fab library rather than from AndroidX, so
   * its API is that library's.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView filesNum;

  @NonNull
  public final ImageView imageAgree;

  @NonNull
  public final ImageView imageDeliver;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageRefuse;

  @NonNull
  public final ImageView imageRevokeApprove;

  @NonNull
  public final ImageView imageRevokeWait;

  @NonNull
  public final ImageView imageSign;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the view found under imgNoData
   * must be that class or a subclass.
   */
  @NonNull
  public final GifImageView imgNoData;

  /**
   * A nested binding, not a View; reach the included layout's children through this object's own
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final LayoutMeetingBinding layoutMeeting;

  /**
   * Also a nested binding, made by LayoutMailReceiptBinding.bind from the view found under
   * R.id.layout_receipt.
   */
  @NonNull
  public final LayoutMailReceiptBinding layoutReceipt;

  @NonNull
  public final LinearLayout liDetail;

  @NonNull
  public final LinearLayout llyDistributeRule;

  @NonNull
  public final LinearLayout llyDistributeTo;

  @NonNull
  public final LinearLayout llyReceiveReply;

  @NonNull
  public final LinearLayout llySender;

  @NonNull
  public final LinearLayout llySenderReceive;

  @NonNull
  public final LinearLayout llyWaitSend;

  @NonNull
  public final LinearLayout mailBottom;

  @NonNull
  public final CardView mailTagCard;

  @NonNull
  public final CardView mailTagCardReply;

  @NonNull
  public final TextView nameReceive;

  @NonNull
  public final TextView nameReceiveReply;

  @NonNull
  public final RelativeLayout reCheck;

  @NonNull
  public final RelativeLayout reDetail;

  @NonNull
  public final RelativeLayout reHuifu;

  @NonNull
  public final RelativeLayout reMore;

  @NonNull
  public final RelativeLayout reQbhuifu;

  @NonNull
  public final RelativeLayout reYincang;

  @NonNull
  public final RelativeLayout reZhuanfa;

  /**
   * The binding only finds these RecyclerViews; it sets no adapter or layout manager, so the
   * caller must set both before any rows appear.
   */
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
  public final RelativeLayout refuse;

  @NonNull
  public final RelativeLayout revoke;

  @NonNull
  public final LinearLayout revokeBottom;

  @NonNull
  public final RelativeLayout revokeWait;

  @NonNull
  public final ImageView right;

  /**
   * Declared as the custom MyScrollView type, so bind's lookup for scroll_view needs a view of
   * that class in the layout.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView self;

  @NonNull
  public final TextView selfReply;

  @NonNull
  public final RelativeLayout sign;

  @NonNull
  public final RelativeLayout start;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RelativeLayout translate;

  @NonNull
  public final ImageView translateClose;

  @NonNull
  public final TextView tvCaosong;

  @NonNull
  public final TextView tvDatae;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDistributeRule;

  @NonNull
  public final TextView tvDistributeTo;

  @NonNull
  public final TextView tvReceice;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceivep;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final ImageView up;

  /**
   * Declared as the custom IWebView type found under R.id.webview_view.
   */
  @NonNull
  public final IWebView webviewView;

  @NonNull
  public final TextView yincang;

  private ActivityMailDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addrsssReceive, @NonNull TextView addrsssReceiveReply,
      @NonNull RelativeLayout agree, @NonNull LinearLayout approveBottom,
      @NonNull TextView approveTop, @NonNull ImageView back, @NonNull LinearLayout bottom,
      @NonNull ImageView checkEye, @NonNull TextView checkLook, @NonNull TextView checkNum,
      @NonNull TextView content, @NonNull RelativeLayout deliver, @NonNull ImageView down,
      @NonNull RelativeLayout edit, @NonNull ImageView emailHuifu, @NonNull ImageView emailMore,
      @NonNull ImageView emailQbhuifu, @NonNull ImageView emailZhuanfa,
      @NonNull RelativeLayout end, @NonNull ImageView endImage, @NonNull TextView endText,
      @NonNull RelativeLayout exchange, @NonNull FloatingActionButton fab, @NonNull TextView filesNum,
      @NonNull ImageView imageAgree, @NonNull ImageView imageDeliver, @NonNull ImageView imageEdit,
      @NonNull ImageView imageRefuse, @NonNull ImageView imageRevokeApprove,
      @NonNull ImageView imageRevokeWait, @NonNull ImageView imageSign,
      @NonNull GifImageView imgNoData, @NonNull LayoutMeetingBinding layoutMeeting,
      @NonNull LayoutMailReceiptBinding layoutReceipt, @NonNull LinearLayout liDetail,
      @NonNull LinearLayout llyDistributeRule, @NonNull LinearLayout llyDistributeTo,
      @NonNull LinearLayout llyReceiveReply, @NonNull LinearLayout llySender,
      @NonNull LinearLayout llySenderReceive, @NonNull LinearLayout llyWaitSend,
      @NonNull LinearLayout mailBottom, @NonNull CardView mailTagCard,
      @NonNull CardView mailTagCardReply, @NonNull TextView nameReceive,
      @NonNull TextView nameReceiveReply, @NonNull RelativeLayout reCheck,
      @NonNull RelativeLayout reDetail, @NonNull RelativeLayout reHuifu,
      @NonNull RelativeLayout reMore, @NonNull RelativeLayout reQbhuifu,
      @NonNull RelativeLayout reYincang, @NonNull RelativeLayout reZhuanfa,
      @NonNull RecyclerView recyCaosong, @NonNull RecyclerView recyFile,
      @NonNull RecyclerView recyNotice, @NonNull RecyclerView recyReceivep,
      @NonNull RecyclerView recyTag, @NonNull RelativeLayout refuse,
      @NonNull RelativeLayout revoke, @NonNull LinearLayout revokeBottom,
      @NonNull RelativeLayout revokeWait, @NonNull ImageView right,
      @NonNull MyScrollView scrollView, @NonNull TextView self, @NonNull TextView selfReply,
      @NonNull RelativeLayout sign, @NonNull RelativeLayout start, @NonNull ImageView startImage,
      @NonNull TextView startText, @NonNull TextView subject, @NonNull TextView time,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout topLayout,
      @NonNull RelativeLayout translate, @NonNull ImageView translateClose,
      @NonNull TextView tvCaosong, @NonNull TextView tvDatae, @NonNull TextView tvDetail,
      @NonNull TextView tvDistributeRule, @NonNull TextView tvDistributeTo,
      @NonNull TextView tvReceice, @NonNull TextView tvReceive, @NonNull TextView tvReceivep,
      @NonNull TextView tvWaitTime, @NonNull ImageView up, @NonNull IWebView webviewView,
      @NonNull TextView yincang) {
    // The assignments just store the arguments; bind has already proved each one non-null.
    this.rootView = rootView;
    this.addrsssReceive = addrsssReceive;
    this.addrsssReceiveReply = addrsssReceiveReply;
    this.agree = agree;
    this.approveBottom = approveBottom;
    this.approveTop = approveTop;
    this.back = back;
    this.bottom = bottom;
    this.checkEye = checkEye;
    this.checkLook = checkLook;
    this.checkNum = checkNum;
    this.content = content;
    this.deliver = deliver;
    this.down = down;
    this.edit = edit;
    this.emailHuifu = emailHuifu;
    this.emailMore = emailMore;
    this.emailQbhuifu = emailQbhuifu;
    this.emailZhuanfa = emailZhuanfa;
    this.end = end;
    this.endImage = endImage;
    this.endText = endText;
    this.exchange = exchange;
    this.fab = fab;
    this.filesNum = filesNum;
    this.imageAgree = imageAgree;
    this.imageDeliver = imageDeliver;
    this.imageEdit = imageEdit;
    this.imageRefuse = imageRefuse;
    this.imageRevokeApprove = imageRevokeApprove;
    this.imageRevokeWait = imageRevokeWait;
    this.imageSign = imageSign;
    this.imgNoData = imgNoData;
    // The stored value is the binding built in bind, so layoutMeeting's own lookups have also
    // already passed by this point.
    this.layoutMeeting = layoutMeeting;
    this.layoutReceipt = layoutReceipt;
    this.liDetail = liDetail;
    this.llyDistributeRule = llyDistributeRule;
    this.llyDistributeTo = llyDistributeTo;
    this.llyReceiveReply = llyReceiveReply;
    this.llySender = llySender;
    this.llySenderReceive = llySenderReceive;
    this.llyWaitSend = llyWaitSend;
    this.mailBottom = mailBottom;
    this.mailTagCard = mailTagCard;
    this.mailTagCardReply = mailTagCardReply;
    this.nameReceive = nameReceive;
    this.nameReceiveReply = nameReceiveReply;
    this.reCheck = reCheck;
    this.reDetail = reDetail;
    this.reHuifu = reHuifu;
    this.reMore = reMore;
    this.reQbhuifu = reQbhuifu;
    this.reYincang = reYincang;
    this.reZhuanfa = reZhuanfa;
    this.recyCaosong = recyCaosong;
    this.recyFile = recyFile;
    this.recyNotice = recyNotice;
    this.recyReceivep = recyReceivep;
    this.recyTag = recyTag;
    this.refuse = refuse;
    this.revoke = revoke;
    this.revokeBottom = revokeBottom;
    this.revokeWait = revokeWait;
    this.right = right;
    this.scrollView = scrollView;
    this.self = self;
    this.selfReply = selfReply;
    this.sign = sign;
    this.start = start;
    this.startImage = startImage;
    this.startText = startText;
    this.subject = subject;
    this.time = time;
    this.topLay = topLay;
    this.topLayout = topLayout;
    this.translate = translate;
    this.translateClose = translateClose;
    this.tvCaosong = tvCaosong;
    this.tvDatae = tvDatae;
    this.tvDetail = tvDetail;
    this.tvDistributeRule = tvDistributeRule;
    this.tvDistributeTo = tvDistributeTo;
    this.tvReceice = tvReceice;
    this.tvReceive = tvReceive;
    this.tvReceivep = tvReceivep;
    this.tvWaitTime = tvWaitTime;
    this.up = up;
    this.webviewView = webviewView;
    this.yincang = yincang;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which is safe because bind casts the
   * root before calling the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no parent to build
   * the root's layout params from, so the root's own layout_ attributes are not applied until the
   * caller adds it to a container.
   */
  @NonNull
  public static ActivityMailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, is used to build the
   * root's layout params, and is also the container the root is added to when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityMailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's root itself and not the
    // parent. Attaching is done by hand on the next lines, which keeps root pointing at the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_mail_detail, parent, false);
    // If attachToParent is true while parent is null, the addView call fails with a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing-id exception from bind leaves the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. It searches the subtree of rootView in
   * the order shown and stops at the first id it cannot find. The passed view itself must be a
   * RelativeLayout, or the cast at the constructor call throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ActivityMailDetailBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Labelled block: each break missingId jumps straight to the error path after the block,
    // skipping the return. The block can be left normally only through the return at its end.
    missingId: {
      // findViewById searches rootView and all of its descendants, and matches rootView itself if
      // it carries the id.
      id = R.id.addrsss_receive;
      // findViewById is generic, and the cast to the declared type happens on this assignment. A
      // view with this id but of an unrelated class throws ClassCastException here, not the
      // missing-view exception.
      TextView addrsssReceive = rootView.findViewById(id);
      if (addrsssReceive == null) {
        break missingId;
      }

      id = R.id.addrsss_receive_reply;
      TextView addrsssReceiveReply = rootView.findViewById(id);
      if (addrsssReceiveReply == null) {
        break missingId;
      }

      id = R.id.agree;
      RelativeLayout agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.approveBottom;
      LinearLayout approveBottom = rootView.findViewById(id);
      if (approveBottom == null) {
        break missingId;
      }

      id = R.id.approveTop;
      TextView approveTop = rootView.findViewById(id);
      if (approveTop == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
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

      // R.id.content is the app's own id from com.fm.mxemail.R, not the platform's
      // android.R.id.content.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deliver;
      RelativeLayout deliver = rootView.findViewById(id);
      if (deliver == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView down = rootView.findViewById(id);
      if (down == null) {
        break missingId;
      }

      id = R.id.edit;
      RelativeLayout edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email_huifu;
      ImageView emailHuifu = rootView.findViewById(id);
      if (emailHuifu == null) {
        break missingId;
      }

      id = R.id.email_more;
      ImageView emailMore = rootView.findViewById(id);
      if (emailMore == null) {
        break missingId;
      }

      id = R.id.email_qbhuifu;
      ImageView emailQbhuifu = rootView.findViewById(id);
      if (emailQbhuifu == null) {
        break missingId;
      }

      id = R.id.email_zhuanfa;
      ImageView emailZhuanfa = rootView.findViewById(id);
      if (emailZhuanfa == null) {
        break missingId;
      }

      id = R.id.end;
      RelativeLayout end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.endImage;
      ImageView endImage = rootView.findViewById(id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.exchange;
      RelativeLayout exchange = rootView.findViewById(id);
      if (exchange == null) {
        break missingId;
      }

      // The lookup only succeeds as a non-null value if the layout has a view with R.id.fab; its
      // class must be the library's FloatingActionButton or a subclass.
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.files_num;
      TextView filesNum = rootView.findViewById(id);
      if (filesNum == null) {
        break missingId;
      }

      id = R.id.imageAgree;
      ImageView imageAgree = rootView.findViewById(id);
      if (imageAgree == null) {
        break missingId;
      }

      id = R.id.imageDeliver;
      ImageView imageDeliver = rootView.findViewById(id);
      if (imageDeliver == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      ImageView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageRefuse;
      ImageView imageRefuse = rootView.findViewById(id);
      if (imageRefuse == null) {
        break missingId;
      }

      id = R.id.imageRevokeApprove;
      ImageView imageRevokeApprove = rootView.findViewById(id);
      if (imageRevokeApprove == null) {
        break missingId;
      }

      id = R.id.imageRevokeWait;
      ImageView imageRevokeWait = rootView.findViewById(id);
      if (imageRevokeWait == null) {
        break missingId;
      }

      id = R.id.imageSign;
      ImageView imageSign = rootView.findViewById(id);
      if (imageSign == null) {
        break missingId;
      }

      // Like every lookup here, a null result sends control to the error path with id still equal
      // to R.id.imgNoData.
      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      // For an included layout, the id found here is the root of the included content. The lookup
      // asks only for View because the nested binding does its own typing.
      id = R.id.layout_meeting;
      View layoutMeeting = rootView.findViewById(id);
      if (layoutMeeting == null) {
        break missingId;
      }
      // LayoutMeetingBinding.bind checks its own children and may throw its own exception naming
      // one of them. In that case the ids after this point are never checked.
      LayoutMeetingBinding binding_layoutMeeting = LayoutMeetingBinding.bind(layoutMeeting);

      // Same pattern as the meeting layout: find the included root first, then give it to the
      // receipt binding's bind.
      id = R.id.layout_receipt;
      View layoutReceipt = rootView.findViewById(id);
      if (layoutReceipt == null) {
        break missingId;
      }
      // Runs only if layoutReceipt was found, since the null check above breaks out before this
      // line.
      LayoutMailReceiptBinding binding_layoutReceipt = LayoutMailReceiptBinding.bind(layoutReceipt);

      id = R.id.li_detail;
      LinearLayout liDetail = rootView.findViewById(id);
      if (liDetail == null) {
        break missingId;
      }

      id = R.id.lly_distribute_rule;
      LinearLayout llyDistributeRule = rootView.findViewById(id);
      if (llyDistributeRule == null) {
        break missingId;
      }

      id = R.id.lly_distribute_to;
      LinearLayout llyDistributeTo = rootView.findViewById(id);
      if (llyDistributeTo == null) {
        break missingId;
      }

      id = R.id.lly_receive_reply;
      LinearLayout llyReceiveReply = rootView.findViewById(id);
      if (llyReceiveReply == null) {
        break missingId;
      }

      id = R.id.lly_sender;
      LinearLayout llySender = rootView.findViewById(id);
      if (llySender == null) {
        break missingId;
      }

      id = R.id.lly_sender_receive;
      LinearLayout llySenderReceive = rootView.findViewById(id);
      if (llySenderReceive == null) {
        break missingId;
      }

      id = R.id.lly_wait_send;
      LinearLayout llyWaitSend = rootView.findViewById(id);
      if (llyWaitSend == null) {
        break missingId;
      }

      // Ids are not all in one style; some are camel case like mailBottom, others snake case like
      // lly_wait_send. The field names follow whichever style the id uses.
      id = R.id.mailBottom;
      LinearLayout mailBottom = rootView.findViewById(id);
      if (mailBottom == null) {
        break missingId;
      }

      id = R.id.mailTagCard;
      CardView mailTagCard = rootView.findViewById(id);
      if (mailTagCard == null) {
        break missingId;
      }

      id = R.id.mailTagCard_reply;
      CardView mailTagCardReply = rootView.findViewById(id);
      if (mailTagCardReply == null) {
        break missingId;
      }

      id = R.id.name_receive;
      TextView nameReceive = rootView.findViewById(id);
      if (nameReceive == null) {
        break missingId;
      }

      id = R.id.name_receive_reply;
      TextView nameReceiveReply = rootView.findViewById(id);
      if (nameReceiveReply == null) {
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

      id = R.id.re_huifu;
      RelativeLayout reHuifu = rootView.findViewById(id);
      if (reHuifu == null) {
        break missingId;
      }

      id = R.id.re_more;
      RelativeLayout reMore = rootView.findViewById(id);
      if (reMore == null) {
        break missingId;
      }

      id = R.id.re_qbhuifu;
      RelativeLayout reQbhuifu = rootView.findViewById(id);
      if (reQbhuifu == null) {
        break missingId;
      }

      id = R.id.re_yincang;
      RelativeLayout reYincang = rootView.findViewById(id);
      if (reYincang == null) {
        break missingId;
      }

      id = R.id.re_zhuanfa;
      RelativeLayout reZhuanfa = rootView.findViewById(id);
      if (reZhuanfa == null) {
        break missingId;
      }

      // The checks run in the order written, so when several ids are missing, the exception
      // reports only the first one reached, for example recy_caosong before recy_file.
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

      id = R.id.refuse;
      RelativeLayout refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.revoke;
      RelativeLayout revoke = rootView.findViewById(id);
      if (revoke == null) {
        break missingId;
      }

      id = R.id.revokeBottom;
      LinearLayout revokeBottom = rootView.findViewById(id);
      if (revokeBottom == null) {
        break missingId;
      }

      id = R.id.revokeWait;
      RelativeLayout revokeWait = rootView.findViewById(id);
      if (revokeWait == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // The layout must declare this view with the MyScrollView class; a plain ScrollView under
      // this id would fail the cast on the assignment.
      id = R.id.scroll_view;
      MyScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.self;
      TextView self = rootView.findViewById(id);
      if (self == null) {
        break missingId;
      }

      id = R.id.self_reply;
      TextView selfReply = rootView.findViewById(id);
      if (selfReply == null) {
        break missingId;
      }

      id = R.id.sign;
      RelativeLayout sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.start;
      RelativeLayout start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startImage;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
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

      id = R.id.translate;
      RelativeLayout translate = rootView.findViewById(id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.translateClose;
      ImageView translateClose = rootView.findViewById(id);
      if (translateClose == null) {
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

      id = R.id.tv_distribute_rule;
      TextView tvDistributeRule = rootView.findViewById(id);
      if (tvDistributeRule == null) {
        break missingId;
      }

      id = R.id.tv_distribute_to;
      TextView tvDistributeTo = rootView.findViewById(id);
      if (tvDistributeTo == null) {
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

      id = R.id.tv_wait_time;
      TextView tvWaitTime = rootView.findViewById(id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.up;
      ImageView up = rootView.findViewById(id);
      if (up == null) {
        break missingId;
      }

      // Declared as IWebView, so the layout must use that class for webview_view.
      id = R.id.webview_view;
      IWebView webviewView = rootView.findViewById(id);
      if (webviewView == null) {
        break missingId;
      }

      // This is the last lookup; passing its null check means every required view and both nested
      // bindings exist.
      id = R.id.yincang;
      TextView yincang = rootView.findViewById(id);
      if (yincang == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups. The argument order must
      // match the constructor's parameter list exactly, as noted there.
      return new ActivityMailDetailBinding((RelativeLayout) rootView, addrsssReceive,
          addrsssReceiveReply, agree, approveBottom, approveTop, back, bottom, checkEye, checkLook,
          checkNum, content, deliver, down, edit, emailHuifu, emailMore, emailQbhuifu, emailZhuanfa,
          end, endImage, endText, exchange, fab, filesNum, imageAgree, imageDeliver, imageEdit,
          imageRefuse, imageRevokeApprove, imageRevokeWait, imageSign, imgNoData,
          binding_layoutMeeting, binding_layoutReceipt, liDetail, llyDistributeRule, llyDistributeTo,
          llyReceiveReply, llySender, llySenderReceive, llyWaitSend, mailBottom, mailTagCard,
          mailTagCardReply, nameReceive, nameReceiveReply, reCheck, reDetail, reHuifu, reMore,
          reQbhuifu, reYincang, reZhuanfa, recyCaosong, recyFile, recyNotice, recyReceivep, recyTag,
          refuse, revoke, revokeBottom, revokeWait, right, scrollView, self, selfReply, sign, start,
          startImage, startText, subject, time, topLay, topLayout, translate, translateClose,
          tvCaosong, tvDatae, tvDetail, tvDistributeRule, tvDistributeTo, tvReceice, tvReceive,
          tvReceivep, tvWaitTime, up, webviewView, yincang);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing R.id.agree gives a name ending in ":id/agree", which then appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers that catch it get the name of the
    // first missing id in the text and no partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
