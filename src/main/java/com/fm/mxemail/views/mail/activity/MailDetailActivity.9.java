package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.ChoseLageDialog;
import com.fm.mxemail.dialog.NewChoseLageDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.LG;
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
import com.fm.mxemail.views.mail.presenter.MailDeletePresenter;
import com.fm.mxemail.views.mail.presenter.MessgenerGetPresenter;
import com.fm.mxemail.views.mail.presenter.SetMailPresenter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements
        GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    /**
     * Code of the pending action, read by SetMailSuccess and GetRightsCheckSuccess; it starts at
     * 1.
     */
    private int lujin = 1;
    private String mails;
    private String originMid;
    private String ctId;

    private List<LageBean> lageBeans;
    private List<LageBean> sysLageBeans;
    private List<String> labelIds;
    private List<LageBean> setlageBeans;
    private ActivityMailDetailBinding inflate;
    private MailDetailsResponse mailDetail;
    List<Integer> mids;
    List<Integer> cidlist;
    private MessgenerGetPresenter messgenerGetPresenter;
    private ChoseLageDialog choseLageDialog;
    private MailDeletePresenter mailDeletePresenter;
    /**
     * Values 1 to 3 keep mailBottom hidden after a revoke.
     */
    private int approval = 0;
    String changeSub;
    private DefaultPresenter defaultPresenter;
    private boolean showNewLabel;
    private boolean isNewCode;
    SetMailPresenter setMailPresenter;
    /**
     * Holds 1 or -1 once set, and is toggled in SetMailSuccess.
     */
    int isRead;

    @Override
    public void MailDeleteSuccess() {
        // Any stored sticky MainTabEvent is removed first so a stale one cannot reach later
        // subscribers, since post() does not store the new event as sticky.
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_completely_delete_success));
        // cidlist is the ordered id list this mail was opened from, and originMid is matched
        // against each id as decimal text. For [11, 12, 13] and originMid "13", the match is at
        // index 2, the last one, so there is no next mail and the screen closes.
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + cidlist.get(i)+"")){
                if (i==cidlist.size()-1){
                   // The task runs 200 ms later on the Timer's own thread, after finish(), and
                   // posts the tab refresh again while this screen is closing.
                   new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                        }
                    }, 200);
                    finish();
                }
            }
        }
        downPage();
    }

    @Override
    public void LageListSuccess(Object date) {
       getMailLabelList(date);
    }

    private void getMailLabelList(Object date) {
        // All three lists are rebuilt from scratch on every response, so reloading labels does not
        // duplicate entries.
        lageBeans.clear();
        labelIds.clear();
        sysLageBeans.clear();
        // Gson serialises the untyped response and fastjson parses it back, turning whatever list
        // the presenter delivered into a JSONArray with field access.
        JSONArray docs = JSONArray.parseArray(new Gson().toJson(date));
        for (int i = 0; i < docs.size(); i++) {
            LageBean lageBean = new LageBean();
            lageBean.setLabelName(docs.getJSONObject(i).getString("labelName"));
            lageBean.setModuleCode(docs.getJSONObject(i).getString("moduleCode"));
            lageBean.setColor(docs.getJSONObject(i).getInteger("color"));
            lageBean.setLabelId(docs.getJSONObject(i).getString("labelId"));
            lageBean.setCid(docs.getJSONObject(i).getInteger("cid"));
            lageBean.setLabelType(docs.getJSONObject(i).getInteger("labelType"));
            // setlageBeans holds the last saved selection. A label is checked again when its
            // labelId matches, and it keeps autoFlag 1 if it was saved with it.
            if (setlageBeans.size()>0){
                Log.e("qsd","setlageBeans=="+setlageBeans.size()+new Gson().toJson(setlageBeans));
                for (int j = 0;j<setlageBeans.size();j++){
                    if (setlageBeans.get(j).getLabelId().equals(docs.getJSONObject(i).getString("labelId"))){
                        lageBean.setChecked(true);
                        if (setlageBeans.get(j).getAutoFlag()==1) {
                            lageBean.setAutoFlag(1);
                        }
                    }
                }
            }
            if (showNewLabel){
                lageBeans.add(lageBean);
            }else {
                // Labels of labelType 1 go to sysLageBeans and never reach the dialog, which only
                // gets lageBeans. When a selection is saved, their checked state is sent back as
                // it was in labelIds. In new-label mode every label goes to lageBeans, so
                // sysLageBeans stays empty.
                if (docs.getJSONObject(i).getInteger("labelType") != 1) {
                    lageBeans.add(lageBean);
                }else {
                    sysLageBeans.add(lageBean);
                }
            }
        }
    }

    private void setMailLabel() {
        if (showNewLabel){
            NewChoseLageDialog choseLageDialog = new NewChoseLageDialog(mContext);
            choseLageDialog.show();
            choseLageDialog.setParameter((ArrayList<LageBean>) lageBeans, ctId);
            choseLageDialog.setCreateListener(new NewChoseLageDialog.ClickListenerInterface() {
                @Override
                public void clickOk(ArrayList<LageBean> checkList) {
                    List<Long> longList=new ArrayList<>();
                    setlageBeans.clear();
                    labelIds.clear();
                    // An empty selection only shows a toast and sends nothing, but setlageBeans
                    // and labelIds have already been cleared above.
                    if (checkList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        //先把系统标签放进集合
                        for (int i =0;i<sysLageBeans.size();i++){
                            if (sysLageBeans.get(i).isChecked()) {
                                labelIds.add(sysLageBeans.get(i).getLabelId());
                            }
                        }
                        //再把自定义标签放进集合
                        for (int i = 0; i < checkList.size(); i++) {
                            // Labels with autoFlag 1 are sent as numbers under aiLabelIds, so
                            // their labelId must parse as a long or Long.parseLong throws. All
                            // other labels go as strings under labelIds.
                            if (checkList.get(i).getAutoFlag()==1){
                                longList.add(Long.parseLong(checkList.get(i).getLabelId()));
                            }else{
                                labelIds.add(checkList.get(i).getLabelId());
                            }
                            LageBean lageBeanChecked =new LageBean();//取回所有被选中的对象并保存下来
                            lageBeanChecked.setChecked(true);
                            lageBeanChecked.setAutoFlag(checkList.get(i).getAutoFlag());
                            lageBeanChecked.setLabelId(checkList.get(i).getLabelId());
                            setlageBeans.add(lageBeanChecked);
                        }
                        // The checked flags on lageBeans are synced with the new selection so the
                        // next dialog opens with it.
                        for (int i=0;i<lageBeans.size();i++){
                            lageBeans.get(i).setChecked(false);
                            for (int j=0;j<checkList.size();j++){
                                if (lageBeans.get(i).getLabelId().equals(checkList.get(j).getLabelId())){
                                    lageBeans.get(i).setChecked(true);
                                    break;
                                }
                            }
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("aiLabelIds", longList);
                        map.put("identFieldValue", originMid);
                        map.put("isNewArchCompany", isNewCode);
                        map.put("labelIds", labelIds);
                        map.put("moduleCode", "EM001");
                        defaultPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.getMailBillLabelPut);

                    }
                }

                @Override
                public void upDateLabels() {
                    getMailLabels();
                }
            });
        }else {
            // Unlike the new-label dialog, this one is kept in the field, so BillLabelPutSuccess
            // and the AddEvent handler can close it.
            choseLageDialog = new ChoseLageDialog(mContext, lageBeans);
            choseLageDialog.setOnClickListener(new ChoseLageDialog.OnClickListener() {
                @Override
                public void click_done(List<LageBean> checkList) {
                    Log.e("qsd", "checkedList" + checkList.size()+"checkedList" + new Gson().toJson(checkList));
                    List<Long> longList=new ArrayList<>();
                    setlageBeans.clear();
                    if (checkList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        //先把系统标签放进集合
                        for (int i =0;i<sysLageBeans.size();i++){
                            if (sysLageBeans.get(i).isChecked()) {
                                labelIds.add(sysLageBeans.get(i).getLabelId());
                            }
                        }
                        //再把自定义标签放进集合
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).getAutoFlag()==1){
                                longList.add(Long.parseLong(checkList.get(i).getLabelId()));
                            }else{
                             labelIds.add(checkList.get(i).getLabelId());
                            }
                            LageBean lageBeanChecked =new LageBean();//取回所有被选中的对象并保存下来
                            lageBeanChecked.setChecked(true);
                            lageBeanChecked.setAutoFlag(checkList.get(i).getAutoFlag());
                            lageBeanChecked.setLabelId(checkList.get(i).getLabelId());
                            setlageBeans.add(lageBeanChecked);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("aiLabelIds", longList);
                        map.put("identFieldValue", originMid);
                        map.put("isNewArchCompany", isNewCode);
                        map.put("labelIds", labelIds);
                        map.put("moduleCode", "EM001");
                        defaultPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.getMailBillLabelPut);
                        // The dialog closes only when a request was sent; an empty selection
                        // leaves it open.
                        choseLageDialog.cancle();
                    }
                }

                @Override
                public void go() {
                    Intent intent = new Intent(mContext, AddLageActivity.class);
                    intent.putExtra("tag", 200);
                    startActivity(intent);
                }
            });
            choseLageDialog.builder().show();
        }
    }

    @Override
    public void SetMailSuccess(int date) {
        // lujin records which action was requested, so one success callback serves them all.
        // originMid must be numeric text for Integer.parseInt.
        if (lujin == 1) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(7, Integer.parseInt(originMid)));
        }else if (lujin==3) {
            ToastUtil.showToast(getString(R.string.mail_detail_change_success));
            // isRead flips between 1 and -1 on each success. Going from 1 posts change 5;
            // otherwise change 4 is posted.
            if (isRead==1){
                isRead=-1;
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, Integer.parseInt(originMid)));
            }else {
                isRead= 1;
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(4, Integer.parseInt(originMid)));
            }
        }else if (lujin==5){
            //移动
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(2, Integer.parseInt(originMid)));
            ToastUtil.showToast(getString(R.string.mail_detail_move_success));
            for (int i = 0; i < cidlist.size(); i++) {
                if (originMid.equals("" + cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        finish();
                    }
                }
            }
            downPage();
        }else if (lujin==15) {
            Log.e("qsd","lujin==15");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                    EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                }
            }, 500);
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, Integer.parseInt(originMid)));
            ToastUtil.showToast(getString(R.string.mail_detail_delete_success));
            for (int i = 0; i < cidlist.size(); i++) {
                if (originMid.equals("" + cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        finish();
                    }
                }
            }
            Log.e("qsd","downPage");
            downPage();
        } else if (lujin == 8) {
            // stickyFlag toggles between 0 and 1 locally, posting change 0 when pinning and change
            // 1 when unpinning.
            if (mailDetail.getStickyFlag() == 0) {
                mailDetail.setStickyFlag(1);
                ToastUtil.showToast(getString(R.string.mail_detail_top_success));
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(0, Integer.parseInt(originMid)));
            } else {
                mailDetail.setStickyFlag(0);
                LG.i("getResources " + getResources().getString(R.string.mail_detail_untop_success));
                ToastUtil.showToast(getString(R.string.mail_detail_untop_success));
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(1, Integer.parseInt(originMid)));
            }
        } else if (lujin == 14) {
            ToastUtil.showToast(getString(R.string.mail_detail_change_success));
            mailDetail.setSubject(changeSub);
            inflate.subject.setText(changeSub);
        } else if (lujin==9){
            if (mailDetail.isReplyFlag()){
                mailDetail.setReplyFlag(false);
            }else{
                mailDetail.setReplyFlag(true);
            }
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));
        }else if (lujin==12){
            if (mailDetail.isRepostSign()){
                mailDetail.setRepostSign(false);
            }else{
                mailDetail.setRepostSign(true);
            }
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));
        } else {
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));// 加标签和减标签
        }
        // Every branch ends with the tab refresh, so for lujin 5 and 15 it is posted more than
        // once.
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    @Override
    public void BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success));
        choseLageDialog.cancle();
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AddEvent event) {
        Log.e("qsd", "AddEvent更新");
        // Tag 200 is the extra passed to AddLageActivity in go(), so returning from label creation
        // closes the dialog and reloads the labels.
        if (event.getTag() == 200) {
            //标签更新
            choseLageDialog.cancle();
            getMailLabels();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.NeifenEvent event) {
        finish();
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ApproveEndEvent event) {
        Log.e("qsd", "AddEvent更新");
        switch (event.getCode()) {
            case 1:
                ToastUtil.showToast("同意成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 2:
                ToastUtil.showToast("拒绝成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 3:
                ToastUtil.showToast("转交成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 4:
                ToastUtil.showToast("加签成功");
                break;
            case 5:
                ToastUtil.showToast("撤销成功");
                inflate.revokeBottom.setVisibility(View.GONE);
                inflate.llyWaitSend.setVisibility(View.GONE);
                // After a revoke the normal bottom bar comes back unless approval is 1, 2 or 3.
                if (approval == 1 || approval == 2 || approval == 3) {
                    inflate.mailBottom.setVisibility(View.GONE);
                } else {
                    inflate.mailBottom.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(6, mailDetail.getmId()));
                break;
        }
        // Codes 4 and 5 keep this mail open. The other codes end its approval and move on to the
        // next mail, or close the screen if it was the last one.
        if (event.getCode() != 4 && event.getCode() != 5) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            for (int i = 0; i < cidlist.size(); i++) {
                if (event.getMId() == (cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {

                                EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                                EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                            }
                        }, 200);
                        finish();
                    }
                }
            }
            downPage();
        }
    }

    @Override
    public void MailsMailboxesGeSuccess(Object date) {
        // The mailbox list is kept as a JSON string.
        mails = new Gson().toJson(date);
    }

    @Override
    public void MailMoveSuccess() {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_move_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + cidlist.get(i))){
                // Unlike the other handlers, this one returns after finish(), so downPage() is not
                // called for the last mail.
                if (i==cidlist.size()-1){
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();
    }

    @Override
    public void MessengerPostSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success));
        // The full messenger list for this mail is reloaded so the new entry shows.
        messgenerGetPresenter.MessengerGet("allList", "EM001", Integer.parseInt(originMid), "all", App.getConfig().getComToken(), App.getConfig().getUserToken());
    }

    /**
     * The action chosen by lujin runs only after the rights check succeeds. Lujin 10 deletes
     * permanently through mailDeletePresenter; the others move the mids through setMailPresenter.
     * The date argument is not read.
     */
    @Override
    public void GetRightsCheckSuccess(int date) {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        if (lujin == 10) {//彻底删除
            mailDeletePresenter.MailDelete(App.getConfig().getComToken(), App.getConfig().getUserToken(), mids);
        } else if (lujin==5){
            // Any lujin other than 10 and 5, such as 15, moves the mail with "4". SetMailSuccess
            // reports the lujin 15 case as a delete.
            setMailPresenter.SetMail(0,"move",null,"5", App.getConfig().getComToken(),null, App.getConfig().getUserToken(),mids,null);
        }else {
            setMailPresenter.SetMail(0,"move",null,"4", App.getConfig().getComToken(),null, App.getConfig().getUserToken(),mids,null);
        }
    }
}
