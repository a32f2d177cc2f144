/*
 * Bottom dialog for entering a label name and picking a color from a fixed palette shown in an
 * eight-column grid, returning name, color id and mode through ClickListenerInterface. The palette
 * and its id numbering depend on type: type 0 has ten colors with ids 1 to 10, other types seven
 * colors with ids 0 to 6. setParameter puts the dialog into edit mode by prefilling the name and
 * color and setting doState to 1.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogNewLabelSelectBinding
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.NewLabelSelectAdapter

class NewLabelSelectDialog(context: Context, private val type: Int) : Dialog(context, R.style.CustomDialog){

    private val inflate: DialogNewLabelSelectBinding by lazy { DialogNewLabelSelectBinding.inflate(layoutInflater) }
    private val adapter = NewLabelSelectAdapter()
    private val lists = ArrayList<LageBean>()
    /**
     * Defaults to the id of the first palette entry, which initData also marks as checked: 1 for
     * type 0, otherwise 0.
     */
    private var color = if (type == 0) 1 else 0
    /**
     * 0 until setParameter sets it to 1; passed unchanged to clickOk.
     */
    private var doState = 0
    private var mListener: ClickListenerInterface? = null

    /**
     * Checked marks are matched against lists, which initData fills in onCreate, so calling this
     * before the dialog is first shown sets name and color but marks no entry.
     */
    fun setParameter(name: String, color: Int) {
        inflate.etContent.setText(name)
        this.color = color
        doState = 1
        for (i in 0 until lists.size) lists[i].checked = lists[i].labelId == color.toString()
        adapter.notifyDataSetChanged()
    }

    fun setCreateListener(mListener: ClickListenerInterface) {
        this.mListener = mListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp = window.attributes
        val d = context.resources.displayMetrics // 获取屏幕解析度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The final height is half the screen height, e.g. 1000 px on a 2000 px tall display.
        lp.height = (d.heightPixels * 0.5).toInt() //设置高度
        window.attributes = lp
        initData()
    }

    private fun initData() {
        // Eight columns put the ten type 0 colors on two rows (8 + 2) and the seven others on one
        // row.
        val manager1 = GridLayoutManager(context, 8)
        inflate.recycler.layoutManager = manager1
        inflate.recycler.adapter = adapter

        val list = if (type == 0) {
            arrayListOf("#F53F3F", "#3985FA", "#FF7D00", "#06B6D4", "#47C15F", "#9266F7", "#763626", "#EC4899", "#A8A80A", "#444444")
        } else {
            arrayListOf("#F53F3F", "#06B6D4", "#47C15F", "#9266F7", "#FF7D00", "#444444", "#3985FA")
        }
        for (i in list.indices) {
            val bean = LageBean()
            bean.checked = i == 0
            if (type == 0) {
                // For type 0 the third color #FF7D00 gets id "3"; for other types the third color
                // #47C15F gets id "2".
                bean.labelId = (i + 1).toString()
            } else {
                bean.labelId = i.toString()
            }
            bean.labelName = list[i]
            lists.add(bean)
        }
        adapter.setDataNotify(lists)
    }

    private fun setListener() {
        inflate.ivCancel.setOnClickListener { dismiss() }

        inflate.tvSure.setOnClickListener {
            // The dialog closes only after the checks below accept the name.
            val name = inflate.etContent.text.toString().trim()
            if (StringUtil.isBlank(name)) {
                ToastUtil.show(context, context.getString(R.string.input_label_name))
                return@setOnClickListener
            } else if (name.length > 50) {
                ToastUtil.show(context, "标签字数限制50字内")
                return@setOnClickListener
            }
            // The input is cleared after notifying so the next showing starts empty; the chosen
            // color is kept.
            dismiss()
            this.mListener?.clickOk(name, color, doState)
            inflate.etContent.setText("")
        }

        adapter.setOnItemClickListener(object : NewLabelSelectAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Stores the tapped entry's id as an integer, so position 2 in type 0 gives 3.
                color = lists[position].labelId.toInt()
            }
        })
    }

    interface ClickListenerInterface {
        fun clickOk(name: String, color: Int, doState: Int)
    }

}
