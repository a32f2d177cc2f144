/*
 * Binds trade records to list rows. Each row shows the date, the importer and exporter names with
 * a country flag prefix taken from flagMap, the count, weight and amount, and a clipped product
 * detail that ends in a highlighted look-over label. setDataNotify swaps in the rows and the map,
 * then redraws. setSensitiveState decides whether customer names are masked through PatternUtil.
 * Tapping a name opens FindDetailActivity with a FindSeekList built from that side's fields, and
 * tapping the detail hands the full text to the registered listener.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFindDetailRecordBinding
import com.fm.mxemail.model.bean.FindDetailRecordBean.FindDetailRecordList
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.find.activity.FindDetailActivity

/**
 *<pre>
 *     desc   : 发现-详情记录适配器
 *</pre>
 */
class FindDetailRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setDataNotify assigns the caller's list reference here instead of copying it, so the adapter
     * and the caller share one list.
     */
    private var list = ArrayList<FindDetailRecordList>()
    /**
     * Assigned in onCreateViewHolder from the parent view. Binding and the click handlers read it,
     * which works because RecyclerView creates a holder before binding it.
     */
    private lateinit var mContext: Context

    //国家map
    private var flagMap: Map<String, String> = mutableMapOf()
    private var type = 0

    //搜索敏感词屏蔽外贸名称，1-开启，0-未开启
    private var sensitiveName = 0
    /**
     * Replaces the rows, the country-to-flag map and type together, then redraws every row, so
     * flag prefixes are always looked up in the map that came with the data.
     */
    fun setDataNotify(
        list: ArrayList<FindDetailRecordList>, map: Map<String, String>, type: Int
    ) {
        this.list = list
        flagMap = map
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * 敏感词屏蔽开关
     */
    fun setSensitiveState(sensitiveName: Int){
        // Does not notify the adapter, so the new state applies only to rows bound afterwards.
        // Call it before setDataNotify for it to reach the whole list.
        this.sensitiveName = sensitiveName
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemNoticeBinding = ItemFindDetailRecordBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return MyHolder(itemNoticeBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Leaves the holder untouched when the position lies past the end of the current list.
        if (list.size <= position) {
            return
        }
        if (holder is MyHolder) {
            val bean = list[position]
            //日期
            holder.inflate.tvTime.text = bean.regdate
            //进口商
            if (StringUtil.isBlank(bean.importer)) {
                //进口商信息为空，显示隐私保护
                holder.inflate.tvNameBuy.setTextColor(Color.parseColor("#111111"))
                // Flag prefix: the flagMap value for the importer country followed by two spaces,
                // or nothing when the country is not a key. A mapped country gives flag, two
                // spaces, then the privacy text.
                var flag = ""
                if (flagMap.containsKey(bean.importercountry)) {
                    flag = flagMap[bean.importercountry] + "  "
                }
                holder.inflate.tvNameBuy.text =
                    flag + mContext.getString(R.string.find_privacy_protection)
            } else {
                //不为空，显示名字
                holder.inflate.tvNameBuy.setTextColor(Color.parseColor("#217BF3"))
                // Masks the name only when the importer is marked as a customer and the switch is
                // on. Otherwise the raw name is shown with the same flag prefix.
                if (bean.importIsCust == 1 && sensitiveName == 1){
                    //敏感词屏蔽
                    var flag = ""
                    if (flagMap.containsKey(bean.importercountry)) {
                        flag = flagMap[bean.importercountry] + "  "
                    }
                    holder.inflate.tvNameBuy.text = flag + PatternUtil.hideSensitiveCustomName(bean.importer,sensitiveName)
                }else{
                    var flag = ""
                    if (flagMap.containsKey(bean.importercountry)) {
                        flag = flagMap[bean.importercountry] + "  "
                    }
                    holder.inflate.tvNameBuy.text = flag + bean.importer
                }
            }
            //出口商
            if (StringUtil.isBlank(bean.exporter)) {
                //出口商信息为空，显示隐私保护
                holder.inflate.tvNameSale.setTextColor(Color.parseColor("#111111"))
                var flag = ""
                if (flagMap.containsKey(bean.exportercountry)) {
                    flag = flagMap[bean.exportercountry] + "  "
                }
                holder.inflate.tvNameSale.text =
                    flag + mContext.getString(R.string.find_privacy_protection)
            } else {
                //不为空，显示名字
                holder.inflate.tvNameSale.setTextColor(Color.parseColor("#217BF3"))
                // Same rule as the importer side, using exportIsCust and the exporter country for
                // the prefix.
                if (bean.exportIsCust == 1 && sensitiveName == 1){
                    //敏感词屏蔽
                    var flag = ""
                    if (flagMap.containsKey(bean.exportercountry)) {
                        flag = flagMap[bean.exportercountry] + "  "
                    }
                    holder.inflate.tvNameSale.text = flag + PatternUtil.hideSensitiveCustomName(bean.exporter,sensitiveName)
                }else{
                    var flag = ""
                    if (flagMap.containsKey(bean.exportercountry)) {
                        flag = flagMap[bean.exportercountry] + "  "
                    }
                    holder.inflate.tvNameSale.text = flag + bean.exporter
                }
            }
            //交易次数
            holder.inflate.tvNum.text = bean.count
            //总重量
            holder.inflate.tvWeight.text = bean.weight
            //总额
            holder.inflate.tvMoney.text = bean.money
            //产品详情
            var detail: String = ""
            // Details of up to 68 characters are kept whole plus a space. Longer ones keep 68
            // characters plus "... ", so a 100-character detail becomes 72 characters.
            if (bean.detail.length <= 68) {
                detail = bean.detail + " "
            } else {
                detail = bean.detail.substring(0, 68) + "... "
            }
            var lookOver = ""
            lookOver = mContext.getString(R.string.find_look_over)
            // result is the clipped detail followed by the label. A 10-character detail gives 11
            // characters, then the label.
            val result = detail + lookOver
            val builder = SpannableStringBuilder(result)
            if (!StringUtil.isBlank(lookOver)) {
                val colorBg = Color.parseColor("#217BF3")
                // The rounded blue background covers exactly the trailing label, from
                // result.length minus the label length to the end, so the detail text is never
                // highlighted.
                builder.setSpan(
                    RoundBackgroundColorSpan(
                        mContext, 0, colorBg, 0, 14
                    ), result.length - lookOver.length, result.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            holder.inflate.tvDes.text = builder
            // Sends the full, unclipped bean.detail rather than the shown text. A blank detail or
            // an unset listener makes the tap do nothing.
            holder.inflate.tvDes.setOnClickListener {
                if (!StringUtil.isBlank(bean.detail)) {
                    mListener?.onItemLookListener(bean.detail)
                }
            }
            //进口商点击事件
            holder.inflate.tvNameBuy.setOnClickListener {
                // Rows shown as privacy protection have no importer name, so the tap is ignored.
                if (StringUtil.isBlank(bean.importer)) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, FindDetailActivity::class.java)
                val bundle = Bundle()
                //公司信息
                val businessData = FindSeekListBean().FindSeekList()
                businessData.is_deep = bean.importIsDeep
                businessData.is_cust = bean.importIsCust
                businessData.name = bean.importer ?: ""
                businessData.domain = bean.importDomain ?: ""
                businessData.searchId = bean.importSearchId ?: ""
                // Each of the three country fields becomes "--" when it is null.
                businessData.country = if (bean.importercountry != null) {
                    bean.importercountry ?: "--"
                } else {
                    "--"
                }
                businessData.countrycn = if (bean.importercountrycn != null) {
                    bean.importercountrycn ?: "--"
                } else {
                    "--"
                }
                businessData.countryEn = if (bean.importercountryen != null) {
                    bean.importercountryen ?: "--"
                } else {
                    "--"
                }
                businessData.eid = bean.importerid
                bundle.putSerializable("FindItemData", businessData)
                intent.putExtras(bundle)
                // FindRecordToDetail tells which side was tapped: 1 here for the importer, 2 in
                // the exporter handler.
                intent.putExtra("FindIntoDetail", 0)
                intent.putExtra("FindRecordToDetail", 1)
                mContext.startActivity(intent)
            }
            //出口商点击事件
            holder.inflate.tvNameSale.setOnClickListener {
                // Mirrors the importer handler with the export-side fields and the same fallbacks.
                if (StringUtil.isBlank(bean.exporter)) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, FindDetailActivity::class.java)
                val bundle = Bundle()
                //公司信息
                val businessData = FindSeekListBean().FindSeekList()
                businessData.is_deep = bean.exportIsDeep
                businessData.is_cust = bean.exportIsCust
                businessData.name = bean.exporter ?: ""
                businessData.domain = bean.exportDomain ?: ""
                businessData.searchId = bean.exportSearchId ?: ""
                businessData.country = if (bean.exportercountry != null) {
                    bean.exportercountry ?: "--"
                } else {
                    "--"
                }
                businessData.countrycn = if (bean.exportercountrycn != null) {
                    bean.exportercountrycn ?: "--"
                } else {
                    "--"
                }
                businessData.countryEn = if (bean.exportercountryen != null) {
                    bean.exportercountryen ?: "--"
                } else {
                    "--"
                }
                businessData.eid = bean.exporterid
                bundle.putSerializable("FindItemData", businessData)
                intent.putExtras(bundle)
                intent.putExtra("FindIntoDetail", 0)
                intent.putExtra("FindRecordToDetail", 2)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFindDetailRecordBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Stays null until setOnItemClickListener is called, so detail taps are dropped before that.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        //查看产品详情
        fun onItemLookListener(name: String)
    }
}
