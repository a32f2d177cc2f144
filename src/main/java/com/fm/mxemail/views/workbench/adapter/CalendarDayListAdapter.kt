/*
 * Lists days, one row per key in a map of calendar days, ordered by sorting the key strings. Each
 * row shows the date in an English or Chinese format and the weekday. It then shows either an
 * empty placeholder or a nested ScheduleAdapter list built from the day's schemes, each resolved
 * through the schedule map. setSelectDay adds the selected day to the shared map when it is
 * missing, so the day is listed even with no schedules. It also drops the previously selected day
 * again if that day had none. The add button posts a ScheduleNewEvent for the row's day.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCalenarListDayBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import com.haibin.calendarview.Calendar
import org.greenrobot.eventbus.EventBus

class CalendarDayListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var map: MutableMap<String, Calendar>? = null
    private var scheduleMap: Map<String, ScheduleBean>? = null

    var keyList = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: MutableMap<String, Calendar>,schedule: MutableMap<String, ScheduleBean>) {
        map = data
        scheduleMap = schedule
        keyList.clear()
        map?.let { keyList.addAll(it.keys.toList()) }
        // The keys are compared as plain strings, not as dates.
        keyList.sort()
        notifyDataSetChanged()
    }

    private var selectCalendar: Calendar? = null
    fun setSelectDay(select: Calendar) {
        // A previously selected day with no schemes was only in the map because it had been
        // selected, so it is taken out. The map is the caller's own instance, so the caller sees
        // the removal too.
        if (selectCalendar != null && (selectCalendar!!.schemes == null || selectCalendar!!.schemes.size <= 0)) {
            map?.remove(selectCalendar.toString())
        }
        selectCalendar = select
        keyList.clear()
        map?.let {
            if (!it.containsKey(selectCalendar.toString())) {
                it[selectCalendar.toString()] = selectCalendar!!
            } else {
                // An existing entry is reused so that its schemes, not those of the passed object,
                // are displayed and later checked.
                selectCalendar = it[selectCalendar.toString()]
            }
            keyList.addAll(it.keys.toList())
            keyList.sort()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val mDataBinding = ItemCalenarListDayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyHolder(mDataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (keyList.size > position && holder is MyHolder) {
            val mMap = map
            val calendar = mMap?.get(keyList[position])
            if (calendar != null) {
                val timeCal = java.util.Calendar.getInstance()
                // java.util.Calendar months start at zero, so calendar month 3 is set as 2.
                timeCal[calendar.year, calendar.month - 1] = calendar.day //year month day
                if (SpUtil.getCurrentLanguage(mContext) == "en") {
                    holder.inflate.date.text = TimeUtil.getStringByEnglishFormat(
                        timeCal.time,
                        "d MMMM"
                    )
                } else {
                    holder.inflate.date.text = "${calendar.month}月${calendar.day}日 "
                }
                // A week value of 0 maps to time_week7. Any value outside 0 to 6 falls back to
                // time_week1.
                holder.inflate.week.text = when (calendar.week) {
                    0 -> mContext.getString(R.string.time_week7)
                    1 -> mContext.getString(R.string.time_week1)
                    2 -> mContext.getString(R.string.time_week2)
                    3 -> mContext.getString(R.string.time_week3)
                    4 -> mContext.getString(R.string.time_week4)
                    5 -> mContext.getString(R.string.time_week5)
                    6 -> mContext.getString(R.string.time_week6)
                    else -> {mContext.getString(R.string.time_week1)}
                }
                if (calendar.schemes == null || calendar.schemes.size <= 0) {
                    holder.inflate.scheduleNull.visibility = View.VISIBLE
                    holder.inflate.recycler.visibility = View.GONE
                } else {
                    holder.inflate.scheduleNull.visibility = View.GONE
                    holder.inflate.recycler.visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind.
                    holder.inflate.recycler.layoutManager = LinearLayoutManager(mContext)
                    val scheduleAdapter = ScheduleAdapter()
                    val scheduleList = ArrayList<ScheduleBean>()
                    calendar.schemes.forEach {
                        // Schemes with no matching entry in scheduleMap are skipped.
                        scheduleMap?.get(it.scheme)?.let { it1 -> scheduleList.add(it1) }
                    }
                    // Unfinished items (completeFlag 0) come before finished ones (completeFlag
                    // 1). Within that, all-day items come first, then items ordered by start time.
                    // For example, an unfinished all-day item sorts before an unfinished 09:00
                    // item. A null start time on either side makes the pair compare equal.
                    scheduleList.sortWith { o1: ScheduleBean, o2: ScheduleBean ->
                        if (o1.completeFlag == 1 && o2.completeFlag == 0) {
                            return@sortWith 1
                        } else if (o1.completeFlag == 0 && o2.completeFlag == 1) {
                            return@sortWith -1
                        }
                        if (o1.allDayFlag == 1 && o2.allDayFlag == 0) {
                            return@sortWith -1
                        } else if (o1.allDayFlag == 0 && o2.allDayFlag == 1) {
                            return@sortWith 1
                        }
                        if (o1.startTime != null && o2.startTime != null) {
                            o1.startTime!!.compareTo(o2.startTime!!)
                        } else {
                            0
                        }
                    }
                    holder.inflate.recycler.adapter = scheduleAdapter
                    scheduleAdapter.setDataNotify(scheduleList)
                }
                holder.inflate.addImg.setOnClickListener {
                    // Any sticky ScheduleNewEvent left from an earlier tap is cleared. A
                    // subscriber that registers later therefore cannot receive that older day.
                    EventBus.getDefault().removeStickyEvent(EventUtils.ScheduleNewEvent::class.java)
                    EventBus.getDefault().post(EventUtils.ScheduleNewEvent(calendar))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return keyList.size
    }

    inner class MyHolder(val inflate: ItemCalenarListDayBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
