/*
 * Shows quotation records, each a Gson JsonObject, as cards in a RecyclerView. The setters store
 * the records, the row-field configuration, tag data, account names and payment modes, and each
 * setter rebinds every card. onBindViewHolder builds a title with a coloured audit-state badge and
 * fills the star, trade-term, payment, currency and amount views. It then builds a nested
 * ListAdapter of up to eight caption/value rows and a FlowAdapter of tags. Taps on the card, the
 * title or any row open QuotationDetailActivity with the record's quotaId and moduleCode. mContext
 * is only assigned in onCreateViewHolder, so it must run before any binding.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PayModeBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject

/**
 * Each setter keeps the reference it is given and calls notifyDataSetChanged. No diffing is done,
 * so every visible card is rebound on any change.
 */
class QuotationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Controls which fields become detail rows and in what order. Entries whose fieldName contains
     * "strucId_" are filtered out at bind time.
     */
    private var listFieldArr =
        arrayListOf<QuotationFieldShowBean>()
    /**
     * Tag data handed unchanged to each card's FlowAdapter.
     */
    private var lageMap: Map<String, LageBean> = linkedMapOf()
    /**
     * Keyed by account id as a string. Used to turn saleCtId and ownerCtId values into realName.
     */
    private var accountMap: Map<String, PersonnelBean> = linkedMapOf()
    /**
     * Matched against the record's payMode via payModeId. Used both for the payment view and for
     * the payTerms row.
     */
    private var payModeList = arrayListOf<PayModeBean>()
    private var list = arrayListOf<JsonObject>()
    /**
     * Sent as the "ModuleFlag" extra on every detail-screen launch.
     */
    var moduleCode: String? = null
    /**
     * Assigned in onCreateViewHolder and read in binding and click handlers. Reading it before the
     * first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    fun setDataNotify(data: ArrayList<JsonObject>, code: String) {
        list = data
        moduleCode = code
        notifyDataSetChanged()
    }

    fun setLageMap(data: Map<String, LageBean>) {
        lageMap = data
        notifyDataSetChanged()
    }

    fun setListField(data: ArrayList<QuotationFieldShowBean>) {
        listFieldArr = data
        notifyDataSetChanged()
    }

    fun setAccountMap(data: Map<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }

    fun setPayModeList(data: ArrayList<PayModeBean>) {
        payModeList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Keeps the parent's context for string lookups, span creation and starting the detail
        // activity.
        mContext = parent.context
        return MyHolder(
            ItemQuotationListItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MyHolder is ever created. The size check skips a bind if list was replaced with a
        // shorter one before the refresh.
        if (holder is MyHolder && position < list.size) {
            val item = list[position]
            // Nothing happens on a tap when the record has no quotaId.
            holder.inflate.root.setOnClickListener {
                if (item.has("quotaId")) {
                    var intent = Intent(mContext, QuotationDetailActivity::class.java)
                    intent.putExtra("quotaId", item.get("quotaId").asString)
                    intent.putExtra("ModuleFlag", moduleCode)
                    mContext.startActivity(intent)
                }
            }
            // Example: quotaCode "Q1" and quotaTheme "Sale" give "Q1  -Sale  ". The audit label,
            // if any, is appended straight after the two trailing spaces.
            var content = ""
            if (item.has("quotaCode")) {
                var str = item.get("quotaCode").asString
                content += "$str  "
            }
            if (item.has("quotaTheme")) {
                var str = item.get("quotaTheme").asString
                content += "-$str  "
            }
            var auditStateStr = ""
            var colorStr = ""
            if (item.has("auditState")) {
                // Dictionary 16 is scanned by comparing each item code's string form with
                // auditState. Only codes 1, 2 and 3 set a label and colour. Any other code, or a
                // missing dictionary, leaves auditStateStr empty, so no badge is drawn.
                var data = App.getConfig().getBaseData(16)
                var arr = data?.dictItems
                if (data != null && arr != null) {
                    for (bean in arr) {
                        if (bean.dictItemCode.toString() == item.get("auditState").asString) {
                            if (bean.dictItemCode == 1) {
                                auditStateStr = mContext.getString(R.string.quotation_draft)
                                colorStr = "#F3753F"
                            }
                            if (bean.dictItemCode == 2) {
                                auditStateStr = mContext.getString(R.string.quotation_auditing)
                                colorStr = "#F92545"
                            }
                            if (bean.dictItemCode == 3) {
                                auditStateStr = mContext.getString(R.string.quotation_adopt)
                                colorStr = "#47B447"
                            }
                        }
                    }
                }
                content += auditStateStr
            }
            // The span covers exactly the appended label. With "Q1  -Sale  " (11 chars) plus a
            // 5-char label, it runs from 11 to 16. Start and end colours are the same value, so
            // the badge has one flat colour.
            if (!StringUtil.isBlank(auditStateStr)) {
                val tsb: Spannable = SpannableString(content)
                val bgStartColorColor = Color.parseColor(colorStr)
                val bgEndColorColor = Color.parseColor(colorStr)
                tsb.setSpan(
                    RoundBackgroundColorSpan(
                        mContext,
                        bgStartColorColor,
                        bgEndColorColor, 6, 12
                    ),
                    content.length - auditStateStr.length, content.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                holder.inflate.name.text = tsb
                holder.inflate.name.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // Without a label the title is plain text, with no span and no movement method set
                // here.
                holder.inflate.name.text = content
            }

            // Same navigation as the card root, attached to the title view as well.
            holder.inflate.name.setOnClickListener {
                if (item.has("quotaId")) {
                    var intent = Intent(mContext, QuotationDetailActivity::class.java)
                    intent.putExtra("quotaId", item.get("quotaId").asString)
                    intent.putExtra("ModuleFlag", moduleCode)
                    mContext.startActivity(intent)
                }
            }
            // Reset before checking because holders are recycled. The star shows when any
            // focusTargets entry equals the current config's ctId.
            holder.inflate.star.visibility = View.GONE
            if (item.has("focusTargets")) {
                var jsonArray = item.get("focusTargets").asJsonArray
                jsonArray.forEach { eve ->
                    if (eve.asInt == App.getConfig().ctId) {
                        holder.inflate.star.visibility = View.VISIBLE
                    }
                }

            }
            // The text is cleared first so a recycled card keeps no old value. priceTerms is
            // looked up in dictionary 28, and an unmatched code leaves the view empty. The
            // _convertData tradeMode fallback is used only when priceTerms is absent.
            holder.inflate.trading.text = ""
            if (item.has("priceTerms")) {
                var data = App.getConfig().getBaseData(28)
                if (data != null) {
                    var arr = data.dictItems
                    if (arr != null) {
                        for (bean in arr) {
                            if (bean.dictItemCode.toString() == item.get("priceTerms").asString) {
                                holder.inflate.trading.text = bean.itemName
                            }
                        }
                    }
                }
            } else if (item.has("_convertData") && item.get("_convertData").asJsonObject.has("tradeMode")) {
                holder.inflate.trading.text =
                    item.get("_convertData").asJsonObject.get("tradeMode").asString
            }
            // Starts with the converted payMode text, or the raw code. Each payModeList entry then
            // either writes its methodName or rescans dictionary 29, so the text is whatever the
            // last matching write set. With an empty payModeList, the starting text stays.
            holder.inflate.payment.text = ""
            if (item.has("payMode")) {
                if (item.has("_convertData") && item.get("_convertData").asJsonObject.has("payMode")) {
                    holder.inflate.payment.text =
                        item.get("_convertData").asJsonObject.get("payMode").asString
                } else {
                    holder.inflate.payment.text = item.get("payMode").asString
                }
                for (bean in payModeList) {
                    if (bean.payModeId.toString() == item.get("payMode").asString) {
                        holder.inflate.payment.text = bean.methodName
                    } else {
                        var data = App.getConfig().getBaseData(29)
                        if (data != null) {
                            var arr = data.dictItems
                            if (arr != null) {
                                for (beanFx in arr) {
                                    if (beanFx.dictItemCode.toString() == item.get("payMode").asString) {
                                        holder.inflate.payment.text = beanFx.itemName
                                    }

                                }
                            }
                        }
                    }
                }
            }
            // The converted currency wins over the raw one, but only when the raw record has
            // "cur". Otherwise the view stays empty even if _convertData holds a value.
            holder.inflate.currency.text = ""
            if (item.has("cur")) {
                if (item.has("_convertData")) {
                    var obj = item.get("_convertData").asJsonObject
                    if (obj.has("cur")) {
                        holder.inflate.currency.text = obj.get("cur").asString
                    } else {
                        holder.inflate.currency.text = item.get("cur").asString
                    }
                } else {
                    holder.inflate.currency.text = item.get("cur").asString
                }

            }
            // Same precedence as currency, applied to the total quotation amount.
            holder.inflate.price.text = ""
            if (item.has("totQuotaAmt")) {
                if (item.has("_convertData")) {
                    var obj = item.get("_convertData").asJsonObject
                    if (obj.has("totQuotaAmt")) {
                        holder.inflate.price.text = obj.get("totQuotaAmt").asString
                    } else {
                        holder.inflate.price.text = item.get("totQuotaAmt").asString
                    }
                } else {
                    holder.inflate.price.text = item.get("totQuotaAmt").asString
                }

            }

            // A new layout manager and row adapter are created on every bind, so nothing from a
            // recycled card's rows carries over.
            val manager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.list.layoutManager = manager
            // Row taps call back through this listener and launch the detail screen for this
            // card's record.
            val listener = object : OnClickListener {
                override fun onClick() {

                    if (item.has("quotaId")) {
                        var intent = Intent(mContext, QuotationDetailActivity::class.java)
                        intent.putExtra("quotaId", item.get("quotaId").asString)
                        intent.putExtra("ModuleFlag", moduleCode)
                        mContext.startActivity(intent)
                    }
                }
            }
            val adapter =
                ListAdapter(listener)
            holder.inflate.list.adapter = adapter
            val arr = arrayListOf<QuotationListRowBean>()
            // Row values are read from _convertData when it exists, otherwise from the raw record.
            // A field present only in the raw record then yields no content.
            var obj = if (item.has("_convertData")) {
                item.get("_convertData").asJsonObject
            } else {
                item
            }

            // Every configured field gives a row captioned with cnFieldCaption. If obj lacks the
            // field, content keeps the bean's default.
            for (bean in listFieldArr) {
                var bea = QuotationListRowBean()
                bea.name = bean.cnFieldCaption

                if (obj.has(bean.fieldName)) {
                    // payTerms ignores its own value and shows payMode, resolved with the same
                    // payModeList and then dictionary 29 sequence as the payment view.
                    if (bean.fieldName == "payTerms") {
                        if (item.has("payMode")) {
                            bea.content = item.get("payMode").asString
                            for (beaFx in payModeList) {
                                if (beaFx.payModeId.toString() == item.get("payMode").asString) {
                                    bea.content = beaFx.methodName
                                } else {
                                    var data = App.getConfig().getBaseData(29)
                                    if (data != null) {
                                        var arr = data.dictItems
                                        if (arr != null) {
                                            for (beanFx in arr) {
                                                if (beanFx.dictItemCode.toString() == item.get("payMode").asString) {
                                                    bea.content = beanFx.itemName.toString()
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (bean.fieldName == "saleCtId") {
                        // Known account ids show the person's realName. Unknown ids fall back to
                        // the raw id string.
                        if (accountMap.containsKey(obj.get(bean.fieldName).asString)) {
                            var b = accountMap[obj.get(bean.fieldName).asString]
                            bea.content = b?.realName.toString()
                        } else {
                            bea.content = obj.get(bean.fieldName).asString
                        }
                    } else if (bean.fieldName == "ownerCtId") {
                        if (accountMap.containsKey(obj.get(bean.fieldName).asString)) {
                            var b = accountMap[obj.get(bean.fieldName).asString]
                            bea.content = b?.realName.toString()
                        } else {
                            bea.content = obj.get(bean.fieldName).asString
                        }
                    } else if (obj.get(bean.fieldName).isJsonArray || obj.get(bean.fieldName).isJsonObject) {
                        bea.content = ""
                    } else {
                        bea.content = obj.get(bean.fieldName).asString
                    }
                }
               // The strucId_ filter runs after the row is built, so such fields are evaluated but
               // never added or logged.
               if(bean.fieldName.indexOf("strucId_")<0){
                   arr.add(bea)
                   LG.i("cnFieldCaption ${bean.cnFieldCaption} fieldName "+bean.fieldName+" data "+bea.content)
               }

            }
            adapter.setDataNotify(arr)
            // Tags use a flow layout aligned to the start. lageMap is passed before the data call.
            val managerFlow = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            holder.inflate.flow.layoutManager = managerFlow
            val adapterFlow = FlowAdapter()
            holder.inflate.flow.adapter = adapterFlow
            adapterFlow.setLageMap(lageMap)
            // Each tags entry is read with asString. Without a tags array an empty list is set, so
            // the card shows no tags.
            if (item.has("tags")) {
                var jsonArr = item.get("tags").asJsonArray
                val dataFlow = ArrayList<String>()
                jsonArr.forEach { content ->
                    dataFlow.add(content.asString)
                }
                adapterFlow.setDataNotify(dataFlow)
            } else {
                adapterFlow.setDataNotify(arrayListOf<String>())
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationListItemBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Shows one caption/value line per QuotationListRowBean. Taps are forwarded to the parent
     * card's listener instead of navigating on their own.
     */
    inner class ListAdapter(val listener: OnClickListener)  :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list = arrayListOf<QuotationListRowBean>()
        fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
            list = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ItemHolder(
                ItemQuotationListItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder && position < list.size) {
                // Any row tap runs the same action as tapping the card.
                holder.inflate.root.setOnClickListener {
                    listener.onClick()
                }
                var bean = list[position]
                holder.inflate.name.text = bean.name
                // A blank value is shown as "-" so the row never appears empty.
                holder.inflate.content.text =
                    if (StringUtil.isBlank(bean.content)) "-" else bean.content
            }
        }

        // At most eight rows are shown per quotation
        override fun getItemCount(): Int {
            // For example, twelve built rows give a count of 8. The last four stay in list but are
            // never bound.
            return if (list.size <= 8) list.size else 8
        }

        inner class ItemHolder(val inflate: ItemQuotationListItemRowBinding) :
            RecyclerView.ViewHolder(inflate.root)


    }

    /**
     * Single no-argument callback that lets the nested row adapter trigger the card's navigation
     * without knowing the record.
     */
    interface OnClickListener {
        fun onClick()
    }
}
