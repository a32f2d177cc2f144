/*
 * Lists web links from an online query, one displayUrl per row. Tapping a row opens the link with
 * an ACTION_VIEW intent, started from the context captured in onCreateViewHolder. Rows with a
 * blank URL show as-is but do nothing when tapped.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantMoreOnlineBinding
import com.fm.mxemail.model.bean.AiAssistantBean
import com.fm.mxemail.utils.StringUtil

/**
 * 联网查询
 */
class AssistantOnlineQueryAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data: ArrayList<AiAssistantBean.AssistantFollowUp> = arrayListOf()

    fun setDataNotify(data: ArrayList<AiAssistantBean.AssistantFollowUp>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set before any holder exists, so a click handler never reads it uninitialised.
        mContext = parent.context
        val inflate = ItemAssistantMoreOnlineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < data.size) {
            val item = data[position]
            holder.inflate.tvContent.text = item.displayUrl ?: ""
            holder.inflate.root.setOnClickListener {
                // A null or blank URL makes the tap a no-op.
                if (!StringUtil.isBlank(item.displayUrl)){
                    val uri: Uri = Uri.parse(item.displayUrl)
                    // Lets the system pick any installed app that handles the URI's scheme; when
                    // none can, startActivity throws ActivityNotFoundException, which is caught
                    // below.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        mContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this URI; the click does nothing.
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemAssistantMoreOnlineBinding) : RecyclerView.ViewHolder(inflate.root)
}
