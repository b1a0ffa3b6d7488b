package com.ralrolia.android.ltracker.logtools.screenshot;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapRuntime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

/**
 * Short-lived activity that gets runtime permissions and the user's screen-capture consent, hands
 * the result on, then finishes.
 */
public class ScreenshotPermissionActivity extends Activity {

    /**
     * The permission request and the capture intent both use this code.
     */
    private static final int REQUEST_CODE_CAPTURE = 10001;
    public static final int REQUEST_CODE_A = 10001;
    private MediaProjectionManager projectionManager;
    private boolean awaitingCapture = false;

    public static void tryStartScreenshot(Context context) {
        Intent dialogIntent = new Intent(context, ScreenshotPermissionActivity.class);
        // NEW_TASK is required because this is started from the application context, not an
        // activity.
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialogIntent);
    }

    private static String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LTrackerListenerMgr.instance.onPermissionActivityCreated(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {  // 动态权限申请，6.0以上要申请权限
            if (!hasPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CAPTURE);
                LTrackerListenerMgr.instance.onRequestPermissions(this, permissions);
            } else { // 6.0以上，且已经申请了权限
                requestScreenCapture();
            }
        } else { // 6.0以下
            requestScreenCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAPTURE) {
            // Only the first result is checked, so capture proceeds once RECORD_AUDIO is granted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestScreenCapture();
                LTrackerListenerMgr.instance.onPermissionsGranted(this, permissions);
            } else {
                // On denial the dialog is shown; OK reports the error and closes this activity.
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this).setTitle("警告！").setMessage("请前往设置->应用->示例应用->权限中打开相关权限，否则功能无法正常运行！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
                        finish();
                    }
                }).show();
    }

    private void requestScreenCapture() {
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Set before launching the consent screen, so prepare runs only after a capture request
        // was actually made.
        awaitingCapture = true;
        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_CAPTURE);
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission :
                permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Apps targeting 28 or lower can get the projection directly here. Higher targets need
            // a foreground service, so the result is passed to MediaProjectionService, which is
            // looked up by reflection.
            if (getApplicationInfo().targetSdkVersion <= 28) {
                MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                if (mediaProjection != null) {
                    if (awaitingCapture) {
                        ImageRecorder.instance().prepare(mediaProjection);
                    }
                } else {
                    // A null projection, for example when the user declines, is reported as error
                    // 3.
                    ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
                }
                return;
            }
            try {
                Class<?> aClass = Class.forName("com.ralrolia.android.ltracker.adapter.MediaProjectionService");
                Method startMethod = aClass.getDeclaredMethod("start", Activity.class, Integer.TYPE, Intent.class);
                startMethod.setAccessible(true);
                // The static method is invoked with a null target, passing the current heat-map
                // activity, the result code and the data. If the class or method is missing, the
                // error is printed and reported.
                PrivacyApi.invoke(startMethod, null, HeatMapRuntime.INSTANCE.getCurActivity(), resultCode, data);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                ImageRecorder.instance().notifyScreenshotError(ImageRecorder.SCREENSHOT_ERROR_MEDIA_PROJECTION_NULL);
            }
        } finally {
            // Runs on every path, including exceptions, so this activity never stays on screen
            // after the result.
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch as handled.
        return true;
    }
}
