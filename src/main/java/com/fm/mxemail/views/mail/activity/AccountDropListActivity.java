/*
 * Shows a searchable list of people with a letter sidebar, and sends the picked entries back to
 * the caller as an EventUtils.ContentSelEvent that carries the type the screen was opened with.
 * loadData reads the preselected entries, the single-pick flag and the type from the intent, and
 * the type decides which request fills the list. Each success path (AccountDropListSuccess,
 * GetPersonnelsSuccess, or onSuccess method 101 through getCachePersonals) turns the reply into
 * ContactSortModel rows. It then runs them through filledData for sort letters and the sidebar
 * index, sorts them with PinyinComparator and gives them to the adapter. Typing in the search box
 * runs filterData over SourceDateList, and each check from the adapter goes to itemChecked, which
 * keeps checkedList up to date.
 */
package com.fm.mxemail.views.mail.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityAccountDropListBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.mail.adapter.SortAdapter;
import com.fm.mxemail.views.mail.contract.AccountDropListContract;
import com.fm.mxemail.views.mail.presenter.AccountDropListPresenter;
import com.fm.mxemail.widget.view.ContactSortModel;
import com.fm.mxemail.widget.view.PinyinComparator;
import com.fm.mxemail.widget.view.PinyinUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AccountDropListActivity extends BaseActivity<AccountDropListPresenter> implements SortAdapter.CheckItemListener, AccountDropListContract.View, DefaultContract.View {

    private ActivityAccountDropListBinding inflate;
    /**
     * The list the adapter shows and filterData searches; each success path rebuilds it, and it
     * may start with an "all" row (ctId -1) or a "myself" row (ctId 0).
     */
    private List<ContactSortModel> SourceDateList;
    /**
     * Holds the raw rows of one reply before filledData copies them into SourceDateList.
     */
    private List<ContactSortModel> SourceDateListall;
    private SortAdapter adapter;
    /**
     * The selection that is posted back; it starts empty, may be replaced by the intent's
     * "SourceDateList" extra, and every success path reads it to mark rows that are already
     * chosen.
     */
    private List<ContactSortModel> checkedList;

    private List<ContactSortModel> checkedList2;
    /**
     * When true the OK button is hidden and the first check closes the screen.
     */
    private boolean isSelectOne;
    /**
     * Mode code from the intent: it picks the request, the search hint and any extra rows, and it
     * is sent back in ContentSelEvent.
     */
    private int type;

    /**
     * Set when the rights check (request 100) succeeds; success paths that run after that read it
     * to add the "all" row.
     */
    private boolean isShowALL = false;
    /**
     * Maps a ctId string to its PersonnelBean, taken from DataHolder's "CacheAccountMap" or built
     * from the reply to request 101; getCachePersonals reads it.
     */
    private Map<String, PersonnelBean> accountMap;

    private DefaultPresenter defaultPresenter;

    @Override
    public View getLayoutId() {
        inflate = ActivityAccountDropListBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
        defaultPresenter = new DefaultPresenter(this);
    }

    @Override
    public void loadData() {
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        // The toolbar is hidden and its container is shrunk to the status bar height, leaving a
        // white strip behind the immersive status bar.
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        StatusBarUtil.immersive(this);
        checkedList = new ArrayList<>();
        checkedList2 = new ArrayList<>();
        inflate.back.setOnClickListener(view -> finish());
        inflate.ok.setOnClickListener(view -> {
            if (checkedList.size() > 0) {
                finish();
                // Removing any sticky ContentSelEvent first stops a subscriber that asks for
                // sticky events from also getting an older selection; finish only schedules the
                // close, so the post still runs.
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent.class);
                EventBus.getDefault().post(new EventUtils.ContentSelEvent(checkedList, type));
            } else {
                ToastUtil.showToast(getString(R.string.chooseaccount));
            }
        });
        // Preselected entries from the caller replace the empty list, so rows with matching ctIds
        // open already checked.
        if (getIntent().hasExtra("SourceDateList")) {
            checkedList = getIntent().getParcelableArrayListExtra("SourceDateList");
        }
        isSelectOne = getIntent().getBooleanExtra("SelectOne", false);
        type = getIntent().getIntExtra("type", 0);
        // Type 100 asks whether the user holds the EM001/otAllMail right, and the reply arrives as
        // method 100. The list itself comes from the branches below: GetPersonnels in single-pick
        // mode, AccountDropList("all") otherwise.
        if (type == 100) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("moduleCode", "EM001");
            requestMap.put("optCode", "otAllMail");
            defaultPresenter.getNoResponseAsQuery(100, requestMap, HttpManager.URLNoResponseAsQueryKey.getRightsCheck);
        }
        // initDatas creates the adapter that every success path writes to, and initEvents wires up
        // the sidebar and the search box.
        initDatas();
        initEvents();
        if (isSelectOne) {
            inflate.ok.setVisibility(View.GONE);
            inflate.searchEt.setHint(getString(R.string.search4));
            // Type 200 loads the SCD001 list; its success path drops contacts whose first role id
            // is 1 and adds a "myself" row.
            if (type == 200) {
                LG.i("SCD001");
                mPresenter.AccountDropList("SCD001", App.getConfig().getComToken());
            } else if (type == 300) {
                inflate.searchEt.setHint(getString(R.string.search5));
                mPresenter.AccountDropList("BF004", App.getConfig().getComToken());
            } else if (type == 400 || type == 700) {
                inflate.searchEt.setHint(getString(R.string.search6));
                if (type == 400) {
                    mPresenter.GetPersonnels();
                } else {
                    getNewBillAllContacts();
                }

            } else if (type == 600 || type == 800) {
                inflate.searchEt.setHint(getString(R.string.search8));
                if (type == 600) {
                    mPresenter.GetPersonnels();
                } else {
                    getNewBillAllContacts();
                }
            } else {
                mPresenter.GetPersonnels();
            }
        } else {
            inflate.ok.setVisibility(View.VISIBLE);
            if (type == 500) {
                inflate.searchEt.setHint(getString(R.string.search7));
                mPresenter.GetPersonnels();
            } else {
                if (type == 0 || type == 1) {
                    if (type == 0) {
                        inflate.searchEt.setHint(getString(R.string.search3));
                    } else if (type == 1) {
                        inflate.searchEt.setHint(getString(R.string.custom_search_collaborators));
                    }
                    // Types 0 and 1 reuse the account map cached in DataHolder when there is one;
                    // otherwise getAccountList is requested and its reply (method 101) builds the
                    // map.
                    if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
                        Object cacheAccountMap = DataHolder.getInstance().retrieveData("CacheAccountMap");
                        accountMap = (Map<String, PersonnelBean>) cacheAccountMap;
                        getCachePersonals();
                    } else {
                        Map<String, Object> requestMap1 = new HashMap<>();
                        requestMap1.put("dataType", "contact");
                        requestMap1.put("funType", "all");
                        defaultPresenter.getRequestArrayAsQuery(101, requestMap1, HttpManager.URLRequestArrayQueryMap.getAccountList);
                    }
                } else {
                    inflate.searchEt.setHint(getString(R.string.search3));
                    mPresenter.AccountDropList("all", App.getConfig().getComToken());
                }
            }
        }
        LG.e("checkedList" + checkedList.size() + "checked" + new Gson().toJson(checkedList));
    }

    private void initDatas() {
        inflate.sidrbar.setTextView(inflate.dialog);
        adapter = new SortAdapter(mContext, this);
        adapter.setSelectOne(isSelectOne);
        inflate.lvContact.setAdapter(adapter);
    }

    private void initEvents() {
        inflate.sidrbar.setOnTouchingLetterChangedListener(s -> {
            // getPositionForSection gives -1 when no row has that letter, and then the list does
            // not scroll.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                inflate.lvContact.setSelection(position);
            }
        });

        inflate.searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every change, so clearing the box brings back the whole list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Uses request code 101, so the reply is handled like the account list: onSuccess builds
     * accountMap and getCachePersonals fills the list.
     */
    private void getNewBillAllContacts() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("dataType", "contact");
        requestMap.put("funType", "all");
        defaultPresenter.getRequestArrayAsQuery(101, requestMap, HttpManager.URLRequestArrayQueryMap.getNewBillAllContacts);
    }

    /** Puts the "all" entry at the top of the list. */
    private void addAllEntry() {
        // ctId -1 marks this row, and filterData looks for that value to keep it first after
        // sorting.
        ContactSortModel contactSortModel = new ContactSortModel();
        contactSortModel.setCtId(-1L);
        contactSortModel.setName(getString(R.string.all_email));
        contactSortModel.setSortLetters("top");
        SourceDateList.add(0, contactSortModel);
    }

    private void filterData(String filterStr) {
        List<ContactSortModel> filterDateList = new ArrayList<>();

        // SourceDateList is null until the first reply, so typing before then does nothing.
        if (SourceDateList == null) {
            return;
        }
        if (TextUtils.isEmpty(filterStr)) {
            // With no filter text the source list itself is used, so the sort and the move below
            // reorder SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            if (ListUtils.isEmpty(SourceDateList)) {
                return;
            }
            filterDateList.clear();
            for (ContactSortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches when its name contains the text or the name's pinyin starts with
                // it, both ignoring case; for example "an" matches the names "Anna" and "Dan" by
                // containment.
                if (name.toUpperCase().contains(filterStr.toUpperCase())
                        || PinyinUtils.getPingYin(name).toUpperCase().startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
                // The job test is case-sensitive. The last-element check stops a row that already
                // matched by name from being added twice. Rows from GetPersonnelsSuccess have a
                // null job and skip this test.
                if (sortModel.getJob() != null) {
                    if (sortModel.getJob().contains(filterStr)
                            && (filterDateList.isEmpty() || filterDateList.get(filterDateList.size() - 1) != sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }

            }
        }
        Collections.sort(filterDateList, new PinyinComparator());

        // Keep the "all" entry (ctId -1) at the top
        for (ContactSortModel contactSortModel : filterDateList) {
            if (contactSortModel.getCtId() == -1) {
                filterDateList.remove(contactSortModel);
                filterDateList.add(0, contactSortModel);
                break;
            }
        }

        adapter.updateListView(filterDateList);
    }

    /**
     * Copies each entry into a new ContactSortModel, gives it a sort letter from the first
     * character of its pinyin, and builds the sidebar index. Entries with blank pinyin are left
     * out of the result. For example, pinyin starting with "w" gives letter "W" and adds W to the
     * index once. Pinyin starting with "3" gives "#", which is not added to the index. The index
     * letters are sorted before they go to the sidebar.
     */
    private List<ContactSortModel> filledData(List<ContactSortModel> date) {
        List<ContactSortModel> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setJob(date.get(i).getJob());
            sortModel.setHandimage(date.get(i).getHandimage());
            sortModel.setCtId(date.get(i).getCtId());
            sortModel.setChecked(date.get(i).isChecked());
            String pingyin = PinyinUtils.getPingYin(date.get(i).getName());
            if (StringUtil.isBlank(pingyin))
                continue;
            String sortString = pingyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        inflate.sidrbar.setIndexText(indexString);
        return mSortList;
    }

    /**
     * Called by the adapter when a row's check changes. checkedList holds each bean once; contains
     * and remove go through ContactSortModel.equals. In single-pick mode a check closes the screen
     * and posts the selection at once, and an uncheck that empties the list shows the
     * choose-account toast.
     */
    @Override
    public void itemChecked(ContactSortModel checkBean, boolean isChecked) {
        LG.i("itemChecked " + isChecked);
        checkedList2 = new ArrayList<>();
        checkedList2.add(checkBean);
        if (isChecked) {
            if (!checkedList.contains(checkBean)) {
                checkedList.add(checkBean);
            }
        } else {
            if (checkedList.contains(checkBean)) {
                checkedList.remove(checkBean);
            }
        }
        LG.e("isChecked" + isChecked + "===checkBean" + new Gson().toJson(checkBean) + "checkedList" + new Gson().toJson(checkedList));
        if (isSelectOne) {
            if (checkedList.size() > 0) {
                finish();
                EventBus.getDefault().removeStickyEvent(EventUtils.ContentSelEvent.class);
                EventBus.getDefault().post(new EventUtils.ContentSelEvent(checkedList, type));
            } else {
                ToastUtil.showToast(getString(R.string.chooseaccount));
            }

        }

    }

    /**
     * Handles replies from DefaultPresenter: 100 is the rights check, and 101 is either contact
     * list request (getAccountList or getNewBillAllContacts).
     */
    @Override
    public void onSuccess(Object t, int method, Map<String, Object> requestMap, Map<String, Object> requestMapBody) {
        LG.i("onSuccess " + method);
        // Rights check passed. If the list has already loaded, "all" is inserted now; otherwise
        // GetPersonnelsSuccess or AccountDropListSuccess adds it through isShowALL.
        if (method == 100) {
            isShowALL = true;
            if (SourceDateList != null) {
                addAllEntry();
            }
        } else if (method == 101) {
            // LinkedHashMap keeps the server's order; keys are ctIds as strings, so a repeated
            // ctId keeps only its last bean.
            accountMap = new LinkedHashMap<>();
            List<PersonnelBean> list = (List<PersonnelBean>) GsonUtils.GsonToObject(t.toString(), new TypeToken<ArrayList<PersonnelBean>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                accountMap.put(list.get(i).getCtId() + "", list.get(i));
            }
            getCachePersonals();
        }
    }

    /**
     * Builds the list from accountMap. Beans with a negative status are skipped. A bean is checked
     * when its ctId string equals the text of any preselected ctId. Job is set to "", so a search
     * never matches by job. Long.parseLong throws NumberFormatException for a ctId that is not a
     * number.
     */
    private void getCachePersonals() {
        SourceDateList = new ArrayList<>();
        SourceDateListall = new ArrayList<>();
        Set<String> keys = accountMap.keySet();
        for (String key : keys) {
            // Resetting here on each key means the list holds at most this one entry, so the
            // addAll below adds just that entry to SourceDateListall.
            SourceDateList = new ArrayList<>();
            PersonnelBean entity = accountMap.get(key);
            if (entity.getStatus() < 0) {
                continue;
            }
            ContactSortModel contactSortModel = new ContactSortModel();
            if (checkedList.size() > 0) {
                for (int i = 0; i < checkedList.size(); i++) {
                    if (entity.getCtId().equals(String.valueOf(checkedList.get(i).getCtId()))) {
                        contactSortModel.setChecked(true);
                    }
                }
            }
            contactSortModel.setName(entity.getRealName());
            contactSortModel.setJob("");
            contactSortModel.setCtId(Long.parseLong(entity.getCtId()));
            if (StringUtil.isBlank(entity.getAvatar())) {
                contactSortModel.setHandimage("");
            } else {
                contactSortModel.setHandimage(App.getConfig().getAvatarBaseUrl() + "img/1024x1024/" + entity.getAvatar());
            }
            if (type == 200) {
                // For type 200 a bean is kept when it has no role ids or its first role id is not
                // 1.
                if (ListUtils.isEmpty(entity.getRoleIdList()) || entity.getRoleIdList().get(0) != 1) {
                    SourceDateList.add(contactSortModel);
                }
            } else {
                SourceDateList.add(contactSortModel);
            }
            SourceDateListall.addAll(SourceDateList);
        }
        SourceDateList = filledData(SourceDateListall);
        LG.e("jsonArray=====" + new Gson().toJson(SourceDateList));
        Collections.sort(SourceDateList, new PinyinComparator());// 根据a-z进行排序源数据
        LG.e("Collections  成功");
        // The "myself" row (ctId 0) is added after sorting, so it starts at the top of the list.
        if (type == 200) {
            ContactSortModel contactSortModel = new ContactSortModel();
            contactSortModel.setCtId(0L);
            contactSortModel.setName(getString(R.string.schedule_myself));
            contactSortModel.setSortLetters("top");
            SourceDateList.add(0, contactSortModel);
        }
        adapter.updateListView(SourceDateList);
        adapter.setSelectOne(isSelectOne);

    }

    @Override
    public void AccountDropListSuccess(Object t) {
        SourceDateList = new ArrayList<>();
        SourceDateListall = new ArrayList<>();
        JSONArray arr = JSONArray.parseArray(new Gson().toJson(t));
        LG.e(checkedList.size() + "checkedList===" + new Gson().toJson(checkedList));
        for (int i = 0; i < arr.size(); i++) {
            SourceDateList = new ArrayList<>();
            JSONArray jsonArray = arr.getJSONObject(i).getJSONArray("contacts");
            for (int j = 0; j < jsonArray.size(); j++) {
                ContactSortModel contactSortModel = new ContactSortModel();
                for (int z = 0; z < checkedList.size(); z++) {
                    if (checkedList.get(z).getCtId() == (jsonArray.getJSONObject(j).getLongValue("ctId")) && checkedList.get(z).getJob().equals(arr.getJSONObject(i).getString("deptName"))) {
                        LG.e(checkedList.get(z).getCtId() + "checkedList===" + jsonArray.getJSONObject(j).getLongValue("ctId"));
                        contactSortModel.setChecked(true);
                    }
                }
                contactSortModel.setName(jsonArray.getJSONObject(j).getString("realName"));
                contactSortModel.setJob(arr.getJSONObject(i).getString("deptName"));
                contactSortModel.setCtId(jsonArray.getJSONObject(j).getLongValue("ctId"));
                if (StringUtil.isBlank(jsonArray.getJSONObject(j).getString("avatar"))) {
                    contactSortModel.setHandimage("");
                } else {
                    contactSortModel.setHandimage(App.getConfig().getAvatarBaseUrl() + "img/1024x1024/" + jsonArray.getJSONObject(j).getString("avatar"));
                }
                if (type == 200) {
                    // For type 200 a contact with no roleIdList key is left out; one that has the
                    // key is kept when the list is empty or its first id is not 1.
                    if (jsonArray.getJSONObject(j).containsKey("roleIdList")){
                        JSONArray jsonArray1 = jsonArray.getJSONObject(j).getJSONArray("roleIdList");
                        if (jsonArray1.size() ==0 || jsonArray1.getIntValue(0) !=1){
                            SourceDateList.add(contactSortModel);
                        }
                    }
                } else {
                    SourceDateList.add(contactSortModel);
                }

            }
            SourceDateListall.addAll(SourceDateList);
        }
        SourceDateList = filledData(SourceDateListall);
        LG.e("jsonArray=====" + new Gson().toJson(SourceDateList));
        Collections.sort(SourceDateList, new PinyinComparator());// 根据a-z进行排序源数据
        LG.e("Collections  成功");
        // "all" is inserted before "myself", so for type 200 with the right granted the list
        // starts with "myself" and then "all".
        if (isShowALL) {
            addAllEntry();
        }
        if (type == 200) {
            ContactSortModel contactSortModel = new ContactSortModel();
            contactSortModel.setCtId(0L);
            contactSortModel.setName(getString(R.string.schedule_myself));
            contactSortModel.setSortLetters("top");
            SourceDateList.add(0, contactSortModel);
        }
        adapter.updateListView(SourceDateList);
        adapter.setSelectOne(isSelectOne);
    }

    @Override
    public void GetPersonnelsSuccess(Object t) {
        SourceDateList = new ArrayList<>();
        SourceDateListall = new ArrayList<>();
        JSONArray jsonArray = JSONArray.parseArray(new Gson().toJson(t));
        LG.e(checkedList.size() + "checkedList===" + new Gson().toJson(checkedList));
        for (int i = 0; i < jsonArray.size(); i++) {
            ContactSortModel contactSortModel = new ContactSortModel();
            for (int j = 0; j < checkedList.size(); j++) {
                if (checkedList.get(j).getCtId() == (jsonArray.getJSONObject(i).getLongValue("ctId"))) {
                    LG.e(checkedList.get(j).getCtId() + "checkedList===" + (jsonArray.getJSONObject(i).getLongValue("ctId")));
                    contactSortModel.setChecked(true);

                }
            }
            contactSortModel.setName(jsonArray.getJSONObject(i).getString("realName"));
            contactSortModel.setJob(null);
            contactSortModel.setCtId(jsonArray.getJSONObject(i).getLongValue("ctId"));
            if (StringUtil.isBlank(jsonArray.getJSONObject(i).getString("avatar"))) {
                contactSortModel.setHandimage("");
            } else {
                contactSortModel.setHandimage(App.getConfig().getAvatarBaseUrl() + "img/1024x1024/" + jsonArray.getJSONObject(i).getString("avatar"));
            }
            SourceDateListall.add(contactSortModel);

        }
        SourceDateList = filledData(SourceDateListall);
        LG.e("jsonArray=====" + new Gson().toJson(SourceDateList));
        Collections.sort(SourceDateList, new PinyinComparator());// 根据a-z进行排序源数据
        LG.e("Collections  成功");
        if (isShowALL) {
            addAllEntry();
        }
        if (type == 200) {
            ContactSortModel contactSortModel = new ContactSortModel();
            contactSortModel.setCtId(0L);
            contactSortModel.setName(getString(R.string.schedule_myself));
            contactSortModel.setSortLetters("top");
            SourceDateList.add(0, contactSortModel);
        }
        adapter.updateListView(SourceDateList);
        adapter.setSelectOne(isSelectOne);
    }

    @Override
    public void showLoading(String msg, int method) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int method) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int method) {
        LG.i("showErrorMsg " + method);
        App.hideLoading();
        if (method != 100)
            ToastUtil.showToast(msg);
    }
}
