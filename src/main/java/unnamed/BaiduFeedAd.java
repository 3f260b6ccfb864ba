/*
 * Adapts the Baidu native feed SDK to the BaseAdSource contract. The constructor creates a
 * BaiduNativeManager for the inherited adPositionId. loadAd sends a request from
 * createRequestBuilder, and its listener either reports and finishes a failure or keeps the first
 * returned response, sets its ecpm, wraps it and tells loadListener it loaded. showAd then uses
 * that wrapper, marks showState as 2 and calls notifyShown. nativeResponse and adWrapper stay null
 * until a load succeeds, so showAd and the getters depend on loadAd having completed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流适配类
 */
public class BaiduFeedAd extends BaseAdSource {

    public BaiduNativeManager nativeManager;// 百度广告管理类
    public NativeResponse nativeResponse; //百度原生广告数据

    public BaiduFeedAd(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdLoadListener adLoadListener,
                AdReportCallback adReportCallback, String adId) {
        super(context, adRequest, positionConfigItem, adLoadListener, adReportCallback, adId);
        nativeManager = new BaiduNativeManager(context, adPositionId);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public Object getRawField() throws Throwable {
        // Reads, by reflection, a field of the kept response whose name comes from PathResolver;
        // any reflection failure propagates as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(PathResolver.resolve("")).get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public Object getNativeResponse() {
        return nativeResponse;
    }

    @Override
    public void showAd(Activity activity) {
        // When no load has succeeded, adWrapper is null and only the state update and notifyShown
        // below run.
        if (adWrapper != null) {
            // Video wrappers need the hosting Activity before they are shown; feed wrappers do not
            // get it.
            if (adWrapper instanceof VideoAdWrapper) {
                ((VideoAdWrapper) adWrapper).attachActivity(activity);
            }
            // The anonymous listener only forwards clicks to the base class, which is built with
            // loadListener and a null second argument.
            adWrapper.setInteractionListener(new AdInteractionListener(loadListener, null) {
                @Override
                public void onAdClick() {
                    super.onAdClick();
                }
            });
        }
        showState = 2;
        notifyShown();
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder requestBuilder = createRequestBuilder();
        RequestParameters requestParameters = requestBuilder.build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            // 落地页关闭
            @Override
            public void onLpClosed() {
                PathResolver.resolve("");
            }

            // 原生广告请求失败
            @Override
            public void onNativeFail(int errorCode, String errorMessage) {
                // Joins the numeric error code and the SDK message around a string from
                // PathResolver, then reports before finishing so the failure is recorded first.
                String errorMsg = errorCode + PathResolver.resolve("") + errorMessage;
                PathResolver.resolve("");
                reportLoadFailure(errorMsg);
                finishLoadFailure();
            }

            // 广告请求成功回调
            @Override
            public void onNativeLoad(final List<NativeResponse> nativeResponses) {
                PathResolver.resolve("");
                // A null or empty list is treated like an SDK failure, taking the same
                // report-then-finish path.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    reportLoadFailure(PathResolver.resolve(""));
                    finishLoadFailure();
                } else {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    nativeResponse = nativeResponses.get(0);
                    // ecpm is set only when hasEcpm allows it, converted from the response's ECPM
                    // level by convertEcpm.
                    if (hasEcpm()) {
                        double ecpm = convertEcpm(nativeResponse.getECPMLevel());
                        setEcpm(ecpm);
                    }
                    // 样式类型 37 按视频广告处理
                    if (nativeResponse.getStyleType() == 37) {
                        PathResolver.resolve("");
                        adWrapper = new VideoAdWrapper(context, nativeResponse, loadListener);
                        // 视频物料预加载
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        PathResolver.resolve("");
                        adWrapper = new FeedAdWrapper(nativeResponse, loadListener);
                    }
                    // loadListener is optional, so success is announced only when one was
                    // supplied.
                    if (loadListener != null) {
                        loadListener.onAdLoaded();
                    }
                }
            }

            // 请求广告失败
            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                // Same handling as onNativeFail, so "no ad" and request errors reach the caller
                // identically.
                String errorMsg = errorCode + PathResolver.resolve("") + errorMessage;
                PathResolver.resolve("");
                reportLoadFailure(errorMsg);
                finishLoadFailure();
            }

            // 视频素材下载失败
            @Override
            public void onVideoDownloadFailed() {
                PathResolver.resolve("");
            }

            // 视频素材下载成功
            @Override
            public void onVideoDownloadSuccess() {
                PathResolver.resolve("");
            }
        });
    }
}
