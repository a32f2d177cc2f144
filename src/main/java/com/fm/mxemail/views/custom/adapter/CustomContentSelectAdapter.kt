/*
 * Shows a list of JSON objects as selectable rows and reports taps to a registered listener.
 * setDataNotify supplies the rows, the key whose value is displayed, the key whose value is
 * returned on selection, and a mode number. Each bind decides the checkmark and text colour from
 * the mode and the row's "isMultiSelect" flag. Taps on a row that has both keys go to one of two
 * listener methods, depending on the mode. Rows missing either key show a placeholder and ignore
 * taps.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationMailSelectBinding
import com.fm.mxemail.utils.PatternUtil
import com.google.gson.JsonObject

class CustomContentSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder and read during binding for the placeholder string, which
     * relies on RecyclerView creating a holder before binding it.
     */
    private lateinit var mContext : Context
    private var list : ArrayList<JsonObject> = arrayListOf()
    private var sourceField : String = ""
    private var displayField : String = ""
    private var type = 0
    interface  OnItemClickListener{
        fun onItemSelectListener(content : String, key: String, ownerCtId : String, json: JsonObject)
        fun onItemMultiSelectListener(position: Int)
    }

    /**
     * Stays null until setOnItemClickListener is called, so taps before that are silently dropped
     * by the safe calls below.
     */
    private var mListener : OnItemClickListener?=null

    /**
     * Keeps the caller's list reference rather than a copy, and redraws every row because the keys
     * or mode may have changed together with the data.
     */
    fun setDataNotify(lists: ArrayList<JsonObject>, source : String, display : String, type : Int){
        list= lists
        sourceField = source
        displayField = display
        this.type = type
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(inflate = ItemQuotationMailSelectBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    inner class MyHolder(val inflate : ItemQuotationMailSelectBinding) : RecyclerView.ViewHolder(inflate.root)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        /**
         * Skips binding when the position is past the current list, for example after the list was
         * swapped for a shorter one.
         */
        if(list.size > position && holder is MyHolder){
            list[position].let { bean ->
                holder.inflate.tvAccount.visibility = View.GONE
                // Types 8 and 10 are multi-select lists
                if(type == 8 || type == 10){
                    holder.inflate.ivCheck.visibility = View.VISIBLE
                    // A missing flag counts as unselected. Both branches set the icon and the
                    // colour because recycled holders keep the previous row's state.
                    if(bean.has("isMultiSelect") && bean.get("isMultiSelect").asBoolean){
                        holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                        holder.inflate.tvName.setTextColor(Color.parseColor("#FB2248"))
                    }else {
                        holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                        holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
                    }
                }else {
                    holder.inflate.ivCheck.visibility = View.GONE
                    holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
                }

                // Both keys must be present. Otherwise the row shows the placeholder, and the
                // click handler below does nothing for it.
                if(bean.has(displayField) && bean.has(sourceField)) {
                    holder.inflate.tvName.text =
                        PatternUtil.filterJsonStr(bean, displayField, "")
                } else {
                    holder.inflate.tvName.text = mContext.getString(R.string.schedule_null)
                }
                // The bound position is captured in the lambda, so the listener receives the index
                // this row had when it was last bound.
                holder.inflate.root.setOnClickListener {
                    if(bean.has(displayField) && bean.has(sourceField)){
                        if(type == 8 || type == 10){
                            mListener?.onItemMultiSelectListener(position)
                        }else {
                            // Passes the display text, the source value as a string, ownerCtId as
                            // an empty string when it is absent or JSON null, and the whole
                            // object.
                            mListener?.onItemSelectListener(
                                PatternUtil.filterJsonStr(
                                    bean,
                                    displayField,
                                    ""
                                ), bean.get(sourceField).asString, if(bean.has("ownerCtId") && !bean.get("ownerCtId").isJsonNull) bean.get("ownerCtId").asString else "", bean
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mListener = onItemClickListener
    }
}
