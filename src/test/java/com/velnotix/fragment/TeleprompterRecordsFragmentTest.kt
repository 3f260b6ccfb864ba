package com.velnotix.fragment

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.stepaward.TestSupport
import com.renrilin.stubs.AppServer
import com.renrilin.stepaward.module.fragment.model.TeleprompterViewModel
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velnotix.R
import com.velnotix.activity.TeleprompterRecordsActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeleprompterRecordsFragmentTest {

    @Before
    fun setUp() {
        TestSupport.startServers()
        (URL("http://127.0.0.1:18081/stepaward/t/a.txt").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true; setRequestProperty("Content-Type", "text/plain")
            outputStream.use { it.write("hello".toByteArray()) }; assertEquals(200, responseCode)
        }
        val vm = TeleprompterViewModel()
        for (i in 0..10) {
            // Clearing videoData lets waitFor see this addition's own answer, so records are
            // created one at a time and in order.
            vm.videoData.value = null
            vm.addVideo(0, "r$i", if (i == 10) "t/a.txt" else "")
            TestSupport.waitFor { vm.videoData.value != null }
        }
    }

    @Test
    fun pagesDeletesAndOpensOnlyExtractedRecords() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is TeleprompterRecordsFragment }
        // Pages hold ten rows, so the first page shows 10 of the 11 records.
        TestSupport.waitFor { fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 10 }
        // Also runs main-thread work that is delayed by up to three seconds.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        // a recreated view reloads the first page once
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        val refresh = fragment.requireView() as SmartRefreshLayout
        val list = refresh.findViewById<RecyclerView>(R.id.recycler_view)
        TestSupport.waitFor { list.adapter!!.itemCount == 10 }
        idle()
        assertEquals(10, list.adapter!!.itemCount)
        // a failed next page closes the footer
        AppServer.stop()
        refresh.autoLoadMore()
        TestSupport.waitFor { idle(); refresh.state == RefreshState.None }
        AppServer.start()

        fun click(row: Int, id: Int) {
            list.scrollToPosition(row); idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        }
        click(1, R.id.tv_item_start)
        // r9 has no extracted text, so its start button opens nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        click(0, R.id.tv_item_start)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(TeleprompterRecordsActivity::class.java.name, open.component!!.className)
        // r10's extracted text, the uploaded hello, is passed as genResult.
        assertEquals("hello", open.getStringExtra("genResult"))

        refresh.autoLoadMore(); idle()
        TestSupport.waitFor { list.adapter!!.itemCount > 10 }
        idle()
        assertEquals(11, list.adapter!!.itemCount)
        refresh.autoLoadMore(); idle()
        assertEquals(RefreshState.None, refresh.state)
        // With 11 records in pages of ten there are two pages, so one more load-more ends idle and
        // leaves the current page at 2.
        assertEquals(2, ViewModelProvider(fragment)[TeleprompterViewModel::class.java].currentPage())

        // Deleting r9 brings the list back to 10 and shows the deletion toast.
        click(1, R.id.tv_item_del)
        TestSupport.waitFor { list.adapter!!.itemCount == 10 }
        assertEquals("删除成功", TestSupport.toast())
    }
}
