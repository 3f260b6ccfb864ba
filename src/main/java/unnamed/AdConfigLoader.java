/*
 * Static helpers that each build a request with RequestFactory from a path given by PathResolver,
 * send it through HttpCaller, and hand the parsed result to the caller's IResponse. Some methods
 * pass the callback straight through, while others wrap it in an anonymous IResponse that forwards
 * success and failure unchanged. reportEcpmValues takes no callback: its response only feeds
 * LocalStore. No state is kept between calls.
 */
package unnamed;

import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig;
import com.renrilin.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.renrilin.stepaward.module.main.bean.EcpmConfigBean;
import com.blizzard.tool.network.response.IResponse;

import java.util.List;

public class AdConfigLoader {

    /**
     * The wrapper forwards both outcomes unchanged, so the caller sees the same results as if its
     * callback had been passed directly.
     */
    public static void loadPlaqueConfigs(final IResponse<List<PlaqueConfig>> callback) {
        HttpCaller.send(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(new IResponse<List<PlaqueConfig>>() {
            @Override
            public void onSuccess(List<PlaqueConfig> items) {
                callback.onSuccess(items);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public static void loadMainTabs(IResponse<List<MainTabBean>> callback) {
        HttpCaller.send(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(callback);
    }

    /**
     * The tracking call runs before the request is sent, so the event is recorded even when the
     * request later fails.
     */
    public static void loadGuideRewardLogged(final IResponse<GuideRewardInfo> callback) {
        // Records an event before requesting the guide reward
        EventTracker.track(PathResolver.resolve(""), PathResolver.resolve(""));
        HttpCaller.send(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public static void loadGuideReward(IResponse<GuideRewardInfo> callback) {
        HttpCaller.send(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(callback);
    }

    public static void loadIntegerConfig(IResponse<Integer> callback) {
        // Unlike the other loaders this goes through sendForResult, and the callback receives an
        // Integer.
        HttpCaller.sendForResult(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(callback);
    }

    public static void reportEcpmValues() {
        HttpCaller.send(RequestFactory.createRequest(PathResolver.resolve("")))
                .send(new IResponse<EcpmConfigBean>() {
            @Override
            public void onSuccess(EcpmConfigBean bean) {
                List<EcpmConfigBean.CommomAdEcpmListDTO> list = bean.getCommomAdEcpmList();
                // A null or empty list stores nothing; a list of two items writes two keys, each
                // the resolved prefix followed by that item's ad id.
                if (list != null && list.size() > 0) {
                    // Stores each ad's maximum eCPM under a key built from its ad id
                    for (EcpmConfigBean.CommomAdEcpmListDTO item : list) {
                        LocalStore.put(PathResolver.resolve("") + item.getAdId(), item.getEcpmMax());
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {}
        });
    }
}
