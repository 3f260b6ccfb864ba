/*
 * Gives process-wide access to ARouter provider services looked up by path. Each typed getter
 * resolves its path through PathResolver and delegates to getServiceByPath. That method rejects
 * empty paths, serves earlier results from serviceCache, and otherwise navigates through ARouter
 * and caches what it gets. getSdkInitService and getPrivacyService replace a missing service with
 * a do-nothing implementation, while the other getters can return null. The cache is shared by all
 * callers and is only touched inside the synchronized lookup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class RouterServiceManager {

    /**
     * 按路径缓存的服务实例
     */
    public HashMap<String, IProvider> serviceCache = new HashMap<>();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public volatile static RouterServiceManager instance;

    /**
     * The instance is created lazily on the first call; the second null check stops two racing
     * threads from both constructing one.
     */
    public static RouterServiceManager getInstance() {
        if (instance == null) {
            synchronized (RouterServiceManager.class) {
                if (instance == null) {
                    instance = new RouterServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录Service
     */
    @Nullable
    public LoginService getLoginService() {
        return getServiceByPath(PathResolver.resolve(""));
    }

    /**
     * 获取AdLoaderService
     */
    @Nullable
    public AdLoaderService getAdLoaderService() {
        return getServiceByPath(PathResolver.resolve(""));
    }

    /**
     * 获取SdkInitService，未找到时返回空实现
     */
    @Nullable
    public SdkInitService getSdkInitService() {
        // Callers always get a usable object here, so init, initSdk and release can be called
        // without a null check.
        final SdkInitService sdkInitService = getServiceByPath(PathResolver.resolve(""));
        if (sdkInitService != null) {
            return sdkInitService;
        } else {
            // The no-op fallback is built anew on every call and never cached, so a service that
            // appears later is still found.
            return new SdkInitService() {

                @Override
                public void init(Context context) {

                }

                @Override
                public void initSdk(Context context, SdkInitCallback sdkInitCallback) {

                }

                @Override
                public void release() {

                }
            };
        }
    }

    /**
     * 获取PrivacyService，未找到时返回空实现
     */
    @Nullable
    public PrivacyService getPrivacyService() {
        PrivacyService privacyService = getServiceByPath(PathResolver.resolve(""));
        if (privacyService != null) {
            return privacyService;
        } else {
            // As with SdkInitService, a missing privacy service degrades to methods that do
            // nothing.
            return new PrivacyService() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void handlePrivacy(Context context) {

                }
            };
        }
    }

    /**
     * 获取支付Service
     */
    @Nullable
    public PayService getPayService() {
        return getServiceByPath(PathResolver.resolve(""));
    }

    /**
     * 获取AnalyticsService
     */
    @Nullable
    public AnalyticsService getAnalyticsService() {
        return getServiceByPath(PathResolver.resolve(""));
    }


    /**
     * 获取分享Service
     */
    @Nullable
    public ShareService getShareService() {
        return getServiceByPath(PathResolver.resolve(""));
    }

    /**
     * 获取UserService
     */
    @Nullable
    public UserService getUserService() {
        return getServiceByPath(PathResolver.resolve(""));
    }


    /**
     * 根据path获取实例对象
     */
    public synchronized <T extends IProvider> T getServiceByPath(String path) {
        // Empty or null paths return null without touching ARouter or the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Because a null navigation result is stored too, a path with no provider keeps returning
        // null without another ARouter call.
        if (serviceCache.containsKey(path)) {
            // The cast is unchecked, so asking for the wrong type fails only where the caller uses
            // the result.
            return (T) serviceCache.get(path);
        }

        T service = null;
        try {
            service = (T) ARouter.getInstance().build(path).navigation();
            // Caching happens only when navigation does not throw, so a failed lookup is retried
            // on the next call.
            serviceCache.put(path, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

}
