/*
 * Shows an editable list of SocialMediaList entries in which row 0 carries the field title and an
 * add button, and every later row carries a remove button. setDataNotify hands in the backing list
 * together with the field key (outerName), the module flag and the add/edit mode, and these drive
 * how each row is bound. A single shared TextWatcher is attached when a row's view is attached and
 * removed when it is detached; it writes typed text into the entry at etFocusPos, the row that
 * last gained focus. When a row loses focus with non-blank text under certain field keys, the
 * listener is asked to run a duplicate check. The repeatState it sets then decides whether the tip
 * label shows, and tapping that label opens CustomRepeatActivity with the suspected list.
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
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddStyle10Binding
import com.fm.mxemail.dialog.SocialMediaListDialog
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList.SocialMediaList
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity

/**
 * 多个图标及文字
 */
class MultipleWebAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dialog: SocialMediaListDialog? = null
    /**
     * Holds the caller's list itself, not a copy, so adding, removing and typing in rows change
     * the caller's data directly.
     */
    private var list: ArrayList<SocialMediaList> = ArrayList()
    /**
     * Field key that decides whether losing focus triggers a duplicate check: only "web", "tel",
     * "mobile", "mailAddress" and "whatsapp" do.
     */
    private var outerName: String = ""

    private var moduleFlag: String = ""
    /**
     * 0 selects each entry's addEditState for row 0; any other value selects its editEditState.
     */
    private var editState: Int = 0

    // 保存EditText输入的数据
    var etTextAry = SparseArray<String>()
    /**
     * Adapter position of the row that last gained focus, or -1 before any row has had focus;
     * while it is -1 the text watcher stores nothing.
     */
    var etFocusPos: Int = -1
    fun setDataNotify(
        data: ArrayList<SocialMediaList>,
        outerName: String,
        moduleFlag: String,
        editState: Int
    ) {
        // The list reference is replaced and every row is rebound, so the positions captured by
        // earlier click and focus listeners are refreshed.
        list = data
        this.outerName = outerName
        this.moduleFlag = moduleFlag
        this.editState = editState
        notifyDataSetChanged()
    }

    inner class MyHolder(item: ItemCustomAddStyle10Binding) : RecyclerView.ViewHolder(item.root) {
        val inflate: ItemCustomAddStyle10Binding

        init {
            inflate = item
        }
    }

    private lateinit var mContext: Context
    // 定义接口
    interface OnItemClickListener {
        fun onItemDuplicateCheckListener(position: Int)
    }

    private var mListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        // A new dialog is made on every view-holder creation.
        dialog = SocialMediaListDialog(mContext)
        val mInflate = ItemCustomAddStyle10Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyHolder(mInflate)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (position < list.size && holder is MyHolder) {
            val data = list[position]
            // The tip is hidden only when repeatState is exactly 0; a null or any other value
            // shows it.
            if (data.repeatState != null && data.repeatState == 0) {
                // 疑似重复的检测结果标签
                holder.inflate.tvTip.visibility = View.GONE
            } else {
                holder.inflate.tvTip.visibility = View.VISIBLE
                // The label always uses the field name of the first entry, because only row 0
                // carries the field title.
                holder.inflate.tvTip.text = Html.fromHtml(
                        list[0].fieldName +
                        mContext.getString(R.string.custom_repeat) +
                        "  <span style=\"color: #1977FA\">" +
                        mContext.getString(R.string.custom_check) +
                        "</span>")
            }
            if (!StringUtil.isBlank("${data.inDefaultValue}")) {
                holder.inflate.etContent.setText("${data.inDefaultValue}")
            } else {
                holder.inflate.etContent.setText("")
            }
            if (position == 0) {
                // 添加
                holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_add)
                holder.inflate.tvTitle.visibility = View.VISIBLE
                holder.inflate.tvTitle.text = data.fieldName
                // Both state fields are force-unwrapped, so row 0 needs the one selected by
                // editState to be non-null.
                val oneState = if (editState == 0) {
                    data.addEditState!!
                } else {
                    data.editEditState!!
                }
                // 状态为1或3时可编辑
                if (oneState == 1 || oneState == 3) {
                    if (data.isNotNull == 1) {
                        val dr = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                        // 这一步必须要做,否则不会显示.
                        dr.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)
                        holder.inflate.tvTitle.setCompoundDrawables(dr, null, null, null)
                    } else {
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                    }
                    holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                    holder.inflate.etContent.visibility = View.VISIBLE
                    holder.inflate.ivAdd.visibility = View.VISIBLE
                } else {
                    holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                    holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                    holder.inflate.etContent.visibility = View.INVISIBLE
                    holder.inflate.ivAdd.visibility = View.INVISIBLE
                }
            } else {
                // 移除
                holder.inflate.ivAdd.setImageResource(R.mipmap.icon_custom_remove)
                holder.inflate.tvTitle.visibility = View.INVISIBLE
            }

            // The position is captured when the row is bound, so it stays correct only because
            // later rows are rebound after a removal.
            holder.inflate.ivAdd.setOnClickListener {
                if (position == 0) {
                    // 添加
                    val socialMediaList = CustomAddListBean().ViewFieldList().SocialMediaList()
                    socialMediaList.fieldName = ""
                    socialMediaList.inDefaultValue = ""
                    socialMediaList.isFocus = false

                    list.add(socialMediaList)
                    notifyItemInserted(list.size - 1)
                } else {
                    // 移除
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinds the rows from the removed index on, so their listeners capture the
                    // shifted positions; for example, with 3 rows, removing row 1 moves the old
                    // row 2 to index 1 and rebinds it there.
                    notifyItemRangeChanged(position, list.size)
                }
            }
            holder.inflate.etContent.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etFocusPos = position
                    data.isFocus = true
                } else {
                    if (!StringUtil.isBlank(data.inDefaultValue)) {
                        if (outerName == "web" || outerName == "tel" || outerName == "mobile" || outerName == "mailAddress" || outerName == "whatsapp") {
                            // isFocus is true only if this row gained focus since its last check,
                            // so the check runs once per focus session rather than on every focus
                            // loss.
                            if (data.isFocus) {
                                data.isFocus = false
                                // 失去焦点了 进行重复判断
                                if (position < list.size) {
                                    mListener?.onItemDuplicateCheckListener(position)
                                }
                            }
                        }
                    }
                    // Clearing the text of a row flagged as a repeat (state 1) resets it to 0 and
                    // rebinds it, which hides the tip label.
                    if (StringUtil.isBlank(data.inDefaultValue)) {
                        if (data.repeatState != null && data.repeatState == 1) {
                            data.repeatState = 0
                            notifyItemChanged(position)
                        }
                    }

                    data.isFocus = false
                }
            }
            holder.inflate.tvTip.setOnClickListener {
                val intent = Intent(mContext, CustomRepeatActivity::class.java)
                // Passes the suspected duplicates collected for this entry, tagged with type 0 and
                // the module flag given to setDataNotify.
                intent.putExtra("SuspectedCustomList", data.repeatList)
                intent.putExtra("SuspectedCustomType", 0)
                intent.putExtra("ModuleFlag", moduleFlag)
                mContext.startActivity(intent)
            }

        }

    }

    fun getViewTypeCount(): Int = 8

    override fun getItemCount(): Int = list.size


    // 视图移出窗口时，移除EditText上的监听器并清除焦点，
    // 这样就不会影响其他EditText了
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder as MyHolder
        // A single watcher instance is shared by every row, so it is detached here to keep
        // off-screen rows from receiving it.
        holder.inflate.etContent.removeTextChangedListener(textWatcher)
        holder.inflate.etContent.clearFocus()
    }

    // 重新绑定EditText以及焦点
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as MyHolder
        holder.inflate.etContent.addTextChangedListener(textWatcher)
        // Restores focus to the row that had it before scrolling and moves the cursor to the end
        // of its text.
        if (etFocusPos == holder.adapterPosition) {
            holder.inflate.etContent.requestFocus()
            holder.inflate.etContent.setSelection(holder.inflate.etContent.text.length)
        }
    }

    /**
     * Whatever EditText fires it, the text is written to the entry at etFocusPos, so this relies
     * on the row being edited also being the focused one.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            Log.e("tag", "index=$etFocusPos,save=${editable}")
            if (etFocusPos >= 0) {
                list[etFocusPos].inDefaultValue = editable.toString()
                // The same text is stored as both the value and its id, and is mirrored into
                // etTextAry under the same position.
                list[etFocusPos].defaultValueId = editable.toString()
                etTextAry.put(etFocusPos, editable.toString())

            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }

}
