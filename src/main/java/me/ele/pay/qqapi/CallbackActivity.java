/*
 * Receives the result of a QQ wallet payment. It builds the open API with the QQ pay app id, then
 * passes each arriving intent to it. When the API reports a PayResponse, the activity closes
 * itself and hands the response to the shared QQPayApi instance.
 */
package me.ele.pay.qqapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import me.ele.pay.PayBaseActivity;
import me.ele.pay.thirdparty.QQPayApi;

public class CallbackActivity extends PayBaseActivity implements IOpenApiListener {

    IOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openApi = OpenApiFactory.getInstance(this, QQPayApi.getQQPayAppId());
        handleOpenIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleOpenIntent reads getIntent(), so the new intent must be stored first or the old
        // one would be handled again.
        setIntent(intent);
        handleOpenIntent();
    }

    private void handleOpenIntent() {
        if (openApi != null) {
            openApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        // Other response types are ignored, and the activity stays open.
        if (baseResponse instanceof PayResponse) {
            finish();
            QQPayApi.getInstance().handleResponse((PayResponse) baseResponse);
        }
    }
}
