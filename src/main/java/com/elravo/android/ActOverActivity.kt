/*
 * Shows a short closing screen that records one tracking event, stretches its window to fill the
 * screen anchored at the bottom, and closes itself three seconds later. Back presses are
 * swallowed, so the delayed finish is how the screen goes away.
 */
package com.elravo.android

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.android.databinding.ActivityActOverBinding

import kotlin.jvm.JvmStatic

import unnamed.EventTracker
import unnamed.PathResolver
import unnamed.TaskScheduler

class ActOverActivity : AbstractActivity<ActivityActOverBinding>() {

    companion object {
        private var callback: ((Int) -> Unit)? = null

        fun setCallback(callback: ((Int) -> Unit)?) {
            this.callback = callback
        }

        @JvmStatic
        fun start(context: Context, callback: ((Int) -> Unit)?) {
            this.callback = callback
            context.startActivity(Intent(context, ActOverActivity::class.java))
        }
    }

    override fun initView() {
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityActOverBinding {
        return ActivityActOverBinding.inflate(layoutInflater)
    }

    override fun initData() {
        PathResolver.resolve("")
        PathResolver.resolve("")
        EventTracker.track(PathResolver.resolve(""))
        // Clearing the decor padding and setting MATCH_PARENT on both sides lets the content fill
        // the whole window.
        window.decorView.setPadding(0, 0, 0, 0)

        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning window.attributes is what applies the edited gravity and size.
        window.attributes = layoutParams

        // The screen closes after 3000 ms through TaskScheduler, independent of any user input.
        TaskScheduler.postDelayed({
            finish()
        }, 3000L)
    }

    override fun onBackPressed() {
    }
}
