/*
 * Shows the contacts of the customer behind one bill and lets the user add another through the
 * contact form. Each time the screen resumes it asks for the bill's detail as request 1, takes
 * custId and custName from the first array element, then asks for that customer's contact mail as
 * request 2. onSuccess chains the two requests by their request codes. The contacts list is shared
 * by onSuccess, showContacts and the adapter, which reads it directly, so showContacts runs after
 * each refill to redraw it. The add button does nothing until request 1 has produced a customer
 * id.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MailAccountsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The contacts of a bill's customer (opened from NewBillDetailActivity when mailing the bill finds
 * none): lists them with their mail addresses and adds a new one through the contact form.
 * Extras: "quotaId" (the bill), "ModuleFlag" (its module).
 */
class BillMyContactActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivityContentSelectBinding.inflate(layoutInflater) }
    private var quotaId = ""
    private var moduleFlag = ""
    /**
     * Stays empty until request 1 answers with a customer; the add button and the second request
     * both depend on that.
     */
    private var custId = ""
    private var custName = ""
    private val contacts = ArrayList<MailAccountsBean.Custcontacts>()
    private val adapter = ContactAdapter()

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // The string template turns a missing extra into the text "null" rather than a null value,
        // so the request still gets a String.
        quotaId = "${intent.getStringExtra("quotaId")}"
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"

        inflate.searchTv.visibility = View.GONE
        inflate.list.setPullRefreshEnabled(false)
        inflate.list.setLoadingMoreEnabled(false)
        inflate.list.layoutManager = LinearLayoutManager(mContext)
        inflate.list.adapter = adapter
        inflate.back.setOnClickListener { finish() }
        inflate.tvSure.visibility = View.VISIBLE
        inflate.tvSure.text = getString(R.string.bill_contact_add)
        inflate.tvSure.setOnClickListener {
            // Before request 1 returns, or when the bill has no customer, a tap does nothing.
            if (custId.isEmpty()) return@setOnClickListener
            // the contact form of the customer (as the customer detail adds one)
            val map = JsonObject()
            map.addProperty("custId", custId)
            map.addProperty("custName", custName)
            val intent = Intent(mContext, WriteFollowUpActivity::class.java)
            intent.putExtra("ModuleFlag", "NewBF003")
            intent.putExtra("NewQuotationData", GsonUtils.GsonString(map))
            startActivity(intent)
        }
    }

    /**
     * Running the whole chain on each resume means that returning from the contact form fetches
     * the list afresh.
     */
    override fun onResume() {
        super.onResume()
        // the bill first: it names the customer whose contacts are listed
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["masterKeyId"] = quotaId
        map["structId"] = 1
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(1, map, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                // A non-array, empty or non-object answer returns before custId is set, so custId
                // and the list keep their earlier values.
                val array = response as? JsonArray ?: return
                if (array.size() == 0 || !array[0].isJsonObject) return
                val bill = array[0].asJsonObject
                custId = PatternUtil.filterJsonStr(bill, "custId", "")
                custName = PatternUtil.filterJsonStr(bill, "custName", "")
                // With no customer there is no second request; showContacts still redraws the
                // current list, which is empty on first load.
                if (custId.isEmpty()) {
                    showContacts()
                    return
                }
                val map = mutableMapOf<String, Any>()
                // The endpoint takes a list of customer ids; here it holds just this one.
                map["custIds"] = arrayListOf(custId)
                mPresenter.postRequestArrayAsBody(2, map, HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail)
            }

            2 -> {
                val list = GsonUtils.GsonToObject<List<MailAccountsBean>>(
                    response.toString(), object : TypeToken<List<MailAccountsBean>>() {}.type
                )
                // Clearing before the refill keeps repeated resumes from duplicating rows. A null
                // parse result leaves the list empty, and customers with null custcontacts add
                // nothing.
                contacts.clear()
                list?.forEach { customer -> customer.custcontacts?.let { contacts.addAll(it) } }
                showContacts()
            }
        }
    }

    private fun showContacts() {
        adapter.notifyDataSetChanged()
        // The no-data view is visible exactly when the list is empty, and listSize shows the row
        // count, e.g. "0".
        inflate.noData.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
        inflate.listSize.text = contacts.size.toString()
    }

    private inner class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // This is the platform's two-line row: text1 takes the contact name and text2 the mail
            // address.
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contact = contacts[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)?.text = contact.contName
            // A null or empty address shows the placeholder string instead of a blank line.
            holder.itemView.findViewById<TextView>(android.R.id.text2)?.text =
                if (contact.mailAddress.isNullOrEmpty()) getString(R.string.bill_contact_no_mail) else contact.mailAddress
        }

        override fun getItemCount(): Int = contacts.size
    }
}
