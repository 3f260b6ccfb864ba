// Stand-in for the Baidu ad SDK's native ad manager: serves the native ads queued with serve().
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

public class BaiduNativeManager {
    private static final LinkedList<List<NativeResponse>> served = new LinkedList<>();
    private static Integer failCode;
    private static String failMsg;

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int errorCode, String errorMessage);

        void onNativeLoad(List<NativeResponse> nativeResponses);

        void onNoAd(int errorCode, String errorMessage);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    /**
     * Ignores both arguments, which the SDK uses to request ads.
     */
    public BaiduNativeManager(Context context, String adPlaceId) {}

    /** Queues what the next load gets. */
    public static synchronized void serve(List<NativeResponse> ads) {
        served.add(ads);
    }

    /** Makes the next load report onNativeFail. */
    public static synchronized void failNext(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    /**
     * Answers synchronously, whereas the SDK requests ads over the network and calls back later.
     */
    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        Integer code;
        String msg;
        List<NativeResponse> ads;
        synchronized (BaiduNativeManager.class) {
            code = failCode;
            msg = failMsg;
            failCode = null;
            ads = code == null ? served.poll() : null;
        }
        if (code != null) listener.onNativeFail(code, msg);
        else if (ads == null) listener.onNoAd(0, "no ad");
        else listener.onNativeLoad(ads);
    }
}
