package com.fm.mxemail.views.mail.activity;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.ParticipantBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写邮件
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View
        , UploadAwsFileContract.View
        , TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View,
        GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View,
        DefaultContract.View,MailDeleteContract.View {

    FileAdapter fileAdapter;
    private ActivitySendMailBinding inflate;
    ContactsCompletionView completionView;
    ContactsCompletionView chaosong_com;
    ContactsCompletionView ansong_com;
    private List<SeachAccountsBean> list;
    private List<String> result;
    List<Person> people;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private FileResponse fileResponse;
    /**
     * Records which field last received a token: 1 for to, 2 for cc, 3 for bcc.
     */
    private int mType = 1;

    private List<CheckBean> checkedList = new ArrayList<>();
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    private String actionType = "";
    private List<PostBody.SendMailInfoBean.CcBean> cc;

    List<FileResponse> urlList;
    private String mailAddress;
    private String mailName;
    private int add = 1;//1  收 2 抄送 3 暗送
    /**
     * The addresses already present in the to, cc and bcc fields, used to skip duplicates when
     * tokens are added.
     */
    private List<String> shoujian, chaosong, ansong;
    private boolean isconfu;
    /**
     * The cc addresses still to be looked up after the current lookup finishes. It is reset to ""
     * once cc tokens are added.
     */
    private String s2;
    /**
     * Selects the fallback source for the address and name when a lookup returns no names: 0 uses
     * the response address or mailAddress, 1 and 3 use mailAddress and mailName, 2 uses
     * recipients, 4 uses checkedList or cc, and 6 uses checkedList or result.
     */
    private int lujin = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AccountDropEvent event) {
        List<ParticipantBean> list = event.getList();
        StringBuilder builder = new StringBuilder();
        for (ParticipantBean bean : list) {
            if (!StringUtil.isBlank(bean.getAvatar())) {
                builder.append(bean.getAvatar()).append(";");
            }
        }
        // drop the trailing ";" when anything was appended
        String s = builder.length() > 0 ? builder.toString().substring(0, builder.toString().length() - 1) : "";
        // No lookup is sent when every participant had a blank avatar.
        if (s.length() > 0) {
            getMailAccountsPresenter.GettMailAccounts(s, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
    }


    @Override
    public void MoveFiles(Object s) {
        Log.e("qsd", "我的文档move成功" + s);
        JSONArray jsonArray2 = JSONArray.parseArray(new Gson().toJson(s));
        for (int k = 0; k < jsonArray2.size(); k++) {
            fileResponse = new FileResponse();
            fileResponse.setName(jsonArray2.getJSONObject(k).getString("fileName"));
            fileResponse.setSize(jsonArray2.getJSONObject(k).getLong("fileSize") + "");
            fileResponse.setUrl(App.getConfig().getAnnexBaseUrl() + "v2/preView/" + jsonArray2.getJSONObject(k).getString("attachmentId"));
            // urlList must already be non-null. The adapter is cleared and refilled after every
            // entry, so it always shows the full urlList.
            urlList.add(fileResponse);
            fileAdapter.clearData();
            fileAdapter.addData(urlList);

        }
    }


    @Override
    public void GettMailAccountsSuccess(Object s, String params) {
        // people is rebuilt on every response, so tokens from an earlier lookup are never added
        // again.
        people = new ArrayList<>();
        LG.i("GettMailAccountsSuccess：name:" + checkedList.size() + " age:" + s);
        if (s.toString().startsWith("{")) {
            LG.i("GettMailAccountsSuccess：{");
            if (s.toString().equals("{}")) {
                //说明无此人
                String[] split = params.split(";");
                for (int i = 0; i < split.length; i++) {
                    Person person = new Person();
                    person.setEmail(split[i]);
                    person.setMself(0);
                    person.setName(split[i].split("@")[0]);
                    person.setLabel("陌生");
                    person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    people.add(person);
                }
            } else {
                try {
                    LG.i("GettMailAccountsSuccess：try");
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(new Gson().toJson(s));
                    boolean name1 = jsonObject1.has("contName");
                    boolean age1 = jsonObject1.has("ownerName");
                    Log.e("qsd", "analyzeJSON1解析的结果：name:" + name1 + "==" + age1);
                    //获取json对象中的数据
                    String name = jsonObject1.optString("contName", null);
                    String age = jsonObject1.optString("ownerName", null);
                    Log.e("qsd", name + "==" + age + "==" + "analyzeJSON1解析的结果：name:" + s + "==" + recipients.size());

                    int category = jsonObject1.optInt("category", 0);
                    int seasFlag = jsonObject1.optInt("seasFlag", 0);
                    int ctOwnerId = jsonObject1.optInt("custOwnerId", 0);
                    int contDelState = jsonObject1.optInt("contDelState", 0);
                    String hobby = jsonObject1.optString("mailAddress", null);
                    Person person = new Person();
                    Log.e("qsd", name + "" + age + "analyzeJSON1解析的结果：name:" + (name1 && age1));
                    // These check whether the keys are present, not their values. If the keys are
                    // there but both are blank, the address comes from the first recipient, or
                    // from mailAddress and mailName when recipients is null.
                    if (name1 || age1) {
                        if (StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                            if (recipients == null) {
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                            } else {
                                person.setEmail(recipients.get(0).getMail());
                                person.setName(recipients.get(0).getName());
                            }
                        } else {
                            if (StringUtil.isBlank(name) && !StringUtil.isBlank(age)) {
                                person.setName(age);
                                person.setEmail(hobby);
                            } else if (!StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                                person.setName(name);
                                person.setEmail(hobby);
                            }
                        }
                    } else {
                        person.setEmail(mailAddress);
                        person.setName(mailName);
                    }
                    // A deleted contact gets the deleted label whatever its category. Otherwise
                    // category 1 is a customer, 2 a supplier and 3 a colleague, and any other
                    // value is shown as a stranger.
                    if (contDelState == 1) {
                        person.setLabel(getResources().getString(R.string.mail_list_flag1));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    } else {//正常联系人
                        //客户
                        if (category == 1) {
                            // A customer with seasFlag 1 gets the seas-customer style. Otherwise
                            // the label stays the same and only the colour differs, depending on
                            // whether custOwnerId equals the current user's CtId.
                            if (seasFlag == 1) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                            } else {
                                if (ctOwnerId == App.getConfig().getCtId()) {//个人客户

                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                } else {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                }


                            }
                            // Only customers (category 1) carry a custId, and a blank value is not
                            // stored.
                            if (jsonObject1.has("custId") && !StringUtil.isBlank(jsonObject1.getString("custId"))) {
                                person.setCustId(jsonObject1.getString("custId"));
                            }
                        } else if (category == 2) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag4));
                            person.setLabelColor(R.drawable.mail_tag_bg_supplier);
                        } else if (category == 3) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag5));
                            person.setLabelColor(R.drawable.mail_tag_bg_colleague);
                        } else {
                            person.setLabel(getResources().getString(R.string.mail_list_flag6));
                            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        }
                    }
                    // A custOwnerId equal to the current user's CtId marks the person as the
                    // user's own customer, whatever the category.
                    if (ctOwnerId == App.getConfig().getCtId()) {

                        //是自己的客户
                        person.setOwnerCustomer(true);
                    }


                    people.add(person);
                    Log.e("qsd", "analyzeJSON1解析的结果：name:" + name + " age:" + category + " hobby:" + hobby);
                } catch (Exception e) {
                    LG.i("error");
                    e.printStackTrace();
                }
            }
        } else {
            String[] split = params.split(";");
            JSONArray jsonArray = JSONArray.parseArray(new Gson().toJson(s));
            LG.i("GettMailAccountsSuccess = " + new Gson().toJson(s)+"==="+jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                LG.i("GettMailAccountsSuccess i=  " + i + " data = " + jsonArray.getJSONObject(i));
                if (jsonArray.getJSONObject(i).isEmpty()&& split.length==jsonArray.size()) {
                    Person person = new Person();
                    person.setEmail(split[i]);
                    person.setName(split[i].split("@")[0]);
                    person.setLabel("陌生");
                    person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    people.add(person);
                } else {
                    Person person = new Person();

                    String name, age, custName, hobby;
                    if (jsonArray.getJSONObject(i).containsKey("contName")) {
                        name = jsonArray.getJSONObject(i).getString("contName");
                    } else {
                        name = null;
                    }

                    if (jsonArray.getJSONObject(i).containsKey("ownerName")) {
                        age = jsonArray.getJSONObject(i).getString("ownerName");
                    } else {
                        age = null;
                    }
                    if (jsonArray.getJSONObject(i).containsKey("custName")) {
                        custName = jsonArray.getJSONObject(i).getString("custName");
                    } else {
                        custName = null;
                    }
                    if (jsonArray.getJSONObject(i).containsKey("mailAddress")) {
                        hobby = jsonArray.getJSONObject(i).getString("mailAddress");
                    } else {
                        hobby = null;
                    }

                    LG.i("GettMailAccountsSuccess lujin = " + lujin);
                    // When the response gives neither a contact name nor an owner name, lujin
                    // picks where the address and name come from. Cases 2, 4 and 6 read
                    // recipients, checkedList, cc or result at index i, so they assume the
                    // response keeps the order of the query.
                    if (StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                        switch (lujin) {
                            case 1:
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                                break;
                            case 2:
                                person.setEmail(recipients.get(i).getMail());
                                person.setName(recipients.get(i).getName());
                                break;
                            case 3://一个抄送人
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                                break;
                            case 4://多个抄送人

                                if (checkedList.size() > 0) {
                                    person.setEmail(checkedList.get(i).getContent());
                                    person.setName(checkedList.get(i).getName());
                                    if (custName != null) {
                                        person.setName(custName);
                                    }

                                } else {
                                    person.setEmail(cc.get(i).getMail());
                                    person.setName(cc.get(i).getName());
                                }
                                break;
                            case 5:
                                break;
                            case 6:
                                if (checkedList.size() > 0) {
                                    person.setEmail(checkedList.get(i).getContent());
                                    person.setName(checkedList.get(i).getName());
                                    if (custName != null) {
                                        person.setName(custName);
                                    }
                                } else {
                                    person.setEmail(result.get(i));
                                    person.setName(result.get(i));
                                }
                                break;
                            case 0:
                                if (StringUtil.isBlank(hobby)) {
                                    hobby = mailAddress;
                                }
                                person.setEmail(hobby);
                                person.setName("");
                                break;

                        }
                    } else {
                        if (StringUtil.isBlank(name) && !StringUtil.isBlank(age)) {
                            person.setName(age);
                            person.setEmail(hobby);
                        } else if (!StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                            person.setName(name);
                            person.setEmail(hobby);
                        }
                    }
                    // When the entry has no category, ctOwnerId is forced to 0 and the entry is
                    // shown as a stranger. The later owner check then compares against 0.
                    int category, seasFlag, contDelState, ctOwnerId;
                    if (jsonArray.getJSONObject(i).containsKey("category")) {
                        category = jsonArray.getJSONObject(i).getInteger("category");
                        if (jsonArray.getJSONObject(i).containsKey("seasFlag")) {
                            seasFlag = jsonArray.getJSONObject(i).getInteger("seasFlag");
                        } else {
                            seasFlag = 0;
                        }
                        if (jsonArray.getJSONObject(i).containsKey("custOwnerId")) {
                            ctOwnerId = jsonArray.getJSONObject(i).getInteger("custOwnerId");
                        } else {
                            ctOwnerId = 0;
                        }
                        if (jsonArray.getJSONObject(i).containsKey("contDelState")) {
                            contDelState = jsonArray.getJSONObject(i).getInteger("contDelState");
                        } else {
                            contDelState = 0;
                        }


                        if (contDelState == 1) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag1));
                            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        } else {//正常联系人
                            //客户
                            if (category == 1) {
                                if (seasFlag == 1) {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                    person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                                } else {
                                    if (ctOwnerId == App.getConfig().getCtId()) {//个人客户

                                        person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                        person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                    } else {
                                        person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                        person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                    }


                                }
                                if (jsonArray.getJSONObject(i).containsKey("custId") && !StringUtil.isBlank(jsonArray.getJSONObject(i).getString("custId"))) {
                                    person.setCustId(jsonArray.getJSONObject(i).getString("custId"));
                                }
                            } else if (category == 2) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag4));
                                person.setLabelColor(R.drawable.mail_tag_bg_supplier);
                            } else if (category == 3) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag5));
                                person.setLabelColor(R.drawable.mail_tag_bg_colleague);
                            } else {
                                person.setLabel(getResources().getString(R.string.mail_list_flag6));
                                person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                            }
                        }

                    } else {

                        person.setLabel(getResources().getString(R.string.mail_list_flag6));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        ctOwnerId = 0;
                    }
                    // This is the same own-customer rule as the single-object branch. For entries
                    // without a category it compares 0 with CtId.
                    if (ctOwnerId == App.getConfig().getCtId()) {
                        //是自己的客户
                        person.setOwnerCustomer(true);

                    }
                    LG.i("GettMailAccountsSuccess add  i =" + i);

                    people.add(person);
                }
            }
        }
        LG.i("GettMailAccountsSuccess = " + mType + " 判断 ");
        // Nothing was built from the response, so one stranger token is added from mailAddress and
        // mailName. add selects the field: 1 for to, 2 for cc, anything else for bcc.
        if (people.size() <= 0) {
            Person person = new Person();

            person.setLabel("陌生");
            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
            if (add == 1) {
                person.setEmail(mailAddress);
                person.setName( mailName);

                completionView.clearCompletionText();
                mType = 1;
                completionView.addObjectSync(person);
            } else if (add == 2) {
                person.setEmail(mailAddress);
                person.setName( mailName);

                chaosong_com.clearCompletionText();
                mType = 2;
                chaosong_com.addObjectSync(person);
                s2="";
               }else {
                person.setEmail(mailAddress);
                person.setName( mailName);

                ansong_com.clearCompletionText();
                mType = 3;
                ansong_com.addObjectAsync(person);
                 }

        } else {
            LG.i("GettMailAccountsSuccess people.size()  = " + people.size());
            for (int i = 0; i < people.size(); i++) {
                if (add == 1) {
                    LG.i("GettMailAccountsSuccess = " + add);
                    // Clearing the typed text first leaves only the resolved token in the field.
                    completionView.clearCompletionText();
                    isconfu = false;
                    for (int j = 0; j < shoujian.size(); j++
                    ) {
                        // An address already in shoujian is skipped, so the same recipient is
                        // never added twice to the to field. chaosong and ansong play the same
                        // role for cc and bcc below.
                        if (people.get(i).getEmail().equals(shoujian.get(j))) {
                            //重复
                            isconfu = true;
                        }
                    }
                    Log.e("qsd", "重复" + isconfu + "===" + new Gson().toJson(people) + "==" + new Gson().toJson(shoujian));
                    if (!isconfu) {
                        mType = 1;

                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        completionView.addObjectSync(people.get(i));
                    }

                } else if (add == 2) {
                    LG.i("GettMailAccountsSuccess chaosong add i  = " + i + "data = " + people.get(i).getEmail() + " " + people.get(i).getName());
                    chaosong_com.clearCompletionText();
                    isconfu = false;
                    for (int j = 0; j < chaosong.size(); j++
                    ) {
                        if (people.get(i).getEmail().equals(chaosong.get(j))) {
                            //重复
                            LG.i("GettMailAccountsSuccess chaosong add 3 = " + chaosong.get(j));
                            isconfu = true;
                        }
                    }
                    if (!isconfu) {
                        LG.i("GettMailAccountsSuccess chaosong add to i  = " + i);
                        mType = 2;

                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        // The cc and bcc fields add tokens asynchronously, while the to field uses
                        // addObjectSync.
                        chaosong_com.addObjectAsync(people.get(i));
                    }
                    s2="";


                } else {
                    ansong_com.clearCompletionText();

                    isconfu = false;
                    for (int j = 0; j < ansong.size(); j++
                    ) {
                        if (people.get(i).getEmail().equals(ansong.get(j))) {
                            //重复
                            isconfu = true;
                        }
                    }
                    if (!isconfu) {
                        mType = 3;
                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        ansong_com.addObjectAsync(people.get(i));
                    }


                }
            }
        }
        Log.e("qsd", "失去焦点后的文字 completionView.clearCompletionText();"+s2);


        // The checked contacts are used for one lookup only, so later lookups under lujin 4 or 6
        // fall back to cc or result.
        checkedList = new ArrayList<>();

        // On a forward, or on an "Rl" reply that still has cc addresses waiting in s2, a finished
        // lookup chains a second lookup for s2 into the cc field. lujin becomes 3 for a single cc
        // entry, so mailAddress and mailName hold it, and 4 for several. Because the cc paths
        // above reset s2 to "", the "Rl" chain runs only once.
        if (actionType.equals("F") || (actionType.equals("Rl") && !StringUtil.isBlank(s2))) {
            mType = 2;
            inflate.reAnsong.setVisibility(View.VISIBLE);
           inflate.reChaosong.setVisibility(View.VISIBLE);
            add = 2;
            if (cc != null) {
                if (cc.size() == 1) {
                    lujin = 3;
                    mailAddress = cc.get(0).getMail();
                    mailName = cc.get(0).getName();
                } else {
                    lujin = 4;
                }
            }
            LG.i(" GettMailAccounts  add =  " + add + " s2 =  " + s2);
            getMailAccountsPresenter.GettMailAccounts(s2, App.getConfig().getComToken(), App.getConfig().getUserToken());


        }

    }


    //把List中的数据转换成string
    private String listToString(List<CheckBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i).getContent() + ";");
                } else {//这里是最后一次循环了，所以不需要再加“;”了~
                    sb.append(list.get(i).getContent());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same join as listToString, using each recipient's mail address.
     */
    private String listToString2(List<PostBody.SendMailInfoBean.RecipientsBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i).getMail() + ";");
                } else {//这里是最后一次循环了，所以不需要再加“;”了~
                    sb.append(list.get(i).getMail());
                }
            }
        }
        return sb.toString();
    }




}
