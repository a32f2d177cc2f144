/*
 * Shows follow-up records as list rows. Each row gets the owner's name and avatar from accountMap
 * (keyed by ownerCtId), a track-mode name from config dictionary 12, the content, customer and
 * next-track fields, a star, an attachment marker, and a nested flow list of tags whose labels
 * come from lageMap. Each setter swaps in its data and calls notifyDataSetChanged, so the list,
 * the two maps and the search text can arrive in any order and visible rows are rebound each time.
 * A non-blank searchString colours matching text, and isSearch hides the next-track and tag
 * sections. Tapping a row opens FollowUpDetailsActivity with the bean as a Serializable extra.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemFollowUpListBinding
import com.fm.mxemail.databinding.ItemFollowUpTagBinding
import com.fm.mxemail.model.bean.FollowUpBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.setting.activity.FollowUpDetailsActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import java.io.Serializable

class FollowUpListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setDataNotify keeps the caller's list by reference, so rows only refresh when a setter is
     * called again.
     */
    private  var list: ArrayList<FollowUpBean> = arrayListOf()
    /**
     * Set in onCreateViewHolder; both this adapter's and FlowAdapter's bind code read it, relying
     * on a holder having been created first.
     */
    private lateinit var mContext: Context
    /**
     * Keyed by the tag strings in FollowUpBean.tags and read only by the inner FlowAdapter.
     */
    private var lageMap: Map<String, LageBean> = mutableMapOf()
    /**
     * Keyed by ownerCtId; a missing key blanks the owner name and shows the default avatar.
     */
    private var accountMap: Map<String, PersonnelBean> = mutableMapOf()
    var isSearch = false         //是不是当前页面搜索
    var searchString = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<FollowUpBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLageMap(data: MutableMap<String, LageBean>) {
        this.lageMap = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        LG.i("setAccountMap")
        this.accountMap = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearch(search: String) {
        // Only changes highlighting; isSearch is left as it was.
        this.searchString = search
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
            return MyHolder(
                ItemFollowUpListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position check skips binding if the list shrank before the row was rebound.
        if (holder is MyHolder && position < list.size) {
            val bean = list[position]
            // The listener is set again on every bind so a recycled row opens its current bean,
            // not the one it showed before.
            holder.inflate.root.setOnClickListener {
                val intent = Intent(mContext, FollowUpDetailsActivity::class.java)
                intent.putExtra("FollowUpBean", bean as Serializable)
                mContext.startActivity(intent)
            }

            if (accountMap.containsKey(bean.ownerCtId)) {
                holder.inflate.ownerName.text = ( accountMap[bean.ownerCtId]?.realName ?: "")
                if (accountMap[bean.ownerCtId]?.avatar?.isNotEmpty() == true) {
                    if ("alph" == "fuma") {
                        Glide.with(mContext).load("https://images.example/img/1024x1024/${accountMap[bean.ownerCtId]?.avatar}").error(R.mipmap.hand_default).into(holder.inflate.hand)
                    } else {
                        // The URL is avatarBaseUrl + "img/1024x1024/" + avatar, so avatar "a.png"
                        // loads base + "img/1024x1024/a.png". On a load error the default image is
                        // shown.
                        Glide.with(mContext).load(App.getConfig().avatarBaseUrl + "img/1024x1024/${accountMap[bean.ownerCtId]?.avatar}").error(R.mipmap.hand_default).into(holder.inflate.hand)
                    }
                } else {
                    holder.inflate.hand.setImageResource(R.mipmap.hand_default)
                }
            } else {
                holder.inflate.ownerName.text = ""
                // Cancels any Glide load still pending from the row's previous owner, so it cannot
                // replace the default avatar after it is set.
                Glide.with(mContext).clear(holder.inflate.hand)
                holder.inflate.hand.setImageResource(R.mipmap.hand_default)
            }
            holder.inflate.trackDate.text = bean.trackDate
            // Cleared first so that an unmatched trackMode shows nothing. The loop has no break,
            // so the last matching item wins. The match is by string, so dictItemCode 3 matches
            // trackMode "3".
            holder.inflate.ownerType.text = ""
            for (dictItemBean in App.getConfig().getBaseData(12)?.dictItems ?: arrayListOf()) {
                if (dictItemBean.dictItemCode.toString() == bean.trackMode) {
                    holder.inflate.ownerType.text = dictItemBean.itemName
                }
            }
            holder.inflate.content.text = bean.trackContent
            holder.inflate.customer.text = "【 ${bean.contName ?: ""}】${bean.custName ?: ""}"
            holder.inflate.nextTime.text = bean.nextTrackDate ?: ""
            holder.inflate.nextTitle.text = bean.nextTrackDesc ?: ""

            // Hidden by default and shown if any focusTargets entry, parsed with toInt, equals the
            // configured ctId. A non-numeric entry makes toInt throw NumberFormatException.
            holder.inflate.ownerStar.visibility = View.GONE
            for (ctId in bean.focusTargets) {
                if (ctId.toInt() == App.getConfig().ctId) {
                    holder.inflate.ownerStar.visibility = View.VISIBLE
                }
            }
            holder.inflate.ownerAnnex.visibility = View.GONE
            // Shown when there is at least one attachment file or image id.
            if (bean.attachmentFile.size > 0 || bean.imagesId.size > 0) {
                holder.inflate.ownerAnnex.visibility = View.VISIBLE
            }

            // Each bind creates a fresh manager and FlowAdapter, so tag rows never keep state from
            // the record the view showed before.
            val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            holder.inflate.flow.layoutManager = manager
            val adapter = FlowAdapter()
            holder.inflate.flow.adapter = adapter

            if (bean.tags.size > 0) {
                LG.i("have tags")
                adapter.setDataNotify(bean.tags)
            } else {
                adapter.setDataNotify(arrayListOf())
            }

            /**
             * 是否需要着色
             */
            if (searchString.isNotBlank()) {
                // One span rule, the search text in red1, is applied to every field below.
                val arrayList = arrayListOf<TextColorSizeHelper.SpanInfo>()
                arrayList.add(TextColorSizeHelper.SpanInfo(searchString, 0, ContextCompat.getColor(mContext,R.color.red1), false))
                // This runs after the plain text is set above, because it reads that text back.
                // indexOf is case-sensitive. For customer the text checked includes the 【 】
                // contact prefix, so a match in the contact name also colours the text.
                if(holder.inflate.ownerName.text.toString().indexOf(searchString) >= 0){
                    holder.inflate.ownerName.text = TextColorSizeHelper.getTextSpan(mContext,holder.inflate.ownerName.text.toString(),arrayList)
                }
                if(holder.inflate.customer.text.toString().indexOf(searchString) >= 0){
                    holder.inflate.customer.text = TextColorSizeHelper.getTextSpan(mContext,holder.inflate.customer.text.toString(),arrayList)
                }
                if(holder.inflate.content.text.toString().indexOf(searchString) >= 0 ){
                    holder.inflate.content.text = TextColorSizeHelper.getTextSpan(mContext,holder.inflate.content.text.toString(),arrayList)
                }
            }

            // Each view is set both ways, so recycled rows always reflect the current isSearch
            // value.
            if (isSearch) {
                holder.inflate.nextTimeTitle.visibility = View.GONE
                holder.inflate.nextTime.visibility = View.GONE
                holder.inflate.nextTitleTitle.visibility = View.GONE
                holder.inflate.nextTitle.visibility = View.GONE
                holder.inflate.tagsTitle.visibility = View.GONE
                holder.inflate.flow.visibility = View.GONE
            } else {
                holder.inflate.nextTimeTitle.visibility = View.VISIBLE
                holder.inflate.nextTime.visibility = View.VISIBLE
                holder.inflate.nextTitleTitle.visibility = View.VISIBLE
                holder.inflate.nextTitle.visibility = View.VISIBLE
                holder.inflate.tagsTitle.visibility = View.VISIBLE
                holder.inflate.flow.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFollowUpListBinding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class FlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced by reference in setDataNotify, the same way as the outer list.
         */
        private var tagList:List<String> = arrayListOf()

        @SuppressLint("NotifyDataSetChanged")
        fun setDataNotify(data: ArrayList<String>) {
            this.tagList = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ItemHolder(
                ItemFollowUpTagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is ItemHolder && position < tagList.size) {
                LG.i("have tags ：  "+tagList[position])
                // A tag with no lageMap entry is left as inflated, with no text or colour set.
                // Rebinding once setLageMap arrives fills it in.
                if (lageMap.containsKey(tagList[position].toString())) {
                    val bean = lageMap[tagList[position].toString()]
                    if (bean != null) {
                        // bean.color indexes LageBean.LabelColor. The same colour goes to the text
                        // and to a 1 px stroke on the tag's GradientDrawable background.
                        holder.inflate.flowText.setTextColor(ContextCompat.getColor(mContext,LageBean.LabelColor[bean.color]))
                        (holder.inflate.flowText.background as GradientDrawable).setStroke(1,ContextCompat.getColor(mContext,LageBean.LabelColor[bean.color]))
                        holder.inflate.flowText.text = bean.labelName
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return tagList.size
        }

        inner class ItemHolder(val inflate: ItemFollowUpTagBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }

}
