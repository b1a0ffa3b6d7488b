/*
 * Formats one statistic event into a single text line of space-separated key[value] tokens and
 * queues it on the shared SimpleCacheManager for batched file writes and uploads. The shorter
 * sendOfflineStatistic overloads fill a missing refer or json with an empty string and funnel into
 * the four-argument one, which calls createOfflineParams and then putStat. forceFlushToFile and
 * forceUpload pass straight through to the cache manager's forced paths. The line draws shop and
 * user from LoginManager, the device ID from CommonParam, screen from MetaDataUtil, channel from
 * MultiChannelManager, and model and versions from DeviceInfo.
 */
package com.baidu.lbs.services.offstat.simplestat;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.MultiChannelManager;
import com.baidu.lbs.waimai.woodylibrary.utils.MetaDataUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.waimai.pass.util.CommonParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Offline statistic pingback Utility for external.
 */

public class StatUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Added to the device clock by getRealTime; it starts at 0, so until it is changed the
	 * timestamp equals System.currentTimeMillis().
	 */
	private static long timeOffset = 0l;

	/**
	 * A single formatter instance shared by every call, used for the readable time after NOTICE:.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Resolved once when StatUtils is first loaded, so every event goes to this same
	 * SimpleCacheManager even if mInstance is later replaced.
	 */
	private static SimpleCacheManager mCacheManager = SimpleCacheManager
			.getInstance();

	/**
	 * Send offline statistic pingback to server. Collects parameters from
	 * metadata.
	 *
	 * @param act
	 *            action of event, eg da_act[ACTION_ST]
	 * @param src
	 *            source of event, eg da_src
	 */
	public static void sendOfflineStatistic(String act, String src) {
		if (PatchProxy.isSupport(new Object[]{act, src}, null, changeQuickRedirect, true, 6088, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, src}, null, changeQuickRedirect, true, 6088, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // Passing an empty refer and json means no da_refer token and an empty encoded json
            // value at the end of the line.
            StatUtils.sendOfflineStatistic(act, src, "", "");
        }
    }

	/**
	 * Send offline statistic pingback to server. Collects parameters from
	 * metadata.
	 *
	 * @param act
	 *            action of event, eg da_act[ACTION_ST]
	 * @param src
	 *            source of event, eg da_src
	 * @param json
	 *            attached extra infomations
	 */
	public static void sendOfflineStatistic(String act, String src, String json) {
		if (PatchProxy.isSupport(new Object[]{act, src, json}, null, changeQuickRedirect, true, 6089, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, src, json}, null, changeQuickRedirect, true, 6089, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else {
            StatUtils.sendOfflineStatistic(act, src, "", json);
        }
    }

	/**
	 * Send offline statistic pingback to server. Collects parameters from
	 * metadata.
	 *
	 * @param act
	 *            action of event, eg da_act[ACTION_ST]
	 * @param src
	 *            source of event, eg da_src
	 * @param refer
	 *            reference event or page.
	 * @param json
	 *            attached extra infomations
	 */
	public static void sendOfflineStatistic(String act, String src,
			String refer, String json) {
		if (PatchProxy.isSupport(new Object[]{act, src, refer, json}, null, changeQuickRedirect, true, 6090, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, src, refer, json}, null, changeQuickRedirect, true, 6090, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            String params = StatUtils.createOfflineParams(act, src, refer, json);
            // putStat may write to file immediately when this line fills the buffer to its
            // 20-entry limit.
            mCacheManager.putStat(params);
        }
    }

	/**
	 * force writting offline statistic pingbacks to file, and write.
	 */
	public static void forceFlushToFile() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6091, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6091, new Class[0], Void.TYPE);
        } else {
            // This flush is forced, so the manager writes even when nothing is buffered.
            mCacheManager.flushToFile(true);
        }
    }

	/**
	 * Force uploading current offline statistic files.
	 */
	public static void forceUpload() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6092, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6092, new Class[0], Void.TYPE);
        } else {
            // The manager's forceUpload is itself a forced flushToFile, so this method and
            // forceFlushToFile reach the same path.
            mCacheManager.forceUpload();
        }
    }

	/**
	 * Create a string for statistic pingbacks.
	 */
	private static String createOfflineParams(String act, String src,
			String refer, String json) {

		if (PatchProxy.isSupport(new Object[]{act, src, refer, json}, null, changeQuickRedirect, true, 6093, new Class[]{String.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{act, src, refer, json}, null, changeQuickRedirect, true, 6093, new Class[]{String.class, String.class, String.class, String.class}, String.class);
        }
        // These values are looked up again for every event rather than cached, so each line
        // carries the values current at the time it is built.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(DuApp.getAppContext());
		String shopid = LoginManager.getInstance().getShopId();
		String uname = LoginManager.getInstance().getUserName();
		String cuid = CommonParam.getCUID(DuApp.getAppContext());
        String screen = MetaDataUtil.getScreen();
        String channel = MultiChannelManager.getChannel();
        StringBuffer statStr = new StringBuffer();
        // getRealTime is called twice, here and for da_time, so the formatted time and the
        // millisecond value can differ by the time that passes between the two calls.
        statStr.append("NOTICE: ").append(
                simpleDateFormat.format(new Date(getRealTime())) + " ");
        statStr.append("resid[1004] ");
        statStr.append("from[android] ");
        statStr.append("shopid[").append(shopid).append("] ");
        statStr.append("pass_uid[").append(uname).append("] ");
        statStr.append("cuid[").append(cuid).append("] ");

        // screen
        statStr.append("screen[").append(screen).append("] ");
        statStr.append("channel[").append(channel).append("] ");
        statStr.append("").append(deviceInfo.getSysVersion()).append("] ");

        statStr.append("").append(deviceInfo.getAppVersionName()).append("] ");

        // model
        statStr.append("model[").append(deviceInfo.getDeviceModel())
                .append("] ");

        // time
        statStr.append("da_time[").append(getRealTime()).append("] ");

        // action
        statStr.append("da_act[").append(act).append("] ");

        // source
        statStr.append("da_src[").append(src).append("] ");

        // refer
        if (!TextUtils.isEmpty(refer)) {
            // TextUtils.isEmpty is true for null as well, so a null or empty refer omits the whole
            // da_refer token rather than writing da_refer[]. For act login, src home and an empty
            // refer, the line carries da_act[login] da_src[home] followed directly by the json
            // token.
            statStr.append("da_refer[").append(refer).append("] ");
        }

        // URL-encoding keeps spaces and brackets inside the json from breaking the token format: a
        // space becomes + and [ becomes %5B.
        statStr.append("").append(getEncodedStatValue(json)).append("] ");
        return statStr.toString();
    }

	private static long getRealTime() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6094, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6094, new Class[0], Long.TYPE);
        }
        return System.currentTimeMillis() + timeOffset;
    }

	private static String getEncodedStatValue(String json) {
		if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 6095, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 6095, new Class[]{String.class}, String.class);
        }
        try {
            // On any exception the raw value is returned. A null json makes encode throw, which is
            // caught, so null comes back and StringBuffer writes it as the text null.
            json = URLEncoder.encode(json, "UTF-8");
        } catch (Exception e) {
            // keep the raw value when encoding fails
        }

        return json;
    }
}
