package me.ele.im.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import me.ele.im.base.utils.AppContext;

/**
 * Helpers of the location screens and the location/shop message rows: text and list checks,
 * colours, the map pin picture, the map snapshot sent with a location, and coordinate conversion
 * for the Baidu map app.
 */
public class LocationUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.singleton().getContext(), colorRes);
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The drawable as a bitmap of its own size (for map markers).
     */
    public static Bitmap generateIcon(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
        int height = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Draws the centre pin (centerMarker, else the whole centerLayout) over the map's snapshot
     * where it stands on the map, writes the picture to the cache folder and hands its path to the
     * callback.
     */
    public static void saveScreenShot(Bitmap mapShot, View centerLayout, View mapView, SimpleCallback<String> callback,
                                      View centerMarker) {
        if (centerMarker != null) {
            centerLayout = centerMarker;
        }
        if (mapShot == null || mapView == null) {
            callback.onFail("-1", "no map picture");
            return;
        }
        Bitmap picture = mapShot.copy(Bitmap.Config.ARGB_8888, true);
        if (centerLayout != null && centerLayout.getWidth() > 0 && centerLayout.getHeight() > 0) {
            int[] mapPos = new int[2];
            int[] pinPos = new int[2];
            mapView.getLocationInWindow(mapPos);
            centerLayout.getLocationInWindow(pinPos);
            Canvas canvas = new Canvas(picture);
            canvas.translate(pinPos[0] - mapPos[0], pinPos[1] - mapPos[1]);
            centerLayout.draw(canvas);
        }
        File dir = new File(mapView.getContext().getCacheDir(), "im_location");
        if (!dir.exists() && !dir.mkdirs()) {
            callback.onFail("-1", "can't create " + dir);
            return;
        }
        File file = new File(dir, "location_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            callback.onFail("-1", String.valueOf(e.getMessage()));
            return;
        }
        callback.onSuccess(file.getAbsolutePath());
    }

    /**
     * Converts a GCJ-02 point (the map kit's) to Baidu's BD-09 coordinates.
     */
    public static LatLng gcj02ToBD09LL(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
