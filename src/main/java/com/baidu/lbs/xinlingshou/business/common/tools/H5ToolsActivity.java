/*
 * Screen for opening a typed address in the app's webview page. Two buttons fill the text field
 * with preset text. The confirm button reads the field, encodes it, and routes through ERouter to
 * the native webview page with the address as the url parameter. The title shows a fixed label
 * followed by PlatformEnvManager.URL_PASS_HOST.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.view.View;
import android.widget.EditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.valravel.ebai.erouter.ERouter;

import java.net.URLEncoder;

public class H5ToolsActivity extends BaseTitleActivity {
    /**
     * Checked first in each method: when AndroidInstantRuntime.support returns true for the
     * method's key, ipc$dispatch runs instead and the body here is skipped, with the dispatch
     * result returned where the method has one.
     */
    private static transient IpChange $ipChange;

    /**
     * Assigned in createContentView before the three click handlers that read it are attached.
     */
    private EditText urlEditText;

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2145711722")) {
            return (View) ipChange.ipc$dispatch("2145711722", new Object[]{this});
        }
        View inflate = View.inflate(this, R.layout.activity_h5_tools, null);
        urlEditText = (EditText) inflate.findViewById(R.id.et_h5_url);
        inflate.findViewById(R.id.use_http).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1745121220")) {
                    ipChange2.ipc$dispatch("1745121220", new Object[]{this, v});
                } else {
                    // Replaces whatever was typed with this fixed address; it does not append to
                    // the existing text.
                    urlEditText.setText("http://test-env.example:17886/settlerecrmui/balance/accountsettlementtpl");
                }
            }
        });
        inflate.findViewById(R.id.use_https).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-264982621")) {
                    ipChange2.ipc$dispatch("-264982621", new Object[]{this, v});
                } else {
                    // Overwrites the field with the scheme alone; the rest of the address must
                    // then be typed.
                    urlEditText.setText("https://");
                }
            }
        });
        inflate.findViewById(R.id.h5_ok).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "2019880834")) {
                    ipChange2.ipc$dispatch("2019880834", new Object[]{this, v});
                    return;
                }
                // The URL is percent-encoded as UTF-8 so its own ?, & and = stay inside the url
                // parameter instead of splitting the route. Any failure while encoding or routing
                // is caught and logged.
                String url = urlEditText.getText().toString();
                try {
                    // For example, a typed a?b=c is sent as url=a%3Fb%3Dc in the route string.
                    ERouter.route(mContext, "shopkeeper://native?pageName=webview.com&url=" + URLEncoder.encode(url, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return inflate;
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        // Computed on every call from the current value of URL_PASS_HOST.
        return AndroidInstantRuntime.support(ipChange, "1927046527") ? (String) ipChange.ipc$dispatch("1927046527", new Object[]{this}) : "PASS环境" + PlatformEnvManager.URL_PASS_HOST;
    }
}
