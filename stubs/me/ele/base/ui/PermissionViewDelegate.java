// Stand-in for the Ele base kit's PermissionViewDelegate: a banner at the top of the screen telling
// which permissions are being asked for, shown after a delay and removed on hide.
package me.ele.base.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PermissionViewDelegate {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView banner;
    private Runnable pending;

    public PermissionViewDelegate(Activity activity) {
        this.activity = activity;
    }

    public void showPermissionRationale(final String[] permissions, long delayMillis) {
        hidePermissionRationale();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content == null || activity.isFinishing()) {
                    return;
                }
                banner = new TextView(activity);
                banner.setBackgroundColor(Color.parseColor("#E6333333"));
                banner.setTextColor(Color.WHITE);
                int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
                banner.setPadding(padding, padding, padding, padding);
                banner.setText("需要以下权限：" + TextUtils.join("、", permissions));
                content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        };
        handler.postDelayed(pending, Math.max(0, delayMillis));
    }

    public void hidePermissionRationale() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
