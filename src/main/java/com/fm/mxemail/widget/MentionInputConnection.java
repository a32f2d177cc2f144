/*
 * Wraps the input connection of an AitEditText so that backspace can delete a whole mention at
 * once. A backspace key event or a one-character deleteSurroundingText is checked against the
 * closest mention range that the editor reports. The first backspace inside a mention removes the
 * whole range and marks the editor selected. Otherwise the selected flag is cleared and the event
 * goes to the wrapped connection.
 */
package com.fm.mxemail.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.fm.mxemail.model.bean.FormatRangBean;
import com.fm.mxemail.model.bean.RangBean;

import java.util.List;

public class MentionInputConnection extends InputConnectionWrapper {
    private final List<FormatRangBean> mRangeManager;
    private final AitEditText mEditText;

    public MentionInputConnection(InputConnection target,
                                  boolean mutable, AitEditText editText) {
        super(target, mutable);
        mEditText = editText;
        // Shares the editor's own range list; when it is null, mention handling is skipped
        // entirely.
        mRangeManager = editText.mRangeManager;
    }
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // 拦截退格键事件
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (mRangeManager == null) {
                return super.sendKeyEvent(event);
            }
            int selectionStart = mEditText.getSelectionStart();
            int selectionEnd = mEditText.getSelectionEnd();
            RangBean range = mEditText.getRangeOfClosestMentionString(selectionStart, selectionEnd);
            if (range == null) {
                mEditText.setSelected(false);
                return super.sendKeyEvent(event);
            }
            // The editor's selected flag acts as a one-shot marker: set when a mention is removed,
            // cleared on the next backspace that passes through.
            if (!mEditText.isSelected()) {
                // When the cursor sits exactly at the mention's start, the backspace deletes the
                // character before the mention instead.
                if (selectionStart != range.getFrom()) {
                    mEditText.setSelected(true);
                    //保证新增的字符不影响删除时的range范围
                    if (range.getTo() > mEditText.getText().length() && mEditText.getText().length () > 0) {
                        range.setOffset(-1);
                    }
                    mEditText.getText().delete(range.getFrom(), range.getTo());
                    // Returning true consumes the key, so the wrapped connection never deletes an
                    // extra character.
                    return true;
                }
            }
            mEditText.setSelected(false);
            return super.sendKeyEvent(event);
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0) {
            // A single-character backward delete is turned into a DEL key down and up, so
            // keyboards that delete through this call also reach the mention check; because of &&,
            // the up event is sent only if the down event returns true.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
