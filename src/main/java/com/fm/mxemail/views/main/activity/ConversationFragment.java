/*
 * Although named a fragment, this is an activity whose creation only sets the
 * fragment_conversation layout.
 */
package com.fm.mxemail.views.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fm.mxemail.R;

public class ConversationFragment extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.fragment_conversation);
    }


}
