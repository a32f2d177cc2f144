package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.view.View;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.ApproveDialog;
import com.fm.mxemail.dialog.SenderSelectDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MailApprovalDetailBean;
import com.fm.mxemail.model.bean.MailDistributeRulesBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.model.response.MaillistResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.mail.contract.BillLabelPutContract;
import com.fm.mxemail.views.mail.contract.DetaleContract;
import com.fm.mxemail.views.mail.contract.DownloadFileContract;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.GetMailDetailsContract;
import com.fm.mxemail.views.mail.contract.GetRightsCheckContract;
import com.fm.mxemail.views.mail.contract.LageListContract;
import com.fm.mxemail.views.mail.contract.MailDeleteContract;
import com.fm.mxemail.views.mail.contract.MailListContract;
import com.fm.mxemail.views.mail.contract.MailMergePostContract;
import com.fm.mxemail.views.mail.contract.MailMoveContract;
import com.fm.mxemail.views.mail.contract.MailsMailboxesGetContract;
import com.fm.mxemail.views.mail.contract.MailsSpamSetPostContract;
import com.fm.mxemail.views.mail.contract.ManyMaillistPutContract;
import com.fm.mxemail.views.mail.contract.MessengerGetContract;
import com.fm.mxemail.views.mail.contract.MessengerPostContract;
import com.fm.mxemail.views.mail.contract.SetMailContract;
import com.fm.mxemail.views.mail.contract.TrackListContract;
import com.fm.mxemail.views.mail.contract.UpdateContract;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every request this screen sends comes back through onSuccess with the flag it was sent with.
 * Each branch below handles one flag, so a new request needs a flag no other branch uses.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View
        , TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View
        , MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View
        , GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View
        , GetRightsCheckContract.View, DownloadFileContract.View,
        MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    String ctid;
    private MailDetailsResponse mailDetail;
    private ActivityMailDetailBinding inflate;
    private String originMid;
    private DefaultPresenter defaultPresenter;
    private ApproveDialog approveDialog;
    private int syncCalendarState;
    private int revokeWaitSendState;
    private String actionType;
    private int approval = 0;
    private MailApprovalDetailBean approvalBean;
    List<Integer> cidlist;
    int top = 0;
    private Map<String, PersonnelBean> accountMap;
    private String meetingState;
    private String quotaId;
    private MailDistributeRulesBean rulesBean;

    @Override
    public void onSuccess(Object data, int flag, Map<String, Object> headers, Map<String, Object> bodys) {
        if (flag == 10) {
            ArrayList<PersonnelBean> chooseBeans = (ArrayList<PersonnelBean>) GsonUtils.GsonToObject(data.toString(), new TypeToken<ArrayList<PersonnelBean>>() {
            }.getType());
            // The map is rebuilt from scratch and keyed by ctId as a string, because the approval
            // and distribution branches look people up with string ids. Until this response
            // arrives, those branches find no names.
            accountMap.clear();
            for (int i = 0; i < chooseBeans.size(); i++) {
                accountMap.put(chooseBeans.get(i).getCtId() + "", chooseBeans.get(i));
            }
        } else if (flag == 20) {
            actionType = "R";
            // When the mail's ctid is set and is not the logged-in user, the user picks who
            // replies: dialog choice 0 sends as the mail's ctid and any other choice sends as the
            // user. Otherwise it goes straight out as the user. actionType is set first so
            // toSendActivity sees it.
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 30) {
            actionType = "Rl";
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 40) {
            actionType = "F";
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 100) {
            JsonObject jsonObject = (JsonObject) data;
            if (jsonObject.has("list")) {
                MaillistResponse logne = GsonUtils.GsonToObject(jsonObject.toString(), MaillistResponse.class);
                if (logne.getList() != null && logne.getList().size() > 0) {
                    for (int i = 0; i < logne.getList().size(); i++) {
                        // Ids are appended to whatever cidlist already holds. Each mId must be
                        // numeric text, or Integer.valueOf throws.
                        cidlist.add(Integer.valueOf(logne.getList().get(i).getmId()));
                    }
                }
            }

            // A single id disables both arrows.
            if (cidlist.size() == 1) {
                //只有一条数据
                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                inflate.down.setBackgroundResource(R.mipmap.down_page_n);
            } else {
                inflate.up.setBackgroundResource(R.mipmap.up_page);
                inflate.down.setBackgroundResource(R.mipmap.down_page);
                // top ends at the last index matching originMid. If no id matches, top keeps its
                // previous value.
                for (int i = 0; i < cidlist.size(); i++) {
                    if (originMid.equals(cidlist.get(i) + "")) {
                        top = i;
                    }
                }
                // With 5 ids and originMid at index 4, up stays enabled and down is disabled.
                // Index 0 disables up instead. Indexes in between keep both enabled.
                if (top == cidlist.size() - 1) {
                    //在最后一条
                    inflate.up.setBackgroundResource(R.mipmap.up_page);
                    inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                }
                if (top == 0) {
                    //在第一项
                    inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                    inflate.down.setBackgroundResource(R.mipmap.down_page);
                }
            }
        } else if (flag == 200) {
            approvalBean = GsonUtils.GsonToObject(data.toString(), MailApprovalDetailBean.class);
            // The proposer line appears only for people already in accountMap.
            if (accountMap.containsKey(approvalBean.getProposer())) {
                //审批 肯定是公司内部的
                inflate.approveTop.setVisibility(View.VISIBLE);
                inflate.approveTop.setText(accountMap.get(approvalBean.getProposer()).getRealName() + " " + getString(R.string.approval_string1) + " " + approvalBean.getCreateDate());
            }
            if (approval == 1) {
                inflate.approveBottom.setVisibility(View.VISIBLE);
            } else {
                // This branch is for a mail sent by the current user. Only a lastApprovalResult of
                // 1 offers a recall.
                if (mailDetail.getCtId() == App.getConfig().getCtId()) {
                    //发起该审批的时候 有审批结果的 只有 走没走完的时候才需要撤回，否则的话 直接点击审批即可 这个数量是相应的 审批结果
                    if (mailDetail.getLastApprovalResult() == 1) {
                        inflate.revokeBottom.setVisibility(View.VISIBLE);
                        if (isWaitSendState(mailDetail)) {
                            inflate.llyWaitSend.setVisibility(View.VISIBLE);
                            inflate.revoke.setVisibility(View.VISIBLE);
                            if (mailDetail.isRealTime()) {
                                //即时发送
                                inflate.revokeWait.setVisibility(View.GONE);
                                inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send));
                            } else {

                                // deliveryTime is parsed with the year-to-second format and
                                // compared with the device clock. A scheduled mail can be
                                // cancelled only while that time is still in the future.
                                if (TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, mailDetail.getDeliveryTime()) > System.currentTimeMillis()) {
                                    //定时发送 没到发送时间 是可以取消发送的
                                    inflate.revokeWait.setVisibility(View.VISIBLE);
                                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send2) + mailDetail.getDeliveryTime() + getString(R.string.mail_detail_wait_send3));
                                } else {
                                    //已过发送时间，不能取消发送
                                    inflate.revokeWait.setVisibility(View.GONE);
                                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send));
                                }
                            }

                        } else {
                            inflate.llyWaitSend.setVisibility(View.GONE);
                            inflate.revokeWait.setVisibility(View.GONE);
                            inflate.revoke.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //发起邮件审批
                    //审批总状态等于2则是审批已完成的只读状态
                    if (approval == 2) {

                    } else {
                        if (approvalBean.getNodeInfoDetailsVos() != null) {
                            for (int i = 0; i < approvalBean.getNodeInfoDetailsVos().size(); i++) {
                                if (approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds() != null) {
                                    for (int j = 0; j < approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().size(); j++) {
                                        LG.i("approval " + App.getConfig().getCtId());
                                        LG.i("approval " + approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().get(j));
                                        // The ids are compared as strings. A match in any node's
                                        // untreated list shows the approve bar, and nothing here
                                        // hides it again.
                                        if ((App.getConfig().getCtId() + "").equals(approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().get(j))) {
                                            //有一个等于就可以
                                            inflate.approveBottom.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (flag == 300) {
            JsonObject jsonObject = GsonUtils.StringToGson(data.toString());
            // The response must carry taskId. The accepted or refused state row replaces the
            // action buttons only when taskId is not blank.
            String taskId = jsonObject.get("taskId").getAsString();
            if (!StringUtil.isBlank(taskId)) {
                inflate.layoutMeeting.llyDo.setVisibility(View.GONE);
                inflate.layoutMeeting.llyState.setVisibility(View.VISIBLE);
                inflate.layoutMeeting.llyOvertime.setVisibility(View.GONE);
                inflate.layoutMeeting.llyCancel.setVisibility(View.GONE);
                // "1" shows accepted. Any other meetingState shows refused.
                if (meetingState.equals("1")) {
                    inflate.layoutMeeting.llyAccept.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.llyRefuse.setVisibility(View.GONE);
                } else {
                    inflate.layoutMeeting.llyAccept.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyRefuse.setVisibility(View.VISIBLE);
                }
            }
            // This runs whether or not taskId was blank, and only for an accept with calendar sync
            // set to 1.
            if (meetingState.equals("1") && syncCalendarState == 1) {
                //如果是接受，并且是默认同步日历的
                addCalendar();
            }

        } else if (flag == 400) {
            // The status is set locally before either path runs. revokeWaitSendState 0 cancels a
            // pending send. Any other value recalls the mail and hides the wait-send bar before
            // opening the approval dialog.
            mailDetail.setDeliveryStatus(-3);
            if (revokeWaitSendState == 0) { //取消发送

                getMailCurrentDetail();  //重新获取详情
                // Any older sticky MailChangeEvent is cleared before the plain post, so a
                // subscriber registering later does not receive a stale change.
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(6, mailDetail.getmId()));
            } else { //撤回
                inflate.llyWaitSend.setVisibility(View.GONE);
                inflate.revokeWait.setVisibility(View.GONE);
                approveDialog = new ApproveDialog(this, 1, 5, mailDetail.getmId());
                approveDialog.show();
            }
        } else if (flag == 500) {
            Intent intent = new Intent(this, CustomDetailActivity.class);
            intent.putExtra("quotaId", quotaId);
            intent.putExtra("ModuleFlag", "NewBF001");
            intent.putExtra("ToCustomDetailPage", 1);
            startActivity(intent);
        } else if (flag == 600) {
            ToastUtil.showToast(getString(R.string.mail_detail_set_success));
            // The sticky MainTabEvent is cleared before posting, so only this event reaches later
            // subscribers.
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        } else if (flag == 610) {
            String sendDisplayName;
            String sendUser;
            JsonObject jsonObject = (JsonObject) data;
            if (!PatternUtil.isJsonBlank(jsonObject, "sendDisplayName")) {
                sendDisplayName = jsonObject.get("sendDisplayName").getAsString();
            } else {
                sendDisplayName = "";
            }
            if (!PatternUtil.isJsonBlank(jsonObject, "sendUser")) {
                sendUser = jsonObject.get("sendUser").getAsString();
            } else {
                sendUser = "";
            }
            Map<String, Object> paramsPostReceipt = new HashMap<>();
            paramsPostReceipt.put("ctid", App.getConfig().getCtId());
            paramsPostReceipt.put("originMid", originMid);
            paramsPostReceipt.put("previousSubject", inflate.subject.getText().toString());
            //通过传收件人的形式，可以向外部发送回执信
            paramsPostReceipt.put("receiption", mailDetail.getFrom());
            paramsPostReceipt.put("sendDisplayName", sendDisplayName);
            paramsPostReceipt.put("sendUser", sendUser);
            // The receipt is sent under flag 620, so its reply lands in the 620 branch, which
            // hides the receipt bar. Blank sender fields go out as empty strings.
            defaultPresenter.postRequestObjectAsBody(620, paramsPostReceipt, HttpManager.URLRequestObjectAsBodyKey.getMailsSendReceiptPost);
        } else if (flag == 620) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        } else if (flag == 630) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        } else if (flag == 640) {
            ToastUtil.showToast(getString(R.string.quotation_detail_toast4));
            // Reloads the detail so the screen reflects the change just confirmed.
            getMailCurrentDetail();
        } else if (flag == 650) {
            //获取分配规则信息
            inflate.llyDistributeTo.setVisibility(View.GONE);
            inflate.llyDistributeRule.setVisibility(View.GONE);
            rulesBean = (MailDistributeRulesBean) GsonUtils.GsonToObject(data.toString(), MailDistributeRulesBean.class);
            if (!ListUtils.isEmpty(rulesBean.getDistributeLogList())) {
                inflate.llyDistributeTo.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < rulesBean.getDistributeLogList().size(); i++) {
                    // At most the first three recipients are named. Ids missing from accountMap
                    // are skipped, and the trailing comma is cut off below.
                    if (i < 3) {
                        String ctId = rulesBean.getDistributeLogList().get(i).getRevCtId();
                        if (accountMap.containsKey(ctId)) {
                            sb.append(accountMap.get(ctId).getRealName()).append(",");
                        }
                    }
                }
                // If no recipient was found in accountMap, the text view keeps its previous
                // content.
                if (sb.length() > 0) {
                    String str = sb.substring(0, sb.length() - 1);
                    // The total count is appended only when the list holds 3 or more. For 5
                    // entries with 3 known names the text reads "A,B,C共5人".
                    if (rulesBean.getDistributeLogList().size() < 3) {
                        inflate.tvDistributeTo.setText(str);
                    } else {
                        inflate.tvDistributeTo.setText(str + "共" + rulesBean.getDistributeLogList().size() + "人");
                    }
                }
            }
            // getAssignedLog() must be non-null here. A blank ruleId leaves the rule row hidden.
            if (!StringUtil.isBlank(rulesBean.getAssignedLog().getRuleId())) {
                inflate.llyDistributeRule.setVisibility(View.VISIBLE);
                String ruleId = rulesBean.getAssignedLog().getRuleId();
                StringBuilder sb = new StringBuilder();
                sb.append("公共邮箱根据");
                switch (ruleId) {
                    case "1":
                        sb.append("'01.按客户拥有人的分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "2":
                        sb.append("'02.将此邮箱所有邮件分发接收人'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "3":
                        sb.append("'03.按邮件内容关键词分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "4":
                        sb.append("'04.按邮件的主题关键字分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "5":
                        sb.append("'05.按发件人邮箱地址分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "6":
                        sb.append("'06.按收件人邮箱地址或名字分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "7":
                        sb.append("'07.来自陌生客户平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "8":
                        sb.append("'08.来自指定发件人的邮件按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "9":
                        sb.append("'09.来自阿里陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "10":
                        sb.append("'10.来自制造网陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "11":
                        sb.append("'11.来自环球资源陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "12":
                        sb.append("'12.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "13":
                        sb.append("'13.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "14":
                        sb.append("'14.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "15":
                        sb.append("'15.按客户共享协作人的邮件查看分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "16":
                        sb.append("'16.私海客户按客户拥有人的分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    // Any ruleId outside 1 to 16 is shown as manual distribution.
                    default:
                        String CtId = rulesBean.getAssignedLog().getOpCtId();
                        //type为0时取操作人，否则取接收人
                        if (rulesBean.getAssignedLog().getType() != 0) {
                            CtId = rulesBean.getAssignedLog().getRevCtId();
                        }
                        String str = "由" + accountMap.get(CtId).getRealName() + "手动分发";
                        inflate.tvDistributeRule.setText(str);
                        break;
                }
            }
        } else if (flag == 700) {
            MailDetailsResponse mailDetailsResponse = (MailDetailsResponse) GsonUtils.GsonToObject(data.toString(), MailDetailsResponse.class);
            // Labels are requested only after the detail has been applied, so the label step works
            // on the new detail.
            GetMailDetailsSuccess(mailDetailsResponse);
            //获取邮件标签列表
            getMailLabels();
        } else if (flag == 800) {
            //获取邮件标签列表
            getMailLabelList(data);
        } else if (flag == 1000) {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> logne = GsonUtils.GsonToObject(data.toString(), listType);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < logne.size(); i++) {
                sb.append(logne.get(i));
            }
            // The strings are joined with no separator and shown as plain text in place of the web
            // view.
            inflate.webviewView.setVisibility(View.GONE);
            inflate.content.setVisibility(View.VISIBLE);
            inflate.content.setText(sb.toString());
        }
    }
}
