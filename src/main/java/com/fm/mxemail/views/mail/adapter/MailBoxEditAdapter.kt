/*
 * Shows a tree of mailboxes flattened into one list and lets the user pick a single mailbox, with
 * expand and collapse for nested folders. Each top-level MailBoxBean reports how many rows it
 * currently shows through showCount. getItemCount adds these counts, and onBindViewHolder walks
 * the same counts to turn a flat position back into a bean and its depth. The selection is kept in
 * both selectBean and each bean's isSelected flag, and every change redraws the whole list so the
 * old selection's checkbox clears.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemMailBoxEditBinding
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

class MailBoxEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The host can read the chosen mailbox here; any outside write must also update the bean's
     * isSelected flag, because the checkbox reads only that flag.
     */
    var selectBean: MailBoxBean? = null
    private var list: ArrayList<MailBoxBean>? = null
    private var listener: BaseRecyclerAdapter.OnItemClick? = null
    private lateinit var mContext: Context


    fun setDataNotify(data: ArrayList<MailBoxBean>) {
        this.list = data
        notifyDataSetChanged()
    }


    fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
        this.listener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemMailBoxEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    inner class MyHolder(val inflate: ItemMailBoxEditBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Before setDataNotify this is null and getItemCount returns 0, so nothing is bound.
         */
        if (list == null) return
        if (list!!.size > 0) {
            if (holder is MyHolder) {
                // --------主菜单标识
                var mPosition = position
                var item: MailBoxBean? = null
                var index = 0
                // 按各顶层邮箱的展示数量定位到当前位置对应的邮箱
                while (true) {
                    if (mPosition < list!![index].showCount) {
                        item = list!![index].getShowBean(mPosition)
                        // Storing rank on the bean drives the indentation and the choice of icon
                        // below, where rank 0 takes the top-level branch.
                        item.rank = list!![index].getShowBeanRank(mPosition, 0)
                        break
                    }
                    mPosition -= list!![index].showCount
                    index++
                }
                val bean = item ?: return
                // Tapping the selected row clears the selection without calling the listener.
                // Tapping any other row unselects the previous bean, selects this one and calls
                // onItemClick with the flat bind-time position.
                holder.inflate.root.setOnClickListener {
                    if (bean == selectBean) {
                        // 取消选择
                        bean.isSelected = false
                        selectBean = null
                    } else {
                        if (selectBean != null)
                            selectBean!!.isSelected = false
                        bean.isSelected = true
                        selectBean = bean
                        // 回调设置总菜单和移动的新菜单
                        if (listener != null) listener!!.onItemClick(holder.itemView, position)
                    }
                    // 更新列表展示结果
                    notifyDataSetChanged()
                }
                holder.inflate.txtBoxName.text = bean.boxName

                // 动态化设置风格
                // 样式 1：这里有些麻烦，重复设置了 图标的 margLeft 属性
                val lp = holder.inflate.ImgBoxIcon.layoutParams as RelativeLayout.LayoutParams // 必须是父控件的LayoutParams
                // The indent grows 15 dp per level from a 5 dp base: rank 0 gives 5 dp, rank 1
                // gives 20 dp and rank 2 gives 35 dp.
                lp.marginStart = Utils.dp2px(mContext, bean.rank * 15 + 5)
                holder.inflate.ImgBoxIcon.layoutParams = lp

                holder.inflate.checkBox.visibility = View.VISIBLE
                holder.inflate.checkBox.isChecked = bean.isSelected
                // The icon gets the same toggle as the row. On nested rows that have children, a
                // listener set further down replaces this one.
                holder.inflate.ImgBoxIcon.setOnClickListener {
                    if (bean == selectBean) {
                        // 取消选择
                        bean.isSelected = false
                        selectBean = null
                    } else {
                        if (selectBean != null)
                            selectBean!!.isSelected = false
                        bean.isSelected = true
                        selectBean = bean
                        // 回调设置总菜单和移动的新菜单
                        if (listener != null) listener!!.onItemClick(holder.itemView, position)
                    }
                    // 更新列表展示结果
                    notifyDataSetChanged()
                }

                // 一级菜单
                if (bean.rank == 0) {
                    // Box ids 0 through 6 each get their own icon, and any other id gets the
                    // generic one.
                    when (bean.boxId) {
                        0 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_wait)
                        }
                        1 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_inbox)
                        }
                        2 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_sended)
                        }
                        3 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_send)
                        }
                        4 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_recovery)
                        }
                        5 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_garbage)
                        }
                        6 -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_draft)
                        }
                        else -> {
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_else)
                        }
                    }
                } else {
                    // 二级菜单
                    if (bean.child == null || bean.child!!.size <= 0) {
                        // Nested rows without children keep the selection listener set above on
                        // their icon.
                        holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.mail_no_select)
                    } else {
                        if (bean.isShowChild) {
                            // 展开状态
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_open)
                            // This replaces the selection listener, so on a nested row with
                            // children the icon only collapses or expands it, while tapping the
                            // row still selects it; the full redraw rebinds every row with the new
                            // state.
                            holder.inflate.ImgBoxIcon.setOnClickListener {
                                // 折叠
                                bean.isShowChild = false
                                notifyDataSetChanged()
                            }
                        } else {
                            // 收缩状态
                            holder.inflate.ImgBoxIcon.setImageResource(R.mipmap.icon_mail_box_close)
                            holder.inflate.ImgBoxIcon.setOnClickListener {
                                // 展开
                                bean.isShowChild = true
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The total row count is the sum of every top-level showCount, which is the same sum the
     * position walk in onBindViewHolder depends on.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (list == null) return count
        if (list!!.size <= 0) return count

        for (bean in list!!) count += bean.showCount

        return count
    }
}
