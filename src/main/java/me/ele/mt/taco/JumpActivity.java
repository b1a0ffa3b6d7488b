/*
 * Runs Huawei's error-resolution flow. start passes an error code, onCreate hands it to
 * HuaweiApiAvailability.resolveError, and a RESULT_OK for request code 0 notifies
 * ThirdChannelManager before the activity closes.
 */
package me.ele.mt.taco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.huawei.hms.api.HuaweiApiAvailability;

public class JumpActivity extends Activity {

    public static void start(Context context, int code) {
        Intent intent = new Intent(context, JumpActivity.class)
                .putExtra("code", code);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = getIntent().getIntExtra("code", 0);
        // Code 0 means there is nothing to resolve, so the screen closes at once; 0 is also the
        // default when the extra is missing.
        if (code != 0) {
            HuaweiApiAvailability.getInstance().resolveError(JumpActivity.this, code, 0);
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity finishes on every result, whether or not the error was resolved.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            ThirdChannelManager.getInstance().onErrorResolved();
        }
        finish();
    }
}
