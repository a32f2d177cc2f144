/*
 * Shows a searchable, tab-filtered list of contacts read from the DataHolder cache. initList loads
 * the contact and phone lists, chooses the language flag, binds the adapter and adds seven tabs,
 * whose labels getRefreshTabContacts then extends with counts. setOnClick wires the tabs, the
 * search field and the clear button: selecting a tab rebuilds tabList from contactList or
 * contactPhones, and any search text is then matched against tabList by fuzzyQuery. tabList is the
 * state the tab and search handlers share, so every list shown is drawn from the currently
 * selected tab.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFindContactsBinding
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.FindMailContactBean.MailContactList
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter
import com.google.android.material.tabs.TabLayout
import java.util.regex.Matcher
import java.util.regex.Pattern

class FindContactsActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * Created on first access, which is getLayoutId returning its root, so every later use of
     * inflate refers to the same view tree.
     */
    private val inflate: ActivityFindContactsBinding by lazy { ActivityFindContactsBinding.inflate(layoutInflater) }
    /**
     * Filled from the DataHolder cache in initList; stays empty when nothing is cached, and tabs 0
     * to 5 count and filter from it.
     */
    private var contactList = ArrayList<MailContactList>()
    /**
     * Separate phone list used only by tab 6 and its count; it is never filtered by the other
     * tabs' rules.
     */
    private var contactPhones = ArrayList<MailContactList>()
    private val mailAdapter = FindDetailContactAdapter()
    /**
     * Contacts of the currently selected tab; search results and the clear button always start
     * from this list rather than from contactList.
     */
    private var tabList = ArrayList<MailContactList>()
    /**
     * Passed to the adapter together with the flag map; stays false unless the language check in
     * initList finds English.
     */
    private var isLanguageEn = false

    /**
     * No presenter is created; the screen works only from cached data.
     */
    override fun initPresenter() {}

    override fun getLayoutId(): View? {
        return inflate.root
    }

    /**
     * initList runs before setOnClick, so the tabs already exist (and the first one is selected)
     * before the tab listener is attached.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // Collapses the bar to the height of the status bar, giving a white strip behind light
        // status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initList()
        setOnClick()
    }


    private fun initList() {
        // Each cache key is read twice, once to test for null and once to cast; a missing key
        // leaves the empty default list in place.
        if (DataHolder.getInstance().retrieveData("CacheFindContactListMap") != null) {
            contactList = DataHolder.getInstance().retrieveData("CacheFindContactListMap") as ArrayList<MailContactList>
        }
        if (DataHolder.getInstance().retrieveData("CacheFindContactPhonesMap") != null) {
            contactPhones = DataHolder.getInstance().retrieveData("CacheFindContactPhonesMap") as ArrayList<MailContactList>
        }

        // A stored "zh" or "en" decides directly; any other stored value falls back to the system
        // locale, where a language such as "fr" leaves isLanguageEn false.
        when (SpUtil.getCurrentLanguage(mContext)) {
            "zh" -> {
                isLanguageEn = false
            }
            "en" -> {
                isLanguageEn = true
            }
            else -> {
                val defaultLanguage = resources.configuration.locale.language
                // Matches a plain "en" language code; any code not ending in "en" keeps the
                // default false.
                if (defaultLanguage.endsWith("en")) {
                    isLanguageEn = true
                }
            }
        }

        val flagMap = EmoJiUtils.getNationalFlags()

        inflate.rv.layoutManager = LinearLayoutManager(mContext)
        inflate.rv.adapter = mailAdapter
        mailAdapter.setFlagMap(flagMap, isLanguageEn)
        // The first screen shows every contact, matching tab 0, which TabLayout selects when the
        // first tab is added.
        mailAdapter.setDataNotify(contactList, 0)
        // Seeds tabList to agree with the preselected tab 0, so search and clear work before any
        // tab is tapped.
        tabList.addAll(contactList)

        // The order of these seven labels fixes the tab positions 0 to 6 used in onTabSelected and
        // getRefreshTabContacts.
        var tags = arrayListOf(
            getString(R.string.all),
            getString(R.string.find_suggest),
            getString(R.string.find_c_suite),
            getString(R.string.find_purchase),
            getString(R.string.find_linkedIn),
            getString(R.string.quotation_mail_box),
            getString(R.string.find_phone2)
        )
        for (tag in tags) {
            inflate.tabContacts.addTab(inflate.tabContacts.newTab().setText(tag))
        }
        // Must run after the loop above, since it looks tabs up by index with non-null assertions.
        getRefreshTabContacts()
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener {
            finish()
        }
        inflate.clear.setOnClickListener {
            // Setting the text to empty also fires afterTextChanged, which already shows tabList;
            // the next line repeats that display.
            inflate.etSearch.setText("")
            mailAdapter.setDataNotify(tabList, 0)
        }
        inflate.tabContacts.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // onTabReselected is empty, so tapping the current tab again neither refilters nor
                // resets the list.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs 0 to 5 filter contactList and only act when it is non-empty; otherwise
                    // tabList stays empty.
                    tabList.clear()
                    when(tab.position) {
                        0 -> {
                            if (contactList.size > 0) {
                                inflate.txtNoData.visibility = View.GONE
                                tabList.clear()
                                tabList.addAll(contactList)
                                mailAdapter.setDataNotify(tabList, 0)
                            }
                        }
                        1 -> {
                            if (contactList.size > 0) {
                                tabList.clear()
                                for (i in contactList.indices) {
                                    // A null score counts as 0, and the threshold is inclusive:
                                    // scores 70 and 80 are kept, 69 is not.
                                    if (contactList[i].score?:0 >= 70) tabList.add(contactList[i])
                                }
                                mailAdapter.setDataNotify(tabList, 0)
                                if (tabList.size > 0) {
                                    inflate.txtNoData.visibility = View.GONE
                                } else {
                                    inflate.txtNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                        2 -> {
                            if (contactList.size > 0) {
                                tabList.clear()
                                for (i in contactList.indices) {
                                    // Only the exact value 1 counts; 0, null or any other number
                                    // is left out.
                                    if (contactList[i].isExecutive == 1) tabList.add(contactList[i])
                                }
                                mailAdapter.setDataNotify(tabList, 0)
                                if (tabList.size > 0) {
                                    inflate.txtNoData.visibility = View.GONE
                                } else {
                                    inflate.txtNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                        3 -> {
                            if (contactList.size > 0) {
                                tabList.clear()
                                for (i in contactList.indices) {
                                    if (contactList[i].isPurchase == 1) tabList.add(contactList[i])
                                }
                                mailAdapter.setDataNotify(tabList, 0)
                                if (tabList.size > 0) {
                                    inflate.txtNoData.visibility = View.GONE
                                } else {
                                    inflate.txtNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                        4 -> {
                            if (contactList.size > 0) {
                                tabList.clear()
                                for (i in contactList.indices) {
                                    // Kept only when the LinkedIn value has non-blank text; the
                                    // same rule with email drives tab 5.
                                    if (!StringUtil.isBlank(contactList[i].linkedin)) tabList.add(contactList[i])
                                }
                                mailAdapter.setDataNotify(tabList, 0)
                                if (tabList.size > 0) {
                                    inflate.txtNoData.visibility = View.GONE
                                } else {
                                    inflate.txtNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                        5 -> {
                            if (contactList.size > 0) {
                                tabList.clear()
                                for (i in contactList.indices) {
                                    if (!StringUtil.isBlank(contactList[i].email)) tabList.add(contactList[i])
                                }
                                mailAdapter.setDataNotify(tabList, 0)
                                if (tabList.size > 0) {
                                    inflate.txtNoData.visibility = View.GONE
                                } else {
                                    inflate.txtNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                        // Unlike tabs 0 to 5, an empty phone list shows the no-data text here,
                        // while tabList stays empty from the clear above.
                        6 -> {
                            if (contactPhones.size > 0) {
                                tabList.clear()
                                tabList.addAll(contactPhones)
                                mailAdapter.setDataNotify(tabList, 0)
                                inflate.txtNoData.visibility = View.GONE
                            } else {
                                inflate.txtNoData.visibility = View.VISIBLE
                            }

                        }
                    }

                    // Reapplies the current search text to the new tab's list, so a keyword stays
                    // in effect when switching tabs.
                    if (StringUtil.isBlank(inflate.etSearch.text.toString())) {
                        mailAdapter.setDataNotify(tabList, 0)
                    } else {
                        val dataList = fuzzyQuery(inflate.etSearch.text.toString(), tabList)
                        mailAdapter.setDataNotify(dataList, 0)
                        if (dataList.isEmpty()) {
                            inflate.txtNoData.visibility = View.VISIBLE
                            inflate.rv.visibility = View.GONE
                        } else {
                            inflate.rv.visibility = View.VISIBLE
                            inflate.txtNoData.visibility = View.GONE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )
        inflate.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the
                // search field does not shift as text appears.
                if (s.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank and restores the full tabList, with the
                // no-data text shown only when the tab itself is empty.
                if (StringUtil.isBlank(s.toString())) {
                    mailAdapter.setDataNotify(tabList, 0)
                    inflate.rv.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = if (tabList.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    // Each edit searches the whole tabList again, not the previous result, so
                    // deleting characters widens the match.
                    val dataList = fuzzyQuery(s.toString(), tabList)
                    mailAdapter.setDataNotify(dataList, 0)
                    if (dataList.isEmpty()) {
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.rv.visibility = View.GONE
                    } else {
                        inflate.rv.visibility = View.VISIBLE
                        inflate.txtNoData.visibility = View.GONE
                    }
                }
            }

        })
    }

    /**
     * Skipped entirely when contactList is empty, leaving the plain labels without counts, even on
     * the phone tab.
     */
    private fun getRefreshTabContacts() {
        if (contactList.size > 0) {
            var allCount = contactList.size
            var allPhoneCount = contactPhones.size
            var highCount = 0
            var cCount = 0
            var purchaseCount = 0
            var linkedInCount = 0
            var mailBoxCount = 0
            // One pass computes all five counts with the same rules the tab filters use; for
            // scores 80, null and 70, highCount ends at 2.
            for (i in contactList.indices) {
                if (contactList[i].score?:0 >= 70) highCount += 1
                if (contactList[i].isExecutive == 1) cCount += 1
                if (contactList[i].isPurchase == 1) purchaseCount += 1
                if (!StringUtil.isBlank(contactList[i].linkedin)) linkedInCount += 1
                if (!StringUtil.isBlank(contactList[i].email)) mailBoxCount += 1
            }
            inflate.tabContacts.getTabAt(0)!!.setText(getString(R.string.all) + " " + allCount)
            inflate.tabContacts.getTabAt(1)!!.setText(getString(R.string.find_suggest) + " " + highCount)
            inflate.tabContacts.getTabAt(2)!!.setText(getString(R.string.find_c_suite) + " " + cCount)
            inflate.tabContacts.getTabAt(3)!!.setText(getString(R.string.find_purchase) + " " + purchaseCount)
            inflate.tabContacts.getTabAt(4)!!.setText(getString(R.string.find_linkedIn) + " " + linkedInCount)
            inflate.tabContacts.getTabAt(5)!!.setText(getString(R.string.quotation_mail_box) + " " + mailBoxCount)
            inflate.tabContacts.getTabAt(6)!!.setText(getString(R.string.find_phone2) + " " + allPhoneCount)
            // Redraws the tab strip after the label texts have changed.
            inflate.tabContacts.refreshDrawableState()
        }
    }

    /**
     * 模糊查询
     * @param keyword 模糊查询关键字
     * @param mailContactList 待查询的List
     */
    private fun fuzzyQuery(
        keyword: String,
        mailContactList: ArrayList<MailContactList>
    ): ArrayList<MailContactList> {
        // A match on any of the four fields keeps the contact: "ann" finds both a name "Anna" and
        // an email "ANNA@x".
        var resultList = ArrayList<MailContactList>()
        // Keyed by list index, so a contact that matches several fields is stored once, and
        // insertion order keeps the input order.
        val resultMap: HashMap<Int, MailContactList> = LinkedHashMap()
        //忽略大小写匹配
        val pattern: Pattern = Pattern.compile(
            Pattern.quote(keyword),
            Pattern.CASE_INSENSITIVE
        )
        for (n in mailContactList.indices) {
            //姓名
            if (!StringUtil.isBlank(mailContactList[n].name)) {
                val model: Matcher = pattern.matcher(mailContactList[n].name)
                // find() searches for the keyword anywhere in the field, not for a match of the
                // whole field.
                if (model.find()) {
                    resultMap[n] = mailContactList[n]
                }
            }
            //职位
            if (!StringUtil.isBlank(mailContactList[n].position)) {
                val comName: Matcher = pattern.matcher(mailContactList[n].position)
                if (comName.find()) {
                    resultMap[n] = mailContactList[n]
                }
            }
            //邮箱
            if (!StringUtil.isBlank(mailContactList[n].email)) {
                val txtNum: Matcher = pattern.matcher(mailContactList[n].email)
                if (txtNum.find()) {
                    resultMap[n] = mailContactList[n]
                }
            }
            //电话
            if (!StringUtil.isBlank(mailContactList[n].phone)) {
                val sequence: Matcher = pattern.matcher(mailContactList[n].phone)
                if (sequence.find()) {
                    resultMap[n] = mailContactList[n]
                }
            }
        }
        // Copies the map values into resultList in insertion order, which is ascending index; an
        // empty result makes the callers show the no-data text.
        val iterator: Iterator<*> = resultMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as MutableMap.MutableEntry<*, *>
            val key = entry.key as Int
            val mapValue = entry.value as MailContactList
            resultList.add(mapValue)
        }
        return resultList
    }

    /**
     * These contract callbacks have empty bodies because the screen sends no requests of its own.
     */
    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
    }

    override fun showLoading(content: String?, code: Int) {
    }

}
