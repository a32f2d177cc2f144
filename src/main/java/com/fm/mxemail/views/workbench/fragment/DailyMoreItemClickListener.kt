/*
 * Handles the three actions of the more-dialog for the log at position in owner.logList: reloading
 * the list for that entry's ctId, deleting it, or opening a comment dialog. Each action reads
 * owner.logList[position], so the list must still hold that index when the dialog fires.
 */
package com.fm.mxemail.views.workbench.fragment

import android.view.View
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.DailyMoreDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.DailyListBean

class DailyMoreItemClickListener(
    private val owner: DailyListFragment,
    private val position: Int
) : DailyMoreDialog.ClickListenerInterface {
    override fun clickSee() {
        owner.from = 0
        owner.ctId = owner.logList[position].ctId
        owner.type = "all"
        owner.getListSet()
        owner.inflate.flyAppoint.visibility = View.VISIBLE
        owner.inflate.recyclerView.smoothScrollToPosition(0)
        owner.inflate.tvAppoint.text = owner.logList[position].realName // 根据name显示用户
    }

    override fun clickDelete() {
        // Stored on the owner before posting request code 2, because the request itself carries
        // only paperId and detailId.
        owner.deleteItemIndex = position
        val map: MutableMap<String, Any> = HashMap()
        map["paperId"] = owner.logList[position].paperId
        map["detailId"] = owner.logList[position].detailId
        (owner.mPresenter as DefaultPresenter).postNoResponseAsBody(
            2,
            map,
            HttpManager.URLNoResponseAsBodyKey.deleteSentToMyDaily
        )
    }

    override fun clickDynamic() {
        owner.dynamicIndex = position
        owner.showCommentDialog(owner.logList[position].realName)
    }
}
