/*
 * Shows an approval-action dialog whose mode comes from `code`. Codes 1 and 2 prefill a remark, 3
 * and 4 also need contacts chosen, and 5 asks only for a remark. Contacts are picked in
 * `AccountDropListActivity`, and the choice comes back as an EventBus `ContentSelEvent` into
 * `checkedList`. Save sends the action, `mId`, the remark and the chosen contact ids to
 * `doApprove`. On success the dialog broadcasts `ApproveEndEvent` and closes. It stays registered
 * on EventBus from `update()` until `dismiss()`.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.fm.mxemail.R
import com.fm.mxemail.base.AboveInputMethodDialog
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogApproveBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.adapter.NameAdapter
import com.fm.mxemail.widget.view.ContactSortModel
import com.fm.mxemail.widget.view.MyLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApproveDialog(context: Context,
                    val type: Int,
                    val code: Int,
                    val mId: Int
) : AboveInputMethodDialog(context), DefaultContract.View {
    /**
     * Kept separately so the picker activity is started from the context the dialog was built
     * with.
     */
    private var mContext = context
    private lateinit var inflate: DialogApproveBinding
    /**
     * Contacts picked for transfer or countersign; their `ctId` values are what save sends.
     */
    private val checkedList = ArrayList<ContactSortModel>()
    private var nameAdapter = NameAdapter()

    private val defaultPresenter = DefaultPresenter(this@ApproveDialog)

    override fun getContextView(): View {
        inflate = DialogApproveBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun getEditText(): EditText = inflate.edit

    /**
     * Registration is checked first, so calling this more than once does not register twice.
     */
    override fun update() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        when (code) {
            1 -> {
                inflate.title.text = context.getString(R.string.agree)
                inflate.account.visibility = View.GONE
                inflate.edit.hint = context.getString(R.string.approval_hint1)
                inflate.edit.setText(context.getString(R.string.agree))
                // Codes 1 and 2 prefill the remark with the title text and put the cursor after
                // it, so the user can append.
                inflate.edit.setSelection(context.getString(R.string.agree).length)
            }
            2 -> {
                inflate.title.text = context.getString(R.string.approval_title1)
                inflate.account.visibility = View.GONE
                inflate.edit.hint = context.getString(R.string.approval_hint1)
                inflate.edit.setText(context.getString(R.string.approval_title1))
                inflate.edit.setSelection(context.getString(R.string.approval_title1).length)
            }
            // Codes 3 and 4 leave the account row visible because they need contacts; the other
            // codes hide it.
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
            // Transfer (3) and countersign (4) need at least one contact; the other codes go
            // through with an empty id list.
            if ((code == 3 || code == 4) && checkedList.size <= 0) {
                ToastUtil.showToast(context.getString(R.string.approval_toast2))
            } else {
                val params = HashMap<String, Any>()
                params["actionType"] = code
                params["mId"] = mId
                params["remark"] = inflate.edit.text.toString()
                val transferredOrAddCtIds = ArrayList<Long>()
                for (item in checkedList) {
                    transferredOrAddCtIds.add(item.ctId)
                }
                params["transferredOrAddCtIds"] = transferredOrAddCtIds
                // The action code is passed as the request code and comes back to `onSuccess` and
                // `showErrorMsg`.
                defaultPresenter.postNoResponseAsBody(code, params, HttpManager.URLNoResponseAsBodyKey.doApprove)
            }
        }

        inflate.account.setOnClickListener {
            val intent = Intent(mContext, AccountDropListActivity::class.java)
            // The picker echoes `type` back in its event; 400 (single choice) and 500 must match
            // the values `onEventMainThread` accepts.
            when (code) {
                3 -> {
                    intent.putExtra("SelectOne", true) //单选
                    intent.putExtra("type", 400)
                }
                4 -> intent.putExtra("type", 500)
            }
            // The current selection is passed in so the picker opens with it preselected.
            intent.putParcelableArrayListExtra("SourceDateList", checkedList)
            mContext.startActivity(intent)
        }

        val manager = MyLayoutManager(mContext, true)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = nameAdapter

        // Removing a chip drops that contact from the ids sent on the next save.
        nameAdapter.setClickCloseListon { position ->
            checkedList.removeAt(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        // Only the picker results this dialog asked for are handled; other `ContentSelEvent` types
        // are ignored.
        if (event.type == 400 || event.type == 500) {
            nameAdapter.clearData()
            checkedList.clear()
            // The whole selection is replaced, not merged, so the list and the adapter hold the
            // same contacts in the same order.
            checkedList.addAll(event.tag as Collection<ContactSortModel>)
            nameAdapter.addData(checkedList)
        }
    }

    /**
     * Unregisters after closing, so a closed dialog gets no more picker events.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun showLoading(content: String?, code: Int) {

    }

    override fun stopLoading(code: Int) {

    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }


    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        // Any earlier sticky copy is cleared before the new result goes out with `type`, the
        // action code and `mId`.
        EventBus.getDefault().removeStickyEvent(EventUtils.ApproveEndEvent::class.java)
        EventBus.getDefault().post(EventUtils.ApproveEndEvent(type, this.code, mId))
        dismiss()
    }

}
