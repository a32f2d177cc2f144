/*
 * Renders each row of a list of JSON records as a card, a name line with an optional flag prefix,
 * the latest activity entry, a stage badge, tags, a nested list of configured fields and action
 * buttons chosen by record state. The host fills it through setDataNotify and the separate setters
 * for tags, fields, people, sensitivity and the activity switch. Each bind builds a new inner
 * ListAdapter for the field rows and a NewFlowAdapter for the tags. Card clicks and button clicks
 * go to one OnItemClickListener as adapter positions, and tapping an image field opens
 * GalleryActivity directly. In tab 1 the card masks sensitive values against the search keyword
 * and folds long field lists behind an expand toggle, whose state lives in each record's
 * isOpenMore property.
 */
package com.fm.mxemail.views.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemCustomListBinding
import com.fm.mxemail.databinding.ItemCustomListItemRowBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewDynamicsBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Outer adapter with a single view type, so every position is inflated from ItemCustomListBinding
 * and bound by onBindViewHolder below.
 */
class CustomListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list object itself, not a copy, so the expand toggle's isOpenMore writes
     * land in the caller's JsonObjects too.
     */
    private var list = ArrayList<JsonObject>() //数据列表
    /**
     * Set in onCreateViewHolder from the parent view, so it is ready before any bind and before
     * the string lookups in onBindViewHolder.
     */
    private lateinit var mContext: Context //上下文

    /****************************************点击事件相关属性及方法 start****************************************/
    private var mListener: OnItemClickListener? = null //点击事件监听
    //点击事件接口
    interface OnItemClickListener {
        /**
         * Each callback receives the adapter position captured when the row was bound, and the
         * host resolves the record from its own list.
         */
        fun onItemDetailListener(position: Int)
        fun onItemWriteFollowUpListener(position: Int)
        fun onItemEditListener(position: Int)
        fun onItemMailListener(position: Int)
        fun onItemMoreListener(position: Int)
        fun onItemAddContactListener(position: Int)
        fun onItemReceiveListener(position: Int)
        fun onItemAssignToListener(position: Int)
        fun onItemRestoreListener(position: Int)
        fun onItemCompletelyDeleteListener(position: Int)
    }

    /****************************************点击事件相关属性及方法 end****************************************/

    private var flagMap: Map<String, String> = LinkedHashMap() //国家标记
    /**
     * Keyed by a record's key_id, and each value is the tag list handed to that card's
     * NewFlowAdapter.
     */
    private var lageMap: Map<String, ArrayList<LageBean>> = LinkedHashMap() //标签列表
    /**
     * The order of this list is the order of the rows in every card's nested field list.
     */
    private var listFieldArr = ArrayList<QuotationFieldShowBean>() //列表内字段
    /**
     * Keyed by an activity entry's createCtId and used only to show the author's realName in
     * brackets.
     */
    private var accountMap: Map<String, PersonnelBean> = LinkedHashMap() //人员列表
    /**
     * A value of 1 turns on the repeat-search display, where names and contact fields are masked
     * against search, rows fold after 5 and only tvSee is offered.
     */
    private var tabIndex =0 //当前 tab 页位置
    private var moduleCode = "" //当前模块编码
    /**
     * When true, a field caption uses enFieldCaption if it is not blank, and otherwise
     * cnFieldCaption.
     */
    private var isLanguageEn = false //语言
    /**
     * Passed as the level argument to the PatternUtil name-masking helpers.
     */
    private var sensitiveName = 0 //敏感信息隐藏设置-姓名
    /**
     * When 1, a record whose ownerCtId equals the current config ctId is shown without masking.
     */
    private var sensitiveOwnerName = 0 //负责人可查看自己的敏感信息
    /**
     * Keyword passed to the tab-1 masking helpers for names, emails and phones.
     */
    private var search = "" //搜索关键字
    // 动态信息是否显示 1：显示  0：隐藏
    private var isCheckShow = 1

    // 刷新数据方法
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(
        data: ArrayList<JsonObject>,
        code: String,
        map: Map<String, ArrayList<LageBean>>,
        flagMap: Map<String, String>,
        tabIndex: Int,
        isLanguageEn: Boolean
    ) {
        // Replaces the data together with the context it is read against (module code, tags,
        // flags, tab, language), then redraws once, so rows never mix new data with old settings.
        list = data
        moduleCode = code
        lageMap = map
        this.flagMap = flagMap
        this.tabIndex = tabIndex
        this.isLanguageEn = isLanguageEn
        notifyDataSetChanged()
    }
    // 刷新列表内标签方法
    @SuppressLint("NotifyDataSetChanged")
    fun setLageMap(data: Map<String, ArrayList<LageBean>>) {
        lageMap = data
        notifyDataSetChanged()
    }
    // 刷新列表内字段方法
    @SuppressLint("NotifyDataSetChanged")
    fun setListField(data: ArrayList<QuotationFieldShowBean>) {
        listFieldArr = data
        notifyDataSetChanged()
    }
    // 刷新人员列表方法
    @SuppressLint("NotifyDataSetChanged")
    fun setAccountMap(data: Map<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }
    // 敏感信息设置
    @SuppressLint("NotifyDataSetChanged")
    fun setSensitiveState(sensitiveName: Int, sensitiveOwnerName: Int) { // 1 表示暂停隐藏 0 表示重新生效
        // Only stores the values and does not redraw, so they take effect on the next bind, such
        // as after setDataNotify or another setter.
        this.sensitiveName = sensitiveName
        this.sensitiveOwnerName = sensitiveOwnerName
    }
    // 敏感信息搜索关键字
    @SuppressLint("NotifyDataSetChanged")
    fun setSensitiveSearch(search: String) {
        // Like setSensitiveState, it stores without notifying, so set it before the refresh that
        // should use it.
        this.search = search
    }
    // 动态信息是否显示 1：显示  0：隐藏
    @SuppressLint("NotifyDataSetChanged")
    fun filterFieldCheckShow(isCheckShow: Int) {
        // Redraws every row because llyInfo visibility is decided during bind.
        this.isCheckShow = isCheckShow
        notifyDataSetChanged()
    }

    // 创建viewHolder 去绑定布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captures the context from the RecyclerView itself, and the nested adapters and string
        // resources use it.
        mContext = parent.context
        val view = ItemCustomListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(view)
    }

    /**
     * 绑定数据
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips holders of another type and stale positions past the end of list, which leaves
        // that view as it was.
        if (holder !is MyHolder || position >= list.size) {
            return
        }
        // For the rest of this bind, bean is this record's raw JsonObject. Display field values
        // are read later from its _convert child when it has one.
        val bean = list[position]
        // 国家标记
        var flagStr = ""
        // A flag is added only when all four hold: the raw nationalFlag key exists and is not JSON
        // null, _convert exists, and _convert has nationalFlag. The lookup then uses the raw value
        // as the key.
        if (bean.has("nationalFlag") && bean.has("_convert") && bean.get("_convert").asJsonObject.has("nationalFlag") &&
            !(bean.get("nationalFlag").isJsonNull)){
            if (flagMap.containsKey(bean.get("nationalFlag").asString)){
                flagStr = flagMap[bean.get("nationalFlag").asString] + "  "
            }
        }
        // 名称
        val nameKey = if(moduleCode == "NewBF001"){"custName"}  else {"supplierName"}
        // 名称 name
        val nameStr = if(bean.has(nameKey) && !StringUtil.isBlank(bean[nameKey].asString)){
            // ownerCtId is read only when sensitiveOwnerName is 1, because && short-circuits, so
            // it must be present in that case.
            flagStr + if (sensitiveOwnerName == 1 && bean.get("ownerCtId").asString == App.getConfig().ctId.toString()){
                bean.get(nameKey).asString
            }else if(tabIndex == 1){
                PatternUtil.hideSensitiveCustomRepeat(bean.get(nameKey).asString,search,sensitiveName)
            }else{
                PatternUtil.hideSensitiveCustomName(bean.get(nameKey).asString,sensitiveName)
            }
        }else{
            flagStr
        }
        holder.inflate.name.text = nameStr
        // 跟进人
        val nameSplit = PatternUtil.filterJsonStr(bean, "ownerCtId", "-")
        holder.inflate.tvPerson.text = nameSplit

        // 动态内容
        if (!PatternUtil.isJsonBlank(bean, "custTracks") &&
            !StringUtil.isBlank(bean["custTracks"].asString) &&
            bean["custTracks"].asString.startsWith("[")){
            holder.inflate.llyInfo.visibility = if(isCheckShow == 0) View.GONE else View.VISIBLE
            // The parse result is cast to the list type, so text that starts with "[" but is not
            // an array of NewDynamicsBean fails here.
            val array = GsonUtils.GsonToObject(bean["custTracks"].asString,
                object : TypeToken<ArrayList<NewDynamicsBean>>() {}.type) as ArrayList<NewDynamicsBean>
            // Only the first entry is shown. An empty array leaves tvInfo and tvRealName untouched
            // and still fills tvTime.
            if (array.size > 0){
                val trackBean = array[0]
                // A non-blank trackContent or trackDate marks a written follow-up. Otherwise the
                // entry is rendered from its type code as a system event.
                if (!StringUtil.isBlank(trackBean.trackContent) || !StringUtil.isBlank(trackBean.trackDate)){
                    // 写跟进
                    val trackStr = if(trackBean.trackContent.startsWith("{")){
                        val track = GsonUtils.StringToGson(trackBean.trackContent)
                        if(!PatternUtil.isJsonBlank(track, "content") &&
                            !StringUtil.isBlank(track["content"].asString)){
                            track["content"].asString.replace("\n","")
                        }else{
                            ""
                        }
                    }else{
                        trackBean.trackContent.replace("\n","")
                    }
                    // The mode name is joined with a full-width colon "：", so mode M and text T
                    // display as "M：T".
                    if (!StringUtil.isBlank(trackBean.trackModeName)){
                        holder.inflate.tvInfo.text = trackBean.trackModeName + "："+ trackStr
                    }else{
                        holder.inflate.tvInfo.text = trackStr
                    }
                    // The author appears in brackets only when createCtId is found in accountMap.
                    // An unknown id clears tvRealName.
                    if (!StringUtil.isBlank(trackBean.createCtId)){
                        val createCtId = trackBean.createCtId
                        if (accountMap.containsKey(createCtId)){
                            holder.inflate.tvRealName.text =  "[" +accountMap[createCtId]?.realName + "]"
                        }else{
                            holder.inflate.tvRealName.text = ""
                        }
                    }
                }else{
                    // 系统动态
                    if (!StringUtil.isBlank(trackBean.createName)){
                        holder.inflate.tvRealName.text = "["+trackBean.createName+"]"
                    }
                    if (!StringUtil.isBlank(trackBean.type)){
                        // Each case writes tvInfo. A type not listed here, or a blank type, leaves
                        // tvInfo with whatever it held before.
                        when (trackBean.type) {
                            "5"->{
                                // typeDesc is only checked for presence. The shown text always
                                // comes from the two resources, and a blank typeDesc gives "".
                                holder.inflate.tvInfo.text = if(StringUtil.isBlank(trackBean.typeDesc)){
                                    ""
                                }else {
                                    mContext.getString(R.string.created_a_new) + mContext.getString(R.string.bill_dynamic_type2)
                                }
                            }
                            "9"->{
                                holder.inflate.tvInfo.text = if(StringUtil.isBlank(trackBean.typeDesc)){
                                    ""
                                }else {
                                    mContext.getString(R.string.update_an) + mContext.getString(R.string.bill_dynamic_type4)
                                }
                            }
                            "6"->{
                                holder.inflate.tvInfo.text = if(StringUtil.isBlank(trackBean.typeDesc)){
                                    ""
                                }else {
                                    // Appends a space, the contract_number label and the code when
                                    // code is set. For example code "C1" ends the text with " " +
                                    // label + "C1".
                                    mContext.getString(R.string.created_a_new) + mContext.getString(R.string.bill_dynamic_type3) +
                                            if(StringUtil.isBlank(trackBean.code)){
                                                ""
                                            }else{
                                                " " + mContext.getString(R.string.contract_number) + trackBean.code
                                            }
                                }
                            }
                            "8"->{
                                // The comment is appended after the fixed prefix, and a blank
                                // comment leaves the prefix alone.
                                holder.inflate.tvInfo.text = mContext.getString(R.string.dynamic_posted_comment)+
                                        if(StringUtil.isBlank(trackBean.comment)){
                                            ""
                                        }else{
                                            trackBean.comment
                                        }
                            }
                            "1"->{
                                // Shows the custom_follow_up label, followed by content when it is
                                // not blank.
                                holder.inflate.tvInfo.text = if(!StringUtil.isBlank(trackBean.content)){
                                    mContext.getString(R.string.custom_follow_up)+ trackBean.content
                                } else {
                                    mContext.getString(R.string.custom_follow_up)
                                }
                            }
                            "3"->{
                                // When mailFlag is "1", the text names the first entry of
                                // receiveEntityList. An empty list gives an empty name and "<>".
                                if (trackBean.mailFlag == "1") {
                                    val receiver = trackBean.receiveEntityList
                                    val receiverMail = if (receiver.size > 0) {
                                        if (StringUtil.isBlank(receiver[0].receiveMail)) {
                                            ""
                                        } else {
                                            // The address goes through hideSensitiveMail with
                                            // level 0 before display.
                                            PatternUtil.hideSensitiveMail(receiver[0].receiveMail,0)
                                        }
                                    } else ""
                                    val receiverName = if (receiver.size > 0) {
                                        if (StringUtil.isBlank(receiver[0].receiveName)) {
                                            ""
                                        } else {
                                            receiver[0].receiveName
                                        }
                                    } else ""
                                    holder.inflate.tvInfo.text = mContext.getString(R.string.send_an_email_to) +
                                            receiverName + "<" + receiverMail + ">"
                                } else {
                                    val senderName = if (StringUtil.isBlank(trackBean.relationName)){
                                        // Without a relationName, the sender name is the text
                                        // before the first "@" of replyAddressMail.
                                        trackBean.replyAddressMail.split("@")[0]
                                    }else {
                                        trackBean.relationName
                                    }
                                    // Output is shaped as prefix + name + "<" + masked mail + ">"
                                    // + suffix, with the prefix and suffix taken from string
                                    // resources.
                                    val senderMail = PatternUtil.hideSensitiveMail(trackBean.replyAddressMail,0)
                                    holder.inflate.tvInfo.text = mContext.getString(R.string.received_an_email_to) +
                                            senderName + "<" + senderMail + ">" +mContext.getString(R.string.received_an_email_to2)
                                }
                            }
                            "4"->{
                                // Same structure as type "3" but with the send_an_email_to2 and
                                // received_an_email_to3 and _to4 resources.
                                if (trackBean.mailFlag == "1") {
                                    val receiver = trackBean.receiveEntityList
                                    val receiverMail = if (receiver.size > 0) {
                                        if (StringUtil.isBlank(receiver[0].receiveMail)) {
                                            ""
                                        } else {
                                            PatternUtil.hideSensitiveMail(receiver[0].receiveMail,0)
                                        }
                                    } else ""
                                    val receiverName = if (receiver.size > 0) {
                                        if (StringUtil.isBlank(receiver[0].receiveName)) {
                                            ""
                                        } else {
                                            receiver[0].receiveName
                                        }
                                    } else ""
                                    holder.inflate.tvInfo.text = mContext.getString(R.string.send_an_email_to2) +
                                            receiverName + "<" + receiverMail + ">"
                                } else {
                                    val senderName = if (StringUtil.isBlank(trackBean.relationName)){
                                        trackBean.replyAddressMail.split("@")[0]
                                    }else {
                                        trackBean.relationName
                                    }
                                    val senderMail = PatternUtil.hideSensitiveMail(trackBean.replyAddressMail,0)
                                    holder.inflate.tvInfo.text = mContext.getString(R.string.received_an_email_to3) +
                                            senderName + "<" + senderMail + ">" +mContext.getString(R.string.received_an_email_to4)
                                }
                            }
                        }
                    }
                }
            }
            // Set whenever custTracks parsed, even if the first entry produced no text, using "--"
            // as the default.
            holder.inflate.tvTime.text = PatternUtil.filterJsonStr(bean, "lastTrackDate", "--")
        }else{
            holder.inflate.llyInfo.visibility = View.GONE
        }
        //关注
        holder.inflate.star.visibility = View.GONE
        if (bean.has("focusFlag")){
            if (bean.get("focusFlag").asInt == 1){
                holder.inflate.star.visibility = View.VISIBLE
            }else{
                holder.inflate.star.visibility = View.GONE
            }
        }
        //客户状态
        if (!PatternUtil.isJsonBlank(bean,"custStage")){
            holder.inflate.tvState.visibility = View.VISIBLE
            val custStage = bean["custStage"].asInt
            val custStageText = PatternUtil.filterJsonStr(bean, "custStage", "")
            holder.inflate.tvState.text = custStageText
            when (custStage) {
                1 -> {
                    // Each badge background is the text colour with alpha 1A (26/255, about 10%)
                    // for both arguments, with radius 30f. Stages 1 to 8 get their own colour, and
                    // any other value gets grey.
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AFF8400"),Color.parseColor("#1AFF8400"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#FF8400"))
                }
                2 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A1977FA"),Color.parseColor("#1A1977FA"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#1977FA"))
                }
                3 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD10000"),Color.parseColor("#1AD10000"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#D10000"))
                }
                4 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1ABE8900"),Color.parseColor("#1ABE8900"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#BE8900"))
                }
                5 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A11A629"),Color.parseColor("#1A11A629"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#11A629"))
                }
                6 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD42A8D"),Color.parseColor("#1AD42A8D"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#D42A8D"))
                }
                7 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A00C2B3"),Color.parseColor("#1A00C2B3"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#00C2B3"))
                }
                8 -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A8A3FD4"),Color.parseColor("#1A8A3FD4"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#8A3FD4"))
                }
                else -> {
                    val gradientDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A666666"),Color.parseColor("#1A666666"),1,30f)
                    holder.inflate.tvState.background = gradientDrawable
                    holder.inflate.tvState.setTextColor(Color.parseColor("#666666"))
                }
            }
        }else{
            holder.inflate.tvState.visibility = View.GONE
        }
        // The toggle label follows isOpenMore, where a missing flag reads as collapsed. Whether
        // the toggle is visible is decided after the rows are counted.
        if (tabIndex == 1){
            if (bean.has("isOpenMore") && bean.get("isOpenMore").asBoolean){
                holder.inflate.tvOpen.text = mContext.getString(R.string.click_close)
            }else{
                holder.inflate.tvOpen.text = mContext.getString(R.string.click_open)
            }
        }
        //列表数据
        val layMana = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        holder.inflate.list.layoutManager = layMana
        val adapter = ListAdapter(mContext, object : OnClickListener {
            override fun onClick() {
                if (bean.has("key_id")) {
                    mListener?.onItemDetailListener(position)
                }
            }
        })
        holder.inflate.list.adapter = adapter
        //处理源数据,从 _convert 对象中取字段对应的值
        val custRow = ArrayList<QuotationListRowBean>()
        // Display values come from the _convert object when present, while ownerCtId,
        // repeatedFields, key_id and flags are still read from the raw bean.
        val custBean = if (bean.has("_convert")){
            bean["_convert"].asJsonObject
        }else{
            bean
        }
        // One row is added per configured field even when the record lacks it, so every card lists
        // the same captions and the inner adapter shows "-" for blank content.
        for (field in listFieldArr) {
            val obj = QuotationListRowBean()
            obj.key = field.fieldName
            obj.name = if (isLanguageEn && !StringUtil.isBlank(field.enFieldCaption)) {
                field.enFieldCaption
            } else {
                field.cnFieldCaption
            }
            if (custBean.has(field.fieldName)){
                // Arrays, objects and JSON null show as empty. Other primitives show as their
                // string form.
                if (custBean[field.fieldName].isJsonArray || custBean[field.fieldName].isJsonObject || custBean[field.fieldName].isJsonNull){
                    obj.content = ""
                }else{
                    val content = custBean[field.fieldName].asString
                    obj.content = content
                }
                // 处理敏感信息：只有 tabIndex 为 1 时才处理
                if (tabIndex == 1 && !(sensitiveOwnerName == 1 && bean.get("ownerCtId").asString == App.getConfig().ctId.toString())) {
                    val fieldType = bean.get("repeatedFields").asString
                    // The single id here is masked with maskEmail, and the four ids in the set
                    // below with maskMobile, which also receives the id as text.
                    if (field.fieldId == 1111033) { // 邮箱
                        obj.content = PatternUtil.maskEmail(obj.content,search,fieldType)
                    } else if (field.fieldId in setOf(1111019, 1111020, 1111044, 1110062)) { // 手机/电话
                        obj.content = PatternUtil.maskMobile(obj.content,search,fieldType,field.fieldId.toString())
                    }
                }
            }
            custRow.add(obj)
        }
        // For example, 8 fields fold to the first 5 when collapsed and show all 8 when expanded.
        // With exactly 5 or fewer rows the toggle is hidden and all rows show.
        if (tabIndex == 1 && custRow.size > 5){ // 超过 5 行时显示展开/收起
            holder.inflate.tvOpen.visibility = View.VISIBLE
            // Here isOpenMore is read without a has check, so tab-1 records with more than 5
            // fields must carry it.
            if (bean.get("isOpenMore").asBoolean) {
                adapter.setDataNotify(custRow) // 展开状态：显示全部数据
            } else {
                val customNumber = ArrayList<QuotationListRowBean>()
                // subList is a view of custRow, so it is copied into a fresh ArrayList to match
                // the setDataNotify parameter type.
                customNumber.addAll(custRow.subList(0, 5))
                adapter.setDataNotify(customNumber) // 收起状态：显示前 5 条
            }
        } else {
            // 隐藏"点我展开"按钮，显示全部数据
            holder.inflate.tvOpen.visibility = View.GONE
            adapter.setDataNotify(custRow)
        }
        // 标签
        val layoutManagerProduct = FlowLayoutManager()
            .setAlign(FlowLayoutManager.LayoutAlign.start)
        holder.inflate.flow.layoutManager = layoutManagerProduct
        val adapterDataFolder = NewFlowAdapter()
        holder.inflate.flow.adapter = adapterDataFolder
        lageMap[bean.get("key_id").asString]?.let {
            adapterDataFolder.setDataNotify(it)
        }
        // 判断是否是已删除
        if (bean.has("delState") && bean.get("delState").asString == "1"){
            // 已删除
            holder.inflate.ivDeleted.visibility = View.VISIBLE
            holder.inflate.tvRestore.visibility = View.VISIBLE
            holder.inflate.tvDelete.visibility = View.VISIBLE
            holder.inflate.tvEdit.visibility = View.GONE
            holder.inflate.tvFollowUp.visibility = View.GONE
            holder.inflate.tvMail.visibility = View.GONE
            holder.inflate.tvMore.visibility = View.GONE
            holder.inflate.tvReceive.visibility = View.GONE
            holder.inflate.tvAssignTo.visibility = View.GONE
            holder.inflate.tvSee.visibility = View.GONE
            // 是否在公海
            if(bean.has("seasFlag") && bean.get("seasFlag").asString == "1"){
                holder.inflate.ivHighSeas.visibility = View.VISIBLE
            }else{
                holder.inflate.ivHighSeas.visibility = View.GONE
            }
        }else{
            holder.inflate.ivDeleted.visibility = View.GONE
            // 是否在公海
            if(bean.has("seasFlag") && bean.get("seasFlag").asString == "1"){
                holder.inflate.ivHighSeas.visibility = View.VISIBLE
                holder.inflate.tvReceive.visibility = View.VISIBLE
                holder.inflate.tvAssignTo.visibility = View.VISIBLE
                holder.inflate.tvEdit.visibility = View.VISIBLE
                holder.inflate.tvFollowUp.visibility = View.GONE
                holder.inflate.tvMail.visibility = View.GONE
                holder.inflate.tvMore.visibility = View.GONE
                holder.inflate.tvRestore.visibility = View.GONE
                holder.inflate.tvDelete.visibility = View.GONE
                holder.inflate.tvSee.visibility = View.GONE
            }else {
                holder.inflate.ivHighSeas.visibility = View.GONE
                if (tabIndex == 1){
                    holder.inflate.tvEdit.visibility = View.GONE
                    holder.inflate.tvFollowUp.visibility = View.GONE
                    holder.inflate.tvMail.visibility = View.GONE
                    holder.inflate.tvMore.visibility = View.GONE
                    holder.inflate.tvSee.visibility = View.VISIBLE
                }else{
                    holder.inflate.tvEdit.visibility = View.VISIBLE
                    holder.inflate.tvFollowUp.visibility = View.VISIBLE
                    holder.inflate.tvMail.visibility = View.VISIBLE
                    holder.inflate.tvMore.visibility = View.VISIBLE
                    holder.inflate.tvSee.visibility = View.GONE
                }
                holder.inflate.tvReceive.visibility = View.GONE
                holder.inflate.tvAssignTo.visibility = View.GONE
                holder.inflate.tvRestore.visibility = View.GONE
                holder.inflate.tvDelete.visibility = View.GONE
            }
        }
        // 卡片点击
        holder.inflate.root.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemDetailListener(position)
            }
        }
        // 名称点击
        holder.inflate.name.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemDetailListener(position)
            }
        }
        // 写跟进
        holder.inflate.tvFollowUp.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemWriteFollowUpListener(position)
            }
        }
        // 编辑
        holder.inflate.tvEdit.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemEditListener(position)
            }
        }
        // 邮件
        holder.inflate.tvMail.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemMailListener(position)
            }
        }
        // 更多
        holder.inflate.tvMore.setOnClickListener {
            if (bean.has("key_id")) {
                mListener?.onItemMoreListener(position)
            }
        }
        // 领取
        holder.inflate.tvReceive.setOnClickListener {
            // Receive, assign, restore and delete forward the position without the key_id check.
            mListener?.onItemReceiveListener(position)
        }
        // 分配给
        holder.inflate.tvAssignTo.setOnClickListener {
            mListener?.onItemAssignToListener(position)
        }
        // 还原
        holder.inflate.tvRestore.setOnClickListener {
            mListener?.onItemRestoreListener(position)
        }
        // 彻底删除
        holder.inflate.tvDelete.setOnClickListener {
            mListener?.onItemCompletelyDeleteListener(position)
        }
        // 点我展开/点我关闭
        holder.inflate.tvOpen.setOnClickListener {
            // The flag is flipped on the record JsonObject itself, so the state survives rebinding
            // and scrolling. A redraw is then requested so bind reads it again.
            if (bean["isOpenMore"].asBoolean) {
                bean.addProperty("isOpenMore", false)
            } else {
                bean.addProperty("isOpenMore", true)
            }
            notifyItemChanged(position + 1)
        }
    }
    /**
     * Counts the current list, which setDataNotify swaps out wholesale.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    //列表项 ViewHolder
    inner class MyHolder(val inflate: ItemCustomListBinding) :
        RecyclerView.ViewHolder(inflate.root)

    // 设置监听的方法
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /**
     * Lets a nested field row report a plain tap back to the outer card without knowing its
     * position.
     */
    interface OnClickListener {
        fun onClick()
    }

    //列表内字段 adapter
    inner class ListAdapter(var mContext: Context, val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: List<QuotationListRowBean> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
            list = data
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemCustomListItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(view)
        }

        /**
         * 绑定数据
         */
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Same guard as the outer adapter against foreign holders and stale positions.
            if (holder !is ItemHolder || position >= list.size) {
                return
            }
            val bean = list[position]
            holder.inflate.name.text = bean.name //名称
            // A blank value shows as "-", so every row keeps a visible value column.
            if (StringUtil.isBlank(bean.content)) {
                holder.inflate.content.text = "-"
            } else {
                holder.inflate.content.text = bean.content
            }
            // An imagesId value holding a JSON array is shown as a custom_check link in blue.
            // Every other row gets the colours saved at holder creation, so a recycled link row
            // does not stay blue.
            if (bean.key == "imagesId" && bean.content.startsWith("[")){
                holder.inflate.content.text = mContext.getString(R.string.custom_check)
                holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
            } else {
                holder.inflate.content.setTextColor(holder.defaultContentColors)
            }

            //点击事件
            holder.inflate.content.setOnClickListener {
                // Tapping an image row parses the array as FileResponse objects and passes it to
                // GalleryActivity under "GalleryTools". Any other tap goes to listener so the card
                // opens.
                if (bean.key == "imagesId" && bean.content.startsWith("[")){
                    val list  = GsonUtils.GsonToObject(
                        bean.content,
                        object : TypeToken<ArrayList<FileResponse>>() {}.type
                    ) as ArrayList<FileResponse>
                    val mIntent = Intent(mContext, GalleryActivity::class.java)
                    val mBundle = Bundle()
                    //将文件列表保存起来
                    mBundle.putSerializable("GalleryTools", list as Serializable)
                    //将当前已经打开的图片作为下一个页面显示的第一张图片
                    if (position < 4 && position < list.size){
                        mBundle.putInt("CurrentGalleryIndex", position)
                    }else{
                        mBundle.putInt("CurrentGalleryIndex", 0)
                    }
                    mIntent.putExtras(mBundle)
                    mContext.startActivity(mIntent)
                }else{
                    listener.onClick()
                }
            }
        }

        /**
         * One item per row given to setDataNotify, which may already be cut to 5 by the outer
         * fold.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        //列表项 ViewHolder
        inner class ItemHolder(val inflate: ItemCustomListItemRowBinding) : RecyclerView.ViewHolder(inflate.root) {
            val defaultContentColors = inflate.content.textColors
        }
    }

}
