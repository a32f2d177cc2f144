/*
 * Shows a bottom input dialog that submits one approval action on a pending form node and reports
 * the outcome to the pending list. The action is chosen by `code`. update() registers the dialog
 * on EventBus, sets the title, remark text and contact row for that action, and wires the buttons.
 * The contact picker screen sends its choice back through ContentSelEvent, which replaces both
 * checkedList and the chip adapter. Save sends a request body through DefaultPresenter under the
 * doFormApprove key, and the DefaultContract.View callbacks below handle loading, errors and
 * success. Both failure and success close the dialog, and dismiss() unregisters it from EventBus.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.AboveInputMethodDialog
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogApproveBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.adapter.NameAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.fm.mxemail.widget.view.ContactSortModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PendingListApproveDialog(
    context: Activity,
    var itemIndex: Int,
    val code: Int,//1通过  2驳回 3转交   4加签  5撤回
    val dfNodeInfoId: String,
    val rfInfoId: String,
    val rfNodeCheckUserId: String,
) :
    AboveInputMethodDialog(context), DefaultContract.View {
    private var mContext: Activity = context
    /**
     * Holds the contacts chosen for transfer (3) or add-sign (4), and their ctId values become
     * transferredOrAddCtIds; for the other actions it stays empty, so an empty list is sent.
     */
    private val checkedList = arrayListOf<ContactSortModel>()
    private var nameAdapter = NameAdapter()

    private lateinit var inflate: DialogApproveBinding

    override fun getContextView(): View {
        inflate = DialogApproveBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun getEditText(): EditText {
        return inflate.edit
    }

    private val defaultPresenter: DefaultPresenter = DefaultPresenter(this)
    override fun update() {
        // The guard keeps a repeated update() call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Approve (1) and reject (2) prefill the remark with the title text, put the cursor at its
        // end and hide the contact row. Transfer (3) and add-sign (4) keep the row and relabel it.
        // Revoke (5) hides the row and only sets a hint; any other code keeps the layout defaults.
        when (code) {
            1 -> {
                inflate.title.text = context.getString(R.string.agree)
                inflate.account.visibility = View.GONE
                inflate.edit.setText(context.getString(R.string.agree))
                inflate.edit.setSelection(context.getString(R.string.agree).length)
            }
            2 -> {
                inflate.title.text = context.getString(R.string.approval_title1)
                inflate.account.visibility = View.GONE
                inflate.edit.setText(context.getString(R.string.approval_title1))
                inflate.edit.setSelection(context.getString(R.string.approval_title1).length)
            }
            3 -> {
                inflate.title.text = context.getString(R.string.deliver)
                inflate.accountTitle.text = context.getString(R.string.approval_title2)
                inflate.edit.hint = context.getString(R.string.approval_hint2)
            }
            4 -> {
                inflate.title.text = context.getString(R.string.counter_sign)
                inflate.accountTitle.text = context.getString(R.string.approval_title3)
                inflate.edit.hint = context.getString(R.string.approval_hint3)
            }
            5 -> {
                inflate.title.text = context.getString(R.string.revoke)
                inflate.account.visibility = View.GONE
                inflate.edit.hint = context.getString(R.string.approval_hint4)
            }
        }
        inflate.close.setOnClickListener { dismiss() }
        inflate.save.setOnClickListener {
            // Transfer and add-sign cannot be sent without at least one chosen contact.
            if ((code == 3 || code == 4) && checkedList.size <= 0) {
                ToastUtil.showToast(context.getString(R.string.approval_toast2))
            } else {
                // For example, code 3 with one chosen contact whose ctId is 42 sends actionType 3,
                // the three ids, the remark and transferredOrAddCtIds [42]. The request code is
                // also `code`, so the callbacks receive the same value.
                val hashMap = HashMap<String, Any>()
                hashMap["actionType"] = code
                hashMap["dfNodeInfoId"] = dfNodeInfoId
                hashMap["rfInfoId"] = rfInfoId
                hashMap["rfNodeCheckUserId"] = rfNodeCheckUserId
                hashMap["remark"] = inflate.edit.text.toString()
                val arrayList = arrayListOf<Long>()
                for (model in checkedList) {
                    arrayList.add(model.ctId)
                }
                hashMap["transferredOrAddCtIds"] = arrayList
                defaultPresenter.postNoResponseAsBody(
                    code,
                    hashMap,
                    HttpManager.URLNoResponseAsBodyKey.doFormApprove
                )
            }
        }
        inflate.account.setOnClickListener {
            val intent = Intent(mContext, AccountDropListActivity::class.java)
            // Transfer opens the picker with SelectOne and type 400, and add-sign uses type 500.
            // The handler below accepts only these two types when the result comes back. The
            // current selection is passed along with the intent.
            when (code) {
                3 -> {
                    intent.putExtra("SelectOne", true)
                    intent.putExtra("type", 400)
                }
                4 -> {
                    intent.putExtra("type", 500)
                }
            }
            intent.putParcelableArrayListExtra("SourceDateList", checkedList)
            mContext.startActivity(intent)
        }
        val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.recycler.setLayoutManager(manager)
        inflate.recycler.adapter = nameAdapter

        // Removing a chip drops the same index from checkedList, which works only while the
        // adapter holds the items in checkedList order, as the event handler loads them.
        nameAdapter.setClickCloseListon { index ->
            checkedList.removeAt(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        // The tag is cast to a contact collection without a check, and the new selection replaces
        // the old one instead of adding to it.
        if (event.type == 500 || event.type == 400) {
            nameAdapter.clearData()
            checkedList.clear()
            checkedList.addAll(event.tag as Collection<ContactSortModel>)
            nameAdapter.addData(checkedList)
        }
    }

    /**
     * Unregistering after closing stops selection events from reaching a dialog that is no longer
     * shown.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mContext)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * A failed request also closes the dialog, so the user has to open it again to retry.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        if (this.isShowing)
            this.dismiss()
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        body: Map<String, Any>?,
        query: Map<String, Any>?,
    ) {
        ToastUtil.showToast("操作成功！")
        // Any lingering sticky copy is cleared before a fresh event carrying itemIndex is posted,
        // so list subscribers learn which row was handled.
        EventBus.getDefault().removeStickyEvent(EventUtils.PendingListDoApprovalEvent::class.java)
        EventBus.getDefault().post(EventUtils.PendingListDoApprovalEvent(itemIndex))
        this.dismiss()
    }
}
