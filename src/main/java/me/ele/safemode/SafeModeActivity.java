package me.ele.safemode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * The safe-mode screen: tells the user that the app kept crashing at start, repairs by clearing
 * data for the current level, or lets the user skip the repair.
 */
public class SafeModeActivity extends Activity {

    private boolean needFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("KEY_FULL_SCREEN", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        needFinish = getIntent().getBooleanExtra("KEY_NEED_FINISH", false);
        setContentView(R.layout.safemode_activity);
        ImageView icon = (ImageView) findViewById(R.id.safemode_icon);
        TextView desc = (TextView) findViewById(R.id.safemode_desc);
        Button repair = (Button) findViewById(R.id.safemode_repair);
        TextView skip = (TextView) findViewById(R.id.safemode_skip);
        Config config = SafeModeManager.getInstance().getConfig();
        if (config != null) {
            if (config.getIconResourceId() != 0) {
                icon.setImageResource(config.getIconResourceId());
            }
            if (config.getDescTextResourceId() != 0) {
                desc.setText(config.getDescTextResourceId());
            }
            if (config.getDescColorResourceId() != 0) {
                desc.setTextColor(getResources().getColor(config.getDescColorResourceId()));
            }
            if (config.getButtonBgColorResourceId() != 0) {
                repair.setBackgroundColor(getResources().getColor(config.getButtonBgColorResourceId()));
            }
            if (config.getButtonTextColorResourceId() != 0) {
                repair.setTextColor(getResources().getColor(config.getButtonTextColorResourceId()));
            }
        }
        repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repair();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave(true);
            }
        });
        SafeModeActivityCallback callback = SafeModeManager.getInstance().getSafeActivityCallback();
        if (callback != null) {
            callback.onCreate(this);
        }
    }

    private void repair() {
        CrashModel crashModel = CrashModel.getInstance(this);
        String level = crashModel.getSafeModeLevel();
        if ("v3".equals(level)) {
            Clear.getInstance(this).clearV3();
        } else {
            Clear.getInstance(this).clearV2();
        }
        crashModel.setIsFixing(true);
        leave(false);
    }

    private void leave(boolean isJumpRepair) {
        new SafeModeBusiness(this).startLauncher(isJumpRepair);
        if (needFinish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        SafeModeActionListener listener = SafeModeManager.getInstance().getSafeModeActionListener();
        if (listener != null) {
            listener.onBack();
        }
        finish();
    }
}
