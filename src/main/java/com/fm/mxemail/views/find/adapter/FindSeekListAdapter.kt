/*
 * Binds each FindSeekList record to an item row in a RecyclerView list. setDataNotify swaps in the
 * records and the country-flag map and then redraws every row. setLanguage and setSensitiveState
 * only store values that are read during binding, so they take effect on the next bind. Each bind
 * builds the name with coloured tag spans, fills in the trade, viewer and country text, and sets
 * the star icon. Star and row clicks go to the listener given to setOnItemClickListener.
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
import com.fm.mxemail.databinding.ItemFindSeekListBinding
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

class FindSeekListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * Passed to PatternUtil.hideSensitiveCustomName for customer rows (is_cust other than 0);
     * defaults to 0 until setSensitiveState is called.
     */
    private var sensitiveName: Int = 0
    private var list: ArrayList<FindSeekListBean.FindSeekList> = arrayListOf()
    /**
     * Keyed by bean.country; the value is shown before the country name, and rows whose country is
     * not a key show "--".
     */
    private var flagMap: Map<String, String> = mapOf()
    /**
     * "en" drops the trade-count suffix and picks countryEn; any other value uses countrycn.
     */
    private var language = ""

    /**
     * Keeps a reference to the caller's list rather than copying it, so later changes to that list
     * show up on the next bind.
     */
    fun setDataNotify(data: ArrayList<FindSeekListBean.FindSeekList>, map: Map<String, String>) {
        this.list = data
        this.flagMap = map
        notifyDataSetChanged()
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun setSensitiveState(sensitiveName: Int) {
        this.sensitiveName = sensitiveName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here because binding reads mContext for strings and spans, and binding only
        // runs after a holder has been created.
        mContext = parent.context
        return ItemHolder(ItemFindSeekListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips binding when the position no longer fits the current list.
        if (holder is ItemHolder && position < list.size) {
            val bean = list[position]
            var showName = ""
            // Names of 45 or more characters are cut to their first 45 before masking and end with
            // "... "; shorter names end with a single space.
            if (bean.name.length < 45) {
                showName = if (bean.is_cust == 0) bean.name else PatternUtil.hideSensitiveCustomName(bean.name, sensitiveName)
                showName += " "
            } else {
                showName = if (bean.is_cust == 0) {
                    bean.name.substring(0, 45)
                } else {
                    val temp = bean.name.substring(0, 45)
                    PatternUtil.hideSensitiveCustomName(temp, sensitiveName)
                }
                showName += "... "
            }
            var textField = ""
            var textFiledBgColor = ""
            // The tag text is added to the end of showName so that the spans below can find it by
            // counting back from the end.
            if (bean.is_cust == 1) {
                textField = mContext.getString(R.string.find_filed)
                showName += mContext.getString(R.string.find_filed)
                textFiledBgColor = "#12B212"
            }
            var textExcavated = ""
            var textExcavatedBgColor = ""
            if (bean.is_deep == 3) {
                textExcavated = mContext.getString(R.string.find_excavated)
                showName += mContext.getString(R.string.find_excavated)
                textExcavatedBgColor = "#D0021B"
            }
            // Spans are measured from the end: for "Acme " plus a 2-char filed tag and a 2-char
            // excavated tag (length 9), the filed span is 5..7 and the excavated span is 7..9.
            val style = SpannableStringBuilder(showName)
            if (!StringUtil.isBlank(textField)) {
                style.setSpan(RoundBackgroundColorSpan(
                        mContext,
                        Color.parseColor(textFiledBgColor),
                        Color.parseColor(textFiledBgColor),
                        6,
                        12), showName.length - (textField.length) - (textExcavated.length), showName.length - (textExcavated.length),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (!StringUtil.isBlank(textExcavated)) {
                style.setSpan(RoundBackgroundColorSpan(
                        mContext,
                        Color.parseColor(textExcavatedBgColor),
                        Color.parseColor(textExcavatedBgColor),
                        6,
                        12), showName.length - (textExcavated.length), showName.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            holder.inflate.tvName.text = style
            holder.inflate.tvMoney.text = "$${bean.money}"
            holder.inflate.tvNum.text = "${bean.tradecount}${if (language == "en") "" else "笔"}"
            // Only the appended value is wrapped in a black span; the label comes from the string
            // resource.
            holder.inflate.tvTime.text = Html.fromHtml(mContext.getString(R.string.find_latest_trade_time) + "<span style=\"color: #000000\">${bean.lasttradedate}</span>")
            holder.inflate.tvContent.text = Html.fromHtml(mContext.getString(R.string.find_latest_buy_goods) + "<span style=\"color: #000000\">${bean.hscode}+${bean.productdesc}</span>")
            if (!StringUtil.isBlank(bean.viewName)) {
                holder.inflate.llySee.visibility = View.VISIBLE
                val template = TimeUtil.dateFormatYMDHMS
                // Dates of any other length are parsed as they are.
                val datePartCombine = if (bean.viewDate.length == 21) bean.viewDate.substring(0, 19) else bean.viewDate  //长度为21时只取前19位
                val dateLongMills = TimeUtil.getDatelongMills(template, datePartCombine)
                holder.inflate.tvSee.text = "${bean.viewName} ${TimeUtil.getfriendlyTime2(holder.inflate.root.context, dateLongMills)}${mContext.getString(R.string.find_look_over)}"
            } else {
                holder.inflate.llySee.visibility = View.GONE
            }
            // A country code with no entry in flagMap falls back to "--", even if localized names
            // exist.
            if (!StringUtil.isBlank(bean.country) && flagMap.containsKey(bean.country)) {
                val country = if (language == "en") bean.countryEn else bean.countrycn
                if (!StringUtil.isBlank(country)) {
                    // Localized names longer than 12 characters are cut to 12 and followed by
                    // "...".
                    if (country.length > 12) {
                        holder.inflate.tvCountry.text = "${flagMap[bean.country]}  ${country.substring(0, 12)}${"..."}"
                    } else {
                        holder.inflate.tvCountry.text = "${flagMap[bean.country]}  ${country}"
                    }
                } else {
                    // With no localized name, only the flag value is shown.
                    holder.inflate.tvCountry.text = flagMap[bean.country]
                }
            } else {
                holder.inflate.tvCountry.text = "--"
            }
            // Only is_atte == 2 counts as starred; every other value shows the unstarred icon.
            if (bean.is_atte == 2) {
                holder.inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
            } else {
                holder.inflate.ivStar.setImageResource(R.mipmap.icon_find_unstar)
            }
            // Passes the current is_atte value so that the listener can decide which way to
            // toggle; position is the one captured when the row was bound.
            holder.inflate.ivStar.setOnClickListener {
                mListener?.onItemClickStarListener(position, bean.is_atte)
            }
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemFindSeekListBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * While this is null, star and row clicks do nothing because of the safe calls.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickStarListener(position: Int, state: Int)
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }

}
