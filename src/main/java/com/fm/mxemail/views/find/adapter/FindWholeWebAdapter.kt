/*
 * Binds a list of company search results to rows, one `ItemFindWholeWebBinding` per row, built up
 * from formatted title, size, website, description, viewer, country, star and profile icons.
 * Callers push data with `setDataNotify` and the website permission with `setSensitiveState`; row
 * and star taps go back out through `OnItemClickListener`, while `ivMore` and website taps are
 * handled here. Each holder owns its own `FindProfilesAdapter`, so the icon grid is reused with
 * the row. `mContext` is captured in `onCreateViewHolder` and used by every bind.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFindWholeWebBinding
import com.fm.mxemail.dialog.FindSeePhonesDialog
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindWholeWebBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

class FindWholeWebAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<FindWholeWebBean.WholeWebList> = ArrayList()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Besides masking the website of `is_cust == 1` rows, any value other than 0 also stops a
     * website tap from opening the browser.
     */
    private var sensitiveWeb = 0 //公司官网设置的敏感权限  0可读，1不可读
    /**
     * 1 swaps the star for a check image that reflects each row's `isCheck`; any other value shows
     * the star.
     */
    private var state=0//显示checkbox
    /**
     * Keyed by the row's `country` code; the value is put before the country name, or shown alone
     * when that name is blank.
     */
    private var flagMap: Map<String, String> = LinkedHashMap()//国家缩写，国旗
    private var language: String = ""

    /**
     * Keeps the given list object itself, so later changes to it show only after another notify;
     * every row is rebound.
     */
    fun setDataNotify(data: ArrayList<FindWholeWebBean.WholeWebList>, map: Map<String, String>,state:Int,language:String) {
        this.list = data
        this.flagMap = map
        this.state=state
        this.language=language
        this.notifyDataSetChanged()
    }

    /**
     * No notify is sent, so the new value reaches only rows bound after this call.
     */
    fun setSensitiveState(sensitiveWeb: Int) {
        this.sensitiveWeb = sensitiveWeb
    }

    /**
     * `mContext` must be set before any bind, which holds because a holder is always created
     * before it is bound; the 5-column grid matches the five icons a row shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemFindWholeWebBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val adapter = FindProfilesAdapter()
        binding.rvIcon.layoutManager = GridLayoutManager(mContext, 5)
        binding.rvIcon.adapter = adapter
        return MyHolder(binding,adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
     // Guards against a position past the end of the current list.
     if(position<list.size){
         val data = list[position]
         if (state==1){
             holder.inflate.ivCheck.visibility=View.VISIBLE
             holder.inflate.ivStar.visibility=View.GONE
             if (data.isCheck){
                 holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
             }else{
                 holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
             }
         }else{
             holder.inflate.ivCheck.visibility=View.GONE
             holder.inflate.ivStar.visibility=View.VISIBLE
         }
         holder.inflate.tvName.text =Html.fromHtml(data.title)
         //公司名称
         var companyName = holder.inflate.tvName.text.toString()
         // The title is truncated after HTML parsing: a 50-character name becomes its first 45
         // characters plus "... " (49 in all), and the trailing space separates the name from the
         // appended tags.
         var conName = if (companyName.length < 45) "$companyName " else companyName.substring(0, 45) + "... "
         var yishenhe = ""
         var shenhecolor = ""
         var ywj = ""
         var ywjcolor = ""
         // Tags are appended in a fixed order, filed first and excavated last, which the span
         // offsets below rely on.
         if (data.is_cust==1){
             yishenhe=mContext.getString(R.string.find_filed)
             conName+=mContext.getString(R.string.find_filed)
             shenhecolor="#12B212"
         }
         if (data.is_deep==3){
             ywj=mContext.getString(R.string.find_excavated)
             conName+=mContext.getString(R.string.find_excavated)
             ywjcolor="#D0021B"
         }
         val style = SpannableStringBuilder(conName)
         if (!StringUtil.isBlank(yishenhe)) {
             val backgroundColor = Color.parseColor(shenhecolor)
             val strokeColor = Color.parseColor(shenhecolor)
             // Offsets count back from the end: with length L and both tags, the filed span covers
             // L-y-w to L-w and the excavated span covers L-w to L, where y and w are the tag
             // lengths.
             style.setSpan(
                 RoundBackgroundColorSpan(mContext, backgroundColor, strokeColor, 6, 12),
                 conName.length - yishenhe.length - ywj.length, conName.length - ywj.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
             )
         }
         if (!StringUtil.isBlank(ywj)) {
             val backgroundColor1 = Color.parseColor(ywjcolor)
             val strokeColor1 = Color.parseColor(ywjcolor)
             style.setSpan(
                 RoundBackgroundColorSpan(mContext, backgroundColor1, strokeColor1, 6, 12),
                 conName.length - ywj.length, conName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
             )

         }
         // The keyword is cut from the raw HTML between the first ">" and the first "</", so
         // "<span class='x'>Acme</span> Ltd" yields "Acme"; it is then searched in the possibly
         // truncated `conName`, and if it fell past the cut only the tag spans remain.
         if(!StringUtil.isBlank(data.title)&&data.title.contains("<span")){
             val indexStart =data.title.indexOf(">")
             val indexEnd =data.title.indexOf("</")
             val keyword = data.title.substring(indexStart+1,indexEnd)
             val keyIndex = conName.indexOf(keyword)
             if(keyIndex>=0){
                 val mainbackgroundColor = Color.parseColor("#D0021B")
                 style.setSpan(
                     ForegroundColorSpan(mainbackgroundColor),keyIndex, keyIndex + keyword.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                 )
                 holder.inflate.tvName.text = style
             }else{
                 holder.inflate.tvName.text = style
             }
         }else{
             holder.inflate.tvName.text = style
         }
         //公司人数
         if (!StringUtil.isBlank(data.employees)) {
             holder.inflate.tvPerson.text = data.employees + mContext.getString(R.string.pending_person)
             holder.inflate.tvPerson.visibility = View.VISIBLE
             holder.inflate.viewLine1.visibility = View.VISIBLE
         } else {
             holder.inflate.tvPerson.visibility = View.GONE
             holder.inflate.viewLine1.visibility = View.GONE
         }
         // Shows "--" when empty; only rows with `is_cust == 1` pass through
         // `PatternUtil.hideSensitiveWebsite` with the current `sensitiveWeb`.
         holder.inflate.tvWebsite.text = if (StringUtil.isBlank(data.domain)) "--" else if (data.is_cust == 1) PatternUtil.hideSensitiveWebsite(
             data.domain,
             sensitiveWeb
         ) else data.domain
         if (!StringUtil.isBlank(data.description)){
             // Turns the match marker class into an inline red colour so `Html.fromHtml` renders
             // matched text red.
             val html =data.description.replace("class='matchingText-bg'","style=\"color: #D0021B\"")
             holder.inflate.tvContent.text = Html.fromHtml(html)
         }else{
             holder.inflate.tvContent.text = "--"
         }
         if (!StringUtil.isBlank(data.viewName)) {
             holder.inflate.llySee.visibility = View.VISIBLE
             val format1 = TimeUtil.dateFormatYMDHMS
             // A 21-character `viewDate` is cut to its first 19 characters before parsing with
             // `TimeUtil.dateFormatYMDHMS`; the result becomes a relative time via
             // `getfriendlyTime2`.
             val time2 = if (data.viewDate.length==21) data.viewDate.substring(0,19) else data.viewDate
             val mills = TimeUtil.getDatelongMills(format1, time2)
             val time = TimeUtil.getfriendlyTime2(holder.inflate.root.context, mills)
             holder.inflate.tvSee.text = data.viewName + " " + time + mContext.getString(R.string.find_look_over)
         } else {
             holder.inflate.llySee.visibility = View.GONE
         }
         // The name follows `language` ("en" picks `countryEn`); names over 12 characters are cut
         // to 12 plus "...", and codes missing from `flagMap` show "--".
         if (!StringUtil.isBlank(data.country) && flagMap.containsKey(data.country)){
             val contry = if (language=="en") data.countryEn else data.countryCnName
             if (!StringUtil.isBlank(contry)){
                 if (contry.length>12){
                     holder.inflate.tvCountry.text=flagMap[data.country].toString()+"  "+contry.substring(0,12)+"..."
                 }else{
                     holder.inflate.tvCountry.text=flagMap[data.country].toString()+"  "+contry
                 }
             }else{
                 holder.inflate.tvCountry.text=flagMap[data.country]
             }
         }else{
             holder.inflate.tvCountry.text="--"
         }

         // 2 means starred; every other value shows the empty star.
         if (data.is_atte==2){
             holder.inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
         }else{
             holder.inflate.ivStar.setImageResource(R.mipmap.icon_find_unstar)
         }

         // The position and `is_atte` are captured at bind time and passed on, so the listener can
         // toggle the state and refresh.
         holder.inflate.ivStar.setOnClickListener{
             mListener?.onItemClickStarListener(position,data.is_atte)
         }

         if (data.profiles!=null&&data.profiles.size>0){
             holder.inflate.rvIcon.visibility=View.VISIBLE
             holder.inflate.viewLine2.visibility=View.VISIBLE
             val temList = ArrayList<FindCompanyInfoBean.InfoProfilesBean>()
             // At most five icons, one grid row, are shown; a sixth or more reveals `ivMore`.
             if (data.profiles.size>5){
                 temList.addAll(data.profiles.subList(0,5))
                 holder.inflate.ivMore.visibility = View.VISIBLE
             }else{
                 temList.addAll(data.profiles)
                 holder.inflate.ivMore.visibility = View.GONE
             }
             holder.adapter.setDataNotify(temList)
         }else{
             holder.inflate.rvIcon.visibility=View.GONE
             holder.inflate.viewLine2.visibility=View.GONE
             holder.inflate.ivMore.visibility = View.GONE
         }
         holder.inflate.root.setOnClickListener {
             mListener?.onItemClickListener(position)
         }
         // The dialog lists every profile, not just the five shown: name falls back to `service`,
         // `service` goes in `email` and `url` in `company`.
         holder.inflate.ivMore.setOnClickListener(){
             val temList = ArrayList<ContansBean>()
             data.profiles.forEach {
                 val bean = ContansBean()
                 bean.name = if (StringUtil.isBlank(it.name)) it.service else it.name
                 bean.email = it.service
                 bean.company = it.url
                 temList.add(bean)
             }
             val dialog = FindSeePhonesDialog(mContext,temList, 1)
             dialog.show()
         }
         holder.inflate.tvWebsite.setOnClickListener{
             if (!StringUtil.isBlank(data.domain)&&sensitiveWeb ==0){
                 val intent = Intent()
                 intent.action = "android.intent.action.VIEW"
                 val content_url: Uri = if (!(data.domain.startsWith("http://",true)||data.domain.startsWith("https://",true))) {
                     Uri.parse("http://" + data.domain)
                 } else Uri.parse(data.domain)
                 intent.data = content_url
                 mContext.startActivity(intent)
             }
         }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the binding and its nested icon adapter together, so rebinding only swaps the icon
     * data.
     */
    inner class MyHolder(inflate: ItemFindWholeWebBinding,adapter: FindProfilesAdapter) :
        RecyclerView.ViewHolder(inflate.root) {
        val inflate=inflate
        val adapter=adapter
    }
    /**
     * `onItemClickStarListener` receives the row's star state as it was when the row was bound,
     * not a new value.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemClickStarListener(position: Int,state: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this@FindWholeWebAdapter.mListener = onItemClickListener
    }
}
