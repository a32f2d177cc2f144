/*
 * Shows a flat list of caption/value rows, with a dash in place of blank values. A row whose key
 * is imagesId and whose content starts with "[" shows a link-coloured label instead of its raw
 * text. Tapping that label parses the content as a JSON list of FileResponse and opens
 * GalleryActivity with it. The list and the context used to start that activity are fixed at
 * construction.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationOpenAllBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.google.gson.reflect.TypeToken

class QuotationOpenAllAdapter(var mContext: Context, var list: List<QuotationListRowBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ItemQuotationOpenAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Binds nothing for positions past the list's end.
            if (position < list.size) {
                val bean = list[position]
                holder.inflate.name.text = bean.name
                holder.inflate.content.text = if (StringUtil.isBlank(bean.content)) "-" else bean.content
                // Selection is switched off on every bind and switched back on in a runnable
                // posted to the view, so it is re-enabled only after this bind returns.
                holder.inflate.content.setTextIsSelectable(false)
                holder.inflate.content.post { holder.inflate.content.setTextIsSelectable(true) }
                // Image rows get a fixed label in a fixed blue, and all other rows restore the
                // colour captured when the holder was made, since recycled holders may still carry
                // the blue.
                if (bean.key == "imagesId" && bean.content.startsWith("[")) {
                    holder.inflate.content.text = "查看"
                    holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
                } else {
                    holder.inflate.content.setTextColor(holder.defaultTextColors)
                }

                // The click handler is attached to every row but acts only for image rows, so taps
                // on other rows do nothing.
                holder.inflate.content.setOnClickListener {
                    if (bean.key == "imagesId" && bean.content.startsWith("[")) {
                        val fileList = GsonUtils.GsonToObject<Any>(bean.content, object : TypeToken<ArrayList<FileResponse>>() {}.type) as ArrayList<FileResponse>
                        val intent2 = Intent(mContext, GalleryActivity::class.java)
                        val bundle2 = Bundle()
                        bundle2.putSerializable("GalleryTools", fileList)
                        // The gallery starts at this row's position only when it is below 4 and within
                        // the image list; otherwise it opens at 0.
                        if (position < 4 && position < fileList.size) bundle2.putInt("CurrentGalleryIndex", position) else bundle2.putInt("CurrentGalleryIndex", 0)
                        intent2.putExtras(bundle2)
                        mContext.startActivity(intent2)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemQuotationOpenAllBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * Captured once at creation, before any bind changes the colour, so it can be restored for
         * non-image rows.
         */
        val defaultTextColors = inflate.content.textColors
    }
}
