/*
 * Shows a list of filter groups, each row holding the group's name above a three-column grid of
 * options built from that group's map. Each row owns its own grid adapter. The `selected` index is
 * shared by every row and is handed to each grid on bind. A tap on an option reports three things
 * to the registered listener: the outer row position, the option index and the option's map value.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemPendingListSreenBinding
import com.fm.mxemail.model.bean.PendingScreenBean
import com.fm.mxemail.model.bean.SearchListFilterBean
import com.fm.mxemail.views.setting.adapter.SearchListFilterGridAdapter

/**
 * desc ：待审核列表筛选
 */
class PendingListScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list: ArrayList<PendingScreenBean> = ArrayList()
    private var mListener: OnItemClickListener? = null
    /**
     * One index shared by all rows rather than one per group; -1 is the cleared value written by
     * setTimeCleanSelect.
     */
    var selected: Int = 0
    fun setDataNotify(data: ArrayList<PendingScreenBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    fun setSelect(select: Int) {
        this.selected = select
        notifyDataSetChanged()
    }

    /**
     * Clears the shared index but rebinds only the given row, so other rows keep showing their old
     * grid state until they are rebound.
     */
    fun setTimeCleanSelect(position: Int){
        selected = -1
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding =
            ItemPendingListSreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Created once per holder and reused on every rebind of that holder.
        val mAdapter = SearchListFilterGridAdapter()
        binding.recycler.layoutManager = GridLayoutManager(mContext, 3)
        binding.recycler.adapter = mAdapter
        return MyHolder(binding, mAdapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            holder.inflate.name.text = list[position].name
            // Rebuilt on each bind in the map's iteration order, with the key as the shown name
            // and the value as the id.
            val gridList = ArrayList<SearchListFilterBean>()
            for ((k,v) in list[position].map){
                val filterBean = SearchListFilterBean()
                filterBean.searchFilterName = k
                filterBean.searchFilterId = v
                gridList.add(filterBean)
            }
            holder.adapter.setResetSelect(selected)
            holder.adapter.setDataNotify(gridList)
            // Replaced on each bind so it captures this row's position and gridList; the grid's
            // first callback argument is ignored, and a null map value throws here.
            holder.adapter.setListener { pos, position1 ->
                mListener?.onItemScreenListener(position,position1,gridList[position1].searchFilterId!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemScreenListener(position: Int, childPosition: Int, name: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    inner class MyHolder(
        val inflate: ItemPendingListSreenBinding,
        val adapter: SearchListFilterGridAdapter
    ) :
        RecyclerView.ViewHolder(inflate.root)

}
