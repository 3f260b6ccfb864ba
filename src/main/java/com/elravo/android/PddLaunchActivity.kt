package com.elravo.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The test-mode entry of the campaign: opens its countdown page.
 */
class PddLaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActActivity.start2(this, null)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, PddLaunchActivity::class.java))
    }
}
