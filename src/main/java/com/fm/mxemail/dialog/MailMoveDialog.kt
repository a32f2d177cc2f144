/*
 * A full-screen popup with a translucent background that shows a list of mailboxes in
 * single-selection mode. init() must be called first, because it creates the lateinit binding and
 * wires the list; setList then gives the boxes to the adapter. The popup is dismissed by Cancel,
 * by the confirm button, by tapping an item, or by releasing a touch above the main panel. Each of
 * these handlers only dismisses the popup.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.MoveDialog2Binding
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.views.main.adapter.DrawerUserMailBoxAdapter
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

class MailMoveDialog(var mContext: Context) : PopupWindow(), BaseRecyclerAdapter.OnItemClick {
    private lateinit var inflate: MoveDialog2Binding
    /**
     * Public and created at construction, so it exists before init() runs.
     */
    var adapter: DrawerUserMailBoxAdapter = DrawerUserMailBoxAdapter()
    private lateinit var boxList: ArrayList<MailBoxBean>
    /**
     * Returns this for chaining. Until this runs, the lateinit inflate is unset and initEnt would
     * throw.
     */
    fun init(): MailMoveDialog {
        inflate = MoveDialog2Binding.inflate(LayoutInflater.from(mContext))
        boxList = ArrayList()
        initEnt()
        contentView = inflate.getRoot()
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setFocusable(true)
        setBackgroundDrawable(ColorDrawable(-0x50000000))
        animationStyle = R.style.take_photo_anim
        initEnt()
        return this
    }

    /**
     * Keeps the caller's list instance and passes it to the adapter, with null and 1 as its other
     * arguments.
     */
    fun setList(list: ArrayList<MailBoxBean>) {
        boxList = list
        adapter.setDataNotify(boxList, null, 1)
    }

    fun initEnt() {
        setOutsideTouchable(true)
        // A touch released above the main panel's top dismisses the popup. Every other touch
        // returns true and is consumed. Example: with top 600, a release at y 400 dismisses, and a
        // release at y 700 does not.
        inflate.root.setOnTouchListener { v, event ->
            val top = inflate.main.getTop()
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                    return@setOnTouchListener false
                }
            }
            true
        }
        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.setLayoutManager(manager)
        inflate.list.setAdapter(adapter)
        // Switches the adapter into single-selection mode.
        adapter.setSelectOne(true)
        adapter.setListener(this)
        inflate.cancel.setOnClickListener { dismiss() }
        inflate.sure.setOnClickListener { dismiss() }
    }

    /**
     * The tapped position is ignored; a tap on any item only closes the popup.
     */
    override fun onItemClick(view: View, position: Int) {
        dismiss()
    }
}
