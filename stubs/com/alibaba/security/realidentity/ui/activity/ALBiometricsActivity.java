// Stand-in for the face-verification kit's liveness screen (an identity service, not rebuilt):
// it starts, and closes at once as the liveness engine is not here.
package com.alibaba.security.realidentity.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.realidentity.biz.config.RPBizConfig;

public class ALBiometricsActivity extends Activity {
    public static void launch(Context context, RPBizConfig bizConfig) {
        Intent intent = new Intent(context, ALBiometricsActivity.class);
        intent.putExtra("bizConfig", bizConfig);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
