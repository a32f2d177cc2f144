/*
 * Keeps an editable list of social-media rows, each pairing a platform name with a typed value,
 * alongside a shared catalogue of platforms whose showFlag marks which can still be chosen.
 * setDataNotify supplies both lists, and binding wires each row: the first row's button appends a
 * blank row, any other row's button removes it and re-enables its platform in the catalogue.
 * Tapping a name opens SocialMediaListDialog after zeroing showFlag for platforms already in use,
 * and the picked name is written back into that row. Typed text reaches the data through one
 * shared TextWatcher that writes into the row at etFocusPos, the row whose field last gained
 * focus.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddStyle9Binding
import com.fm.mxemail.dialog.SocialMediaListDialog
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.StringUtil

class SocialMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows being edited; the caller's list object is assigned directly, then grown, shrunk and
     * edited in place here.
     */
    private var list: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = arrayListOf()
    /**
     * Platform catalogue whose showFlag this adapter flips: 0 while a row uses the platform, 1
     * again when that row is removed.
     */
    private var socialMediaList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> =
        arrayListOf()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Recreated on every onCreateViewHolder call, so taps use the dialog from the most recently
     * created holder.
     */
    private var dialog: SocialMediaListDialog? = null

    fun setDataNotify(
        data: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>,
        socialMediaList: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>
    ) {
        this.list = data
        this.socialMediaList = socialMediaList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        dialog = SocialMediaListDialog(parent.context)
        val inflate = ItemCustomAddStyle9Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size) {
            val bean = list[position]
            if (holder is MyHolder) {
                // A blank name shows the grey select prompt; etContent is not set in this branch.
                if (StringUtil.isBlank(bean.fieldName)) {
                    holder.inflate.tvName.text = mContext.getString(R.string.quotation_mail_select)
                    holder.inflate.tvName.setTextColor(Color.parseColor("#909399"))
                } else {
                    holder.inflate.tvName.text = bean.fieldName
                    holder.inflate.tvName.setTextColor(Color.parseColor("#111111"))
                    holder.inflate.etContent.setText(bean.inDefaultValue)
                }
                // Only row 0 carries the add icon and the title; INVISIBLE keeps the title's space
                // on other rows so fields stay aligned.
                if (position == 0) {
                    holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_add)
                    holder.inflate.tvTitle.visibility = View.VISIBLE
                } else {
                    holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_remove)
                    holder.inflate.tvTitle.visibility = View.INVISIBLE
                }
                holder.inflate.ivAdd.setOnClickListener {
                    // position is the value captured when this row was last bound.
                    if (position == 0) {
                        val newBean = CustomAddListBean().ViewFieldList().SocialMediaList()
                        // Blank name and value make the new row render as the grey select prompt.
                        newBean.fieldName = ""
                        newBean.inDefaultValue = ""
                        list.add(newBean)
                        notifyItemInserted(list.size - 1)
                    } else {
                        // Make the removed row's platform selectable again
                        for (socialMediaBean in socialMediaList) {
                            // Only a non-blank name matching a catalogue entry is re-enabled.
                            if (!StringUtil.isBlank(list[position].fieldName) && list[position].fieldName == socialMediaBean.fieldName) {
                                socialMediaBean.showFlag = 1
                            }
                        }
                        list.removeAt(position)
                        notifyItemRemoved(position)
                        // Rows after the removed one shift down and are rebound so their listeners
                        // capture the new positions; removing row 1 of 4 leaves 3 rows, rebound
                        // from index 1.
                        notifyItemRangeChanged(position, list.size)
                    }
                }
                holder.inflate.tvName.setOnClickListener {
                    if (dialog != null) {
                        dialog!!.show()
                        // Mark platforms already in use as not selectable
                        for (i in list.indices) {
                            for (j in socialMediaList.indices) {
                                if (list[i].fieldName == socialMediaList[j].fieldName) {
                                    socialMediaList[j].showFlag = 0
                                }
                            }
                        }
                        dialog!!.setParameter(socialMediaList)
                        // The picked name goes into this row's bean, and rebinding shows it in
                        // dark text.
                        dialog!!.setCreateListener {
                            bean.fieldName = it
                            notifyItemChanged(position)
                        }
                    }
                }
                // Tells the shared watcher which row the typed text belongs to.
                holder.inflate.etContent.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            etFocusPos = position
                        }
                    }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemCustomAddStyle9Binding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemLookListener(name: String, url: String)
        fun onItemDeleteListener(position: Int, key: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Last text written per row, keyed by the row's position at the time of the edit.
     */
    var etTextAry = SparseArray<String>()
    /**
     * Stays -1 until some content field gains focus.
     */
    var etFocusPos = -1
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        // Writes the text into both the row bean and etTextAry under the same position.
        override fun afterTextChanged(editable: Editable) {
            Log.e("tag", "index=$etFocusPos,save=$editable")
            list[etFocusPos].inDefaultValue = editable.toString()
            etTextAry.put(etFocusPos, editable.toString())
        }
    }

    /**
     * Detached views drop the shared watcher and focus, so setText during a later rebind is not
     * routed into the focused row's data.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as MyHolder).inflate.etContent.removeTextChangedListener(textWatcher)
        holder.inflate.etContent.clearFocus()
    }

    /**
     * Reattached views regain the watcher; the row that held focus gets it back with the cursor
     * placed at the end of its text.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as MyHolder).inflate.etContent.addTextChangedListener(textWatcher)
        if (etFocusPos == holder.getAdapterPosition()) {
            holder.inflate.etContent.requestFocus()
            holder.inflate.etContent.setSelection(holder.inflate.etContent.text.length)
        }
    }

      fun getViewTypeCount(): Int { // 返回ConverView的类型总数
        return 8
    }

}
