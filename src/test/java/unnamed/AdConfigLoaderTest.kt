package unnamed

import com.blizzard.tool.network.response.IResponse
import com.renrilin.stepaward.TestSupport
import com.renrilin.stepaward.base.bean.MainTabBean
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig
import com.renrilin.stepaward.business.net.bean.guide.GuideRewardInfo
import com.renrilin.stubs.AppServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AdConfigLoaderTest {
    // Sets what the server's root path returns, runs one loader and polls until either callback
    // fires. A failure gives null.
    private inline fun <reified T> load(json: String, call: (IResponse<T>) -> Unit): T? {
        AppServer.putRootData(json)
        var got: T? = null
        var done = false
        call(object : IResponse<T> {
            override fun onSuccess(t: T) { got = t; done = true }
            override fun onFailure(code: String?, msg: String?) { done = true }
        })
        TestSupport.waitFor { done }
        return got
    }

    @Test
    fun configsReachCallbacks() {
        TestSupport.startServers()
        EventSink.clear()
        assertEquals(30, load<List<PlaqueConfig>>("""[{"interval":30}]""", AdConfigLoader::loadPlaqueConfigs)!![0].interval)
        assertEquals("Home", load<List<MainTabBean>>("""[{"title":"Home"}]""", AdConfigLoader::loadMainTabs)!![0].title)
        assertEquals(5, load<GuideRewardInfo>("""{"reward":5}""", AdConfigLoader::loadGuideReward)!!.reward)
        assertEquals(6, load<GuideRewardInfo>("""{"reward":6}""", AdConfigLoader::loadGuideRewardLogged)!!.reward)
        assertEquals(1, EventSink.events.size)
        assertEquals(9, load<Int>("9", AdConfigLoader::loadIntegerConfig))
        AppServer.putRootData("""{"commomAdEcpmList":[{"adId":"7","ecpmMax":"12.5"},{"adId":"8","ecpmMax":"3"}]}""")
        // This call has no callback, so the test polls LocalStore until adId 8 holds 3, then
        // expects 12.5 for adId 7.
        AdConfigLoader.reportEcpmValues()
        TestSupport.waitFor { LocalStore.getString("8", "") == "3" }
        assertEquals("12.5", LocalStore.getString("7", ""))
    }
}
