/*
 * Opens SalesProgressDetailActivity when a BriefingRankMoreTargetDialog entry is picked. It passes
 * the fragment's part11Year, the rank of the passed bean as PartConfigId, and every objective in
 * part11Objectives as one JSON array string.
 */
package com.fm.mxemail.views.workbench.fragment

import android.content.Intent
import android.os.Bundle
import com.fm.mxemail.dialog.BriefingRankMoreTargetDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity
import com.google.gson.JsonObject

class BriefingRankTargetClickListener(private val fragment: BriefingFragment) :
    BriefingRankMoreTargetDialog.ClickListenerInterface {
    override fun setOnClickItem(it: BriefingRankBean) {
        val intent = Intent(fragment.mContext, SalesProgressDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("PartIndex", 6)
        bundle.putString("PartTitle", "客户目标")
        bundle.putInt("PartParamsYear", fragment.part11Year)
        bundle.putString("PartConfigId", it.rank)
        val objectives = ArrayList<JsonObject>()
        for (rankBean in fragment.part11Objectives) {
            val jb = JsonObject()
            // Each objective becomes {keyId: rank, name: nickName}; a null entry in
            // part11Objectives throws at the !!.
            jb.addProperty("keyId", rankBean!!.rank)
            jb.addProperty("name", rankBean.nickName)
            objectives.add(jb)
        }
        val objectivesStr = GsonUtils.GsonString(objectives)
        bundle.putString("PartTargets", objectivesStr)
        intent.putExtras(bundle)
        // Launched through the fragment, which must still be attached to its activity.
        fragment.startActivity(intent)
    }
}
