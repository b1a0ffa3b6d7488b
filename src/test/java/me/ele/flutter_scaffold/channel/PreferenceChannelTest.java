package me.ele.flutter_scaffold.channel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.flutter_scaffold.FlutterScaffoldPlugin;
import me.ele.foundation.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferenceChannelTest {
    private Context before;
    private final List<String> answered = new ArrayList<>();

    @Before
    public void setUp() {
        before = ReflectionHelpers.getStaticField(Application.class, "CONTEXT");
        Application.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Application.class, "CONTEXT", before);
    }

    private Object call(String method, Object value) {
        Map<String, Object> args = new HashMap<>();
        args.put("prefName", "flutter_prefs");
        args.put("key", "count");
        args.put("value", value);
        Object[] reply = new Object[1];
        FlutterScaffoldPlugin.getInstance().onMethodCall(new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answered.add(method);
                reply[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        return reply[0];
    }

    @Test
    public void everyWriteIsAnsweredSoTheDartSideGoesOn() {
        call("putInt", 3);
        assertEquals(3, call("getInt", null));
        call("remove", null);
        assertEquals(0, call("getInt", null));
        call("putBoolean", true);
        call("clearAll", null);
        assertEquals(false, call("getBoolean", null));
        assertEquals(List.of("putInt", "getInt", "remove", "getInt", "putBoolean", "clearAll", "getBoolean"), answered);
    }
}
