/*
 * Renders the steps of a sale's notes process as rows, each with a step name, a person field, a
 * colored icon and a progress bar whose color and state come from the step's task status.
 * setDataNotify stores the list together with a module flag and redraws every row, and the flag
 * only matters for status 4. Each holder records the bar's inflated progress value when it is
 * created, so later binds can put that value back on a reused row. A listener for array and object
 * item events can be registered through setOnItemClickListener.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSaleDetailNotesBinding
import com.fm.mxemail.model.bean.QuotationSaleNotesBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class NewSaleDetailNotesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data = ArrayList<QuotationSaleNotesBean.NotesProcessBean>()
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView calls before binding any
     * holder it creates, so the color lookups in onBindViewHolder find it initialized.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Compared with "NewSC017" only when a row has status 4. It starts empty, so until
     * setDataNotify supplies that value a status-4 bar is hidden.
     */
    private var moduleFlag = ""
    fun setDataNotify(
        data: ArrayList<QuotationSaleNotesBean.NotesProcessBean>,
        moduleFlag: String
    ) {
        this.data = data
        this.moduleFlag = moduleFlag
        notifyDataSetChanged()
    }


    interface OnItemClickListener {
        fun onItemClickListener(data: JsonArray)
        fun onBusinessItemClickListener(data: JsonObject)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemSaleDetailNotesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            holder.inflate.apply {
                // Rows are read by adapter position, so the list passed to setDataNotify must not
                // change size without a new notify.
                var item = data.get(position)
                tvState.text = item.nodeName
                tvName.text = item.chargeCtId
                // Each status uses one color for the icon fill, the bar tint and the state text: 1
                // uses approve_4, 2 approve_2, 3 approve_3 and 4 approve_1. Any other value leaves
                // the row as its previous bind left it, since there is no else branch.
                when (item.taskStatus) {
                    1 -> {
                        // The icon's background must be a GradientDrawable or this cast throws,
                        // and setColor recolors that drawable in place rather than making a new
                        // one.
                        val sd = icon.background as GradientDrawable
                        sd.setColor(ContextCompat.getColor(mContext, R.color.approve_4))
                        progress.apply {
                            visibility = View.VISIBLE
                            // Resetting the bar to the holder's inflated value and making it
                            // visible undoes what a status-4 bind may have left on this reused
                            // view: a value of 100, or GONE.
                            setProgress(holder.initialProgress)
                            progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.approve_4
                                    )
                                )
                        }
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.approve_4))
                    }
                    2 -> {
                        val sd = icon.background as GradientDrawable
                        sd.setColor(ContextCompat.getColor(mContext, R.color.approve_2))
                        progress.apply {
                            visibility = View.VISIBLE
                            setProgress(holder.initialProgress)
                            progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.approve_2
                                    )
                                )
                        }
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.approve_2))
                    }
                    3 -> {
                        val sd = icon.background as GradientDrawable
                        sd.setColor(ContextCompat.getColor(mContext, R.color.approve_3))
                        progress.apply {
                            visibility = View.VISIBLE
                            setProgress(holder.initialProgress)
                            progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.approve_3
                                    )
                                )
                        }
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.approve_3))
                    }
                    4 -> {
                        val sd = icon.background as GradientDrawable
                        sd.setColor(ContextCompat.getColor(mContext, R.color.approve_1))
                        // Status 4 sets the bar's visibility and value by module. In the NewSC017
                        // module it is shown full at 100, and elsewhere it is hidden. Statuses 1
                        // to 3 show the bar again with the layout's starting value.
                        if (moduleFlag == "NewSC017") {
                            progress.apply {
                                visibility = View.VISIBLE
                                setProgress(100)
                            }
                        } else {
                            progress.apply {
                                visibility = View.GONE
                            }
                        }
                        // The tint is applied after the branch, so it is set whether the bar was
                        // shown or hidden.
                        progress.apply {
                            progressTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.approve_1
                                    )
                                )
                        }
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.approve_1))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemHolder(val inflate: ItemSaleDetailNotesBinding) :
        RecyclerView.ViewHolder(inflate.root) {
        /**
         * Read once at construction, before any bind changes the bar, so it holds the layout's
         * value and not one left by a previous row.
         */
        val initialProgress = inflate.progress.progress
    }

}
