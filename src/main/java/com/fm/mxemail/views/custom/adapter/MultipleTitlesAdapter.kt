/*
 * Shows a list of entries as editable rows, each with a content field and an optional code field,
 * and writes typed text back into the same list objects. Row 0 carries the title, the
 * required-star and an add button, and every other row carries a remove button. One shared watcher
 * per field type finds its target row through etFocusPos, which the focus listeners set. Watchers
 * are attached when a row comes on screen and removed when it leaves. A content field that loses
 * focus with text in it can ask the listener to run a duplicate check.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddStyle12Binding
import com.fm.mxemail.dialog.SocialMediaListDialog
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity

class MultipleTitlesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned by reference in setDataNotify, so the adds and removes done here change the
     * caller's list as well.
     */
    private var list: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> = ArrayList()
    /**
     * Set in onCreateViewHolder, so it is only ready once the first holder has been created;
     * onBindViewHolder depends on it.
     */
    private lateinit var mContext: Context
    private var outerName: String = ""
    private var moduleFlag: String = ""
    /**
     * 0 makes row 0 use addEditState; any other value makes it use editEditState.
     */
    private var editState = 0
    /**
     * 0 hides the code row and any other value shows it.
     */
    private var showCreditCodeState = 0
    private var dialog: SocialMediaListDialog? = null

    interface OnItemClickListener {
        /**
         * 查重
         */
        fun onItemDuplicateCheckListener(position: Int)
    }

    /**
     * Replaces all binding state at once and rebinds every row, so call it before any row needs
     * outerName, moduleFlag or the edit state.
     */
    fun setDataNotify(
        data: ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>,
        outerName: String,
        moduleFlag: String,
        editState: Int,
        showCreditCodeState: Int // 1 显示信用代码 0 不显示信用代码
    ) {
        list = data
        this.outerName = outerName
        this.moduleFlag = moduleFlag
        this.editState = editState
        this.showCreditCodeState = showCreditCodeState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        dialog = SocialMediaListDialog(mContext)
        return MyHolder(
            ItemCustomAddStyle12Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (position < list.size && holder is MyHolder) {

            val bean = list[position]
            // Only an explicit 0 hides the tip, so null shows it. The tip text takes the name from
            // list[0] because rows added here get an empty fieldName.
            if (bean.repeatState != null && bean.repeatState == 0) {
                holder.inflate.tvTip.visibility = View.GONE
            } else {
                holder.inflate.tvTip.visibility = View.VISIBLE
                holder.inflate.tvTip.text =
                    Html.fromHtml(
                        list[0].fieldName + mContext.getString(R.string.custom_repeat) + " " + " <span style=\"color: #1977FA\">" + mContext.getString(
                            R.string.custom_check
                        ) + "</span>"
                    )
            }

            // Both fields are rewritten on every bind, so a recycled row never keeps the text of
            // the row it showed before.
            if (!StringUtil.isBlank(bean.inDefaultValue.toString())) {
                holder.inflate.etContent.setText(bean.inDefaultValue.toString())
            } else {
                holder.inflate.etContent.setText("")
            }

            if (!StringUtil.isBlank(bean.code.toString())) {
                holder.inflate.etCode.setText(bean.code.toString())
            } else {
                holder.inflate.etCode.setText("")
            }

            // 显示信用代码
            if (showCreditCodeState == 0) {
                holder.inflate.llyCode.visibility = View.GONE
            } else {
                holder.inflate.llyCode.visibility = View.VISIBLE
            }

            // For example, with editState 0, addEditState 3 and isNotNull 1, the title is drawn
            // dark with a star. Any state other than 1 or 3 greys the title and hides the content
            // field and the add button.
            if (position == 0) {
                holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_add)
                holder.inflate.tvTitle.visibility = View.VISIBLE
                holder.inflate.tvTitle.text = bean.fieldName
                var state = -1
                if (editState == 0) {
                    // The !! throws if the chosen edit state is null.
                    state = bean.addEditState!!
                } else {
                    state = bean.editEditState!!
                }
                when (state) {
                    1, 3 -> {
                        if (bean.isNotNull == 1) {
                            val openMemberPic = ContextCompat.getDrawable(
                                mContext, R.mipmap.icon_stars
                            )
                            // setCompoundDrawables draws a drawable using its own bounds, so it
                            // would have zero size without this call.
                            openMemberPic!!.setBounds(
                                0, 0, openMemberPic.minimumWidth, openMemberPic.minimumHeight
                            )
                            holder.inflate.tvTitle.setCompoundDrawables(openMemberPic, null, null, null)
                        } else {
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.etContent.visibility = View.VISIBLE
                        holder.inflate.ivAdd.visibility = View.VISIBLE

                    }

                    else -> {
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.etContent.visibility = View.INVISIBLE
                        holder.inflate.ivAdd.visibility = View.INVISIBLE
                    }
                }
            } else {
                holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_remove)
                // INVISIBLE rather than GONE keeps the title's space, so the fields line up with
                // row 0.
                holder.inflate.tvTitle.visibility = View.INVISIBLE
            }

            // Position is captured at bind time. After a removal, notifyItemRangeChanged rebinds
            // the rows that follow so their captured positions match again. For example, removing
            // row 1 of 3 rebinds the old row 2 as position 1.
            holder.inflate.ivAdd.setOnClickListener {
                if (position == 0) {
                    //添加
                    val bean = CustomAddListBean().ViewFieldList().SocialMediaList()
                    bean.fieldName = ""
                    bean.inDefaultValue = ""
                    bean.code = ""
                    bean.isFocus = false
                    this.list.add(bean)
                    notifyItemInserted(this.list.size - 1)
                } else {
                    //删除
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size)
                }
            }

            // Gaining focus points the shared watcher at this row. Losing focus runs the duplicate
            // check only when there is content, outerName is "multipleTitles" and this edit set
            // isFocus. Blank content clears a repeatState of 1 and rebinds the row to hide the
            // tip.
            holder.inflate.etContent.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        etFocusPos = position
                        bean.isFocus = true
                    } else {
                        if (!StringUtil.isBlank(bean.inDefaultValue)) {
                            if (outerName == "multipleTitles") {
                                // The position < list.size test skips rows that were removed after
                                // this listener was bound.
                                if (bean.isFocus && position < list.size) {
                                    bean.isFocus = false
                                    mListener?.onItemDuplicateCheckListener(position)
                                }
                            }
                        }
                        if (StringUtil.isBlank(bean.inDefaultValue)) {
                            if (bean.repeatState != null && bean.repeatState == 1) {
                                bean.repeatState = 0
                                notifyItemChanged(position)
                            }
                        }
                        // Cleared on every blur, so the next check needs the field to gain focus
                        // again.
                        bean.isFocus = false
                    }
                }

            // Points textWatcher2 at this row and clears isFocus, so the code field never triggers
            // the duplicate check.
            holder.inflate.etCode.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        etFocusPos = position
                        bean.isFocus = false
                    }
                }

            // Opens the repeat screen with this row's repeatList, type 0 and the module flag from
            // setDataNotify.
            holder.inflate.tvTip.setOnClickListener {
                val intent = Intent(mContext, CustomRepeatActivity::class.java)
                intent.putExtra(
                    "SuspectedCustomList",
                    bean.repeatList
                )
                intent.putExtra(
                    "SuspectedCustomType",
                    0
                )
                intent.putExtra("ModuleFlag", moduleFlag)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount() = list.size

    inner class MyHolder(val inflate: ItemCustomAddStyle12Binding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Records the last content text for each row index, filled by textWatcher.
     */
    var etTextAry = SparseArray<String>()
    /**
     * Shared by both watchers. It stays at the row last focused, and -1 means nothing has been
     * focused yet, so writes are skipped.
     */
    var etFocusPos = -1

    /**
     * One instance serves every content field. It writes into the row named by etFocusPos, not
     * into the row that owns the field being edited.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val index = etFocusPos
            Log.e("tag", "index=$etFocusPos,save=$editable")
            // Guards the -1 start value; an index past the end of the list would still throw.
            if (index >= 0) {
                list[index].inDefaultValue = editable.toString()
                etTextAry.put(index, editable.toString())
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates MyHolder. Removing the watchers and
     * clearing focus keeps off-screen fields from writing into the list.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as MyHolder).inflate.etContent.removeTextChangedListener(textWatcher)
        holder.inflate.etContent.clearFocus()
        holder.inflate.etCode.removeTextChangedListener(textWatcher2)
        holder.inflate.etCode.clearFocus()
    }

    /**
     * Reattaching the watchers resumes write-back. If this row held focus last, focus returns to
     * it and the cursor is placed after the text.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as MyHolder).inflate.etContent.addTextChangedListener(textWatcher)
        if (etFocusPos == holder.adapterPosition) {
            holder.inflate.etContent.requestFocus()
            holder.inflate.etContent.setSelection(holder.inflate.etContent.text.length)
        }
        holder.inflate.etCode.addTextChangedListener(textWatcher2)
    }

    /**
     * Stays null until setOnItemClickListener is called, and calls made through ?. do nothing
     * until then.
     */
    private var mListener: OnItemClickListener? = null

    /**
     * 设置点击事件的接口
     * @param onItemClickListener
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * Same scheme as textWatcher, but it saves the text into the code of the focused row.
     */
    private val textWatcher2: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (etFocusPos >= 0) {
                list[etFocusPos].code =
                    editable.toString()
            }
        }
    }
}
