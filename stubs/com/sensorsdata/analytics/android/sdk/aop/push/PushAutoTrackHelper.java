// Stand-in for the Sensors Analytics SDK's push auto-track hooks (no-ops).
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Empty hooks here; the Sensors SDK uses them for push-click tracking.
 */
public class PushAutoTrackHelper {
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {}

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {}

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {}

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {}
}
