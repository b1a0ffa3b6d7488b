/*
 * Starts the chat screen's camera, gallery and location flows and sends captured photos. Each
 * entry point either launches its target activity with startActivityForResult under a fixed
 * request code, or, on API 23 and later when the runtime permission it needs is missing, requests
 * that permission through requestPermissionsSafely and shows the activity's permission view
 * instead. onClickGallery picks the in-app or the system picker by a switch value. sendPhoto sends
 * an unrotated image as is and passes any other image's file path to BrandUtils. Every method
 * defers to $ipChange.ipc$dispatch when AndroidInstantRuntime.support reports it.
 */
package me.ele.im.lmagex.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.brand.BrandUtils;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.SelectLocateActivity;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.camera.LCameraActivity;
import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.picture.SelectPictureActivity;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

public class ImageCameraUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * A null uri does nothing. An angle of 0 from CameraUtils.readPictureDegree sends the Uri
     * straight through messageController. Any other angle, say 90, needs a file path, and when no
     * path can be resolved the photo is dropped silently.
     */
    public static void sendPhoto(EIMActivity eIMActivity, MessageController messageController, Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1387722282")) {
            ipChange.ipc$dispatch("-1387722282", new Object[]{eIMActivity, messageController, uri});
        } else if (uri != null) {
            int readPictureDegree = CameraUtils.readPictureDegree(eIMActivity, uri);
            if (readPictureDegree == 0) {
                messageController.sendImageMessage(uri);
                return;
            }
            String path = CameraUtils.getPath(eIMActivity, uri);
            if (!TextUtils.isEmpty(path)) {
                BrandUtils.rotatingImageAndSend(readPictureDegree, path, eIMActivity, eIMActivity);
            }
        }
    }

    /**
     * Puts the point, title and address under the extras "location", "suggest_title" and
     * "suggest_address". No permission is checked here; setRequestShowLocationPermissions does
     * that check first.
     */
    public static void showLocateActivity(BaseIMActivity baseIMActivity, LatLng latLng, String title, String address) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2064823677")) {
            ipChange.ipc$dispatch("2064823677", new Object[]{baseIMActivity, latLng, title, address});
            return;
        }
        Intent intent = new Intent(baseIMActivity, ShowLocateActivity.class);
        intent.putExtra("location", latLng);
        intent.putExtra("suggest_title", title);
        intent.putExtra("suggest_address", address);
        baseIMActivity.startActivity(intent);
    }

    /**
     * Below API 23 permissions are granted at install, so the map opens at once. From API 23 on, a
     * missing fine-location permission starts a request with code 10901 and shows the permission
     * view, and the method returns without opening the map. The distinct codes (10901, 10801,
     * 10701, 105) let the activity's permission callback tell the requests apart.
     */
    public static void setRequestShowLocationPermissions(BaseIMActivity baseIMActivity, LatLng latLng, String title, String address) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1339386740")) {
            ipChange.ipc$dispatch("1339386740", new Object[]{baseIMActivity, latLng, title, address});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationPermissionUtils.isPermissionLocation(baseIMActivity)) {
                requestPermissionsSafely(baseIMActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10901);
                baseIMActivity.showPermissionView("android.permission.ACCESS_FINE_LOCATION");
                return;
            }
            showLocateActivity(baseIMActivity, latLng, title, address);
        } else {
            showLocateActivity(baseIMActivity, latLng, title, address);
        }
    }

    public static void onClickCamera(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "868978865")) {
            ipChange.ipc$dispatch("868978865", new Object[]{baseIMActivity});
            return;
        }
        // Request code 102 tags this launch for the activity's onActivityResult. The tracker event
        // of type 2 is sent only after the launch and only when a tracker is set.
        baseIMActivity.startActivityForResult(new Intent(baseIMActivity, LCameraActivity.class), 102);
        if (baseIMActivity.tracker != null) {
            baseIMActivity.tracker.onTracker(baseIMActivity, 2, null);
        }
    }

    public static void onClickLocation(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-111212383")) {
            ipChange.ipc$dispatch("-111212383", new Object[]{baseIMActivity});
        } else {
            // Request code 104 marks the location picker's result. Unlike the camera and gallery
            // launches, no tracker event is sent.
            baseIMActivity.startActivityForResult(new Intent(baseIMActivity, SelectLocateActivity.class), 104);
        }
    }

    public static void onClickGallery(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1488813656")) {
            ipChange.ipc$dispatch("1488813656", new Object[]{baseIMActivity});
        } else if (LimooSwitchManager.getInstance().getSwitchValue("Gallery_switch")) {
            startSelectPicture(baseIMActivity);
        } else {
            startSystemGallery(baseIMActivity);
        }
    }

    private static void startSystemGallery(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-415118805")) {
            ipChange.ipc$dispatch("-415118805", new Object[]{baseIMActivity});
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // resolveActivity is checked first because starting an intent that no app handles would
        // throw. In that case only a short toast appears, and neither the launch nor the type 1
        // tracker event happens.
        if (intent.resolveActivity(baseIMActivity.getPackageManager()) == null) {
            Toast.makeText(baseIMActivity, "未找到可用的图库应用", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        baseIMActivity.startActivityForResult(intent, 103);
        if (baseIMActivity.tracker != null) {
            baseIMActivity.tracker.onTracker(baseIMActivity, 1, null);
        }
    }

    private static void startSelectPicture(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2004238382")) {
            ipChange.ipc$dispatch("2004238382", new Object[]{baseIMActivity});
            return;
        }
        Intent intent = new Intent();
        intent.setClass(baseIMActivity, SelectPictureActivity.class);
        // Copies the class-loader and image-loader-adapter names from the intent that started the
        // current activity, so the picker gets the same values. A missing extra is passed on as
        // null.
        intent.putExtra("me.ele.im.extra.CLASS_LOADER", baseIMActivity.getIntent().getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", baseIMActivity.getIntent().getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        baseIMActivity.startActivityForResult(intent, 1031);
    }

    /**
     * Does not check whether read-storage permission is already held. On API 23 and later it
     * always requests it with code 105 and shows the permission view. Below API 23 it does nothing
     * and opens no gallery.
     */
    public static void requestGalleryPermissions(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1110239742")) {
            ipChange.ipc$dispatch("1110239742", new Object[]{baseIMActivity});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionsSafely(baseIMActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 105);
            baseIMActivity.showPermissionView("android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * With camera permission held, or below API 23, the camera opens directly. Otherwise
     * permission is requested with code 10701 and the method returns.
     */
    public static void setRequestCameraPermissions(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-46293107")) {
            ipChange.ipc$dispatch("-46293107", new Object[]{baseIMActivity});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isPermissionCamera(baseIMActivity)) {
                requestPermissionsSafely(baseIMActivity, new String[]{"android.permission.CAMERA"}, 10701);
                baseIMActivity.showPermissionView("android.permission.CAMERA");
                return;
            }
            onClickCamera(baseIMActivity);
        } else {
            onClickCamera(baseIMActivity);
        }
    }

    /**
     * Follows the same pattern for the location picker, requesting fine location with code 10801
     * when it is missing.
     */
    public static void setRequestLocationPermissions(BaseIMActivity baseIMActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "364900637")) {
            ipChange.ipc$dispatch("364900637", new Object[]{baseIMActivity});
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationPermissionUtils.isPermissionLocation(baseIMActivity)) {
                requestPermissionsSafely(baseIMActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10801);
                baseIMActivity.showPermissionView("android.permission.ACCESS_FINE_LOCATION");
                return;
            }
            onClickLocation(baseIMActivity);
        } else {
            onClickLocation(baseIMActivity);
        }
    }

    /**
     * Goes through PrivacyApi first. If that throws InvokeOriginalMethodException, the activity's
     * own requestPermissions is called with the same permissions and code, so the request is still
     * made.
     */
    private static void requestPermissionsSafely(BaseIMActivity baseIMActivity, String[] permissions, int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "216569940")) {
            ipChange.ipc$dispatch("216569940", new Object[]{baseIMActivity, permissions, Integer.valueOf(requestCode)});
            return;
        }
        try {
            PrivacyApi.requestPermissions(baseIMActivity, permissions, requestCode);
        } catch (InvokeOriginalMethodException e) {
            baseIMActivity.requestPermissions(permissions, requestCode);
        }
    }
}
