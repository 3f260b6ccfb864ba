/*
 * RouterServiceManager resolves a path through ARouter, prefers whatever its serviceCache holds
 * for that path, and exposes non-null sdkInitService and privacyService.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class RouterServiceManagerTest {
    class Service : IProvider {
        override fun init(context: Context?) {}
    }

    @Test
    fun cachesByPathAndFallsBack() {
        val path = "/test/service"
        // Registers the provider's RouteMeta with ARouter directly, so the path resolves without
        // generated route classes.
        ARouter.getInstance().addRouteGroup { it[path] = RouteMeta.build(RouteType.PROVIDER, Service::class.java, path, "test", -1, 0) }
        val manager = RouterServiceManager()
        assertTrue(manager.getServiceByPath<IProvider>(path) is Service)
        val cached = Service()
        // Seeding the cache shows that the manager returns the cached instance instead of asking
        // ARouter again.
        manager.serviceCache[path] = cached
        assertSame(cached, manager.getServiceByPath(path))
        assertNotNull(manager.sdkInitService)
        assertNotNull(manager.privacyService)
    }
}
