/*
 * Shows a country picker and reports the chosen country, or the global option, through EventBus
 * before closing. loadData sets up the header, list and listeners, then requests the country data
 * under request code 1. onSuccess parses the reply into continent tabs (tabArray), per-continent
 * lists (tabMap) and one flat list (allCountries). Tab selection, search and clearing the search
 * box all refill the same adapter from these shared fields. The caller's tab index and position
 * from the intent are passed back unchanged in the posted event.
 */
package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCountrySelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FindAllCountryBean.AllCountryList
import com.fm.mxemail.model.bean.FindAllCountryBean.ContinentTabList
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.find.adapter.CountryListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

class CountrySelectActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivityCountrySelectBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {

        inflate.includeToolbar.apply {
            toolbar.visibility = View.GONE
            // The header is shrunk to the status bar's height, so it only tints the area behind
            // the status bar.
            toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
            toolLay.background = null
            toolLay.setBackgroundColor(Color.WHITE)
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        initList()

        setOnClick()

        getAllCountryList()
    }

    private fun initList() {
        // Both extras default to 0 and are only passed back in FindCountrySelectEvent; this screen
        // never reads them itself.
        outerTabIndex = intent.getIntExtra("OuterTabIndex", 0)
        outerPosition = intent.getIntExtra("OuterPosition", 0)

        inflate.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = adapter

        flagMap = EmoJiUtils.getNationalFlags()

        // Every adapter refresh receives language and flagMap; language "en" selects the English
        // names.
        language = SpUtil.getCurrentLanguage(mContext)
    }

    private fun setOnClick() {

        inflate.back.setOnClickListener {
            finish()
        }

        inflate.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                // tabMap is filled only in onSuccess, after the tabs are added, so tab events that
                // arrive before then are ignored.
                if (tabMap.isNotEmpty()) {
                    // The !! requires the response to hold a country list for every tab's
                    // continent key; a missing key throws here.
                    val list = tabMap[tabArray[tab.position].continent]
                    adapter.setDataNotify(list!!, flagMap, language)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        inflate.tvSearch.setOnClickListener {
            // Input is trimmed, and blank input leaves the current list as it is.
            val str = inflate.etSearch.text.trim().toString()
            if (!StringUtil.isBlank(str)) {
                inflate.llyTab.visibility = View.GONE
                // The search covers every continent at once, so the continent tabs are hidden
                // while results are shown.
                val query = fuzzyQuery(str, allCountries)
                // Before the data loads, allCountries is empty, so query is empty: the adapter is
                // left alone but noData is still shown.
                if (tabMap.isNotEmpty()) {
                    adapter.setDataNotify(query, flagMap, language)
                }
                if (query.size == 0) {
                    inflate.noData.visibility = View.VISIBLE
                } else {
                    inflate.noData.visibility = View.GONE
                }
            }
        }

        inflate.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the box undoes the search and shows the list of tabIndex, the last
                // selected tab.
                if (s == null || s.isEmpty()) {
                    inflate.llyTab.visibility = View.VISIBLE
                    inflate.noData.visibility = View.GONE
                    if (tabMap.isNotEmpty()) {
                        val list = tabMap[tabArray[tabIndex].continent]
                        adapter.setDataNotify(list!!, flagMap, language)
                    }
                }
            }
        })

        adapter.setOnItemClickListener(object : CountryListAdapter.OnItemClickListener {
            override fun onItemClickListener(name: String, enName: String, code: String, flagIcon: String) {
                // Any sticky event of this type is removed first, so a later sticky subscriber
                // cannot pick up an older selection; the new event is posted non-sticky.
                EventBus.getDefault().removeStickyEvent(EventUtils.FindCountrySelectEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.FindCountrySelectEvent(
                        if (language == "en") enName else name,
                        code,
                        flagIcon,
                        outerTabIndex,
                        outerPosition
                    )
                )
                finish()
            }
        })

        inflate.tvWorld.setOnClickListener {
            EventBus.getDefault().removeStickyEvent(EventUtils.FindCountrySelectEvent::class.java)
            // The global option sends an empty code and "global" in the flag field.
            EventBus.getDefault().post(
                EventUtils.FindCountrySelectEvent(
                    getString(R.string.find_global_no_flag),
                    "",
                    "global",
                    outerTabIndex,
                    outerPosition
                )
            )
            finish()
        }
    }

    /**
     * Keeps, in their original order, the entries whose name field contains the query anywhere,
     * ignoring case; enName is not searched. Pattern.quote makes characters such as "." match
     * literally, so "a.b" matches only that exact text.
     */
    private fun fuzzyQuery(name: String, arr: ArrayList<AllCountryList>): ArrayList<AllCountryList> {
        val result: ArrayList<AllCountryList> = ArrayList()
        // Search text is matched literally, case-insensitive
        val ptn: Pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        for (i in arr.indices) {
            val mc = ptn.matcher(arr[i].name)
            if (mc.find()) {
                result.add(arr[i])
            }
        }
        return result
    }

    private fun getAllCountryList() {
        // The empty params ask for the whole list; code 1 routes the reply to the matching branch
        // in onSuccess.
        val params = mutableMapOf<String, Any>()
        mPresenter?.getRequestObjectAsQuery(
            1,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getAllCountryList
        )
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Errors only log, hide the loading indicator and show the message, so the list stays empty
     * and search finds nothing.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        ToastUtil.showToast(msg)

    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                // The reply is expected to be an object holding an "all" array of continent tabs,
                // plus one country array per continent key.
                val json = GsonUtils.StringToGson(response.toString())
                for (key in json.keySet()) {
                    if (key == "all") {
                        if (json.get("all").isJsonArray) {
                            tabArray = GsonUtils.GsonToObject(
                                json["all"].toString(),
                                object : TypeToken<ArrayList<ContinentTabList>>() {}.type
                            ) as ArrayList<ContinentTabList>
                            for (i in tabArray) {
                                // Tabs are added in the order of the "all" array, so tab.position
                                // indexes tabArray directly.
                                inflate.tab.addTab(inflate.tab.newTab().setText(if (language == "en") i.enname else i.name))
                            }
                        }
                    }
                }
                // The second pass runs after tabArray is known, and keys that match no continent
                // are skipped. For example, keys all, Asia and Europe with tabs Asia and Europe
                // give two tabMap entries, and allCountries becomes Asia's list followed by
                // Europe's.
                for (item in json.keySet()) {
                    for (i in tabArray) {
                        if (item == i.continent) {
                            val countryList = GsonUtils.GsonToObject(
                                json[item].toString(),
                                object : TypeToken<ArrayList<AllCountryList>>() {}.type
                            ) as ArrayList<AllCountryList>
                            tabMap[item] = countryList
                            // allCountries is only appended to, so a second successful load would
                            // duplicate entries and tabs.
                            allCountries.addAll(countryList)
                        }
                    }
                }
                // The first tab is shown initially; this needs at least one tab in "all".
                val list = tabMap[tabArray[0].continent]
                adapter.setDataNotify(list!!, flagMap, language)
            }
        }
    }

    private var outerTabIndex = 0
    private var outerPosition = 0
    /**
     * Records the last selected tab so clearing the search can restore it.
     */
    private var tabIndex = 0
    private var tabArray = ArrayList<ContinentTabList>()
    /**
     * Maps each continent key to its countries and stays empty until onSuccess.
     */
    private var tabMap = mutableMapOf<String, ArrayList<AllCountryList>>()
    private var adapter = CountryListAdapter()
    private var flagMap = mutableMapOf<String, String>()
    /**
     * Flat list of every continent's countries, used only by search.
     */
    private var allCountries = ArrayList<AllCountryList>()
    /**
     * Stays "en" until initList reads the saved language.
     */
    private var language: String = "en"
}
