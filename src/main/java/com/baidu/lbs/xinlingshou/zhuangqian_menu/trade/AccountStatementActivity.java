/*
 * Shows account information fetched once when the activity is created, and offers two entries that
 * open the trade history and trade statement screens. The network callback stores the returned
 * array in mAccountInfos and then pushes it to AccountInfoView through refresh. Success, request
 * failure and call failure all end in refresh, so the view is redrawn with whatever array is
 * currently held.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.AccountInfo;
import com.baidu.lbs.net.type.AccountInfoList;
import com.baidu.lbs.widget.statement.AccountInfoView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;

import okhttp3.Call;

public class AccountStatementActivity extends BaseTitleActivity {

    View mTradeHis;
    View mTradeStatement;
    private AccountInfoView mAccountInfoView;
    AccountInfo[] mAccountInfos;
    /**
     * One listener serves both entries. It tells them apart by comparing identity with the views
     * stored in createContentView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mTradeHis) {
                startTradeHisActivity();
            } else if (v == mTradeStatement) {
                startTradeStatementActivity();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account fetch runs once per creation, not on each start or resume.
        initData();
    }

    @Override
    public View createContentView() {
        View _root = View.inflate(this, R.layout.activity_account_statement, null);
        mTradeHis = _root.findViewById(R.id.tv_tradehis);
        mTradeStatement = _root.findViewById(R.id.tv_tradestatement);
        mAccountInfoView = (AccountInfoView) _root.findViewById(R.id.account_info_view);

        mTradeHis.setOnClickListener(mOnClickListener);
        mTradeStatement.setOnClickListener(mOnClickListener);
        return _root;
    }

    @Override
    public String getMidText() {
        return getResources().getString(R.string.txt_accountstatement);
    }

    private void initData() {
        getAccountInfo();
    }

    private void getAccountInfo() {
        NetInterface.getAccountInfo(mAccountInfoCallback);
    }
    /**
     * Field initializers run during construction, so this callback exists before onCreate calls
     * getAccountInfo, even though it is declared below that method.
     */
    private NetCallback<AccountInfoList> mAccountInfoCallback = new NetCallback<AccountInfoList>() {
        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            // On failure, refresh redraws with the array kept from an earlier success, or null if
            // none has arrived.
            refresh();
        }

        @Override
        public void onRequestFailure(
                int statusCode, String responseString,
                AccountInfoList baiduWMError) {
            super.onRequestFailure(statusCode, responseString, baiduWMError);
            refresh();
            // -409: session cookie expired
            if (statusCode == -409) {
                LoginManager.getInstance().cookieExpiredRelogin(AccountStatementActivity.this);
                Log.e("cookieExpiredRelogin", "mAccountInfoCallback");
            }
        }

        @Override
        public void onRequestSuccess(
                int statusCode, String responseString,
                AccountInfoList userInfo) {
            // A null response keeps the previous array. A non-null response overwrites it, even
            // when its account_info is null.
            if (userInfo != null) mAccountInfos = userInfo.account_info;
            refresh();
        }
    };

    final void refresh() {
        // The array is passed as it is and may be null.
        mAccountInfoView.setAccountInfo(mAccountInfos);
    }

    final void startTradeHisActivity() {
        // Both navigation methods use an explicit class target and pass no extras.
        Intent intent = new Intent();
        intent.setClass(this, TradeHisActivity.class);
        startActivity(intent);
    }

    final void startTradeStatementActivity() {
        Intent intent = new Intent();
        intent.setClass(this, TradeStatementActivity.class);
        startActivity(intent);
    }
}
