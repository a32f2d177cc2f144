/*
 * Shows a list of attached files. Each row has an icon chosen from the file name's extension, the
 * name, a formatted size and a delete button. The host fills it through setDataNotify, which
 * replaces the whole list, sets the size mode and redraws every row. Rows report taps to the
 * single OnItemClickListener set by setOnItemClickListener. A row tap asks for a preview with the
 * name and url, and the delete button sends the row position with the ossKey, or an empty string
 * when that is null.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemWriteLogAnnexBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StringUtil

class WriteLogAnnexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = arrayListOf<FileResponse>()
    /**
     * Size mode shared by every row: 0 shows the size as given, 1 multiplies it by 1024 first, and
     * any other value leaves the size text empty.
     */
    private var type = 0
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    /**
     * The caller's list is kept by reference, not copied, and both fields change before the single
     * full redraw.
     */
    fun setDataNotify(data: ArrayList<FileResponse>, type: Int) {
        list = data
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the adapter's lifetime; it is set here because RecyclerView always creates a
        // holder before binding it.
        mContext = parent.context
        val inflate =
            ItemWriteLogAnnexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips positions past the end of the current list and binds only MyHolder instances.
        if (list.size > position && holder is MyHolder) {
            val response = list[position]
            // The extension is the text after the last dot. With no dot, lastIndexOf gives -1, so
            // the whole name is used: "notes" stays "notes" and falls to type_none, while
            // "Q3.Report.XLSX" gives "XLSX".
            val urlType =
                "${if (StringUtil.isBlank(response.name)) "" else response.name.substring(response!!.name.lastIndexOf(".") + 1)}"
            LG.i("urlType $urlType")
            // Comparisons ignore case, so "PDF" and "pdf" both pick type_pdf; the first branch
            // that matches wins.
            when {
                urlType.equals("docx", true) || urlType.equals("doc", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_word)
                }
                urlType.equals("xml", true) || urlType.equals("xmls", true)
                        || urlType.equals("xlsx", true) || urlType.equals("xls", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_xml)
                }
                urlType.equals("ppt", true) || urlType.equals("ppts", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_ppt)
                }
                urlType.equals("pdf", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_pdf)
                }
                urlType.equals("jpeg", true) || urlType.equals("png", true)
                        || urlType.equals("jpg", true) || urlType.equals("GIF", true)
                        || urlType.equals("gif", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_image)
                }
                urlType.equals("mp4", true) || urlType.equals("MOV", true)
                        || urlType.equals("WMV", true) || urlType.equals("AVI", true)
                        || urlType.equals("webm", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_video)
                }
                urlType.equals("txt", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_txt)
                }
                else -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_none)
                }
            }

            holder.inflate.name.text = response.name ?: ""
            var size = ""
            // Example: a size of "2" becomes "2.0" in mode 0 and "2048.0" in mode 1; a blank size
            // stays "" whatever the mode.
            if (!StringUtil.isBlank(response.size)) {
                size = when (type) {
                    0 -> {
                        "${response.size.toDouble()}"
                    }
                    1 -> {
                        "${response.size.toDouble().times(1024)}"
                    }
                    else -> ""
                }
            }
            // The built string, which may be empty, is passed to FileUtils.FormetFileSizeStr to
            // produce the displayed text.
            holder.inflate.attribute.text = FileUtils.FormetFileSizeStr(size).toString()
            // 预览文件
            holder.inflate.root.setOnClickListener {
                if (mListener != null) {
                    // The name and url are those of the item bound to this row when the listener
                    // was attached.
                    mListener?.onItemLookListener(response.name, response.url)
                }
            }
            // 删除
            holder.inflate.ivDelete.setOnClickListener {
                if (mListener != null) {
                    // The position is the one captured when this row was bound, not read at tap
                    // time.
                    mListener?.onItemDeleteListener(position, response.ossKey ?: "")
                }
            }
        }
    }

    inner class MyHolder(val inflate: ItemWriteLogAnnexBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mListener = itemClickListener
    }

    interface OnItemClickListener {
        // 预览文件
        fun onItemLookListener(name: String, url: String)

        // 删除文件
        fun onItemDeleteListener(position: Int, key: String)
    }
}
