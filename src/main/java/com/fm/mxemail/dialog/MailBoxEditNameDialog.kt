/*
 * A full-screen popup in which the user types a name and confirms it, and the name is then posted
 * on EventBus together with an integer type. The setters each return the same instance, so a
 * caller can chain them after construction and before showing. Showing the popup starts a delayed
 * request for the soft keyboard. A TextWatcher shows or hides the clear button as the text
 * changes.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogMailBoxEditNameBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.ToastUtil
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class MailBoxEditNameDialog(val mContext: Context) : PopupWindow() {

    /**
     * Inflated once in init; every listener and setter below reads or writes its views.
     */
    private var inflate: DialogMailBoxEditNameBinding
    /**
     * Copied into the posted event; it stays 0 unless setType runs before the user confirms.
     */
    private var type: Int = 0

    init {
        inflate = DialogMailBoxEditNameBinding.inflate(LayoutInflater.from(mContext))
        contentView = inflate.getRoot()
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        inflate.back.setOnClickListener(View.OnClickListener { dismiss() })
        inflate.clear.setOnClickListener(View.OnClickListener { inflate.editName.setText("") })
        setFocusable(true)
        inflate.editName.setFocusable(true)
        inflate.editName.setFocusableInTouchMode(true)
        inflate.editName.requestFocus()
        // Only non-empty text is published and closes the popup; an empty field shows a toast and
        // the popup stays open. Whitespace counts, so "  " has length 2 and is accepted.
        inflate.txtOK.setOnClickListener(View.OnClickListener {
            var length = inflate.editName.getText().length
            if (length>0){
                // Any stored sticky event of this class is dropped before the plain post, so a
                // subscriber that registers later does not receive an older sticky value.
                EventBus.getDefault().removeStickyEvent(
                    EventUtils.MailBoxEditNameEvent::class.java
                )
                EventBus.getDefault()
                    .post(EventUtils.MailBoxEditNameEvent(type, inflate.editName.getText().toString()))
                dismiss()
            }else{
                ToastUtil.showToast(mContext.getString(R.string.fold_error))
            }

        })
        inflate.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // INVISIBLE, not GONE, keeps the button's space, so the field does not shift as the
            // text toggles between empty and non-empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                if (length > 0) {
                    inflate.clear.setVisibility(View.VISIBLE)
                } else {
                    inflate.clear.setVisibility(View.INVISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    fun setType(type: Int): MailBoxEditNameDialog {
        this.type = type
        return this
    }

    fun setTitle(title: String): MailBoxEditNameDialog {
        inflate.txtTitle.setText(title)
        return this
    }

    /**
     * The name is set even when show is false; GONE then removes the row from the layout.
     */
    fun setSuperior(name: String, show: Boolean): MailBoxEditNameDialog {
        inflate.txtSuperiorName.setText(name)
        if (show) {
            inflate.layoutSuperior.setVisibility(View.VISIBLE)
        } else {
            inflate.layoutSuperior.setVisibility(View.GONE)
        }
        return this
    }

    /**
     * Moves the cursor to the end of the new text. setText also triggers onTextChanged, which
     * updates the clear button.
     */
    fun setName(name: String): MailBoxEditNameDialog {
        inflate.editName.setText(name)
        inflate.editName.setSelection(
            name.length
        )
        return this
    }

    /**
     * The keyboard request runs 200 ms after the popup opens, on a one-shot Timer whose task
     * cancels the timer on its first run.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                setInput()
            }
        }, 200)
    }

    /**
     * Asks the input method to show for editName, which requested focus in init; flags 0 means no
     * extra show options.
     */
    fun setInput() {
        val imm = inflate.editName.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.editName, 0)
    }
}
