/*
 * Builds the request parameters for an IM login token and fetches that token over HTTP.
 * createTokenBody fills a RequestTokenBody from the package name, the version name, the current
 * industry type, the current app name and the client's device id. requestTokenBody builds the same
 * ten fields as a form body, but the caller supplies the device id. requestToken posts a form of
 * mostly fixed values plus the current role code, parses two token strings from the JSON reply and
 * reports the result through the callback.
 */
package me.ele.im.limoo.network;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMAuthToken;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.network.EIMHttpService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHelper {

    /**
     * Resolved once, when the class is initialised, from the service-provider singleton's HTTP
     * service.
     */
    public static EIMHttpService service = EIMServiceProvider.getInstance().getHttpService();

    public static RequestTokenBody createTokenBody(Context context, String userId, String userTypeCode) {
        String sourceApp = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        // Takes the name of the current industry and app-name types, so both managers must have a
        // current type set before this is called.
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String appName = AppNameTypeManager.getInstance().getCurrentType().name;

        String deviceId = EIMClient.getDeviceId();

        RequestTokenBody body = new RequestTokenBody();
        body.sourceApp = sourceApp;
        // The current time in milliseconds since the epoch, turned into a decimal string by
        // concatenating it with an empty string.
        body.startTime = "" + System.currentTimeMillis();
        body.domain = "eleme";
        body.sysType = "ANDROID";
        body.appName = appName;
        body.appVersion = appVersion;
        body.industryType = industryType;
        body.userTypeCode = userTypeCode;
        body.deviceId = deviceId;
        body.userId = userId;
        return body;
    }

    /**
     * Differs from createTokenBody only in its output, an OkHttp form body instead of a
     * RequestTokenBody, and in taking deviceId from the caller rather than from EIMClient.
     */
    public static RequestBody requestTokenBody(Context context, String userId, String userTypeCode, String deviceId) {
        String sourceApp = AppUtils.getPackageName(context);
        String appVersion = AppUtils.getVersionName(context);
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String appName = AppNameTypeManager.getInstance().getCurrentType().name;
        FormBody body = new FormBody.Builder()
                .add("sourceApp", sourceApp)
                .add("startTime", "" + System.currentTimeMillis())
                .add("domain", "eleme")
                .add("sysType", "ANDROID")
                .add("appName", appName)
                .add("appVersion", appVersion)
                .add("industryType", industryType)
                .add("userTypeCode", userTypeCode)
                .add("deviceId", deviceId)
                .add("userId", userId).build();
        return body;
    }

    /**
     * Sends the request asynchronously and returns at once; the result arrives later through
     * callback.onSuccess or callback.onFailed.
     */
    public static void requestToken(String userId, final EIMRequestCallback<EIMAuthToken> callback) {
        FormBody body = new FormBody.Builder()
                .add("sourceApp", "ANDROID")
                .add("startTime", "" + System.currentTimeMillis())
                .add("domain", "eleme")
                .add("sysType", "ANDROID")
                .add("appName", "ELEME")
                .add("appVersion", "1.0.1")
                .add("industryType", "TAKEOUT")
                .add("userTypeCode", EIMUserManager.INT().getCurRoleCode())
                .add("deviceId", "F7ED4C1F-6A38-4197-A48F-2E41F81471A8")
                .add("userId", userId).build();

        Request req = new Request.Builder().url("https://restapi.test.example/im.api/im/getLoginToken").addHeader("Cookie", "SID=YOUR_SID; USERID=YOUR_USER_ID").post(body).build();

        Call call = new OkHttpClient().newCall(req);
        // OkHttp calls these callbacks on its own worker thread, so callback must not touch views
        // directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("eimsdk", "onFailure: " + e.getMessage());
                // Network failures report an empty error code and the exception message.
                callback.onFailed("", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // bytes() reads the whole response body into memory and closes it.
                String result = new String(response.body().bytes());
                // result一般为json格式
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is missing or null, so a reply
                    // that lacks either token falls into the catch below and reports failure.
                    String token = jsonObject.getString("imPaaS2LoginToken");
                    String refreshToken = jsonObject.getString("imPaaS2LoginRefreshToken");
                    EIMAuthToken authToken = new EIMAuthToken(token, refreshToken);
                    callback.onSuccess(authToken);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed("", e.getMessage());
                }

            }
        });
    }

}
