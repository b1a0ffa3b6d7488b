/*
 * Shows a help page for order notifications inside the bridge web activity, with a button under it
 * that opens the system application settings screen. createContentView inflates the layout and
 * fills the inherited progress bar and web view fields along with its own button; onCreate
 * attaches the button's click handler after the superclass setup.
 */
package com.baidu.lbs.services.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNoticeHelpWebActivity extends BaseBridgeWebActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned by createContentView before onCreate reaches setOnClickListener, or that
     * call throws a NullPointerException.
     */
    Button mButton;

	@Override
	public View createContentView() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 5678, new Class[]{}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 5678, new Class[]{}, View.class);
        }
        View view = View.inflate(this, R.layout.activity_help_notice, null);
        // mProgressBar and mWebView are inherited fields; assigning them here is how the base
        // activity gets this layout's views.
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mButton = (Button) view.findViewById(R.id.btn_open_setting);
		mWebView = (BaseShopKeeperWebView) view.findViewById(R.id.web_view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5679, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5679, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Runs before mButton is used, so the superclass setup must already have caused
        // createContentView to assign it.
        super.onCreate(savedInstanceState);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5677, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5677, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Opens the general application settings list rather than this app's own details
                // page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                startActivity(intent);
            }
        });
	}
}
