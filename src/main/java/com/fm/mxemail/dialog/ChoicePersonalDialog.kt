/*
 * Shows a bottom sheet for picking people from a list, with a search box that filters by name. The
 * full list stays in lists, while searchLists holds the rows on screen. Both the keyboard search
 * action and each text change rebuild searchLists through fuzzyQuery and refresh the adapter. When
 * type is 1 the sheet is multi-select: taps toggle isChecked, and the confirm button returns the
 * checked ids and names joined by commas. For any other type a single tap closes the sheet and
 * returns that person at once.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogCustomNewAddSearchBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.views.bill.adapter.ChoicePersonalAdapter
import java.util.regex.Pattern

class ChoicePersonalDialog(context:Context,val lists: ArrayList<PersonnelBean>,val type:Int,val title:String) : Dialog(context, R.style.CustomDialog) {
    private val inflate: DialogCustomNewAddSearchBinding by lazy {
        DialogCustomNewAddSearchBinding.inflate(layoutInflater)
    }
    private var mContext: Context = context
    /**
     * Holds the same bean objects as lists, not copies, so an isChecked change made through a
     * filtered row is seen when the confirm button walks lists.
     */
    private val searchLists= arrayListOf<PersonnelBean>()
    private var adapter:ChoicePersonalAdapter?=null
    private var mListener: ClickListenerInterface? = null

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    interface ClickListenerInterface{
        fun clickOk(ids:String,names:String)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init(){
        setCancelable(true)
        val dialogWindow: Window = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom)
        //设置弹出位置,点击外面是否消失
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        //得到窗口的大小对象
        val d:DisplayMetrics= context.resources.displayMetrics
        //获取宽度
        lp.width = WindowManager.LayoutParams.FILL_PARENT
        //获取高度
        lp.height= (d.heightPixels*0.9).toInt()
        dialogWindow.attributes=lp
        inflate.tvTitle.text=title
        // Multi-select mode swaps the close icon for the confirm button.
        if (type==1){
            inflate.tvSure.visibility=View.VISIBLE
            inflate.ivCancel.visibility=View.GONE
        }

        inflate.recycle.layoutManager= LinearLayoutManager(context)
        adapter=ChoicePersonalAdapter()
        inflate.recycle.adapter=adapter
        searchLists.addAll(lists)
        adapter?.setDataNotify(searchLists,type)
    }
    private fun setListener(){
        inflate.ivCancel.setOnClickListener {
            dismiss()
        }

        // The keyboard search action filters on the trimmed text and hides the list when nothing
        // matches; an empty query matches every row.
        inflate.searchEt.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val filterLists = fuzzyQuery(inflate.searchEt.text.toString().trim(), lists)
                searchLists.clear()
                searchLists.addAll(filterLists)
                adapter!!.setDataNotify(searchLists,type)
                if (filterLists.isEmpty()) {
                    inflate.recycle.visibility = View.GONE
                } else {
                    inflate.recycle.visibility = View.VISIBLE
                }
                true
            } else {
                false
            }
        }



        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()){
                    inflate.clear.visibility = View.VISIBLE
                }else{
                    inflate.clear.visibility= View.INVISIBLE
                }
            }

            // Each edit filters again on the untrimmed text, or restores the full list when the
            // box is empty, and always shows the list again, undoing any hide from the search
            // action.
            override fun afterTextChanged(s: Editable?) {
                searchLists.clear()
                if (s.toString().isNotEmpty()){
                    searchLists.addAll(fuzzyQuery(s.toString(), lists))
                }else{
                    searchLists.addAll(lists)
                }
                adapter!!.setDataNotify(searchLists,type)
                inflate.recycle.visibility = View.VISIBLE
                // The keyboard stays open while typing and is hidden when the text is cleared.
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (s.isNullOrEmpty() && imm.isActive) {
                    imm.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0)
                }
            }
        })
        // position indexes searchLists, the filtered rows on screen, not lists.
        adapter!!.setOnItemClickListener(object : ChoicePersonalAdapter.OnItemClickListener{
            override fun onItemSelectListener(position: Int) {
                if (type==1){
                    searchLists[position].isChecked= !searchLists[position].isChecked
                    adapter!!.notifyItemChanged(position)
                }else{
                    dismiss()
                    mListener?.clickOk(searchLists[position].ctId, searchLists[position].realName.toString())
                }
            }
        })

        inflate.tvSure.setOnClickListener {
            val ids = StringBuilder()
            val names = StringBuilder()
            // Walks lists rather than searchLists, so people checked before a filter changed are
            // still included.
            for (bean in lists) {
                if (bean.isChecked) {
                    ids.append(bean.ctId).append(",")
                    names.append(bean.realName).append(",")
                }
            }
            dismiss()
            if (ids.isNotEmpty()&&mListener!=null){
                // Drops the trailing comma, so "a,b," becomes "a,b"; the listener is called only
                // when something was checked, while the sheet closes either way.
                val id=ids.substring(0,ids.length-1)
                val name=names.substring(0,names.length-1)
                mListener?.clickOk(id,name)
            }
        }
    }

    /**
     * 模糊查询
     */
    private fun fuzzyQuery(str: String, list: ArrayList<PersonnelBean>): ArrayList<PersonnelBean> {
        // Pattern.quote makes the query literal, so characters such as a dot or a bracket match
        // only themselves, and find() accepts a match anywhere in realName; for example, the query
        // ab matches names containing Ab, aB or AB at any position.
        val resultList=java.util.ArrayList<PersonnelBean>()
        //忽略大小写的写法
        val pattern = Pattern.compile(Pattern.quote(str),Pattern.CASE_INSENSITIVE)
        //查找字符串中是否有匹配正则表达式的字符/字符串
        for (i in list.indices){
            val matcher = pattern.matcher(list[i].realName)
            if (matcher.find()) {
                resultList.add(list[i])
            }
        }
        return resultList
    }
}
