/*
 * Turns a screen-capture permission result into a MediaProjection inside a foreground service and
 * hands it to ImageRecorder. start packs the result code and data Intent into extras and launches
 * this service with startForegroundService. onStartCommand then promotes the service to the
 * foreground through createNotificationChannel before asking MediaProjectionManager for the
 * projection. Both entry points stop early below Android O, and the service cannot be bound.
 */
package com.ralrolia.android.ltracker.adapter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapRuntime;
import com.ralrolia.android.ltracker.logtools.screenshot.ImageRecorder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public
class MediaProjectionService extends Service {

    private static transient /* synthetic */ IpChange $ipChange;
    private static final String logTag = "stamper";
    /**
     * Extra keys shared by start, which writes them, and onStartCommand, which reads them back;
     * both sides depend on the same strings.
     */
    private static final String codeKey = "code";
    private static final String dataKey = "data";

    /**
     * resultCode and data are passed through untouched and later fed to getMediaProjection, so
     * they must be the pair returned by the screen-capture permission request.
     */
    public static void start(Activity activity, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1329130860")) {
            ipChange.ipc$dispatch("1329130860", new Object[]{activity, new Integer(resultCode), data});
            return;
        }
        // startForegroundService exists only from API 26, so older versions log and return without
        // starting anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SpmLogCator.info(logTag, "start service failed , build version = " + Build.VERSION.SDK_INT);
            return;
        }

        // A null activity falls back to the current activity held by HeatMapRuntime; the call
        // gives up only if that is null too.
        if (activity == null) {
            activity = HeatMapRuntime.INSTANCE.getCurActivity();
        }
        if (activity == null) {
            SpmLogCator.info(logTag, "start service failed , activity is null ");
            return;
        }

        Intent intent = new Intent(activity, MediaProjectionService.class);
        intent.putExtra(codeKey, resultCode);
        intent.putExtra(dataKey, data);
        // Starting this way obliges the service to call startForeground soon after, which
        // onStartCommand does before requesting the projection.
        activity.startForegroundService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-781689490")) {
            return ((Number)ipChange.ipc$dispatch("-781689490", new Object[]{this, intent, new Integer(flags), new Integer(startId)})).intValue();
        }

        // A null intent carries no result code or data, so no projection can be made and only the
        // default return value is given.
        if (intent == null) {
            SpmLogCator.info(logTag, "start service failed , intent is null, build version = " + Build.VERSION.SDK_INT);
            return super.onStartCommand(intent, flags, startId);
        }

        // Repeats the API 26 check because the notification channel and foreground start below
        // depend on it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SpmLogCator.info(logTag, "start service failed , build version = " + Build.VERSION.SDK_INT);
            return super.onStartCommand(intent, flags, startId);
        }

        // The service is made foreground before getMediaProjection is called, because recent
        // Android versions refuse a projection unless a foreground service is already running.
        createNotificationChannel();

        // -1 is used when the code extra is missing; a missing data extra comes back as null.
        int resultCode = intent.getIntExtra(codeKey, -1);
        Intent data = intent.getParcelableExtra(dataKey);
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = mediaProjectionManager.getMediaProjection(resultCode, data);
        // The projection goes to the shared ImageRecorder; this service keeps no reference of its
        // own.
        ImageRecorder.instance().prepare(projection);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds the recording notification, creating the channel first where the platform needs one,
     * and puts the service into the foreground with it.
     */
    void createNotificationChannel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88854184")) {
            ipChange.ipc$dispatch("88854184", new Object[]{this});
            return;
        }

        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器

        builder.setContentTitle("热力图")//标题栏目
                .setContentText("屏幕正在录制中......")//内容栏目
                .setWhen(System.currentTimeMillis()); //获取时间

        // From API 26 a notification must name a channel; the id is the package name plus
        // ".ltracker", created with low importance on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(getPackageName() + ".ltracker", "notification_name", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(getPackageName() + ".ltracker");
        }

        Notification notification = builder.build(); // 获取构建好的Notification
        // Assigning replaces all default flags with sound only.
        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音
        // The notification id 110 must stay nonzero, because startForeground rejects an id of 0.
        startForeground(110, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-923832650")) {
            return (IBinder)ipChange.ipc$dispatch("-923832650", new Object[]{this, intent});
        }

        return null;
    }
}
