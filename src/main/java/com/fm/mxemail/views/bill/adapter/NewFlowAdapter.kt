/*
 * Shows a row of label chips coloured from a palette indexed by each label's color value, and
 * reports taps by position. The data list arrives by reference through setDataNotify. Binding
 * reads one LageBean per position and styles the TextView either as a translucent tinted chip or a
 * solid block, depending on labelType.
 */
package com.fm.mxemail.views.bill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFollowUpTagBinding
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.TextColorSizeHelper
import kotlin.random.Random

class NewFlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var tagList :ArrayList<LageBean> = arrayListOf()
    private var mListener:OnItemClickListener? = null
    private val showNewLabel = true

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data :ArrayList<LageBean>){
        // Keeps the caller's list itself rather than a copy, so changes the caller makes appear
        // after the next notify.
        tagList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = ItemFollowUpTagBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder){
            // Skips binding for any position beyond the end of tagList.
            if (position < tagList.size){
                val bean = tagList[position]
                if (!showNewLabel){
                    //老标签
                    val i = if (bean.color > 11) Random.nextInt(12) else bean.color
                    holder.inflate.flowText.setTextColor(ContextCompat.getColor(mContext,LageBean.LabelColor[i]))
                    (holder.inflate.flowText.background as GradientDrawable).setStroke(1,ContextCompat.getColor(mContext,LageBean.LabelColor[i]))
                    holder.inflate.flowText.text = bean.labelName?:""
                }else{
                    //新标签
                    val j = if (bean.color > 6) bean.color % 7 else bean.color
                    if (bean.labelType == 1){
                        val colorValue = ContextCompat.getColor(mContext,LageBean.LabelColor2[j])
                        // Alpha 25 of 255 gives a faint fill of the same hue; the full colour is
                        // passed as the second colour and is also used for the text.
                        val shape = TextColorSizeHelper.createRectangleDrawable(ColorUtils.setAlphaComponent(colorValue,25),colorValue,1,3f)
                        holder.inflate.flowText.background = shape
                        holder.inflate.flowText.setTextColor(colorValue)
                    }else{
                        // Other label types clear compound drawables and get a solid palette
                        // background; the text colour is not changed in this branch.
                        holder.inflate.flowText.setCompoundDrawables(null,null,null,null)
                        holder.inflate.flowText.setBackgroundColor(ContextCompat.getColor(mContext,LageBean.LabelColor2[j]))
                    }
                    holder.inflate.flowText.text = bean.labelName?:""
                }
                holder.inflate.root.setOnClickListener {
                    //点击回调
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    interface OnItemClickListener{
        fun onItemClickListener(position:Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class ItemHolder (val inflate:ItemFollowUpTagBinding) : RecyclerView.ViewHolder(inflate.root)
}
