/*
 * Lets the user pick people from a contact list and sends them back over EventBus as
 * ParticipantBean objects. The list comes either from an intent extra when "PageFromIndex" is 1,
 * or from a group-structure request whose reply arrives in onSuccess under request code 1. Both
 * paths run filledData, which sets sort letters, feeds the side letter bar and sorts personnelList
 * in place, before the adapter shows the list. Typing in the search box narrows the shown list
 * through filterData. Meanwhile itemChecked keeps checkedList in step with the adapter's
 * checkboxes, and the OK button converts checkedList only when it is non-empty.
 */
package com.fm.mxemail.views.workbench.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySchedulePersnnelBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.PersonnelListAdapter
import com.fm.mxemail.views.workbench.view.PersonnelComparator
import com.fm.mxemail.widget.view.PinyinUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class SchedulePersonnelActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, PersonnelListAdapter.CheckItemListener {

    private var pageIndex = 0
    /**
     * The adapter gets this activity as its CheckItemListener, so every checkbox change reaches
     * itemChecked.
     */
    private var adapter = PersonnelListAdapter(this)
    /**
     * Full loaded list; filterData reads from it, and with an empty query the list itself is
     * sorted and handed to the adapter.
     */
    private val personnelList = ArrayList<PersonnelBean>()
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, RecyclerView.VERTICAL, false) }
    /**
     * People the user has ticked, in tick order; cleared whenever a new list is loaded so old
     * picks never survive a reload.
     */
    private val checkedList = ArrayList<PersonnelBean>()

    private val inflate: ActivitySchedulePersnnelBinding by lazy {
        ActivitySchedulePersnnelBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutId() = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar area is resized to the status bar height so content starts below the status
        // bar once the screen goes immersive.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.immersive(this)

        inflate.back.setOnClickListener { finish() }
        // Each checked person becomes a ParticipantBean with ctId turned into a string; with
        // nothing checked only a toast is shown and the screen stays open.
        inflate.ok.setOnClickListener {
            if (checkedList.size > 0) {
                val checkedlist = java.util.ArrayList<ParticipantBean>()
                for (bean in checkedList) {
                    val peopleBean = ParticipantBean()
                    peopleBean.avatar = bean.avatar
                    peopleBean.ctid = bean.ctId.toString()
                    peopleBean.realname = bean.realName
                    checkedlist.add(peopleBean)
                }
                // Any sticky SchedulePersonnelEvent is removed before a normal post, so no older
                // sticky selection is left for later subscribers.
                EventBus.getDefault().removeStickyEvent(EventUtils.SchedulePersonnelEvent::class.java)
                EventBus.getDefault().post(EventUtils.SchedulePersonnelEvent(checkedlist))
                finish()
            } else ToastUtil.showToast(getString(R.string.chooseaccount))
        }


        //显示右侧字母 并更新主界面显示
        inflate.sidrbar.setTextView(inflate.dialog)
        inflate.lvContact.layoutManager = linearLayoutManager
        inflate.lvContact.adapter = adapter
        // The first character's code of the touched letter is the section key, e.g. touching "C"
        // passes 67, and the returned position is scrolled to the top with no offset.
        inflate.sidrbar.setOnTouchingLetterChangedListener { s ->
            linearLayoutManager.scrollToPositionWithOffset(adapter.getPositionForSection(s.toCharArray()[0].code), 0)
        }
        inflate.searchEt.hint = getString(R.string.custom_enter_person_name)
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Every text change refilters from the full list.
                filterData(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // With pageIndex 1 the members come ready-made in the "WAGroupMember" extra and the
        // adapter uses avatar classify 1; any other value requests the group structure with dCode
        // 0 under request code 1.
        pageIndex = intent.getIntExtra("PageFromIndex", 0)
        if (pageIndex == 1) {
            val watalentBeans =
                intent.getSerializableExtra("WAGroupMember") as ArrayList<PersonnelBean>
            personnelList.clear()
            checkedList.clear()
            personnelList.addAll(watalentBeans)
            filledData(personnelList)
            adapter.setAvatarClassify(1)
            adapter.setDataNotify(personnelList)
        } else {
            val groupArrayMap = mutableMapOf<String, Any>()
            groupArrayMap["dCode"] = 0
            mPresenter.getRequestObjectAsQuery(1, groupArrayMap, HttpManager.URLRequestObjectAsQueryMap.getGroupStructure)
        }
    }

    override fun onSuccess(response: Any?, requestCode: Int, paramsMap: Map<String, Any>, queryMap: Map<String, Any>) {
        when (requestCode) {
            1 -> {
                val jsonObject = response as JsonObject
                // A reply without "tableList" leaves the current list and selections untouched.
                if (jsonObject.has("tableList")) {
                    personnelList.clear()
                    checkedList.clear()
                    val personnelBeans = GsonUtils.GsonToObject(
                        jsonObject["tableList"].toString(),
                        object : TypeToken<List<PersonnelBean?>?>() {}.type
                    ) as ArrayList<PersonnelBean>
                    personnelList.addAll(personnelBeans)
                    filledData(personnelList)
                    adapter.setDataNotify(personnelList)
                }
            }
        }

    }


    /**
     * 查询过滤数据
     */
    private fun filterData(filterStr: String) {
        var filterDataList = ArrayList<PersonnelBean>()
        // An empty query shows everyone. Otherwise a person matches if the upper-cased name
        // contains the upper-cased query, or the name's pinyin starts with it; e.g. "zh" matches a
        // name whose pinyin begins "ZH".
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = personnelList
        } else {
            filterDataList.clear()
            for (watalentBean in personnelList) {
                val name: String = watalentBean.realName
                if (name.uppercase(Locale.ROOT).contains(filterStr.uppercase()) || PinyinUtils.getPingYin(
                        name
                    ).uppercase(Locale.ROOT)
                        .startsWith(filterStr.uppercase())
                ) {
                    filterDataList.add(watalentBean)
                }
            }
        }

        Collections.sort(filterDataList, PersonnelComparator())
        adapter.setDataNotify(filterDataList)
    }

    /**
     * 为RecyclerView填充数据
     */
    private fun filledData(date: List<PersonnelBean>): List<PersonnelBean> {
        // For each person the first pinyin character, upper-cased, becomes the sort letter. A–Z
        // letters are added to the index once each, and anything else gets "#", which never
        // appears in the side bar.
        val indexStringList = ArrayList<String>()
        for (i in date.indices) {
            //汉字转换成拼音
            val pinyin: String = PinyinUtils.getPingYin(date[i].realName)
            var sortString = pinyin.substring(0, 1).uppercase(Locale.ROOT)
            // 正则表达式,判断首字母是否是字母
            if (sortString.matches("[A-Z]".toRegex())) {
                date[i].setSortLetters(sortString.uppercase(Locale.ROOT))
                if (!indexStringList.contains(sortString)) {
                    indexStringList.add(sortString)
                }
            } else {
                date[i].setSortLetters("#")
            }
        }

        //右侧A-Z索引
        indexStringList.sort()
        // The index letters are sorted alphabetically, so the side bar lists only letters that
        // actually occur, in A–Z order.
        inflate.sidrbar.setIndexText(indexStringList)
        // Both callers ignore the returned list and rely on this in-place sort of the list they
        // passed.
        Collections.sort(date, PersonnelComparator())
        return date
    }

    override fun itemChecked(checkBean: PersonnelBean, isChecked: Boolean) {
        if (isChecked) {
            // The contains checks keep checkedList free of duplicates and make unchecking a person
            // who is not listed a no-op.
            if (!checkedList.contains(checkBean)) checkedList.add(checkBean)
        } else {
            if (checkedList.contains(checkBean)) checkedList.remove(checkBean)
        }
    }

    /**
     * Loading and error callbacks do nothing on this screen.
     */
    override fun showLoading(content: String, requestCode: Int) {

    }

    override fun showErrorMsg(msg: String?, requestCode: Int) {

    }

    override fun stopLoading(requestCode: Int) {

    }
}
