package com.fm.mxemail.views.workbench.fragment

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.dialog.MoreListFillDialog
import com.google.gson.JsonObject

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Must be assigned before any show method runs; each one dereferences it with !! and throws if
     * it is still null.
     */
    private var moreListDialog: MoreListFillDialog? = null

    // Which selector opened the shared list dialog
    private var doClickType = 0

    /**
     * Feeds both the currency (15) and currency sort (25) selectors, so only doClickType tells
     * their picks apart.
     */
    private var currencyList = ArrayList<String>()

    private val part5SortList = ArrayList<String>()

    /**
     * Each entry needs a string "name" member; if it is missing, get returns null and the name
     * lookup throws.
     */
    private var targets = ArrayList<JsonObject>()

    private var tabPart7Title = ArrayList<String>()

    private var part3TimeList2 = ArrayList<String>()

    private var part7TimeList = ArrayList<String>()

    private var isLanguageEn = false

    private fun showCurrencyDialog(view: View) {
        doClickType = 15
        moreListDialog!!.show()
        moreListDialog!!.setParameter(currencyList)
    }

    private fun showTargetDialog(view: View) {
        doClickType = 28
        moreListDialog!!.show()
        val types = arrayListOf<String>()
        for (item in targets) {
            types.add(item.get("name").asString)
        }
        moreListDialog!!.setParameter(types)
    }

    private fun showMonthDialog(view: View) {
        doClickType = 16
        moreListDialog!!.show()
        val months = arrayListOf<String>()
        // Both branches give twelve labels in month order: English names by index 0 to 11,
        // otherwise "1月" through "12月".
        if (isLanguageEn) {
            for (i in 0..11) {
                months.add(Constant.MONTHS_EN[i])
            }
        } else {
            for (i in 1..12) {
                months.add("${i}月")
            }
        }
        moreListDialog!!.setParameter(months)
    }

    private fun showQuarterDialog(view: View) {
        doClickType = 17
        moreListDialog!!.show()
        val months = arrayListOf(
            getString(R.string.briefing_q1),
            getString(R.string.briefing_q2),
            getString(R.string.briefing_q3),
            getString(R.string.briefing_q4)
        )
        moreListDialog!!.setParameter(months)
    }

    private fun showTabTitleDialog(view: View) {
        doClickType = 22
        moreListDialog!!.show()
        moreListDialog!!.setParameter(tabPart7Title)
    }

    private fun showPart3TimeDialog(view: View) {
        doClickType = 23
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part3TimeList2)
    }

    private fun showPart7TimeDialog(view: View) {
        doClickType = 24
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part7TimeList)
    }

    private fun showCurrencySortDialog(view: View) {
        doClickType = 25
        moreListDialog!!.show()
        moreListDialog!!.setParameter(currencyList)
    }

    private fun showPart5SortDialog(view: View) {
        doClickType = 26
        moreListDialog!!.show()
        moreListDialog!!.setParameter(part5SortList)
    }

    /**
     * Builds the same name list as showTargetDialog; the only difference is code 29 rather than
     * 28.
     */
    private fun showTargetListDialog(view: View) {
        doClickType = 29
        moreListDialog!!.show()
        val types = arrayListOf<String>()
        for (item in targets) {
            types.add(item.get("name").asString)
        }

        moreListDialog!!.setParameter(types)
    }
}
