package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.valravel.ebai.login.net.NetworkInterface;
import com.valravel.ebai.net.BaseOkHttpClient;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The forgotten-password screen's picture captcha. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private static TextView captchaLabel() {
        return Robolectric.buildActivity(FindPasswordActivity.class).setup().visible().get().findViewById(R.id.tv_captcha);
    }

    @Test
    public void aCaptchaWhoseFirstTokenFailedLoadsFromItsLabel() throws Exception {
        try (AppServers servers = new AppServers()) {
            TextView label = captchaLabel();
            MainLooper.await(() -> "加载失败".equals(label.getText().toString()));
            assertEquals("加载失败", label.getText().toString());
            servers.answer("/arena/api/gettoken", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"token\":\"t1\"}}");
            // Tapped as a user taps it: one tap fetches a token, a later one the picture.
            MainLooper.await(() -> {
                label.performClick();
                return servers.received.containsKey("/arena/api/getcaptcha");
            });
            assertTrue(servers.received.get("/arena/api/getcaptcha").contains("token=t1"));
            // Taps made while the token was on its way asked for more: those calls and the picture's end here, not in the next test.
            Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
            http.setAccessible(true);
            OkHttpClient client = (OkHttpClient) http.get(NetworkInterface.mOkHttpClient);
            MainLooper.await(() -> client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aTokenAnswerCutOffMidwayOffersARetry() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Reads the whole request, then answers with a body cut off after a few of its 100 bytes.
            Thread cut = new Thread(() -> {
                try (Socket call = server.accept()) {
                    InputStream in = call.getInputStream();
                    StringBuilder head = new StringBuilder();
                    for (int b; head.indexOf("\r\n\r\n") < 0 && (b = in.read()) >= 0; ) {
                        head.append((char) b);
                    }
                    Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                    in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                    call.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"errno\"".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            });
            cut.start();
            PlatformEnvManager.getInstance().setUrlPassProtocol("http");
            PlatformEnvManager.getInstance().setUrlPassSdk("127.0.0.1");
            PlatformEnvManager.getInstance().setUrlPassSdkPort(server.getLocalPort());
            DuApp.initWMPass();
            TextView label = captchaLabel();
            MainLooper.await(() -> "加载失败".equals(label.getText().toString()));
            assertEquals("加载失败", label.getText().toString());
        }
    }
}
