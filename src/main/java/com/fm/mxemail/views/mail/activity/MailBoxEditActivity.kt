/*
 * This screen edits a tree of mail folders. It loads the folders into MailBoxEditAdapter and lets
 * the user create, add a child to, rename, move up or down, or delete the selected one. Each
 * server write is sent with a numeric request code, and onSuccess dispatches on that code to patch
 * the local mailBoxList tree in place; creations re-fetch with code 10 and merge through
 * updateList instead. Folder names come back from MailBoxEditNameDialog as an EventBus
 * MailBoxEditNameEvent, so the screen registers in loadData and unregisters in onDestroy. Shared
 * state is mailBoxList plus adapter.selectBean, which every navigation getter locates first among
 * the roots and then inside each root's subtree.
 */
package com.fm.mxemail.views.mail.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityMailBoxEditBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.MailBoxEditNameDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager.URLNoResponseAsBodyKey
import com.fm.mxemail.https.HttpManager.URLRequestArrayQueryMap
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.adapter.MailBoxEditAdapter
import com.fm.mxemail.views.mail.contract.MailBoxDeleteContract
import com.fm.mxemail.views.mail.presenter.MailBoxDeletePresenter
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class MailBoxEditActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, MailBoxDeleteContract.View,
    BaseRecyclerAdapter.OnItemClick {

    /**
     * Inflated on first access; getLayoutId hands its root to the base class, and every view
     * lookup below goes through this same binding instance.
     */
    private val inflate: ActivityMailBoxEditBinding by lazy {
        ActivityMailBoxEditBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
        // Created here because it is lateinit: the permanent-delete confirmation uses it, and
        // reaching that path before initPresenter would throw
        // UninitializedPropertyAccessException.
        mailBoxDeletePresenter = MailBoxDeletePresenter(this)
    }

    /**
     * Only the exact value "0" leaves ctid out of request bodies; any other value is sent as the
     * ctid field.
     */
    private var ctId: String = ""
    /**
     * Read once in loadData: 0 fetches folders from getMailboxes, any other value from
     * getNewMailboxes.
     */
    private var mailStorageType = 0
    private lateinit var mailBoxList: ArrayList<MailBoxBean>
    /**
     * Last name event received; onSuccess for code 3 reads its type and name to apply a rename
     * locally.
     */
    private var event: EventUtils.MailBoxEditNameEvent? = null
    override fun loadData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // loadData harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container shrunk to the status bar height on a white
        // background, with dark status bar icons requested so they stay visible.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        if (intent.hasExtra("ctId")) {
            ctId = intent.getStringExtra("ctId").toString()
        }
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0)
        mailBoxList = ArrayList()
        val linearLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        inflate.list.layoutManager = linearLayoutManager
        // The adapter is attached before the first fetch so the code-0 response has a list to
        // fill.
        inflate.list.adapter = adapter
        adapter.setListener(this)
        getMailBoxes()
        inflate.back.setOnClickListener {
            // Any sticky refresh event still held is cleared before a fresh one is posted, so a
            // subscriber registering later does not also get a stale copy.
            EventBus.getDefault().removeStickyEvent(EventUtils.MailListRefreshEvent::class.java)
            EventBus.getDefault().post(EventUtils.MailListRefreshEvent(1))
            finish()
        }
        inflate.txtAdd.setOnClickListener {
            if (adapter.selectBean == null) {
                ToastUtil.showToast(getString(R.string.new_fold3))
                return@setOnClickListener
            }
            val actionSheetDialog = ActionSheetDialog(mActivity).builder()
            actionSheetDialog.setCancelable(true)
            actionSheetDialog.addSheetItem(
                getString(R.string.new_fold1),
                ActionSheetDialog.SheetItemColor.Black
            ) {
                // Type 0 creates a sibling of the selection: the dialog shows the parent's name
                // only when the selection is nested, and the resulting event targets that parent
                // or "-2" at root level.
                val father = beanFather
                MailBoxEditNameDialog(this).setType(0).setTitle(getString(R.string.new_fold1))
                    .setSuperior(if (father == null) "" else father.boxName, father != null)
                    .showAtLocation(inflate.main, Gravity.BOTTOM, 0, 0)
            }                 //创建文件夹
            val mailBoxBean: MailBoxBean = adapter.selectBean!!
            // The child-folder item is only offered when the selected box id is not one of 0, 3,
            // 4, 5, 6 or 7.
            if (mailBoxBean.boxId != 0 && mailBoxBean.boxId != 3
                && mailBoxBean.boxId != 6 && mailBoxBean.boxId != 5
                && mailBoxBean.boxId != 7 && mailBoxBean.boxId != 4
            ) {
                actionSheetDialog.addSheetItem(
                    getString(R.string.new_fold2),
                    ActionSheetDialog.SheetItemColor.Black
                ) {
                    if (adapter.selectBean!!.boxId == 0) {
                        ToastUtil.showToast(getString(R.string.new_fold_error1))
                        return@addSheetItem
                    }
                    if (adapter.selectBean!!.boxId == 3) {
                        ToastUtil.showToast(getString(R.string.new_fold_error2))
                        return@addSheetItem
                    }
                    if (adapter.selectBean!!.boxId == 6) {
                        ToastUtil.showToast(getString(R.string.new_fold_error3))
                        return@addSheetItem
                    }
                    if (adapter.selectBean!!.boxId == 5) {
                        ToastUtil.showToast(getString(R.string.new_fold_error4))
                        return@addSheetItem
                    }
                    if (adapter.selectBean!!.boxId == 7) {
                        ToastUtil.showToast(getString(R.string.new_fold_error5))
                        return@addSheetItem
                    }
                    if (adapter.selectBean!!.boxId == 4) {
                        ToastUtil.showToast(getString(R.string.new_fold_error6))
                        return@addSheetItem
                    }
                    // Type 1 makes the event handler post addMailBox with the selected box as
                    // targetBoxId, under request code 2.
                    MailBoxEditNameDialog(this).setType(1).setTitle(getString(R.string.new_fold2))
                        .setSuperior(adapter.selectBean!!.boxName, true)
                        .showAtLocation(inflate.main, Gravity.BOTTOM, 0, 0)
                } //创建子文件夹
            }
            actionSheetDialog.show()
        }
        inflate.txtEdit.setOnClickListener {
            if (adapter.selectBean == null) return@setOnClickListener
            // Ids below 100 cannot be renamed, e.g. boxId 4 is refused and 120 is allowed; a null
            // name silently aborts.
            if (adapter.selectBean!!.boxId < 100) {
                ToastUtil.showToast(getString(R.string.new_fold_error7))
                return@setOnClickListener
            }
            val boxName = adapter.selectBean!!.boxName ?: return@setOnClickListener
            // Type 2 is prefilled with the current name and leads to an "alter" request under code
            // 3.
            MailBoxEditNameDialog(this).setType(2).setTitle(getString(R.string.new_fold4))
                .setSuperior("", false).setName(boxName)
                .showAtLocation(inflate.main, Gravity.BOTTOM, 0, 0)
        }
        inflate.txtUp.setOnClickListener {
            // Moving up sends the neighbour above as targetBoxId with action "move"; only after
            // code 4 succeeds does toTop reorder the local tree.
            val temp = top
            if (temp == null) {
                ToastUtil.showToast(getString(R.string.new_fold_error8))
                return@setOnClickListener
            }
            val body: MutableMap<String, Any?> = LinkedHashMap()

            if (ctId != "0") body["ctid"] = ctId
            body["targetBoxId"] = temp.boxId.toString() + ""
            body["boxId"] = adapter.selectBean!!.boxId.toString()
            body["action"] = "move"
            mPresenter.postNoResponseAsBody(
                4,
                body,
                URLNoResponseAsBodyKey.updateMailBox
            )
        }
        inflate.txtDown.setOnClickListener {
            // Mirror of moving up: the neighbour below becomes the target, and success code 5 runs
            // toBottom.
            val temp = bottom
            if (temp == null) {
                ToastUtil.showToast(getString(R.string.new_fold_error9))
                return@setOnClickListener
            }
            val body: MutableMap<String, Any?> = LinkedHashMap()
            if (ctId != "0") body["ctid"] = ctId
            body["targetBoxId"] = temp.boxId.toString() + ""
            body["boxId"] = adapter.selectBean!!.boxId.toString() + ""
            body["action"] = "move"
            mPresenter.postNoResponseAsBody(
                5,
                body,
                URLNoResponseAsBodyKey.updateMailBox)
        }

        inflate.txtDelete.setOnClickListener {
            if (adapter.selectBean == null) return@setOnClickListener
            // Captured once so the dialog text and the confirm branch agree on whether the parent
            // is box 4, the box the "remove" path moves folders into.
            val beanFather = beanFather
            AlertFragmentDialog.Builder(mActivity).setContent(
                getString(
                    if (beanFather != null && beanFather.boxId == 4) R.string.email_box_delete_s
                    else R.string.email_box_delete_d
                )
            )
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    // Inside box 4 the folder is deleted for good through mailBoxDeletePresenter,
                    // and this body always carries ctid, falling back to the app config value when
                    // ctId is "0".
                    if (beanFather != null && beanFather.boxId == 4) {
                        val body: MutableMap<String, Any> = LinkedHashMap()
                        if (ctId != "0") body["ctid"] = ctId
                        else body["ctid"] = App.getConfig().ctId
                        body["boxId"] = adapter.selectBean!!.boxId.toString()
                        mailBoxDeletePresenter.mailBoxDelete(0, body)
                    } else {
                        // Outside box 4 deletion is a "remove" toward box 4; success code 6 moves
                        // the bean locally with deleteBoxToRecycle.
                        val body: MutableMap<String, Any?> = LinkedHashMap()
                        if (ctId != "0") body["ctid"] = ctId
                        body["targetBoxId"] = 4.toString()
                        body["boxId"] = adapter.selectBean!!.boxId.toString()
                        body["action"] = "remove"
                        mPresenter.postNoResponseAsBody(
                            6,
                            body,
                            URLNoResponseAsBodyKey.updateMailBox
                        )
                    }
                }.build()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering matches the registration in loadData so the bus keeps no reference to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Code 0 replaces mailBoxList with the response; the same request under code 10 in
     * updateMailBoxes is merged instead.
     */
    private fun getMailBoxes() {        //获取邮箱列表
        val map: MutableMap<String, Any?> = LinkedHashMap()
        if (ctId != "0") map["ctid"] = ctId
        mPresenter.getRequestArrayAsQuery(
            0, map,
            if (mailStorageType == 0) URLRequestArrayQueryMap.getMailboxes
            else URLRequestArrayQueryMap.getNewMailboxes
        )
    }

    /**
     * Used after a folder is created: the merge under code 10 updates existing root objects in
     * place rather than replacing the whole list.
     */
    private fun updateMailBoxes() {//获取邮箱列表
        val map: MutableMap<String, Any?> = LinkedHashMap()
        if (ctId != "0") map["ctid"] = ctId
        mPresenter.getRequestArrayAsQuery(
            10, map,
            if (mailStorageType == 0) URLRequestArrayQueryMap.getMailboxes
            else URLRequestArrayQueryMap.getNewMailboxes
        )
    }

    /**
     * The request code is ignored, so every request shows the same global loading indicator.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any?>,
        query: Map<String, Any?>
    ) {
        when (code) {
            0 -> {//刷新邮箱列表
                // Gson builds an ArrayList for a List type token, which is what lets this cast
                // hold.
                mailBoxList = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<MailBoxBean>>() {}.type
                ) as ArrayList<MailBoxBean>
                // Every root is expanded so its children show as soon as the list loads.
                for (bean in mailBoxList) {
                    bean.isShowChild = true
                }
                adapter.setDataNotify(mailBoxList)
            }

            3 -> {//重命名邮箱
                // The new name is applied only when the last dialog event was a rename, to the
                // bean still selected.
                if (event?.type == 2) {
                    adapter.selectBean?.boxName = event?.name
                    adapter.notifyDataSetChanged()
                }
            }

            5 -> {
                toBottom()
            }

            6 -> {//移动到删除列表
                deleteBoxToRecycle()
            }

            // Creation results are not inserted locally; the list is fetched again and merged
            // under code 10.
            2, 1 -> {
                updateMailBoxes()
            }

            4 -> {
                toTop()
            }

            10 -> {
                val list = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<List<MailBoxBean>>() {}.type
                ) as ArrayList<MailBoxBean>
                updateList(list)
            }

            else -> {

            }
        }
    }

    // null when the selected box is at the root level, else its parent box
    val beanFather: MailBoxBean?
        get() {
            // A root-level selection has no parent; otherwise the first root whose subtree
            // contains the selection supplies the parent.
            if (mailBoxList.contains(adapter.selectBean)) return null
            for (bean in mailBoxList) {
                if (bean.hasBeanFather(adapter.selectBean)) return bean.getBeanFather(adapter.selectBean)
            }
            return null
        }

    // null when the selected box is already the first one, else the box above it
    private val top: MailBoxBean?
        get() {
            // Root-level selections use their list index; nested ones are delegated to each root's
            // getTop, and the first non-null answer wins.
            if (mailBoxList.contains(adapter.selectBean)) {
                val pos = mailBoxList.indexOf(adapter.selectBean)
                return if (pos != 0) mailBoxList[pos - 1] else null
            }
            for (bean in mailBoxList) {
                if (bean.getTop(adapter.selectBean) != null) return bean.getTop(
                    adapter.selectBean
                )
            }
            return null
        }

    private fun toTop() {
        // Root-level example: with [A, B, C] and C selected at 2, swap(2, 1) gives [A, C, B]; the
        // loop below asks each root to reorder its subtree and stops at the first that reports
        // true.
        if (mailBoxList.contains(adapter.selectBean)) {
            val pos = mailBoxList.indexOf(adapter.selectBean)
            if (pos != 0) {
                LG.i("Collections.swap $pos")
                Collections.swap(mailBoxList, pos, pos - 1)
            }
        }
        for (i in mailBoxList.indices) {
            if (mailBoxList[i].toTop(adapter.selectBean)) break
        }
        adapter.notifyDataSetChanged()
    }

    // null when the selected box is already the last one, else the box below it
    private val bottom: MailBoxBean?
        get() {
            if (mailBoxList.contains(adapter.selectBean)) {
                val pos = mailBoxList.indexOf(adapter.selectBean)
                // Example: with three roots, index 1 returns the root at 2, while index 2 fails 2
                // < 2 and returns null.
                return if (pos < mailBoxList.size - 1) mailBoxList[pos + 1] else null
            }
            for (bean in mailBoxList) {
                if (bean.getBottom(adapter.selectBean) != null) return bean.getBottom(
                    adapter.selectBean
                )
            }
            return null
        }

    private fun toBottom() {
        if (mailBoxList.contains(adapter.selectBean)) {
            val pos = mailBoxList.indexOf(adapter.selectBean)
            // Example: with [A, B, C], B at 1 passes 2 < 3 and swaps to [A, C, B]; C at 2 fails 3
            // < 3 and stays.
            if (pos + 1 < mailBoxList.size) {
                LG.i("Collections.swap $pos")
                Collections.swap(mailBoxList, pos, pos + 1)
            }
        }
        for (i in mailBoxList.indices) {
            if (mailBoxList[i].toBottom(adapter.selectBean)) break
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each incoming root is matched by boxId against the current roots: a match merges into the
     * existing object, and only a root that matched none is appended. Example: current ids [1, 2]
     * with incoming 9 leaves newBean set after both comparisons, so 9 is added; incoming 2 matches
     * on the second comparison and clears it. Roots missing from the response stay in place.
     */
    private fun updateList(list: ArrayList<MailBoxBean>) {
        var newBean: MailBoxBean? = null
        for (bean in list) {
            for (box in mailBoxList) {
                if (bean.boxId == box.boxId) {
                    box.updateList(bean)
                    newBean = null

                    break
                } else {
                    newBean = bean
                }
            }

            newBean?.let {
                mailBoxList.add(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun deleteBoxToRecycle() {
        // The bean is first detached from wherever it sits, then appended to the child list of the
        // root with id 4, and the selection is cleared so the buttons need a fresh pick.
        deleteBox()
        for (bean in mailBoxList) {
            if (bean.boxId == 4) {
                bean.child.add(adapter.selectBean)
                adapter.selectBean?.setSelected(false)
                adapter.selectBean=null
            }
        }
        adapter.setDataNotify(mailBoxList)
    }

    private fun deleteBox() {
        // Removal covers both levels: the root list directly, then each root's subtree through
        // deleteBean.
        if (mailBoxList.contains(adapter.selectBean)) {
            mailBoxList.remove(adapter.selectBean)
        }
        for (bean in mailBoxList) {
            bean.deleteBean(adapter.selectBean)
        }
        adapter.setDataNotify(mailBoxList)
    }

    /**
     * Permanent deletion only needs the bean detached from the local tree.
     */
    override fun mailBoxDeleteSuccess(s: Any?, code: Int) {
        deleteBox()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.MailBoxEditNameEvent) {
        // Stored before the request goes out so the code-3 success handler can still read the new
        // name.
        this.event = event
        when (event.type) {
            0 -> {
                val body: MutableMap<String, Any?> = LinkedHashMap()
                body["boxName"] = event.name
                body["boxRules"] = ArrayList<Any>()
                if (ctId != "0") body["ctid"] = ctId
                // Goes to the parent of the selection, or the string "-2" when the selection is a
                // root.
                body["targetBoxId"] = (beanFather?.boxId ?: "-2").toString()
                mPresenter.postNoResponseAsBody(
                    1,
                    body,
                    URLNoResponseAsBodyKey.addMailBox
                )
            }

            1 -> {
                // The new folder is created under the selected box, and success code 2 triggers
                // the merging re-fetch.
                val body2: MutableMap<String, Any?> = LinkedHashMap()
                body2["boxName"] = event.name
                body2["boxRules"] = ArrayList<Any>()
                if (ctId != "0") body2["ctid"] = ctId
                body2["targetBoxId"] =
                    adapter.selectBean!!.boxId.toString() + ""
                mPresenter.postNoResponseAsBody(
                    2,
                    body2,
                    URLNoResponseAsBodyKey.addMailBox
                )
            }

            2 -> {
                // Rename request; only boxId and the new name identify the change, with action
                // "alter".
                val body3: MutableMap<String, Any?> = LinkedHashMap()
                body3["boxName"] = event.name
                if (ctId != "0") body3["ctid"] = ctId
                body3["boxId"] = adapter.selectBean!!.boxId.toString() + ""
                body3["action"] = "alter"
                mPresenter.postNoResponseAsBody(
                    3,
                    body3,
                    URLNoResponseAsBodyKey.updateMailBox
                )
            }

            else -> {

            }
        }
    }

    /**
     * The selection is read from adapter.selectBean rather than tracked here, so this callback
     * does nothing.
     */
    override fun onItemClick(view: View?, position: Int) {

    }

    /**
     * Created with the activity, so it already exists when loadData attaches it and registers the
     * listener.
     */
    private val adapter: MailBoxEditAdapter = MailBoxEditAdapter()
    private lateinit var mailBoxDeletePresenter: MailBoxDeletePresenter
}
