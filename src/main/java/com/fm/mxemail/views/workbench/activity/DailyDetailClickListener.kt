/*
 * Reacts to DailyMoreDialog choices for a DailyDetailActivity, opening its comment dialog or
 * posting a delete request through its presenter.
 */
package com.fm.mxemail.views.workbench.activity

import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.DailyMoreDialog
import com.fm.mxemail.https.HttpManager

class DailyDetailClickListener(private val dailyDetailActivity: DailyDetailActivity) : DailyMoreDialog.ClickListenerInterface {

    /**
     * Does nothing.
     */
    override fun clickSee() {
    }

    override fun clickDynamic() {
        dailyDetailActivity.showCommentDialog(0, dailyDetailActivity.data!!.realName)
    }

    override fun clickDelete() {
        // Sends request code 11 with the paperId and detailId of data; data must be non-null, or
        // !! throws.
        val map = HashMap<String, Any?>()
        map["paperId"] = dailyDetailActivity.data!!.paperId
        map["detailId"] = dailyDetailActivity.data!!.detailId
        (dailyDetailActivity.mPresenter as DefaultPresenter).postNoResponseAsBody(
            11, map,
            HttpManager.URLNoResponseAsBodyKey.deleteSentToMyDaily
        )
    }

}
