/*
 * Shows an approval dialog that collects a remark and, for transfer and countersign actions, a set
 * of chosen contacts, then submits one approval action to the server. update() sets the title,
 * hint and prefilled text by code, wires the buttons and registers the dialog on EventBus. The
 * account row opens AccountDropListActivity, and the chosen contacts come back as a
 * ContentSelEvent that replaces checkedList. Save builds the request map and posts it through
 * defaultPresenter. onSuccess broadcasts the outcome and dismisses, and dismiss() unregisters from
 * EventBus.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.content.Context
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
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.views.mail.adapter.NameAdapter
import com.fm.mxemail.widget.view.ContactSortModel
import com.fm.mxemail.widget.view.MyLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * code picks the action shown and sent, while type and data are handed back unchanged in the
 * completion event.
 */
class QuotationApproveDialog(context: Context, val type: Int, val code: Int, val data: MailApprovalDetailBean) : AboveInputMethodDialog(context), DefaultContract.View {

    private var mContext: Context = context
    private lateinit var inflate: DialogApproveBinding
    override fun getContextView(): View {
        inflate = DialogApproveBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun getEditText(): EditText {
        return inflate.edit
    }

    /**
     * Registration is guarded so repeated calls never register twice, and it must be balanced by
     * the unregister in dismiss().
     */
    override fun update() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        SpUtil.getBoolean("MakeNewFrameWorkTag")

        // Codes 1 and 2 prefill the remark with the title text and put the cursor at its end.
        // Codes 3 and 6 (transfer) and 4 and 7 (countersign) keep the account picker visible.
        // Codes 1, 2 and 5 hide it. Any other code leaves the layout defaults.
        when(code) {
            1-> {
                inflate.title.text = context.getString(R.string.agree)
                inflate.account.visibility = View.GONE
                inflate.edit.setText(context.getString(R.string.agree))
                inflate.edit.setSelection(context.getString(R.string.agree).length)
            }
            2-> {
                inflate.title.text = context.getString(R.string.approval_title1)
                inflate.account.visibility = View.GONE
                inflate.edit.setText(context.getString(R.string.approval_title1))
                inflate.edit.setSelection(context.getString(R.string.approval_title1).length)
            }
            3, 6 -> {
                inflate.title.text = context.getString(R.string.deliver)
                inflate.accountTitle.text = context.getString(R.string.approval_title2)
                inflate.edit.hint = context.getString(R.string.approval_hint2)
            }
            4, 7 -> {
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

        inflate.close.setOnClickListener {
            dismiss()
        }

        inflate.save.setOnClickListener {
            // The transfer and countersign codes cannot be submitted without at least one selected
            // contact.
            if(setOf(3,4,6,7).contains(code) && checkedList.size <= 0){
                ToastUtil.showToast(context.getString(R.string.approval_toast2))
                return@setOnClickListener
            }
            // Codes 6 and 7 send the same action types as 3 and 4; for example, code 6 posts
            // actionType 3. They differ only in the picker type they request.
            var serCode = when(code){
                3 -> 3
                4 -> 4
                6 -> 3
                7 -> 4
                else -> code
            }
            val map = HashMap<String, Any>()
            map["actionType"] = serCode
            // Node and record ids are taken from the first entry of nodeInfoDetailsVos.
            map["dfNodeInfoId"] = data.nodeInfoDetailsVos[0].dfNodeInfoId
            map["rfInfoId"] = data.rfInfoId
            // The check-user id comes from opCtIdRfNodeCheckUserId when it is not blank, otherwise
            // from the first userOperationVos entry. If neither exists, the key is left out of the
            // map.
            if(!StringUtil.isBlank(data.nodeInfoDetailsVos[0].opCtIdRfNodeCheckUserId)){
                map["rfNodeCheckUserId"] = data.nodeInfoDetailsVos[0].opCtIdRfNodeCheckUserId
            }else{
                if(!ListUtils.isEmpty(data.nodeInfoDetailsVos[0].userOperationVos)){
                    map["rfNodeCheckUserId"] = data.nodeInfoDetailsVos[0].userOperationVos[0].rfNodeCheckUserId
                }
            }
            map["remark"] = inflate.edit.text.toString()

            // For codes 1, 2 and 5 the list is normally empty, so an empty id list is sent.
            val templist = ArrayList<Long>()
            for (model in checkedList) {
                templist.add(model.ctId)
            }
            map["transferredOrAddCtIds"] = templist
            // The dialog's own code, not serCode, is passed as the request code.
            defaultPresenter.postNoResponseAsBody(code, map, HttpManager.URLNoResponseAsBodyKey.doFormApprove)
        }

        // The type extra tags the selection event that onEventMainThread accepts. Every picker
        // code except 4 asks for a single selection. The current selection is passed in so the
        // picker can preselect it.
        inflate.account.setOnClickListener {
            val mIntent = Intent(mContext, AccountDropListActivity::class.java)
            when(code){
                3 -> {
                    // 转办
                    mIntent.putExtra("SelectOne", true)
                    mIntent.putExtra("type", 400)
                }
                4-> {
                    // 加签
                    mIntent.putExtra("type", 500)
                }
                6 -> {
                    mIntent.putExtra("SelectOne", true)
                    mIntent.putExtra("type", 700)
                }
                7-> {
                    mIntent.putExtra("SelectOne", true)
                    mIntent.putExtra("type", 800)
                }
            }
            mIntent.putParcelableArrayListExtra("SourceDateList", checkedList)
            mContext.startActivity(mIntent)
        }

        val listLay = MyLayoutManager(mContext, true)
        inflate.recycler.layoutManager = listLay
        inflate.recycler.adapter = nameAdapter

        // Closing a name chip removes that position from checkedList, so the contact is no longer
        // submitted.
        nameAdapter.setClickCloseListon {
            checkedList.removeAt(it)
        }

    }

    /**
     * Holds the contacts to submit. It is replaced on each selection event and trimmed by chip
     * removal.
     */
    private var checkedList = ArrayList<ContactSortModel>()
    private var nameAdapter = NameAdapter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        // Only the four picker types are handled, and a matching event replaces the whole
        // selection rather than adding to it.
        if(event.type == 400 || event.type == 500 || event.type == 700 || event.type == 800){
            nameAdapter.clearData()
            checkedList.clear()
            checkedList.addAll(event.tag as Collection<ContactSortModel>)
            nameAdapter.addData(checkedList)
        }
    }

    /**
     * The presenter reports the post's progress and result back through this view's callbacks.
     */
    private val defaultPresenter = DefaultPresenter(this)

    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mContext as Activity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * A failed post hides the loader, shows the message and closes the dialog.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        if(isShowing) dismiss()
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        ToastUtil.showToast("操作成功！")
        // Any stale sticky copy is removed before the end event is posted with type, code and data
        // so listeners can react.
        EventBus.getDefault().removeStickyEvent(EventUtils.QuotationApproveEndEvent::class.java)
        EventBus.getDefault().post(EventUtils.QuotationApproveEndEvent(type, this.code, data))
        dismiss()
    }
}
