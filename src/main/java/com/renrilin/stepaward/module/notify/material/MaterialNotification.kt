/*
 * Builds and keeps up one ongoing, high-priority custom notification with id 31, whose picture is
 * taken from drawable lists. postNotification checks NotificationGate, creates the channel group
 * and channel, builds RemoteViews from contentText, then posts the notification with a dismiss
 * broadcast and sends tracking events. Two RxJava interval timers drive reposting: a 15-second
 * timer calls tryUpdateNotification, and a 5-second poll calls refreshNotification once 15 minutes
 * have passed since lastShownMillis, then stops itself. Shared state sits in the object's mutable
 * fields, and per-day flags sit in LocalStore under keys that end with DateUtil.today().
 */
package com.renrilin.stepaward.module.notify.material

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renrilin.stepaward.R
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.renrilin.stepaward.module.notify.DeleteNBR
import com.renrilin.stepaward.module.notify.NotifyTransplantActivity
import com.renrilin.stepaward.module.notify.StepNotification
import com.blankj.utilcode.util.RomUtils
import com.elravo.android.TransferActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.DateUtil
import unnamed.DeviceCheck
import unnamed.EventTracker
import unnamed.LocalStore
import unnamed.NotificationGate
import unnamed.NotificationStatus
import unnamed.NotificationWatcher
import unnamed.ProcessUtils
import unnamed.PathResolver
import unnamed.TaskScheduler

/**
 * A singleton, so every caller in the process shares the fields below, including both timer
 * handles.
 */
object MaterialNotification {
    val logTag = PathResolver.resolve("")
    val channelId = PathResolver.resolve("")
    val groupId = PathResolver.resolve("")
    /**
     * Its getter only returns the stored value. The same string goes into the notification extras
     * under bundleKey, into every EventTracker.track call and into NotificationWatcher.watch.
     */
    val titleText: String = PathResolver.resolve("")
        get() {
            val value = field
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
    /**
     * Set before each post. buildRemoteViews compares it with a resolved string to choose the
     * date-based or the rotating layout, and the delete and click intents carry it in an extra.
     */
    var contentText = PathResolver.resolve("")
    /**
     * When true, tryUpdateNotification returns without posting. Only onPollTick clears it in this
     * file.
     */
    var suppressed = false
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Holds 0 or the time resetAndStartPoll was called. onPollTick measures the 15-minute wait
     * from it and resets it to 0.
     */
    var lastShownMillis = 0L
    /**
     * A non-null value means the refresh timer is running. No method here disposes it, so
     * startRefreshTimer starts at most one such timer.
     */
    var refreshDisposable: Disposable? = null
    /**
     * Null when no poll runs. stopPoll sets it back to null so startPollTimer can subscribe again.
     */
    var pollDisposable: Disposable? = null

    var enabled = false
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }


    /**
     * Skips the post if suppressed is set or if either of two per-day LocalStore flags is set for
     * today. Otherwise it sets contentText and posts through postNotification.
     */
    fun tryUpdateNotification(context: Context) {
            if (suppressed) {
                PathResolver.resolve("")
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
            // The key changes with the date, so a flag stored yesterday does not block today's
            // post.
            val todayKey = PathResolver.resolve("") + DateUtil.today()
            if (LocalStore.getBoolean(todayKey, false)) {
                val subKey = PathResolver.resolve("") + todayKey + PathResolver.resolve("")
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return
            }
            val otherKey = PathResolver.resolve("") + DateUtil.today()
            if (LocalStore.getBoolean(otherKey, false)) {
                val subKey = PathResolver.resolve("") + otherKey + PathResolver.resolve("")
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return
            }
            val message = PathResolver.resolve("") + todayKey + PathResolver.resolve("")
            contentText = PathResolver.resolve("")
            postNotification(context)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
    }

    /**
     * The interval emits first after 15 s and then every 15 s. observeOn sends each tick to the
     * main thread. The lambda keeps the given context for as long as the timer lives.
     */
    fun startRefreshTimer(context: Context) {
        if (refreshDisposable == null) {
            refreshDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    PathResolver.resolve("")
                    tryUpdateNotification(context)
                    for (i in 0 until 10) {}
                }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only does work on API 26 and up, where channels exist. It checks two channel ids and
     * recreates whichever is missing: its own through createChannels, the other through
     * StepNotification.ensureChannel.
     */
    fun ensureChannels(context: Context) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.O) {
                val nm = NotificationManagerCompat.from(context)
                if (nm.getNotificationChannel(PathResolver.resolve("")) == null) {
                    createChannels(context)
                }
                if (nm.getNotificationChannel(PathResolver.resolve("")) == null) {
                    StepNotification.ensureChannel(context)
                }
            }
            if (System.currentTimeMillis() < sdkInt) {
                println("i am a java")
            }
    }


    /**
     * Runs only when the current process name equals the package name, which is the app's default
     * process. The channel check is then delayed by 1000 ms through TaskScheduler.
     */
    fun scheduleChannelCheck(context: Context) {
        if (context.packageName == ProcessUtils.currentProcessName()) {
            TaskScheduler.runDelayed({ ensureChannels(context) }, 1000L)
        }
    }

    /**
     * Ticks every 5 s on the main thread. The null check stops repeated calls from stacking a
     * second subscription.
     */
    fun startPollTimer() {
        if (pollDisposable == null) {
            pollDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick -> onPollTick(tick) }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Safe to call when no poll is running, because the safe call skips dispose.
     */
    fun stopPoll() {
        pollDisposable?.dispose()
        pollDisposable = null
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * With lastShownMillis at 0, the difference is huge, so the first tick refreshes at once.
     * After resetAndStartPoll at time T, ticks keep falling into the else branch until now − T ≥
     * 900000 ms, which is about the 180th tick.
     */
    private fun onPollTick(tick: Long?) {
        val now = System.currentTimeMillis()
        if (now - lastShownMillis >= 15 * 60_000L) {
            PathResolver.resolve("")
            // The poll has no context of its own, so it takes the application context from
            // CommonApp.
            refreshNotification(CommonApp.getInstance().getAppContext())
            suppressed = false
            lastShownMillis = 0L
            // Disposing inside the subscriber ends the interval, so no more ticks arrive after
            // this one.
            stopPoll()
        } else {
            PathResolver.resolve("")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    /**
     * Moves the 15-minute window to start now. If a poll is already running, startPollTimer adds
     * nothing and only the timestamp changes.
     */
    fun resetAndStartPoll() {
            PathResolver.resolve("")
        lastShownMillis = System.currentTimeMillis()
        startPollTimer()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The group uses groupId as both its id and its name. Android keeps the importance of a
     * channel that already exists, so calling this on every post does not reset user changes.
     */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = NotificationManagerCompat.from(context)
            val group = NotificationChannelGroup(groupId, groupId)
            nm.createNotificationChannelGroup(group)
            val channel = NotificationChannel(channelId, PathResolver.resolve(""), NotificationManager.IMPORTANCE_HIGH)
            channel.group = groupId
            nm.createNotificationChannel(channel)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Returns true only when the stored boolean is set and the stored long is non-zero. Either
     * check failing returns false first.
     */
    fun shouldShow(): Boolean {
        val hasAnyDay = LocalStore.getBoolean(PathResolver.resolve(""), false)
        if (!hasAnyDay) { PathResolver.resolve(""); for (i in 0 until 10) {}; return false }
        val ts = LocalStore.getLong(PathResolver.resolve(""))
        if (ts == 0L) { PathResolver.resolve(""); for (i in 0 until 10) {}; return false }
        PathResolver.resolve("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }


    /**
     * Does nothing while the stored long reads 0. Otherwise it picks contentText by whether
     * today's flag exists. When the flag is missing, it also starts the 15-second timer so
     * tryUpdateNotification keeps checking.
     */
    fun refreshNotification(context: Context) {
        if (LocalStore.getLong(PathResolver.resolve("")) == 0L) {
            PathResolver.resolve("")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        PathResolver.resolve("")
        val k = PathResolver.resolve("") + DateUtil.today()
        val todayExists = LocalStore.getBoolean(k, false)
        if (todayExists) {
            val message = PathResolver.resolve("") + k + PathResolver.resolve("")
            contentText = PathResolver.resolve("")
        } else {
            val message = PathResolver.resolve("") + k + PathResolver.resolve("")
            contentText = PathResolver.resolve("")
            startRefreshTimer(context)
        }
        postNotification(context)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * A blocked gate stops the post before any channel or view work. Channels are created first
     * because on API 26+ a notification posted to a channel that does not exist is not shown.
     */
    fun postNotification(context: Context) {
        if (NotificationGate.isBlocked()) {
            PathResolver.resolve("")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        createChannels(context)
        val contentView = buildRemoteViews(context, contentText)
        buildNotification(context, contentView)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * A str equal to the resolved string gives the day-based main icon. Any other value gives the
     * next sub icon. The click PendingIntent uses request code 31 with FLAG_UPDATE_CURRENT, so
     * each build refreshes the extras of the same PendingIntent instead of adding a new one. The
     * PushAutoTrackHelper calls before and after creation let the analytics SDK record it.
     */
    @SuppressLint("RemoteViewLayout")
    fun buildRemoteViews(context: Context, str: String): RemoteViews {
        PathResolver.resolve("") + str
        val customView = if (PathResolver.resolve("") == str) buildDateViews(context) else buildSubViews(context)
        val clickIntent = createIntent(0, context)
        PushAutoTrackHelper.hookIntentGetActivity(context, 31, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val clickPendingIntent = PendingIntent.getActivity(context, 31, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(clickPendingIntent, context, 31, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        customView.setOnClickPendingIntent(R.id.layout_notification, clickPendingIntent)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return customView
    }

    /**
     * Assembles the ongoing, silent, high-priority notification and posts it with id 31. The
     * dismiss intent goes to DeleteNBR with request code 32. Afterwards it sends one event, sends
     * a second when NotificationStatus reports notifications enabled, and registers a watcher
     * whose callback sets today's flag.
     */
    fun buildNotification(context: Context, contentView: RemoteViews) {
        val deleteIntent = Intent(context, DeleteNBR::class.java).apply{
            action = PathResolver.resolve("")
            putExtra(PathResolver.resolve(""), PathResolver.resolve("") + contentText)
        }
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 32, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val deletePIIntent = PendingIntent.getBroadcast(context, 32, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(deletePIIntent, context, 32, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.push)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            .setExtras(Bundle().apply {putString(bundleKey, titleText)})
            .setGroup(groupId)
            .setShowWhen(false)
            .setDeleteIntent(deletePIIntent)
        // Below API 26 the older setContent call carries the custom view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setCustomContentView(contentView) else builder.setContent(contentView)
        // On Xiaomi ROMs, as RomUtils reports them, the notification is not marked as group
        // summary.
        if (!RomUtils.isXiaomi()){builder.setGroupSummary(true)}
        val manager = NotificationManagerCompat.from(context)
        // The fixed id makes each post replace the previous one instead of adding another.
        manager.notify(31, builder.build())
        PathResolver.resolve("")
        EventTracker.track(titleText, PathResolver.resolve(""))
        if (NotificationStatus.isEnabled(context)){
            EventTracker.track(titleText, PathResolver.resolve(""))
        }
        // The callback stores a flag keyed by today's date, so it only affects checks made on the
        // same day.
        NotificationWatcher.watch(context, titleText, bundleKey) {
            LocalStore.putBoolean(PathResolver.resolve("") + DateUtil.today(), true)
            EventTracker.track(titleText, PathResolver.resolve(""))
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Uses the same id 31 that buildNotification posts with.
     */
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(31)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // Cancels the current notification and posts it again in its default style
    fun repostNotification() {
        PathResolver.resolve("")
        // Resetting contentText here decides which layout the repost uses in buildRemoteViews.
        contentText = PathResolver.resolve("")
        cancelNotification(CommonApp.getInstance().getAppContext())
        postNotification(CommonApp.getInstance().getAppContext())
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Picks from mainSmallIcons or mainIcons, following useXiaomiLayout. Any exception, such as an
     * index outside 0..4, returns 0 instead of throwing. A negative position can reach that path,
     * because Kotlin's % keeps the dividend's sign, so −2 % 5 is −2.
     */
    fun getMainIconRes(ctx: Context, position: Int): Int {
        return try {
            val positionText = PathResolver.resolve("") + position
            val useSmallIcons = useXiaomiLayout()
            if (useSmallIcons) {
                val message = PathResolver.resolve("") + positionText
                PathResolver.resolve("") + message
                PathResolver.resolve("")
                PathResolver.resolve("") + message
                val iconRes = mainSmallIcons[position]
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                iconRes
            } else {
                PathResolver.resolve("") + positionText
                val iconRes = mainIcons[position]
                PathResolver.resolve("")
                PathResolver.resolve("") + iconRes
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                iconRes
            }
        } catch (e: Exception) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            0
        }
    }

    /**
     * buildDateViews takes its modulus from this list's size, so mainSmallIcons must keep the same
     * length (5) or getMainIconRes may index past its end.
     */
    val mainIcons = listOf(
        R.drawable.material_notification_main1,
        R.drawable.material_notification_main2,
        R.drawable.material_notification_main3,
        R.drawable.material_notification_main4,
        R.drawable.material_notification_main5
    )

    val mainSmallIcons = listOf(
        R.drawable.material_notification_smain1,
        R.drawable.material_notification_smain2,
        R.drawable.material_notification_smain3,
        R.drawable.material_notification_smain4,
        R.drawable.material_notification_smain5
    )
    /**
     * buildSubViews takes its modulus from whichever sub list it uses. Both lists hold 3 entries.
     */
    val subIcons = listOf(
        R.drawable.material_notification_sub1,
        R.drawable.material_notification_sub2,
        R.drawable.material_notification_sub3
    )

    val subSmallIcons = listOf(
        R.drawable.material_notification_sub1_s,
        R.drawable.material_notification_sub2_s,
        R.drawable.material_notification_sub3_s
    )

    /**
     * True when DeviceCheck asks for the compact layout or when the device runs API 28 or lower.
     * This one value chooses both the layout and the icon lists.
     */
    fun useXiaomiLayout(): Boolean {
        val useXm = DeviceCheck.useCompactLayout() || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return useXm
    }

    /**
     * If no timestamp is stored, it defaults to now, which gives day 0 and the first icon. In the
     * same year, the day count is the difference of day-of-year values. Across a year change, it
     * adds the length of the install year. Example: installed on day 364 of a 365-day year, today
     * is day 2, so 2 + 365 − 364 = 3, and 3 % 5 = 3 picks the fourth icon.
     */
    fun buildDateViews(ctx: Context):RemoteViews{
        val layoutId = if (useXiaomiLayout()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        val remoteViews = RemoteViews(ctx.packageName, layoutId)
        val timestamp = LocalStore.getLongOrDefault(PathResolver.resolve(""), System.currentTimeMillis())
        val calInstall = Calendar.getInstance().apply { time = Date(timestamp) }
        val today = Calendar.getInstance()
        if (calInstall.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
            val daysSinceInstall = today.get(Calendar.DAY_OF_YEAR) - calInstall.get(Calendar.DAY_OF_YEAR)
            PathResolver.resolve("")
            PathResolver.resolve("") + daysSinceInstall
            val key = daysSinceInstall % mainIcons.size
            PathResolver.resolve("")
            PathResolver.resolve("") + key
            remoteViews.setImageViewResource(R.id.iv, getMainIconRes(ctx, key))
        }else{
            val daysSinceInstall = today.get(Calendar.DAY_OF_YEAR) + calInstall.getActualMaximum(Calendar.DAY_OF_YEAR) - calInstall.get(Calendar.DAY_OF_YEAR)
            PathResolver.resolve("")
            PathResolver.resolve("") + daysSinceInstall
            val key = daysSinceInstall % mainIcons.size
            PathResolver.resolve("")
            PathResolver.resolve("") + key
            remoteViews.setImageViewResource(R.id.iv, getMainIconRes(ctx, key))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return remoteViews
    }

    /**
     * The index is kept in LocalStore and moves forward on every build. The first call reads the
     * default −1, so the order is 0, 1, 2, 0, and so on. Each post therefore shows the next sub
     * icon.
     */
    fun buildSubViews(ctx: Context):RemoteViews{
        val layoutId = if (useXiaomiLayout()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        val remoteViews = RemoteViews(ctx.packageName, layoutId)
        val iconRes = if (useXiaomiLayout()) subSmallIcons else subIcons
        val other = LocalStore.getInt(iconIndexKey, -1)
        val actualIndex = (other + 1) % iconRes.size
        // The index is saved before it is used, so the rotation moves on even if the notification
        // is never posted.
        LocalStore.putInt(iconIndexKey, actualIndex)

        PathResolver.resolve("") + (actualIndex + 1)
        val selectedIconRes = iconRes[actualIndex]
        remoteViews.setImageViewResource(R.id.iv, selectedIconRes)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return remoteViews
    }


    /**
     * Only 0 is passed in this file. That builds a LaunchActivity intent that clears any existing
     * task and starts a new one, wrapped by TransferActivity.createIntent with an extra holding
     * contentText. Any other value opens NotifyTransplantActivity.
     */
    fun createIntent(anInt: Int, context: Context): Intent {
        val intent = if (anInt == 0) {
            val launchIntent = Intent(context, LaunchActivity::class.java).apply{
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                action = PathResolver.resolve("")
                putExtra(extraKey, extraValue)
            }
            TransferActivity.createIntent(context, PathResolver.resolve(""), launchIntent)
                .putExtra(PathResolver.resolve(""), PathResolver.resolve("") + contentText)
        } else {
            Intent(context, NotifyTransplantActivity::class.java)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return intent
    }
    /**
     * These keys are resolved once, when the object is first initialised.
     */
    val iconIndexKey = PathResolver.resolve("")
    val extraTypeKey = PathResolver.resolve("")
    val extraKey = PathResolver.resolve("")
    val extraValue = PathResolver.resolve("")
    val extraTypeValue = PathResolver.resolve("")
    val bundleKey = PathResolver.resolve("")
}
