/*
 * Shows notes straight from a Gson JsonArray, where each element must be a JSON object. Each row's
 * text comes from its "content" field. The icon's GradientDrawable background is tinted from
 * CommentsBean.commentColor, indexed by "commentFlag", and then from CommentsBean.commentColor2,
 * indexed by "color". setDataNotify replaces the array and redraws every row.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationDetailNotesBinding
import com.fm.mxemail.model.bean.CommentsBean
import com.google.gson.JsonArray

class QuotationDetailNotesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Public, so callers can read it, and replaced through setDataNotify.
     */
    var data = JsonArray()

    fun setDataNotify(data: JsonArray) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return ItemHolder(
            ItemQuotationDetailNotesBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // asJsonObject throws if an element is not a JSON object.
            val jsonObject = data[position].asJsonObject
            if (jsonObject.has("content")) {
                // If "content" is missing, the text view keeps whatever a recycled holder last
                // showed.
                holder.inflate.main.text = jsonObject["content"].asString
            }
            val commentFlag = jsonObject.has("commentFlag")
            // commentFlag is checked only against the upper end of commentColor, so with three
            // colors the values 0 to 2 tint the icon and 3 skips it.
            if (commentFlag && jsonObject["commentFlag"].asInt < CommentsBean.commentColor.size) {
                val bgShape: GradientDrawable =
                    holder.inflate.icon.background as GradientDrawable
                bgShape.setColor(
                    ContextCompat.getColor(
                        mContext,
                        CommentsBean.commentColor.get(jsonObject["commentFlag"].asInt)
                    )
                )
            }
            // This runs after the commentFlag tint, so a non-null "color" wins: commentFlag 1 with
            // color 2 ends as commentColor2[2].
            if (jsonObject.has("color") && !jsonObject["color"].isJsonNull) {
                val bgShape: GradientDrawable =
                    holder.inflate.icon.background as GradientDrawable
                bgShape.setColor(
                    ContextCompat.getColor(
                        mContext,
                        CommentsBean.commentColor2.get(jsonObject["color"].asInt)
                    )
                )
            }

        }
    }

    override fun getItemCount(): Int {
        return data.size()
    }


    inner class ItemHolder(val inflate: ItemQuotationDetailNotesBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
