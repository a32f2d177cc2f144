/*
 * Shows one icon per profile entry, chosen by PatternUtil.getProfilesIcon from the entry's
 * service, and opens the entry's url in another app when the row is tapped. setDataNotify replaces
 * the list and redraws every row. mContext comes from the parent in onCreateViewHolder and is used
 * to start the viewing activity.
 */
package com.fm.mxemail.views.find.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFindProfilesBinding
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil

class FindProfilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = arrayListOf()
    private lateinit var mContext: Context


    fun setDataNotify(data: ArrayList<FindCompanyInfoBean.InfoProfilesBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the click handler, which starts the activity from this context.
        mContext = parent.context

        val inflate = ItemFindProfilesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Indexed directly, so position must lie within the size that getItemCount reports.
            val bean = list[position]
            holder.inflate.ivIcon.setImageResource(PatternUtil.getProfilesIcon(bean.service))
            holder.inflate.root.setOnClickListener {
                // A blank url makes the tap do nothing. Otherwise an ACTION_VIEW intent carrying
                // the url is sent, and the system picks the app that handles it.
                if (!StringUtil.isBlank(bean.url)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // A URL without http:// or https:// gets http:// in front, as for website links.
                    val content_url = if (bean.url.startsWith("http://", true) || bean.url.startsWith("https://", true)) Uri.parse(bean.url) else Uri.parse("http://" + bean.url)
                    intent.data = content_url
                    try {
                        mContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this URL; the tap is ignored.
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFindProfilesBinding) : RecyclerView.ViewHolder(inflate.root)

}
