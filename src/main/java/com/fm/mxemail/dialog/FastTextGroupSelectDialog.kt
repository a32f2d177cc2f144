/*
 * A dialog shown above the keyboard lets the user pick one fast-text group, filter the list by
 * name and confirm the choice. update() wires the buttons, copies group into screen, attaches the
 * adapter and installs a watcher that rebuilds screen on every text change. The adapter draws only
 * screen and reads selectBean; tapping a row stores it there and redraws every row. Save hands the
 * selection to listener and dismisses, or shows a toast and stays open when nothing is picked.
 * getContextView must run before getEditText and update, since both read the lateinit binding.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.base.AboveInputMethodDialog
import com.fm.mxemail.databinding.DialogFastTextGroupSelectBinding
import com.fm.mxemail.databinding.ItemFastTextGroupListBinding
import com.fm.mxemail.model.bean.FastTextGroupBean
import com.fm.mxemail.utils.ToastUtil

class FastTextGroupSelectDialog(
    context: Context,
    val group: java.util.ArrayList<FastTextGroupBean>
) : AboveInputMethodDialog(context) {
    interface OnFastTextGroupSelectedListener {
        fun onGroupSelected(bean: FastTextGroupBean)
    }

    /**
     * Kept across filtering, so a pick survives when its row is filtered out and back in; rows
     * match it by groupId, not by identity.
     */
    var selectBean: FastTextGroupBean? = null
    /**
     * Rows currently shown, always drawn from group and kept in group's order.
     */
    internal val screen = ArrayList<FastTextGroupBean>()
    var listener: OnFastTextGroupSelectedListener? = null
    private lateinit var inflate: DialogFastTextGroupSelectBinding

    override fun getContextView(): View {
        inflate = DialogFastTextGroupSelectBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun getEditText(): EditText {
        return inflate.searchEt
    }

    override fun update() {
        // Setting empty text fires onTextChanged, which restores the full list.
        inflate.clear.setOnClickListener { inflate.searchEt.setText("") }
        inflate.close.setOnClickListener {
            dismiss()
        }
        inflate.save.setOnClickListener {
            if (selectBean == null) {
                ToastUtil.showToast(context.getString(R.string.fast_text_6))
                return@setOnClickListener
            }
            listener?.onGroupSelected(selectBean!!)
            dismiss()
        }

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Cleared before refilling so a repeated update call does not duplicate rows.
        screen.clear()
        screen.addAll(group)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter
        adapter.notifyDataSetChanged()

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Show all groups for empty input, otherwise only those whose name contains the text
                screen.clear()
                if (s.toString().isEmpty()) {
                    screen.addAll(group)
                } else {
                    for (bean in group) {
                        // The match is a case-sensitive substring test, so "Wor" keeps "Work" but
                        // not "work"; a null groupName yields -1 and is dropped.
                        if ((bean.groupName?.indexOf(s.toString()) ?: -1) >= 0) {
                            screen.add(bean)
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private val adapter =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return ItemHolder(
                    ItemFastTextGroupListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is ItemHolder) {
                    // Guards against a bind arriving after screen has shrunk.
                    if (position >= screen.size) return
                    val bean = screen[position]
                    holder.inflate.name.text = bean.groupName
                    // Holders are recycled, so the unchecked look is reset first; without it a
                    // checked box and red text would leak onto other groups.
                    holder.inflate.checkBox.isChecked = false
                    holder.inflate.name.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_color2
                        )
                    )
                    if (selectBean != null && selectBean!!.groupId == bean.groupId) {
                        holder.inflate.checkBox.isChecked = true
                        holder.inflate.name.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red1
                            )
                        )
                    }
                    holder.inflate.root.setOnClickListener {
                        selectBean = bean
                        // The whole list is redrawn because the previously checked row may be
                        // anywhere and must be unchecked too.
                        notifyDataSetChanged()
                    }
                }
            }

            override fun getItemCount(): Int {
                return screen.size
            }

            inner class ItemHolder(val inflate: ItemFastTextGroupListBinding) :
                RecyclerView.ViewHolder(inflate.root)
        }
}
