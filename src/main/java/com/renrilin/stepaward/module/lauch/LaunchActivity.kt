package com.renrilin.stepaward.module.lauch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renrilin.stepaward.R
import com.velnotix.fragment.TeleprompterFragment
import com.velnotix.fragment.TeleprompterRecordsFragment

/**
 * The app's first page: hosts the teleprompter page and its records.
 */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.launch_teleprompter, TeleprompterFragment())
                .add(R.id.launch_records, TeleprompterRecordsFragment())
                .commit()
        }
    }
}
