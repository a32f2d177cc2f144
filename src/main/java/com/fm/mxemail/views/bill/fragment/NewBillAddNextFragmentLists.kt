/*
 * Appends goods rows to the fragment's list and refreshes the adapter. It then processes the rows
 * from start. One second later, on the main thread, it recomputes the total sale price.
 */
package com.fm.mxemail.views.bill.fragment

import android.os.Handler
import android.os.Looper
import com.fm.mxemail.model.bean.NewBillGoodsBean

internal fun applyNewLists(
    fragment: NewBillAddNextFragment,
    newLists: List<NewBillGoodsBean>,
    start: Int
) {
    fragment.lists.addAll(newLists)
    fragment.adapter?.setDataNotify(fragment.lists)
    fragment.processLists(start)
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({ fragment.getTotalSalePrice(true) }, 1000)
}
