/*
 * Binds a list of customs trade match records to RecyclerView rows. Each row shows a shortened
 * company name with optional rounded status labels, amount and trade count, last trade time and
 * goods, an optional last-viewer line, country text and a check icon. Callers hand in the records
 * and a map keyed by the record's country value through setDataNotify, and may set a language code
 * that picks which country name field later binds use. mContext is taken from the parent in
 * onCreateViewHolder and used throughout binding. Row taps are passed out as the bound position to
 * the listener set with setOnItemClickListener.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFindMatchCustomsBinding
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

class FindMatchCustomsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<FindSeekListBean.FindSeekList> = arrayListOf()
    private lateinit var mContext: Context
    /**
     * Looked up by bean.country; a row shows country text other than "--" only when its country is
     * a key here.
     */
    private var flagMap: Map<String, String> = mutableMapOf()
    /**
     * Only the exact value "en" selects countryEn; any other value, including this empty default,
     * selects countrycn.
     */
    private var language: String = ""

    fun setDataNotify(data: ArrayList<FindSeekListBean.FindSeekList>, map: Map<String, String>) {
        list = data
        flagMap = map
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their country text until they
     * are bound again.
     */
    fun setLanguage(language: String) {
        this.language = language
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Saved for onBindViewHolder, which reads string resources through it; RecyclerView
        // creates a holder before binding it, so the lateinit field is set by then.
        mContext = parent.context

        val inflate = ItemFindMatchCustomsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // A position outside the current list leaves the row's views as they were.
            if (position < list.size) {
                val bean = list[position]
                // Names under 45 characters keep their full text, and longer ones are cut to 45
                // characters plus an ellipsis, so a 50-character name becomes 49 characters. Both
                // forms end in a space that separates the labels appended below.
                var name = if (bean.name.length < 45) {
                    bean.name + " "
                } else {
                    bean.name.substring(0, 45) + "... "
                }

                var custText = ""
                var custColor = ""
                // The label is appended to name and also kept in custText, whose length is used
                // later to find where the span starts.
                if (bean.is_cust == 1) {//是否被录
                    custText = mContext.getString(R.string.find_filed)
                    name += mContext.getString(R.string.find_filed)
                    custColor = "#12B212"
                }
                var deepText = ""
                var deepColor = ""
                // Appended after the cust label, so when both apply the excavated label is always
                // the last text in name.
                if (bean.is_deep == 3) {//是否被挖掘
                    deepText = mContext.getString(R.string.find_excavated)
                    name += mContext.getString(R.string.find_excavated)
                    deepColor = "#D0021B"
                }

                var ss = SpannableStringBuilder(name)
                // Span offsets count back from the end of name. With a 5-character name, a
                // 4-character cust label and a 3-character deep label, name is 12 long, the cust
                // span covers 5 to 9 and the deep span 9 to 12; with no deep label, deepText is
                // empty and the cust span runs to the end.
                if (!StringUtil.isBlank(custText)) {
                    ss.setSpan(
                        RoundBackgroundColorSpan(
                            mContext,
                            Color.parseColor(custColor),
                            Color.parseColor(custColor),
                            6,
                            12
                        ),
                        name.length - custText.length - deepText.length,
                        name.length - deepText.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (!StringUtil.isBlank(deepText)) {
                    ss.setSpan(
                        RoundBackgroundColorSpan(
                            mContext,
                            Color.parseColor(deepColor),
                            Color.parseColor(deepColor),
                            6,
                            12
                        ),
                        name.length - deepText.length,
                        name.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                holder.inflate.tvName.text = ss
                // The amount is shown as is after a dollar sign, and the trade count gets a fixed
                // suffix.
                holder.inflate.tvMoney.text = "$" + bean.money
                holder.inflate.tvNum.text = bean.tradecount.toString() + "笔"

                // Only the value part is wrapped in a span with an inline color style; the label
                // from resources stays outside it. Values are concatenated into the HTML as they
                // are.
                val tx1 = mContext.getString(R.string.find_latest_trade_time) + "<span style=\"color: #000000\">" + bean.lasttradedate + "</span>"
                holder.inflate.tvTime.text = Html.fromHtml(tx1)

                // The goods line joins hscode and productdesc with a plus sign.
                val tx2 = mContext.getString(R.string.find_latest_buy_goods) + "<span style=\"color: #000000\">" + bean.hscode + '+' + bean.productdesc + "</span>"
                holder.inflate.tvContent.text = Html.fromHtml(tx2)

                // The viewer line shows only when viewName is not blank, and reads the name, a
                // relative time and a fixed suffix.
                if (!StringUtil.isBlank(bean.viewName)) {
                    holder.inflate.llySee.visibility = View.VISIBLE
                    val dateFormatYMDHMS = TimeUtil.dateFormatYMDHMS
                    // A 21-character viewDate is cut to its first 19 characters before parsing
                    // with dateFormatYMDHMS; any other length is parsed as it is.
                    val date = if (bean.viewDate.length == 21) bean.viewDate.substring(0, 19) else bean.viewDate
                    val datelongMills = TimeUtil.getDatelongMills(dateFormatYMDHMS, date)

                    holder.inflate.tvSee.text = bean.viewName + ' ' + TimeUtil.getfriendlyTime2(
                        holder.inflate
                            .root
                            .context,
                        datelongMills
                    ) + mContext.getString(R.string.find_look_over)
                } else {
                    holder.inflate.llySee.visibility = View.GONE
                }

                // Three outcomes: the map entry followed by two spaces and the name, the map entry
                // alone when the chosen name is blank, or "--" when the country is blank or not a
                // key in flagMap.
                if (!StringUtil.isBlank(bean.country) && flagMap.containsKey(bean.country)) {
                    val countryName = if (language == "en") bean.countryEn else bean.countrycn
                    if (!StringUtil.isBlank(countryName)) {
                        // Names over 12 characters show their first 12 plus an ellipsis.
                        if (countryName.length > 12) {
                            holder.inflate.tvCountry.text =
                                "${flagMap[bean.country].toString()}  ${countryName.substring(0, 12)}..."
                        } else {
                            holder.inflate.tvCountry.text =
                                flagMap[bean.country].toString() + "  " + countryName
                        }
                    } else {
                        holder.inflate.tvCountry.text = flagMap[bean.country]
                    }
                } else {
                    holder.inflate.tvCountry.text = "--"
                }

                // isCheck only picks the icon here; changing it is left to whoever handles the
                // click.
                if (bean.isCheck) {
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                } else {
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                }

                // The listener gets the position captured at bind time, and nothing happens when
                // no listener is set.
                holder.inflate.root.setOnClickListener {
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemFindMatchCustomsBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Null until setOnItemClickListener is called; passing null clears it.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
