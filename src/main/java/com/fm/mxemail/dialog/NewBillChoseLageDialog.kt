/*
 * A bottom-sheet dialog for picking up to ten bill labels, sorted into others', public and
 * personal sections, where public and personal labels can also be created, edited and deleted on
 * the server. setParameter sorts the caller's labels into per-section view lists and keeps a full
 * copy of each. Search replaces the view lists with matches from the full copies, and confirming
 * reads the full copies. Tapping a label stores its position, type and id in shared fields. The
 * edit/delete menu and the label-create dialog then act on those fields, and onSuccess applies
 * each server reply to both list sets using the same fields and the request code.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogNewBillChoseLageBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.NewChoseLageAdapter
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * 新建、编辑账单选择标签 dialog
 */
class NewBillChoseLageDialog(context: Context) :
    Dialog(context, R.style.CustomDialog), DefaultContract.View {

    /**
     * Inflated lazily on first access, so setParameter can fill the adapters and hide the others
     * section even if it runs before onCreate.
     */
    private val inflate by lazy { DialogNewBillChoseLageBinding.inflate(layoutInflater) }
    private val defaultPresenter = DefaultPresenter(this)
    private var hideOthers = false
    private var hidePublic = false
    private var hidePersonal = false
    /**
     * Reused buffer for the confirmed selection; cleared on every confirm tap before it is filled
     * again.
     */
    private var lists = ArrayList<LageBean>()
    /**
     * The three view lists below are what the adapters show and may be narrowed by a search; item
     * positions from the adapters always index into these, not into the full lists.
     */
    private var othersList = ArrayList<LageBean>()
    private var publicList = ArrayList<LageBean>()
    private var personalList = ArrayList<LageBean>()
    /**
     * The full lists hold every label of each section regardless of search. addAll copies
     * references, so a view item and its full-list entry are the same object and a checked flag or
     * an edit made through one shows in the other.
     */
    private var allPublic = ArrayList<LageBean>()
    private var allPersonal = ArrayList<LageBean>()
    private var allOthers = ArrayList<LageBean>()
    private val othersAdapter = NewChoseLageAdapter()
    private val publicAdapter = NewChoseLageAdapter()
    private val personalAdapter = NewChoseLageAdapter()
    /**
     * Shared state, set by a tap or an add button and read later by the menu, the label dialog and
     * onSuccess. A reply is therefore applied to whichever section and position were current when
     * it arrives.
     */
    private var labelType = 0
    private var labelId = ""
    /**
     * Pending name and color from the label dialog; an edit reply (code 3) writes these into the
     * item.
     */
    private var labelName = ""
    private var labelColor = 0
    private var currentPosition = 0
    private var mListener: ClickListenerInterface? = null
    private var dialog: NewLabelSelectDialog? = null
    private var moduleCode = ""

    interface ClickListenerInterface {
        fun clickOk(checkedList: ArrayList<LageBean>)
        fun upDateLabels()
    }

    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }


    /**
     * Type 0 goes to public. Type 1 goes to personal when the current user created it, and to
     * others only if it is already checked. A type-1 label from someone else that is unchecked is
     * dropped, and any other type is ignored.
     */
    fun setParameter(lists: ArrayList<LageBean>, moduleCode: String) {
        this.moduleCode = moduleCode
        for (i in lists.indices) {
            when(lists[i].labelType) {
                0 -> publicList.add(lists[i])
                1 -> {
                    if (lists[i].createCtid == App.getConfig().ctId){
                        personalList.add(lists[i])
                    }else if (lists[i].isChecked){
                        othersList.add(lists[i])
                    }
                }
            }
        }
        // Each adapter receives the view list itself, so later clear/addAll calls on these lists
        // change what the adapter holds.
        othersAdapter.setDataNotify(othersList, 1)
        publicAdapter.setDataNotify(publicList, 1)
        personalAdapter.setDataNotify(personalList, 1)

        allPublic.addAll(publicList)
        allPersonal.addAll(personalList)
        allOthers.addAll(othersList)
        // With no others' labels the whole section is hidden; the public and personal sections
        // stay visible even when empty.
        if (othersList.size==0)inflate.llyOthers.visibility = View.GONE
    }

    private var moreListDialog: MoreListFillDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        // init must run before setListener, because initData creates the two child dialogs whose
        // listeners setListener registers; in the other order the ?. calls would skip
        // registration.
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp: WindowManager.LayoutParams = window.attributes
        val d: DisplayMetrics = context.resources.displayMetrics
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is 90% of the screen height, e.g. a 2000-pixel-tall display gives a dialog 1800
        // pixels tall.
        lp.height = (d.heightPixels * 0.9).toInt()
        window.attributes = lp
        initData()
    }

    private fun initData() {
        val manager1 =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        inflate.rvOthers.layoutManager = manager1
        inflate.rvOthers.adapter = othersAdapter
        val manager2 =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        inflate.rvPublic.layoutManager = manager2
        inflate.rvPublic.adapter = publicAdapter
        val manager3 =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        inflate.rvPersonal.layoutManager = manager3
        inflate.rvPersonal.adapter = personalAdapter

        // The second argument is passed through unchanged. This dialog's clickOk callback both
        // creates and edits labels, and the doState value it reports chooses which.
        dialog = NewLabelSelectDialog(context, 1)
        // The option order matters: the menu listener treats index 0 as edit and any other index
        // as delete.
        val listSetting: ArrayList<String> = ArrayList()
        listSetting.add(context.getString(R.string.edit))
        listSetting.add(context.getString(R.string.delete))
        if (moreListDialog == null) {
            moreListDialog = MoreListFillDialog(context, listSetting)
            moreListDialog?.setCancelable(true)
        }
    }


    private fun setListener() {
        inflate.tvCancel.setOnClickListener {
            dismiss()
        }
        inflate.tvSure.setOnClickListener {
            // Labels are collected from the full lists, so a checked label filtered out by the
            // last search is still returned.
            lists.clear()
            for (item in allOthers){
                if (item.isChecked){
                    lists.add(item)
                }
            }
            for (item in allPublic){
                if (item.isChecked){
                    lists.add(item)
                }
            }
            for (item in allPersonal){
                if (item.isChecked){
                    lists.add(item)
                }
            }
            // More than ten checked labels across all sections keeps the dialog open with a toast;
            // exactly ten is accepted.
            if (lists.size > 10) {
                ToastUtil.showToast("最多可选择10个标签！")
                return@setOnClickListener
            }
            dismiss()
            // Dismissing first and then calling back hands the caller a buffer that is only
            // cleared on the next confirm.
            mListener?.clickOk(lists)
        }
        inflate.llyOthersHeader.setOnClickListener {
            hideOthers = !hideOthers
            inflate.rvOthers.visibility = if (hideOthers) View.GONE else View.VISIBLE
            inflate.ivOthersArrow.setImageResource(
                if (hideOthers) R.mipmap.icon_up_black_arrow
                else R.mipmap.icon_down_black_arrow
            )
        }
        inflate.llyPublicHeader.setOnClickListener {
            hidePublic = !hidePublic
            inflate.rvPublic.visibility = if (hidePublic) View.GONE else View.VISIBLE
            inflate.ivPublicArrow.setImageResource(
                if (hidePublic) R.mipmap.icon_up_black_arrow
                else R.mipmap.icon_down_black_arrow
            )
        }
        inflate.llyPersonalHeader.setOnClickListener {
            hidePersonal = !hidePersonal
            inflate.rvPersonal.visibility = if (hidePersonal) View.GONE else View.VISIBLE
            inflate.ivPersonalArrow.setImageResource(
                if (hidePersonal) R.mipmap.icon_up_black_arrow
                else R.mipmap.icon_down_black_arrow
            )
        }
        // The add buttons only set which section the new label belongs to; the request itself is
        // sent from the label dialog's clickOk.
        inflate.tvAddPublic.setOnClickListener {
            labelType = 0
            dialog?.show()
        }
        inflate.tvAddPersonal.setOnClickListener {
            labelType = 1
            dialog?.show()
        }
        dialog?.setCreateListener(object :
            NewLabelSelectDialog.ClickListenerInterface {
            override fun clickOk(name: String, color: Int, doState: Int) {
                // Non-public labels get a leading '#' if they lack one: personal "trip" becomes
                // "#trip", while public "trip" stays "trip".
                labelName = if (!name.startsWith("#") && labelType != 0) "#$name" else name
                labelColor = color
                val map = LinkedHashMap<String, Any>()
                map["color"] = color
                map["labelName"] = labelName
                map["labelType"] = labelType
                map["useFlag"] = 1
                map["moduleCode"] = moduleCode
                // Create replies come back as code 1 with the new label; edit replies come back as
                // code 3 with no body and reuse the labelId stored by the last tap.
                if (doState == 0) {//新增标签
                    defaultPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getSaveBillNewAddLabel)
                } else {//修改标签
                    map["labelId"] = labelId
                    defaultPresenter.postNoResponseAsBody(3, map, HttpManager.URLNoResponseAsBodyKey.getEditBillNewAddLabel)
                }
            }
        })


        // The menu is the same for public and personal labels; it relies on the tap handlers
        // having stored currentPosition, labelType and labelId first.
        moreListDialog?.setCreateListener { index ->
            moreListDialog?.dismiss()
            if (index == 0) {//编辑标签
                dialog?.show()
                val color: Int
                val labelName: String
                if (labelType == 0) {
                    // The prefill reads the view list at the tapped position, which after a search
                    // is the filtered list the adapter shows.
                    color = publicList[currentPosition].color
                    labelName = publicList[currentPosition].labelName
                } else {
                    color = personalList[currentPosition].color
                    labelName = personalList[currentPosition].labelName
                }
                dialog?.setParameter(labelName, color)
            } else {//删除标签
                val map = LinkedHashMap<String, Any>()
                map["labelId"] = labelId
                map["labelType"] = labelType
                map["moduleCode"] = moduleCode
                defaultPresenter.postNoResponseAsBody(2, map, HttpManager.URLNoResponseAsBodyKey.getDeleteBillNewAddLabel)
            }
        }
        publicAdapter.setOnItemClickListener(object : NewChoseLageAdapter.OnItemClickListener {
            // The adapter supplies the label type, so the public/personal branch in the menu and
            // in onSuccess follows the tapped item, not the last add button.
            override fun onItemClickListener(position: Int, labelType: Int) {
                currentPosition = position
                this@NewBillChoseLageDialog.labelType = labelType
                labelId = publicList[position].labelId
                moreListDialog?.show()
            }
        })
        personalAdapter.setOnItemClickListener(object : NewChoseLageAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, labelType: Int) {
                currentPosition = position
                this@NewBillChoseLageDialog.labelType = labelType
                labelId = personalList[position].labelId
                moreListDialog?.show()
            }
        })

        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // All three sections are filtered by the same trimmed query, always against the
                // full lists, so a new search is never narrowed by the previous one.
                val list1 = fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allPublic)
                val list2 = fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allPersonal)
                val list3 = fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allOthers)

                publicList.clear()
                publicList.addAll(list1)
                publicAdapter.setDataNotify(publicList, 1)

                personalList.clear()
                personalList.addAll(list2)
                personalAdapter.setDataNotify(personalList, 1)

                othersList.clear()
                othersList.addAll(list3)
                othersAdapter.setDataNotify(othersList, 1)

                KeyBoardUtils.hideInput(context, inflate.searchEt)
                // Returning true consumes the search action; other editor actions return false and
                // keep their default handling.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun showLoading(content: String?, code:Int) {
        App.loadingDefault(ownerActivity)
    }

    override fun stopLoading(code:Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code:Int) {
        App.hideLoading()
        ToastUtil.show(context, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when(code){
            // Code 1 (create): the parsed label is put at the top of both the view list and the
            // full list of its section, so it shows now and survives later searches.
            1 -> {
                val bean = GsonUtils.GsonToObject(response.toString(), LageBean::class.java)
                if (labelType == 0){
                    publicList.add(0,bean)
                    // Notifying the public or personal adapter is enough, because setParameter
                    // only ever routes type-1 labels into the others list when they are already
                    // checked, and newly created labels are never added there.
                    publicAdapter.notifyDataSetChanged()
                    allPublic.add(0,bean)
                }else{
                    personalList.add(0,bean)
                    personalAdapter.notifyDataSetChanged()
                    allPersonal.add(0,bean)
                }
                mListener?.upDateLabels()
            }
            2 -> {
                if (labelType == 0){
                    // The view list is indexed by the tapped position; the full list may have a
                    // different order after a search, so the same label is found there by labelId
                    // instead.
                    publicList.removeAt(currentPosition)
                    publicAdapter.notifyItemRemoved(currentPosition)
                    // Rebinding from the removed position onward refreshes the positions of the
                    // items that shifted up, so later taps report correct indices.
                    publicAdapter.notifyItemRangeChanged(currentPosition, publicList.size)
                    for (i in allPublic.indices) {
                        if (allPublic[i].labelId == labelId) {
                            allPublic.removeAt(i)
                            break
                        }
                    }
                }else{
                    personalList.removeAt(currentPosition)
                    personalAdapter.notifyItemRemoved(currentPosition)
                    personalAdapter.notifyItemRangeChanged(currentPosition, personalList.size)
                    for (i in allPersonal.indices) {
                        if (allPersonal[i].labelId == labelId) {
                            allPersonal.removeAt(i)
                            break
                        }
                    }
                }
                mListener?.upDateLabels()
            }
            // Code 3 (edit): only the view item is changed, but it is the same object as the
            // full-list entry, so the full list sees the new name and color too.
            3 -> {
                if (labelType == 0) {
                    publicList[currentPosition].labelName = labelName
                    publicList[currentPosition].color = labelColor
                    publicAdapter.notifyDataSetChanged()
                }else {
                    personalList[currentPosition].labelName = labelName
                    personalList[currentPosition].color = labelColor
                    personalAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun fuzzyQuery(name: String, list: ArrayList<LageBean>): ArrayList<LageBean> {
        val arrayList = ArrayList<LageBean>()
        // Quoting makes the query a literal, so characters such as '.' or '+' match themselves;
        // combined with find() this is a case-insensitive substring test, e.g. "ab" matches
        // "#Label AB".
        val pattern =
            Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE) //不区分大小写
        for (i in list.indices) {
            val isChinese = pattern.matcher(list[i].labelName)
            if (isChinese.find()) {
                arrayList.add(list[i])
            }
        }
        return arrayList
    }

}
