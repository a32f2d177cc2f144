/*
 * Shows the collaborators attached to one record and lets the user add one, open one for
 * permission editing, or remove one. Loading is a chain keyed by request code, with every result
 * arriving in onSuccess. Contacts are fetched with code 1 only when no cached account map exists.
 * Tabs follow with code 2, and the collaborator list with code 3, each success starting the next
 * request. Codes 4 and 5 handle the add check and removal. The removed row is taken from
 * currentIndex, which the row menu sets. A refresh event reruns only code 3, reusing the
 * contactList and tabList already loaded.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomDetailCooperateBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.CooperateTabBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.AddCooperateActivity
import com.fm.mxemail.views.custom.adapter.CustomCooperateStrucAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomDetailCooperateStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated once on first access; getLayoutId hands its root to the base class, so every later
     * use refers to the same views.
     */
    private val inflate: FragmentCustomDetailCooperateBinding by lazy {
        FragmentCustomDetailCooperateBinding.inflate(layoutInflater)
    }

    /**
     * Built on the first row-menu tap and reused afterwards; only its listener is replaced on each
     * tap.
     */
    private var moreDialog: MoreListFillDialog? = null
    private var adapter: CustomCooperateStrucAdapter = CustomCooperateStrucAdapter()
    /**
     * Sent as the module code by requests 3, 4 and 5, and picks the tab codes in
     * getCustomAllCooperateTab.
     */
    private var moduleFlag = "NewBF001"
    /**
     * Record id from the arguments; requests 3, 4 and 5 unwrap it with !!.
     */
    private var masterKeyId: String? = ""
    private var cooperateList: ArrayList<CooperateListBean> = ArrayList()
    private var contactList: ArrayList<PersonnelBean> = ArrayList()
    private var tabList: ArrayList<CooperateTabBean> = ArrayList()
    /**
     * Position of the row whose menu was opened last; the remove dialog and the code 5 handler
     * both read it.
     */
    private var currentIndex: Int = 0

    override fun showLoading(content: String, code: Int) {
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Used for failures of every request code, so any step of the load chain ends with a toast and
     * no retry.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun initPresenter() {
        mPresenter!!.init(this)
    }

    override fun getLayoutId(): View = inflate.root


    override fun loadData() {
        // The check keeps a second call of loadData from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without a ModuleFlag argument no request is sent and only the no-data text is shown.
        if (arguments != null && requireArguments().containsKey("ModuleFlag")) {
            // A missing value becomes the text "null" through toString rather than a Kotlin null.
            moduleFlag = requireArguments().getString("ModuleFlag").toString()
            masterKeyId = requireArguments().getString("MasterKeyId")
            // A cached account map replaces request 1: its values are copied into contactList, its
            // keys are dropped, and the chain starts at the tab request.
            if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
                val accountMap: MutableMap<String, PersonnelBean> =
                    DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
                contactList.clear()
                for ((_, value) in accountMap) {
                    contactList.add(value)
                }
                getCustomAllCooperateTab()
            } else {
                getCustomCooperateContacts()
            }
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
        // Set up in every branch; it runs after the requests are sent, but their results come back
        // later through onSuccess.
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = layoutManager
        inflate.recycler.adapter = adapter
        setOnClick()
    }

    private fun setOnClick() {
        // The add button does not open the add screen directly; request 4 must answer true first.
        inflate.ivAdd.setOnClickListener {
            getOperateValidation()
        }
        adapter.setOnItemClickListener(object : CustomCooperateStrucAdapter.OnItemClickListener {
            override fun onItemMoreListener(position: Int) {
                currentIndex = position
                if (moreDialog == null) {
                    val moreList = arrayListOf(
                        getString(R.string.permission_settings),
                        getString(R.string.remove)
                    )
                    moreDialog = MoreListFillDialog(mContext, moreList)
                    moreDialog?.setCancelable(true)
                }
                moreDialog?.show()
                // The listener is reassigned on every tap, so the lambda holds this tap's position
                // while currentIndex records the same value for the remove path.
                moreDialog?.setCreateListener { positionFlag ->
                    moreDialog?.dismiss()
                    // Menu index 0 is permission settings. It opens AddCooperateActivity with edit
                    // flag 1 plus the selected bean and its id and name. Any other index goes to
                    // the remove confirmation.
                    if (positionFlag == 0) {
                        val intent = Intent(mContext, AddCooperateActivity::class.java)
                        val bundle: Bundle = Bundle()
                        bundle.putSerializable("CooperateTabList", tabList)
                        bundle.putString("MasterKeyId", masterKeyId)
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putInt("CooperateEditFlag", 1)
                        bundle.putSerializable("CooperateItem", cooperateList[position])
                        bundle.putString("CooperateCtId", cooperateList[position].cooperateCtId)
                        bundle.putString("CooperateName", cooperateList[position].cooperateName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        getRemoveCooperateItem()
                    }
                }
            }
        })
    }

    /**
     * Code 1 result is a JSON array of PersonnelBean whose ctId and realName are later matched
     * against collaborators.
     */
    private fun getCustomCooperateContacts() {
        val map = LinkedHashMap<String, Any>()
        map["dataType"] = "contact"
        map["funType"] = "all"
        map["isNewArchCompany"] = true
        mPresenter!!.getRequestArrayAsQuery(
            1, map, HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    private fun getCustomAllCooperateTab() {
        val map = LinkedHashMap<String, Any>()
        // For example, moduleFlag "NewBF001" sends tabCode "T04,T06"; any other flag sends "T08".
        map["tabCode"] = if (moduleFlag == "NewBF001") "T04,T06" else "T08"
        map["type"] = "item"
        map["isNewArchCompany"] = true
        mPresenter!!.getRequestArrayAsQuery(
            2, map, HttpManager.URLRequestArrayQueryMap.getCustomAllCooperateTab
        )
    }

    private fun getCustomCooperateList() {
        val map = LinkedHashMap<String, Any>()
        // Code 3 reloads the full list; onSuccess replaces cooperateList rather than appending to
        // it.
        map["custId"] = masterKeyId!!
        map["optModuleCode"] = moduleFlag
        map["isNewArchCompany"] = true
        mPresenter!!.getRequestArrayAsQuery(
            3, map, HttpManager.URLRequestArrayQueryMap.getCustomCooperateList
        )
    }

    /**
     * Code 4 asks whether the "otAddShare" operation is allowed on this record; onSuccess casts
     * the response to Boolean.
     */
    private fun getOperateValidation() {
        val map = LinkedHashMap<String, Any>()
        map["billId"] = masterKeyId!!
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        map["optCode"] = "otAddShare"
        mPresenter!!.postNoResponseAsBody(
            4, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    private fun getRemoveCooperateItem() {
        // The removal request is sent only from the right button, and the row is read through
        // currentIndex when it is pressed.
        AlertFragmentDialog.Builder(mActivity as FragmentActivity)
            .setContent(getString(R.string.collaborator_remove_tips))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val map = LinkedHashMap<String, Any>()
                map["cooperateCtId"] = cooperateList[currentIndex].cooperateCtId
                map["custId"] = masterKeyId!!
                map["isNewArchCompany"] = true
                map["optModuleCode"] = moduleFlag
                mPresenter!!.postNoResponseAsBody(
                    5, map, HttpManager.URLNoResponseAsBodyKey.getRemoveCooperateItem
                )
            }
            .build()
    }

    override fun onSuccess(
        response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?
    ) {
        // Each branch casts response to the type its request returns, so a code must only be used
        // with its matching request.
        if (code == 1) {
            // Replaces the contact list and then continues the chain with the tab request.
            val contactListT: ArrayList<PersonnelBean> = GsonUtils.GsonToObject(
                response.toString(),
                object : TypeToken<ArrayList<PersonnelBean>>() {}.type
            ) as ArrayList<PersonnelBean>
            contactList.clear()
            contactList.addAll(contactListT)
            getCustomAllCooperateTab()
        } else if (code == 2) {
            // Tabs are kept for both the adapter and the add and edit screens, and the chain then
            // loads the collaborators.
            val tabListT: ArrayList<CooperateTabBean> = GsonUtils.GsonToObject(
                response.toString(),
                object : TypeToken<ArrayList<CooperateTabBean>>() {}.type
            ) as ArrayList<CooperateTabBean>
            tabList.clear()
            tabList.addAll(tabListT)
            getCustomCooperateList()
        } else if (code == 3) {
            val cooperateListT: ArrayList<CooperateListBean> = GsonUtils.GsonToObject(
                response.toString(),
                object : TypeToken<ArrayList<CooperateListBean>>() {}.type
            ) as ArrayList<CooperateListBean>
            if (cooperateListT.size > 0) {
                inflate.txtNoData.visibility = View.GONE
                inflate.imgNoData.visibility = View.GONE
                // Fill in collaborator names from the contact list
                for (i in cooperateListT.indices) {
                    for (j in contactList.indices) {
                        // Each collaborator is compared with every contact, so a later matching
                        // contact overwrites an earlier one. A collaborator with no match keeps
                        // the name the server sent.
                        if (cooperateListT[i].cooperateCtId == contactList[j].ctId) {
                            cooperateListT[i].cooperateName = contactList[j].realName.toString()
                        }
                    }
                }
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
            // For example, three collaborators produce the common text, then "3", then the count
            // suffix.
            inflate.tvPersonNum.text =
                getString(R.string.common) + cooperateListT.size + getString(R.string.collaborators_count)
            cooperateList.clear()
            cooperateList.addAll(cooperateListT)
            // The includeparam rewrite below runs after the adapter has been given the list.
            adapter.setDataNotify(cooperateList, tabList)
            // Reduce each permission's includeparam JSON to its viewCustomerAllMail value
            for (j in cooperateList) {
                if (!ListUtils.isEmpty(j.permission)) {
                    var i = 0
                    val pSize = j.permission.size
                    while (i < pSize) {
                        // Blank includeparam values are left untouched.
                        if (!StringUtil.isBlank(j.permission[i].includeparam)) {
                            val jsonS: String = j.permission[i].includeparam
                            // For example, {"viewCustomerAllMail":"1"} becomes "1". The JSON stays
                            // as it was when isJsonBlank reports that key blank.
                            try {
                                val jsonObj: JsonObject = GsonUtils.StringToGson(jsonS)
                                if (!PatternUtil.isJsonBlank(jsonObj, "viewCustomerAllMail")) {
                                    val filterS: String =
                                        jsonObj.get("viewCustomerAllMail").asString
                                    j.permission[i].includeparam = filterS
                                }
                            } catch (_: Exception) {
                                // A value that fails to parse or read is cleared to an empty
                                // string instead of failing the whole list.
                                j.permission[i].includeparam = ""
                            }
                        }
                        i += 1
                    }
                }
            }
        } else if (code == 4) {
            // When the response is false nothing happens. When it is true, the add screen opens
            // without an edit flag or item, unlike the edit path.
            if (response as Boolean) {
                val intent = Intent(mContext, AddCooperateActivity::class.java)
                val bundle: Bundle = Bundle()
                bundle.putSerializable("CooperateTabList", tabList)
                bundle.putString("MasterKeyId", masterKeyId)
                bundle.putString("ModuleFlag", moduleFlag)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else if (code == 5) {
            if (response as Boolean) {
                // The row is removed locally instead of reloading. The range notification rebinds
                // the rows that moved up, so their positions match again. For example, removing
                // index 1 of four rows notifies a removal at 1 and a change of three items from 1.
                cooperateList.removeAt(currentIndex)
                adapter.notifyItemRemoved(currentIndex)
                adapter.notifyItemRangeChanged(currentIndex, cooperateList.size)
                if (cooperateList.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvPersonNum.text =
                    getString(R.string.common) + cooperateList.size + getString(R.string.collaborators_count)
            }
        }
    }

    /**
     * Delivered on the main thread; it reloads only the collaborator list, keeping the contacts
     * and tabs already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomCooperateListRefreshEvent) {
        getCustomCooperateList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in loadData so the bus stops delivering events to the destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
