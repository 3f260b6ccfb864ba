/*
 * Shared Robolectric helpers. They start the local app and storage servers empty, drive the paused
 * main looper by time or until a condition holds, read toasts, and follow the activities the app
 * asks to start. openStarted takes the next start request and builds that activity through its
 * whole lifecycle with the same intent. openAds and idleOpeningAds repeat this for ad pages, so
 * flows that wait on an ad closing can move on.
 */
package com.renrilin.stepaward

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrilin.stubs.AppServer
import com.renrilin.stubs.OssServer
import com.xiang.yun.major.adcore.core.AdPageActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

object TestSupport {

    /** Starts the stand-in servers with no records, objects or root data. */
    fun startServers() {
        AppServer.start()
        OssServer.start()
        // Resetting after starting clears any records left by earlier tests.
        AppServer.reset()
        OssServer.reset()
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The check runs before each idle, so a condition that already holds returns at once
            // and a stuck one fails with "timed out" after ten seconds.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives work on other threads time to post its results before the next
            // looper pass.
            Thread.sleep(10)
        }
    }

    /** The latest toast's text, also when blankj ToastUtils shows it in a view of its own. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /** The shown views of a screen, one line each: class, id and text. */
    fun describe(view: View, indent: String = ""): String {
        // A hidden view is left out together with its whole subtree.
        if (view.visibility != View.VISIBLE) return ""
        // Only views with an id get the #name part, taken from the resource entry name.
        val id = if (view.id != View.NO_ID) " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), "$indent  ") }
        } ?: ""
        // Children are listed under their parent, indented two more spaces per level.
        return "$indent${view.javaClass.simpleName}$id$text\n$children"
    }

    /** Moves the main looper's clock on by [millis], running what falls due. */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The class name of the next page the app asked to start, or null. */
    fun nextStarted(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /** A plain page to start the campaign pages from, as the app does from its own pages. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Creates and shows the next page the app asked to start. */
    fun openStarted(): Activity {
        // nextStartedActivity removes the request, so each start is opened once. If nothing was
        // started, the intent is null and reading its component throws.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, resume and visible, so the page's views and timers exist on
        // return.
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /** Opens each full-screen ad page that the app has started, as the system would. */
    fun openAds(): List<Activity> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pages = mutableListOf<Activity>()
        // peek leaves the request in place, so the loop stops at the first start that is not an ad
        // page.
        while (app.peekNextStartedActivity()?.component?.className == AdPageActivity::class.java.name) pages += openStarted()
        return pages
    }

    /** Moves the clock on by [millis] in steps of 100 ms, opening the ad pages started on the way. */
    fun idleOpeningAds(millis: Long): List<Activity> = (0 until millis / 100).flatMap { idle(100); openAds() }
}
