package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFormContentBinding
import com.fm.mxemail.model.bean.Entity
import com.fm.mxemail.widget.CustomHorizontalScrollView

/**
 * Rows of a report table: a fixed left title and the other columns in a row that scrolls sideways.
 * The offset of the row the user scrolls is kept (getOffestX), the other rows follow it and the
 * listener moves the header along.
 */
class FormContentAdapter(private val context: Context) : RecyclerView.Adapter<FormContentAdapter.ItemViewHolder>() {

    private var datas: List<Entity> = arrayListOf()
    private val viewHolderCacheList = ArrayList<ItemViewHolder>()
    private var offestX = 0
    private var onContentScrollListener: OnContentScrollListener? = null

    fun setDatas(datas: List<Entity>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun setOnContentScrollListener(listener: OnContentScrollListener?) {
        onContentScrollListener = listener
    }

    fun getViewHolderCacheList(): List<ItemViewHolder> = viewHolderCacheList

    fun getOffestX(): Int = offestX

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflate = ItemFormContentBinding.inflate(LayoutInflater.from(context), parent, false)
        inflate.rvItemRight.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val holder = ItemViewHolder(inflate, FormRightScrollAdapter(context))
        inflate.rvItemRight.adapter = holder.rightAdapter
        viewHolderCacheList.add(holder)
        inflate.horItemScrollview.setOnCustomScrollChangeListener(object :
            CustomHorizontalScrollView.OnCustomScrollChangeListener {
            override fun onCustomScrollChange(
                view: CustomHorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                // rows moved to the kept offset report that same offset and change nothing
                if (scrollX == offestX) return
                offestX = scrollX
                for (other in viewHolderCacheList) {
                    if (other !== holder) other.horItemScrollview.scrollTo(offestX, 0)
                }
                onContentScrollListener?.onScroll(offestX)
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.tvLeftTitle.text = datas[position].leftTitle
        holder.rightAdapter.setDatas(datas[position].rightDatas ?: arrayListOf())
        holder.horItemScrollview.post { holder.horItemScrollview.scrollTo(offestX, 0) }
    }

    override fun getItemCount(): Int = datas.size

    interface OnContentScrollListener {
        fun onScroll(offestX: Int)
    }

    inner class ItemViewHolder(inflate: ItemFormContentBinding, val rightAdapter: FormRightScrollAdapter) :
        RecyclerView.ViewHolder(inflate.root) {
        val horItemScrollview: CustomHorizontalScrollView = inflate.horItemScrollview
        val tvLeftTitle = inflate.tvLeftTitle
    }
}
