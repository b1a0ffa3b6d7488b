/*
 * Builds a developer tools screen whose buttons open vendor power and auto-start settings, web
 * tools, demo and entry screens and a barcode scanner, and run a few logging and queue
 * experiments. createContentView inflates the layout, labels and shows the three vendor buttons
 * according to Build.MANUFACTURER, and wires the buttons; the shared onClickListener later reads
 * the same brand field to pick which system activity to launch. The scan button starts a capture
 * screen with request code 22, and onActivityResult routes a successful scan's "result" string
 * through JumpByUrlManager. Every method first asks PatchProxy whether a replacement is registered
 * under its numeric id and, if so, hands the call over and skips its own body.
 */
package com.baidu.lbs.widget.manage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.netdiagnose.utils.NetStatusUtil;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.demo.DemoActivity;
import com.baidu.lbs.newretail.tools_act.H5ToolsActivity;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.services.netdiagnose.NetDiagnozseCacheManager;
import com.baidu.lbs.services.offstat.protobuf.confirmOrderProtobuf.ConfirmOrderProto;
import com.baidu.lbs.services.offstat.simplestat.SimpleCacheManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import com.baidu.waimai.pass.util.CommonParam;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Supplies its body view through createContentView and its title text through getMidText, both
 * overrides of BaseTitleActivity.
 */
public class ToolsActivity extends BaseTitleActivity {
    /**
     * Static hook that PatchProxy.isSupport consults for the methods of this class; each anonymous
     * class below declares its own, so a patch targets one class at a time.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the scanner screen; the scan button passes the literal 22, so both must
     * change together or onActivityResult will stop recognising the scan result.
     */
    private static final int CODESAOYISAO = 22;
    /**
     * Manufacturer string written by createContentView and getMidText and read, lower-cased, by
     * onClickListener to choose a vendor settings screen.
     */
    String brand;

    @Override
    public View createContentView() {
        // With a patch registered under id 7008 the dispatched method must return the whole
        // content view, since nothing below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7008, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7008, new Class[0], View.class);
        }
        // brand must be set before the switch below and before any vendor button can be tapped.
        brand = Build.MANUFACTURER;
        View view = View.inflate(this, R.layout.activity_tools, null);
        View btn_h5 = view.findViewById(R.id.btn_h5);
        View btn_env_change = view.findViewById(R.id.btn_env_change);
        View btn_extension = view.findViewById(R.id.btn_extension);
        View btn_shortcut_demo = view.findViewById(R.id.btn_shortcut_demo);
        View btn_collect_open_log = view.findViewById(R.id.btn_collect_open_log);
        View btn_dish_collect_log = view.findViewById(R.id.btn_dish_collect_log);
        View btn_dish_combo_log = view.findViewById(R.id.btn_dish_combo_log);
        View band_shopping = view.findViewById(R.id.btn_band_shopping);
        View confirmOrderLog = view.findViewById(R.id.btn_confirm_order_log);
        View cleanedittext = view.findViewById(R.id.btn_cleancookies);
        View dishEnterActivity =view.findViewById(R.id.btn_dish_entry);
        //mockserver
        View mockSetting=view.findViewById(R.id.btn_mock_setting);

        view.findViewById(R.id.btn_saoyisao).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7000, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7000, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // 22 is the value of CODESAOYISAO, which onActivityResult matches to recognise the
                // capture screen's result.
                startActivityForResult(new Intent(ToolsActivity.this, ToolsCaptureActivity.class), 22);
            }
        });
        // The three vendor buttons first show the raw manufacturer name; the switch below renames
        // them and shows or hides them. For a brand matching no case they keep that raw name and
        // the visibility set in the layout.
        TextView btn1 = (TextView) view.findViewById(R.id.btn1);
        btn1.setText(brand);
        // onClickListener is a field initialised when the activity is constructed, so it already
        // exists here even though it is declared further down.
        btn1.setOnClickListener(onClickListener);
        TextView btn2 = (TextView) view.findViewById(R.id.btn2);
        btn2.setText(brand);
        btn2.setOnClickListener(onClickListener);
        TextView btn3 = (TextView) view.findViewById(R.id.btn3);
        btn3.setText(brand);
        btn3.setOnClickListener(onClickListener);
        View btn_dcloudbaidu = view.findViewById(R.id.btn_dcloudbaidu);
        btn_dcloudbaidu.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7001, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7001, new Class[]{View.class}, Void.TYPE);
                } else {
                    // str starts empty, so the alert shows an empty message below API 17 or when
                    // reading the default user agent throws.
                    String str = "";
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            //API 17
                            str = WebSettings.getDefaultUserAgent(DuApp.getAppContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlertMessage.show(str);
                }
            }
        });

        // Lower-casing lets a manufacturer reported in capitals still match its label. Each case
        // fixes which of btn1-btn3 are visible, and only visible buttons can reach their branch in
        // onClickListener.
        switch (brand.toLowerCase()) {
            case "huawei":
                btn1.setText("后台应用保护");
                btn2.setText("自启动管理及通知弹窗设置");
                Util.showView(btn1);
                Util.showView(btn2);
                Util.hideView(btn3);
                break;
            case "xiaomi":
                btn1.setText("通知提醒设置");
                btn2.setText("自启动管理");
                btn3.setText("神隐模式");
                Util.showView(btn1);
                Util.showView(btn2);
                Util.showView(btn3);
                break;
            case "vivo":
                btn1.setText("加速白名单");
                Util.showView(btn1);
                Util.hideView(btn2);
                Util.hideView(btn3);
                break;
            case "oppo":
                btn1.setText("oppo");
                btn2.setText("oppo");
                btn3.setText("oppo");
                Util.showView(btn1);
                Util.showView(btn2);
                Util.showView(btn3);
                break;
            case "meizu":
                btn1.setText("通知提醒设置及后台管理");
                Util.showView(btn1);
                Util.hideView(btn2);
                Util.hideView(btn3);
                break;
        }
        btn_h5.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7002, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7002, new Class[]{View.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent(ToolsActivity.this, H5ToolsActivity.class);
                    startActivity(intent);
                }
            }
        });
        btn_env_change.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7003, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7003, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Opens a page in the app's webview through the shopkeeper scheme; the page
                    // address sits unencoded in the url parameter, which works because it carries
                    // no '?' or '&' of its own.
                    JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview&url=http://203.0.113.10:8090/wmjsbridge/MerchantChangeHosts-Android.html");

                }
            }
        });
        btn_extension.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7004, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7004, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Here the target address is percent-encoded, so its ':' and '/' stay inside
                    // the url parameter; the title parameter is passed as plain text.
                    JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&title=商品推广&url=" +
                            "http%3a%2f%2ftools-host.example%3a8110%2fstatic%2fxd_manager" +
                            "%2findex.html");
                }
            }
        });
        btn_shortcut_demo.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7005, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7005, new Class[]{View.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent(ToolsActivity.this, DemoActivity.class);
                    startActivity(intent);
                }
            }
        });
        btn_collect_open_log.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7006, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7006, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Asks the diagnosis cache singleton to write its collected data to a file;
                    // what the false argument selects is decided inside flushToFile.
                    NetDiagnozseCacheManager.getInstance().flushToFile(false);
                }
            }
        });
        btn_dish_collect_log.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7007, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7007, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Same flush, applied to SimpleCacheManager's cache.
                    SimpleCacheManager.getInstance().flushToFile(false);
                }
            }
        });
        btn_dish_combo_log.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6993, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6993, new Class[]{View.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent();
                    // The target is named by a string, so there is no compile-time link; if no
                    // activity of that name is declared, startActivity throws
                    // ActivityNotFoundException, which this handler does not catch.
                    intent.setClassName(ToolsActivity.this, "com.baidu.lbs.xinlingshou.MerchantLevelActivity");
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
            }
        });
        band_shopping.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6994, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6994, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Bound to the btn_band_shopping view; clears the cookies kept by
                    // NetInterface.
                    NetInterface.clearCookie();
                }
            }
        });
        confirmOrderLog.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6995, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6995, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Network type, foreground flag, shop id and device id are read once and
                    // shared by both messages built below.
                    String network = NetStatusUtil.getNetWorkType(DuApp.getAppContext());
                    String frontBack = DeviceInfo.getInstance(DuApp.getAppContext()).isRunningForeground() ? "1" : "0";
                    String shopId = LoginManager.getInstance().getShopId();
                    String cuId = CommonParam.getCUID(DuApp.getAppContext());
                    // Protobuf-generated setters throw NullPointerException on null, so a missing
                    // shop or device id becomes an empty string.
                    if (shopId == null) shopId = "";
                    if (cuId == null) cuId = "";

                    // 在这里填写相关数据
                    final long timeStamp = System.currentTimeMillis();
                    // One clock reading serves as both logId and timestamp, so those two fields
                    // always carry the same number.
                    final String logId = String.valueOf(timeStamp);
                    // Type "3" and all the empty-string fields are fixed; only logid, shopid,
                    // cuid, timestamp, network and frontback carry live values.
                    ConfirmOrderProto.ConfirmOrder.Builder builder = ConfirmOrderProto.ConfirmOrder.newBuilder()
                            .setLogid(logId)
                            .setShopid(shopId)
                            .setCuid(cuId)
                            .setType("3")
                            .setTimestamp(String.valueOf(timeStamp))
                            .setNetwork(network)
                            .setFrontback(frontBack)
                            .setUrl("")
                            .setIp("")
                            .setCallbackcode("")
                            .setCallbacktime("")
                            .setCallbackordernum("")
                            .setCallbackring("")
                            .setLastordernum("")
                            .setLastring("")
                            .setCurvolumn("")
                            .setExcring("")
                            .setConfirmtype("")
                            .setNeworder("")
                            .setBluetooth("");
                    // Appends thirty ids by concatenation, not padding: i=0 gives "00000000" (8
                    // characters) while i=12 gives "000000012" (9 characters).
                    for (int i = 0; i < 30; i++) {
                        builder.addNeworderlist("0000000" + i);
                    }
                    ConfirmOrderProto.ConfirmOrder confirmOrder = builder.build();

                    // builder1 repeats the same values, so confirmOrder1 holds the same content as
                    // confirmOrder.
                    ConfirmOrderProto.ConfirmOrder.Builder builder1 = ConfirmOrderProto.ConfirmOrder.newBuilder()
                            .setLogid(logId)
                            .setShopid(shopId)
                            .setCuid(cuId)
                            .setType("3")
                            .setTimestamp(String.valueOf(timeStamp))
                            .setNetwork(network)
                            .setFrontback(frontBack)
                            .setUrl("")
                            .setIp("")
                            .setCallbackcode("")
                            .setCallbacktime("")
                            .setCallbackordernum("")
                            .setCallbackring("")
                            .setLastordernum("")
                            .setLastring("")
                            .setCurvolumn("")
                            .setExcring("")
                            .setConfirmtype("")
                            .setNeworder("")
                            .setBluetooth("");
                    for (int i = 0; i < 30; i++) {
                        builder1.addNeworderlist("0000000" + i);
                    }

                    ConfirmOrderProto.ConfirmOrder confirmOrder1 = builder1.build();

                    List<ConfirmOrderProto.ConfirmOrder> protoScanLogs = new ArrayList<>();
                    protoScanLogs.add(confirmOrder);
                    protoScanLogs.add(confirmOrder1);
                }
            }
        });

        // 以下阻塞队列测试使用
        // 模拟资源，元素
        cleanedittext.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6997, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6997, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Bound to the btn_cleancookies view: fills an unbounded LinkedBlockingDeque
                    // with five strings on the main thread, then drains it on an AsyncTask worker
                    // so the sleeps never block the UI.
                    BlockingQueue<String> blockingQueue = new LinkedBlockingDeque<>();
                    blockingQueue.offer("00000");
                    blockingQueue.offer("00001");
                    blockingQueue.offer("00002");
                    blockingQueue.offer("00003");
                    blockingQueue.offer("00004");
                    // 开启异步线程
                    new AsyncTask<BlockingQueue<String>, Void, Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Void doInBackground(BlockingQueue<String>... params) {
                            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 6996, new Class[]{BlockingQueue[].class}, Void.class)) {
                                // A patch here must return the task result itself, which is always
                                // null for a Void task.
                                return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 6996, new Class[]{BlockingQueue[].class}, Void.class);
                            }
                            // The queue is the single execute argument and this worker is its only
                            // consumer, so poll after the isEmpty check never returns null.
                            BlockingQueue<String> queue = params[0];
                            Log.e("blockingQueuesize:", queue.size() + "");
                            // With five items and a one-second sleep after each, the loop logs for
                            // about five seconds.
                            while (!queue.isEmpty()) {
                                String value = queue.poll();
                                Log.e("blockingQueue", value);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt is only printed; the loop carries on with the
                                    // next item.
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    }.execute(blockingQueue);
                }
            }
        });
        dishEnterActivity.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6998, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6998, new Class[]{View.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent(ToolsActivity.this, DishEnterActivity.class);
                    startActivity(intent);
                }
            }
        });
        mockSetting.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6999, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6999, new Class[]{View.class}, Void.TYPE);
                } else {
                    Intent intent = new Intent(ToolsActivity.this, MockSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The listeners keep a reference to this activity through ToolsActivity.this or their
        // implicit outer instance.
        return view;
    }

    //遍历指定包名下面所有类的名字(包含内部类)
    public List<String> getClassName(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 7009, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, false, 7009, new Class[]{String.class}, List.class);
        }
        // Reads the app's own dex file and keeps each entry name that contains packageName
        // anywhere, not only as a prefix: "a.b" keeps both "a.b.C" and "x.a.b.D", and an empty
        // packageName keeps every class.
        List<String> classList = new ArrayList<>();
        DexFile dex = null;
        try {
            // If the DexFile constructor throws IOException, dex stays null, the finally block
            // skips close, and an empty list is returned.
            dex = new DexFile(DuApp.getAppContext().getPackageCodePath());

            Enumeration<String> entries = dex.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                // Nested classes are listed as separate entries such as "a.b.C$1", so a match
                // includes them.
                if (className.contains(packageName)) {
                    classList.add(className);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Closing in finally releases the dex file whatever the loop did; a failing close is
            // only printed and the list is still returned.
            if (dex != null) {
                try {
                    dex.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        return classList;
    }

    //检测当前activity类名
    public void getTastInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7010, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7010, new Class[0], Void.TYPE);
            return;
        }
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);//获取当前的Activity管理器 ，管理Activity
        // getRunningTasks(1) yields at most one task, the most recent; since API 21 the platform
        // returns only the caller's own tasks, so this reports this app's top activity.
        List<ActivityManager.RunningTaskInfo> activityList = mActivityManager.getRunningTasks(1);//获得任务栈集合
        for (ActivityManager.RunningTaskInfo running : activityList) {//迭代取出activity
            // getShortClassName starts with '.' when the class lies inside the component's
            // package, otherwise it is the full class name.
            android.util.Log.e("test", "YYSDK className:" + running.topActivity.getShortClassName());
        }
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7011, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7011, new Class[0], String.class);
        }
        // Also sets brand, so the title and the vendor buttons use the same value whichever of
        // this and createContentView runs first; the title is "工具箱(" followed by the manufacturer
        // and ")".
        brand = Build.MANUFACTURER;
        return "工具箱(" + brand + ")";
    }

    /**
     * Shared by btn1, btn2 and btn3; the tapped view's id picks the action inside the branch
     * chosen by brand.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6992, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6992, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The outer catch takes any Throwable, such as a missing component, a
            // SecurityException from a protected activity or a null brand, and falls back to the
            // system applications settings list.
            try {
                switch (brand.toLowerCase()) {
                    case "huawei":
                        if (view.getId() == R.id.btn1) {
                            Intent intent = new Intent();
                            // FLAG_ACTIVITY_NEW_TASK starts the vendor screen in its own task, and
                            // the packageName extra carries this app's package name to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", getPackageName());
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                            startActivity(intent);
                        } else if (view.getId() == R.id.btn2) {
                            // For btn2 a failing first component falls back to a second one, and
                            // if that also fails the outer catch opens the applications settings
                            // list: three tries in that order.
                            try {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("packageName", getPackageName());
                                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("packageName", getPackageName());
                                intent.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
                                startActivity(intent);
                            }
                        }
                        break;
                    case "xiaomi":
                        if (view.getId() == R.id.btn1) {//通知提醒设置
                            // Only ActivityNotFoundException is caught here, falling back to this
                            // app's details page addressed by a "package:" URI built with
                            // Uri.fromParts; any other exception reaches the outer catch instead.
                            try {
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", getPackageName());
                                startActivity(intent);
                            } catch (ActivityNotFoundException localActivityNotFoundException) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        } else if (view.getId() == R.id.btn2) {//自启动
                            try {
                                // Same pattern as btn1, but the target is set as a component, with
                                // the action string kept on the intent.
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setComponent(new ComponentName("com.miui.securitycenter",
                                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                                intent.putExtra("extra_pkgname", getPackageName());
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        } else if (view.getId() == R.id.btn3) {//神隐模式
                            try {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName("com.miui.powerkeeper",
                                        "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"));
                                intent.putExtra("package_name", getPackageName());
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // When that screen is missing only a message is shown and nothing
                                // else opens.
                                AlertMessage.show("本款小米手机不支持神隐模式");
                            }
                        }
                        break;
                    case "oppo":
                        //暂未处理
                        break;
                    case "meizu":
                        if (view.getId() == R.id.btn1) {
                            // This branch selects its target by action and default category rather
                            // than by component, so any activity answering that action can receive
                            // it.
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("packageName", getPackageName());
                            startActivity(intent);
                        } else if (view.getId() == R.id.btn2) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // unflattenFromString expands a class name starting with '.' against
                            // the package before '/', so the class becomes that package followed
                            // by ".permission.SmartBGActivity".
                            intent.setComponent(ComponentName.unflattenFromString(
                                    "com.meizu.safe/.permission.SmartBGActivity"));
                            startActivity(intent);
                        }
                        break;
                    case "vivo":
                        if (view.getId() == R.id.btn1) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(ComponentName.unflattenFromString(
                                    "com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity"));
                            startActivity(intent);
                        } else if (view.getId() == R.id.btn2) {
                            // The message is shown before the launch, so it appears even when the
                            // launch then fails and the outer catch opens the settings list.
                            AlertMessage.show("BgStartUpManager需要权限");
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(ComponentName.unflattenFromString(
                                    "com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager"));
                            startActivity(intent);
                        } else if (view.getId() == R.id.btn3) {
                            AlertMessage.show("FloatWindowManager需要权限");
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.FloatWindowManager"));
                            startActivity(intent);
                        }

                        break;
                    default:
                        break;
                }

            } catch (Throwable e) {
                // printStackTrace runs only after this launch; if the fallback launch itself
                // throws, the exception leaves onClick.
                Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
                startActivity(intent);
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The ints are boxed because PatchProxy takes its arguments in an Object array, while the
        // Class array keeps Integer.TYPE so the matched signature is (int, int, Intent).
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 7012, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 7012, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // super runs first for every result, so the base class also sees the results this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK combined with request code 22 is handled; cancelled scans and other codes
        // do nothing after super.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CODESAOYISAO:
                        // Both the intent and its extras can be null on an OK result, so each is
                        // checked; a bundle without a "result" key passes null to jumpByUrl.
                        if (null != intent) {
                            //按扫描结果跳转
                            Bundle bundle = intent.getExtras();
                            if (bundle != null)
                                JumpByUrlManager.jumpByUrl(bundle.getString("result"));
                        }
                        break;
                    default:
                }
                break;
        }
    }
}
