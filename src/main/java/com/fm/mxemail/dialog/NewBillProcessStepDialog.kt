/*
 * A bottom-anchored dialog lists process stages, filters them by a case-insensitive substring of
 * templateName, and reports the chosen stage's id through a callback. The caller passes the full
 * list with setParameter. onCreate sizes the window, creates the adapter, then wires the
 * listeners. Each search reads the full list and puts the matches into searchLists, which the
 * adapter then shows. Picking an item clears the search, calls clickSure and dismisses the dialog.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogNewBillProcessStepBinding
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.views.bill.adapter.NewBillProcessStepAdapter
import java.util.regex.Matcher
import java.util.regex.Pattern

class NewBillProcessStepDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val mContext: Context
    private var adapter: NewBillProcessStepAdapter? = null
    private var mListener: ClickListenerInterface? = null

    private val inflate: DialogNewBillProcessStepBinding by lazy { DialogNewBillProcessStepBinding.inflate(layoutInflater) }
    /**
     * This is the full, unfiltered set; every search reads from it and never changes it.
     */
    private var list: ArrayList<NewBillStageBean.NewBillStageRows> = ArrayList()
    /**
     * This one instance is cleared and refilled on each search, so the adapter keeps receiving the
     * same list object.
     */
    private val searchLists: ArrayList<NewBillStageBean.NewBillStageRows> = ArrayList()

    init {
        mContext = context
    }

    /**
     * 定义回调
     *
     */
    interface ClickListenerInterface {
        fun clickSure(id:String)
    }

    /**
     * 自定义控件的点击监听器
     * @param listener
     */
    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }

    /**
     * The list is stored as given. Before the dialog is shown the adapter is still null, so only
     * the no-data label is updated, and init hands the list to the adapter later. Because inflate
     * is lazy, touching the binding here inflates the layout early.
     */
    fun setParameter(data:ArrayList<NewBillStageBean.NewBillStageRows>){
        list=data
        if(list.size>0){
            inflate.txtNoData.visibility=View.GONE
            adapter?.setDataNotify(list)
        }else{
            inflate.txtNoData.visibility=View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        //设置宽度为屏幕的宽度
        init()
        //给按钮添加监听
        setListener()
    }

    fun init(){
        setCancelable(true)
        val mWindow: Window = window!!
        mWindow.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.CustomDialog)
            val lp: WindowManager.LayoutParams = it.attributes
            val d: DisplayMetrics = context.resources.displayMetrics
            lp.width=ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 85% of the screen height, truncated to whole pixels; for example, 2000
            // px gives 1700.
            lp.height=(d.heightPixels*0.85).toInt()
            it.attributes = lp
        }
        inflate.rvList.layoutManager= LinearLayoutManager(context)
        adapter= NewBillProcessStepAdapter()
        inflate.rvList.adapter=adapter
        adapter?.setDataNotify(list)
    }

    private fun setListener() {
        inflate.ivCancel.setOnClickListener { dismiss() }
        // Pressing the keyboard's search key filters on the trimmed text and hides the list when
        // nothing matches. Unlike the text watcher, this path trims the query first.
        inflate.searchEt.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH ->{
                    val list = fuzzyQuery(inflate.searchEt.text.toString().trim(), this.list)
                    searchLists.clear()
                    searchLists.addAll(list)
                    adapter!!.setDataNotify(searchLists)
                    if(list.isEmpty()){
                        inflate.rvList.visibility= View.GONE
                    }else{
                        inflate.rvList.visibility= View.VISIBLE
                    }
                    return@setOnEditorActionListener true
                }
                else -> false
            }
        }
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.searchEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.length>0){
                    inflate.clear.visibility= View.VISIBLE
                }else{
                    // INVISIBLE rather than GONE keeps the clear button's space in the layout, so
                    // the field does not shift while typing.
                    inflate.clear.visibility= View.INVISIBLE
                }
            }

            // Every edit refilters from the full list, and empty text restores all rows. The list
            // is made visible again even if it has no matches, undoing a GONE set by the search
            // key.
            override fun afterTextChanged(s: Editable?) {
                searchLists.clear()
                if(s.toString().isNotEmpty()){
                    val list1 = fuzzyQuery(s.toString(), list)
                    searchLists.addAll(list1)
                }else{
                    searchLists.addAll(list)
                }
                adapter!!.setDataNotify(searchLists)
                inflate.rvList.visibility= View.VISIBLE

                // The keyboard is hidden when the text is cleared.
                val imm = mContext.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                if (s.isNullOrEmpty() && imm.isActive) {
                    imm.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0) //强制隐藏键盘
                }
            }

        })
        // This runs after init, so the adapter already exists. Clearing the text first fires
        // afterTextChanged, which restores the full list before the callback and dismiss.
        adapter?.setOnItemClickListener(object : NewBillProcessStepAdapter.OnItemClickListener{
            override fun onItemClickStageListener(id: String) {
                inflate.searchEt.setText("")
                mListener?.clickSure(id)
                dismiss()
            }
        })
    }

    /**
     *  数据过滤
     *
     * @param name
     * @param list
     * @return
     */
    private fun fuzzyQuery(name:String,list:ArrayList<NewBillStageBean.NewBillStageRows>): ArrayList<NewBillStageBean.NewBillStageRows> {
        val list1=ArrayList<NewBillStageBean.NewBillStageRows>()
        // Pattern.quote makes the query literal, so characters such as "." or "(" match only
        // themselves. find() matches anywhere in the name, so "rev" matches "Review". An empty
        // query matches every row. Without UNICODE_CASE, case folding covers only ASCII letters.
        val pattern= Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
        for (i in 0 until list.size){
            val matcher: Matcher = pattern.matcher(list[i].templateName)
            if(matcher.find()) list1.add(list[i])
        }

        return list1
    }
}
