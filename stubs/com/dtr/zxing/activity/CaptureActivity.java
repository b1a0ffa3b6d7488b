// Stand-in for the camera bar-code scanner screen of the zxing scanner kit (com.dtr.zxing): no camera
// is had here, so the screen closes at once as cancelled and callers keep what they had.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
