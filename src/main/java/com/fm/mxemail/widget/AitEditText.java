package com.fm.mxemail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.fm.mxemail.model.bean.FormatRangBean;
import com.fm.mxemail.model.bean.RangBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Input with @mentions. The screens record each inserted mention's range in mRangeManager and keep
 * it in step with edits; the input connection (MentionInputConnection) uses those ranges so one
 * backspace removes a whole mention.
 */
public class AitEditText extends AppCompatEditText {
    public List<FormatRangBean> mRangeManager = new ArrayList<>();

    public AitEditText(Context context) {
        super(context);
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new MentionInputConnection(target, true, this);
    }

    /**
     * The mention range holding the selection [start, end], edges included, or null. For the
     * mention "@Ann " at 3..8, a caret at 3, 5 or 8 finds it, a caret at 9 does not.
     */
    public RangBean getRangeOfClosestMentionString(int start, int end) {
        if (mRangeManager == null) {
            return null;
        }
        for (RangBean range : mRangeManager) {
            if (range.getFrom() <= start && end <= range.getTo()) {
                return range;
            }
        }
        return null;
    }
}
