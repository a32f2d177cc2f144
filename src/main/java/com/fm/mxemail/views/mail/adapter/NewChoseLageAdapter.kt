/*
 * Shows a list of LageBean labels as rows with a coloured swatch, a name and a checkbox, and lets
 * the user tick rows on and off. setDataNotify supplies the list and picks the colour palette, and
 * each bind reads that shared state. A tap flips the bean's isChecked flag and rebinds the row,
 * unless the bean has autoFlag 1. A long press passes the row position and labelType to the
 * listener registered through setOnItemClickListener.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemLagecontractBinding
import com.fm.mxemail.model.bean.LageBean

class NewChoseLageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Palette selector: 0 uses LageBean.LabelColor, and any other value uses LabelColor2.
     */
    private var type = 0
    private var list: ArrayList<LageBean> = ArrayList()


    fun setDataNotify(data: ArrayList<LageBean>, type: Int) {
        // Keeps the caller's list object itself, so checked-state changes made by taps show up in
        // the caller's beans.
        list = data
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is captured at creation, and onBindViewHolder reads it for resource colours.
        mContext = parent.context
        return MyHolder(ItemLagecontractBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            // The cast needs the swatch's layout background to be a shape drawable, otherwise
            // Kotlin throws ClassCastException here.
            val bg = holder.inflate.lagecolor.background as GradientDrawable
            val colors = if (type == 0) LageBean.LabelColor else LageBean.LabelColor2
            // An out-of-range index skips setColor, so the swatch keeps whatever colour it had.
            // For example, with 8 palette entries, color 8 is ignored.
            if (bean.color < colors.size){
                bg.setColor(mContext.resources.getColor(colors[bean.color]))
            }
            holder.inflate.name.text = bean.labelName
            holder.inflate.itemCb.tag = position
            holder.inflate.itemCb.isChecked = bean.isChecked
            // Auto-flagged rows hide the checkbox with INVISIBLE, which keeps its layout space,
            // and show ivAuto instead; the click handler below also refuses to toggle them.
            if (bean.autoFlag == 1) {
                holder.inflate.itemCb.visibility = View.INVISIBLE
                holder.inflate.ivAuto.visibility = View.VISIBLE
            } else {
                holder.inflate.itemCb.visibility = View.VISIBLE
                holder.inflate.ivAuto.visibility = View.GONE
            }

            holder.inflate.root.setOnClickListener {
                if (bean.autoFlag == 1) {
                    return@setOnClickListener
                }
                bean.isChecked = !bean.isChecked
                holder.inflate.itemCb.isChecked = bean.isChecked
                // Rebinding the row reapplies the new checked state through onBindViewHolder.
                notifyItemChanged(position)
            }

            holder.inflate.root.setOnLongClickListener {
                // The position is the one captured when this row was bound.
                mListener?.onItemClickListener(position, bean.labelType)
                // Returning true consumes the long press, so the normal click does not also fire.
                true
            }
        }
    }


    override fun getItemCount(): Int = list.size

    /**
     * 创建圆角边框的动态形状
     * @param bgColor 填充色
     * @param lineColor 边框颜色
     */
    fun createRectangleShape(bgColor: String, lineColor: String): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE // 矩形
        // 填充色
        shape.setColor(Color.parseColor(bgColor))
        // 设置圆角半径
        shape.cornerRadius = 5f.dpToPx()
        // 设置边框线厚宽度和颜色 如果 边框线颜色为透明则为没有边框
        shape.setStroke(2, Color.parseColor(lineColor), 0f, 0f)
        return shape
    }

    /**
     * dp转px
     */
    fun Float.dpToPx(): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return this * scale
    }

    inner class MyHolder(val inflate: ItemLagecontractBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Stays null until set, so long presses do nothing before a listener is registered.
     */
    private var mListener: OnItemClickListener? = null


    interface OnItemClickListener {
        fun onItemClickListener(position: Int, type: Int)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
