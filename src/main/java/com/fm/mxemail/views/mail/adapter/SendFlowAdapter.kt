/*
 * Renders LageBean labels as flow chips. Beans with labelType 3 get a translucent tinted
 * background, text in the label colour, and a "# " prefix. All other beans get a solid palette
 * background and the text colours the layout had originally. Both branches pick the colour from
 * LageBean.LabelColor at the bean's color index.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.FlowItemBinding
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.TextColorSizeHelper

class SendFlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var labelList: ArrayList<LageBean> = ArrayList()

    fun setDataNotify(data: ArrayList<LageBean>) {
        labelList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return ItemHolder(FlowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check keeps binding within the current list after setDataNotify swaps it.
        if (holder is ItemHolder && position < labelList.size) {
            val labelBean = labelList[position]
            if (labelBean.labelType == 3) {
                // LabelColor holds colour resource ids, which ContextCompat resolves to an ARGB
                // int.
                val color = ContextCompat.getColor(mContext, LageBean.LabelColor[labelBean.color])
                // An alpha of 25 out of 255 makes the background tint roughly 10% opaque.
                val alphaColor = ColorUtils.setAlphaComponent(color, 25)
                val backgroundDrawable = TextColorSizeHelper.createRectangleDrawable(
                    alphaColor,
                    color,
                    1,
                    3f
                )
                holder.inflate.flowText.background = backgroundDrawable
                holder.inflate.flowText.setTextColor(color)
                holder.inflate.flowText.text = "# ${labelBean.labelName}"
            } else {
                holder.inflate.flowText.setBackgroundColor(ContextCompat.getColor(mContext,LageBean.LabelColor[labelBean.color]))
                // Restoring the default colours matters because holders are recycled. A holder
                // last bound to a type-3 label would otherwise keep that label's text colour.
                holder.inflate.flowText.setTextColor(holder.defaultTextColors)
                holder.inflate.flowText.text = labelBean.labelName
            }
        }
    }

    override fun getItemCount(): Int = labelList.size

    inner class ItemHolder(val inflate: FlowItemBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * This is read once at creation, before any bind changes the text colour, so it keeps the
         * layout's original ColorStateList.
         */
        val defaultTextColors = inflate.flowText.textColors
    }
}
