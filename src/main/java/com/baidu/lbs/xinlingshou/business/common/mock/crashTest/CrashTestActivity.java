package com.baidu.lbs.xinlingshou.business.common.mock.crashTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Debug tool: raises a crash on demand, on the main thread or on a background thread, so the
 * crash handling and the safe mode can be tried; it also opens the safe-mode tip screen.
 */
public class CrashTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "Crash on main thread", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new RuntimeException("CrashTest: main thread");
            }
        });
        addButton(layout, "Crash on background thread", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("CrashTest: background thread");
                    }
                }, "CrashTest").start();
            }
        });
        addButton(layout, "Safe mode tip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrashTestActivity.this, CrashSafeModeTipActivity.class);
                intent.putExtra("throwable", "CrashTest: safe mode tip");
                startActivity(intent);
            }
        });
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }
}
