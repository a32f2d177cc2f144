/*
 * Wraps the three TextViews of a toolbar layout, found once by id in the constructor, so a screen
 * can set its title and fill in the left icon button or the right text button with their click
 * actions. setLiftTitle and setRightTitle make their view visible before filling it, and
 * setRightVisiable can hide or show the right one again later.
 */
package com.fm.mxemail.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fm.mxemail.R;

/**
 * The title bar of a screen (layout_toolbar): left button, title, right button.
 */
public class TitleUtil {
    public final TextView left;
    public final TextView text;
    public final TextView right;

    /**
     * The toolbar must contain views with ids tv_left, tv_title and tv_right; a missing id leaves
     * its field null, and the setters that use that field would then throw a NullPointerException.
     */
    public TitleUtil(View toolbar) {
        left = toolbar.findViewById(R.id.tv_left);
        text = toolbar.findViewById(R.id.tv_title);
        right = toolbar.findViewById(R.id.tv_right);
    }

    public void setTitle(String title) {
        text.setText(title);
    }

    public void setTitle(int resId) {
        text.setText(resId);
    }

    /** Shows the left button with the icon and click action. */
    public void setLiftTitle(int iconRes, View.OnClickListener listener) {
        left.setVisibility(View.VISIBLE);
        // The icon goes in the start slot, to the left of any text; 0 for the other three slots
        // means no drawable there.
        left.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        left.setOnClickListener(listener);
    }

    public void setRightTitle(String title, View.OnClickListener listener) {
        right.setVisibility(View.VISIBLE);
        right.setText(title);
        right.setOnClickListener(listener);
    }

    public void setRightTitleColor(int colorRes) {
        // colorRes is a color resource id that is resolved through the view's context, so a raw
        // ARGB value passed here would fail the lookup.
        right.setTextColor(ContextCompat.getColor(right.getContext(), colorRes));
    }

    public void setRightVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the bar.
        right.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
