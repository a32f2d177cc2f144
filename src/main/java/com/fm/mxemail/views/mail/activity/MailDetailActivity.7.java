package com.fm.mxemail.views.mail.activity;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.SenderSelectDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MailBean;
import com.fm.mxemail.model.response.DownFlieResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.model.response.MaillistResponse;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View,
        UpdateContract.View,
        DetaleContract.View,
        TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View,
        MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View,
        BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View
        , DefaultContract.View {

    private ActivityMailDetailBinding inflate;
    private String originMid;
    private DefaultPresenter defaultPresenter;
    private int approval = 0;
    private MailDetailsResponse mailDetail;
    private boolean isNewCode;
    int mailStorageType;
    List<Integer> cidlist;

    int top = 0;

    String ctid;

    private String ctId;
    private boolean showNewLabel;


    /**
     * Only mail whose source is "FMD" can be pending. A nonzero delivery status is pending only
     * when it is -1. Status 0 is pending when the mail is not real-time.
     */
    private boolean isWaitSendState(MailDetailsResponse mailDetail) {
        boolean sendState = false;
        if (!StringUtil.isBlank(mailDetail.getSource()) && mailDetail.getSource().equals("FMD")) {
            if (mailDetail.getDeliveryStatus() != 0) {
                sendState = mailDetail.getDeliveryStatus() == -1;
            } else {
                sendState = !mailDetail.isRealTime();
            }
        }
        return sendState;
    }

    private void deleteWaitSendTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("identifyField", "mId");
        map.put("identifyValue", mailDetail.getmId());
        map.put("moduleCode", "EM001");
        // Request code 400 lets this response be told apart from the other calls sharing
        // defaultPresenter.
        defaultPresenter.postNoResponseAsBody(400, map, HttpManager.URLNoResponseAsBodyKey.deleteWaitSendTask);
    }

    private void getMailCurrentDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("mId", originMid);
        map.put("type", "details");
        // Approval values 1 to 4 mark an approval view and add the referer. The default 0 sends
        // none.
        if (approval == 1 || approval == 2 || approval == 3 || approval == 4) {
            map.put("referer", "approval");
        }
        map.put("isNewArchCompany", isNewCode);
        // mailStorageType 0 picks the old endpoint and any other value the new one. The same
        // switch appears in the label, rules and rights-check calls.
        defaultPresenter.getRequestObjectAsQuery(700, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsQueryMap.getMailCurrentDetail : HttpManager.URLRequestObjectAsQueryMap.getNewMailCurrentDetail);
    }

    private void getMailDistributeRules() {
        Map<String, Object> map = new HashMap<>();
        map.put("mId", originMid);
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestObjectAsQuery(650, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsQueryMap.getMailDistributeRules : HttpManager.URLRequestObjectAsQueryMap.getNewMailDistributeRules);
    }

    private void getMailLabels() {
        Map<String, Object> map = new HashMap<>();
        map.put("searchType", "list");
        map.put("moduleCode", "EM001");
        if (showNewLabel){
            // Sent only when showNewLabel is set; otherwise the key is absent.
            map.put("searchPersonal",1);
        }
        // This uses the ctId field, not the lowercase ctid that the rights check and forwarding
        // use.
        map.put("ctid", ctId);
        defaultPresenter.getRequestArrayAsQuery(800, map, mailStorageType == 0 ? HttpManager.URLRequestArrayQueryMap.getMailLabel : HttpManager.URLRequestArrayQueryMap.getNewMailLabel);
    }

    private void getNewMailRightsCheck(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", "EM001");
        map.put("optCode", "otReplies");
        map.put("mId", originMid);
        map.put("targetCtid", ctid);
        map.put("isNewArchCompany", isNewCode);
        // The caller's type becomes the request code, so each caller can recognise its own
        // response.
        defaultPresenter.getNoResponseAsQuery(type, map, mailStorageType == 0 ? HttpManager.URLNoResponseAsQueryKey.getRightsCheck : HttpManager.URLNoResponseAsQueryKey.getNewRightsCheck);
    }

    private String url;

    @Override
    public void showLoading(String content, int requestCode) {
        // Requests 0 and 100 run without a loading dialog. Request 100 also shows no error toast.
        if (requestCode != 0)
            if (requestCode != 100)
                App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int requestCode) {
        // Hides the dialog for every request code, including those that never showed one.
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int requestCode) {
        App.hideLoading();
        if (requestCode != 100)
            ToastUtil.showToast(msg);
    }

    @Override
    public void DownloadFileSuccess(DownFlieResponse downFlieResponse) {
        if (!StringUtil.isBlank(downFlieResponse.getRawData())) {
            // A raw value of exactly "eml" is used unchanged. Anything else gets the suffix, so
            // "abc" becomes "abc.eml". Blank raw data does nothing.
            if (downFlieResponse.getRawData().equals("eml")) {
                url = downFlieResponse.getRawData();
            } else {
                url = downFlieResponse.getRawData() + ".eml";
            }
            if (!StringUtil.isBlank(ctid)) {
                // ctid is compared as text with the current user's numeric ctId. Only a different
                // owner gets the sender choice dialog.
                if (!ctid.equals(App.getConfig().getCtId() + "")) {//不是当前用户
                    SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                    dialog.setOnClickListener(i -> {
                        // Choice 0 sends as the mail's owner; any other choice sends as the
                        // current user.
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
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        }
    }

    @Override
    public void MailMergePostSuccess() {
        // Drops any old sticky MainTabEvent so a later subscriber cannot receive it. The new
        // event, code 20, is posted non-sticky.
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_merge_success));
        // If the merged mail is last in the list, the screen closes instead of paging. In that
        // case the list-refresh event below is never posted.
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals(cidlist.get(i) + "")) {
                if (i == cidlist.size() - 1) {
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();

        EventBus.getDefault().removeStickyEvent(EventUtils.MailMergeRefreshListEvent.class);
        EventBus.getDefault().post(new EventUtils.MailMergeRefreshListEvent());
    }

    @Override
    public void MailListSuccess(MaillistResponse s) {
        if (s.getList() != null && s.getList().size() > 0) {
            for (int i = 0; i < s.getList().size(); i++) {
                // Each mId is parsed as an integer, so a non-numeric id throws. Results are
                // appended, and earlier entries are kept.
                cidlist.add(Integer.valueOf(((MailBean) s.getList().get(i)).getmId()));

            }
        }
        // With a single mail, both paging arrows show as disabled.
        if (cidlist.size() == 1) {
            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
            inflate.down.setBackgroundResource(R.mipmap.down_page_n);


        } else {
            inflate.up.setBackgroundResource(R.mipmap.up_page);
            inflate.down.setBackgroundResource(R.mipmap.down_page);
            // There is no break, so the last matching position wins. If nothing matches, top keeps
            // its previous value.
            for (int i = 0; i < cidlist.size(); i++) { //当前邮件在邮件列表的排位
                if (originMid.equals(cidlist.get(i) + "")) {
                    top = i;
                }
            }
            // With two or more mails, last and first are distinct positions, so at most one of
            // these overrides applies.
            if (top == cidlist.size() - 1) {
                inflate.up.setBackgroundResource(R.mipmap.up_page);
                inflate.down.setBackgroundResource(R.mipmap.down_page_n);

            }
            if (top == 0) {
                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                inflate.down.setBackgroundResource(R.mipmap.down_page);
            }
        }


    }

}
