/*
 * Shows the labels of one group as rows, each with a colour dot, the name, an automatic mark when
 * autoFlag is 1, and a highlight when isChecked is set. The adapter never changes isChecked
 * itself: a tap only passes the row position to the listener, and the owner updates the beans and
 * calls setDataNotify again. The context for colours is taken when the first holder is created.
 */
package com.fm.mxemail.views.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDrawerMailLabelSelectBinding
import com.fm.mxemail.model.bean.LageBean

/**
 * The labels of one label group in the mail drawer (new mail storage): a colour dot, the name, the
 * "automatic" mark, and the checked label highlighted. A tap reports the position; the owner
 * (DrawerUserMailLabelAdapter) moves the check.
 */
class DrawerMailLabelSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<LageBean> = ArrayList()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<LageBean>) {
        // Keeps the caller's list object itself, so changes the caller makes to it show after the
        // next notify.
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored here because onBindViewHolder needs a context to resolve colours, and
        // RecyclerView always creates a holder before binding it.
        mContext = parent.context
        return MyHolder(ItemDrawerMailLabelSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position beyond the list leaves the holder showing its old contents.
        if (holder !is MyHolder || position >= list.size) return
        val bean = list[position]
        holder.inflate.name.text = bean.labelName
        val colors = LageBean.LabelColor2
        val dot = GradientDrawable()
        dot.shape = GradientDrawable.OVAL
        // A colour index outside LabelColor2 falls back to the first colour; for example, color 99
        // or -1 both use index 0.
        dot.setColor(ContextCompat.getColor(mContext, colors[if (bean.color in colors.indices) bean.color else 0]))
        holder.inflate.lagecolor.background = dot
        holder.inflate.ivAuto.visibility = if (bean.autoFlag == 1) View.VISIBLE else View.GONE
        // The highlight only mirrors isChecked; the highlight moves only after the owner changes
        // the beans and notifies again.
        holder.inflate.root.setBackgroundResource(if (bean.isChecked) R.color.mailBoxSelect else R.color.white)
        holder.inflate.root.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so it follows
            // rows that have moved since binding.
            mListener?.onItemClickListener(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemDrawerMailLabelSelectBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(pos: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
