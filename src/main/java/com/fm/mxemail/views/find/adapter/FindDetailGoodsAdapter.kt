/*
 * Binds trade-record rows into item views in one of two layouts, chosen by the type passed to
 * setDataNotify. Type 0 fills a code, counts, weight, money and a shortened description that ends
 * in a highlighted look-over label; type 1 fills a company name, a flagged country, a rate and
 * counts. setDataNotify replaces the list, the flag map, the type and the language and redraws,
 * while setSensitiveState only stores a flag that is read at the next bind. Taps on the
 * description cells pass the row's desc to the registered OnItemClickListener. In type 1, a tap on
 * the name copies the row into a FindSeekList and opens FindDetailActivity.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFindDetailGoodsBinding
import com.fm.mxemail.model.bean.FindBuyGoodsBean.FindBuyGoodsList
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.find.activity.FindDetailActivity
import java.io.Serializable

/**
 * 查找 查负责人 详情
 */
class FindDetailGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<FindBuyGoodsList>()
    private var isLanguageEn = false
    /**
     * Selects the binding branch. Only 0 and 1 are handled, so any other value leaves the
     * type-specific views as the layout or a recycled row left them.
     */
    private var type = 0
    /**
     * Keyed by the row's country field; the value is written before the country name, two spaces
     * apart.
     */
    private var flagMap: Map<String, String> = mutableMapOf()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null //RecyclerView条目点击监听
    /**
     * The name is masked only when this equals 1 and the row's is_cust is also 1.
     */
    private var sensitiveName = 0 //敏感词State


    fun setDataNotify(
        list: ArrayList<FindBuyGoodsList>,
        map: Map<String, String>,
        type: Int,
        isLanguageEn: Boolean
    ) {
        // The caller's list object is kept as it is, so the adapter and the caller share it.
        this.list = list
        this.flagMap = map
        this.type = type
        this.isLanguageEn = isLanguageEn
        notifyDataSetChanged()
    }

    /**
     * Only stores the value; rows that are already bound keep their name text until they are
     * rebound.
     */
    fun setSensitiveState(sensitiveName: Int) {
        this.sensitiveName = sensitiveName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here and used during binding for strings and for starting activities, so
        // binding relies on a holder having been created first.
        mContext = parent.context
        return MyHolder(ItemFindDetailGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the current list leaves the holder unchanged.
        if (list.size <= position) return
        if(holder is MyHolder){
            val bean = list[position]
            when (type) {
                0 -> {//海关
                    holder.inflate.llyContent1.visibility = View.VISIBLE
                    holder.inflate.llyContent6.visibility = View.GONE
                    holder.inflate.tvTitle2.text = mContext.getString(R.string.find_quantity)
                    holder.inflate.tvName.text = "${mContext.getString(R.string.find_hs_code_spinner)}_${bean.hscode}"
                    holder.inflate.tvContent2.text = bean.tradecount
                    holder.inflate.tvContent3.text = bean.count
                    holder.inflate.tvContent4.text = bean.weight
                    holder.inflate.tvContent5.text = bean.money
                    holder.inflate.tvName.setTextColor(Color.parseColor("#111111"))
                    //描述过长时截断为68个字符
                    var valueName = ""
                    if (!StringUtil.isBlank(bean.desc)) {
                        // A 30-character desc becomes itself plus a space. One of exactly 68 goes
                        // to the else branch and keeps all 68 characters but gains "... ", and a
                        // 100-character desc keeps its first 68. A blank desc leaves an empty
                        // prefix, so only the label shows.
                        if (bean.desc.length < 68) {
                            valueName = bean.desc + " "
                        } else {
                            valueName = bean.desc.substring(0, 68) + "... "
                        }
                    }
                    //处理字符  查看
                    val text =  mContext.getString(R.string.find_look_over)
                    val strAll = "${valueName}${mContext.getString(R.string.find_look_over)}"
                    val ss: Spannable = SpannableStringBuilder(strAll)
                    if (!StringUtil.isBlank(text)) {
                        // The span covers only the trailing label. With valueName "abc " (4
                        // characters) and a 4-character label, strAll has 8 characters and the
                        // span runs from 4 to 8.
                        ss.setSpan(
                            RoundBackgroundColorSpan(
                                mContext, 0,
                                Color.parseColor("#217BF3"), 0, 14
                            ), strAll.length - text.length, strAll.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    holder.inflate.tvContent1.text =  ss
                }
                1 -> {//查负责人
                    holder.inflate.llyContent1.visibility = View.GONE
                    holder.inflate.llyContent6.visibility = View.VISIBLE
                    holder.inflate.tvTitle2.text = mContext.getString(R.string.find_supplier_country)
                    // Both conditions must hold before PatternUtil masks the name; in every other
                    // case the raw name is shown.
                    holder.inflate.tvName.text = if (bean.is_cust == 1 && sensitiveName == 1){
                        PatternUtil.hideSensitiveCustomName(bean.name,sensitiveName)
                    }else{
                        bean.name
                    }
                    holder.inflate.tvContent3.text = bean.count
                    holder.inflate.tvContent4.text = bean.weight
                    holder.inflate.tvContent5.text = bean.money
                    holder.inflate.tvName.setTextColor(Color.parseColor("#217BF3"))
                    // Blank values show as "--" so these cells are never left empty.
                    holder.inflate.tvContent6.text = if(StringUtil.isBlank(bean.tradecount)) "--" else bean.tradecount
                    holder.inflate.tvContent7.text = if(StringUtil.isBlank(bean.countrate)) "--" else bean.countrate
                    // The country line is written when the flag map has this country and cleared
                    // otherwise. It shows the English name when the language is English and
                    // countryEn is not blank, and the Chinese name otherwise.
                    if (flagMap.containsKey(bean.country)){
                        holder.inflate.tvContent2.text = "${flagMap[bean.country]}  ${if (isLanguageEn && !StringUtil.isBlank(bean.countryEn)) bean.countryEn else bean.countrycn}"
                    } else {
                        holder.inflate.tvContent2.text = ""
                    }
                }
            }
            //查看
            holder.inflate.tvContent1.setOnClickListener{
                // Sends desc even when it is blank, whereas the tvContent6 tap below checks for a
                // blank desc first.
                mListener?.onItemLookListener(bean.desc)
            }
            holder.inflate.tvContent6.setOnClickListener{
                if (!StringUtil.isBlank(bean.desc)){
                    mListener?.onItemLookListener(bean.desc)
                }
            }
            //负责人
            holder.inflate.tvName.setOnClickListener{
                // Names can be tapped in both types, but only type 1 rows open the detail screen;
                // in type 0 a tap does nothing.
                if(type == 1){
                    val intent = Intent(mContext, FindDetailActivity::class.java)
                    val bundle = Bundle()
                    val bean2 = FindSeekListBean()
                    val bean1 = bean2.FindSeekList()
                    bean1.is_atte = bean.is_atte
                    // Nullable fields get fallbacks: ids and the domain become empty, and the
                    // country fields become "--".
                    bean1.atteId = bean.atteId ?: ""
                    bean1.is_deep = bean.is_deep
                    bean1.is_cust = bean.is_cust
                    bean1.name = bean.name
                    bean1.domain = bean.domain ?: ""
                    bean1.searchId = bean.searchId ?: ""
                    bean1.country = bean.country ?: "--"
                    bean1.countrycn = bean.countrycn ?: "--"
                    bean1.countryEn = bean.countryEn ?: "--"
                    bean1.eid = bean.eid
                    // The receiving activity must read the row under FindItemData and the entry
                    // flag under FindIntoDetail, here 0, by these same names.
                    bundle.putSerializable("FindItemData", bean1 as Serializable)
                    intent.putExtras(bundle)
                    intent.putExtra("FindIntoDetail", 0)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Exposes the binding so that onBindViewHolder can reach each view directly.
     */
    inner class MyHolder(val inflate: ItemFindDetailGoodsBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
       /**
        * Receives the description text of the tapped row.
        */
       fun onItemLookListener(name : String)
    }
}
