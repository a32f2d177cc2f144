/*
 * Shows quotation detail rows as name and content pairs, and lets a tap on a row whose type is -1
 * open its first attached file in WebActivity. setDataNotify swaps in the caller's list and
 * redraws every row. onCreateViewHolder saves the parent's context into mContext, which the click
 * handler later uses for toasts, strings and starting the activity. In the handler, the row's
 * images JSON is parsed into FileResponse items, and the first file's extension decides whether
 * WebActivity gets the isImage flag or the isNoShow flag.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationDetailMiddleBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.activity.WebActivity
import com.google.gson.reflect.TypeToken

class QuotationDetailMiddleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Holds the caller's list itself, because setDataNotify assigns the reference rather than
     * copying it.
     */
    private var list = mutableListOf<QuotationListRowBean>()

    fun setDataNotify(data: MutableList<QuotationListRowBean>) {
        list = data
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return ItemHolder(
            ItemQuotationDetailMiddleBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position check skips binding when the list is shorter than the position the
        // RecyclerView asks for.
        if (holder is ItemHolder && position < list.size) {
            val bean = list[position]
            holder.inflate.name.text = bean.name
            // Only type -1 rows get the highlight color, and only they react to a tap below.
            if (bean.type == -1){
                holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
            }else{
                holder.inflate.content.setTextColor(Color.parseColor("#303133"))
            }
            // Blank content is shown as "-" so the row never looks empty.
            holder.inflate.content.text = if (StringUtil.isBlank(bean.content)) {
                "-"
            } else {
                bean.content
            }
            // Setting the listener on every bind replaces the one left on a recycled holder, so
            // the tap always acts on this row's bean.
            holder.inflate.content.setOnClickListener {
                if (bean.type == -1){
                    if (!StringUtil.isBlank(bean.images)) {
                        // images is expected to be a JSON array of FileResponse objects, which
                        // GsonUtils parses and the code then casts to ArrayList.
                        val files: ArrayList<FileResponse> = GsonUtils.GsonToObject(
                            bean.images,
                            object : TypeToken<ArrayList<FileResponse?>?>() {}.type
                        ) as ArrayList<FileResponse>
                        // Only the first file is opened, and an empty array shows the same "file
                        // not viewable" toast as a missing name or url.
                        if (files.size > 0) {
                            val name = files[0].name
                            val url = files[0].url
                            if (StringUtil.isBlank(name) || StringUtil.isBlank(url)) {
                                ToastUtil.showToast(mContext.getString(R.string.filenolook))
                                return@setOnClickListener
                            }
                            val bundle = Bundle()
                            bundle.putString("title", name)
                            bundle.putBoolean("isShare", true)
                            // The extension is the text after the last dot, and only when that dot
                            // is past index 0: "quote.PNG" gives "PNG", while ".png" and "readme"
                            // both give "".
                            val format =
                                if (name.lastIndexOf(".") > 0) name.substring(name.lastIndexOf(".") + 1) else ""
                            val intent = Intent(mContext, WebActivity::class.java)
                            // jpeg, png, jpg and webp are compared ignoring case, but gif is
                            // matched with contains on "GIF" or "gif".
                            if (format.equals("jpeg", ignoreCase = true) || format.equals(
                                    "png",
                                    ignoreCase = true
                                ) || format.equals("jpg", ignoreCase = true) ||
                                format.contains("GIF") || format.contains("gif") || format.equals(
                                    "webp",
                                    ignoreCase = true
                                )
                            ) {
                                // Exactly one of isImage or isNoShow is put in the bundle.
                                bundle.putBoolean("isImage", true)
                            } else {
                                bundle.putBoolean("isNoShow", true)
                            }
                            // The same url is passed as both the view url and the download url.
                            bundle.putString("url", url)
                            bundle.putString("downloadUrl", url)
                            bundle.putString("fileName", name)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        } else {
                            ToastUtil.showToast(mContext.getString(R.string.filenolook))
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class ItemHolder(val inflate: ItemQuotationDetailMiddleBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
