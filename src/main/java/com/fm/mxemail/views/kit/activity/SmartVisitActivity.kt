/*
 * Shows the activity_smart_visit layout and adds no behavior of its own.
 */
package com.fm.mxemail.views.kit.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fm.mxemail.R

//智能拜访
class SmartVisitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_visit)
    }
}
