package com.fm.mxemail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.mxemail.R;

/**
 * One folder row of the "move to folder" tree (layout item_user): the folder name, its box id as
 * value, and an arrow that turns when the row's sub-folder list opens. It is deliberately not a
 * LinearLayout: the tree treats a LinearLayout right after a row as that row's sub-list.
 */
public class ItemView extends FrameLayout {
    private final ImageView ivAnmi;
    private final TextView rbName;
    private int value;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_user, this, true);
        ivAnmi = findViewById(R.id.iv_anmi);
        rbName = findViewById(R.id.rb_name);
    }

    public void setData(String name, int value) {
        this.value = value;
        rbName.setText(name);
    }

    public int getValue() {
        return value;
    }

    /**
     * true turns the arrow back to its closed position, false turns it a quarter clockwise to
     * show the open sub-list.
     */
    public void setLogoAnim(boolean closed) {
        ivAnmi.animate().rotation(closed ? 0f : 90f).setDuration(200).start();
    }

    public void setLogoVisible(int visibility) {
        ivAnmi.setVisibility(visibility);
    }

    public void setTextColor(int color) {
        rbName.setTextColor(color);
    }
}
