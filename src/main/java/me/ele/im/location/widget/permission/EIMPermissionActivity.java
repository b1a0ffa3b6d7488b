package me.ele.im.location.widget.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A screen without content that asks the system for the permissions EIMPermissionProposer hands
 * it ("permissions" extra), or opens the overlay settings for SYSTEM_ALERT_WINDOW, and passes the
 * answer back to the proposer's pending task.
 */
public class EIMPermissionActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_OVERLAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            EIMPermissionProposer.onRequestPermissionsResult(REQUEST_PERMISSIONS, new String[0], new int[0]);
            finish();
        } else if (permissions.length == 1 && "android.permission.SYSTEM_ALERT_WINDOW".equals(permissions[0])) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
        } else {
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EIMPermissionProposer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EIMPermissionProposer.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
