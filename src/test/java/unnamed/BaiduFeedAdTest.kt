/*
 * Runs BaiduFeedAd on the BaiduNativeManager stub, with responses queued by serve() and failures
 * queued by failNext(). The listener's log records the order of the callbacks.
 */
package unnamed

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager.*
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class BaiduFeedAdTest {
    private val log = mutableListOf<String>()
    private val report = AdReportCallback()
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }

    // Builds a bidding position and loads at once, since the stub answers synchronously.
    private fun load() = BaiduFeedAd(activity, AdRequest(), PositionConfigItem().apply { isBidding = true }, object : AdLoadListener {
        override fun onAdLoaded() { log += "loaded" }
        override fun onAdFailed(msg: String?) { log += "failed $msg" }
        override fun onAdShowed() { log += "showed" }
    }, report, "").apply { loadAd() }

    @Test
    fun loadsByStyleAndReportsFailures() {
        val video = XAdNativeResponse(37, "12.5")
        serve(listOf(video))
        val ad = load()
        // Style 37 becomes a VideoAdWrapper and has its video preloaded, and its ECPM level of
        // 12.5 becomes ecpm.
        assertTrue(ad.adWrapper is VideoAdWrapper && video.videoPreloaded)
        assertEquals(12.5, ad.ecpm, 0.0)
        ad.showAd(activity)
        assertEquals(2, ad.showState)
        serve(listOf(XAdNativeResponse(1, "1")))
        assertTrue(load().adWrapper is FeedAdWrapper)
        serve(emptyList())
        assertFalse(load().isReady)
        // The queue is now empty, so the stub's onNoAd(0, no ad) is reported as the code followed
        // by the message, 0no ad.
        load()
        assertEquals("0no ad", report.loadFailure)
        failNext(3, "down")
        load()
        assertEquals("3down", report.loadFailure)
        // a hidden message: ""
        assertEquals(listOf("loaded", "showed", "loaded", "failed ", "failed 0no ad", "failed 3down"), log)
    }
}
