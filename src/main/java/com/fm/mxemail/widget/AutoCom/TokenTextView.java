package com.fm.mxemail.widget.AutoCom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Name text of a contact token (contact_token layout) in ContactsCompletionView.
 */
public class TokenTextView extends AppCompatTextView {

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
