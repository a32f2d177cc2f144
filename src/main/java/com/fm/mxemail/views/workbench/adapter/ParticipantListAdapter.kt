/*
 * Shows participants in a RecyclerView, one row per bean with its realname as the text.
 * setDataNotify replaces the backing list by reference and redraws all rows, and a tap on a row
 * deletes that entry from the same list, so the caller's list shrinks too.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemScheduleParticipantBinding
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.utils.LG

class ParticipantListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list = ArrayList<ParticipantBean>()
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<ParticipantBean>) {
        LG.i("ParticipantListAdapter " + data.size)
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemScheduleParticipantBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyHolder(binding)
    }

    inner class MyHolder(val inflate: ItemScheduleParticipantBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.run {
            // The bounds check skips binding when the position is past the end of the list after
            // removals, and holders of any other type are left untouched.
            if (list.size > position && this is MyHolder) {
                val bean = list[position]
                inflate.text.text = bean.realname
                // Tapping a participant removes it from the list
                inflate.root.setOnClickListener {
                    // Removes by the position captured at bind time; the full refresh rebinds the
                    // rows, so later taps use the updated positions.
                    list.removeAt(position)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount() = list.size
}
