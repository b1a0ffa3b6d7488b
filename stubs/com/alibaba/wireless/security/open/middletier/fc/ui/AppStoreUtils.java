// Stand-in for the security guard (a sign-in service, not rebuilt): finds the app stores on the device and opens the app's page in one.
package com.alibaba.wireless.security.open.middletier.fc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;

public class AppStoreUtils {
    private static Intent marketIntent(String appPackage) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
    }

    /** The installed stores, by their names, with their packages. */
    public static LinkedHashMap<String, String> getInstalledMarketPackageName(Context context) {
        LinkedHashMap<String, String> markets = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> stores = pm.queryIntentActivities(marketIntent(context.getPackageName()), 0);
        if (stores != null) {
            for (ResolveInfo info : stores) {
                markets.put(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName);
            }
        }
        return markets;
    }

    /** Opens the app's page in the store of that package. */
    public static void toMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = marketIntent(appPackage);
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
