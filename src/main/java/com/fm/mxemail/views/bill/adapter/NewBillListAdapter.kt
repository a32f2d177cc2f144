/*
 * Renders a RecyclerView list of bills, each a Gson JsonObject, as cards. Each card shows a title
 * line with an audit-state badge, a star, trade, payment, currency and amount slots, up to eight
 * label/value rows, tag chips and, for one module, the latest activity entry. The caller supplies
 * state through the setters: the bill list with its module code and tag map, the visible field
 * definitions with the set of permitted field names, and the language flag; every setter except
 * the language one triggers a full redraw. onBindViewHolder uses the module code to pick which
 * JSON keys fill the trade and amount slots, then builds a nested ListAdapter for the rows and a
 * NewFlowAdapter for the tags. Taps on the title, the card, a plain row or the customer name go
 * out through OnItemClickListener, while rows holding a file list open GalleryActivity directly.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemQuotationListItemBinding
import com.fm.mxemail.databinding.ItemQuotationListItemRowBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewDynamicsBean
import com.fm.mxemail.model.bean.PayModeBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** 新版单据列表 */
class NewBillListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bills for the current page; a bill may carry a "_convert" object with display-ready versions
     * of its fields, which binding prefers over the raw values for the currency slot and the row
     * contents.
     */
    private var list = java.util.ArrayList<JsonObject>()
    /**
     * Chooses enFieldCaption over cnFieldCaption for row labels; it is read only at bind time.
     */
    private var isLanguageEn = false
    /**
     * Taken from the parent in onCreateViewHolder, so binding, string lookups and the gallery
     * launch rely on at least one holder having been created first.
     */
    private lateinit var mContext: Context
    /**
     * Decides in onBindViewHolder which JSON keys feed the trade and amount slots; any code not
     * matched there leaves both slots with empty keys.
     */
    private var moduleCode: String? = null

    //显示的字段列表
    private var listFieldArr = java.util.ArrayList<QuotationFieldShowBean>()
    /**
     * Names of the fields allowed to show; the trade, currency and amount slots are written only
     * when their key is in this list.
     */
    private var allFieldArr = java.util.ArrayList<String>()

    //参看标签列表
    private var lageMap: MutableMap<String, ArrayList<LageBean>> = LinkedHashMap()

    //账号模块的具体
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()
    private var payModeList = java.util.ArrayList<PayModeBean>()

    /**
     * Replaces the bill list, module code and tag map in one step and redraws; the list is kept by
     * reference, so later changes the caller makes to the same ArrayList appear on the next bind.
     */
    fun setDataNotify(
        data: java.util.ArrayList<JsonObject>,
        code: String,
        map: MutableMap<String, ArrayList<LageBean>>
    ) {
        list = data
        moduleCode = code
        lageMap = map
        notifyDataSetChanged()
    }

    /**
     * Replaces only the tag map, keyed by each bill's key_id string, and redraws all rows.
     */
    fun setLageMap(data: MutableMap<String, ArrayList<LageBean>>) {
        lageMap = data
        notifyDataSetChanged()
    }

    /**
     * listFieldArr decides which rows each card shows and in what order, while allFieldArr only
     * gates the fixed trade, currency and amount slots.
     */
    fun setListField(
        data: java.util.ArrayList<QuotationFieldShowBean>,
        allFieldArr: java.util.ArrayList<String>
    ) {
        listFieldArr = data
        this.allFieldArr = allFieldArr
        notifyDataSetChanged()
    }

    /**
     * Replaces the account map and redraws every row.
     */
    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }

    fun setPayModeList(data: ArrayList<PayModeBean>) {
        payModeList = data
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so captions change language only as rows are next bound;
     * call it before setDataNotify or setListField for the first draw to use it.
     */
    fun setLanguageType(isLanguageEn: Boolean) {
        this.isLanguageEn = isLanguageEn
    }

    /**
     * Every row uses the same card layout whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding =
            ItemQuotationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    /**
     * Fills one bill card in order: the module code picks the slot keys, the title line is built
     * with an optional badge, the fixed slots and row list are filled from the JSON, tags and the
     * NewSC017 activity block are shown, and click handlers are wired last. A position at or past
     * list.size is skipped and the holder keeps its old content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < list.size) {
                val map = list[position]
                // These starting values never reach the view: every branch of the when below,
                // including else, assigns all three.
                var trading: String? = "transMode"
                var currency: String? = ""
                var price: String? = "totOrderAmt"
                //不同单据显示的字段不同
                when (moduleCode) {
                    "NewBF019" -> {
                        trading = ""
                        currency = ""
                        price = "amountPaid"
                    }
                    "NewCP010" -> {
                        trading = "weavingMode"
                        // Here currency holds display text taken from the bill's quotationCur
                        // value, while trading and price hold keys that are looked up later.
                        currency = PatternUtil.filterJsonStr(map, "quotationCur", "")
                        price = "factory"
                    }
                    "NewDM003" -> {
                        trading = ""
                        currency = ""
                        price = "totQuotaAmt"
                    }
                    "NewFA001" -> {
                        trading = ""
                        currency = ""
                        price = "totpayAmt"
                    }
                    "NewFA003" -> {
                        trading = ""
                        currency = ""
                        price = "unpaidAmt"
                    }
                    "NewOF002" -> {
                        trading = "transMode"
                        currency = ""
                        price = "totQuotaAmt"
                    }
                    "NewOF003" -> {
                        trading = ""
                        currency = ""
                        price = "totQuotaAmt"
                    }
                    "NewOF004" -> {
                        trading = "tradeMode"
                        // For this module the payment slot shows the transMode value, while the
                        // trade slot reads the tradeMode key.
                        currency = PatternUtil.filterJsonStr(map, "transMode", "")
                        price = "totQuotaAmt"
                    }
                    "NewPC001" -> {
                        trading = ""
                        currency = ""
                        price = "totOrderAmt"
                    }
                    "NewPC015" -> {
                        trading = ""
                        currency = ""
                        price = "totProdAmt"
                    }
                    "NewPS003" -> {
                        trading = ""
                        currency = ""
                        price = ""
                        // Only this branch fills the customer name and its badge; the other
                        // branches do not touch tvCustom or tvCustomType.
                        holder.inflate.tvCustom.text =
                            PatternUtil.filterJsonStr(map, "custName", "")
                        // A present, non-null custId gives the "客" badge with #FB2248 fill and
                        // #217BF3 name text; a missing or JSON-null custId gives the "陌" badge
                        // with #858791 fill and #303133 name text.
                        if (map.has("custId") && !map["custId"].isJsonNull) {
                            val background: GradientDrawable =
                                TextColorSizeHelper.createRectangleDrawable(
                                    Color.parseColor("#FB2248"),
                                    Color.parseColor("#FB2248"),
                                    1,
                                    90f
                                )
                            holder.inflate.tvCustomType.text = "客"
                            holder.inflate.tvCustomType.background = background
                            holder.inflate.tvCustom.setTextColor(Color.parseColor("#217BF3"))
                        } else {
                            val background: GradientDrawable =
                                TextColorSizeHelper.createRectangleDrawable(
                                    Color.parseColor("#858791"),
                                    Color.parseColor("#858791"),
                                    1,
                                    90f
                                )
                            holder.inflate.tvCustomType.text = "陌"
                            holder.inflate.tvCustomType.background = background
                            holder.inflate.tvCustom.setTextColor(Color.parseColor("#303133"))
                        }
                        // Set after either branch so both badge styles share the same text colour.
                        holder.inflate.tvCustomType.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    "NewSC001" -> {
                        trading = "priceTerms"
                        currency = ""
                        price = "totQuotaAmt"
                    }
                    "NewSC002" -> {
                        trading = "tradeMode"
                        currency = ""
                        price = "totOrderAmt"
                    }
                    "NewSC017" -> {
                        trading = ""
                        currency = ""
                        price = "totOrderAmt"
                    }
                    "NewSC026" -> {
                        trading = "tradeMode"
                        currency = ""
                        price = "totOrderAmt"
                    }
                    "NewSC027" -> {
                        // Only this branch changes the visibility of rlySpecial.
                        holder.inflate.rlySpecial.visibility = View.GONE
                        trading = ""
                        currency = ""
                        price = ""
                    }
                    else -> {
                        trading = ""
                        currency = ""
                        price = ""
                    }
                }

                // Title line, e.g. billCode "B01", billTitle "Ship" and auditState "2" give "B01
                // -Ship  " followed by the auditing label, and the badge span later covers just
                // that label.
                val Bbuilder = StringBuilder()
                if (map.has("billCode")) {
                    Bbuilder.append(map["billCode"].asString + "  ")
                }
                if (!PatternUtil.isJsonBlank(map, "billTitle", 1)) {
                    Bbuilder.append("-" + map["billTitle"].asString + "  ")
                }
                var textLabels = ""
                var colorLabels = ""
                if (map.has("auditState") && !map["auditState"].isJsonNull) {
                    // Base data set 16 from the app config maps audit-state codes: the JSON value
                    // is compared as a string with each item's code, and only codes 1, 2 and 3 set
                    // a label and colour; any other match leaves the label empty.
                    val res = App.getConfig().getBaseData(16)?.dictItems
                    if (res != null) {
                        res.forEach {
                            if (it.dictItemCode.toString() == map["auditState"].asString) {
                                //草稿
                                if (it.dictItemCode == 1) {
                                    textLabels = mContext.getString(R.string.quotation_draft)
                                    colorLabels = "#F3753F"
                                }
                                //审核中
                                if (it.dictItemCode == 2) {
                                    textLabels = mContext.getString(R.string.quotation_auditing)
                                    colorLabels = "#F92545"
                                }
                                //已通过
                                if (it.dictItemCode == 3) {
                                    textLabels = mContext.getString(R.string.quotation_adopt)
                                    colorLabels = "#47B447"
                                }
                            }
                        }
                    }
                    // Appended even when nothing matched, in which case it adds no text.
                    Bbuilder.append(textLabels)
                }
                // The badge is drawn only when a label was found; the span starts at the builder
                // length minus the label length, so the label must stay the last text appended.
                if (!StringUtil.isBlank(textLabels)) {
                    val spannableStringBuilder = SpannableString(Bbuilder)
                    val strokeColor = Color.parseColor(colorLabels)
                    val fillColor = Color.parseColor(colorLabels)
                    spannableStringBuilder.setSpan(
                        RoundBackgroundColorSpan(mContext, strokeColor, fillColor, 6, 12),
                        Bbuilder.length - textLabels.length, Bbuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.inflate.name.text = spannableStringBuilder
                    holder.inflate.name.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    holder.inflate.name.text = Bbuilder
                }
                // Reset first because holders are recycled; the star shows only when focusFlag is
                // exactly 1.
                holder.inflate.star.visibility = View.GONE
                if (map.has("focusFlag")) {
                    if (map["focusFlag"].asInt == 1) {
                        holder.inflate.star.visibility = View.VISIBLE
                    } else {
                        holder.inflate.star.visibility = View.GONE
                    }
                }
                // Unless allFieldArr holds this key, including the empty key most modules set, the
                // trade text is not written.
                if (allFieldArr.contains(trading)) {
                    holder.inflate.trading.text = PatternUtil.filterJsonStr(map, trading, "")
                }
                // Payment shows the literal currency text chosen above, which is empty for most
                // modules.
                holder.inflate.payment.text = currency
                // Cleared first, then filled only when "cur" is both permitted and present on the
                // raw bill; a "_convert" object wins even when its own cur is missing or null,
                // which gives empty text instead of the raw value.
                holder.inflate.currency.text = ""
                if (allFieldArr.contains("cur") && map.has("cur")) {
                    if (map.has("_convert")) {
                        val mapNew = map.get("_convert")
                        if (mapNew.asJsonObject.has("cur") && !mapNew.asJsonObject["cur"].isJsonNull) {
                            holder.inflate.currency.text = mapNew.asJsonObject["cur"].asString
                        } else {
                            holder.inflate.currency.text = ""
                        }
                    } else {
                        holder.inflate.currency.text =
                            if (map["cur"].isJsonNull) "" else map["cur"].asString
                    }
                }
                // Same gate as the trade slot: the amount key must be in allFieldArr.
                if (allFieldArr.contains(price)) {
                    holder.inflate.price.text = PatternUtil.filterJsonStr(map, price, "")
                }
                // A new layout manager and row adapter are made on every bind, so no row state
                // carries over between bills that share a recycled holder.
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = RecyclerView.VERTICAL
                holder.inflate.list.layoutManager = layoutManager
                // Row taps come back through this listener: customer taps go straight out with the
                // row's id and key, and other taps open the bill detail under the same key_id and
                // double-tap checks as the card itself.
                val listAdapter = ListAdapter(object : OnClickListener {
                    override fun onClickCustomer(id: String, key: String) {
                        mListener?.onItemCustomerDetailListener(id, key)
                    }

                    override fun onClick() {
                        if (!Tool.isFastDoubleClicktwo()) {
                            if (!map.has("key_id")) {
                                return
                            }
                            if (mListener != null) {
                                mListener?.onItemDetailListener(position)
                            }
                        }
                    }
                })
                holder.inflate.list.adapter = listAdapter
                val list = java.util.ArrayList<QuotationListRowBean>()
                // Row content is read from "_convert" when it exists, but bean.id below always
                // comes from the raw bill, so a customer row can show a converted name while
                // carrying the raw id.
                val mapAs = if (map.has("_convert")) {
                    map["_convert"].asJsonObject
                } else {
                    map
                }
                listFieldArr.forEach {
                    val bean = QuotationListRowBean()
                    // The English caption is used only when English is on and enFieldCaption is
                    // non-blank; otherwise the Chinese caption is used.
                    bean.name =
                        if (isLanguageEn && !StringUtil.isBlank(it.enFieldCaption)) it.enFieldCaption else it.cnFieldCaption
                    bean.key = it.fieldName
                    if (!PatternUtil.isJsonBlank(map, it.fieldName, 1)) {
                        val id = map[it.fieldName].asString
                        bean.id = id
                    }
                    // Arrays, objects and JSON nulls show as empty content, other values use their
                    // string form, and a field missing from the source leaves content unset by
                    // this step.
                    if (mapAs.has(it.fieldName)) {
                        //数组或者对象、null
                        if (mapAs[it.fieldName].isJsonArray || mapAs[it.fieldName].isJsonObject || mapAs[it.fieldName].isJsonNull) {
                            bean.content = ""
                        } else {
                            val content = mapAs[it.fieldName].asString
                            bean.content = content
                        }
                    }
                    // Fields whose name contains "strucId_" anywhere are left out of the rows.
                    if (it.fieldName.indexOf("strucId_") < 0) {
                        list.add(bean)
                    }
                }
                // The row adapter shows at most eight of these rows.
                listAdapter.setDataNotify(list)

                // The tag flow stays hidden unless the bill has a key_id that is a key of lageMap;
                // a present but empty tag list still makes it visible.
                holder.inflate.flow.visibility = View.GONE
                val listLage = if (map.has("key_id")) lageMap[map["key_id"].asString] else null
                if (listLage != null) {
                    holder.inflate.flow.visibility = View.VISIBLE
                    val mFlowLayoutManager =
                        FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
                    holder.inflate.flow.layoutManager = mFlowLayoutManager
                    val adapter = NewFlowAdapter()
                    holder.inflate.flow.adapter = adapter

                    adapter.setDataNotify(listLage)
                }
                //显示最新一条动态
                if (moduleCode == "NewSC017") {
                    // Only NewSC017 shows the activity block, and only when dynamics is a
                    // non-blank string starting with "["; every other path hides llyInfo, so a
                    // recycled holder does not keep an old entry.
                    if (!PatternUtil.isJsonBlank(map, "dynamics")
                        && !StringUtil.isBlank(map["dynamics"].asString)
                    ) {
                        val content = map["dynamics"].asString
                        if (content.startsWith("[")) {
                            holder.inflate.llyInfo.visibility = View.VISIBLE
                            // The string is parsed as a JSON array of NewDynamicsBean, and only
                            // element 0 is shown.
                            val newDynamicsLists = GsonUtils
                                .GsonToObject(
                                    map["dynamics"].asString,
                                    object : TypeToken<java.util.ArrayList<NewDynamicsBean?>?>() {}.type
                                ) as java.util.ArrayList<NewDynamicsBean>
                            if (newDynamicsLists.size > 0) {
                                newDynamicsLists[0].let {
                                    //大于1条，取最新一条
                                    if (!StringUtil.isBlank(it.createName)) {
                                        holder.inflate.tvRealName.text = "[" + it.createName + "]"
                                    } else {
                                        holder.inflate.tvRealName.text = ""
                                    }
                                    if (!StringUtil.isBlank(it.type)) {
                                        // Types 1, 3, 4, 5, 6, 7, 8 and 9 have their own wording
                                        // and any other type uses the comment wording with
                                        // content; a blank type leaves tvInfo as it was but the
                                        // time is still set.
                                        when (it.type) {
                                            "1" -> {//创建跟进计划
                                                holder.inflate.tvInfo.text = if (!StringUtil.isBlank(it.content)) mContext.getString(R.string.custom_follow_up) + it.content else mContext.getString(R.string.custom_follow_up)
                                            }
                                            "3" -> {//邮件：发送
                                                if (it.mailFlag == "1") {
                                                    var name = ""
                                                    var address = ""
                                                    // Sent mail uses the first recipient's name and
                                                    // masked address; with no recipients both stay
                                                    // empty, so the text ends in "<>" after the prefix.
                                                    if (it.receiveEntityList!!.size > 0) {
                                                        name =
                                                            if (StringUtil.isBlank(it.receiveEntityList!![0].receiveName)) "" else it.receiveEntityList!![0].receiveName!!
                                                        address =
                                                            if (StringUtil.isBlank(it.receiveEntityList!![0].receiveMail)) "" else PatternUtil.hideSensitiveMail(
                                                                it.receiveEntityList!![0].receiveMail,
                                                                0
                                                            )
                                                    }
                                                    holder.inflate.tvInfo.text =
                                                        mContext.getString(R.string.send_an_email_to) + name + '<' + address + '>'
                                                } else {//收件
                                                    // When relationName is blank, the sender name falls
                                                    // back to the part of replyAddressMail before the
                                                    // first "@"; the address is masked by
                                                    // hideSensitiveMail with mode 0.
                                                    val name = if (StringUtil.isBlank(it.relationName)) it.replyAddressMail!!.split("@")[0] else it.relationName
                                                    val address = PatternUtil.hideSensitiveMail(
                                                        it.replyAddressMail,
                                                        0
                                                    )
                                                    holder.inflate.tvInfo.text =
                                                        mContext.getString(R.string.received_an_email_to) + name + '<' + address + '>' + mContext.getString(
                                                            R.string.received_an_email_to2
                                                        )
                                                }
                                            }
                                            "4" -> {//邮件：发送
                                                // Same layout as type "3", but with the
                                                // send_an_email_to2 and received_an_email_to3/4
                                                // strings.
                                                if (it.mailFlag == "1") {
                                                    var name = ""
                                                    var address = ""
                                                    if (it.receiveEntityList!!.size > 0) {
                                                        name =
                                                            if (StringUtil.isBlank(it.receiveEntityList!![0].receiveName)) "" else it.receiveEntityList!![0].receiveName!!
                                                        address =
                                                            if (StringUtil.isBlank(it.receiveEntityList!![0].receiveMail)) "" else PatternUtil.hideSensitiveMail(
                                                                it.receiveEntityList!![0].receiveMail,
                                                                0
                                                            )
                                                    }
                                                    holder.inflate.tvInfo.text =
                                                        mContext.getString(R.string.send_an_email_to2) + name + '<' + address + '>'
                                                } else {//收件
                                                    val name = if (StringUtil.isBlank(it.relationName)) it.replyAddressMail!!.split("@")[0] else it.relationName!!
                                                    val address = PatternUtil.hideSensitiveMail(
                                                        it.replyAddressMail,
                                                        0
                                                    )
                                                    holder.inflate.tvInfo.text =
                                                        mContext.getString(R.string.received_an_email_to3) + name + '<' + address + '>' + mContext.getString(
                                                            R.string.received_an_email_to4
                                                        )
                                                }
                                            }
                                            "5" -> {
                                                // A non-blank typeDesc only turns the text on; the
                                                // shown text comes from resource strings, not from
                                                // typeDesc itself.
                                                holder.inflate.tvInfo.text = if (StringUtil.isBlank(it.typeDesc)) "" else (mContext.getString(R.string.created_a_new) + mContext.getString(R.string.bill_dynamic_type2))
                                            }
                                            "6" -> {
                                                // When code is non-blank, a space, the
                                                // contract_number label and the code are added after
                                                // the created text.
                                                holder.inflate.tvInfo.text = if (StringUtil.isBlank(it.typeDesc)) "" else mContext.getString(R.string.created_a_new) + mContext.getString(R.string.bill_dynamic_type3) + (if (StringUtil.isBlank(it.code)) "" else (" " + mContext.getString(
                                                    R.string.contract_number
                                                ) + it.code))
                                            }
                                            "7" -> {
                                                // A blank businessType leaves tvInfo unchanged.
                                                if (!StringUtil.isBlank(it.businessType)) {
                                                    //商机牧场动态
                                                    if (it.businessType == "1") {
                                                        holder.inflate.tvInfo.text =
                                                            mContext.getString(R.string.dynamic_posted_comment) + '：' + if (StringUtil.isBlank(
                                                                    it.content
                                                                )
                                                            ) "" else it.content
                                                    } else {//商机信息
                                                        // A non-blank theme wins over businessProcessStatus;
                                                        // status "1" and "2" each give fixed text and any
                                                        // other status gives empty text. The result goes
                                                        // through Html.fromHtml, so markup inside theme is
                                                        // rendered, not shown as written.
                                                        var extra = ""
                                                        if (!StringUtil.isBlank(it.theme)) {
                                                            extra = "更新商机环节为：" + it.theme
                                                        } else if (!StringUtil.isBlank(it.businessProcessStatus)) {
                                                            it.businessProcessStatus.let { status ->
                                                                extra = if (status == "1") {
                                                                    "商机状态变更为：赢单"
                                                                } else if (status == "2") {
                                                                    "商机状态变更为：丢单"
                                                                } else {
                                                                    ""
                                                                }
                                                            }

                                                        }
                                                        holder.inflate.tvInfo.text =
                                                            Html.fromHtml(extra)
                                                    }
                                                }
                                            }
                                            "8" -> {//评论
                                                holder.inflate.tvInfo.text =
                                                    mContext.getString(R.string.dynamic_posted_comment) +
                                                            if (StringUtil.isBlank(it.comment)) "" else it.comment
                                            }
                                            "9" -> {
                                                holder.inflate.tvInfo.text =
                                                    if (StringUtil.isBlank(it.typeDesc)) "" else mContext.getString(R.string.update_an) + mContext.getString(R.string.bill_dynamic_type4)
                                            }
                                            else -> {
                                                holder.inflate.tvInfo.text =
                                                    mContext.getString(R.string.dynamic_posted_comment) +
                                                            if (StringUtil.isBlank(it.content)) "" else it.content
                                            }
                                        }
                                    }
                                    // createTime is parsed as a Long and formatted with the
                                    // TimeUtil.dateFormatMDHMofChinese pattern.
                                    holder.inflate.tvTime.text = TimeUtil.formatData(
                                        TimeUtil.dateFormatMDHMofChinese,
                                        it.createTime!!.toLong()
                                    )
                                }
                            }
                        } else {
                            holder.inflate.llyInfo.visibility = View.GONE
                        }
                    } else {
                        holder.inflate.llyInfo.visibility = View.GONE
                    }
                } else {
                    holder.inflate.llyInfo.visibility = View.GONE
                }

                //点击事件
                holder.inflate.name.setOnClickListener {
                    // Title taps and card taps follow the same rule: nothing happens when
                    // Tool.isFastDoubleClicktwo() returns true or the bill has no key_id;
                    // otherwise the listener gets the position captured at bind time.
                    if (!Tool.isFastDoubleClicktwo()) {
                        if (!map.has("key_id")) {
                            return@setOnClickListener
                        }
                        if (mListener != null) {
                            mListener?.onItemDetailListener(position)
                        }
                    }
                }
                //点击事件
                holder.inflate.root.setOnClickListener {
                    if (!Tool.isFastDoubleClicktwo()) {
                        if (!map.has("key_id")) {
                            return@setOnClickListener
                        }
                        if (mListener != null) {
                            mListener?.onItemDetailListener(position)
                        }
                    }
                }
                //客户信息
                holder.inflate.tvCustom.setOnClickListener {
                    // Opens customer detail with the key "custId" only when custId is non-blank;
                    // this handler is set for every module, though only NewPS003 fills the name.
                    if (!PatternUtil.isJsonBlank(map, "custId", 1)) {
                        if (mListener != null) {
                            mListener?.onItemCustomerDetailListener(map["custId"].asString, "custId")
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts all bills; binding still checks each position against list.size.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationListItemBinding) :
        RecyclerView.ViewHolder(inflate.root)


    /**
     * Row adapter made for each bill card; it uses the outer adapter's mContext to start the
     * gallery and sends all other taps through listener.
     */
    inner class ListAdapter(val listener: OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows for one bill, kept by reference from setDataNotify.
         */
        private var list = java.util.ArrayList<QuotationListRowBean>()
        fun setDataNotify(data: java.util.ArrayList<QuotationListRowBean>) {
            list = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemQuotationListItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                if (position < list.size) {
                    // A tap anywhere on the row opens the bill detail through the card's rules,
                    // unless the content view's own handler below takes the tap.
                    holder.inflate.root.setOnClickListener {
                        listener.onClick()
                    }
                    val bean = list[position]
                    holder.inflate.name.text = bean.name
                    // Blank content shows "-"; content starting with "[" is then treated as a JSON
                    // list of files and replaced by "查看" in #217BF3.
                    holder.inflate.content.text =
                        if (StringUtil.isBlank(bean.content)) "-" else bean.content
                    //客户或供应商
                    if (bean.key == "custId" || bean.key == "supplierId") {
                        holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
                    } else if (bean.content.startsWith("[")) {
                        holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
                        holder.inflate.content.text = "查看"
                    } else {
                        holder.inflate.content.setTextColor(Color.parseColor("#303133"))
                    }
                    holder.inflate.content.setOnClickListener {
                        //客户或供应商
                        if ((bean.key == "custId" || bean.key == "supplierId")
                            && !StringUtil.isBlank(bean.id)
                        ) {
                            // Needs a non-blank id; a customer row with a blank id falls through
                            // to the checks below and ends at listener.onClick unless its content
                            // starts with "[".
                            listener.onClickCustomer(bean.id, bean.key)
                        } else if (bean.content.startsWith("[")) {
                            // The content is parsed into a FileResponse list and passed whole
                            // under "GalleryTools", with the start index under
                            // "CurrentGalleryIndex".
                            val list = GsonUtils
                                .GsonToObject(
                                    bean.content,
                                    object : TypeToken<ArrayList<FileResponse?>?>() {}.type
                                ) as ArrayList<FileResponse>
                            val gallery = Intent(mContext, GalleryActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("GalleryTools", list)
                            // The gallery always opens at the first file of this row's file list.
                            if (position < 4) {
                                bundle.putInt("CurrentGalleryIndex", 0)
                            } else {
                                bundle.putInt("CurrentGalleryIndex", 0)
                            }
                            gallery.putExtras(bundle)
                            mContext.startActivity(gallery)
                        } else {
                            listener.onClick()
                        }
                    }
                }
            }
        }

        /**
         * Caps rows at eight, e.g. 12 visible fields show only the first 8 in listFieldArr order.
         */
        override fun getItemCount(): Int {
            return if (list.size <= 8) list.size else 8
        }

        inner class ItemHolder(val inflate: ItemQuotationListItemRowBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }


    /**
     * 点击回调
     */
    private var mListener: OnItemClickListener? = null

    /**
     * Holds one listener at a time, so a new call replaces the previous one; with none set, the
     * taps still pass their checks but do nothing.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * Outward callbacks: bill detail by adapter position, and customer or supplier detail by id
     * plus the field key that held it, "custId" or "supplierId".
     */
    interface OnItemClickListener {
        //单据详情
        fun onItemDetailListener(position: Int)

        //客户详情
        fun onItemCustomerDetailListener(customerId: String, key: String)
    }

    /**
     * Callbacks from a row adapter to the card that owns it; the card maps them onto
     * OnItemClickListener.
     */
    interface OnClickListener {
        //单据详情
        fun onClick()

        //客户详情
        fun onClickCustomer(id: String, key: String)
    }
}
