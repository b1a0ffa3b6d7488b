/*
 * Shows a contract page in a web view and returns the user's answer to the calling activity.
 * onCreate reads the contract URL from ContractInfoManager, then wires up the web view and the
 * agree and disagree buttons. Agreeing sends a confirmation request and, only on success, sets the
 * status to "0" before finishing; disagreeing sets "1" and finishes at once. The status goes back
 * in the result intent under Constant.KEY_CONTRACT_CONFIRM, and the back key is swallowed so it
 * cannot close the screen.
 */
package com.baidu.lbs.xinlingshou.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.lbs.manager.ContractInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.bridge.BaseShopKeeperWebView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ContractActivity extends BaseActivity {
    /**
     * Each method first checks PatchProxy against this field and its own id; when a redirect
     * exists, the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mConfirm;

    private BaseShopKeeperWebView mWebView;

    private TextView mUnagree;

    /**
     * Contract URL read once in initData(); it may be empty, and then nothing is loaded.
     */
    private String mUrl;

    /**
     * Answer returned to the caller: "1" by default and on decline, and "0" only after the confirm
     * request succeeds.
     */
    String contractConfirmStatus = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7489, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7489, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // initData() must come before initUI(), which loads mUrl into the web view.
        initData();
        initUI();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7490, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7490, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7491, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7491, new Class[0], Void.TYPE);
        } else {
            mUrl = ContractInfoManager.getInstance().getforeSeenContractUrl();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7492, new Class[0], Void.TYPE);
            return;
        }
        mWebView = (BaseShopKeeperWebView) findViewById(R.id.contract_webview);
        // Installs the client below on the inner WebView so that links open inside this screen.
        mWebView.getWebView().setWebViewClient(webViewClient);
        mConfirm = (TextView) findViewById(R.id.button_dialog_ok);
        mUnagree = (TextView) findViewById(R.id.button_dialog_cancel);
        mConfirm.setOnClickListener(mOnClickListener);
        mUnagree.setOnClickListener(mOnClickListener);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.setLoadUrl(mUrl);
        }
    }

    /**
     * Loads each requested URL in the same view and returns true, so the platform does not hand
     * the link to another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 7484, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 7484, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            view.loadUrl(url);
            return true;
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7485, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7485, new Class[]{View.class}, Void.TYPE);
            } else if (v.getId() == R.id.button_dialog_ok) {
                NetInterface.sendContractConfirm(ContractActivity.this.callback);
            } else if (v.getId() == R.id.button_dialog_cancel) {
                // Set explicitly to "1", so a decline is reported as "1" whatever the field held
                // before.
                ContractActivity.this.contractConfirmStatus = "1";
                ContractActivity.this.notifyContractStatusUpdate();
            }
        }
    };

    /**
     * Handles the confirm response; only onRequestSuccess changes the status or closes the screen,
     * while both failure paths just show an error and leave the user on the contract.
     */
    NetCallback<Void> callback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.baidu.lbs.net.http.NetCallback
        public void onRequestSuccess(int status, String msg, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(status), msg, data}, this, changeQuickRedirect, false, 7486, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(status), msg, data}, this, changeQuickRedirect, false, 7486, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            // Set before notifyContractStatusUpdate() because that method copies the field into
            // the result bundle.
            ContractActivity.this.contractConfirmStatus = "0";
            AlertMessage.show(R.string.contract_confirm_0);
            ContractActivity.this.notifyContractStatusUpdate();
        }

        @Override // com.baidu.lbs.net.http.NetCallback
        public void onRequestFailure(int status, String msg, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(status), msg, data}, this, changeQuickRedirect, false, 7487, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(status), msg, data}, this, changeQuickRedirect, false, 7487, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            AlertMessage.show(R.string.network_error);
            // -409: session cookie expired
            if (status == -409) {
                // Passes this activity to the relogin flow; the status stays unchanged and the
                // screen stays open.
                LoginManager.getInstance().cookieExpiredRelogin(ContractActivity.this);
                Log.e("cookieExpiredRelogin", "callback in ContractActivity");
            }
        }

        @Override // com.baidu.lbs.net.http.NetCallback
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 7488, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 7488, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                AlertMessage.show(R.string.network_error);
            }
        }
    };

    /**
     * Copies contractConfirmStatus into a Bundle under Constant.KEY_CONTRACT_CONFIRM, sets it as
     * the result and closes the activity; for example, after a successful confirm the caller
     * receives "0", and after a decline "1".
     */
    final void notifyContractStatusUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7493, new Class[0], Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_CONTRACT_CONFIRM, this.contractConfirmStatus);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK is used for both answers, so the caller tells them apart by the extra, not by
        // the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    // swallows the back key so the contract must be answered
    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Other keys return false without reaching the superclass handler.
        return false;
    }
}
