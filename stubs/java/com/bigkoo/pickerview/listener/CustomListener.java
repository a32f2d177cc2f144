// Stand-in for Android-PickerView (not served here): given the view inflated from a custom picker
// layout, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
