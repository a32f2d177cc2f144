// Stand-in for the yyp rich-text editor's format menu (not served here): a horizontal row of
// buttons that apply a format command to the RichEditor it is bound to.
package com.yyp.editor.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yyp.editor.RichEditor;

public class EditorOpMenuView extends HorizontalScrollView {

    private static final String[][] OPS = {
            {"B", "bold"}, {"I", "italic"}, {"U", "underline"}, {"S", "strikeThrough"},
            {"\u2022", "insertUnorderedList"}, {"1.", "insertOrderedList"},
            {"\u21E4", "justifyLeft"}, {"\u2261", "justifyCenter"}, {"\u21E5", "justifyRight"},
            {"\u21B6", "undo"}, {"\u21B7", "redo"}
    };

    private RichEditor editor;

    public EditorOpMenuView(Context context) {
        this(context, null);
    }

    public EditorOpMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (final String[] op : OPS) {
            TextView b = new TextView(context);
            b.setText(op[0]);
            b.setGravity(Gravity.CENTER);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            if ("bold".equals(op[1])) {
                b.setTypeface(Typeface.DEFAULT_BOLD);
            } else if ("italic".equals(op[1])) {
                b.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editor != null) {
                        editor.execCommand(op[1]);
                    }
                }
            });
            row.addView(b, new LinearLayout.LayoutParams(size, size));
        }
        addView(row);
    }

    public void setRichEditor(RichEditor editor) {
        this.editor = editor;
    }
}
