/*
 * Shows a payment web page in a WebView and turns its navigation into payment results. onCreate
 * reads the pay method, URL and optional POST body from the intent and first loads a blank page;
 * once that page finishes, the WebViewClient opens the real pay URL. Reaching the success URL
 * reports success through the method's IResultHandler or PayEvents and closes the screen. The
 * cancel URL, the up button, the back key and a return to the first blank page all go through
 * onBackPressed, which reports cancellation and finishes.
 */
package me.ele.pay.thirdparty;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cmb.pb.util.CMBKeyboardFunc;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayEvents;
import me.ele.pay.model.PayMethod;
import me.ele.pay.util.Version;

public class WebPayActivity extends AppCompatActivity {
    private static transient IpChange $ipChange;
    PayMethod payMethod;
    String payUrl;
    /**
     * Optional form body; when present, the pay URL is opened with a POST of these bytes instead
     * of a GET.
     */
    String postData;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-851741519")) {
            ipChange.ipc$dispatch("-851741519", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        // PayMethod.valueOf needs the extra to be the exact name of an enum constant.
        this.payMethod = PayMethod.valueOf(getIntent().getStringExtra("payMethod"));
        this.payUrl = getIntent().getStringExtra("url");
        this.postData = getIntent().getStringExtra("postData");
        this.webView = new WebView(this);
        // Appends a version token from Version.getVersion() to the default user agent, so pages
        // can detect this client.
        this.webView.getSettings().setUserAgentString(this.webView.getSettings().getUserAgentString() + " ElemePay/" + Version.getVersion());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // An explicit database path is set only on releases older than KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.webView.getSettings().setDatabasePath("/data/data/" + this.webView.getContext().getPackageName() + "/databases/");
        }
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            private transient IpChange $ipChange;
            // URL of the first page to finish, which is the blank start page; a later finish at
            // this same URL means the user went back past the pay page.
            String firstUrl;

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1797788694")) {
                    return ((Boolean) ipChange.ipc$dispatch("1797788694", new Object[]{this, view, url})).booleanValue();
                } else if (url.startsWith("http://pay_success/")) {
                    IResultHandler resultHandler = WebPayActivity.this.payMethod.getResultHandler();
                    if (resultHandler != null) {
                        resultHandler.handleResponse(true, WebPayActivity.this.payMethod);
                    } else {
                        PayEvents.setPaySucceed(WebPayActivity.this.payMethod);
                    }
                    PayTracker.trackThirdPartySuccess(WebPayActivity.this.payMethod.name(), WebPayActivity.this.payUrl);
                    WebPayActivity.this.finish();
                    return true;
                } else if (url.startsWith("http://pay_cancel/")) {
                    WebPayActivity.this.onBackPressed();
                    return true;
                } else if (new CMBKeyboardFunc(WebPayActivity.this).HandleUrlCall(view, url)) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "104157374")) {
                    ipChange.ipc$dispatch("104157374", new Object[]{this, view, url});
                } else if (this.firstUrl == null) {
                    this.firstUrl = url;
                    if (WebPayActivity.this.postData == null) {
                        WebPayActivity.this.webView.loadUrl(WebPayActivity.this.payUrl);
                    } else {
                        // getBytes uses the platform's default charset for the POST body.
                        WebPayActivity.this.webView.postUrl(WebPayActivity.this.payUrl, WebPayActivity.this.postData.getBytes());
                    }
                } else {
                    String str = this.firstUrl;
                    if (str == null || !str.equals(url)) {
                        // Any other page's title is shown in the action bar.
                        WebPayActivity.this.getSupportActionBar().setTitle(view.getTitle());
                    } else {
                        WebPayActivity.this.onBackPressed();
                    }
                }
            }
        });
        // Loading a blank page first makes onPageFinished record a start URL before the pay page
        // opens, so navigating back to that start URL can be detected.
        this.webView.loadData("", "text/plain", "utf-8");
        LinearLayout base = new LinearLayout(this);
        base.addView(this.webView);
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(base);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    public boolean onOptionsItemSelected(MenuItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "207957898")) {
            return ((Boolean) ipChange.ipc$dispatch("207957898", new Object[]{this, item})).booleanValue();
        } else if (item.getItemId() != android.R.id.home) {
            return false;
        } else {
            onBackPressed();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1027689552")) {
            ipChange.ipc$dispatch("1027689552", new Object[]{this});
            return;
        }
        IResultHandler resultHandler = this.payMethod.getResultHandler();
        if (resultHandler != null) {
            resultHandler.handleResponse(false, this.payMethod);
        } else {
            PayEvents.setPayCancelled();
        }
        finish();
    }
}
