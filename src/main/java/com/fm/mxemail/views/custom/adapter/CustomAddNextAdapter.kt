/*
 * Shows a list of form sections, each a collapsible card with a title, a main-section checkmark, a
 * delete button and a nested vertical list of fields. Each section's fields are driven by a
 * CustomAddStyleNextAdapter stored in adapterMap under the section's index, and onBindViewHolder
 * reattaches that same instance instead of creating one, so the map keys have to stay aligned with
 * list indices. Events raised inside a section's field list are passed unchanged to this adapter's
 * listener, and deleting a section shifts the map entries down before the bean is removed.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddNextStyleBinding
import com.fm.mxemail.model.bean.CustomAddListBean

class CustomAddNextAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<CustomAddListBean>()
    /**
     * Section index to its field adapter; rebuilt for every index in setDataNotify and reshuffled
     * when a section is deleted.
     */
    private var adapterMap = mutableMapOf<Int, CustomAddStyleNextAdapter>()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    //    模块标识Flag
    private var moduleFlag = ""


    /**
     * Takes the list by reference and gives every index a brand-new field adapter, discarding
     * whatever was stored under those keys.
     */
    fun setDataNotify(list: ArrayList<CustomAddListBean>, moduleFlag: String) {
        this.list = list
        this.moduleFlag = moduleFlag
        for (i in list.indices) {
            adapterMap[i] = CustomAddStyleNextAdapter()
        }
        notifyDataSetChanged()
    }

    /**
     * Refreshes field child inside section position; nothing happens if that section has no
     * adapter.
     */
    fun setChildDataNotify(position: Int, child: Int) {
        val mAdapter = adapterMap[position]
        mAdapter?.notifyItemChanged(child)
    }

    /**
     * Gives the section at position a new, empty field adapter and rebinds it; the list itself is
     * not touched here, and if no bean sits at that index the bind guard skips the row.
     */
    fun addItemNotify(position: Int) {
        adapterMap[position] = CustomAddStyleNextAdapter()
        notifyItemChanged(position)
    }

    /**
     *     失去焦点
     */
    fun cleanAllEtFocus() {
        // Asks every section's field adapter to drop edit-text focus.
        adapterMap.forEach() {
            val adapter = it.value
            val comCode = it.key
            adapter.cleanAllEtFocus()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemCustomAddNextStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only when the index lies inside the list; otherwise the holder keeps what it
        // showed before.
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvTitle.setText(bean.name ?: "")
            // The main section shows the checked icon and hides delete, so it stops being main
            // only when another section is chosen.
            if (bean.isMain) {
                holder.inflate.ivMain.setImageResource(R.mipmap.email_check)
                holder.inflate.ivDelete.setVisibility(View.GONE)
            } else {
                holder.inflate.ivMain.setImageResource(R.mipmap.email_check_n)
                holder.inflate.ivDelete.setVisibility(View.VISIBLE)
            }
            // Null when no adapter is stored for this index; the recycler is then left without an
            // adapter and the let and safe calls below do nothing.
            val adapter = adapterMap[position]
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            holder.inflate.recycler.setLayoutManager(layoutManager)
            holder.inflate.recycler.adapter = adapter

            adapter?.let {
                // Registered again on every bind; each child event reaches mListener with its
                // arguments exactly as received.
                it.setOnItemClickListener(object : CustomAddStyleNextAdapter.OnItemClickListener {
                    override fun onItemSpinnerListener(rowPosition: Int, position: Int) {
                        mListener?.onItemSpinnerListener(rowPosition, position)

                    }

                    override fun onItemPicListener(rowPosition: Int, position: Int) {
                        mListener?.onItemPicListener(rowPosition, position)
                    }

                    override fun onItemAnnexListener(rowPosition: Int, position: Int) {
                        mListener?.onItemAnnexListener(rowPosition, position)
                    }

                    override fun onItemLookListener(name: String, url: String) {
                        mListener?.onItemLookListener(name, url)
                    }

                    override fun onItemDuplicateCheckListener(rowPosition: Int, position: Int) {
                        mListener?.onItemDuplicateCheckListener(rowPosition, position)
                    }

                    override fun onItemDeleteListener(
                        rowPosition: Int,
                        outerPosition: Int,
                        insidePosition: Int,
                        key: String
                    ) {
                        mListener?.onItemDeleteListener(
                            rowPosition,
                            outerPosition,
                            insidePosition,
                            key
                        )
                    }

                    override fun onItemWebDuplicateCheckListener(
                        rowPosition: Int,
                        position: Int,
                        outerPosition: Int
                    ) {
                        mListener?.onItemWebDuplicateCheckListener(
                            rowPosition,
                            position,
                            outerPosition
                        )
                    }
                })
            }

            // A null field list is treated as empty; the section index and moduleFlag go to the
            // child along with the fields.
            adapter?.setDataNotify(bean.viewFieldList ?: ArrayList(), position,moduleFlag)

            // Binding applies the stored collapse state, while the close button below flips it and
            // sets visibility directly without a rebind.
            holder.inflate.recycler.setVisibility(if (bean.isClose) View.GONE else View.VISIBLE)
            holder.inflate.ivClose.setOnClickListener {
                bean.isClose = !bean.isClose
                if (!bean.isClose) {
                    holder.inflate.recycler.setVisibility(View.VISIBLE)
                } else {
                    holder.inflate.recycler.setVisibility(View.GONE)
                }
            }
            holder.inflate.ivMain.setOnClickListener {
                if (!bean.isMain) {
                    // Makes this section the only main one: with three sections and a tap on index
                    // 2 the flags become false, false, true. The whole list is rebound because two
                    // rows change icons.
                    for (i in 0 until list.size) {
                        list[i].isMain = i == position
                    }
                    notifyDataSetChanged()
                }
            }
            holder.inflate.ivDelete.setOnClickListener {
                // Keeps map keys matching list indices: deleting index 1 of four drops key 1, then
                // moves key 2 to 1 and key 3 to 2.
                adapterMap.remove(position)
                for (i in position + 1 until list.size) {
                    adapterMap.remove(i)?.let { adapterMap[i - 1] = it }
                }
                list.removeAt(position)
                notifyItemRemoved(position)
                // Rows from the deleted index on are rebound because their click handlers captured
                // their old positions.
                notifyItemRangeChanged(position, list.size)

                // The listener receives the index the section had before removal.
                mListener?.onItemDeleteAddListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


    inner class MyHolder(val inflate: ItemCustomAddNextStyleBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemSpinnerListener(rowPosition: Int, position: Int)
        fun onItemPicListener(rowPosition: Int, position: Int)
        fun onItemAnnexListener(rowPosition: Int, position: Int)
        fun onItemDeleteListener(
            rowPosition: Int,
            outerPosition: Int,
            insidePosition: Int,
            key: String
        )

        fun onItemLookListener(
            name: String,
            url: String
        )

        fun onItemDuplicateCheckListener(
            rowPosition: Int,
            position: Int
        )

        fun onItemDeleteAddListener(
            position: Int
        )

        fun onItemWebDuplicateCheckListener(rowPosition: Int, position: Int, outerPosition: Int)

    }

}
