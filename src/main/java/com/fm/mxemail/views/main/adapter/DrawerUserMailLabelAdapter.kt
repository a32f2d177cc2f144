/*
 * Shows mail label groups in a drawer as expandable rows, each holding a nested
 * DrawerMailLabelSelectAdapter list of that group's labels. Tapping a group row flips its isCheck
 * flag, which shows or hides the nested list. Tapping a label checks every label with the same
 * labelId across all groups and unchecks all others. It then rebinds every row and passes that id
 * to mListener. Expansion and check state live on the bean objects in list, so rebinding,
 * cleanSelectedData and whoever shares those objects all see the same state.
 */
package com.fm.mxemail.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemMailLeftDrawerLabelBinding
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.NewMailLabelBean

class DrawerUserMailLabelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by setDataNotify; the beans inside it, not this adapter, carry each group's
     * expansion and each label's checked flag.
     */
    var list: ArrayList<NewMailLabelBean>? = ArrayList()
    private lateinit var mContext: Context
    var mListener: OnItemClickListener? = null
    fun setDataNotify(data: ArrayList<NewMailLabelBean>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * Unchecks every label in every group but leaves each group's isCheck expansion as it was,
     * then redraws all rows; it expects list to be non-null.
     */
    fun cleanSelectedData(){
        list!!.indices.forEach { i->
            list!![i].labelList.indices.forEach { j->
                list!![i].labelList[j].checked = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Kept for the nested layout manager built in onBindViewHolder; RecyclerView creates a
        // holder before binding it, so this is set before first use.
        mContext = parent.context
        val inflate = ItemMailLeftDrawerLabelBinding.inflate(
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
                    // The tap changes only this row's visibility without a notify call; storing
                    // the flag on info lets a later rebind restore the same state.
                    holder.inflate.root.setOnClickListener {
                        info.isCheck = !info.isCheck
                        holder.inflate.recycler.visibility = if (info.isCheck) View.VISIBLE else View.GONE
                    }
                    // Set on every bind because holders are reused, so a recycled row cannot keep
                    // another group's expansion.
                    holder.inflate.recycler.visibility = if (info.isCheck) View.VISIBLE else View.GONE
                    holder.inflate.tvName.text = info.groupName

                    // A fresh nested adapter per bind keeps its data and click handler tied to
                    // this row's info.
                    val adapter = DrawerMailLabelSelectAdapter()
                    holder.inflate.recycler.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                    holder.inflate.recycler.adapter = adapter
                    adapter.setDataNotify(info.labelList)
                    adapter.setOnItemClickListener(object : DrawerMailLabelSelectAdapter.OnItemClickListener{
                        override fun onItemClickListener(pos: Int) {
                            // Labels are matched by id, not position: if id "a" is tapped and
                            // appears in two groups, both become checked and every other label in
                            // every group becomes unchecked.
                            val labelID = info.labelList[pos].labelId
                            list!!.indices.forEach { i->
                                list!![i].labelList.indices.forEach { j->
                                    list!![i].labelList[j].checked = labelID == list!![i].labelList[j].labelId
                                }
                            }
                            // The full refresh rebinds every group so each nested list shows the
                            // new checked flags before the outer listener hears the id.
                            notifyDataSetChanged()
                            mListener?.onItemClickListener(labelID)
                        }
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    inner class MyHolder(val inflate: ItemMailLeftDrawerLabelBinding): RecyclerView.ViewHolder(inflate.root)

    /**
     * Receives the tapped label's labelId rather than a position.
     */
    interface OnItemClickListener {
        fun onItemClickListener(labelID: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
