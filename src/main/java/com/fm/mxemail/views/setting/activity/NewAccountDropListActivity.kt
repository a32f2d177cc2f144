/*
 * A screen for choosing one or several accounts from a list loaded from the server, with the
 * choice sent back as an EventBus event. loadData reads the intent extras and closes the screen
 * for any key other than three accepted values. Otherwise it requests the list under request code
 * 1, and onSuccess parses the response, assigns index letters, sorts the rows and fills the
 * adapter. Search text filters personnelList, and the side letter bar scrolls to the first row for
 * a letter. Checked rows collect in checkedList; in single-select mode checking a row sends the
 * result at once, and otherwise the OK button sends it.
 */
package com.fm.mxemail.views.setting.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySchedulePersnnelBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.workbench.adapter.PersonnelListAdapter
import com.fm.mxemail.views.workbench.view.PersonnelComparator
import com.fm.mxemail.widget.view.PinyinUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class NewAccountDropListActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, PersonnelListAdapter.CheckItemListener {
    private var isSelectOne = false//true：单选  false：多选
    private val personnelList = ArrayList<PersonnelBean>()
    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    /**
     * The adapter is given this activity as its CheckItemListener, so every checkbox change
     * reaches itemChecked.
     */
    private var adapter = PersonnelListAdapter(this)
    private var checkedList = ArrayList<PersonnelBean>()//多选时存入勾选数据
    private var title =""
    private var key =""
    /** The caller's "type" extra, handed back in AccountDropEvent. */
    private var type = 0
    override fun getLayoutId(): View {
        return inflate!!.root
    }

    private val inflate by lazy { ActivitySchedulePersnnelBinding.inflate(layoutInflater) }
    override fun initPresenter() {
        //注意：mPresenter是从父类BaseActivity中获取的
        mPresenter!!.init(this)
    }

    override fun loadData() {
        inflate!!.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar strip is shrunk to the status bar's height and painted white, which leaves
        // only a spacer above the content.
        inflate!!.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate!!.includeToolbar.toolLay.background = null
        inflate!!.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.immersive(this)
        inflate!!.sidrbar.setTextView(inflate!!.dialog)
        inflate!!.lvContact.layoutManager = linearLayoutManager
        inflate!!.lvContact.adapter = adapter
        inflate!!.back.setOnClickListener {
            finish()
        }
        inflate!!.ok.setOnClickListener {
            // Each checked PersonnelBean becomes a ParticipantBean with ctId as a string. Any
            // sticky AccountDropEvent is removed before a plain event is posted, so a stale sticky
            // copy is not delivered alongside it. An empty selection only shows a toast and keeps
            // the screen open.
            if (checkedList.size>0){
                val participants: ArrayList<ParticipantBean> = ArrayList<ParticipantBean>()
                for (bean in checkedList) {
                    val participantBean = ParticipantBean()
                    participantBean.avatar = bean.avatar
                    participantBean.ctid = bean.ctId.toString()
                    participantBean.realname = bean.realName
                    participants.add(participantBean)
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
                EventBus.getDefault().post( EventUtils.AccountDropEvent(participants,type,key))
                finish()
            }else{
                ToastUtil.showToast(getString(R.string.chooseaccount))
            }
        }
        inflate!!.sidrbar.setOnTouchingLetterChangedListener { s: String ->
            //该字母首次出现的位置
            val position = adapter.getPositionForSection(s.toCharArray()[0].code)
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        inflate!!.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The list is re-filtered on every text change, not only when typing ends.
                filterData(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        isSelectOne =intent.getBooleanExtra("SelectOne",false)
        type=intent.getIntExtra("type",0)
        // The "" prefix turns a missing extra into the text "null" instead of null. A missing key
        // therefore becomes "null", which falls into the else branch below.
        key=""+intent.getStringExtra("key")
        title=""+intent.getStringExtra("title")
        val moduleFlag=""+intent.getStringExtra("ModuleFlag")
        adapter.setSelectOne(isSelectOne)
        // Only these three keys pass. Any other key shows a toast and finishes, and the return
        // stops the request from being sent.
        when(key){
            "senderCtId"->{}
            "createCtId"->{}
            "saleCtId"->{}else->{
                ToastUtil.showToast("不支持的类型！")
                finish()
                return
            }
        }
        inflate!!.searchEt.setHint(getString(R.string.follow_up_title17) + title)
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["dataType"] = "contact"
        params["funType"] = "withRight"
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otView"
        // Request code 1 sends the response to the matching branch in onSuccess.
        mPresenter!!.getRequestArrayAsQuery(1,
            params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr 输入框中的文字
     */
    private fun filterData(filterStr: String) {
        var filterDateList: MutableList<PersonnelBean>? = ArrayList()
        // With an empty query, filterDateList points at personnelList itself, so the sort below
        // reorders the source list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = personnelList
        } else {
            (filterDateList as ArrayList<PersonnelBean>).clear()
            for (sortMode in personnelList) {
                val name: String = sortMode.realName!!
                // A row is kept if its name contains the query anywhere, ignoring case, or if its
                // pinyin starts with the query.
                if (name.uppercase(Locale.ROOT).contains(filterStr.uppercase(Locale.ROOT)) || PinyinUtils.getPingYin(name).uppercase(Locale.ROOT)
                        .startsWith(filterStr.uppercase(Locale.ROOT))
                ) {
                    filterDateList.add(sortMode)
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList!!, PersonnelComparator())
        adapter!!.setDataNotify(filterDateList)
    }

    /**
     * Each bean gets the first letter of its name's pinyin, uppercased, as sortLetters, or "#"
     * when that letter is not A to Z. For example, pinyin starting "w", "L" and "3" gives W, L and
     * #, and the side bar shows [L, W]. The list passed in is sorted in place, and onSuccess
     * relies on that rather than on the return value.
     */
    private fun filledData(date: List<PersonnelBean>): List<PersonnelBean> {
        val indexString = ArrayList<String>()
        for (i in date.indices) {
            val accountBean = date[i]
            // 汉字转换成拼音
            val pinyin = PinyinUtils.getPingYin(accountBean.realName)
            val sortString = pinyin.substring(0, 1).uppercase(Locale.ROOT)
            if (sortString.matches("[A-Z]".toRegex())) {
                accountBean.sortLetters = sortString.uppercase(Locale.ROOT)
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString)
                }
            } else {
                accountBean.sortLetters = "#"
            }
        }
        // The side bar lists only letters that actually occur, in order; "#" is never added to it.
        indexString.sort()
        inflate!!.sidrbar.setIndexText(indexString)
        Collections.sort(date, PersonnelComparator())
        return date
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $code")
        App.hideLoading()
        // Code 100 is not shown to the user, but the loading indicator is hidden either way.
        if(code==100)return
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when(code){
            1->{
                personnelList.clear()
                // A reload clears earlier checks as well, so the selection never refers to beans
                // from an older response.
                checkedList.clear()
                personnelList.addAll(GsonUtils.GsonToObject(
                    response.toString(),
                    PersonnelListTypeToken().type
                ) as ArrayList<PersonnelBean>)
                // filledData sorts personnelList in place, so the adapter receives the sorted,
                // lettered list.
                filledData(personnelList)
                LG.i("")
                adapter!!.setDataNotify(personnelList)
            }
        }
    }

    /**
     * Beans are added only if absent and removed only if present, so checkedList never holds
     * duplicates.
     */
    override fun itemChecked(checkBean: PersonnelBean, isChecked: Boolean) {//勾选结果回调
        LG.i("itemChecked $isChecked")
        if (isChecked) {
            if (!checkedList.contains(checkBean)) {
                checkedList.add(checkBean)
            }
        } else {
            if (checkedList.contains(checkBean)) {
                checkedList.remove(checkBean)
            }
        }
        LG.e("isChecked" + isChecked + "===checkBean" + Gson().toJson(checkBean) + "checkedList" + Gson().toJson(
            checkedList
        ))
        // In single-select mode, unchecking the only checked row leaves checkedList empty and
        // shows the toast instead of closing.
        if (isSelectOne) {//单选时全走这
            if (checkedList.size>0){
                val participants: ArrayList<ParticipantBean> = ArrayList<ParticipantBean>()
                for (bean in checkedList) {
                    val participantBean = ParticipantBean()
                    participantBean.avatar = bean.avatar
                    participantBean.ctid = bean.ctId.toString()
                    participantBean.realname = bean.realName
                    participants.add(participantBean)
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.AccountDropEvent::class.java)
                EventBus.getDefault().post( EventUtils.AccountDropEvent(participants,type,key))
                finish()
            }else{
                ToastUtil.showToast(getString(R.string.chooseaccount))
            }
        }
    }
}
