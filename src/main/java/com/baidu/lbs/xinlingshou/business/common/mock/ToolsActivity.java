/*
 * Builds a developer toolbox screen whose buttons open test pages, web containers, a QR scanner,
 * media upload, a simulated push broadcast and sound-config calls. createContentView inflates the
 * layout, binds every listener and relabels three shared buttons (common1 to common3) by
 * Build.MANUFACTURER; all three route through onClickListener, which picks a vendor settings
 * screen and falls back to generic application settings on any throwable. The scan button requests
 * camera permission or launches ToolsCaptureActivity with captureRequestCode, and the scanned text
 * comes back through onActivityResult to be routed by ERouter. accsEnabled is static, so its
 * toggle state is shared across instances in the process.
 */
package com.baidu.lbs.xinlingshou.business.common.mock;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.AccsAgooActivity;
import com.baidu.lbs.xinlingshou.agoo.ThirdNotifyClickedActivity;
import com.baidu.lbs.xinlingshou.agoo.receiver.AgooMsgReceiver;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.mock.aptitudecamera.CameraTestActivity;
import com.baidu.lbs.xinlingshou.business.common.mock.crashTest.CrashTestActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.H5ToolsActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.model.SoundConfigManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoRecorder;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyAll;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.reactnative.debug.RnDebugActivity;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.ViewUtils;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import me.ele.ewatcher.tool.EWatcherTool;

import p.r.o.x.y.PrivacyApi;

public class ToolsActivity extends BaseTitleActivity {

    /**
     * Request code used for both scanner launches (the button path and onPermissionGranted) and
     * matched in onActivityResult, so all three must agree.
     */
    private static final int captureRequestCode = 22;
    /**
     * Recreated from mContext on each createContentView call.
     */
    private SharedPrefManager sharedPrefManager;
    /**
     * Static, so a recreated activity shows the current state in its label instead of resetting;
     * starts true.
     */
    private static boolean accsEnabled = true;

    /**
     * Shared by the three common buttons; it switches on the lowercased manufacturer first and the
     * clicked view id second, so a manufacturer with no case here does nothing on click. Any
     * throwable from any branch, including ActivityNotFoundException from branches without their
     * own catch, lands in the outer catch below.
     */
    View.OnClickListener onClickListener = v -> {
        try {
            switch (Build.MANUFACTURER.toLowerCase()) {
                case "xiaomi":
                    if (v.getId() == R.id.common1) {
                        try {
                            // Explicit vendor permission-editor screen; the package-name extra
                            // makes it open on this app rather than a list.
                            Intent intent1 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent1.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent1.putExtra("extra_pkgname", getPackageName());
                            startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            // Fallback to the standard app details page; Uri.fromParts builds a
                            // "package:" URI with this app's package name as the scheme-specific
                            // part.
                            Intent appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            appIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(appIntent);
                        }
                    } else if (v.getId() == R.id.common2) {
                        try {
                            Intent intent1 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            // Same pattern as the permission editor, but targeting the vendor
                            // auto-start management screen, with the same details-page fallback.
                            ComponentName componentName1 =
                                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                            intent1.setComponent(componentName1);
                            intent1.putExtra("extra_pkgname", getPackageName());
                            startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            Intent appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            appIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(appIntent);
                        }
                    } else if (v.getId() == R.id.common3) {
                        try {
                            Intent intent2 = new Intent();
                            // This power-management screen has no settings fallback: if it is
                            // absent, only a toast is shown.
                            ComponentName cm = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                            intent2.setComponent(cm);
                            intent2.putExtra(
                                "package_name",
                                getPackageName()
                            );
                            startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            AlertMessage.showLong(ToolsActivity.this, "本款小米手机不支持神隐模式");
                        }
                    }
                    break;
                case "vivo":
                    // Declared once and reassigned in each id branch, since each branch builds a
                    // fresh intent.
                    Intent intent;

                    // 加速白名单
                    if (v.getId() == R.id.common1) {
                        intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // unflattenFromString takes "package/class" form; a leading dot in the
                        // class part is expanded relative to the package. No inner catch, so a
                        // missing screen goes to the outer fallback.
                        intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity"));
                        startActivity(intent);
                    }
                    else if (v.getId() == R.id.common2) {
                        // The toast is shown before launching, so it still appears when the launch
                        // then fails and the outer fallback runs.
                        AlertMessage.showLong(ToolsActivity.this, "BgStartUpManager需要权限");
                        intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager"));
                        startActivity(intent);
                    }
                    else if (v.getId() == R.id.common3) {
                        AlertMessage.showLong(ToolsActivity.this, "FloatWindowManager需要权限");
                        intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.FloatWindowManager"));
                        startActivity(intent);
                    }
                    break;
                case "huawei":
                    // 后台应用保护
                    if (v.getId() == R.id.common1) {
                        // Launched without an inner catch; if the protect screen is missing, the
                        // outer catch opens general application settings.
                        Intent intent2 = new Intent();
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("packageName", getPackageName());
                        ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                        intent2.setComponent(comp);
                        startActivity(intent2);
                    }
                    // 自启动管理
                    else if (v.getId() == R.id.common2) {
                        try {
                            // Tries the vendor permission manager first; on any Exception the
                            // catch tries a settings component instead. If that second launch
                            // throws too, the outer catch still applies because this try sits
                            // inside it.
                            Intent intent2 = new Intent();
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("packageName", getPackageName());
                            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                            intent2.setComponent(comp);
                            startActivity(intent2);
                        } catch (Exception e) {
                            Intent intent2 = new Intent();
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("packageName", getPackageName());
                            ComponentName comp = new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem");
                            intent2.setComponent(comp);
                            startActivity(intent2);
                        }
                    }
                    break;
                case "meizu":
                    // 魅族的通知提醒设置和后台管理
                    if (v.getId() == R.id.common1) {
                        // Implicit action with the default category, so it resolves to whichever
                        // installed activity declares it; the package extra selects this app.
                        Intent privacy = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        privacy.addCategory(Intent.CATEGORY_DEFAULT);
                        privacy.putExtra("packageName", getPackageName());
                        startActivity(privacy);
                    }
                    // 后台智能管理
                    else if (v.getId() == R.id.common2) {
                        Intent intent2 = new Intent();
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName comp = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                        intent2.setComponent(comp);
                        startActivity(intent2);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            // Generic fallback: opens the system application list, then prints the trace for
            // debugging.
            Intent intent2 = new Intent("android.settings.APPLICATION_SETTINGS");
            startActivity(intent2);
            throwable.printStackTrace();
        }
    };

    @Override
    protected View createContentView() {
        // Assigned here so the setText calls and the relabel switch below have a non-null value
        // within this method, whether or not getMidText ran first.
        manufacturer = Build.MANUFACTURER;
        sharedPrefManager = new SharedPrefManager(mContext);
        // Inflated with a null root, so layout params come from the returned view itself when the
        // base class attaches it.
        View view = View.inflate(this, R.layout.activity_tools, null);
        View tvNotificationVideo = view.findViewById(R.id.tv_notification_video);
        View tvNotificationViewVideo = view.findViewById(R.id.tv_notification_select_video);
        View tvNotificationCenter = view.findViewById(R.id.tv_notification_center);
        View tvWebTest = view.findViewById(R.id.webTest);
        View tvH5Test = view.findViewById(R.id.h5test);
        View tvLocalH5test = view.findViewById(R.id.localh5test);
        View tvShopH5test = view.findViewById(R.id.shoph5test);
        View tvDynamicHost = view.findViewById(R.id.dynamicHost);
        View h5shangchao = view.findViewById(R.id.h5shangchao);
        View tvclearCookie = view.findViewById(R.id.clearCookie);
        View tvwebUserAgent = view.findViewById(R.id.webUserAgent);
        View tvsaoyisao = view.findViewById(R.id.saoyisao);
        CheckBox cbRosetta = view.findViewById(R.id.cb_rosetta);
        TextView tvAptitudeTakePhoto = view.findViewById(R.id.tv_aptitude_take_photo);
        tvAptitudeTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CameraTestActivity.class));
            }
        });
        // Each toggle constructs a fresh Rosetta instance by class name at runtime; if the class
        // or any method is absent, the reflective exception is caught below and only printed.
        cbRosetta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    Class<?> rosettaClass =
                        Class.forName("com.valravel.ebai.pixelperfection.rosetta.Rosetta");
                    Object rosetta =
                        rosettaClass.getDeclaredConstructor(Application.class).newInstance(getApplication());
                    if (isChecked) {
                        // On API 23+ without overlay permission, the checkbox turns on but the
                        // feature is not enabled: permission is requested and the user is told to
                        // toggle again after granting. Below API 23 the overlay check is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplication())) {
                            Method method = rosettaClass.getDeclaredMethod("requestPermission", Application.class);
                            PrivacyApi.invoke(method, rosetta, getApplication());
                            Toast.makeText(getApplication(), "After grant this permission, re-enable fps", Toast.LENGTH_LONG).show();
                        } else {
                            Method enablePageAvailability = rosettaClass.getDeclaredMethod("enablePageAvailability");
                            PrivacyApi.invoke(enablePageAvailability, rosetta);
                        }
                    } else {
                        // Disabling does not check overlay permission; it calls
                        // disablePageAvailability directly.
                        Method disablePageAvailability = rosettaClass.getDeclaredMethod("disablePageAvailability");
                        PrivacyApi.invoke(disablePageAvailability, rosetta);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvNotificationVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records from the camera and uploads to a fixed endpoint; both callback outcomes
                // only toast the raw response or error text appended to a prefix.
                VideoRecorder.openCameraRecordVideo(ToolsActivity.this, 10, 20, "https://media-upload.example/video/upload",
                    new VideoRecorder.VideoUploadCallback() {
                        @Override
                        public void onUploadFinish(String response) {
                            AlertMessage.show("上传成功" + response);
                        }

                        @Override
                        public void onUploadFailed(String error) {
                            AlertMessage.show("上传失败" + error);
                        }
                    });
            }
        });
        tvNotificationViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same upload flow as the recording button, but picking from the album and passing
                // 60 instead of 10 as the first number.
                VideoRecorder.openAlbum(ToolsActivity.this, 60, 20, "https://media-upload.example/video/upload",
                    new VideoRecorder.VideoUploadCallback() {
                        @Override
                        public void onUploadFinish(String response) {
                            AlertMessage.show("上传成功" + response);
                        }

                        @Override
                        public void onUploadFailed(String error) {
                            AlertMessage.show("上传失败" + error);
                        }
                    });
            }
        });
        tvNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToolsActivity.this, NotificationCenterTestActivity.class);
                startActivity(intent);
            }
        });
        tvWebTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Environment read with default 2; only value 3 picks the staging host, so the
                // default 2 and any other value pick the other host.
                int env = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
                String host = env == 3 ? "staging-tools.example" : "tools.example";
                String schema =
                    "shopkeeper://native?pageName=webview&url=https://" + host + "/eleme-b-newretail/web_develop_tools/index.html";
                ERouter.route(mContext, schema);
            }
        });
        tvsaoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission it only requests it with code 88; the scanner then
                // starts from onPermissionGranted, which omits the showCustom and mode extras set
                // below.
                if (!isGranted(Manifest.permission.CAMERA)) {
                    ToolsActivity.this.requestPermissions(88, new String[]{Manifest.permission.CAMERA});
                } else {
                    Intent intent = new Intent(ToolsActivity.this, ToolsCaptureActivity.class);
                    intent.putExtra("showCustom", 1);
                    intent.putExtra("mode", 1);
                    // Launched for a result so the scanned text reaches onActivityResult under
                    // captureRequestCode.
                    startActivityForResult(intent, captureRequestCode);
                }
            }
        });
        TextView tvMtopInterfaceTest = view.findViewById(R.id.tv_mtop_interface_test);
        tvMtopInterfaceTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertMessage.show("测试mtop接口");
                // Fixed id 123L; only the success callback is overridden. The text changes only
                // when the bad-template list is non-null and non-empty, and only its first entry
                // is shown and written into the button.
                MtopService.getAutoReplyTAll(ToolsActivity.this, 123L, new MtopNetCallback<AutoReplyAll>() {
                    @Override
                    public void onRequestSuccess(String apiName, String message, AutoReplyAll response) {
                        if (response != null && response.badAutoReplyTemplates != null && response.badAutoReplyTemplates.size() > 0) {
                            AlertMessage.show(response.badAutoReplyTemplates.get(0).content);
                            tvMtopInterfaceTest.setText(response.badAutoReplyTemplates.get(0).content);
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.tv_accs_agoo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToolsActivity.this, AccsAgooActivity.class);
                startActivity(intent);
            }
        });
        // All three buttons start labeled with the raw manufacturer; the switch further down
        // overwrites labels and visibility for known manufacturers, while others keep this text
        // and the layout's visibility.
        TextView tvCommon1 = (TextView) view.findViewById(R.id.common1);

        tvCommon1.setText(manufacturer);
        tvCommon1.setOnClickListener(onClickListener);

        TextView tvCommon2 = (TextView) view.findViewById(R.id.common2);
        tvCommon2.setText(manufacturer);
        tvCommon2.setOnClickListener(onClickListener);

        TextView tvCommon3 = (TextView) view.findViewById(R.id.common3);
        tvCommon3.setText(manufacturer);
        tvCommon3.setOnClickListener(onClickListener);

        tvwebUserAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty below API 17 or if getDefaultUserAgent throws, in which case the
                // toast shows empty text.
                String ua = "";
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ua = WebSettings.getDefaultUserAgent(AppUtils.getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertMessage.showLong(ToolsActivity.this, ua);
            }
        });

        // Lowercases the manufacturer the same way as onClickListener, so the labels shown here
        // line up with the branches that handle the click.
        switch (manufacturer.toLowerCase()) {
            case "huawei":
                tvCommon1.setText("后台应用保护");
                tvCommon2.setText("自启动管理及通知弹窗设置");
                ViewUtils.showView(tvCommon1);
                ViewUtils.showView(tvCommon2);
                ViewUtils.hideView(tvCommon3);
                break;
            case "xiaomi":
                tvCommon1.setText("通知提醒设置");
                tvCommon2.setText("自启动管理");
                tvCommon3.setText("神隐模式");
                ViewUtils.showView(tvCommon1);
                ViewUtils.showView(tvCommon2);
                ViewUtils.showView(tvCommon3);
                break;
            case "meizu":
                tvCommon1.setText("通知提醒设置及后台管理");
                ViewUtils.showView(tvCommon1);
                ViewUtils.hideView(tvCommon2);
                ViewUtils.hideView(tvCommon3);
                break;
            case "vivo":
                tvCommon1.setText("加速白名单");
                ViewUtils.showView(tvCommon1);
                ViewUtils.hideView(tvCommon2);
                ViewUtils.hideView(tvCommon3);
                break;
            case "oppo":
                tvCommon1.setText("oppo");
                tvCommon2.setText("oppo");
                tvCommon3.setText("oppo");
                ViewUtils.showView(tvCommon1);
                ViewUtils.showView(tvCommon2);
                ViewUtils.showView(tvCommon3);
                break;
        }

        h5shangchao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://dev-backend.example:8110/static/xd_manager/index.html";
                // The inner URL is percent-encoded so its ':' '/' and '?' characters do not break
                // the outer query string; the title parameter is already encoded in the literal.
                String schema = "shopkeeper://native?pageName=webview.com&title=%e5%95%86%e5%93%81%e6%8e%a8%e5%b9%bf%e7%9a%84%e4%b8%ad%e6%96%87&url=" + URLEncoder.encode(url);
                ERouter.route(mContext, schema);
            }
        });
        tvclearCookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates cookie clearing entirely to NetInterface; no feedback is shown.
                NetInterface.clearCookie();
            }
        });
        tvShopH5test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NewWebContainerActivity reads title and URL from the key_title and key_url
                // extras; shopH5Url is read at click time, not when the listener is bound.
                Intent intent = new Intent(ToolsActivity.this, NewWebContainerActivity.class);
                intent.putExtra("key_title", "商品库H5测试");
                intent.putExtra("key_url", shopH5Url);
                startActivity(intent);
            }
        });
        tvLocalH5test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToolsActivity.this, NewWebContainerActivity.class);
                intent.putExtra("key_title", "本地H5测试");
                intent.putExtra("key_url", "file:///android_asset/H52Native.html");

                startActivity(intent);
            }
        });

        tvH5Test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ToolsActivity.this, H5ToolsActivity.class));
            }
        });

        tvDynamicHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the product page button, this inner URL is placed into the schema without
                // encoding.
                String url = "shopkeeper://native?pageName=webview&url=http://10.19.128.100:8090/wmjsbridge/MerchantChangeHosts-Android.html";
                ERouter.route(mContext, url);
            }
        });
        TextView tvToggleAccsStatus = view.findViewById(R.id.toggle_accs_status);
        // Label reflects the static flag: true offers to disconnect, false offers to connect.
        tvToggleAccsStatus.setText(accsEnabled ? "断开accs" : "连接accs");
        // Method reference to a static handler, which receives the clicked view as its argument.
        tvToggleAccsStatus.setOnClickListener(ToolsActivity::toggleAccsStatus);
        return view;
    }

    /**
     * Flips the shared flag only when the clicked view is a TextView, so flag, label and the
     * receiver setting always change together. Example: starting true, one click sets false,
     * relabels the button to the connect text and passes false to AgooMsgReceiver.
     */
    private static void toggleAccsStatus(View view) {
        if (view instanceof TextView) {
            accsEnabled = !accsEnabled;
            ((TextView) view).setText(accsEnabled ? "断开accs" : "连接accs");
            AgooMsgReceiver.setEnableReceiveAccsMsg(accsEnabled);
        }
    }

    /**
     * Written both in createContentView and in getMidText from Build.MANUFACTURER.
     */
    private String manufacturer;

    /**
     * requestPermissions is called in this class only from the scan button (code 88), so a grant
     * here starts the scanner; it launches without the showCustom and mode extras.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        startActivityForResult(new Intent(this, ToolsCaptureActivity.class), captureRequestCode);
    }

    @Override
    protected String getMidText() {
        // Refreshes manufacturer before building the title, e.g. a manufacturer "Foo" gives
        // "工具箱(Foo)".
        manufacturer = Build.MANUFACTURER;
        return "工具箱(" + manufacturer + ")";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of any request code end here before the data is read.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Acts only on scanner results with an intent; the scanned text is expected in the
        // "result" extra.
        if (requestCode == captureRequestCode && null != data) {
            String result = data.getStringExtra("result");
            // Texts with the bundle-update prefix are deliberately dropped here.
            if (result.startsWith("#react-bundle-update")) {
                return;
            } else if (result.startsWith("shopkeeper") || result.startsWith("shopkeeper://ebai/ability/taobaoApplets")) {
                ERouter.route(mContext, result);
            } else {
                String schema = "shopkeeper://native?pageName=webview&url=" + URLEncoder.encode(result);
                ERouter.route(mContext, schema);
            }
        }
    }

    private String shopH5Url = "";


    public void openSoundTest(View v) {
        startActivity(new Intent(this, SoundTestActivity.class));
    }

    public void openAgooTest(View v) {
        startActivity(new Intent(this, ThirdNotifyClickedActivity.class));
    }

    /**
     * Simulates an incoming push by broadcasting a fixed id and JSON body through the application
     * context, so any receiver registered for this action gets it.
     */
    public void senNotification(View v) {
        Intent intent = new Intent("com.valravel.ebai.agooMsgReceiver");
        intent.putExtra("com.valravel.ebai.agooMsgReceiverId", "45678765678987656789");
        intent.putExtra("com.valravel.ebai.agooMsgReceiverBody",
            "{\"exts\":{\"orderType\":\"1\",\"TaskId\":\"1339169539\",\"orderId\":\"2154815067836787334\",\"sound\":\"newOrder.wav\",\"taskId\":\"1339169539\",\"pushType\":\"1\",\"timestamp\":\"1625798331907\"},\"sound\":\"newOrder.wav\",\"text\":\"您有新订单未处理\",\"title\":\"新单提醒~\",\"url\":\"shopkeeper://app-link.example:8888/app?tab=0\"}");
        // FLAG_RECEIVER_REPLACE_PENDING makes a new send replace a matching broadcast that has not
        // been delivered yet, so rapid taps do not queue duplicates.
        intent.setFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
        AppUtils.getApplicationContext().sendBroadcast(intent);
    }

    public void gotoRouter(View v) {
        startActivity(new Intent(this, RouterActiviy.class));
    }

    public void gotoCrashTest(View v) {
        startActivity(new Intent(this, CrashTestActivity.class));
        // Plays the bottom-in animation for the entering page; 0 means no exit animation for this
        // activity.
        overridePendingTransition(R.anim.anim_dialog_bottom_in, 0);
    }

    public void gotoReactNative(View v) {
        startActivity(new Intent(this, RnDebugActivity.class));
    }

    public void startMonitorWhiteScreen(View v) {
        // Delegates to the EWatcherTool singleton; each call toggles its debug view.
        EWatcherTool.getInstance().switchDebugView();
    }

    public void gotoDuplicateReactNative(View v) {
        //测试rn多实例预览地址
        String schema = "shopkeeper://rn?pageName=Home&args={\"componentName\":\"home\"}&manifest=https%3A%2F%2Fstaging-tools.example%2Fapp%2Feleme-nr-bfe-newretail%2FcommodityNaruto%2FRNEntry.json";
        try {
            // Builds container params forcing RNActivity as the host; any exception from building
            // or routing is only printed, so a bad schema fails silently on screen.
            ActivityContainerParams params = ActivityContainerParams.newBuilder(this,schema).withTargetContainerClass(RNActivity.class).build();
            RNRouter.get().route(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存商家声音到服务端
     * @param view
     */
    public void SaveSoundSettingConfig(View view) {
        SoundConfigManager.getInstance().saveSoundSettingServer();
    }

    /**
     * 从服务端获取声音配置
     * @param view
     */
    public void getSoundSettingConfig(View view) {
        SoundConfigManager.getInstance().getSoundSettingFromServer();
    }

    private void dispatchAction(String data) {

    }

}
