/*
 * Keeps the Context passed at construction and a current level among five named constants from 0
 * to 4, while update, the level queries and the app label and icon helpers are all native.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class AppInfoCollector {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private Context context = null;

    /**
     * The levels rise from None through Low, Medium and High to Critical as 0 to 4; currentLevel
     * starts at levelNone, which is 0.
     */
    private final int levelNone = 0;
    private final int levelLow = 1;
    private final int levelMedium = 2;
    private final int levelHigh = 3;
    private final int levelCritical = 4;
    private int currentLevel = levelNone;

    /**
     * Stores the given Context without a null check, so a null is kept as is.
     */
    public AppInfoCollector(Context context) {
        this.context = context;
    }

    public native boolean update();

    private native boolean isUserApp(PackageInfo pi);

    private native String getAppLabel(ApplicationInfo applicationInfo);

    private native Bitmap getAppIcon(ApplicationInfo applicationInfo);

    private native Bitmap drawableToBitmap(Drawable drawable);

    public native boolean isAtLeastLow();

    public native boolean isAtLeastMedium();

    public native boolean isAtLeastHigh();

    public native int getLevel();

}
