// Stand-in for the XiangYun ad SDK's ad handler: "loads" an ad and "shows" it as a plain View in the
// report's container or, with no container, as a full-screen page of its own (AdPageActivity);
// callbacks posted on the main looper.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.AdListenerAdapter;
import unnamed.AdReportCallback;

public class XYAdHandler {
    /** Test switch: false makes every load report onAdFailed("no fill") (and AdManager answer false). */
    public static boolean fill = true;

    private final AdReportCallback report;
    private AdListenerAdapter listener;
    private boolean destroyed;

    public XYAdHandler(Context context, XYAdRequest request, AdReportCallback report, AdListenerAdapter listener) {
        this.report = report;
        this.listener = listener;
    }

    public XYAdHandler(Context context, XYAdRequest request, AdReportCallback report) {
        this(context, request, report, new AdListenerAdapter());
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) r.run();
        });
    }

    public void load() {
        post(() -> {
            if (fill) listener.onAdLoaded();
            else listener.onAdFailed("no fill");
        });
    }

    public void show(Activity activity) {
        post(() -> {
            ViewGroup container = report == null ? null : report.getContainer();
            if (container == null) {
                AdPageActivity.open(activity, this);
                return;
            }
            container.addView(new View(activity));
            container.setVisibility(View.VISIBLE);
            reportShown(null);
        });
    }

    /** Reports the ad shown, then closes its page, if it has one, and reports it closed. */
    void reportShown(Activity page) {
        post(() -> listener.onAdShowed());
        post(() -> listener.onAdShown());
        post(() -> listener.onAdShow());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (page != null) page.finish();
            if (!destroyed) listener.onAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void setAdListener(AdListenerAdapter listener) {
        this.listener = listener;
    }
}
