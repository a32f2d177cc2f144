/*
 * Renders a list of WriteLogBean form fields in a RecyclerView, choosing one of five layout blocks
 * per row from the bean's fieldType. Each row writes text edits straight back into its bean, hosts
 * a nested picture or attachment list where the field needs one, and passes button taps to a
 * single OnItemClickListener along with the row position. The adapter keeps the caller's list by
 * reference, so beans change in place as the user edits. The context is captured when the first
 * holder is created and is reused by every later bind. Supply rows with setDataNotify; the
 * listener can be set or cleared at any time.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemWriteLogStyleBinding
import com.fm.mxemail.model.bean.WriteLogBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.StringUtil

class WriteLogStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced, not copied, by setDataNotify; edits and deletions made here mutate these same bean
     * objects, so the caller sees them in its own list.
     */
    private var list = ArrayList<WriteLogBean>()

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding that holder, so
     * onBindViewHolder can rely on it being initialized.
     */
    private lateinit var mContext: Context

    /**
     * Keeps the given list reference and redraws every row, since no per-item diff is computed.
     */
    fun setDataNotify(list: ArrayList<WriteLogBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Each forwarding call uses a safe call, so with no listener set, taps and deletions that
     * would be forwarded do nothing.
     */
    private var mListener: OnItemClickListener? = null

    /**
     * Holds the view binding so that binding code can reach every style block and its child views.
     */
    inner class MyHolder(val inflate: ItemWriteLogStyleBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Refreshed on every holder creation; all holders come from the same parent, so the value
         * stays consistent.
         */
        mContext = parent.context
        val inflate =
            ItemWriteLogStyleBinding.inflate(LayoutInflater.from(parent!!.context), parent!!, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the list end or a foreign holder type skips binding entirely; the
        // recycled view then keeps whatever the previous bind left on it.
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            // Each branch shows at most one of the five blocks. 100, 1 and 2 use the editable text
            // block; 3 and 4 use the tap-to-select block; 5 and 6 hide all blocks; 101 shows
            // pictures; 102 shows attachments; 103 shows location. An unmatched fieldType changes
            // no visibility.
            when (bean.fieldType) {
                100, 1, 2 -> {
                    holder.inflate.llyStyle1.visibility = View.VISIBLE
                    holder.inflate.llyStyle2.visibility = View.GONE
                    holder.inflate.llyStyle3.visibility = View.GONE
                    holder.inflate.llyStyle4.visibility = View.GONE
                    holder.inflate.llyStyle5.visibility = View.GONE

                    holder.inflate.tvTitle1.text = bean.cnName
                    //非空
                    if (bean.notNull == 1) {
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to the drawable's intrinsic minimum size first.
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        holder.inflate.tvTitle1.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        holder.inflate.tvTitle1.setCompoundDrawables(null, null, null, null)
                    }
                    // The watcher from the previous bind is kept in the tag and removed before
                    // setText. Otherwise setText would fire it and write this row's text into the
                    // bean bound earlier to this recycled view, and watchers would pile up over
                    // repeated binds.
                    if (holder.inflate.etContent1?.tag is TextWatcher) {
                        holder.inflate.etContent1.removeTextChangedListener(
                            holder.inflate.etContent1.tag as TextWatcher
                        )
                    }
                    // Runs before the new watcher is attached, so filling the field does not echo
                    // back into the bean.
                    holder.inflate.etContent1.setText(bean.content)
                    // The title acts as a floating label: 16sp while the field is empty, 14sp once
                    // it has text. For example, a bean whose content is "abc" binds with a 14sp
                    // title.
                    if (StringUtil.isBlank(bean.content)) {
                        holder.inflate.tvTitle1.textSize = 16f
                    } else {
                        holder.inflate.tvTitle1.textSize = 14f
                    }
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        }
                        override fun afterTextChanged(s: Editable) {
                            // Every keystroke updates the captured bean, so the data stays current
                            // without any explicit save step.
                            bean.content = s.toString()
                        }
                    }
                    holder.inflate.etContent1.addTextChangedListener(watcher)
                    holder.inflate.etContent1.tag = watcher
                    // While focused, the title turns red and shrinks to 14sp. On losing focus it
                    // turns black, and it grows back to 16sp only if the bean's content is still
                    // blank.
                    holder.inflate.etContent1.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            holder.inflate.tvTitle1.setTextColor(Color.parseColor("#F92545"))
                            holder.inflate.tvTitle1.textSize = 14f
                        } else {
                            holder.inflate.tvTitle1.setTextColor(Color.parseColor("#000000"))
                            if (StringUtil.isBlank(bean.content)) {
                                holder.inflate.tvTitle1.textSize = 16f
                            }
                        }
                    }
                }
                3, 4 -> {
                    holder.inflate.llyStyle1.visibility = View.GONE
                    holder.inflate.llyStyle2.visibility = View.VISIBLE
                    holder.inflate.llyStyle3.visibility = View.GONE
                    holder.inflate.llyStyle4.visibility = View.GONE
                    holder.inflate.llyStyle5.visibility = View.GONE

                    holder.inflate.tvTitle2.text = bean.cnName
                    //非空
                    if (bean.notNull == 1) {
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        holder.inflate.tvTitle2.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        holder.inflate.tvTitle2.setCompoundDrawables(null, null, null, null)
                    }
                    // This block only displays content; the value itself is chosen through
                    // onItemSpinnerListener, which fires from the llyStyle2 click set further
                    // down.
                    if (!StringUtil.isBlank(bean.content)) {
                        holder.inflate.tvContent2.text = bean.content
                        holder.inflate.tvTitle2.textSize = 14f
                    } else {
                        holder.inflate.tvContent2.text = ""
                        holder.inflate.tvTitle2.textSize = 16f
                    }
                }
                // These types show no block at all, so the row renders with only its root view.
                5, 6 -> {
                    holder.inflate.llyStyle1.visibility = View.GONE
                    holder.inflate.llyStyle2.visibility = View.GONE
                    holder.inflate.llyStyle3.visibility = View.GONE
                    holder.inflate.llyStyle4.visibility = View.GONE
                    holder.inflate.llyStyle5.visibility = View.GONE
                }
                101 -> {//图片
                    holder.inflate.llyStyle1.visibility = View.GONE
                    holder.inflate.llyStyle2.visibility = View.GONE
                    holder.inflate.llyStyle3.visibility = View.VISIBLE
                    holder.inflate.llyStyle4.visibility = View.GONE
                    holder.inflate.llyStyle5.visibility = View.GONE

                    holder.inflate.tvTitle3.text = bean.cnName
                    //非空
                    if (bean.notNull == 1) {
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        holder.inflate.tvTitle3.setCompoundDrawables(null, null, drawable, null)
                    }

                    // A fresh child adapter and four-column grid are created on every bind, so
                    // state from a previous bind never carries over to the nested list.
                    val adapter = WriteLogPicAdapter()
                    holder.inflate.rvPic.layoutManager = GridLayoutManager(
                        mContext, 4
                    )
                    holder.inflate.rvPic.adapter = adapter
                    adapter.setDataNotify(bean.files, true)
                    // The inner callback has its own position parameter, which shadows this one,
                    // so the row index is copied under another name for the delete callback.
                    val outerPosition = position
                    adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener {
                        override fun onItemLookListener(
                            name: String,
                            url: String,
                            position: Int
                        ) {
                            // The picture's index within the grid is dropped; the outer listener
                            // receives only the name and url.
                            mListener?.onItemLookListener(name, url)
                        }

                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                            // Deletion is not applied here; the listener gets both the row index
                            // and the index inside the nested list and is expected to update data
                            // and refresh.
                            mListener?.onItemDeleteListener(outerPosition, insidePosition, key)
                        }
                    })
                }
                102 -> {//附件
                    holder.inflate.llyStyle1.visibility = View.GONE
                    holder.inflate.llyStyle2.visibility = View.GONE
                    holder.inflate.llyStyle3.visibility = View.GONE
                    holder.inflate.llyStyle4.visibility = View.VISIBLE
                    holder.inflate.llyStyle5.visibility = View.GONE

                    holder.inflate.tvTitle4.text = bean.cnName
                    //非空
                    if (bean.notNull == 1) {
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        holder.inflate.tvTitle4.setCompoundDrawables(null, null, drawable, null)
                    }
                    val adapter = WriteLogAnnexAdapter()
                    val linearLayoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager = linearLayoutManager
                    holder.inflate.rvAnnex.adapter = adapter
                    adapter.setDataNotify(bean.files, 1)
                    val outerPosition = position
                    adapter.setOnItemClickListener(object : WriteLogAnnexAdapter.OnItemClickListener {
                        override fun onItemLookListener(name: String, url: String) {
                            mListener?.onItemLookListener(name, url)
                        }

                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                            mListener?.onItemDeleteListener(outerPosition, insidePosition, key)
                        }
                    })
                }
                103 -> {
                    holder.inflate.llyStyle1.visibility = View.GONE
                    holder.inflate.llyStyle2.visibility = View.GONE
                    holder.inflate.llyStyle3.visibility = View.GONE
                    holder.inflate.llyStyle4.visibility = View.GONE
                    holder.inflate.llyStyle5.visibility = View.VISIBLE

                    holder.inflate.tvTitle5.text = bean.cnName
                    //非空
                    if (bean.notNull == 1) {
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        holder.inflate.tvTitle5.setCompoundDrawables(null, null, drawable, null)
                    }
                    // An empty location shows a placeholder prompt, hides the location icon and
                    // shows an arrow. A filled location renders content as HTML, shows the icon
                    // and turns the arrow into a delete icon that clears the field.
                    if (StringUtil.isBlank(bean.content)) {
                        holder.inflate.tvContent.text = mContext.getString(R.string.quotation_mail_select)
                        holder.inflate.ivLocation.visibility = View.GONE
                        holder.inflate.ivRight.setImageResource(R.mipmap.calendar_right)
                    } else {
                        holder.inflate.tvContent.text = Html.fromHtml(bean.content)
                        holder.inflate.ivLocation.visibility = View.VISIBLE
                        holder.inflate.ivRight.setImageResource(R.mipmap.icon_delete)
                    }
                    val adapter = WriteLogPicAdapter()
                    holder.inflate.rvLocation.layoutManager = GridLayoutManager(
                        mContext, 4
                    )
                    holder.inflate.rvLocation.adapter = adapter
                    // A null files list is swapped for a new empty list only for the child
                    // adapter; bean.files itself stays null.
                    adapter.setDataNotify((if (bean.files ==null) arrayListOf() else bean.files) , true)
                    adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener {
                        override fun onItemLookListener(
                            name: String,
                            url: String,
                            position: Int
                        ) {
                            mListener?.onItemLookListener(name, url)
                        }

                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                            // Unlike pictures and attachments, location photos are deleted
                            // locally: the entry is removed from the bean and the row is rebound
                            // at its bind-time position.
                            bean.files.removeAt(insidePosition)
                            notifyItemChanged(position)
                        }
                    })
                    //清空内容
                    holder.inflate.ivRight.setOnClickListener {
                        // Clearing only happens when content is non-blank, so tapping the arrow in
                        // the empty state does nothing here; the rebind then restores the
                        // placeholder.
                        if (!StringUtil.isBlank(bean.content)) {
                            bean.content = ""
                            bean.files.clear()
                            notifyItemChanged(position)
                        }
                    }
                    // Tapping anywhere on the row asks the listener to pick a location or photo
                    // for this position.
                    holder.inflate.root.setOnClickListener {
                        if (mListener != null) {
                            mListener?.onItemLocationPhotoListener(position)
                        }
                    }
                }
            }
            //选择框点击事件
            holder.inflate.llyStyle2.setOnClickListener {
                // For type 4 the keyboard is hidden first, using etContent1 as the view it is
                // hidden from, before the selector opens.
                if (bean.fieldType == 4) {
                    KeyBoardUtils.hideInput(mContext, holder.inflate.etContent1)
                }
                if (mListener != null) {
                    mListener?.onItemSpinnerListener(position)
                }
            }
            //图片
            holder.inflate.ivPic.setOnClickListener {
                if (mListener != null) {
                    mListener?.onItemPicListener(position)
                }
            }
            //附件
            holder.inflate.ivAnnex.setOnClickListener {
                if (mListener != null) {
                    mListener?.onItemAnnexListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the list supplied last, so rows appear only after setDataNotify.
        return list.size
    }

    /**
     * 附着到窗口时重置输入框的可编辑状态
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Disabling and then re-enabling leaves the field enabled. The non-null assertion requires
        // every item view to contain et_content1, which holds because all rows share one layout.
        holder.itemView.findViewById<EditText>(R.id.et_content1)!!.isEnabled = false
        holder.itemView.findViewById<EditText>(R.id.et_content1)!!.isEnabled = true


    }

    /**
     * Passing null detaches the current listener; later taps are then ignored.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Positions passed out are the adapter positions captured when the row was bound. In
     * onItemDeleteListener, outerPosition is the row and insidePosition is the index within that
     * row's nested file list.
     */
    interface OnItemClickListener {
        //查看图片或附件
        fun onItemLookListener(name: String, url: String)

        //删除图片或附件
        fun onItemDeleteListener(outerPosition: Int, insidePosition: Int, key: String)

        //点击图片按钮
        fun onItemPicListener(position: Int)

        //点击附件按钮
        fun onItemAnnexListener(position: Int)

        //下拉框点击
        fun onItemSpinnerListener(position: Int)

        //点击定位项
        fun onItemLocationPhotoListener(position: Int)
    }
}
