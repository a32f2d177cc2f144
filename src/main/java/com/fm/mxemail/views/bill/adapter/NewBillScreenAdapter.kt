/*
 * Drives a RecyclerView of filter rows: setDataNotify supplies the rows, getItemViewType picks a
 * layout from each row's controlTypeId, and onBindViewHolder fills in the picker rows and the
 * date-range rows. A picker row opens NewBillScreenContentActivity with the row's field settings
 * as intent extras, and its delete button reports through OnItemClickListener. A date-range row
 * holds a nested GridAdapter of preset ranges. Choosing a preset or picking a start or end date
 * writes selectName, startDate and endDate straight onto that row's bean, so the filter state
 * lives in the list objects passed to setDataNotify.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.databinding.ItemQuotationSreenType1Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType2Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType3Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType4Binding
import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BodyBean
import com.fm.mxemail.model.bean.NewBillScreenBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.bill.activity.NewBillScreenContentActivity
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

import java.util.ArrayList
import java.util.Calendar

class NewBillScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list = arrayListOf<NewBillScreenBean.NewBillScreenList>()
    private var mListener: OnItemClickListener? = null
    /**
     * Read once when the adapter is built, so a language change later in the session does not
     * reach captions. Only the exact value "zh" shows Chinese captions.
     */
    private val language = SpUtil.getCurrentLanguage(App.getContext())
    /**
     * Set by setDataNotify and used only to choose the display field sent to the content screen.
     * Captions follow `language` instead, so the two can disagree.
     */
    private var isLanguageEn = false

    /**
     * Passed through unchanged as the "ModuleFlag" extra to NewBillScreenContentActivity.
     */
    private var moduleFlag = ""

    /**
     * Keeps a reference to the caller's list rather than a copy, so the bean edits made while
     * binding show up in the caller's list. Every row is redrawn.
     */
    fun setDataNotify(data: ArrayList<NewBillScreenBean.NewBillScreenList>, moduleFlag: String, isLanguageEn: Boolean) {
        this.moduleFlag = moduleFlag
        this.list = data
        this.isLanguageEn = isLanguageEn
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here for use in onBindViewHolder and the click handlers. RecyclerView always
        // creates a holder before binding it, so the lateinit is set before it is read.
        mContext = parent.context
        when (viewType) {
            1 -> {
                val inflate = ItemQuotationSreenType1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Item1Holder(inflate)
            }

            2 -> {
                val inflate = ItemQuotationSreenType2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Item2Holder(inflate)
            }

            3 -> {
                val inflate = ItemQuotationSreenType3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Each date-range holder gets its own three-column GridAdapter, created once here
                // and reused on every rebind. onBindViewHolder only swaps its data and listener.
                inflate.recycler.layoutManager = GridLayoutManager(mContext, 3)
                val gridAdapter = GridAdapter()
                inflate.recycler.adapter = gridAdapter
                return Item3Holder(inflate, gridAdapter)
            }

            else -> {
                // Any view type other than 1, 2 or 3 falls back to the type-4 layout and
                // Item0Holder. This includes 4 itself and unknown values.
                val inflate = ItemQuotationSreenType4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Item0Holder(inflate)
            }
        }
    }

    fun setEvent(event: EventUtils.AccountDropEvent) {
        LG.i("setEvent1")
        for (x in list) {

        }
    }

    fun setEvent(event: EventUtils.ContentSelectEvent) {
        LG.i("setEvent2")
        for (x in list) {

        }
    }

    override fun getItemViewType(position: Int): Int {
        // controlTypeId must parse as an integer. A non-numeric value throws NumberFormatException
        // here.
        return list[position].controlTypeId.toInt()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The guard skips binding for a position beyond the current list, leaving the holder's old
        // content in place.
        if (position < list.size) {
            val bean = list[position]
            if (holder is Item0Holder) {
                // Caption choice: Chinese when the language is "zh"; otherwise English if it is
                // not blank; otherwise Chinese as the fallback.
                holder.inflate.name.text = if (language == "zh") bean.cnFieldCaption else if (!StringUtil.isBlank(bean.enFieldCaption)) bean.enFieldCaption else bean.cnFieldCaption
                // A blank selectName means nothing is chosen yet. In that case only the add button
                // shows; otherwise the chosen text and its delete button show.
                if (StringUtil.isBlank(bean.selectName)) {
                    holder.inflate.llyContent.visibility = View.GONE
                    holder.inflate.ownerAdd.visibility = View.VISIBLE
                } else {
                    holder.inflate.llyContent.visibility = View.VISIBLE
                    holder.inflate.ownerAdd.visibility = View.GONE
                    holder.inflate.content.text = bean.selectName
                }
                // The add button and the content area launch the same screen with identical
                // extras. The row's adapter position is captured at bind time and sent as
                // "ScreenPosition".
                holder.inflate.ownerAdd.setOnClickListener {
                    mContext.startActivity(Intent(mContext, NewBillScreenContentActivity::class.java).apply {
                        putExtra("SelectOne", true)
                        putExtra("ScreenPosition", position)
                        putExtra("ScreenFieldId", bean.fieldId)
                        // Sends the English display field only when isLanguageEn is set and
                        // displayEnField is not blank. Otherwise it sends displayField.
                        putExtra("ScreenDisplayField", if (isLanguageEn && !StringUtil.isBlank(bean.controlDataConfigDTO.displayEnField))
                            bean.controlDataConfigDTO.displayEnField else bean.controlDataConfigDTO.displayField)
                        putExtra("ScreenSourceField", bean.controlDataConfigDTO.sourceField)
                        // The current selection goes across as a JSON string made by GsonUtils, or
                        // as an empty string when itemMap is null.
                        putExtra("ScreenSelectValue", if (bean.itemMap == null) "" else GsonUtils.GsonString(bean.itemMap))
                        putExtra("ScreenControlId", bean.controlId)
                        putExtra("ScreenDictCode", bean.dictCode)
                        putExtra("ModuleFlag", moduleFlag)
                    })
                }
                holder.inflate.llyContent.setOnClickListener {
                    mContext.startActivity(Intent(mContext, NewBillScreenContentActivity::class.java).apply {
                        putExtra("SelectOne", true)
                        putExtra("ScreenPosition", position)
                        putExtra("ScreenFieldId", bean.fieldId)
                        putExtra("ScreenDisplayField", if (isLanguageEn && !StringUtil.isBlank(bean.controlDataConfigDTO.displayEnField))
                            bean.controlDataConfigDTO.displayEnField else bean.controlDataConfigDTO.displayField)
                        putExtra("ScreenSourceField", bean.controlDataConfigDTO.sourceField)
                        putExtra("ScreenSelectValue", if (bean.itemMap == null) "" else GsonUtils.GsonString(bean.itemMap))
                        putExtra("ScreenControlId", bean.controlId)
                        putExtra("ScreenDictCode", bean.dictCode)
                        putExtra("ModuleFlag", moduleFlag)
                    })
                }
                // Clearing is left to the listener, which gets the position and fieldId. With no
                // listener set, the tap does nothing.
                holder.inflate.ownerDelete.setOnClickListener {
                    mListener?.onItemCleanStateListener(position, bean.fieldId)
                }
            }
            //选择一个日期按钮
            if (holder is Item3Holder) {
                // When screenTime is non-null, the grid shares that list, so the check flags set
                // by setSelect and by grid taps are stored on the row's own BodyBean objects and
                // survive rebinds.
                holder.adapter.setDataNotify(bean.screenTime ?: arrayListOf())
                holder.inflate.name.text = if (language == "zh") bean.cnFieldCaption else if (!StringUtil.isBlank(bean.enFieldCaption)) bean.enFieldCaption else bean.cnFieldCaption
                if (StringUtil.isBlank(bean.selectName)) {
                    // With no range chosen, the first preset is highlighted and both date fields
                    // show their placeholder strings.
                    holder.adapter.setSelect(0)
                    holder.inflate.startTime.text = mContext.getString(R.string.follow_up_start_time)
                    holder.inflate.endTime.text = mContext.getString(R.string.follow_up_end_time)
                } else {
                    // Only the first ten characters of a stored date are shown. A non-empty value
                    // shorter than ten characters would throw StringIndexOutOfBoundsException.
                    holder.inflate.startTime.text = if (bean.startDate != "") bean.startDate.substring(0, 10) else mContext.getString(R.string.follow_up_start_time)
                    holder.inflate.endTime.text = if (bean.endDate != "") bean.endDate.substring(0, 10) else mContext.getString(R.string.follow_up_end_time)
                }
                // The listener is replaced on every bind so that it closes over this position's
                // bean and holder. The grid has already updated its check flags before calling it.
                holder.adapter.setListener { view, pos ->
                    when (pos) {
                        0 -> {//全部
                            // Emptying all three fields returns the row to the unfiltered state
                            // that the blank-selectName branch above expects.
                            bean.selectName = ""
                            bean.startDate = ""
                            bean.endDate = ""
                        }

                        1 -> {//今天
                            updateScreenTime(0, bean)
                        }

                        2 -> {//昨天
                            updateScreenTime(-1, bean)
                        }

                        3 -> {//最近七天
                            updateScreenTime(-7, bean)
                        }

                        4 -> {//最近十四天
                            updateScreenTime(-14, bean)
                        }

                        5 -> {//最近一个月
                            updateScreenTime(-30, bean)
                        }

                        6 -> {//上周
                            // selectName is set to "1" only as a marker that a range is set. Each
                            // TimeUtil call returns the start at index 0 and the end at index 1.
                            bean.selectName = "1"
                            val string = TimeUtil.getLastWeekRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        7 -> {//本周
                            bean.selectName = "1"
                            val string = TimeUtil.getCurrentWeekRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        8 -> {//上个月
                            bean.selectName = "1"
                            val string = TimeUtil.getLastMonthRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        9 -> {//本月
                            bean.selectName = "1"
                            val string = TimeUtil.getCurrentMonthRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        10 -> {//近三月
                            bean.selectName = "1"
                            val string = TimeUtil.getLastThreeMonthsRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        11 -> {//上半年
                            bean.selectName = "1"
                            val string = TimeUtil.getFirstHalfYearRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        12 -> {//下半年
                            bean.selectName = "1"
                            val string = TimeUtil.getSecondHalfYearRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        13 -> {//今年
                            bean.selectName = "1"
                            val string = TimeUtil.getCurrentYearRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }

                        14 -> {//去年
                            bean.selectName = "1"
                            val string = TimeUtil.getLastYearRangeStr()
                            bean.startDate = string[0]
                            bean.endDate = string[1]
                        }
                    }
                    // Runs after every preset tap, including positions outside 0–14, which leave
                    // the bean as it was. Cleared dates go back to the placeholder text.
                    holder.inflate.startTime.text = if (bean.startDate != "") bean.startDate.substring(0, 10) else mContext.getString(R.string.follow_up_start_time)
                    holder.inflate.endTime.text = if (bean.endDate != "") bean.endDate.substring(0, 10) else mContext.getString(R.string.follow_up_end_time)
                }
                holder.inflate.startTime.setOnClickListener {
                    val dialog = DateSelectDialog(mContext)
                    dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                        override fun onDateSelected(calendar: Calendar) {
                            // Hours, minutes and seconds are zeroed so the stored value is
                            // midnight of the picked day. Milliseconds are left as they are.
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            // A hand-picked date marks the row as filtered even if the other end
                            // of the range is still empty.
                            bean.selectName = "1"
                            bean.startDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                            // The full timestamp is kept on the bean, while the field shows only
                            // the date part.
                            holder.inflate.startTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                            // No preset has index -1, so this clears every preset highlight once a
                            // custom date is picked.
                            holder.adapter.setSelect(-1)
                        }
                    })
                    dialog.show()
                }
                holder.inflate.endTime.setOnClickListener {
                    val dialog = DateSelectDialog(mContext)
                    dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                        override fun onDateSelected(calendar: Calendar) {
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            bean.selectName = "1"
                            bean.endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                            holder.inflate.endTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                            holder.adapter.setSelect(-1)
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Negative offsets end the range at yesterday 23:59:59 and start it (|offset| - 1) days earlier
    private fun updateScreenTime(field: Int, bean: NewBillScreenBean.NewBillScreenList) {
        // Example with today as the 10th. field 0 gives the 10th 00:00:00 to the 10th 23:59:59.
        // field -1 gives the 9th 00:00:00 to the 9th 23:59:59. field -7 sets the end to the 9th
        // 23:59:59, then adds -6 days to get a start of the 3rd 00:00:00, which covers seven whole
        // days.
        bean.selectName = "1"
        val calendar = Calendar.getInstance()
        // Any negative offset moves the calendar back one day before the end is fixed, so today is
        // left out of every negative range.
        if (field < 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        // The end is formatted before the same Calendar is rewound, so it must be written first.
        bean.endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // When field is -1 the start stays on the same day as the end. Calendar.add carries the
        // shift across month and year boundaries.
        if (field < -1) {
            calendar.add(Calendar.DAY_OF_MONTH, field + 1)
        }
        bean.startDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
    }

    /**
     * Only one listener is held; calling this again replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * Called when a picker row's delete button is tapped, with the row position and the bean's
     * fieldId as key.
     */
    interface OnItemClickListener {
        fun onItemCleanStateListener(position: Int, key: String)
    }

    inner class Item1Holder(val inflate: ItemQuotationSreenType1Binding) : RecyclerView.ViewHolder(inflate.root)


    inner class Item0Holder(val inflate: ItemQuotationSreenType4Binding) : RecyclerView.ViewHolder(inflate.root)

    inner class Item2Holder(val inflate: ItemQuotationSreenType2Binding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Carries the nested grid adapter so that onBindViewHolder can feed it the row's presets
     * without creating a new adapter on each bind.
     */
    inner class Item3Holder(val inflate: ItemQuotationSreenType3Binding, val adapter: GridAdapter) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Grid of preset date ranges. The highlight comes from each BodyBean's check flag, not from
     * `selected`. Taps are reported to the outer adapter through BaseRecyclerAdapter.OnItemClick.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var listener: BaseRecyclerAdapter.OnItemClick? = null

        private lateinit var mContext: Context
        private var list = arrayListOf<BodyBean>()
        /**
         * Tracks the most recent index from setSelect or a tap, including -1. Drawing reads the
         * per-item check flags instead.
         */
        var selected = 0

        /**
         * Keeps the given list itself, so check flags written later land on the caller's BodyBean
         * objects.
         */
        fun setDataNotify(data: ArrayList<BodyBean>) {
            this.list = data
            notifyDataSetChanged()
        }

        /**
         * Checks only the item whose index equals select. An index of -1 or one past the end
         * leaves every item unchecked.
         */
        fun setSelect(select: Int) {
            selected = select
            for (i in 0..<list.size) {
                list[i].setCheck(i == select)
            }
            notifyDataSetChanged()
        }


        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            mContext = parent.context
            val inflate = ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemHolder(inflate)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                // On a tap the flags are updated first, then the outer listener is called with a
                // null view and the position, and finally the whole grid is redrawn to move the
                // highlight.
                holder.inflate.root.setOnClickListener {
                    this.selected = position
                    for (i in 0..<list.size) {
                        list[i].setCheck(position == i)
                    }
                    listener?.onItemClick(null, position)
                    notifyDataSetChanged()
                }
                holder.inflate.text.text = list[position].name
                // Checked items get the red text and the selected background. All others get the
                // default color and shape, so reused holders are always reset.
                if (list[position].check) {
                    holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                } else {
                    holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) : RecyclerView.ViewHolder(inflate.root)
    }
}
