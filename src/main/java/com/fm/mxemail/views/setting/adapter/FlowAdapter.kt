/*
 * Shows a list of tag keys as colored labels, looking each key up in lageMap for its display name
 * and color index. Both setters replace their data and refresh everything, so they can be called
 * in either order. The item count follows tagList alone, so keys without a usable map entry still
 * take a row that stays hidden.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFollowUpTagBinding
import com.fm.mxemail.model.bean.LageBean

class FlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Assigning this directly does not notify the adapter; setDataNotify does.
     */
    var tagList: List<String> = ArrayList()
    private var lageMap: Map<String, LageBean?> = LinkedHashMap()
    private lateinit var mContext: Context
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<String>) {
        tagList = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLageMap(data: Map<String, LageBean?>) {
        lageMap = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return ItemHolder(
            ItemFollowUpTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // The reset to GONE below matters because holders are reused: without it, a row whose
            // tag has no entry would keep the previous tag's label.
            if (position < tagList.size) {
                // A tag whose map entry is missing or null is hidden.
                holder.inflate.flowText.visibility = View.GONE
                if (lageMap.containsKey(tagList[position].toString())) {
                    val lageBean = lageMap[tagList[position].toString()]
                    if (lageBean != null) {
                        holder.inflate.flowText.visibility = View.VISIBLE
                        // lageBean.color is an index into LageBean.LabelColor and must lie within
                        // it; the same color resource tints both text and border.
                        holder.inflate.flowText.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                LageBean.LabelColor[lageBean.color]
                            )
                        )
                        // The label's background must be a GradientDrawable, or the cast throws;
                        // setStroke draws a 1-pixel border in the tag color on it.
                        holder.inflate.flowText.background.let {
                            val drawable: GradientDrawable = it as GradientDrawable
                            drawable.setStroke(
                                1,
                                ContextCompat.getColor(
                                    mContext,
                                    LageBean.LabelColor[lageBean.color]
                                )
                            )
                        }
                        holder.inflate.flowText.setText(lageBean.labelName)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    inner class ItemHolder(val inflate: ItemFollowUpTagBinding) : RecyclerView.ViewHolder(
        inflate.getRoot()
    )
}
