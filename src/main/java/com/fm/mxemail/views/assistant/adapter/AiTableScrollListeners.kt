/*
 * Ties a table's header to the offset kept by AiTableContentAdapter. The Content listeners receive
 * the offset from the adapter's row callback and scroll the header view of a chart item or a table
 * holder to it. The Recycler listeners run on each scroll of the rows list, and the Hor listeners
 * on each scroll of the header view. Both kinds call alignRows, which moves every cached row back
 * to the adapter's stored offset, not to the header's own position.
 */
package com.fm.mxemail.views.assistant.adapter

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.databinding.ItemAssistantChartBinding
import com.fm.mxemail.widget.CustomHorizontalScrollView

/*
 * Keep the header and the rows of the assistant's chart and table rows at one horizontal offset:
 * a scrolled row moves the header; a vertical scroll or a header scroll puts every row at the
 * content adapter's offset.
 */

class ChartContentScrollListener(private val inflate: ItemAssistantChartBinding) :
    AiTableContentAdapter.OnContentScrollListener {
    override fun onScroll(offestX: Int) {
        inflate.horScrollview.scrollTo(offestX, 0)
    }
}

class TableContentScrollListener(private val holder: AiAssistantChatItemAdapter.ViewHolderTable) :
    AiTableContentAdapter.OnContentScrollListener {
    override fun onScroll(offestX: Int) {
        holder.inflate.horScrollview.scrollTo(offestX, 0)
    }
}

class ChartContentRecyclerScrollListener(private val adapter: AiTableContentAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This runs for every scroll event, vertical ones included, so rows are realigned even
        // when dx is 0.
        alignRows(adapter)
    }
}

class TableContentRecyclerScrollListener(private val adapter: AiTableContentAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        alignRows(adapter)
    }
}

class ChartHorScrollListener(private val adapter: AiTableContentAdapter) :
    CustomHorizontalScrollView.OnCustomScrollChangeListener {
    override fun onCustomScrollChange(view: CustomHorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The header's own scrollX is ignored; rows go to the offset the adapter last stored.
        alignRows(adapter)
    }
}

class TableHorScrollListener(private val adapter: AiTableContentAdapter) :
    CustomHorizontalScrollView.OnCustomScrollChangeListener {
    override fun onCustomScrollChange(view: CustomHorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        alignRows(adapter)
    }
}

/**
 * Walks the adapter's whole holder cache. Rows already at the offset report it back and return at
 * the adapter's equality check, so nothing loops.
 */
private fun alignRows(adapter: AiTableContentAdapter) {
    for (holder in adapter.getViewHolderCacheList()) {
        holder.horItemScrollview.scrollTo(adapter.getOffestX(), 0)
    }
}
