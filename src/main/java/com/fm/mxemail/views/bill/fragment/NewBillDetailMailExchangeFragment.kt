/*
 * Shows a paged list of mails linked to one record, chosen by the "ModuleFlag" and "CustomerId"
 * arguments, and opens a tapped mail in MailDetailActivity. loadData reads the arguments and the
 * masking flags from SpUtil, picks one of two request paths, and sets up the recycler and adapter.
 * Replies come back through onSuccess under request code 1 or 2; each branch turns its JSON into
 * MailDetailsResponse items and appends them to mailList. onLoadMore advances `from` and repeats
 * the same request while mailList is shorter than the server total held in listSize.
 */
package com.fm.mxemail.views.bill.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.RecipientsBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.MailDetailActivity
import com.fm.mxemail.views.main.adapter.MailListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

class NewBillDetailMailExchangeFragment :BaseFragment<DefaultPresenter>(), DefaultContract.View,XRecyclerView.LoadingListener {
    private val inflate:FragmentListNormalBinding by lazy {
        FragmentListNormalBinding.inflate(layoutInflater)
    }
    /**
     * Paging cursor shared by both request paths. For "NewPS003" it is sent as pageN and starts at
     * 1; otherwise it is sent as a row offset starting at 0.
     */
    private var from = 0
    /**
     * Server-side total from the last reply ("totalNum" or "rowTotal"). onLoadMore compares it
     * with mailList.size to decide whether more pages exist.
     */
    private var listSize = 0

    /**
     * Masking flags read from SpUtil and handed to the adapter as a group; 0 means off.
     */
    private var sensitiveName = 0
    private var sensitiveOwnerName = 0
    private var sensitiveSee = 0
    private var sensitiveStrange = 0

    /**
     * Holds every loaded page in order, because each reply appends to it. Click positions index
     * into this list.
     */
    private var mailList = ArrayList<MailDetailsResponse>()
    private val mailAdapter = MailListAdapter()

    /**
     * Holds the mId of each mail in mailList, in the same order, and is passed to the detail
     * screen.
     */
    private var cIdList = ArrayList<Int>()//获取到的邮件cId

    private var moduleFlag: String = ""//模块标识
    private var custId: String = ""


    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Without a "CustomerId" argument no request is sent, but the empty recycler below is
        // still set up.
        if (arguments != null && requireArguments().containsKey("CustomerId")) {
            val ownerCtId = requireArguments().getString("OwnerCtId","")
            moduleFlag = "${requireArguments().getString("ModuleFlag")}"
            // "NewBF001" reads the unsuffixed SpUtil keys and every other flag reads the keys
            // ending in "2". The owner flag is read only for "NewBF001" and is 0 otherwise.
            sensitiveName = SpUtil.getInt(if (moduleFlag == "NewBF001")"SensitiveCustomNameState" else "SensitiveCustomNameState2",0)
            sensitiveOwnerName = if (moduleFlag == "NewBF001") SpUtil.getInt("SensitiveOwnerCustomState", 0) else 0

            // When the owner flag is 1 and the record's OwnerCtId equals the signed-in ctId, all
            // other masking is turned off. Otherwise the strange and see flags come from SpUtil.
            if (sensitiveOwnerName == 1 && ownerCtId == App.getConfig().ctId.toString()){
                sensitiveName = 0
                sensitiveStrange = 0
                sensitiveSee = 0
            }else{
                sensitiveStrange = SpUtil.getInt(if (moduleFlag == "NewBF001") "SensitiveStrangeCustomState" else "SensitiveStrangeCustomState2",0)
                sensitiveSee = SpUtil.getInt(if (moduleFlag == "NewBF001")"SensitiveSeeCustomState" else "SensitiveSeeCustomState2",0)
            }

            custId = "${requireArguments().getString("CustomerId")}"
            //注意潜在线索与固定的区别！！！
            if (moduleFlag == "NewPS003"){
                from = 1
                getBillListData()
            }else if (moduleFlag != "NewSC001") {
                getListData()
            }else{
                //NewSC001 不加载邮件，直接显示无数据
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        }

        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = mailAdapter
        inflate.recycler.setPullRefreshEnabled(false)
        inflate.recycler.setLoadingMoreEnabled(true)
        inflate.recycler.setRefreshProgressStyle(22)
        inflate.recycler.setLoadingMoreProgressStyle(2)
        inflate.recycler.setLoadingListener(this)

        // Passes the flags once they are final, which happens after the owner check above.
        mailAdapter.setSensitiveState(sensitiveName,sensitiveStrange,sensitiveSee,sensitiveOwnerName)
        callBackAdapter()
    }

    /**
     * 回调点击事件
     */
    private fun callBackAdapter() {
        // mId and mailAddress come from the adapter's selectBean, while CtId and status come from
        // mailList[position].
        mailAdapter.setListener { _, position ->
            val intent = Intent(mContext,MailDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("mId",mailAdapter.selectBean?.mId.toString())//邮件mId
            bundle.putString("CtId",mailList[position].ctId.toString())//用户ctId
            bundle.putString("mailAddress",mailAdapter.selectBean?.mailAddress)//当前邮箱
            bundle.putBoolean("isStar",false)//是否星标
            bundle.putBoolean("isDistribute",false)//分配状态
            val it = mailList[position].status
            // status must be numeric text or toInt throws. Items built in the code 2 branch always
            // carry "0".
            bundle.putInt("showType",it.toInt())
            bundle.putIntegerArrayList("MailLocalCidList",cIdList)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     *  初始化获取列表数据
     */
    private fun getListData() {
        // LinkedHashMap keeps the query parameters in the order they are inserted.
        val query: MutableMap<String, Any> = LinkedHashMap()
        query["from"] = from
        query["size"] = App.getConfig().pageSize
        query["type"] = "all"
        when (moduleFlag) {
            "NewBF007" -> {
                query["supplierId"] = custId
            }
            "NewBF001","NewSC017" -> {
                // A blank custId shows the no-data text and returns before any request is made.
                if (StringUtil.isBlank(custId)){
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                    return
                }
                query["custId"] = custId
            }
            else -> {
                query["relatedBillId"] = custId
                query["relatedModuleCode"] = moduleFlag
            }
        }
        query["stickyFlag"] = "0,1"
        query["isFocusOn"] = "1"
        query["labelId"] = ""
        query["mailAddress"] = ""
        // Request code 1 routes the reply to the first branch of onSuccess.
        mPresenter.getNoResponseAsQuery(1, query, HttpManager.URLNoResponseAsQueryKey.getBillMailExchangeList)
    }

    private fun getBillListData() {
        val query: MutableMap<String, Any> = LinkedHashMap()
        query["pageN"] = from
        query["pageSize"] = App.getConfig().pageSize
        query["moduleCode"] = moduleFlag
        query["billId"] = custId
        // Request code 2 routes the reply to the second branch of onSuccess, which expects a
        // JsonObject.
        mPresenter.getRequestObjectAsQuery(2, query, HttpManager.URLRequestObjectAsQueryMap.getBillClueMailExchangeList)
    }

    /**
     * Ends the recycler's load-more spinner and the app-wide loading indicator after each request.
     */
    override fun stopLoading(code:Int) {
        inflate.recycler.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String,code:Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun showLoading(content: String?,code:Int) {}

    override fun onSuccess(response: Any?,code:Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val json = GsonUtils.GsonString(response)//关联客户邮件
                // The reply is serialized back to text, and only text starting with "{" is parsed.
                // Anything else clears the list and shows the no-data text.
                if (!StringUtil.isBlank(json) && json.startsWith("{")) {
                    val gson = GsonUtils.StringToGson(json)
                    if (!PatternUtil.isJsonBlank(gson, "totalNum")) {
                        // listSize stays at its previous value when "totalNum" is blank.
                        listSize = gson["totalNum"].asInt
                    }
                    if (gson.has("list")){
                        val list = GsonUtils.GsonToObject<List<MailDetailsResponse>>(gson["list"].toString(),object : TypeToken<List<MailDetailsResponse>>() {}.type)
                        // The new page is appended, not replaced, so pages accumulate across
                        // onLoadMore calls. The cast requires the parser to return an ArrayList.
                        mailList.addAll(list as ArrayList<MailDetailsResponse>)
                        mailAdapter.isCustomer = true
                        mailAdapter.setDataNotify(mailList)
                        // The no-data text appears only when the accumulated list is empty, while
                        // imgNoData is hidden in every case.
                        if (mailList.size <= 0) {
                            inflate.txtNoData.visibility = View.VISIBLE
                        }
                        inflate.imgNoData.visibility = View.GONE
                    } else {
                        mailList.clear()
                        mailAdapter.setDataNotify(mailList)
                        inflate.txtNoData.visibility = View.VISIBLE
                        inflate.imgNoData.visibility = View.GONE
                    }
                } else {
                    mailList.clear()
                    mailAdapter.setDataNotify(mailList)
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }
                // Rebuilt from the whole accumulated list after each reply, so it stays aligned
                // with mailList.
                cIdList.clear()
                for (i in mailList.indices){
                    cIdList.add(mailList[i].mId)
                }
            }
            2 -> {
                // This reply is read directly as a JsonObject. Each "dataList" entry is mapped by
                // hand, and mId is taken from "relatedId".
                val gson = response as JsonObject//线索，潜在用户

                if (!PatternUtil.isJsonBlank(gson, "rowTotal")) {
                    listSize = gson["rowTotal"].asInt
                }
                val array = gson["dataList"].asJsonArray
                for (i in array){
                    val obj = i.asJsonObject
                    val bean = MailDetailsResponse()
                    bean.mailType =obj["mailType"].asInt
                    bean.subject = obj["subject"].asString
                    bean.mId = obj["relatedId"].asInt
                    bean.sentTime = obj["msgDate"].asString
                    bean.status = "0"
                    // For mailType 1 the sender is stored in fromEx. For any other type the first
                    // recipient is stored in recipients. Both use category -1.
                    if (bean.mailType == 1){
                        val it1 = RecipientsBean()
                        it1.contName = obj["fromName"].asString
                        it1.address = obj["fromAddress"].asString
                        it1.category = -1
                        bean.fromEx = arrayListOf(it1)
                    }else{
                        val it1 = RecipientsBean()
                        it1.contName = obj["firstRecipientName"].asString
                        it1.address = obj["firstRecipientAddress"].asString
                        it1.category = -1
                        bean.recipients = arrayListOf(it1)
                    }
                    mailList.add(bean)
                }
                mailAdapter.isCustomer = true
                mailAdapter.setDataNotify(mailList)
                if (mailList.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                }
                inflate.imgNoData.visibility = View.GONE
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is disabled in loadData.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {
        // Example: with listSize 120 and 50 loaded, the offset path moves from 0 to 50 and
        // requests again, and "NewPS003" moves pageN from 1 to 2. When everything is loaded, only
        // the spinner is closed.
        if (mailList.size < listSize) {
            if (moduleFlag == "NewPS003"){//潜在用户
                from += 1
                getBillListData()
            }else{
                // The offset always advances by 50, whatever App.getConfig().pageSize returns.
                from += 50
                getListData()
            }
        } else {
            inflate.recycler.loadMoreComplete()
        }
    }

}
