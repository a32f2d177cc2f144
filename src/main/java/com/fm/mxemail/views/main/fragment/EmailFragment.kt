/*
 * Drives the mail list and its left drawer through one DefaultPresenter, whose answers come back
 * to onSuccess keyed by request code. Codes 1 to 8 fill the drawer (settings, accounts, common
 * views, folders, unread counts, labels, query boxes, public accounts), code 100 is a page of
 * mails, and codes 200 to 202 are finished bulk actions. boxId, labelId, commonFunction and
 * approvalType together decide which view the list shows. show() sets all four at once, and
 * refresh() clears the list and asks for page 0 plus fresh counts. loadData builds the drawer
 * sections before it sends the drawer requests, because their answers notify those sections.
 */
package com.fm.mxemail.views.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentEmailBinding
import com.fm.mxemail.databinding.ItemMailLeftDrawerBoxBinding
import com.fm.mxemail.databinding.ItemMailListDrawerLeft1Binding
import com.fm.mxemail.databinding.ItemMailListDrawerLeft2Binding
import com.fm.mxemail.databinding.ItemMailListDrawerLeft3Binding
import com.fm.mxemail.databinding.ItemMailListDrawerLeft4Binding
import com.fm.mxemail.databinding.ItemMailListDrawerLeft5Binding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.AlertTipsDialog
import com.fm.mxemail.dialog.MailMoveDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.model.bean.MailBoxCountBean
import com.fm.mxemail.model.bean.MailCommonSettingBean
import com.fm.mxemail.model.bean.MailSettingBean
import com.fm.mxemail.model.bean.NewMailLabelBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.model.response.NumberAccountResponse
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.activity.MailBoxEditActivity
import com.fm.mxemail.views.mail.activity.MailDetailActivity
import com.fm.mxemail.views.mail.activity.MailSearchActivity
import com.fm.mxemail.views.mail.activity.NeiFenfaActivity
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.fm.mxemail.views.mail.contract.MailDeleteContract
import com.fm.mxemail.views.mail.contract.MailMergePostContract
import com.fm.mxemail.views.mail.presenter.MailDeletePresenter
import com.fm.mxemail.views.mail.presenter.MailMergePostPresenter
import com.fm.mxemail.views.main.adapter.DrawerUserMailBoxAdapter
import com.fm.mxemail.views.main.adapter.DrawerUserMailLabelAdapter
import com.fm.mxemail.views.main.adapter.DrawerUserQueryBoxAdapter
import com.fm.mxemail.views.main.adapter.MailListAdapter
import com.fm.mxemail.views.setting.activity.AddEmailActivity
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main tab 0 (new framework): the mail list. The left drawer chooses what the list shows: a mail
 * account, a folder (with unread counts), a label, a saved query box, a common view (starred,
 * tracked ...) or a list of mails under approval; "typeChose" filters by unread / attachment.
 * A tap opens the mail, a long press starts the multi-select bar (delete, move, distribute, merge,
 * more); the button writes a new mail. mailStorageType (SpUtil "MakeMailStorageType") picks the
 * old (v2/mails) or the new (mailServer) endpoints, as the mail screens do.
 */
class EmailFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener,
    MailDeleteContract.View, MailMergePostContract.View {

    private val inflate by lazy { FragmentEmailBinding.inflate(layoutInflater) }

    /**
     * Read once in loadData; 0 selects the old endpoints everywhere in this class, and any other
     * value selects the new ones.
     */
    private var mailStorageType = 0
    private val adapter = MailListAdapter()
    /**
     * The rows the adapter shows: each page answer appends here, and refresh() empties it.
     */
    private val mails = ArrayList<MailDetailsResponse>()
    /**
     * Total reported by the last page answer; it decides whether load more stays on and what the
     * header shows outside plain folder views.
     */
    private var totalNum = 0
    /** The query of the last page asked for; an answer to an earlier one (refresh, other view since) is dropped. */
    private var listQuery: Map<String, Any>? = null

    /** What the list shows (one of folder, label, query box, common view, approval list). */
    private var boxId = 1
    private var boxName = ""
    private var labelId: String? = null
    private var commonFunction: String? = null
    /**
     * 0 when no approval list is shown; 1 to 3 index the type names in getMailList.
     */
    private var approvalType = 0
    /** Filters on top: the mail account, and typeChose (0 all, 1 unread, 2 with attachment). */
    private var mailAccount: String? = null
    private var readFilter = 0

    private var boxes = ArrayList<MailBoxBean>()
    /**
     * Unread and total counts keyed by boxId as a string. It starts empty, so folders that arrive
     * before the counts show none.
     */
    private var counts: Map<String, MailBoxCountBean> = HashMap()
    private val accounts = ArrayList<NumberAccountResponse>()
    /**
     * false: the drawer lists at most two accounts until the more button is tapped.
     */
    private var showAllAccounts = false
    private val commonSettings = ArrayList<MailCommonSettingBean>()
    private val labelGroups = ArrayList<NewMailLabelBean>()
    private val queryBoxes = ArrayList<MailBoxBean>()

    private val boxAdapter = DrawerUserMailBoxAdapter()
    private val labelAdapter = DrawerUserMailLabelAdapter()
    private val queryBoxAdapter = DrawerUserQueryBoxAdapter()
    private val accountAdapter = AccountAdapter()
    /**
     * These one-row sections are created in setDrawer and notified by onSuccess, so they must
     * exist before any drawer answer arrives.
     */
    private lateinit var headerAdapter: SectionAdapter<ItemMailListDrawerLeft1Binding>
    private lateinit var accountSection: SectionAdapter<ItemMailListDrawerLeft2Binding>
    private lateinit var commonSection: SectionAdapter<ItemMailListDrawerLeft3Binding>
    private lateinit var folderSection: SectionAdapter<ItemMailListDrawerLeft4Binding>
    private lateinit var moreSection: SectionAdapter<ItemMailListDrawerLeft5Binding>

    /**
     * Created on first use, that is, on the first permanent delete or merge.
     */
    private val mailDeletePresenter by lazy { MailDeletePresenter(this) }
    private val mailMergePostPresenter by lazy { MailMergePostPresenter(this) }

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Registering a subscriber twice makes EventBus throw, so a repeated loadData must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden, and its container is kept as a white strip the height of the
        // status bar, with dark status bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // Must be read before any request, since getDrawerData and getMailList choose their
        // endpoints by it.
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0)
        boxName = getString(R.string.mail_box_inbox)

        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = adapter
        inflate.list.setLoadingListener(this)
        adapter.setDataNotify(mails)
        adapter.setListener(object : BaseRecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int) {
                // In select mode a tap only refreshes the counter text; otherwise it opens the
                // mail.
                if (adapter.isSelectType) showSelectCount() else openMail(position)
            }
        })
        adapter.setLongListener(object : BaseRecyclerAdapter.OnLongItemClick {
            override fun onLongItemClick(view: View, position: Int): Boolean {
                // Posted to the root view's queue, so the bar is shown after the current touch
                // event has been handled.
                inflate.root.post { showSelectBar(true) }
                return true
            }
        })
        // setDrawer creates the sections that the answers to getDrawerData notify, so it has to
        // come first.
        setDrawer()
        setOnClick()
        getDrawerData()
        refresh()
        showUnDoneDraft()
    }

    private fun setOnClick() {
        inflate.imgMenu.setOnClickListener { inflate.drawerLayout.openDrawer(inflate.drawerLeft) }
        inflate.imgSearch.setOnClickListener {
            val intent = Intent(mContext, MailSearchActivity::class.java)
            // -1 when the list shows a plain folder, 0 when it shows a label, common view or
            // approval list.
            intent.putExtra("SelectCtId", if (approvalType == 0 && labelId == null && commonFunction == null) -1 else 0)
            intent.putExtra("SelectBoxId", boxId)
            startActivity(intent)
        }
        inflate.typeChose.setOnClickListener {
            val dialog = ActionSheetDialog(mContext).builder()
            dialog.setCancelable(true)
            val names = arrayOf(getString(R.string.mail_list_all), getString(R.string.mail_list_unread), getString(R.string.mail_list_attach))
            names.forEachIndexed { index, name ->
                dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Black) {
                    // The sheet item's index is the filter value: 0 all, 1 unread, 2 with
                    // attachment, which getMailList turns into query keys.
                    readFilter = index
                    inflate.typeChose.text = name
                    refresh()
                }
            }
            dialog.show()
        }
        inflate.fab.setOnClickListener { startActivity(Intent(mContext, SendMailActivity::class.java)) }
        inflate.quitSelectType.setOnClickListener { showSelectBar(false) }
        inflate.selectAll.setOnClickListener {
            adapter.selectAll()
            showSelectCount()
        }
        inflate.txtDelete.setOnClickListener { deleteSelected() }
        inflate.txtMove.setOnClickListener { moveSelected() }
        inflate.txtDistribute.setOnClickListener {
            if (selectedIds().isEmpty()) return@setOnClickListener
            val intent = Intent(mContext, NeiFenfaActivity::class.java)
            intent.putIntegerArrayListExtra("mid", selectedIds())
            intent.putExtra("currentCtid", App.getConfig().ctId.toString())
            // The current boxId is sent as a long under the key "type".
            intent.putExtra("type", boxId.toLong())
            startActivity(intent)
            showSelectBar(false)
        }
        inflate.txtMerge.setOnClickListener {
            if (selectedIds().isEmpty()) return@setOnClickListener
            // Ids are joined with commas, for example "12,15,20"; success arrives through
            // MailMergePostSuccess as code 202.
            mailMergePostPresenter.MailMergePost(
                selectedIds().joinToString(","), App.getConfig().comToken, App.getConfig().ctId.toString(), App.getConfig().userToken
            )
        }
        inflate.txtMore.setOnClickListener {
            if (selectedIds().isEmpty()) return@setOnClickListener
            val dialog = ActionSheetDialog(mContext).builder()
            dialog.setCancelable(true)
            // Each item maps to the type, field and value that setSelected sends: "-1" goes with
            // the mark-unread item, and stickyFlag "1" and "0" go with the top item and the other
            // one.
            dialog.addSheetItem(getString(R.string.mail_list_action5), ActionSheetDialog.SheetItemColor.Black) { setSelected("status", "status", "1") }
            dialog.addSheetItem(getString(R.string.mail_list_mark_unread), ActionSheetDialog.SheetItemColor.Black) { setSelected("status", "status", "-1") }
            dialog.addSheetItem(getString(R.string.mail_list_top), ActionSheetDialog.SheetItemColor.Black) { setSelected("top", "stickyFlag", "1") }
            dialog.addSheetItem(getString(R.string.mail_list_action10), ActionSheetDialog.SheetItemColor.Black) { setSelected("top", "stickyFlag", "0") }
            dialog.show()
        }
    }

    /** Loads the first page again. */
    private fun refresh() {
        // Emptying first means the answer for offset 0 lands in an empty list; quitting select
        // mode drops a selection whose rows are going away.
        mails.clear()
        adapter.quitSelectType()
        getMailList(0)
        // Counts are fetched again with each reload, so the header and folder badges match the new
        // list.
        getCounts()
    }

    private fun getMailList(from: Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // A row offset: 0 from refresh, or the number of rows already loaded from onLoadMore.
        map["from"] = from
        map["size"] = App.getConfig().pageSize
        // The map object itself is remembered; onSuccess compares by identity, so only the answer
        // to this request passes.
        listQuery = map
        if (approvalType != 0) {
            // Approval lists ignore folder, label, account and read filter. Example: approvalType
            // 1 sends type "pending".
            map["type"] = arrayOf("", "pending", "solved", "committed")[approvalType]
            mPresenter.getRequestObjectAsQuery(100, map, HttpManager.URLRequestObjectAsQueryMap.approvalMailList)
            return
        }
        when {
            // A label wins over a common view, and the folder is used only when neither is set.
            labelId != null -> map["labelId"] = labelId!!
            commonFunction != null -> map["commonFunction"] = commonFunction!!
            else -> map["boxId"] = boxId
        }
        // The account filter applies to folders, labels and common views alike.
        if (mailAccount != null) map["mailAccount"] = mailAccount!!
        if (readFilter == 1) map["isUnread"] = 1
        if (readFilter == 2) map["isAttach"] = 1
        map["ctid"] = App.getConfig().ctId
        mPresenter.getRequestObjectAsQuery(
            100, map,
            if (mailStorageType == 0) HttpManager.URLRequestObjectAsQueryMap.getMailList else HttpManager.URLRequestObjectAsQueryMap.getServerMailList2
        )
    }

    private fun getDrawerData() {
        val empty: MutableMap<String, Any> = LinkedHashMap()
        // Code 1 sends an empty query; its answer becomes the global mail setting.
        mPresenter.getRequestObjectAsQuery(1, empty, HttpManager.URLRequestObjectAsQueryMap.getSettingInformation)
        mPresenter.getRequestArrayAsQuery(2, HttpManager.URLRequestArrayQueryMap.getNumberAccounts)
        mPresenter.getRequestArrayAsQuery(
            3, if (mailStorageType == 0) HttpManager.URLRequestArrayQueryMap.getMailDrawerCommonSetting
            else HttpManager.URLRequestArrayQueryMap.getNewMailDrawerCommonSetting
        )
        getBoxes()
        // Old storage asks for labels with a list search type and module code, and new storage
        // asks with no query. Both answer as code 6, and onSuccess parses them by mailStorageType.
        if (mailStorageType == 0) {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["searchType"] = "list"
            map["moduleCode"] = "EM001"
            mPresenter.getRequestArrayAsQuery(6, map, HttpManager.URLRequestArrayQueryMap.getMailLabel)
        } else {
            mPresenter.getRequestArrayAsQuery(6, HttpManager.URLRequestArrayQueryMap.getNewMailLageList)
        }
        mPresenter.getRequestArrayAsQuery(
            7, if (mailStorageType == 0) HttpManager.URLRequestArrayQueryMap.getMailQueryBoxList
            else HttpManager.URLRequestArrayQueryMap.getNewMailQueryBoxList
        )
        val publicMap: MutableMap<String, Any> = LinkedHashMap()
        publicMap["type"] = "public"
        // Code 8: the public accounts, used to mark those mails in the list.
        mPresenter.getRequestObjectAsQuery(8, publicMap, HttpManager.URLRequestObjectAsQueryMap.getPublicMailAccounts)
    }

    private fun getBoxes() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ctid"] = App.getConfig().ctId
        mPresenter.getRequestArrayAsQuery(
            4, map, if (mailStorageType == 0) HttpManager.URLRequestArrayQueryMap.getMailboxes
            else HttpManager.URLRequestArrayQueryMap.getNewMailboxes
        )
    }

    private fun getCounts() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ctid"] = App.getConfig().ctId
        if (mailAccount != null) map["mailAccount"] = mailAccount!!
        // Code 5. The counts depend on the account filter, which is why refresh() asks again
        // whenever the filter changes.
        mPresenter.getNoResponseAsQuery(
            5, map, if (mailStorageType == 0) HttpManager.URLNoResponseAsQueryKey.getMailsUnReadCount
            else HttpManager.URLNoResponseAsQueryKey.getNewMailsUnReadCount
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> App.getConfig().mailSetting = GsonUtils.GsonToBean(response.toString(), MailSettingBean::class.java)
            2 -> {
                accounts.clear()
                accounts.addAll(GsonUtils.GsonToObject<List<NumberAccountResponse>>(response.toString(), NumberAccountListTypeToken().type))
                // Rebinding this one-row section also refreshes the account list inside it and the
                // show-more or show-less buttons.
                accountSection.notifyItemChanged(0)
            }
            3 -> {
                commonSettings.clear()
                commonSettings.addAll(GsonUtils.GsonToObject<ArrayList<MailCommonSettingBean>>(response.toString(), MailCommonSettingListTypeToken().type))
                commonSection.notifyItemChanged(0)
            }
            4 -> {
                boxes = GsonUtils.GsonToObject(response.toString(), MailBoxArrayListTypeToken().type)
                boxAdapter.setDataNotify(boxes, counts, 0)
                // A folder is highlighted only while a plain folder view is active.
                if (approvalType == 0 && labelId == null && commonFunction == null) boxAdapter.select(boxId)
            }
            5 -> {
                // The answer is re-serialised with Gson and parsed into a map keyed by boxId
                // string; a null parse falls back to an empty map.
                counts = GsonUtils.GsonToObject(Gson().toJson(response), MailBoxCountMapTypeToken().type) ?: HashMap()
                boxAdapter.setDataNotify(boxes, counts, 0)
                // The header is redrawn because the counts may now include the current folder.
                showHeader()
            }
            6 -> {
                labelGroups.clear()
                // Old storage returns a flat list, which is wrapped in one group so labelAdapter
                // handles both storage types the same way. The mail list gets every label
                // flattened in both cases.
                if (mailStorageType == 0) {
                    val labels: List<LageBean> = GsonUtils.GsonToObject(response.toString(), LageBeanListTypeToken().type)
                    val group = NewMailLabelBean()
                    group.groupName = getString(R.string.mail_list_action1)
                    group.labelList = ArrayList(labels)
                    labelGroups.add(group)
                    adapter.setLabel(ArrayList(labels))
                } else {
                    labelGroups.addAll(GsonUtils.GsonToObject<ArrayList<NewMailLabelBean>>(response.toString(), NewMailLabelListTypeToken().type))
                    adapter.setLabel(ArrayList(labelGroups.flatMap { it.labelList }))
                }
                labelAdapter.setDataNotify(labelGroups)
            }
            7 -> {
                queryBoxes.clear()
                queryBoxes.addAll(GsonUtils.GsonToObject<List<MailBoxBean>>(response.toString(), MailBoxListTypeToken().type))
                queryBoxAdapter.setDataNotify(queryBoxes)
                // Rebinding shows or hides the query box row now that the list is known.
                moreSection.notifyItemChanged(0)
            }
            8 -> {
                val publicMails = ArrayList<String>()
                val list = (response as JsonObject)["list"]
                // Collects each entry's mailAccount. If "list" is missing or not an array, an
                // empty list is stored and passed on.
                if (list is JsonArray) list.forEach { publicMails.add((it as JsonObject)["mailAccount"].asString) }
                DataHolder.getInstance().saveData("PublicMailAccounts", publicMails)
                adapter.setPublicMailAccounts(publicMails)
            }
            100 -> {
                // Drops answers to a superseded query, such as a page that arrives after a refresh
                // or a view change.
                if (query !== listQuery) return
                val obj = response as JsonObject
                totalNum = if (obj.has("totalNum")) obj["totalNum"].asInt else 0
                if (obj.has("list")) {
                    mails.addAll(GsonUtils.GsonToObject<List<MailDetailsResponse>>(obj["list"].toString(), MailDetailsListTypeToken().type))
                }
                // When totalNum is missing, the total becomes the rows loaded so far. For example,
                // 20 rows give 20 of 20, and load more turns off.
                if (!obj.has("totalNum")) totalNum = mails.size
                adapter.setDataNotify(mails)
                // Example: 40 loaded of 55 keeps load more on; 55 of 55 turns it off.
                inflate.list.setLoadingMoreEnabled(mails.size < totalNum)
                inflate.noData.visibility = if (mails.isEmpty()) View.VISIBLE else View.GONE
                inflate.list.visibility = if (mails.isEmpty()) View.GONE else View.VISIBLE
                showHeader()
            }
            200, 201, 202 -> {
                // Codes 200 (setSelected), 201 (permanent delete) and 202 (merge) all end the same
                // way: a toast, select mode closed, and a reload.
                ToastUtil.showToast(getString(R.string.mail_detail_change_success))
                showSelectBar(false)
                refresh()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showHeader() {
        inflate.folderName.text = boxName
        // The server counts are used only in a plain folder view. Other views count the loaded
        // rows whose status is not "1", the value openMail sets, against totalNum; for example, 3
        // loaded rows with one opened show 2.
        val count = if (approvalType == 0 && labelId == null && commonFunction == null) counts[boxId.toString()] else null
        if (count != null) {
            inflate.emailNum.text = count.unRead.toString()
            inflate.emailTotal.text = count.total.toString()
        } else {
            inflate.emailNum.text = mails.count { it.status != "1" }.toString()
            inflate.emailTotal.text = totalNum.toString()
        }
        // Shows the filtered account when there is one, otherwise the company name.
        inflate.companyName.text = mailAccount ?: App.getConfig().companyName
    }

    /** Opens the mail in MailDetailActivity; the ids of the list let it page to the previous/next one. */
    private fun openMail(position: Int) {
        // Taps beyond the loaded rows are ignored.
        if (position >= mails.size) return
        val bean = mails[position]
        val intent = Intent(mContext, MailDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("mId", bean.getmId().toString())
        bundle.putLong("boxId", boxId.toLong())
        bundle.putString("CtId", bean.ctId.toString())
        bundle.putString("mailAddress", bean.mailAddress)
        if (approvalType != 0) {
            bundle.putInt("approval", approvalType)
        } else {
            // Approval views pass the approval type instead of the id list.
            bundle.putIntegerArrayList("MailLocalCidList", ArrayList(mails.map { it.getmId() }))
        }
        intent.putExtras(bundle)
        startActivity(intent)
        // The row is marked locally at once, without waiting for the server; the header counts
        // change only at the next showHeader.
        bean.status = "1"
        adapter.notifyDataSetChanged()
    }

    private fun showSelectBar(show: Boolean) {
        // Only hiding clears the adapter's selection; showing leaves it as it is.
        if (!show) adapter.quitSelectType()
        inflate.SelectTypeTop.visibility = if (show) View.VISIBLE else View.GONE
        inflate.mailTop.visibility = if (show) View.GONE else View.VISIBLE
        inflate.linearTab.visibility = if (show) View.VISIBLE else View.GONE
        inflate.fab.visibility = if (show) View.GONE else View.VISIBLE
        showSelectCount()
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectCount() {
        // The counter is read from the adapter's selectList size.
        inflate.selectTypeNum.text = getString(R.string.mail_list_selected, adapter.selectList.size)
        inflate.selectAll.text = getString(if (adapter.isSelectAll()) R.string.mail_list_unselect_all else R.string.mail_list_select_all)
    }

    private fun selectedIds(): ArrayList<Int> {
        val ids = ArrayList<Int>()
        adapter.selectList.forEach { ids.add(it.getmId()) }
        return ids
    }

    /** Sets one field of the selected mails (PUT v2/mails/mail). */
    private fun setSelected(type: String, field: String, value: String) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["type"] = type
        map[field] = value
        // For example, moving to the recycle bin sends type "move", folder "4" and the selected
        // ids.
        map["mIds"] = selectedIds()
        mPresenter.postNoResponseAsBody(
            200, map, if (mailStorageType == 0) HttpManager.URLNoResponseAsBodyKey.setMail2 else HttpManager.URLNoResponseAsBodyKey.setNewMail2
        )
    }

    /** To the recycle bin (folder 4); in the recycle bin itself the mails are deleted for good. */
    private fun deleteSelected() {
        if (selectedIds().isEmpty()) return
        // Permanent only in the plain folder view of box 4; a label, common or approval view never
        // deletes permanently.
        val forGood = boxId == 4 && labelId == null && commonFunction == null && approvalType == 0
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(if (forGood) R.string.email_lj else R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                if (forGood) {
                    // Success arrives through MailDeleteSuccess as code 201.
                    mailDeletePresenter.MailDelete(App.getConfig().comToken, App.getConfig().userToken, selectedIds())
                } else {
                    // Otherwise the mails are moved into folder 4 as code 200.
                    setSelected("move", "folder", "4")
                }
            }
            .build()
    }

    private fun moveSelected() {
        if (selectedIds().isEmpty()) return
        val dialog = MailMoveDialog(mContext).init()
        // The dialog shows the same folder tree as the drawer; the choice is read from its adapter
        // when it is dismissed.
        dialog.setList(boxes)
        dialog.setOnDismissListener {
            // Dismissing without picking a folder sends nothing.
            val target = dialog.adapter.selectBean ?: return@setOnDismissListener
            setSelected("move", "folder", target.boxId.toString())
        }
        dialog.showAtLocation(inflate.root, Gravity.BOTTOM, 0, 0)
    }

    override fun MailDeleteSuccess() {
        // Routes into the shared branch of onSuccess, so delete, merge and setSelected all finish
        // alike.
        onSuccess(null, 201, null, null)
    }

    override fun MailMergePostSuccess() {
        onSuccess(null, 202, null, null)
    }

    /** The unfinished draft SendMailActivity kept when the app went to the background. */
    private fun showUnDoneDraft() {
        // State 0 means no draft is waiting.
        if (SpUtil.getInt("UnDoneDraftMailState", 0) == 0) return
        val dialog = AlertTipsDialog(mContext, getString(R.string.mail_undone_draft_title), getString(R.string.mail_undone_draft_content))
        dialog.setCreateListener(UnDoneDraftMailClickListener(dialog, this))
        dialog.show()
    }

    // ---------------------------------------------------------------- drawer

    private fun setDrawer() {
        headerAdapter = SectionAdapter({ i, p -> ItemMailListDrawerLeft1Binding.inflate(i, p, false) }) {
            // The header is bound from the app config each time it is redrawn.
            it.txtSubName.text = App.getConfig().realName
            it.txtSub.text = App.getConfig().companyName
        }
        accountSection = SectionAdapter({ i, p -> ItemMailListDrawerLeft2Binding.inflate(i, p, false) }) {
            // The inner list is set up only on the first bind; later binds only redraw it.
            if (it.userMailList.adapter == null) {
                it.userMailList.layoutManager = LinearLayoutManager(mContext)
                it.userMailList.adapter = accountAdapter
            }
            accountAdapter.notifyDataSetChanged()
            // The more and less buttons appear only with more than two accounts, and only one of
            // them at a time.
            it.showMailAddressMore.visibility = if (!showAllAccounts && accounts.size > 2) View.VISIBLE else View.GONE
            it.closeMailAddressMore.visibility = if (showAllAccounts && accounts.size > 2) View.VISIBLE else View.GONE
            it.showMailAddressMore.setOnClickListener { showAllAccounts = true; accountSection.notifyItemChanged(0) }
            it.closeMailAddressMore.setOnClickListener { showAllAccounts = false; accountSection.notifyItemChanged(0) }
            it.addMailAddress.setOnClickListener { startActivity(Intent(mContext, AddEmailActivity::class.java)) }
        }
        commonSection = SectionAdapter({ i, p -> ItemMailListDrawerLeft3Binding.inflate(i, p, false) }) {
            it.myApproval.setOnClickListener { showApproval(3, R.string.mail_list_approval_mine) }
            it.waitApproval.setOnClickListener { showApproval(1, R.string.mail_list_approval_wait) }
            it.ApprovalEnd.setOnClickListener { showApproval(2, R.string.mail_list_approval_end) }
            val views = mapOf("star" to it.txtGetStar, "noDistribute" to it.txtGetNoDistribute,
                "oneDelivery" to it.txtOneDelivery, "shipmentTrack" to it.txtShipmentTrack)
            // A common view shows only when a non-hidden setting has the matching value; for
            // example, a "star" setting shows txtGetStar with the setting's title.
            views.forEach { (value, view) ->
                val setting = commonSettings.firstOrNull { s -> s.value == value && !s.hide }
                view.visibility = if (setting == null) View.GONE else View.VISIBLE
                if (setting != null) {
                    view.text = setting.title
                    view.isEnabled = !setting.disabled
                    // The setting's value becomes commonFunction, the key getMailList sends.
                    view.setOnClickListener { show(common = setting.value, name = setting.title) }
                }
            }
        }
        folderSection = SectionAdapter({ i, p -> ItemMailListDrawerLeft4Binding.inflate(i, p, false) }) {
            it.txtDic.setText(R.string.mail_list_folders)
            it.layoutBoxEdit.setOnClickListener {
                val intent = Intent(mContext, MailBoxEditActivity::class.java)
                intent.putExtra("ctId", App.getConfig().ctId.toString())
                startActivity(intent)
            }
        }
        moreSection = SectionAdapter({ i, p -> ItemMailListDrawerLeft5Binding.inflate(i, p, false) }) {
            it.rlyCustomer.visibility = View.GONE
            it.layoutCustomer.visibility = View.GONE
            // Both inner lists are set up once; later binds only update visibility and listeners.
            if (it.lageList.adapter == null) {
                it.lageList.layoutManager = LinearLayoutManager(mContext)
                it.lageList.adapter = labelAdapter
                it.queryBoxList.layoutManager = LinearLayoutManager(mContext)
                it.queryBoxList.adapter = queryBoxAdapter
            }
            it.rlyLage.setOnClickListener { _ ->
                it.layoutLage.visibility = if (it.layoutLage.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            it.rlyQueryBox.setOnClickListener { _ ->
                it.layoutQueryBox.visibility = if (it.layoutQueryBox.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // The query box header is hidden while there are no query boxes.
            it.rlyQueryBox.visibility = if (queryBoxes.isEmpty()) View.GONE else View.VISIBLE
        }
        boxAdapter.setSelectOne(true)
        boxAdapter.setListener(object : BaseRecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int) {
                // selectBean is set by the adapter before this callback runs; if it is null,
                // nothing happens.
                val bean = boxAdapter.selectBean ?: return
                show(box = bean.boxId, name = bean.boxName)
            }
        })
        labelAdapter.setOnItemClickListener(object : DrawerUserMailLabelAdapter.OnItemClickListener {
            override fun onItemClickListener(labelID: String) {
                // The name is looked up across all groups; an unknown id gives an empty name.
                val label = labelGroups.flatMap { it.labelList }.firstOrNull { it.labelId == labelID }
                show(label = labelID, name = label?.labelName ?: "")
            }
        })
        queryBoxAdapter.setListener(object : BaseRecyclerAdapter.OnItemClick {
            override fun onItemClick(view: View, position: Int) {
                // A query box is shown through its boxId, so the list asks for it as if it were a
                // folder.
                show(box = queryBoxes[position].boxId, name = queryBoxes[position].boxName)
            }
        })
        inflate.leftRecycler.layoutManager = LinearLayoutManager(mContext)
        // The order of the sections here is their order in the drawer, with the folder tree
        // between the folder header and the more section.
        inflate.leftRecycler.adapter = ConcatAdapter(headerAdapter, accountSection, commonSection, folderSection, boxAdapter, moreSection)
    }

    private fun showApproval(type: Int, name: Int) {
        show(approval = type, name = getString(name))
    }

    /** Makes the list show one view of the drawer, and closes the drawer. */
    private fun show(box: Int = 1, label: String? = null, common: String? = null, approval: Int = 0, name: String) {
        boxId = box
        labelId = label
        commonFunction = common
        approvalType = approval
        boxName = name
        if (label == null) labelAdapter.cleanSelectedData()
        // The query box mark is kept only when the new box is one of the query boxes and no label,
        // common view or approval list is chosen.
        if (!queryBoxes.any { it.boxId == box } || label != null || common != null || approval != 0) queryBoxAdapter.cleanSelectedData()
        // Int.MIN_VALUE clears every folder mark; no folder is marked unless one has that id.
        if (label == null && common == null && approval == 0) boxAdapter.select(box) else boxAdapter.select(Int.MIN_VALUE)
        inflate.drawerLayout.closeDrawers()
        refresh()
    }

    /** One row of the drawer made of one layout. */
    private inner class SectionAdapter<B : ViewBinding>(
        private val create: (LayoutInflater, ViewGroup) -> B,
        private val bind: (B) -> Unit
    ) : RecyclerView.Adapter<SectionAdapter<B>.Holder>() {
        inner class Holder(val binding: B) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(create(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.binding)

        /**
         * Each section is always exactly one row.
         */
        override fun getItemCount() = 1
    }

    /** The mail accounts of the drawer; the first row, "all accounts", clears the account filter. */
    private inner class AccountAdapter : RecyclerView.Adapter<AccountAdapter.Holder>() {
        inner class Holder(val binding: ItemMailLeftDrawerBoxBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemMailLeftDrawerBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * Row 0 has no account and stands for all accounts; row n shows accounts[n - 1].
             */
            val account = if (position == 0) null else accounts[position - 1]
            val unRead = account?.unRead ?: 0
            holder.binding.mailAddressName.text = (account?.mailAccount ?: getString(R.string.mail_list_all_accounts)) +
                    if (unRead > 0) "  ($unRead)" else ""
            /**
             * A row is highlighted when its account equals the filter, so row 0 is highlighted
             * while the filter is null.
             */
            holder.binding.root.setBackgroundResource(if (account?.mailAccount == mailAccount) R.color.mailBoxSelect else R.color.white)
            holder.binding.root.setOnClickListener {
                mailAccount = account?.mailAccount
                notifyDataSetChanged()
                inflate.drawerLayout.closeDrawers()
                refresh()
            }
        }

        /**
         * Example: with 5 accounts, 3 rows while collapsed and 6 when expanded.
         */
        override fun getItemCount() = 1 + if (showAllAccounts) accounts.size else minOf(accounts.size, 2)
    }

    // ---------------------------------------------------------------- list events

    override fun onRefresh() {
        refresh()
    }

    override fun onLoadMore() {
        // Once all rows are loaded, no request is sent and only the spinner is stopped.
        if (mails.size >= totalNum) {
            inflate.list.loadMoreComplete()
            return
        }
        // The offset is the number of rows loaded; for example, 20 loaded asks from 20.
        getMailList(mails.size)
    }

    /** A mail was read, moved, deleted, pinned ... in MailDetailActivity: show the list as it is now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.MailChangeEvent) {
        refresh()
    }

    /** Folders (1) or mail accounts (2) changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.MailListRefreshEvent) {
        // The drawer data is reloaded too, since folders or accounts may have changed.
        getDrawerData()
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.MailMergeRefreshListEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NoticeMailListEvent) {
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the guarded register in loadData.
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
        // Only list requests end the list spinners; drawer and action requests do not touch them.
        if (code == 100) {
            inflate.list.refreshComplete()
            inflate.list.loadMoreComplete()
        }
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // Errors of every request code only show a toast.
        ToastUtil.showToast(msg)
    }
}
