/*
 * Gives typed access to the child views of the activity_session_chat_room layout, whose root must
 * be a RelativeLayout. A caller gets an instance either from inflate, which builds the layout and
 * then calls bind, or from bind on a view tree that already exists. bind looks up each required
 * child by id in a fixed order and passes all of them to the private constructor, which only
 * stores them in final fields. If any lookup finds nothing, no instance is made and a
 * NullPointerException naming that id is thrown, so every public field of a returned instance is
 * non-null.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.AitEditText;
import com.fm.mxemail.widget.CircleIndicator;
import com.fm.mxemail.widget.SmoothInputLayout;
import com.fm.mxemail.widget.recorder.AudioRecorderButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Each public
 * field is final and set exactly once in the constructor, so the references stay fixed for the
 * life of the instance even if views are later removed from the tree.
 */
public final class ActivitySessionChatRoomBinding implements ViewBinding {
  /**
   * The exact view object that bind received, cast to RelativeLayout; it is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.back; like every field here, bind has already checked it is non-null before the
   * constructor runs.
   */
  @NonNull
  public final ImageView back;

  /**
   * Found under R.id.bt_recorder and cast to AudioRecorderButton; a view of any other class under
   * that id makes bind fail with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final AudioRecorderButton btRecorder;

  @NonNull
  public final CircleIndicator circleIndicator;

  /**
   * Cast to AitEditText, so the layout must declare that exact class (or a subclass) under
   * R.id.et_input.
   */
  @NonNull
  public final AitEditText etInput;

  @NonNull
  public final ImageView ivDownAuto;

  @NonNull
  public final ImageView ivDownTarget;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReplyClose;

  @NonNull
  public final ImageView ivTran;

  @NonNull
  public final ImageView ivTransCancel;

  @NonNull
  public final ImageView ivTransCopy;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final LinearLayout llyCountry;

  @NonNull
  public final LinearLayout llyInput;

  @NonNull
  public final LinearLayout llyInputNest;

  @NonNull
  public final LinearLayout llyLanguageAuto;

  @NonNull
  public final LinearLayout llyLanguageTarget;

  @NonNull
  public final LinearLayout llyOperating;

  @NonNull
  public final LinearLayout llyReplyName;

  @NonNull
  public final LinearLayout llyTop;

  @NonNull
  public final LinearLayout llyTranDo;

  @NonNull
  public final RelativeLayout rlAllocation;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlCountdown;

  @NonNull
  public final RelativeLayout rlForbiddenSpeech;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlManage;

  @NonNull
  public final RelativeLayout rlReplyTo;

  @NonNull
  public final RelativeLayout rlTrans;

  /**
   * Typed as XRecyclerView rather than the plain RecyclerView used for rvTools, so the XML element
   * under R.id.rv_msg must be that class.
   */
  @NonNull
  public final XRecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final ScrollView scrollTrans;

  /**
   * Cast to SmoothInputLayout; changing the element type in the layout without changing this field
   * breaks bind at the cast.
   */
  @NonNull
  public final SmoothInputLayout smoothLayout;

  @NonNull
  public final TextView tvAccessSession;

  @NonNull
  public final TextView tvAllocationDescribe;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDialogueClosed;

  @NonNull
  public final TextView tvDialogueExplain;

  @NonNull
  public final TextView tvForbiddenSpeech;

  @NonNull
  public final TextView tvLanguageAuto;

  @NonNull
  public final TextView tvLanguageTarget;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenTranslate;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendAllocation;

  @NonNull
  public final TextView tvSendGoods;

  @NonNull
  public final TextView tvSendQuotation;

  @NonNull
  public final TextView tvSendTemplate;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvTransReplace;

  /**
   * Typed as plain View because bind stores whatever findViewById returns under R.id.view without
   * a cast, so any View subclass is accepted for this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate). It assigns
   * each argument to the field of the same name and does no checks of its own; non-null values
   * rely on bind. Many parameters share a type, for example the long run of TextViews, so swapping
   * two of them here or in bind's call would still compile and quietly wire a field to the wrong
   * view.
   */
  private ActivitySessionChatRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull AudioRecorderButton btRecorder, @NonNull CircleIndicator circleIndicator,
      @NonNull AitEditText etInput, @NonNull ImageView ivDownAuto, @NonNull ImageView ivDownTarget,
      @NonNull ImageView ivFace, @NonNull ImageView ivHeader, @NonNull ImageView ivMore,
      @NonNull ImageView ivReplyClose, @NonNull ImageView ivTran, @NonNull ImageView ivTransCancel,
      @NonNull ImageView ivTransCopy, @NonNull ImageView ivTransfer, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llEmoji, @NonNull LinearLayout llyCountry, @NonNull LinearLayout llyInput,
      @NonNull LinearLayout llyInputNest, @NonNull LinearLayout llyLanguageAuto,
      @NonNull LinearLayout llyLanguageTarget, @NonNull LinearLayout llyOperating,
      @NonNull LinearLayout llyReplyName, @NonNull LinearLayout llyTop,
      @NonNull LinearLayout llyTranDo, @NonNull RelativeLayout rlAllocation,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlCountdown,
      @NonNull RelativeLayout rlForbiddenSpeech, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlManage, @NonNull RelativeLayout rlReplyTo,
      @NonNull RelativeLayout rlTrans, @NonNull XRecyclerView rvMsg, @NonNull RecyclerView rvTools,
      @NonNull ScrollView scrollTrans, @NonNull SmoothInputLayout smoothLayout,
      @NonNull TextView tvAccessSession, @NonNull TextView tvAllocationDescribe,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountry, @NonNull TextView tvDialogueClosed,
      @NonNull TextView tvDialogueExplain, @NonNull TextView tvForbiddenSpeech,
      @NonNull TextView tvLanguageAuto, @NonNull TextView tvLanguageTarget, @NonNull TextView tvName,
      @NonNull TextView tvOpenTranslate, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyName, @NonNull TextView tvSend, @NonNull TextView tvSendAllocation,
      @NonNull TextView tvSendGoods, @NonNull TextView tvSendQuotation,
      @NonNull TextView tvSendTemplate, @NonNull TextView tvTemplate, @NonNull TextView tvTimeZone,
      @NonNull TextView tvTrans, @NonNull TextView tvTransReplace, @NonNull View view,
      @NonNull ViewPager viewPager) {
    // The root is stored like the other views; getRoot returns it unchanged.
    this.rootView = rootView;
    this.back = back;
    this.btRecorder = btRecorder;
    this.circleIndicator = circleIndicator;
    this.etInput = etInput;
    this.ivDownAuto = ivDownAuto;
    this.ivDownTarget = ivDownTarget;
    this.ivFace = ivFace;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.ivReplyClose = ivReplyClose;
    this.ivTran = ivTran;
    this.ivTransCancel = ivTransCancel;
    this.ivTransCopy = ivTransCopy;
    this.ivTransfer = ivTransfer;
    this.ivVoice = ivVoice;
    this.llEmoji = llEmoji;
    this.llyCountry = llyCountry;
    this.llyInput = llyInput;
    this.llyInputNest = llyInputNest;
    this.llyLanguageAuto = llyLanguageAuto;
    this.llyLanguageTarget = llyLanguageTarget;
    this.llyOperating = llyOperating;
    this.llyReplyName = llyReplyName;
    this.llyTop = llyTop;
    this.llyTranDo = llyTranDo;
    this.rlAllocation = rlAllocation;
    this.rlClose = rlClose;
    this.rlCountdown = rlCountdown;
    this.rlForbiddenSpeech = rlForbiddenSpeech;
    this.rlInput = rlInput;
    this.rlManage = rlManage;
    this.rlReplyTo = rlReplyTo;
    this.rlTrans = rlTrans;
    this.rvMsg = rvMsg;
    this.rvTools = rvTools;
    this.scrollTrans = scrollTrans;
    this.smoothLayout = smoothLayout;
    this.tvAccessSession = tvAccessSession;
    this.tvAllocationDescribe = tvAllocationDescribe;
    this.tvCountdown = tvCountdown;
    this.tvCountry = tvCountry;
    this.tvDialogueClosed = tvDialogueClosed;
    this.tvDialogueExplain = tvDialogueExplain;
    this.tvForbiddenSpeech = tvForbiddenSpeech;
    this.tvLanguageAuto = tvLanguageAuto;
    this.tvLanguageTarget = tvLanguageTarget;
    this.tvName = tvName;
    this.tvOpenTranslate = tvOpenTranslate;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.tvSend = tvSend;
    this.tvSendAllocation = tvSendAllocation;
    this.tvSendGoods = tvSendGoods;
    this.tvSendQuotation = tvSendQuotation;
    this.tvSendTemplate = tvSendTemplate;
    this.tvTemplate = tvTemplate;
    this.tvTimeZone = tvTimeZone;
    this.tvTrans = tvTrans;
    this.tvTransReplace = tvTransReplace;
    this.view = view;
    // viewPager is the last lookup in bind, so it is also the last argument; the constructor
    // parameter order must keep matching the call in bind.
    this.viewPager = viewPager;
  }

  /**
   * Returns the same RelativeLayout that bind was given, not a copy or a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that inflates with no parent and no attachment. With a null parent the inflater has
   * no parent to build layout parameters from, so the root's layout_ attributes take effect only
   * once the caller adds it to a container.
   */
  @NonNull
  public static ActivitySessionChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the view is added
   * to it directly.
   */
  @NonNull
  public static ActivitySessionChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment: with true, LayoutInflater would return the parent
    // instead of the layout root, and bind needs the root to find the children and to cast it to
    // RelativeLayout. The parent is still passed so the root's layout parameters are resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_session_chat_room, parent, false);
    // Attaching is done by hand after inflation, giving the same end result as attachToRoot true
    // while keeping root as the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so if a required view is missing the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout (a RelativeLayout). findViewById
   * searches rootView and all its descendants, so each id must appear somewhere in that subtree.
   * The RelativeLayout cast happens only after every lookup succeeds, so a wrong root type that
   * still contains all ids fails with ClassCastException at the end.
   */
  @NonNull
  public static ActivitySessionChatRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips construction. The block's only
    // normal exit is the return, so reaching the code after it means a lookup failed and id still
    // holds that lookup's id.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing id in
      // this order is reported, even if several are absent.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // id is reassigned before every findViewById so that a break leaves it holding the id that
      // was not found.
      id = R.id.bt_recorder;
      AudioRecorderButton btRecorder = (AudioRecorderButton) rootView.findViewById(id);
      if (btRecorder == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = (CircleIndicator) rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.et_input;
      AitEditText etInput = (AitEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_down_auto;
      ImageView ivDownAuto = (ImageView) rootView.findViewById(id);
      if (ivDownAuto == null) {
        break missingId;
      }

      id = R.id.iv_down_target;
      ImageView ivDownTarget = (ImageView) rootView.findViewById(id);
      if (ivDownTarget == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = (ImageView) rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = (ImageView) rootView.findViewById(id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.iv_tran;
      ImageView ivTran = (ImageView) rootView.findViewById(id);
      if (ivTran == null) {
        break missingId;
      }

      id = R.id.iv_trans_cancel;
      ImageView ivTransCancel = (ImageView) rootView.findViewById(id);
      if (ivTransCancel == null) {
        break missingId;
      }

      id = R.id.iv_trans_copy;
      ImageView ivTransCopy = (ImageView) rootView.findViewById(id);
      if (ivTransCopy == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = (ImageView) rootView.findViewById(id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = (LinearLayout) rootView.findViewById(id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.lly_country;
      LinearLayout llyCountry = (LinearLayout) rootView.findViewById(id);
      if (llyCountry == null) {
        break missingId;
      }

      id = R.id.lly_input;
      LinearLayout llyInput = (LinearLayout) rootView.findViewById(id);
      if (llyInput == null) {
        break missingId;
      }

      id = R.id.lly_input_nest;
      LinearLayout llyInputNest = (LinearLayout) rootView.findViewById(id);
      if (llyInputNest == null) {
        break missingId;
      }

      id = R.id.lly_language_auto;
      LinearLayout llyLanguageAuto = (LinearLayout) rootView.findViewById(id);
      if (llyLanguageAuto == null) {
        break missingId;
      }

      id = R.id.lly_language_target;
      LinearLayout llyLanguageTarget = (LinearLayout) rootView.findViewById(id);
      if (llyLanguageTarget == null) {
        break missingId;
      }

      id = R.id.lly_operating;
      LinearLayout llyOperating = (LinearLayout) rootView.findViewById(id);
      if (llyOperating == null) {
        break missingId;
      }

      id = R.id.lly_reply_name;
      LinearLayout llyReplyName = (LinearLayout) rootView.findViewById(id);
      if (llyReplyName == null) {
        break missingId;
      }

      id = R.id.lly_top;
      LinearLayout llyTop = (LinearLayout) rootView.findViewById(id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.lly_tran_do;
      LinearLayout llyTranDo = (LinearLayout) rootView.findViewById(id);
      if (llyTranDo == null) {
        break missingId;
      }

      id = R.id.rl_allocation;
      RelativeLayout rlAllocation = (RelativeLayout) rootView.findViewById(id);
      if (rlAllocation == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = (RelativeLayout) rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_countdown;
      RelativeLayout rlCountdown = (RelativeLayout) rootView.findViewById(id);
      if (rlCountdown == null) {
        break missingId;
      }

      id = R.id.rl_forbidden_speech;
      RelativeLayout rlForbiddenSpeech = (RelativeLayout) rootView.findViewById(id);
      if (rlForbiddenSpeech == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = (RelativeLayout) rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_manage;
      RelativeLayout rlManage = (RelativeLayout) rootView.findViewById(id);
      if (rlManage == null) {
        break missingId;
      }

      id = R.id.rl_reply_to;
      RelativeLayout rlReplyTo = (RelativeLayout) rootView.findViewById(id);
      if (rlReplyTo == null) {
        break missingId;
      }

      id = R.id.rl_trans;
      RelativeLayout rlTrans = (RelativeLayout) rootView.findViewById(id);
      if (rlTrans == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      XRecyclerView rvMsg = (XRecyclerView) rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = (RecyclerView) rootView.findViewById(id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.scroll_trans;
      ScrollView scrollTrans = (ScrollView) rootView.findViewById(id);
      if (scrollTrans == null) {
        break missingId;
      }

      id = R.id.smooth_layout;
      SmoothInputLayout smoothLayout = (SmoothInputLayout) rootView.findViewById(id);
      if (smoothLayout == null) {
        break missingId;
      }

      id = R.id.tv_access_session;
      TextView tvAccessSession = (TextView) rootView.findViewById(id);
      if (tvAccessSession == null) {
        break missingId;
      }

      id = R.id.tv_allocation_describe;
      TextView tvAllocationDescribe = (TextView) rootView.findViewById(id);
      if (tvAllocationDescribe == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_closed;
      TextView tvDialogueClosed = (TextView) rootView.findViewById(id);
      if (tvDialogueClosed == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_explain;
      TextView tvDialogueExplain = (TextView) rootView.findViewById(id);
      if (tvDialogueExplain == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_speech;
      TextView tvForbiddenSpeech = (TextView) rootView.findViewById(id);
      if (tvForbiddenSpeech == null) {
        break missingId;
      }

      id = R.id.tv_language_auto;
      TextView tvLanguageAuto = (TextView) rootView.findViewById(id);
      if (tvLanguageAuto == null) {
        break missingId;
      }

      id = R.id.tv_language_target;
      TextView tvLanguageTarget = (TextView) rootView.findViewById(id);
      if (tvLanguageTarget == null) {
        break missingId;
      }

      // Worked case: if tv_name is absent, all lookups from back through tv_language_target pass,
      // id becomes R.id.tv_name, findViewById returns null, and the break leads to an exception
      // message that ends in the resource name for tv_name.
      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_translate;
      TextView tvOpenTranslate = (TextView) rootView.findViewById(id);
      if (tvOpenTranslate == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = (TextView) rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = (TextView) rootView.findViewById(id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_allocation;
      TextView tvSendAllocation = (TextView) rootView.findViewById(id);
      if (tvSendAllocation == null) {
        break missingId;
      }

      id = R.id.tv_send_goods;
      TextView tvSendGoods = (TextView) rootView.findViewById(id);
      if (tvSendGoods == null) {
        break missingId;
      }

      id = R.id.tv_send_quotation;
      TextView tvSendQuotation = (TextView) rootView.findViewById(id);
      if (tvSendQuotation == null) {
        break missingId;
      }

      id = R.id.tv_send_template;
      TextView tvSendTemplate = (TextView) rootView.findViewById(id);
      if (tvSendTemplate == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = (TextView) rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = (TextView) rootView.findViewById(id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = (TextView) rootView.findViewById(id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_trans_replace;
      TextView tvTransReplace = (TextView) rootView.findViewById(id);
      if (tvTransReplace == null) {
        break missingId;
      }

      // No cast here, unlike the other lookups, so this step can fail only by returning null.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Last required lookup; passing it means every local below is non-null and construction can
      // go ahead.
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found. The argument list follows the
      // constructor's parameter order exactly, and it is the only place an instance is created.
      return new ActivitySessionChatRoomBinding((RelativeLayout) rootView, back, btRecorder,
          circleIndicator, etInput, ivDownAuto, ivDownTarget, ivFace, ivHeader, ivMore,
          ivReplyClose, ivTran, ivTransCancel, ivTransCopy, ivTransfer, ivVoice, llEmoji,
          llyCountry, llyInput, llyInputNest, llyLanguageAuto, llyLanguageTarget, llyOperating,
          llyReplyName, llyTop, llyTranDo, rlAllocation, rlClose, rlCountdown, rlForbiddenSpeech,
          rlInput, rlManage, rlReplyTo, rlTrans, rvMsg, rvTools, scrollTrans, smoothLayout,
          tvAccessSession, tvAllocationDescribe, tvCountdown, tvCountry, tvDialogueClosed,
          tvDialogueExplain, tvForbiddenSpeech, tvLanguageAuto, tvLanguageTarget, tvName,
          tvOpenTranslate, tvReplyContent, tvReplyName, tvSend, tvSendAllocation, tvSendGoods,
          tvSendQuotation, tvSendTemplate, tvTemplate, tvTimeZone, tvTrans, tvTransReplace, view,
          viewPager);
    }
    // Resolved outside the labeled block, where id holds the last value assigned before the break.
    // getResourceName turns the int into the package:type/entry form, which is readable in a crash
    // log where a raw int id is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return of bind and inflate holds: callers
    // either get a fully bound instance or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
