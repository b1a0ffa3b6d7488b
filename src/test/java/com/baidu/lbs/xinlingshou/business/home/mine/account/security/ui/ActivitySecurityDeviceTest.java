package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Login devices: the account's devices are listed and another device is sent offline. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySecurityDeviceTest {
    private static final String LIST = "mtop.ele.newretail.ebai.UaDeviceMtopService.getDeviceList";
    private static final String KICK = "mtop.ele.newretail.ebai.UaDeviceMtopService.kickOfflineDevice";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static void views(View view, List<TextView> into) {
        if (view instanceof TextView) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static TextView withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        views(root, all);
        for (TextView v : all) {
            if (text.equals(v.getText().toString()) && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void anotherDeviceIsListedAndSentOffline() throws Exception {
        gateway.answer(LIST, "{\"total\":2,\"data\":["
                + "{\"deviceId\":\"this\",\"deviceType\":\"Android\",\"curDevice\":true,\"valid\":true,\"createdTime\":\"2026-12-01\"},"
                + "{\"deviceId\":\"pc-9\",\"deviceType\":\"PC\",\"curDevice\":false,\"valid\":true,\"createdTime\":\"2026-12-02\"}]}");
        ActivitySecurityDevice activity = Robolectric.buildActivity(ActivitySecurityDevice.class).setup().get();
        View root = activity.getWindow().getDecorView();
        MainLooper.await(() -> withText(root, "PC") != null);
        assertTrue(withText(root, "PC") != null);
        assertTrue(withText(root, "Android") != null);

        gateway.answer(KICK, "{}");
        List<TextView> all = new ArrayList<>();
        views(root, all);
        TextView online = null;
        for (TextView v : all) {
            if (v.hasOnClickListeners() && v.getText().toString().equals(activity.getString(com.baidu.lbs.xinlingshou.R.string.online))) {
                online = v;
            }
        }
        online.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        MainLooper.await(() -> gateway.received.containsKey(KICK));
        assertEquals("pc-9", new JSONObject(gateway.received.get(KICK)).getString("deviceId"));
    }

    @Test
    public void noDeviceSaysThereIsNoData() throws Exception {
        gateway.answer(LIST, "{\"total\":0,\"data\":[]}");
        ActivitySecurityDevice activity = Robolectric.buildActivity(ActivitySecurityDevice.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The empty view's tip was hidden until setTip, so the text set on it never showed.
        MainLooper.await(() -> withText(root, "暂无数据") != null && withText(root, "暂无数据").isShown() && withText(root, "暂无数据").getWidth() > 0);
        assertTrue(withText(root, "暂无数据").isShown());
    }
}
