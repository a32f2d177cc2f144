/*
 * Drives a filter list in which each QuotationListRowBean is drawn according to its type. Type 1
 * shows a name and a chosen value and opens CountrySelectActivity. Type 3 shows a date range with
 * a three-column grid of preset chips plus start and end pickers. Other types are inflated but not
 * bound. setDataNotify supplies the rows, the chip labels and the tab index. Chip clicks travel
 * from the inner GridAdapter back through a listener set on each bind, which rewrites the bean's
 * startDate, endDate and isSearch in place; the date dialogs do the same and clear the chip
 * highlight.
 */
package com.fm.mxemail.views.find.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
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
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.find.activity.CountrySelectActivity
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import java.util.Calendar

class FindSeekScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = ArrayList<QuotationListRowBean>()
    /**
     * Labels for the preset chips. Their order must match the position cases in the chip listener
     * in onBindViewHolder, and those cases differ by tabIndex.
     */
    private var timeArr = ArrayList<String>()
    /**
     * Chooses which preset table the chip listener uses. With 0 there is one extra leading preset;
     * with any other value the table starts one step later.
     */
    private var tabIndex = 0
    /**
     * Set in onCreateViewHolder from the parent, so it is ready before any bind or click handler
     * reads it.
     */
    private lateinit var mContext: Context
    private val language = SpUtil.getCurrentLanguage(App.getContext())

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(
        data: ArrayList<QuotationListRowBean>,
        times: ArrayList<String>,
        index: Int
    ) {
        // Stores the caller's list itself, not a copy, so the date and isSearch edits made in the
        // bind callbacks land on the caller's own bean objects.
        list = data
        timeArr = times
        tabIndex = index
        notifyDataSetChanged()
    }

    /**
     * View types 1, 2 and 3 get their own holders. Any other value, including 0, gets the type 0
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            1 -> Item1Holder(
                ItemQuotationSreenType1Binding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            2 -> Item2Holder(
                ItemQuotationSreenType2Binding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            3 -> {
                val inflate = ItemQuotationSreenType3Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The preset chips sit in three columns. Each grid gets the current timeArr again
                // on every bind.
                inflate.recycler.layoutManager = GridLayoutManager(mContext, 3)
                val adapter = GridAdapter()
                adapter.setDataNotify(timeArr)
                inflate.recycler.adapter = adapter
                Item3Holder(inflate, adapter)
            }

            else -> Item0Holder(
                ItemQuotationSreenType0Binding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * The bean's type field picks the layout, so a type that onCreateViewHolder does not list is
     * drawn with the type 0 layout.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ignores a bind for a position beyond the current list.
        if (position >= list.size) return
        val bean = list[position]
        if (holder is Item0Holder) {
        }
        if (holder is Item1Holder) {
            holder.inflate.name.text = bean.name
            // The chosen value shows only when isSearch is 1; otherwise the field stays blank.
            holder.inflate.content.text = if (bean.isSearch == 1) bean.content else ""
            holder.inflate.content.setOnClickListener {
                // Sends the row position captured at bind time and the current tabIndex as extras
                // to the country picker.
                val intent = Intent(mContext, CountrySelectActivity::class.java)
                intent.putExtra("OuterPosition", position)
                intent.putExtra("OuterTabIndex", tabIndex)
                mContext.startActivity(intent)
            }
        }
        if (holder is Item2Holder) {
        }
        if (holder is Item3Holder) {
            holder.inflate.name.text = bean.name
            holder.adapter.setDataNotify(timeArr)
            // isSearch 0 means no range is chosen. The first chip is highlighted, and the stored
            // dates are shown as they are, without trimming.
            if (bean.isSearch == 0) {
                holder.adapter.setSelect(0)
                bean.isSearch = 0
                holder.inflate.startTime.text = bean.startDate
                holder.inflate.endTime.text = bean.endDate
            } else {
                // Only the first ten characters are shown, which drops anything after the day in
                // values saved by the date dialogs. An empty date shows a placeholder string
                // instead, so substring never runs on an empty value.
                holder.inflate.startTime.text =
                    if (bean.startDate != "") bean.startDate.substring(
                        0,
                        10
                    ) else mContext.getString(R.string.follow_up_start_time)
                holder.inflate.endTime.text = if (bean.endDate != "") bean.endDate.substring(
                    0,
                    10
                ) else mContext.getString(R.string.follow_up_end_time)
            }
            // The listener is replaced on every bind, so a reused holder's chips always write to
            // the bean bound now and not to an earlier row.
            holder.adapter.setListener { view, pos ->
                when (pos) {
                    0 -> if (tabIndex == 0) {
                        updateScreenTime(-2, 1, bean)
                    } else {
                        updateScreenTime(-1, 1, bean)
                    }

                    1 -> if (tabIndex == 0) {
                        updateScreenTime(-1, 1, bean)
                    } else {
                        updateScreenTime(0, -5, bean)
                    }

                    2 -> if (tabIndex == 0) {
                        updateScreenTime(0, -5, bean)
                    } else {
                        updateScreenTime(0, -2, bean)
                    }

                    3 -> if (tabIndex == 0) {
                        updateScreenTime(0, -2, bean)
                    } else {
                        updateScreenTime(0, 0, bean)
                    }

                    4 -> if (tabIndex == 0) {
                        updateScreenTime(0, 0, bean)
                    } else {
                        updateScreenAnnual(0, bean)
                    }

                    5 -> if (tabIndex == 0) {
                        updateScreenAnnual(0, bean)
                    } else {
                        updateScreenAnnual(1, bean)
                    }

                    6 -> updateScreenAnnual(1, bean)
                    else -> {}
                }
                // Redraws both labels after the preset rewrote the bean, using the same trim and
                // placeholder rules as the first bind.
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
            holder.inflate.startTime.setOnClickListener {
                val dialog = DateSelectDialog(mContext)
                dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                    override fun onDateSelected(calendar: Calendar) {
                        // Clears the time of day so that the picked start falls at midnight. The
                        // stored string uses the full format, while the label shows only the day.
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        bean.isSearch = 1
                        bean.startDate =
                            TimeUtil.getStringByEnglishFormat(
                                calendar.time,
                                TimeUtil.dateFormatYMDHMS
                            )
                        holder.inflate.startTime.text =
                            TimeUtil.getStringByEnglishFormat(
                                calendar.time,
                                TimeUtil.dateFormatYMD
                            )
                        // A hand-picked date matches no preset, and -1 is no chip position, so
                        // every chip loses its highlight.
                        holder.adapter.setSelect(-1)
                    }
                })
                dialog.show()
            }
            holder.inflate.endTime.setOnClickListener {
                val dialog = DateSelectDialog(mContext)
                dialog.setOnDateSelectedListener(object : DateSelectDialog.OnDateSelectedListener {
                    override fun onDateSelected(calendar: Calendar) {
                        // Same midnight reset as the start picker. Only endDate is written, so the
                        // start stays as it was.
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        bean.isSearch = 1
                        bean.endDate =
                            TimeUtil.getStringByEnglishFormat(
                                calendar.time,
                                TimeUtil.dateFormatYMDHMS
                            )
                        holder.inflate.endTime.text =
                            TimeUtil.getStringByEnglishFormat(
                                calendar.time,
                                TimeUtil.dateFormatYMD
                            )
                        holder.adapter.setSelect(-1)
                    }
                })
                dialog.show()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Sets endDate to today and startDate to the first day of the month reached by shifting today
     * by year years and month months. Example: if today is in March, (-1, 1) gives the first of
     * April in the previous year, and (0, -5) gives the first of October in the previous year.
     */
    private fun updateScreenTime(year: Int, month: Int, bean: QuotationListRowBean) {
        bean.isSearch = 1
        val instance = Calendar.getInstance()
        instance.add(Calendar.YEAR, 0)
        instance.add(Calendar.MONTH, 0)
        bean.endDate = TimeUtil.getStringByEnglishFormat(instance.time, TimeUtil.dateFormatYMD)
        instance.add(Calendar.YEAR, year)
        instance.add(Calendar.MONTH, month)
        // The day is set only after both shifts, so any clamping of a late day, such as the 31st,
        // into a shorter month does not affect the result.
        instance[Calendar.DAY_OF_MONTH] = 1
        bean.startDate =
            TimeUtil.getStringByEnglishFormat(instance.time, TimeUtil.dateFormatYMD)
    }

    /**
     * type 0 gives the first of January of the current year up to today; any other type gives the
     * whole previous year, from the first of January to the thirty-first of December. Unlike
     * updateScreenTime, this leaves isSearch as it is.
     */
    private fun updateScreenAnnual(type: Int, bean: QuotationListRowBean) {
        val currentDay = TimeUtil.getCurrentDay()
        // The year is the part of TimeUtil.getCurrentDay() before the first hyphen. endDate takes
        // the same string up to its first space.
        val year = currentDay.split("-")[0]
        if (type == 0) {
            bean.startDate = year.toInt().toString() + "-01-01"
            bean.endDate = TimeUtil.getCurrentDay().split(" ")[0]
        } else {
            bean.startDate = (year.toInt() - 1).toString() + "-01-01"
            bean.endDate = (year.toInt() - 1).toString() + "-12-31"
        }
    }

    inner class Item0Holder(val inflate: ItemQuotationSreenType0Binding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class Item1Holder(val inflate: ItemQuotationSreenType1Binding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class Item2Holder(val inflate: ItemQuotationSreenType2Binding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Keeps the chip grid's adapter with the holder so that each bind can reset its labels,
     * selection and listener.
     */
    inner class Item3Holder(val inflate: ItemQuotationSreenType3Binding, val adapter: GridAdapter) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Single-choice chip grid. selected holds the highlighted position and starts at 0, so the
     * first chip is lit at first; -1, or any value outside the list, lights none.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list = ArrayList<String>()
        private lateinit var mContext: Context
        private var listener: BaseRecyclerAdapter.OnItemClick? = null
        var selected = 0

        @SuppressLint("NotifyDataSetChanged")
        fun setDataNotify(data: ArrayList<String>) {
            list = data
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelect(select: Int) {
            selected = select
            notifyDataSetChanged()
        }

        /**
         * Only one listener is kept; each call replaces the previous one.
         */
        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            mContext = parent.context
            return ItemHolder(
                ItemFollowUpScreenBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder) {
                // On a click the selection moves to this position, the listener runs with a null
                // view, and every chip is rebound so the highlight is redrawn.
                holder.inflate.root.setOnClickListener {
                    selected = position
                    listener?.onItemClick(null, position)
                    notifyDataSetChanged()
                }
                holder.inflate.text.text = list[position]
                // Both branches set text colour and background, so a recycled chip view never
                // keeps the style of its earlier position.
                if (selected == position) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red2
                        )
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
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

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
            RecyclerView.ViewHolder(inflate.root)

    }
}
