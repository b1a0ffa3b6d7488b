/*
 * Base activity that locks its screen to portrait once created.
 */
package me.ele.pay;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PayBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. Any Throwable from the orientation request is dropped so
        // creation still completes, leaving the orientation unchanged.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable e) {

        }
    }

}
