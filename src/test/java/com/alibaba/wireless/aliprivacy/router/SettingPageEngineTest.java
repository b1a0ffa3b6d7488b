package com.alibaba.wireless.aliprivacy.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.alibaba.wireless.aliprivacy.adapter.IConfigAdapter;
import com.alibaba.wireless.aliprivacy.adapter.INavigationAdapter;
import com.alibaba.wireless.aliprivacy.adapter.ITrackAdapter;
import com.alibaba.wireless.aliprivacy.router.listener.OnOpenSettingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPageEngineTest {

    @Test
    public void opensTheConfiguredPageAndReportsWhenNoPageCanBeOpened() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] registered = new int[1];
        final List<Intent> opened = new ArrayList<>();
        final List<String> tracked = new ArrayList<>();
        final List<String> outcomes = new ArrayList<>();
        SettingPageEngine.init(activity, new InitAdapter.Builder(new IConfigAdapter() {
            @Override
            public void onRegistered() {
                registered[0]++;
            }
        }).setNavAdapter(new INavigationAdapter() {
            @Override
            public void open(Context context, Intent intent, int requestCode) {
                opened.add(intent);
                assertEquals(7, requestCode);
            }
        }).setTrackAdapter(new ITrackAdapter() {
            @Override
            public void commit(String page, int eventId, String name, Map<String, String> attributes) {
                tracked.add(attributes.get("openSuccess"));
            }
        }).build());
        OnOpenSettingListener listener = new OnOpenSettingListener() {
            @Override
            public void onOpenSuccess(Intent intent) {
                outcomes.add("opened " + intent.getAction());
            }

            @Override
            public void onOpenFailed(Exception e, Intent intent) {
                outcomes.add("failed");
            }
        };

        SettingPageEngine.start(activity, 7, listener);
        assertEquals(1, outcomes.size());
        assertEquals("failed", outcomes.get(0));
        assertEquals(0, opened.size());

        SettingPageEngine.onConfigUpdate("{\"other\":{\"action\":\"com.example.PERMISSIONS\"}}");
        Intent page = new Intent("com.example.PERMISSIONS");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example";
        info.activityInfo.name = "com.example.Permissions";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, info);
        SettingPageEngine.start(activity, 7, listener);

        assertEquals("opened com.example.PERMISSIONS", outcomes.get(1));
        assertEquals(1, opened.size());
        assertEquals("true", tracked.get(tracked.size() - 1));
        assertEquals(1, registered[0]);
        SettingPageEngine.init(activity, null);
        assertEquals(1, registered[0]);
    }
}
