/*
 * Shows schedule entries in a RecyclerView, turning each bean into a checkbox state, a participant
 * line, a time label, text colours and an optional voice icon. Data comes in through
 * setDataNotify, which replaces the whole list and redraws it. onCreateViewHolder stores the
 * parent context that binding, Glide loads and dialogs rely on. Completing, editing and deleting
 * do not change the list here; they post EventBus events carrying the schedule id, and a
 * subscriber does the work. Each tap on the voice icon plays the audio with its own MediaPlayer.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCalendarListScheduleBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.TimeUtil
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned only in onCreateViewHolder, so binding depends on at least one holder having been
     * created first.
     */
    private lateinit var mContext: Context
    var list = ArrayList<ScheduleBean>()

    /**
     * Copies into the existing list instead of keeping the caller's reference, so later changes to
     * the passed list do not reach the adapter; notifyDataSetChanged then rebinds every row.
     */
    fun setDataNotify(data: ArrayList<ScheduleBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    inner class MyHolder(val inflate: ItemCalendarListScheduleBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemCalendarListScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the current list size.
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]

            holder.inflate.checkBox.isChecked = bean.completeFlag == 1
            holder.inflate.toDo.text = bean.toDo

            //参与人处理
            if (bean.participant != null) {
                var result = ""
                // indexOf returns the first equal element, so the separator test compares by
                // equality, not position. For members A and B this builds "A、B", then appends "2in
                // total" in English or "共2人" otherwise, because the size is above 1.
                for (member in bean.participant!!) {
                    result += member.realname
                    if (bean.participant!!.indexOf(member) != bean.participant!!.lastIndex) result += "、"
                }
                if (bean.participant!!.size > 1) {
                    result += if (SpUtil.getCurrentLanguage(mContext) == Locale.ENGLISH.language) "${bean.participant!!.size}in total"
                    else "共" + bean.participant!!.size + "人"
                }
                holder.inflate.participant.text = result
            } else {
                holder.inflate.participant.text = ""
            }

            //时间处理
            when {
                // Checked in order: an all-day flag wins over any dates, then equal start and end
                // dates show times only, e.g. "09:30:00" is cut to "09:30".
                bean.allDayFlag == 1 -> {
                    holder.inflate.time.text = mContext.getString(R.string.schedule_all_day)
                }
                bean.startDate == bean.endDate -> {
                    if (bean.endTime != null) {
                        //开始时间 - 结束时间
                        holder.inflate.time.text = "${bean.startTime?.substring(0, 5)} - ${bean.endTime?.substring(0, 5)}"
                    } else {
                        //开始时间
                        holder.inflate.time.text = bean.startTime?.substring(0, 5)
                    }
                }
                // Dates differ and an end time exists: substring(5) drops the "yyyy-" part,
                // leaving MM-dd for each end.
                bean.endTime != null -> {
                    //开始时间 - 结束时间
                    holder.inflate.time.text = "${bean.startDate?.substring(5)} - ${bean.endDate?.substring(5)}"
                }
                else -> {
                    //跨天
                    val dateStart = TimeUtil.getDateByFormat(bean.startDate, "yyyy-MM-dd")
                    val startTime = Calendar.getInstance()
                    startTime.time = dateStart
                    val dateEnd = TimeUtil.getDateByFormat(bean.endDate, "yyyy-MM-dd")
                    val endTime = Calendar.getInstance()
                    endTime.time = dateEnd
                    // With no end time the end date is treated as exclusive, so one day is
                    // subtracted. A start on day 1 and an end on day 2 collapse to day 1 and show
                    // the start time only. A start on day 1 and an end on day 4 show day 1 through
                    // day 3.
                    endTime.add(Calendar.DATE, -1)

                    if (startTime.time == endTime.time) {
                        //当天
                        holder.inflate.time.text = bean.startTime?.substring(0, 5)
                    } else {
                        //开始时间 - 结束时间(当天一天也不算)
                        holder.inflate.time.text = TimeUtil.getStringByFormat(startTime.time, "MM-dd") + " - " +
                                TimeUtil.getStringByFormat(endTime.time, "MM-dd")
                    }
                }
            }

            //标颜色
            holder.inflate.time.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            // Colours are reset before the checks because holders are recycled and would otherwise
            // keep a previous row's grey or red.
            holder.inflate.toDo.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
            holder.inflate.participant.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
            if (bean.completeFlag == 1) {//日程已完成
                holder.inflate.time.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
                holder.inflate.toDo.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
                holder.inflate.participant.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color))
            } else if (bean.endDate != null) {
                // compareToday parses the end date as midnight, so an entry ending today already
                // counts as past and turns red. A date that fails to parse yields 0 and keeps the
                // default colours.
                if (compareToday(bean.endDate!!) == -1) {
                    //日程已结束
                    holder.inflate.time.setTextColor(ContextCompat.getColor(mContext, R.color.red1))
                    holder.inflate.toDo.setTextColor(ContextCompat.getColor(mContext, R.color.red1))
                    holder.inflate.participant.setTextColor(ContextCompat.getColor(mContext, R.color.red1))
                }
            }

            //语音
            if(!bean.audio.isNullOrBlank()) {
                // The completed state picks the overtime icon.
                holder.inflate.sound.visibility=View.VISIBLE
                if (bean.completeFlag == 1) {
                    //语音-日程结束
                    Glide.with(mContext).load(R.mipmap.schedule_voice_overtime).into(holder.inflate.sound)
                } else {
                    //语音
                    Glide.with(mContext).load(R.mipmap.schedule_voice_normal).into(holder.inflate.sound)
                }
            } else{
                // Hidden explicitly so a recycled holder does not keep an earlier row's icon.
                holder.inflate.sound.visibility=View.GONE
            }

            // The listener is attached even when the icon is gone. Each tap builds a new player,
            // and prepare runs synchronously before start.
            holder.inflate.sound.setOnClickListener {
                val player = MediaPlayer()
                try {
                    player.setDataSource(bean.audio)
                    player.prepare()
                    player.start()

                    // The animated icon replaces the static one until playback ends.
                    Glide.with(mContext).asGif().load(R.mipmap.schedule_voice_playing).into(holder.inflate.sound)

                    player.setOnCompletionListener {
                        LG.i("sound end")
                        // Released on completion. The static icon for the bean's completion state
                        // is then restored.
                        player.release()
                        if(holder.inflate.sound.drawable is GifDrawable) {
                            (holder.inflate.sound.drawable as GifDrawable).stop()
                        }
                        if (bean.completeFlag == 1) {
                            //语音-日程结束
                            Glide.with(mContext).load(R.mipmap.schedule_voice_overtime).into(holder.inflate.sound)
                        } else {
                            //语音
                            Glide.with(mContext).load(R.mipmap.schedule_voice_normal).into(holder.inflate.sound)
                        }
                    }
                } catch (ex: IOException) {
                    // Only IOException is caught here; the player is released so it does not stay
                    // allocated.
                    player.release()
                    ex.printStackTrace()
                }
            }

            //手动完成
            holder.inflate.checkLayout.setOnClickListener {
                // Clears any sticky event of this type before a plain post, so a subscriber
                // registering later does not receive a stale one. The current completeFlag is sent
                // so the receiver can decide what to toggle.
                EventBus.getDefault().removeStickyEvent(EventUtils.ScheduleFinishEvent::class.java)
                EventBus.getDefault().post(EventUtils.ScheduleFinishEvent(bean.scheduleId, bean.completeFlag))
            }

            //长按操作
            holder.inflate.main.setOnLongClickListener {
                // The sheet items below post the same kind of events as the checkbox, each keyed
                // by scheduleId.
                val dialog = ActionSheetDialog(mContext).builder()
                dialog.setCancelable(true)
                dialog.addSheetItem(mContext.getString(R.string.done), ActionSheetDialog.SheetItemColor.Black) {//完成
                    EventBus.getDefault().removeStickyEvent(EventUtils.ScheduleFinishEvent::class.java)
                    EventBus.getDefault().post(EventUtils.ScheduleFinishEvent(bean.scheduleId, bean.completeFlag))
                }
                dialog.addSheetItem(mContext.getString(R.string.schedule_set1), ActionSheetDialog.SheetItemColor.Black) {//编辑
                    EventBus.getDefault().removeStickyEvent(EventUtils.ScheduleEditEvent::class.java)
                    EventBus.getDefault().post(EventUtils.ScheduleEditEvent(bean.scheduleId))
                }
                dialog.addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Black) {//删除
                    EventBus.getDefault().removeStickyEvent(EventUtils.ScheduleDeleteEvent::class.java)
                    EventBus.getDefault().post(EventUtils.ScheduleDeleteEvent(bean.scheduleId))
                }
                dialog.show()
                // Returning true consumes the long press so no click follows it.
                true
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Returns 1 when the parsed end date (midnight, Locale.CHINA pattern yyyy-MM-dd) is after the
     * current instant, -1 when it is not, and 0 when parsing throws.
     */
    private fun compareToday(endDate: String): Int {
        val  sdf =  SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        try {
            val occurDate: Date = sdf.parse(endDate)!!
            val plantDate = Date()
            val diff = occurDate.time - plantDate.time
            return if (diff > 0) 1 else -1
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return 0
    }
}
