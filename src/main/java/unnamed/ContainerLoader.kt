package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

/**
 * Loads the campaign's feed ad into a container and shows it there once loaded.
 */
object ContainerLoader {
    private const val AD_ID = "act_feed"

    fun load(activity: Activity, container: ViewGroup) {
        val report = AdReportCallback().apply { setContainer(container) }
        var handler: XYAdHandler? = null
        handler = XYAdHandler(activity, XYAdRequest(AD_ID), report, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                if (!activity.isFinishing) handler?.show(activity)
            }
        })
        handler.load()
    }
}
