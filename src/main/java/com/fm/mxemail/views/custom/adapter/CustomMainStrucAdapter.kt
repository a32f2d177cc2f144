/*
 * Renders a detail screen as sections: each row shows one group title from topArr, and its nested
 * list shows that group's fields, filled from the "_convert" object of the record JSON. The
 * record, the per-group field layout and the nearby-customer count with its ids are set
 * independently. The first two setters and the nearby-customer setter each rebind every row, while
 * setSensitiveState only stores masking levels. Binding turns each field definition into a
 * QuotationListRowBean and hands the list to the row's own QuotationDetailMiddleAdapter. Row 0 can
 * also show a nearby-customers link that starts NearbyCustomersActivity with ids, address and
 * location taken from the record.
 */
package com.fm.mxemail.views.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomMainStrucBinding
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.NearbyCustomersActivity
import com.fm.mxemail.views.setting.adapter.QuotationDetailMiddleAdapter
import com.google.gson.JsonObject

class CustomMainStrucAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Masking levels passed to PatternUtil, but only for fields named "tel" (sensitivePhone) and
     * "web" (sensitiveWeb).
     */
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var data = JsonObject()
    /**
     * Field definitions keyed by group title and looked up with topArr entries; whenever the
     * record has "_convert", each title in topArr must have an entry, because bind dereferences
     * the lookup with !!.
     */
    private var accountMap = mutableMapOf<String, ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>()
    /**
     * Ordered group titles: its size is the row count, and the row position indexes it.
     */
    private var topArr = arrayListOf<String>()
    private var isLanguageEn = false
    /**
     * -1 hides the nearby-customers link; any value of 0 or more shows it on row 0 with that
     * count.
     */
    private var nearbySizes = -1
    private var cId = ""
    private var masterKeyId = ""

    /**
     * The holder keeps the nested adapter it was created with, so bind can push rows straight to
     * it.
     */
    inner class MyHolder(val inflate: ItemCustomMainStrucBinding, val adapter: QuotationDetailMiddleAdapter) :
        RecyclerView.ViewHolder(inflate.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: JsonObject, isLanguageEn: Boolean) {
        this.data = data
        this.isLanguageEn = isLanguageEn
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListField(accountMap: MutableMap<String, ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>, topArr: ArrayList<String>) {
        this.accountMap = accountMap
        this.topArr = topArr
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNearbyCustomersState(nearbySizes: Int, cId: String, masterKeyId: String) {
        this.nearbySizes = nearbySizes
        this.cId = cId
        this.masterKeyId = masterKeyId
        notifyDataSetChanged()
    }

    /**
     * Unlike the other setters, this one does not notify, so new masking takes effect only when
     * rows are next bound.
     */
    fun setSensitiveState(sensitivePhone: Int, sensitiveWeb: Int) {
        this.sensitivePhone = sensitivePhone
        this.sensitiveWeb = sensitiveWeb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bind relies on this context for strings and for starting activities; it is set before
        // any holder exists to be bound.
        mContext = parent.context
        val itemView = ItemCustomMainStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // There is one nested adapter per holder; when a holder is recycled, setDataNotify
        // replaces that adapter's rows.
        val middleAdapter = QuotationDetailMiddleAdapter()
        itemView.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        itemView.list.adapter = middleAdapter
        return MyHolder(itemView, middleAdapter)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
        if (position >= topArr.size) return
        val subfileTitlesArr = accountMap[topArr[position]]
        holder.inflate.name.text = topArr[position]
        // For example, nearbySizes 3 gives the nearby_custom text followed by "（3）" in full-width
        // parentheses.
        if (position == 0 && nearbySizes >= 0) {
            holder.inflate.tvNearbyCustomers.visibility = View.VISIBLE
            holder.inflate.tvNearbyCustomers.text = "${mContext.getString(R.string.nearby_custom)}（$nearbySizes）"
        } else {
            holder.inflate.tvNearbyCustomers.visibility = View.GONE
        }
        if (!PatternUtil.isJsonBlank(data, "_convert")) {
            val record = arrayListOf<QuotationListRowBean>()
            subfileTitlesArr!!.forEach {
                val bean = QuotationListRowBean()
                val recs = data.get("_convert").asJsonObject
                // Every field gets a row; blank values only leave name/content unset
                if (!PatternUtil.isJsonBlank(recs, it.fieldName)) {
                    // The English caption is used only when isLanguageEn is true and
                    // enFieldCaption is non-blank; otherwise the Chinese caption is used.
                    bean.name = (if (isLanguageEn && !StringUtil.isBlank(it.enFieldCaption.toString())) it.enFieldCaption else it.cnFieldCaption).toString()
                    // This second check, with the extra argument 1, decides whether content is
                    // filled; it is separate from the check that sets the name.
                    if (!PatternUtil.isJsonBlank(recs, it.fieldName, 1)) {
                        // Control type 12 with a value starting with "[" is treated as a file
                        // list: the row shows the click-to-see text, gets type -1, and carries the
                        // raw JSON in images.
                        if (it.controlDataConfig.controlTypeId == 12 && recs.get(it.fieldName).asString.startsWith("[")) {
                            bean.content = mContext.getString(R.string.click_see)
                            bean.type = -1
                            bean.images = recs.get(it.fieldName).asString
                        } else {
                            when (it.fieldName) {
                                "tel" -> bean.content = PatternUtil.hideSensitivePhone(recs.get(it.fieldName).asString, sensitivePhone)
                                "web" -> bean.content = PatternUtil.hideSensitiveWebsite(recs.get(it.fieldName).asString, sensitiveWeb)
                                else -> bean.content = recs.get(it.fieldName).asString
                            }
                        }
                    }
                }
                record.add(bean)
            }
            holder.adapter.setDataNotify(record)
        } else {
            // Without "_convert", the nested list is cleared so a recycled holder does not keep
            // another group's rows.
            holder.adapter.setDataNotify(arrayListOf<QuotationListRowBean>())
        }
        // The listener reads data, cId and masterKeyId at click time, so it uses the latest setter
        // values; when the record's location is blank, the click does nothing.
        holder.inflate.tvNearbyCustomers.setOnClickListener {
            if (StringUtil.isBlank(PatternUtil.filterJsonStr(data, "location", ""))) return@setOnClickListener
            val intent = Intent(mContext, NearbyCustomersActivity::class.java)
            intent.putExtra("NearbyCustomersCid", cId)
            intent.putExtra("NearbyCustomersKeyId", masterKeyId)
            intent.putExtra("NearbyCustomersAddress", PatternUtil.filterJsonStr(data, "custAddr", ""))
            intent.putExtra("NearbyCustomersLocation", PatternUtil.filterJsonStr(data, "location", ""))
            mContext.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return topArr.size
    }
}
