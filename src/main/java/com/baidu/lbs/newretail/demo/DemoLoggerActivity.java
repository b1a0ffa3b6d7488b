/*
 * Writes three sample log entries when the screen opens: one under a custom tag, one plain, and
 * one JSON string passed to Logger.json.
 */
package com.baidu.lbs.newretail.demo;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.ele.ebai.logger.Logger;

public class DemoLoggerActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a hot patch is registered for onCreate, it runs instead, and the layout and log calls
        // below are skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2948, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2948, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903134);
        // The empty Object arrays fill the varargs slot, so these messages are logged with no
        // format arguments.
        Logger.tag("我是tag").log("我是设置了tag的日志", new Object[0]);
        Logger.log("我是普通日志", new Object[0]);
        Logger.json("{ \"key\": 3, \"value\": \"something\"}");
    }
}
