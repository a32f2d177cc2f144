/*
 * Lists saved assistant chat records, each row showing the date part of createDate and a one-line
 * summary of the input. An input starting with "{" is read as JSON into AssistantChatRecordType
 * and summarised from its item list: a file entry shows its file name, and an image entry shows
 * the record's first output. Any other input is shown as raw text. Taps report the row position to
 * the listener set by setOnItemClickListener.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantChatRecordBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.AssistantChatRecord
import com.fm.mxemail.model.bean.AssistantChatRecordType
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil

class AssistantChatRecordAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data: ArrayList<AssistantChatRecord.ChatRecord> = arrayListOf()

    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<AssistantChatRecord.ChatRecord>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemAssistantChatRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only in-range positions, so a stale position after a list swap leaves the row
        // untouched instead of throwing.
        if (holder is MyHolder && position < data.size) {
            val item = data[position]
            // Keeps the text before the first space; a value with no space is shown whole.
            holder.inflate.tvTime.text = item.createDate.split(" ")[0]
            //是文件上传
            if (!StringUtil.isBlank(item.input) && item.input.startsWith("{")) {
                val list =
                    GsonUtils.GsonToBean(item.input, AssistantChatRecordType::class.java).item_list
                // Cleared first so a recycled row does not keep an older record's text when no
                // entry matches.
                holder.inflate.tvContent.text = ""
                // Later entries overwrite earlier ones, so the last file or image entry wins; for
                // [file "a.pdf", image] with output ["x"], the row shows "x".
                for (i in list.indices) {
                    if (list[i].type == "file") {
                        holder.inflate.tvContent.text = list[i].file.file_name ?: ""
                    }else if (list[i].type == "image"){
                        // An image entry with no output leaves whatever text an earlier entry set.
                        if (!ListUtils.isEmpty(item.output)){
                            holder.inflate.tvContent.text = item.output[0] ?: ""
                        }
                    }
                }
            } else {
                holder.inflate.tvContent.text = item.input ?: ""
            }
            holder.inflate.root.setOnClickListener {
                // Reports the position captured at bind time.
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 监听器
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemAssistantChatRecordBinding) : RecyclerView.ViewHolder(inflate.root)
}
