/*
 * Lists mail boxes in a drawer and highlights one selected box by background colour. selectList
 * holds one Boolean per box in the same order as list and is rebuilt whenever data is set.
 * onBindViewHolder reads it to pick each row's colour, a row tap makes only that index true, and
 * cleanSelectedData clears the selection from outside.
 */
package com.fm.mxemail.views.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemMailLeftDrawerBoxBinding
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

class DrawerUserQueryBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<MailBoxBean>? = ArrayList()
    /**
     * Runs parallel to list: selectList[i] is the selected flag of list[i], so its size must match
     * list or the lookup by position in onBindViewHolder fails.
     */
    private var selectList: ArrayList<Boolean> = ArrayList()
    private var listener: BaseRecyclerAdapter.OnItemClick? = null
    fun setDataNotify(data: ArrayList<MailBoxBean>) {
        list = data
        // Resets selection to one false per new box; three boxes give [false, false, false].
        selectList.clear()
        list!!.forEach { _ ->
            selectList.add(false)
        }
        notifyDataSetChanged()
    }

    fun cleanSelectedData(){
        // Redraws only rows that were selected, one notifyItemChanged each; with nothing selected
        // it does nothing.
        if (selectList.contains(true)){
            selectList.indices.forEach { pos ->
                if (selectList[pos]){
                    selectList[pos] = false
                    notifyItemChanged(pos)
                }
            }
        }
    }

    fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
        this.listener = listener
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = ItemMailLeftDrawerBoxBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return MyHolder(inflate)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list != null) {
            if (list!!.isNotEmpty()) {
                if (holder is MyHolder){
                    val info = list!![position]
                    val isSelect = selectList[position]
                    // Both branches set a colour because reused holders would otherwise keep the
                    // previous row's highlight.
                    if (isSelect){
                        holder.inflate.root.setBackgroundResource(R.color.mailBoxSelect)
                    }else{
                        holder.inflate.root.setBackgroundResource(R.color.white)
                    }
                    holder.inflate.root.setOnClickListener {
                        // The listener hears the bound position before the selection changes.
                        listener?.onItemClick(holder.itemView,position)
                        // With four boxes and a tap on index 2, selectList becomes [false, false,
                        // true, false]; the full refresh also repaints the row that was
                        // highlighted before.
                        selectList.indices.forEach { i->
                            selectList[i] = i==position
                        }
                        notifyDataSetChanged()
                    }
                    holder.inflate.mailAddressName.text = info.boxName
                }
            }
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0


    inner class MyHolder(val inflate: ItemMailLeftDrawerBoxBinding): RecyclerView.ViewHolder(inflate.root)

}
