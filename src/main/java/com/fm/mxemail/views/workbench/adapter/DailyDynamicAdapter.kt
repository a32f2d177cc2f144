/*
 * Shows a list of DynamicContent entries as RecyclerView rows and sends row actions to an
 * OnItemClickListener. The caller gives the list together with outerPosition, the index of the
 * item that contains it, through setDataNotify. Row actions report that index, not the row's own
 * position. onCreateViewHolder inflates the binding and stores the Context that binding later uses
 * for time text, images and toasts. onBindViewHolder fills in the text, counts, attachments,
 * avatar and like state, then sets the click handlers. A like click changes the bean and the row
 * on the spot, before the listener is told.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemDailyDynamicBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DynamicsBean.DynamicContent
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

class DailyDynamicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setDataNotify replaces this list as a whole, and getItemCount reads its size.
     */
    private var data: ArrayList<DynamicContent> = arrayListOf()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private var outerPosition = 0
    private var itemIndex = 0
    private var commentList: ArrayList<CommentsListBean> = arrayListOf()

    /**
     * 初始化数据
     */
    fun setDataNotify(list: ArrayList<DynamicContent>, outerPosition: Int) {
        data = list
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mContext is set here, before any bind. RecyclerView always creates a holder before it
        // binds one, so onBindViewHolder can rely on it.
        mContext = parent.context
        val inflate = ItemDailyDynamicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder sets up its horizontal attachment list once, and binds with attachments give
        // it a fresh adapter.
        val adapter = FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.list.adapter = adapter
        return MyHolder(inflate, adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: DynamicContent = data[position]
        LG.i("bean ${data[position]}")

        if (holder is MyHolder) {
            holder.inflate.tvName.text = bean.createName
            holder.inflate.tvTime.text = TimeUtil.getfriendlyTime2(mContext, bean.createTime.toLong())
            // Html.fromHtml folds plain newlines into spaces, so they become <br/> first. For
            // example, "a\nb" turns into "a<br/>b" and keeps its line break.
            val replace = bean.content.replace("\n", "<br/>")
            holder.inflate.tvContent.text = Html.fromHtml(replace)
            // A blank or "0" count hides its label. A count such as "3" is shown as written.
            if (StringUtil.isBlank(bean.likes) || bean.likes == "0") {
                holder.inflate.tvLike.visibility = View.GONE
            } else {
                holder.inflate.tvLike.visibility = View.VISIBLE
                holder.inflate.tvLike.text = bean.likes
            }
            if (StringUtil.isBlank(bean.comments) || bean.comments == "0") {
                holder.inflate.tvComment.visibility = View.GONE
            } else {
                holder.inflate.tvComment.visibility = View.VISIBLE
                holder.inflate.tvComment.text = bean.comments
            }

            // This test checks only for blank, so likes "0" hides tvLike but keeps ivLikeDetail
            // visible.
            holder.inflate.ivLikeDetail.visibility = if (StringUtil.isBlank(bean.likes)) View.GONE else View.VISIBLE

            val annexList = bean.annexList
            if (!ListUtils.isEmpty(annexList)) {
                holder.inflate.list.visibility = View.VISIBLE
                // Each attachment is copied into a FileResponse with name, size and url, in the
                // same order. That lets the click position below index straight back into
                // annexList.
                val list = arrayListOf<FileResponse>()
                for (ele in annexList) {
                    val fileResponse = FileResponse()
                    fileResponse.name = ele.name
                    fileResponse.size = ele.size
                    fileResponse.url = ele.url
                    list.add(fileResponse)
                }
                val fileAdapter = FileAdapter(1)
                fileAdapter.appendDatas(list)
                fileAdapter.setOnItemClickListener { view, position ->
                    mListener?.onItemSeeAnnexListener(annexList[position].name, annexList[position].size, annexList[position].url)
                }
                holder.inflate.list.adapter = fileAdapter
            } else {
                holder.inflate.list.visibility = View.GONE
            }

            if (bean.avatar != null) {
                // For the "fuma" flavor, the avatar URL is the configured avatarBaseUrl followed
                // by "img/1024x1024/" and the avatar value. Other flavors use a fixed host with
                // the same path.
                if (BuildConfig.FLAVOR == "fuma") {
                    Glide.with(mContext)
                        .load(App.getConfig().avatarBaseUrl + "img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default)
                        .error(R.mipmap.hand_default)
                        .into(holder.inflate.ivHeader)
                } else {
                    Glide.with(mContext)
                        .load("https://sf.files.example/img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default)
                        .error(R.mipmap.hand_default)
                        .into(holder.inflate.ivHeader)
                }
            } else {
                // Clearing the view stops a Glide load started by an earlier bind from landing
                // over the default image.
                Glide.with(mContext).clear(holder.inflate.ivHeader)
                holder.inflate.ivHeader.setImageResource(R.mipmap.hand_default)
            }

            if (bean.isLikeFlag) {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            } else {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }

            holder.inflate.llyLike.setOnClickListener {
                // The like is taken only when a listener is set and the bean is not liked yet. In
                // every other case the repeat-like toast is shown, including when no listener is
                // set.
                if (mListener != null && !bean.isLikeFlag) {
                    bean.isLikeFlag = true
                    holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                    // 本地将点赞数量+1
                    holder.inflate.tvLike.text = if (StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt() + 1).toString()
                    bean.likes = if (StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt() + 1).toString()
                    notifyItemChanged(position)

                    // The listener gets the enclosing index and the entry's ids, so the caller can
                    // send the like for that entry.
                    mListener?.onItemGiveLikeListener(outerPosition, bean.id, bean.parentId)
                } else {
                    ToastUtil.show(mContext, mContext.getString(R.string.daily_repeat_like))
                }
            }

            holder.inflate.ivLikeDetail.setOnClickListener {
                // This mirrors the visibility rule above: a tap counts only when likes is
                // non-blank.
                if (!StringUtil.isBlank(bean.likes)) {
                    mListener?.onItemLikeDetailListener(bean.id)
                }
            }

            // Tapping the comment icon or the whole row opens the same detail callback for the
            // enclosing item.
            holder.inflate.ivComment.setOnClickListener {
                mListener?.onItemDetailListener(outerPosition)
            }

            holder.inflate.root.setOnClickListener {
                mListener?.onItemDetailListener(outerPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * adapter holds the FileAdapter made at creation. Binds with attachments set a new adapter on
     * the list and do not update this one.
     */
    inner class MyHolder(val inflate: ItemDailyDynamicBinding, val adapter: FileAdapter) : RecyclerView.ViewHolder(inflate.root)


    interface OnItemClickListener {
        fun onItemDetailListener(position: Int)
        fun onItemLikeDetailListener(id: String)
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
        fun onItemGiveLikeListener(outerPosition: Int, id: String, parentId: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    override fun getItemViewType(position: Int): Int {
        // Each position returns its own view type. RecyclerView reuses holders only within a view
        // type, so a holder is only ever bound again to the same position.
        return position
    }
}
