/*
 * Lists attached files with an icon chosen from the file-name extension, the name, a formatted
 * size, and a delete button whose visibility follows the type passed to setDataNotify. The adapter
 * keeps the caller's list itself, so pressing delete removes the entry from that same list and
 * animates the removal. Tapping a row opens the file through MethodManage.handleAnnexUrl when both
 * name and url are present, and otherwise shows a toast.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSalesFollowUpFileBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil

class SalesFollowUpFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = ArrayList<FileResponse>()
    /**
     * Set in onCreateViewHolder and used by the row click, both for the toast text and to open the
     * file.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    // 0 hides the delete button, 1 shows it
    private var type = 0
    fun setDataNotify(data: ArrayList<FileResponse>, type: Int) {
        this.list = data
        this.type = type
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemLookListener(name: String, url: String)
        fun onItemDeleteListener(position: Int, key: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        var binding =
            ItemSalesFollowUpFileBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position beyond the list's end binds nothing, so the row's views stay as they were.
        if (position < list.size && holder is MyHolder) {
            val bean = list.get(position)
            // The extension is everything after the last dot and is compared ignoring case below:
            // "report.PDF" gives "PDF" and the pdf icon. With no dot, lastIndexOf returns -1, so
            // the whole name is used; "readme" falls through to type_none.
            val nameSub = if (StringUtil.isBlank(bean.name)) "" else {
                bean.name.substring(bean.name.lastIndexOf(".") + 1)
            }
            LG.i("urlType $nameSub")
            when {
                nameSub.equals("docx", true) || nameSub.equals("doc", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_word)
                }
                nameSub.equals("xml", true) || nameSub.equals("xmls", true) || nameSub.equals(
                    "xlsx",
                    true
                ) ||
                        nameSub.equals("xls", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_xml)
                }
                nameSub.equals("ppt", true) || nameSub.equals("ppts", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_ppt)
                }
                nameSub.equals("pdf", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_pdf)
                }
                nameSub.equals("jpeg", true) || nameSub.equals("png", true) || nameSub.equals(
                    "jpg",
                    true
                ) ||
                        nameSub.equals("GIF", true) || nameSub.equals("gif", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_image)
                }
                nameSub.equals("mp4", true) || nameSub.equals("MOV", true) || nameSub.equals(
                    "WMV",
                    true
                ) ||
                        nameSub.equals("AVI", true) || nameSub.equals("webm", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_video)
                }
                nameSub.equals("txt", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_txt)
                }
                else -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_none)
                }
            }
            holder.inflate.apply {
                this.name.text = bean.name ?: ""
                // Type values other than 0 and 1 leave the delete button as the row's previous
                // bind left it.
                when (type) {
                    0 -> {
                        ivDelete.visibility = View.GONE
                    }
                    1 -> {
                        ivDelete.visibility = View.VISIBLE
                    }
                }
                attribute.text =
                    FileUtils.FormetFileSizeStr(if (StringUtil.isBlank(bean.size)) "" else bean.size.toDouble().toString())
                        .toString()
                ivDelete.setOnClickListener {
                    // The position is the one captured when this row was bound. After removeAt,
                    // the range notify rebinds every row from here to the end, so each row gets
                    // its new position and a fresh click handler.
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size - position)
                }
                root.setOnClickListener {
                    // Opening the file needs both a name and a url, and if either is blank the
                    // filenolook message is shown instead.
                    if (StringUtil.isBlank(bean.name) || StringUtil.isBlank(bean.url)) {
                        ToastUtil.showToast(mContext.getString(R.string.filenolook))
                    } else {
                        MethodManage.handleAnnexUrl(mContext, bean.name, bean.url)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemSalesFollowUpFileBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
