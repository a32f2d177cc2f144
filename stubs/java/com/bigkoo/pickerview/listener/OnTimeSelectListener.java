// Stand-in for Android-PickerView (not served here): told the chosen time when the picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** {@code v} is the view passed to show(View), or null. */
    void onTimeSelect(Date date, View v);
}
