/*
 * Builds the filter panel for a quotation list: it keeps only the rows whose keys it knows, tags
 * each with a view type, and shows each as a picker row, a selector row or a date-range row.
 * Picker and selector rows start selection activities and pass the row's key along. The setEvent
 * overloads find rows by that key, fill in content and id, and set isSearch to 1. Date rows pair a
 * nested GridAdapter of quick ranges with two date pickers, and they write startDate and endDate
 * on the row bean. The adapter changes the caller's beans in place, so their fields hold the
 * current filter.
 */
package com.fm.mxemail.views.setting.adapter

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
import com.fm.mxemail.databinding.ItemQuotationSreenType0Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType1Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType2Binding
import com.fm.mxemail.databinding.ItemQuotationSreenType3Binding
import com.fm.mxemail.dialog.DateSelectDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.setting.activity.CategorySelectActivity
import com.fm.mxemail.views.setting.activity.DocumentProductSelectActivity
import com.fm.mxemail.views.setting.activity.NewAccountDropListActivity
import com.fm.mxemail.views.workbench.activity.ContentSelectActivity
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import java.util.Calendar

class QuotationScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is created, so a later language change does not relabel the
     * businessId row for this instance.
     */
    private val language = SpUtil.getCurrentLanguage(App.getContext())
    private var list = ArrayList<QuotationListRowBean>()
    /**
     * Set only in onCreateViewHolder; RecyclerView creates a holder before binding one, so the
     * bind code and its click handlers can use it.
     */
    private lateinit var mContext: Context
    /**
     * Stays SC001 until setDataNotify supplies a value. It is passed on to the account list, and
     * when it is PC018 it switches the customer picker type from BF001 to BF007.
     */
    private var moduleFlag = "SC001"
    /**
     * Rebuilds the panel from data. The checks run in order, so an exact key match wins over the
     * Date substring test, and any key that matches no branch is dropped. Each kept item gets its
     * type set on the caller's own object. Example: keys custId, createDate, remark and spuIds
     * give three rows with types 0, 3 and 1.
     */
    fun setDataNotify(
        data: ArrayList<QuotationListRowBean>,
        moduleFlag: String
    ) {
        this.moduleFlag = moduleFlag
        list.clear()
        for (item in data) {
            if (item.key == "custId" || item.key == "createCtId"
                || item.key == "saleCtId" || item.key == "contId"
            ) {
                item.type = 0
                list.add(item)
            } else if (item.key.contains("Date")) {
                item.type = 3
                list.add(item)
            } else if (item.key == "category" || item.key == "spuIds") {
                item.type = 1
                list.add(item)
            } else if (item.key == "businessId") {
                if (language == "zh") {
                    item.name = "商机名称"
                } else {
                    item.name = "Opportunity name"
                }
                item.type = 1
                list.add(item)
            }
        }
        // A full refresh is needed because both the row count and each row's type may have
        // changed.
        notifyDataSetChanged()
    }

    /**
     * Applies a pick from the account list. Every row whose key equals event.key takes the first
     * entry's realname as content and its ctid as id, then switches to showing that content. Any
     * further entries in event.list are ignored.
     */
    fun setEvent(event: EventUtils.AccountDropEvent) {
        LG.i("setEvent1")
        for (item in list) {
            if (item.key == event.key) {
                item.content = event.list[0].realname.toString()
                item.id = event.list[0].ctid.toString()
                item.isSearch = 1
                LG.i("setEvent " + list.indexOf(item))
                this.notifyItemChanged(list.indexOf(item))
            }
        }
    }

    /**
     * Works like the account overload, but copies contentName and contentId from a content pick.
     */
    fun setEvent(event: EventUtils.ContentSelectEvent) {
        LG.i("setEvent2")
        for (item in list) {
            if (item.key == event.key) {
                item.content = event.contentName.toString()
                item.id = event.contentId.toString()
                item.isSearch = 1
                LG.i("setEvent " + list.indexOf(item))
                this.notifyItemChanged(list.indexOf(item))
            }
        }
    }

    /**
     * viewType is the row's type from getItemViewType. Values 1, 2 and 3 choose their own layouts,
     * and any other value, including 0, gets the picker layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        when (viewType) {
            1 -> {
                return Item1Holder(
                    ItemQuotationSreenType1Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            2 -> {
                return Item2Holder(
                    ItemQuotationSreenType2Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            3 -> {
                val binding = ItemQuotationSreenType3Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Each date row gets its own three-column grid and GridAdapter. The grid shows an
                // All cell before the five preset labels, which makes six cells in two rows.
                binding.recycler.layoutManager = GridLayoutManager(mContext, 3)
                val adapter = GridAdapter()
                val list = arrayOf(
                    mContext.getString(R.string.follow_up_time1),
                    mContext.getString(R.string.follow_up_time2),
                    mContext.getString(R.string.follow_up_time3),
                    mContext.getString(R.string.follow_up_time4),
                    mContext.getString(R.string.follow_up_time5)
                )
                adapter.setDataNotify(arrayListOf(*list))
                binding.recycler.adapter = adapter
                return Item3Holder(binding, adapter)
            }

            else -> return Item0Holder(
                ItemQuotationSreenType0Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    /**
     * Returns the type written by setDataNotify, which onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * Listeners are set again on every bind so they capture the bean that a recycled holder now
     * shows. The guard skips positions past the end of the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= list.size) return
        val bean = list[position]
        if (holder is Item0Holder) {
            holder.inflate.name.text = bean.name
            // isSearch 1 means a value has been picked, so the value text replaces the add button;
            // otherwise only the add button shows.
            if (bean.isSearch == 1) {
                holder.inflate.content.visibility = View.VISIBLE
                holder.inflate.ownerAdd.visibility = View.GONE
            } else {
                holder.inflate.content.visibility = View.GONE
                holder.inflate.ownerAdd.visibility = View.VISIBLE
            }
            holder.inflate.content.text = bean.content
            // Each branch passes the row key as the key extra. setEvent updates rows by comparing
            // their key with the event's key.
            holder.inflate.ownerAdd.setOnClickListener {
                when (bean.key) {
                    "custId" -> {
                        val intent = Intent(mContext, ContentSelectActivity::class.java)
                        intent.putExtra("type", if (moduleFlag == "PC018") "BF007" else "BF001")
                        intent.putExtra("index", 0)
                        intent.putExtra("key", bean.key)
                        mContext.startActivity(intent)
                    }
                    "contId" -> {
                        // Contacts use the same content selector as customers, but with type BF003
                        // and index 1 where custId uses index 0.
                        val contentSelectIntent =
                            Intent(mContext, ContentSelectActivity::class.java)
                        contentSelectIntent.putExtra("type", "BF003")
                        contentSelectIntent.putExtra("index", 1)
                        contentSelectIntent.putExtra("key", bean.key)
                        mContext.startActivity(contentSelectIntent)
                    }
                    else -> {
                        // Reached for createCtId and saleCtId, the remaining type-0 keys. It opens
                        // the account list in single-select mode, with the row's name as the title
                        // and the current moduleFlag.
                        val intent = Intent(mContext, NewAccountDropListActivity::class.java)
                        intent.putExtra("SelectOne", true)
                        intent.putExtra("type", 100)
                        intent.putExtra("key", bean.key)//标记不同的逻辑
                        intent.putExtra("title", bean.name)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        mContext.startActivity(intent)
                    }
                }

            }
            // Tapping a shown value only sets isSearch back to 0, which brings back the add
            // button. Content and id stay on the bean, and position is the one captured at this
            // bind.
            holder.inflate.content.setOnClickListener {
                bean.isSearch = 0
                this.notifyItemChanged(position)
            }
        }
        if (holder is Item1Holder) {
            holder.inflate.name.text = bean.name
            // The content text stays empty until a pick sets isSearch to 1, even if the bean
            // already holds content.
            holder.inflate.content.text = if (bean.isSearch == 1) bean.content else ""
            // spuIds and businessId open the same product selector with the same extras, told
            // apart only by key; category opens the category selector.
            holder.inflate.content.setOnClickListener {
                when (bean.key) {
                    "spuIds" -> {
                        val intent = Intent(mContext, DocumentProductSelectActivity::class.java)
                        intent.putExtra("type", 100)
                        intent.putExtra("key", bean.key)//标记不同的逻辑
                        intent.putExtra("title", bean.name)
                        mContext.startActivity(intent)
                    }

                    "businessId" -> {
                        val intent = Intent(mContext, DocumentProductSelectActivity::class.java)
                        intent.putExtra("type", 100)
                        intent.putExtra("key", bean.key)//标记不同的逻辑
                        intent.putExtra("title", bean.name)
                        mContext.startActivity(intent)
                    }

                    "category" -> {
                        val intent = Intent(mContext, CategorySelectActivity::class.java)
                        intent.putExtra("type", 100)
                        intent.putExtra("key", bean.key)//标记不同的逻辑
                        intent.putExtra("title", bean.name)
                        mContext.startActivity(intent)
                    }

                    else -> {
                        ToastUtil.showToast("不支持的类型！")
                    }
                }
            }
        }
        // Type-2 rows show only their name and get no click handling.
        if (holder is Item2Holder) {
            holder.inflate.name.text = bean.name
        }
        if (holder is Item3Holder) {
            holder.inflate.name.text = bean.name
            // isSearch 0 means no date filter, so the grid goes back to All and both buttons show
            // their placeholder labels. Otherwise the stored dates are shown and the grid's
            // highlight is left as it is.
            if (bean.isSearch == 0) {
                holder.adapter.setSelect(0)
                holder.inflate.startTime.text = mContext.getString(R.string.follow_up_start_time)
                holder.inflate.endTime.text = mContext.getString(R.string.follow_up_end_time)
            } else {
                // Only the first ten characters of the stored timestamp are shown. An empty date
                // falls back to the placeholder, which happens when only one end of the range has
                // been picked.
                holder.inflate.startTime.text =
                    if (bean.startDate != "") bean.startDate.substring(
                        0,
                        10
                    ) else mContext.getString(R.string.follow_up_start_time)
                holder.inflate.endTime.text =
                    if (bean.endDate != "") bean.endDate.substring(
                        0,
                        10
                    ) else mContext.getString(R.string.follow_up_end_time)
            }
            // The grid reports a cell position: 0 is All, and 1 to 5 are the presets in label
            // order, each mapped to a day offset for updateScreenTime.
            holder.adapter.setListener(object : BaseRecyclerAdapter.OnItemClick {
                override fun onItemClick(view: View?, position: Int) {
                    when (position) {
                        0 -> {
                            // All clears both dates as well as isSearch, so the placeholder labels
                            // come back below.
                            bean.isSearch = 0
                            bean.startDate = ""
                            bean.endDate = ""
                        }

                        1 -> updateScreenTime(0, bean)
                        2 -> updateScreenTime(-1, bean)
                        3 -> updateScreenTime(-7, bean)
                        4 -> updateScreenTime(-14, bean)
                        5 -> updateScreenTime(-30, bean)
                    }
                    // Refreshes the two labels directly instead of rebinding the row, using the
                    // same ten-character rule as the bind.
                    holder.inflate.startTime.text =
                        if (bean.startDate != "") bean.startDate.substring(
                            0,
                            10
                        ) else mContext.getString(R.string.follow_up_start_time)
                    holder.inflate.endTime.text =
                        if (bean.endDate != "") bean.endDate.substring(
                            0,
                            10
                        ) else mContext.getString(R.string.follow_up_end_time)
                }
            })
            holder.inflate.startTime.setOnClickListener {
                val dateDialog = DateSelectDialog(mContext) // 实例化
                dateDialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                        override fun onDateSelected(calendar: Calendar) {
                            // A picked start date is set to midnight so the whole day counts. It
                            // is not compared with the end date, so a start later than the end is
                            // kept as picked.
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            bean.isSearch = 1
                            bean.startDate =
                                TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                            holder.inflate.startTime.text =
                                TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                            // Removes the grid highlight, since a hand-picked date matches no
                            // preset.
                            holder.adapter.setSelect(-1)
                        }
                    })
                dateDialog.show()
            }
            holder.inflate.endTime.setOnClickListener {
                val dateDialog = DateSelectDialog(mContext) // 实例化
                dateDialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                        override fun onDateSelected(calendar: Calendar) {
                            // Like the presets, a picked end date is stored at 23:59:59 so the
                            // whole end day is included.
                            calendar[Calendar.HOUR_OF_DAY] = 23
                            calendar[Calendar.MINUTE] = 59
                            calendar[Calendar.SECOND] = 59
                            bean.isSearch = 1
                            bean.endDate =
                                TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                            holder.inflate.endTime.text =
                                TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                            holder.adapter.setSelect(-1)
                        }
                    })
                dateDialog.show()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Turns a preset offset into a range written on bean. With time 0 the range is today, from
     * 00:00:00 to 23:59:59. With -1 the calendar first moves back one day, which gives yesterday
     * only. Larger negatives also end yesterday at 23:59:59, so the range covers -time whole days
     * and leaves out today. Example: on the 15th, -7 gives the 8th at 00:00:00 to the 14th at
     * 23:59:59, and -14 gives the 1st to the 14th.
     */
    private fun updateScreenTime(time: Int, bean: QuotationListRowBean) {
        bean.isSearch = 1
        val calendar = Calendar.getInstance()
        if (time < 0) {
            calendar.add(Calendar.DATE, -1)
        }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        bean.endDate = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
        // The start reuses the same calendar, so the end must be formatted before the time is
        // reset to midnight.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // The step is time + 1 because the calendar already sits on yesterday.
        if (time < -1) {
            calendar.add(Calendar.DATE, time + 1)
        }
        bean.startDate =
            TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
    }

    inner class Item0Holder(val inflate: ItemQuotationSreenType0Binding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class Item1Holder(val inflate: ItemQuotationSreenType1Binding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class Item2Holder(val inflate: ItemQuotationSreenType2Binding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Keeps its own GridAdapter, so a recycled date row reuses that grid and its highlight rather
     * than building a new one on bind.
     */
    inner class Item3Holder(
        val inflate: ItemQuotationSreenType3Binding,
        val adapter: GridAdapter
    ) : RecyclerView.ViewHolder(inflate.root)

    /**
     * The quick-range grid. Cell 0 is a fixed All label and cell n shows list[n - 1], so there is
     * always one more cell than there are labels. selected holds a cell position, and -1 means no
     * cell is highlighted.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list = ArrayList<String>()
        private var listener: BaseRecyclerAdapter.OnItemClick? = null
        private lateinit var mContext: Context
        var selected = 0
        fun setDataNotify(data: ArrayList<String>) {
            // Keeps the list it is given, not a copy.
            list = data
            notifyDataSetChanged()
        }

        /**
         * Redraws every cell so the old highlight is removed when the new one is set.
         */
        fun setSelect(position: Int) {
            selected = position
            notifyDataSetChanged()
        }

        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            mContext = parent.context
            return ItemHolder(
                ItemFollowUpScreenBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                // Updates selected before calling the listener, then redraws all cells so only the
                // tapped one is highlighted. The view argument it passes is always null.
                holder.inflate.root.setOnClickListener {
                    selected = position
                    listener?.onItemClick(null, position)
                    this@GridAdapter.notifyDataSetChanged()
                }
                if (position == 0) {
                    holder.inflate.text.text = mContext.getString(R.string.mail_list_all)
                } else {
                    holder.inflate.text.text = list[position - 1]
                }
                // Every bind sets both colour and background, so a recycled cell never keeps an
                // old highlight.
                if (selected == position) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(
                        R.drawable.shape_follow_up_item_selected2
                    )
                } else {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.edit_color2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
                }
            }
        }

        /**
         * The extra one is the All cell at position 0.
         */
        override fun getItemCount(): Int {
            return list.size + 1
        }

        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
            RecyclerView.ViewHolder(inflate.root)

    }
}
