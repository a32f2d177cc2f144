/*
 * Bottom-sheet dialog for picking mail labels, split into system, public and personal sections,
 * each with its own list and adapter. A caller passes the current labels through setParameter, and
 * the dialog returns the checked ones through ClickListenerInterface.clickOk when the user
 * confirms. Public and personal labels can also be created, edited or deleted: an item tap opens a
 * two-entry menu, which fills a label form dialog or sends a delete. Those requests go through
 * DefaultPresenter, and onSuccess routes each reply by request code 1, 2 or 3. Shared fields such
 * as labelType, currentPosition and labelId are set before a request and read when its reply
 * arrives. A keyword search filters each section from its full master list.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogChoseLageBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.NewChoseLageAdapter
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 标签选择弹窗
 */
class NewChoseLageDialog(context: Context) : Dialog(context, R.style.CustomDialog),
    DefaultContract.View {
    /**
     * Lazy, so setParameter can hide the personal section even if it is called before onCreate;
     * the first access inflates the binding.
     */
    private val inflate by lazy { DialogChoseLageBinding.inflate(layoutInflater) }
    private var mListener: ClickListenerInterface? = null
    private var dialog: NewLabelSelectDialog? = null
    private var moreListDialog: MoreListFillDialog? = null
    private val defaultPresenter = DefaultPresenter(this)

    /**
     * Reused output list; it is cleared and refilled on each confirm, so the listener gets the
     * same instance every time.
     */
    private var lists = ArrayList<LageBean>()
    private var systemList = ArrayList<LageBean>()
    private var publicList = ArrayList<LageBean>()
    private var personalList = ArrayList<LageBean>()
    /**
     * The all* lists hold every label of a section; search filters from them, while the visible
     * lists below hold only the current matches.
     */
    private var allPublic = ArrayList<LageBean>()   //所有公共标签
    private var allPersonal = ArrayList<LageBean>()   //所有个人自定义标签
    private var allSystem = ArrayList<LageBean>()   //所有系统标签


    private val systemAdapter = NewChoseLageAdapter()
    private val publicAdapter = NewChoseLageAdapter()
    private val personalAdapter = NewChoseLageAdapter()


    /**
     * Set when a public or personal item is tapped, then sent with an edit or delete request and
     * used to find the deleted label in the master list.
     */
    private var labelId = "" //编辑或删除的标签
    private var labelName = "" //编辑的标签名称
    private var labelColor = 0//编辑的标签颜色

    /**
     * Index into the visible, possibly filtered list, not the master list.
     */
    private var currentPosition = 0 //当前点击公共或者个人标签索引
    private var labelType = 0 //公共或者个人标签
    /**
     * The value "-1" hides personal labels and leaves them out of the confirmed result.
     */
    private var ctId = ""
    fun setCreateListener(listener: ClickListenerInterface?) {
        mListener = listener
    }

    /**
     * Sorts labels by labelType: 0 goes to system, 2 to public, and any other value to personal.
     * Each call appends to the existing lists rather than replacing them.
     */
    fun setParameter(lists: ArrayList<LageBean>, selectCtId: String) {
        // A selected ctId of "0" is replaced by the ctId from the app config.
        this.ctId = if (selectCtId == "0") {
            (App.getConfig().ctId).toString()
        } else {
            selectCtId
        }
        for (i in lists.indices) {
            when (lists[i].labelType) {
                0 -> {
                    systemList.add(lists[i])
                }
                2 -> {
                    publicList.add(lists[i])
                }
                else -> {
                    personalList.add(lists[i])
                }
            }
        }
        systemAdapter.setDataNotify(systemList, 0)
        publicAdapter.setDataNotify(publicList, 0)
        personalAdapter.setDataNotify(personalList, 0)
        // Master lists take references to the same bean objects, so an in-place edit of a visible
        // item is also seen through the master list.
        allPublic.addAll(publicList)
        allPersonal.addAll(personalList)
        allSystem.addAll(systemList)
        if (this.ctId == "-1") {  //是否显示个人自定义标签
            inflate.llyPersonal.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)

        window!!.let {
            it.setGravity(Gravity.BOTTOM) //底部显示
            it.setWindowAnimations(R.style.CustomDialog)
            val params = it.attributes
            val dm = context.resources.displayMetrics
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Height is 90% of the screen; for example, 2000 px tall gives 1800 px.
            params.height = (dm.heightPixels * 0.9).toInt()
            it.attributes = params
        }
        initData()
    }


    private var hideSystem = false //隐藏系统标签
    private var hidePublic = false //隐藏公共标签
    private var hidePersonal = false //隐藏个人标签

    private fun initData() {
        val linearLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        inflate.rvSystem.layoutManager = linearLayoutManager
        inflate.rvSystem.adapter = systemAdapter

        val linearLayoutManager1 = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        inflate.rvPublic.layoutManager = linearLayoutManager1
        inflate.rvPublic.adapter = publicAdapter


        val linearLayoutManager2 = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        inflate.rvPersonal.layoutManager = linearLayoutManager2
        inflate.rvPersonal.adapter = personalAdapter

        // Form dialog shared by the create and edit paths.
        dialog = NewLabelSelectDialog(context, 0)
        val list: MutableList<String> = java.util.ArrayList()
        // Menu order matters: the click callback treats index 0 as edit and any other index as
        // delete.
        list.add(context.getString(R.string.edit))
        list.add(context.getString(R.string.delete))
        // The menu dialog is built only once, even if init runs again.
        if (moreListDialog == null) {
            moreListDialog = MoreListFillDialog(context, list)
            moreListDialog?.setCancelable(true)
        }
    }

    private fun setListener() {
        inflate.tvCancel.setOnClickListener {
            dismiss()
        }
        // Collects checked labels in the order system, public, then personal. Only labels in the
        // currently visible (filtered) lists are considered.
        inflate.tvSure.setOnClickListener {
            dismiss()
            lists.clear()
            for (i in systemList.indices) {
                if (systemList[i].isChecked) {
                    lists.add(systemList[i])
                }
            }
            for (i in publicList.indices) {
                if (publicList[i].isChecked) {
                    lists.add(publicList[i])
                }
            }
            if (ctId != "-1") {
                for (i in personalList.indices) {
                    if (personalList[i].isChecked) {
                        lists.add(personalList[i])
                    }
                }
            }
            mListener?.clickOk(lists)
        }

        // Each header tap toggles its section's list between shown and gone.
        inflate.llySystemHeader.setOnClickListener {
            hideSystem = !hideSystem
            inflate.rvSystem.visibility = if (hideSystem) View.GONE else View.VISIBLE
        }


        inflate.llyPublicHeader.setOnClickListener {
            hidePublic = !hidePublic
            inflate.rvPublic.visibility = if (hidePublic) View.GONE else View.VISIBLE
        }

        inflate.llyPersonalHeader.setOnClickListener {
            hidePersonal = !hidePersonal
            inflate.rvPersonal.visibility = if (hidePersonal) View.GONE else View.VISIBLE
        }


        inflate.tvAddPublic.setOnClickListener {
            // Type 2 marks a public label and 3 a personal one. The value is sent as labelType and
            // later decides which list onSuccess updates.
            labelType = 2
            dialog?.show()
        }
        inflate.tvAddPersonal.setOnClickListener {
            labelType = 3
            dialog?.show()
        }

        dialog?.setCreateListener(object : NewLabelSelectDialog.ClickListenerInterface {
            // Stores the name and colour so onSuccess can apply them after an edit reply.
            override fun clickOk(name: String, color: Int, doState: Int) {
                labelName = name
                labelColor = color
                val hashMap = LinkedHashMap<String, Any>()
                hashMap["color"] = color
                hashMap["labelName"] = name
                hashMap["labelType"] = labelType
                hashMap["useFlag"] = 1
                hashMap["moduleCode"] = "EM001"
                hashMap["ctid"] = ctId
                // A doState of 0 sends a create request (code 1). Any other value sends an edit
                // (code 3) carrying the labelId chosen from the menu.
                if (doState == 0) {
                    defaultPresenter.postRequestObjectAsBody(
                        1,
                        hashMap,
                        HttpManager.URLRequestObjectAsBodyKey.getSaveNewAddLabel
                    )
                } else {
                    hashMap["labelId"] = labelId
                    defaultPresenter.postNoResponseAsBody(
                        3,
                        hashMap,
                        HttpManager.URLNoResponseAsBodyKey.getEditNewAddLabel
                    )
                }
            }

        })

        moreListDialog?.setCreateListener { content ->
            moreListDialog?.dismiss()
            // For edit, the form is shown and prefilled with the tapped label's current name and
            // colour, taken from the visible list at currentPosition.
            if (content == 0) {
                dialog?.show()
                val color: Int
                val labelName: String
                if (labelType == 2) {
                    color = publicList[currentPosition].color
                    labelName = publicList[currentPosition].labelName
                } else {
                    color = personalList[currentPosition].color
                    labelName = personalList[currentPosition].labelName
                }
                dialog?.setParameter(labelName, color)

            } else {
                // Any other menu index sends a delete request (code 2) for the stored labelId.
                val hashMap = LinkedHashMap<String, Any>()
                hashMap["labelId"] = labelId
                hashMap["labelType"] = labelType
                hashMap["moduleCode"] = "EM001"
                hashMap["ctid"] = ctId
                defaultPresenter.postNoResponseAsBody(
                    2,
                    hashMap,
                    HttpManager.URLNoResponseAsBodyKey.getNewLabelDelete
                )
            }
        }

        publicAdapter.setOnItemClickListener(object : NewChoseLageAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, type: Int) {
                // The type reported by the adapter replaces labelType, so later menu actions and
                // replies act on the matching section.
                currentPosition = position
                labelType = type
                labelId = publicList[position].labelId
                moreListDialog?.show()

            }
        })
        personalAdapter.setOnItemClickListener(object : NewChoseLageAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int, type: Int) {
                currentPosition = position
                labelType = type
                labelId = personalList[position].labelId
                moreListDialog?.show()
            }
        })

        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Each search runs against the master lists, so searches never narrow on top of an
                // earlier result, and an empty keyword brings every label back.
                val list = fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allPublic)
                val list2 =
                    fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allPersonal)
                val list3 = fuzzyQuery(inflate.searchEt.text.toString().trim { it <= ' ' }, allSystem)
                publicList.clear()
                publicList.addAll(list)
                publicAdapter.setDataNotify(publicList, 0)
                personalList.clear()
                personalList.addAll(list2)
                personalAdapter.setDataNotify(personalList, 0)
                systemList.clear()
                systemList.addAll(list3)
                systemAdapter.setDataNotify(systemList, 0)
                KeyBoardUtils.hideInput(context, inflate.searchEt)
                // Returning true consumes the search action after the keyboard is hidden.
                return@setOnEditorActionListener true
            }
            false
        }


    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(ownerActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(context, msg)
    }

    /**
     * Dispatches on the request code given when the request was sent: 1 is create, 2 is delete and
     * 3 is edit.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                // The created label is parsed from the response string and put at index 0 of both
                // the visible and master lists, so it shows at the top.
                val bean =
                    GsonUtils.GsonToObject(response.toString(), LageBean::class.java)
                if (labelType == 2) {
                    publicList.add(0, bean)
                    publicAdapter.notifyDataSetChanged()
                    allPublic.add(0, bean)
                } else {
                    personalList.add(0, bean)
                    personalAdapter.notifyDataSetChanged()
                    allPersonal.add(0, bean)
                }
                mListener?.upDateLabels()
            }
            2 -> {
                if (labelType == 2) {
                    // Removes from the visible list by position. The master list is searched by
                    // labelId instead, because positions differ after filtering.
                    publicList.removeAt(currentPosition)
                    publicAdapter.notifyItemRemoved(currentPosition)
                    // Rebinds the rows after the removed one so their positions, which item clicks
                    // report, stay current.
                    publicAdapter.notifyItemRangeChanged(currentPosition, publicList.size)
                    for (i in allPublic.indices) {
                        if (allPublic[i].labelId == labelId) {
                            allPublic.removeAt(i)
                            break
                        }
                    }

                } else {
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
            3 -> {
                if (labelType == 2) {
                    // Edits the bean in place. Because the master list holds the same object, the
                    // change survives the next search; upDateLabels is not called here.
                    publicList[currentPosition].labelName = this.labelName
                    publicList[currentPosition].color = labelColor
                    publicAdapter.notifyDataSetChanged()
                } else {
                    personalList[currentPosition].labelName = this.labelName
                    personalList[currentPosition].color = labelColor
                    personalAdapter.notifyDataSetChanged()

                }
            }

        }
    }

    /**
     * 模糊搜索
     *
     * @param keyword
     * @return
     */
    private fun fuzzyQuery(keyword: String, list: ArrayList<LageBean>): ArrayList<LageBean> {
        // Pattern.quote makes the keyword match literally, and CASE_INSENSITIVE lets "ab" match
        // "Tab". find() looks for the keyword anywhere in labelName, and an empty keyword matches
        // every label.
        val listNew = ArrayList<LageBean>()
        val patternStr = Pattern.quote(keyword)
        val pattern: Pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE)
        for (i in list.indices) {
            val matcher: Matcher = pattern.matcher(list[i].labelName)
            if (matcher.find()) {
                listNew.add(list[i])
            }
        }
        return listNew
    }

    /**
     * Callback to the caller: clickOk receives the checked labels on confirm, and upDateLabels
     * runs after a create or delete succeeds.
     */
    interface ClickListenerInterface {
        fun clickOk(checkedList: ArrayList<LageBean>)

        /**
         * 维护标签回调
         */
        fun upDateLabels()

    }
}
