/*
 * Turns a Wi-Fi scan into the list to report, using a private SharedPreferences file that maps
 * each BSSID to the millisecond time it was last reported. BSSIDs not reported within seven days
 * are all added and stamped with the current time. Recently reported ones are held aside, and the
 * ten strongest by RSSI are appended after them. Stored BSSIDs missing from this scan are erased,
 * so a network that drops out and comes back counts as new.
 */
package me.ele.virtualbeacon.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WifiInfoCollector {

    /**
     * 604,800,000 ms, which still fits in an int, so the product does not overflow before
     * widening.
     */
    private static final long CACHE_TIME = 7 * 24 * 3600 * 1000;

    SharedPreferences preferences;

    WifiInfoCollector(Context context){
        preferences = context.getSharedPreferences("me.ele.vb.wic", Context.MODE_PRIVATE);
    }

    public List<BeaconConfigRequest.WifiInfo> collectWifiInfo(List<ScanResult> scanResults){

        long currentTime = System.currentTimeMillis();

        HashSet<String> newPublish = new HashSet<>();

        ArrayList<BeaconConfigRequest.WifiInfo> configList = new ArrayList<>();

        Map<String, ?> wifiCacheMap = preferences.getAll();
        SharedPreferences.Editor editor = preferences.edit();

        final HashMap<String, BeaconConfigRequest.WifiInfo> cachedMap = new HashMap<>();

        for (ScanResult scanResult : scanResults){

            // Values are written only as longs below; a value of another type under a BSSID key
            // would fail this cast.
            Long lastTimestamp = (Long)wifiCacheMap.get(scanResult.BSSID);
            BeaconConfigRequest.WifiInfo wifiInfo = new BeaconConfigRequest.WifiInfo();
            wifiInfo.age = 0;
            wifiInfo.scannedTime = 0;

            //根据timestamp来计算
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // ScanResult.timestamp is microseconds since boot, so it is divided by 1000 to get
                // milliseconds. For example, elapsed 100,000 ms and timestamp 95,000,000 µs give
                // age 5,000 ms, and scannedTime is now minus 5,000. Below API 17 both stay 0.
                wifiInfo.age = SystemClock.elapsedRealtime() - scanResult.timestamp / 1000;
                wifiInfo.scannedTime = System.currentTimeMillis() - wifiInfo.age;
            }
            wifiInfo.bssid = scanResult.BSSID;
            wifiInfo.ssid = scanResult.SSID;
            wifiInfo.rssi = scanResult.level;
            wifiInfo.freq = scanResult.frequency;

            // BSSID 在最近7天被上传过，要求再次得到它的RSSI
            if(lastTimestamp != null && (currentTime - lastTimestamp) < CACHE_TIME){

                // Cached entries are not restamped, so the seven days count from the first report;
                // at day seven the BSSID falls into the else branch and is sent again.
                cachedMap.put(scanResult.BSSID, wifiInfo);
            }else {
                //BSSID 没在最近7天被上传过
                newPublish.add(scanResult.BSSID);
                configList.add(wifiInfo);

                //记住该BSSID并要求记录下本次的时间戳
                editor.putLong(scanResult.BSSID, currentTime);
            }
        }

        // Removes keys that are neither newly published nor cached in this scan, while keeping the
        // timestamps just written.
        Set<String> removeSet = wifiCacheMap.keySet();
        for(String removeBssid: removeSet){
            if(!newPublish.contains(removeBssid) && !cachedMap.containsKey(removeBssid)){
                editor.remove(removeBssid);
            }
        }

        // Puts and removes are applied together and written asynchronously.
        editor.apply();

        //已缓存的BSSID按RSSI从强到弱排序，最多追加10个
        ArrayList<String> bssids = new ArrayList<>(cachedMap.keySet());
        // Sorts by descending RSSI, so -40 comes before -70; equal values compare as 0.
        Collections.sort(bssids, new Comparator<String>() {
            @Override
            public int compare(String bssid1, String bssid2) {
                int rssi1 = cachedMap.get(bssid1).rssi;
                int rssi2 = cachedMap.get(bssid2).rssi;
                if(rssi1 > rssi2){
                    return -1;
                }else if(rssi1 < rssi2){
                    return 1;
                }else {
                    return 0;
                }
            }
        });

        int k = cachedMap.size();

        // With 15 cached BSSIDs, only the 10 strongest are reported. The other 5 keep their stored
        // timestamps because they are still in cachedMap.
        for(int i = 0; i < Math.min(10, k); i++){
            configList.add(cachedMap.get(bssids.get(i)));
        }

        // New BSSIDs come first in scan order, followed by the cached ones sorted by strength.
        return configList;
    }

}
