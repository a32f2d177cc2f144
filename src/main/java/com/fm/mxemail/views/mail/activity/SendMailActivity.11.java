package com.fm.mxemail.views.mail.activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ChoseLageDialog;
import com.fm.mxemail.dialog.MoreListDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.dialog.NewChoseLageDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.ApprovalBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.MailTemplateListBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.fm.mxemail.views.mail.adapter.SendFlowAdapter;
import com.fm.mxemail.views.mail.contract.GetAccountsContract;
import com.fm.mxemail.views.mail.contract.GetDeliveryStatusContract;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.GetMailDetailsContract;
import com.fm.mxemail.views.mail.contract.GetMaildetailContract;
import com.fm.mxemail.views.mail.contract.LageListContract;
import com.fm.mxemail.views.mail.contract.MailDeleteContract;
import com.fm.mxemail.views.mail.contract.MailWriteContract;
import com.fm.mxemail.views.mail.contract.MoveFilesContract;
import com.fm.mxemail.views.mail.contract.PostMailContract;
import com.fm.mxemail.views.mail.contract.SearchAccountsContract;
import com.fm.mxemail.views.mail.presenter.MailWritePresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.views.setting.activity.OwnerChoiceActivity;
import com.fm.mxemail.views.setting.activity.OwnerMultipleChoiceActivity;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写邮件
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {


    private SendFlowAdapter flowAdapter;


    /**
     * 待审批节点信息
     */
    private ApprovalBean approvalNode;

    /**
     * Empty until set. An empty value gives no templates to pick from.
     */
    private String actionType = "";
    private ChoseLageDialog choseLageDialog;

    private ActivitySendMailBinding inflate;


    /**
     * Which recipient field the contact picker fills: 1, 2, or anything else.
     */
    private int add = 1;
    private List<MailTemplateListBean> templateLists = new ArrayList<>();
    /**
     * -1 until a template is picked from the template dialog.
     */
    private int otherTemplateId = -1;
    private String templateName;
    private boolean isNewCode = false;

    private DefaultPresenter defaultPresenter;
    private MailWritePresenter mailWritePresenter;
    private int taskid;

    private MoreListDialog moreListDialog;
    private List<SeachAccountsBean> list;
    private List<CheckBean> checkedList = new ArrayList<>();

    /**
     * null means the logged-in user is the target.
     */
    private Integer ownerCtId = null;

    /**
     * true uses NewChoseLageDialog with every label shown. false uses ChoseLageDialog with the
     * type 0 and 1 labels hidden.
     */
    private boolean showNewLabel = true;
    private String CtId;

    ContactsCompletionView completionView, chaosong_com, ansong_com;

    /**
     * Labels offered in the dialog. This list is rebuilt on every load.
     */
    private final ArrayList<LageBean> lageBeans = new ArrayList<>();
    /**
     * Labels of type 0 and 1, hidden from the older dialog but kept for the merge on confirm.
     */
    private final ArrayList<LageBean> sysLageBeans = new ArrayList<>();
    /**
     * The current selection shown by flowAdapter. It survives reloads and marks matching labels as
     * checked.
     */
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AddEvent event) {
        LG.i("AddEvent更新");
        // Tag 400 is the extra passed to AddLageActivity from go(). After a label is added there,
        // the open dialog is closed and the labels are fetched again.
        if (event.getTag() == 400) {
            choseLageDialog.cancle();
            getMailLabels();
        }
    }

    /**
     * Rebuilds the label lists from the server reply and opens the picker that fits showNewLabel.
     */
    private void getMailLabelList(Object mailLabels) {
        lageBeans.clear();
        sysLageBeans.clear();
        // The response object is serialized with Gson and parsed back with fastjson, so its
        // entries can be read by key whatever type it arrived as.
        JSONArray jsonArray = JSONArray.parseArray(new Gson().toJson(mailLabels));
        for (int i = 0; i < jsonArray.size(); i++) {
            LageBean bean = new LageBean();
            bean.setLabelName(jsonArray.getJSONObject(i).getString("labelName"));
            bean.setModuleCode(jsonArray.getJSONObject(i).getString("moduleCode"));
            bean.setColor(jsonArray.getJSONObject(i).getInteger("color"));
            bean.setLabelId(jsonArray.getJSONObject(i).getString("labelId"));
            bean.setCid(jsonArray.getJSONObject(i).getInteger("cid"));
            bean.setLabelType(jsonArray.getJSONObject(i).getInteger("labelType"));
            if (setLageBeans.size() > 0) {
                Log.e("qsd", "setlageBeans==" + setLageBeans.size() + new Gson().toJson(setLageBeans));
                for (int j = 0; j < setLageBeans.size(); j++) {
                    // A label is pre-checked when its labelId is already in the current selection.
                    // For example, if setLageBeans holds labelId "7", the fresh bean with labelId
                    // "7" comes back checked.
                    if (setLageBeans.get(j).getLabelId().equals(jsonArray.getJSONObject(i).getString("labelId"))) {
                        bean.setChecked(true);
                    }
                }
            }
            if (showNewLabel) {
                lageBeans.add(bean);
            } else {
                // In the older dialog, labels of labelType 0 or 1 are kept out of the list the
                // user picks from. They are held in sysLageBeans, so a selection made earlier
                // survives the confirm step.
                if (jsonArray.getJSONObject(i).getInteger("labelType") == 0 || jsonArray.getJSONObject(i).getInteger("labelType") == 1) {
                    sysLageBeans.add(bean);
                } else {
                    lageBeans.add(bean);
                }
            }
        }
        if (showNewLabel) {
            NewChoseLageDialog newChoseLageDialog = new NewChoseLageDialog(mContext);
            newChoseLageDialog.show();
            newChoseLageDialog.setParameter(lageBeans, CtId + "");
            newChoseLageDialog.setCreateListener(new NewChoseLageDialog.ClickListenerInterface() {
                @Override
                public void clickOk(ArrayList<LageBean> beans) {
                    // An empty confirm only shows a toast and leaves the previous selection on
                    // screen.
                    if (beans.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        // The new selection is the checked hidden labels followed by what the
                        // dialog returned. When showNewLabel is true, sysLageBeans stays empty, so
                        // only the dialog's result is kept.
                        setLageBeans.clear();
                        for (int i = 0; i < sysLageBeans.size(); i++) {
                            if (sysLageBeans.get(i).isChecked()) {
                                setLageBeans.add(sysLageBeans.get(i));
                            }
                        }
                        setLageBeans.addAll(beans);
                        flowAdapter.setDataNotify(setLageBeans);
                    }
                }

                @Override
                public void upDateLabels() {
                    getMailLabels();
                }
            });
        } else {
            choseLageDialog = new ChoseLageDialog(mContext, lageBeans);
            choseLageDialog.setOnClickListener(new ChoseLageDialog.OnClickListener() {
                @Override
                public void click_done(List<LageBean> mList) {
                    Log.e("qsd", "checkedList" + mList.size() + "checkedList" + new Gson().toJson(mList));
                    if (mList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        setLageBeans.clear();
                        for (int i = 0; i < sysLageBeans.size(); i++) {
                            if (sysLageBeans.get(i).isChecked()) {
                                setLageBeans.add(sysLageBeans.get(i));
                            }
                        }
                        // The hidden labels come first, then the picked ones. The adapter shows
                        // them in that order.
                        setLageBeans.addAll(mList);
                        flowAdapter.setDataNotify(setLageBeans);
                        choseLageDialog.cancle();
                    }
                }

                @Override
                public void go() {

                    Intent intent = new Intent(mContext, AddLageActivity.class);
                    // This tag comes back in the AddEvent and makes the label list reload.
                    intent.putExtra("tag", 400);
                    startActivity(intent);
                }
            });
            choseLageDialog.builder().show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ApproveSelectEvent event) {
        LG.i("ApproveSelectEvent " + taskid);
        // Kept so the trigger can still use this node after the approver choice is made.
        approvalNode = event.getBean();
        // When the node asks the initiator to pick approvers, those must be collected before the
        // trigger is sent. The return stops the trigger from firing without them.
        if (!ListUtils.isEmpty(event.getBean().getInitiatorChoiceNodeInfoVoList())) {
            //需要填写审批节点信息
            getApprovalNodeReminder(event.getBean().getFlowInfoId());
            return;
        }
        //不需要填写审批节点信息，直接触发审批流程
        getApprovalManualTrigger(approvalNode, null);
    }


    /**
     * 手动执行审批触发
     *
     * @param approval      审批节点信息
     * @param nodeUserVoMap 发起人选择的节点审批人，可为空
     */
    private void getApprovalManualTrigger(ApprovalBean approval, ArrayList<Map<String, Object>> nodeUserVoMap) {
        Map<String, Object> map = new HashMap<>();
        // taskid is sent both as billId and, below, as the flow's businessKey.
        map.put("billId", taskid);
        map.put("moduleCode", approval.getTriggerModule());
        map.put("optCode", approval.getTriggerModuleAction());
        map.put("strucId", "1");
        Map approvalFlowInfoMap = new HashMap<>();
        approvalFlowInfoMap.put("flowInfoId", approval.getFlowInfoId());
        map.put("approvalFlowInfoVo", approvalFlowInfoMap);
        Map touchFlowMap = new HashMap<>();
        touchFlowMap.put("businessKey", taskid);
        touchFlowMap.put("dfInfoId", approval.getFlowInfoId());
        // rfNodeUserVos is always sent. It is an empty list, never null, when no approvers were
        // chosen.
        if (!ListUtils.isEmpty(nodeUserVoMap)) {
            touchFlowMap.put("rfNodeUserVos", nodeUserVoMap);
        } else {
            touchFlowMap.put("rfNodeUserVos", new ArrayList<>());
        }
        map.put("touchFlow", touchFlowMap);

        // Request code 100 tells this reply apart from the other defaultPresenter calls (10 and
        // 12) in the shared callback.
        defaultPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.manualTrigger);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.FastTextEvent event) {
        LG.i("FastTextEvent");
        String tutText = event.getText();
        // Line breaks are dropped and straight apostrophes become the &lsquo; entity before the
        // text goes into the editor as HTML.
        tutText = tutText.replaceAll("\n", "");
        tutText = tutText.replaceAll("'", "&lsquo;");
        inflate.editor.insertHtml(tutText);

        LG.i(inflate.editor.getHtml() + "");
    }


    private void getJurisdiction() {
        Map<String, Object> map = new HashMap<>();
        // With no owner chosen, the rights lookup targets the logged-in user's own CtId.
        if (ownerCtId == null) {
            map.put("targetCtid", App.getConfig().getCtId());
        } else {
            map.put("targetCtid", ownerCtId);
        }
        defaultPresenter.getRequestObjectAsQuery(10, map, HttpManager.URLRequestObjectAsQueryMap.getJurisdiction);
    }

    private void showMoreListDialog() {
        // The dialog and its item list are built once per activity. Later changes to isNewCode or
        // AuthorizeModuleMaps do not reach an open dialog. The listener, however, is set again on
        // every show.
        if (moreListDialog == null) {
            List<String> list = new ArrayList<>();
            Map map = SpUtil.getMap(mContext, "AuthorizeModuleMaps");
            if (isNewCode) {
                list.add(getString(R.string.mail_private_sea_customer));
                list.add(getString(R.string.mail_open_sea_customer));
                list.add(getString(R.string.mail_supplier_customer));
                list.add(getString(R.string.mail_select_colleagues));
            } else {
                list.add(getString(R.string.mail_contact_customer));
                // The supplier entry is only listed when the stored module map holds BF007.
                if (map != null && map.size() > 0) {
                    if (map.containsKey("BF007")) {
                        list.add(getString(R.string.mail_supplier_customer));
                    }
                }
                list.add(getString(R.string.mail_select_colleagues));
            }
            moreListDialog = new MoreListDialog(mContext, list, true);
            moreListDialog.setCancelable(true);
        }
        moreListDialog.show();
        moreListDialog.setCreateListener(new MoreListDialog.ClickListenerInterface() {
            @Override
            public void clickOK(int position) {
                moreListDialog.dismiss();
                List<Person> personList = new ArrayList<>();
                // add picks which field the choice is for: 1 is completionView, 2 is chaosong_com,
                // and any other value is ansong_com.
                if (add == 1)
                    personList.addAll(completionView.getObjects());
                else if (add == 2)
                    personList.addAll(chaosong_com.getObjects());
                else
                    personList.addAll(ansong_com.getObjects());
                if (isNewCode) {
                    if (position == 0) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF001");
                        // The field's current tokens are passed on, so the picker starts from what
                        // is already entered.
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        // SeasFlag 0 opens the private-sea customer list and 1 the open-sea one,
                        // matching the first two menu entries.
                        intent.putExtra("SeasFlag", 0);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF001");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        intent.putExtra("SeasFlag", 1);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF007");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(mContext, OwnerMultipleChoiceActivity.class);
                        intent.putExtra("SelectOne", true);
                        intent.putExtra("type", 100);
                        intent.putExtra("ModuleFlag", "all");
                        intent.putExtra("ChangeStyle", 0);
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    }
                } else {
                    if (position == 0) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "BF001");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "BF007");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OwnerChoiceActivity.class);
                        intent.putExtra("SelectOne", true);
                        intent.putExtra("type", 100);
                        intent.putExtra("ModuleFlag", "all");
                        intent.putExtra("ChangeStyle", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void showMailTemplate() {
        final List<String> lists = new ArrayList<>();
        // Template types are filtered by action. W takes 2, 5, 6 and 8. R and Rl take 3, 5, 7 and
        // 8. F takes 4, 6, 7 and 8. Type 8 appears for all three. Any other actionType gives an
        // empty list.
        if (actionType.equals("W")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("2") || bean.getTemplateType().equals("5") || bean.getTemplateType().equals("6")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        } else if (actionType.equals("R") || actionType.equals("Rl")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("3") || bean.getTemplateType().equals("5") || bean.getTemplateType().equals("7")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        } else if (actionType.equals("F")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("4") || bean.getTemplateType().equals("6") || bean.getTemplateType().equals("7")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        }

        final MoreListFillDialog moreListDialog = new MoreListFillDialog(mContext, lists);
        moreListDialog.setCancelable(true);
        moreListDialog.show();
        moreListDialog.setCreateListener(new MoreListFillDialog.ClickListenerInterface() {
            @Override
            public void clickOK(int position) {
                moreListDialog.dismiss();
                for (MailTemplateListBean bean : templateLists) {
                    // The template is found by name, and the first match wins. If two templates
                    // share a name, the earlier one in templateLists is used, even if it is a type
                    // this action would filter out.
                    if (bean.getTemplateName().equals(lists.get(position))) {
                        otherTemplateId = bean.getTemplateId();
                        templateName = bean.getTemplateName();
                        break;
                    }
                }
                // Writing a new mail asks MailWrite for the template. Replies and forwards only
                // fetch the template's content, under request code 12.
                if (StringUtil.isBlank(actionType) || actionType.equals("W")) {

                    mailWritePresenter.MailWrite(otherTemplateId, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "detail");
                    map.put("templateId", otherTemplateId);
                    defaultPresenter.getRequestObjectAsQuery(12, map, HttpManager.URLRequestObjectAsQueryMap.getMailsTemplateContent);
                }
            }
        });
    }
}
