/*
 * Binds a list of JSON records into rows that each show a name, a person line, the newest activity
 * entry, a star marker, a coloured stage tag, a flow of labels and a nested table of up to eight
 * caption/value rows. Callers supply state through setDataNotify, setLageMap, setListField and
 * setAccountMap. Each setter replaces its fields and forces a full rebind, and onBindViewHolder
 * reads all of that state together when it fills a row. tabIndex picks which JSON keys fill the
 * name and person lines. Clicks on the name, the row root or any nested row all report the outer
 * row's position through one OnItemClickListener.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomListItemRowBinding
import com.fm.mxemail.databinding.ItemCustomRepeatListBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewDynamicsBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * des：repeat适配器
 */
class CustomRepeatListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by setOnItemClickListener; while it is null, every click handler in this adapter does
     * nothing.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * One record per row; getItemCount returns its size, and setDataNotify replaces it by
     * reference without copying.
     */
    private var list: ArrayList<JsonObject> = ArrayList()
    /**
     * Field definitions: each entry becomes one caption/value row in a row's nested list, in this
     * order.
     */
    private var listFieldArr: ArrayList<QuotationFieldShowBean> = ArrayList()
    /**
     * Label lists keyed by a record's "key_id" string; a record with no entry gets an empty label
     * flow.
     */
    private var lageMap: Map<String, ArrayList<LageBean>> = LinkedHashMap()
    private var moduleCode: String? = null
    /**
     * Looked up by a track's createCtId to show the creator's realName, but only on the branch
     * where the track has content or a date.
     */
    private var accountMap: Map<String, PersonnelBean> = LinkedHashMap()
    /**
     * 0 shows billName and ownerName; any other value builds the name from a flag prefix plus a
     * module-specific field and shows ownerCtId.
     */
    private var tabIndex = 0
    /**
     * Maps a record's raw nationalFlag value to text placed in front of the name.
     */
    private var flagMap: Map<String, String> = LinkedHashMap()
    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder for the nested
     * LinearLayoutManager and getString, which works because RecyclerView creates a holder before
     * binding it.
     */
    private lateinit var mContext: Context

    /**
     * Replaces records, module code, labels, flags and tab in one call, so a single rebind sees a
     * consistent set; listFieldArr and accountMap are kept as they are.
     */
    fun setDataNotify(data: ArrayList<JsonObject>, code: String, map: Map<String, ArrayList<LageBean>>, flagMap: Map<String, String>, tabIndex: Int) {
        list = data
        moduleCode = code
        lageMap = map
        this.flagMap = flagMap
        this.tabIndex = tabIndex
        notifyDataSetChanged()
    }

    /**
     * Replaces only the label map and rebinds every row, because any row's labels may have
     * changed.
     */
    fun setLageMap(data: Map<String, ArrayList<LageBean>>) {
        lageMap = data
        notifyDataSetChanged()
    }

    /**
     * New field definitions change the nested rows of every record, hence the full rebind.
     */
    fun setListField(data: ArrayList<QuotationFieldShowBean>) {
        listFieldArr = data
        notifyDataSetChanged()
    }

    /**
     * Only rows whose latest track has content or a date use this map, but every row is rebound.
     */
    fun setAccountMap(data: Map<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }

    /**
     * Keeps the parent's context for later binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemCustomRepeatListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips a bind for a position that is past the current list.
        if (holder is MyHolder && position < list.size) {
            val item = list[position]
            if (tabIndex == 0) {
                holder.inflate.name.text = PatternUtil.filterJsonStr(item, "billName", "-")
                holder.inflate.tvPerson.text = PatternUtil.filterJsonStr(item, "ownerName", "-")
            } else {
                // Example: flagMap {"x" -> "F"}, moduleCode "NewBF007", nationalFlag "x",
                // supplierName "Abc" gives "F  Abc".
                var nameAll = ""
                // The prefix is added only when the record has a top-level nationalFlag and its
                // "_convert" object has one too; the raw top-level value is used as the key.
                if (item.has("nationalFlag") && item.has("_convert")
                    && item.get("_convert").asJsonObject.has("nationalFlag")
                ) {
                    nameAll += if (flagMap.containsKey(item.get("nationalFlag").asString)) flagMap[item.get("nationalFlag").asString] + "  " else ""
                }
                // Any other module code yields an empty key, so the name normally holds only the
                // flag prefix.
                val fieldName = when (moduleCode) {
                    "NewBF001" -> "custName"
                    "NewBF003" -> "custName"
                    "NewBF007" -> "supplierName"
                    else -> ""
                }
                nameAll += if (item.has(fieldName)) item.get(fieldName).asString else ""
                holder.inflate.name.text = nameAll
                holder.inflate.tvPerson.text= PatternUtil.filterJsonStr(item, "ownerCtId", "-")
            }
            // custTracks holds a JSON array encoded as a string; the activity block shows only
            // when that string is present and not blank.
            if (!PatternUtil.isJsonBlank(item, "custTracks")
                && !StringUtil.isBlank(item["custTracks"].asString)
            ) {
                holder.inflate.llyInfo.visibility = View.VISIBLE
                // Parsed with a TypeToken so Gson builds NewDynamicsBean elements rather than
                // generic maps.
                val dynamicsArr = GsonUtils.GsonToObject<ArrayList<NewDynamicsBean>>(item["custTracks"].asString,
                    object: TypeToken<ArrayList<NewDynamicsBean>>() {}.type
                ) as ArrayList<NewDynamicsBean>
                // Only the first parsed entry is shown.
                if (dynamicsArr.size > 0) {
                    val otherOperate = dynamicsArr[0]
                    // Cleared first because holders are recycled; any path below that sets nothing
                    // leaves them empty instead of showing another row's text.
                    holder.inflate.tvRealName.text = ""
                    holder.inflate.tvInfo.text = ""
                    // Entries with neither trackContent nor trackDate are described by their type
                    // code; all others show their track content.
                    if (StringUtil.isBlank(otherOperate.trackContent)
                        && StringUtil.isBlank(otherOperate.trackDate)
                    ) {
                        if (!StringUtil.isBlank(otherOperate.createName)) {
                            holder.inflate.tvRealName.text = "[" + otherOperate.createName + "]"
                        }
                        if (!StringUtil.isBlank(otherOperate.type)) {
                            // A type code not listed here leaves tvInfo empty.
                            when (otherOperate.type) {
                                "5" -> {
                                    // Blank typeDesc gives empty text rather than a bare prefix.
                                    var detail = if (StringUtil.isBlank(otherOperate.typeDesc)) "" else "新建了一条${otherOperate.typeDesc}"
                                    holder.inflate.tvInfo.text = detail
                                }

                                "1" -> {
                                    // The prefix is shown even when content is blank.
                                    if (!StringUtil.isBlank(otherOperate.content)) {
                                        holder.inflate.tvInfo.text = "客户跟进：${otherOperate.content}"
                                    } else {
                                        holder.inflate.tvInfo.text = "客户跟进："
                                    }
                                }

                                "6" -> {
                                    var detail = if (StringUtil.isBlank(otherOperate.typeDesc)) "" else "新建了一条${otherOperate.typeDesc}"
                                    // The code part is appended only when present, so a blank
                                    // typeDesc with a code gives text that starts with a space.
                                    detail += if (StringUtil.isBlank(otherOperate.code)) "" else " 合同编号：${otherOperate.code}"
                                    holder.inflate.tvInfo.text = detail
                                }

                                "3" -> {
                                    // mailFlag "1" describes an outgoing mail to the first
                                    // receiver; any other value describes an incoming mail from
                                    // replyAddressMail.
                                    if (otherOperate.mailFlag == "1") {
                                        var receiveName = ""
                                        var receiveMail = ""
                                        val receiveEntity = otherOperate.receiveEntityList
                                        // With no receivers, name and address stay empty and the
                                        // text ends in "<>".
                                        if (receiveEntity.size > 0) {
                                            receiveName =
                                                if (StringUtil.isBlank(receiveEntity[0].receiveName)) "" else receiveEntity[0].receiveName
                                            receiveMail =
                                                if (StringUtil.isBlank(receiveEntity[0].receiveMail)) "" else PatternUtil.hideSensitiveMail(receiveEntity[0].receiveMail, 0)
                                        }
                                        holder.inflate.tvInfo.text =
                                            "发送一封邮件给" + receiveName + "<" + receiveMail + ">"
                                    } else {
                                        var tempReplyName =
                                            if (StringUtil.isBlank(otherOperate.relationName)) otherOperate.replyAddressMail.split(
                                                "@"
                                            )[0] else otherOperate.relationName
                                        val tempReplyMail =
                                            PatternUtil.hideSensitiveMail(otherOperate.replyAddressMail, 0)
                                        holder.inflate.tvInfo.text =
                                            "收到一封来自" + tempReplyName + "<" + tempReplyMail + ">邮件"
                                    }
                                }

                                "4" -> {
                                    // Same as code "3", with different wording for both
                                    // directions.
                                    if (otherOperate.mailFlag == "1") {
                                        var receiveName = ""
                                        var receiveMail = ""
                                        val receiveEntity = otherOperate.receiveEntityList
                                        if (receiveEntity.size > 0) {
                                            receiveName =
                                                if (StringUtil.isBlank(receiveEntity[0].receiveName)) "" else receiveEntity[0].receiveName
                                            receiveMail =
                                                if (StringUtil.isBlank(receiveEntity[0].receiveMail)) "" else PatternUtil.hideSensitiveMail(receiveEntity[0].receiveMail, 0)
                                        }
                                        holder.inflate.tvInfo.text =
                                            "发送一封营销AM邮件给" + receiveName + "<" + receiveMail + ">"
                                    } else {
                                        var tempReplyName =
                                            if (StringUtil.isBlank(otherOperate.relationName)) otherOperate.replyAddressMail.split(
                                                "@"
                                            )[0] else otherOperate.relationName
                                        val tempReplyMail =
                                            PatternUtil.hideSensitiveMail(otherOperate.replyAddressMail, 0)
                                        holder.inflate.tvInfo.text =
                                            "收到一封来自" + tempReplyName + "<" + tempReplyMail + ">的营销AM邮件"
                                    }
                                }

                                "8" -> {
                                    // The resource prefix is always shown, followed by the comment
                                    // when one is present.
                                    holder.inflate.tvInfo.text =
                                        mContext.getString(R.string.dynamic_posted_comment) + (if (StringUtil.isBlank(
                                                otherOperate.comment
                                            )
                                        ) "" else otherOperate.comment)
                                }

                                "9" -> {
                                    // Same pattern as code "5", with a different verb.
                                    var detail =
                                        if (StringUtil.isBlank(otherOperate.typeDesc)) "" else "更新了一条${otherOperate.typeDesc}"
                                    holder.inflate.tvInfo.text = detail
                                }
                            }
                        }
                    } else {
                        var coupleContent = ""
                        // Content that starts with "{" is read as JSON and only its "content"
                        // value is used; otherwise the raw text is used. Either way newlines are
                        // removed, e.g. {"content":"a\nb"} gives "ab".
                        if (otherOperate.trackContent.startsWith("{")) {
                            //是json需要解析
                            val detailJSON =
                                GsonUtils.StringToGson(otherOperate.trackContent)
                            if (!PatternUtil.isJsonBlank(
                                    detailJSON,
                                    "content"
                                )
                                && !StringUtil.isBlank(detailJSON["content"].asString)
                            ) {
                                coupleContent =
                                    detailJSON["content"].asString.replace("\n", "")
                            }
                        } else {
                            coupleContent =
                                otherOperate.trackContent.replace("\n", "")
                        }
                        // A non-blank trackModeName is placed in front with a full-width colon.
                        if (StringUtil.isBlank(otherOperate.trackModeName)) {
                            holder.inflate.tvInfo.text = coupleContent
                        } else {
                            holder.inflate.tvInfo.text = otherOperate.trackModeName + "：" + coupleContent
                        }
                        if (!StringUtil.isBlank(otherOperate.createCtId)) {
                            val createCtId = otherOperate.createCtId
                            // A creator id missing from accountMap shows no name, so setAccountMap
                            // must have been called for names to appear.
                            holder.inflate.tvRealName.text = if (accountMap.containsKey(createCtId)) "[" + accountMap[createCtId]?.realName + "]" else ""
                        }
                    }
                }
                // The time is set only when the activity block is visible.
                holder.inflate.tvTime.text = PatternUtil.filterJsonStr(item, "lastTrackDate", "--")
            } else {
                holder.inflate.llyInfo.visibility = View.GONE
            }
            // Reset before the check so a recycled holder never keeps a previous row's star; it
            // shows only when focusFlag is 1.
            holder.inflate.star.visibility = View.GONE
            if (item.has("focusFlag")) {
                if (item.get("focusFlag").asInt === 1) {
                    //关注
                    holder.inflate.star.visibility = View.VISIBLE
                } else {
                    //未关注
                    holder.inflate.star.visibility = View.GONE
                }
            }
            // The stage is read as an int to pick the colour and as a string for the label text.
            if (item.has("custStage") && !item.get("custStage").isJsonNull) {
                val stage = item.get("custStage").asInt
                val name = PatternUtil.filterJsonStr(item, "custStage", "")
                holder.inflate.tvState.text = name
                //按阶段设置标签颜色
                when (stage) {
                    // Stages 1 to 8 each pair a text colour with the same hex prefixed by "1A" for
                    // fill and stroke; any other value uses grey.
                    1 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1Aff8400"),
                            Color.parseColor("#1Aff8400"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#ff8400"))
                    }

                    2 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A1977FA"),
                        Color.parseColor("#1A1977FA"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#1977FA"))
                    }

                    3 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1Ad10000"),
                        Color.parseColor("#1Ad10000"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#d10000"))
                    }

                    4 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1Abe8900"),
                        Color.parseColor("#1Abe8900"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#be8900"))
                    }

                    5 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A11a629"),
                        Color.parseColor("#1A11a629"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#11a629"))
                    }

                    6 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1Ad42a8d"),
                        Color.parseColor("#1Ad42a8d"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#d42a8d"))
                    }

                    7 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A00c2b3"),
                        Color.parseColor("#1A00c2b3"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#00c2b3"))
                    }

                    8 -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A8a3fd4"),
                        Color.parseColor("#1A8a3fd4"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#8a3fd4"))
                    }

                    else -> {
                        holder.inflate.tvState.background = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A666666"),
                        Color.parseColor("#1A666666"), 1, 30F)
                        holder.inflate.tvState.setTextColor(Color.parseColor("#666666"))
                    }
                }
            } else {
                // A missing or null stage clears both text and background, so a recycled row loses
                // the old tag.
                holder.inflate.tvState.text = ""
                holder.inflate.tvState.background = null
            }

            // A new layout manager and adapter are made on every bind, so a record with no labels
            // gets an empty flow instead of the previous row's labels.
            val manager1 = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            holder.inflate.flow.layoutManager = manager1
            val flowAdapter1 = NewFlowAdapter()
            holder.inflate.flow.adapter = flowAdapter1
            val lageList = lageMap[item["key_id"].asString]
            if (lageList != null) {
                flowAdapter1.setDataNotify(lageList)
            }

            val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.list.layoutManager = manager
            // The nested rows report the outer row's position captured at this bind, so a tap
            // anywhere in the table acts like a tap on the row.
            val listAdapter = ListAdapter(object : OnClickListener {
                override fun onClick() {
                    mListener?.onItemClickListener(position)
                }
            })
            holder.inflate.list.adapter = listAdapter
            val listFiledList = ArrayList<QuotationListRowBean>()
            // Values come from "_convert" when it exists and from the raw record otherwise.
            val conversionData = if(item.has("_convert")) item["_convert"].asJsonObject else item
            for (item2 in listFieldArr) {
                val row = QuotationListRowBean()
                row.name = item2.cnFieldCaption
                // A field missing from the data leaves the row's content unset, which the nested
                // adapter shows as "-"; array, object and null values become "".
                if (conversionData.has(item2.fieldName)) {
                    row.content = if (conversionData[item2.fieldName].isJsonArray
                        || conversionData[item2.fieldName].isJsonObject || conversionData[item2.fieldName].isJsonNull
                    ) "" else conversionData[item2.fieldName].asString
                }
                listFiledList.add(row)
            }
            // All fields are built here, but ListAdapter shows only the first eight.
            listAdapter.setDataNotify(listFiledList)
            // The name and the whole row report the same position.
            holder.inflate.name.setOnClickListener {mListener?.onItemClickListener(position) }
            holder.inflate.root.setOnClickListener { mListener?.onItemClickListener(position) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Pass null to stop click reports.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Receives the adapter position of the tapped outer row.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * Carries no position; the outer adapter captures the position in its own implementation.
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * Inner class so each nested table can be built per row; every row it shows forwards taps to
     * the single listener it was given.
     */
    inner class ListAdapter(val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: List<QuotationListRowBean> = ArrayList()
        /**
         * Keeps the caller's list by reference and rebinds all rows.
         */
        fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
            this.list = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(ItemCustomListItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder && position < list.size) {
                holder.inflate.root.setOnClickListener { listener.onClick() }
                val item = list[position]
                holder.inflate.name.text = item.name
                // Blank content shows as "-".
                holder.inflate.content.text = if (StringUtil.isBlank(item.content)) "-" else item.content
            }
        }

        override fun getItemCount(): Int {
            // The list is capped at eight rows, e.g. ten fields show eight.
            return if (list.size <= 8) list.size else 8
        }

        inner class ItemHolder(val inflate: ItemCustomListItemRowBinding) : RecyclerView.ViewHolder(inflate.root){
        }
    }

    /**
     * Exposes the row binding so onBindViewHolder can reach every view by name.
     */
    inner class MyHolder(val inflate: ItemCustomRepeatListBinding) : RecyclerView.ViewHolder(inflate.root){
        }
}
