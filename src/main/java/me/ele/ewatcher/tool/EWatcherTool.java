/*
 * A singleton debug overlay that shows the latest detection report and screenshot in a floating
 * system window, with buttons to force a detection and to edit detection config values.
 * switchDebugView toggles the overlay. Showing it reads the application from EWatcherContext and
 * checks overlay permission, then creates a Stage, adds it to the WindowManager and registers it
 * as the StageCallback. Detection code pushes text and bitmaps through reportDebugInfo and
 * onFetchBitmap, and these reach the screen only while a Stage is registered. The Stage switches
 * between focusable and non-focusable window params as its config panel opens and closes.
 */
package me.ele.ewatcher.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.config.EWatcherConfig;
import me.ele.ewatcher.config.EWatcherConfigModel;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.detect.EWatcherDetector;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;
import me.ele.ewatcher.utils.LogUtils;

import p.r.o.x.y.PrivacyApi;

public class EWatcherTool {

    private static final String TAG = EWatcherTool.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and kept for the process lifetime, so debugInfo
     * and viewAdded survive hide/show cycles.
     */
    private static EWatcherTool instance;

    private Application application;
    private WindowManager windowManager;
    private Stage stage;
    private StageCallback stageCallback;
    /**
     * Last plain-text status. It is replayed to every newly attached callback so a freshly shown
     * overlay is not blank, and it holds a placeholder until the first string report.
     */
    private String debugInfo = "未初始化";

    /**
     * True from a successful addView until hideView. It decides the toggle direction and stops a
     * second Stage being added on top of the first.
     */
    private boolean viewAdded = false;

    private EWatcherTool() {

    }

    public static EWatcherTool getInstance() {
        if (instance == null) {
            instance = new EWatcherTool();
        }

        return instance;
    }

    /**
     * Pushes the stored debugInfo at once, so the new view shows the most recent string status
     * even if it was reported while the overlay was hidden.
     */
    private void setStageCallback(StageCallback callback) {
        stageCallback = callback;
        stageCallback.onStage(debugInfo);
    }

    /**
     * After this, model reports and bitmaps are dropped rather than buffered; only a string report
     * is kept, in debugInfo.
     */
    private void clearStageCallback() {
        stageCallback = null;
    }

    /**
     * Maps an analyzer code to a label: 1 gives PASS, 0 gives FAIL, and any other value, e.g. -1,
     * gives UNQUALIFIED.
     */
    private void appendResultText(StringBuilder builder, int result) {
        switch (result) {
            case 1:
                builder.append("PASS");
                break;
            case 0:
                builder.append("FAIL");
                break;
            default:
                builder.append("UNQUALIFIED");
                break;
        }
    }

    /**
     * The text is stored even with no callback attached, so setStageCallback can replay it later.
     */
    public void reportDebugInfo(String info) {
        this.debugInfo = info;
        if (stageCallback != null) {
            stageCallback.onStage(debugInfo);
        }
    }

    /**
     * Nothing is copied while no overlay is attached. Otherwise the overlay gets its own immutable
     * copy made with the source config, separate from the caller's bitmap instance.
     */
    public void onFetchBitmap(Bitmap bitmap) {
        if (stageCallback != null) {
            Bitmap copiedBitmap = bitmap.copy(bitmap.getConfig(), false);
            stageCallback.onFetchScreenshot(copiedBitmap);
        }
    }

    /**
     * Builds a multi-line summary of one detection. Unlike the string overload, it does not update
     * debugInfo, so a re-shown overlay starts from the last string report, not from this one.
     */
    public void reportDebugInfo(EWatcherDetectModel detectModel) {
        if (stageCallback != null) {
            StringBuilder builder = new StringBuilder();

            builder.append("pageCode: ").append(detectModel.pageCode).append("\n");
            builder.append("pageType: ").append(detectModel.pageType).append("\n");
            // When the page was not eligible, each failing condition adds its own reason. The
            // screenshot is cleared with a null bitmap, which hides the image view.
            if (!detectModel.canDetect()) {
                builder.append("检测: 否; ");
                if (!EWatcherContext.config().enable()) {
                    builder.append("总开关关闭; ");
                }
                if (!EWatcherContext.config().canDetect(detectModel.pageCode)) {
                    builder.append("页面不在白名单");
                }
                // The view-time reason is added only once analysis has started, i.e.
                // analysisStartTime is above zero.
                if (!detectModel.isViewTimeEnough() && detectModel.analysisStartTime > 0) {
                    builder.append("页面浏览时间过短");
                }
                stageCallback.onFetchScreenshot(null);
            } else {
                builder.append("页面检查结果: ")
                        .append(detectModel.isWhitePage() ? "白屏" : "正常");
                builder.append("\n");

                builder.append("元素检查结果：");
                // A null result map or a missing key prints lowercase "unqualified", which is
                // distinct from the uppercase label appendResultText gives for unknown codes.
                if (detectModel.analysisResult != null &&
                        detectModel.analysisResult.get("countAnalyzer") != null) {
                    appendResultText(builder,
                            detectModel.analysisResult.get("countAnalyzer"));
                } else {
                    builder.append("unqualified");
                }
                builder.append("元素个数：" + detectModel.visibleElementsCount);
                builder.append("\n");

                builder.append("加载中检测结果: ");
                if (detectModel.analysisResult != null &&
                        detectModel.analysisResult.get("loadingAnalyzer") != null) {
                    appendResultText(builder,
                            detectModel.analysisResult.get("loadingAnalyzer"));
                } else {
                    builder.append("unqualified");
                }
                builder.append("\n");

                builder.append("自定义检查结果: ");
                // Custom analyzer codes follow the same 0/1/other mapping as appendResultText,
                // followed by the analyzer's own code and message.
                if (detectModel.customAnalyzer != null) {
                    if (detectModel.customAnalyzer.result == 0) {
                        builder.append("FAIL");
                    } else if (detectModel.customAnalyzer.result == 1) {
                        builder.append("PASS");
                    } else {
                        builder.append("UNQUALIFIED");
                    }
                    builder.append(" ");
                    builder.append("自定义code: " + detectModel.customAnalyzer.customCode);
                    builder.append("\n");
                    builder.append("自定义msg: " + detectModel.customAnalyzer.customMsg);
                } else {
                    builder.append("UNQUALIFIED");
                }
                builder.append("\n");


                builder.append("截屏检测结果: ");
                if (detectModel.analysisResult != null &&
                        detectModel.analysisResult.get("screenshotAnalyzer") != null) {
                    appendResultText(builder,
                            detectModel.analysisResult.get("screenshotAnalyzer"));
                } else {
                    builder.append("unqualified");
                }
                builder.append("; ");
                // blackRate is divided by 10 for display, so a blackRate of 853 prints as 85.3%.
                builder.append("内容占比：" + detectModel.blackRate / 10f + "%");
                builder.append("\n");

                builder.append("有效关键元素：" +
                        joinKeys(detectModel.validKeyTags));
                builder.append("\n");
                builder.append("缺失关键元素：");
                if (detectModel.invalidKeyTags != null) {
                    builder.append(joinKeys(detectModel.invalidKeyTags.keySet()));
                }
                builder.append("\n");
            }

            // bizTag and custom tags are appended whether or not the page was detectable.
            if (!TextUtils.isEmpty(detectModel.bizTag)) {
                builder.append("bizTag: ").append(detectModel.bizTag).append("\n");
            }

            Map<String, String> customTags = detectModel.customTagsForEWatcher;
            if (customTags != null && !customTags.isEmpty()) {
                for (Map.Entry<String, String> entry : customTags.entrySet()) {
                    builder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
                }
            }

            // The overlay posts this to its view, so this method may run on any thread.
            stageCallback.onStage(builder.toString());
        }
    }

    /**
     * Comma-joins keys in iteration order with no trailing comma, e.g. [a, b] gives "a,b". Both
     * null and an empty collection give "".
     */
    private String joinKeys(Collection<String> keys) {
        if (keys == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(",");
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    public void switchDebugView() {
        if (viewAdded) {
            hideView();
        } else {
            showView();
        }
    }

    private void showView() {
        if (viewAdded) {
            return;
        }
        // The application is re-read on every show. If it is null the call returns silently and
        // viewAdded stays false.
        application = EWatcherContext.context();
        if (application == null) {
            return;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) application
                    .getSystemService(Context.WINDOW_SERVICE);
        }

        // From API 23 on, overlay windows need the user's grant. Without it, the settings screen
        // is opened and no view is added, so the user must toggle again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(application)) {
            requestOverlayPermission(application);
            Toast.makeText(application,
                    "After grant this permission, re-enable fps", Toast.LENGTH_LONG).show();
        } else {
            addView();
        }
    }

    private void hideView() {
        // removeView is skipped when nothing was added, which keeps a second hide from calling
        // WindowManager.removeView on a detached view.
        if (viewAdded) {
            removeView();
            viewAdded = false;
        }
    }

    private void addView() {
        stage = new Stage(application);
        stage.setClickable(true);
        stage.setFocusable(true);

        // The overlay starts non-focusable, so key input stays with the app underneath until the
        // config panel asks for focus.
        windowManager.addView(stage, buildLayoutParams(false));
        // The callback is registered after the view is attached, so the replayed debugInfo lands
        // on a live view.
        setStageCallback(stage);
        viewAdded = true;
    }

    /**
     * The callback is cleared before the view leaves the window, so reports that arrive later are
     * dropped instead of reaching a detached Stage.
     */
    private void removeView() {
        if (stage != null) {
            clearStageCallback();
            windowManager.removeView(stage);
        }
    }

    private void requestOverlayPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With show true, the flags stay 0 and the window can take focus so the EditTexts accept
     * typing. With false, FLAG_NOT_FOCUSABLE is set. The window spans the full width, is as tall
     * as its content and sits at the top end of the screen. The window type is TYPE_SYSTEM_ALERT
     * before API 26 and TYPE_APPLICATION_OVERLAY from API 26 on.
     */
    private WindowManager.LayoutParams buildLayoutParams(boolean show) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        if (!show) {
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.END | Gravity.TOP;

        return params;
    }

    /**
     * Returns null when no record is found, when the map is empty, or when any reflective step
     * throws, e.g. a field missing on some platform version. The exception is only printed.
     */
    public static Activity getTopActivity() {
        LogUtils.logI(TAG, "[getTopActivity]");

        try {
            // Reads ActivityThread's activity records and returns the first one that is not paused
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThreadInstance = PrivacyApi.invoke(currentActivityThread, null);
            Field activitiesField = activityThread.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities;
            // The field's map type depends on the platform version: a HashMap before API 19 and an
            // ArrayMap from API 19 on. Both are read through the Map interface.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap) activitiesField.get(activityThreadInstance);
            } else {
                activities = (ArrayMap) activitiesField.get(activityThreadInstance);
            }
            if (activities.size() < 1) {
                return null;
            }
            // If several records are not paused, the first one in the map's value order wins.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inner, non-static class, so its handlers use the outer windowManager, stage, hideView and
     * buildLayoutParams directly.
     */
    public class Stage extends FrameLayout implements StageCallback {
        private EditText detectRateView;
        private EditText nativeDetectIntervalView;
        private EditText minElementCountView;
        private EditText blackThresholdView;
        private EditText uploadScreenshotRateView;
        private EditText simpleBlackThresholdView;
        private EditText uploadDurationThresholdView;
        private EditText grayThresholdView;
        TextView mResultView;
        ImageView mImageView;
        TextView mDetectView;
        TextView mConfigView;
        TextView mCloseView;
        private LinearLayout configLayout;
        private TextView confirmView;
        private TextView cancelView;

        public Stage(final Context context) {
            super(context);
            // The layout is inflated into this FrameLayout itself, and all later findViewById
            // lookups depend on the ids it contains.
            inflate(getContext(), R.layout.ewatcher, this);

            mResultView = (TextView) findViewById(R.id.result);

            mDetectView = (TextView) findViewById(R.id.detect);
            mDetectView.setOnClickListener(this::onDetectClick);
            mConfigView = (TextView) findViewById(R.id.config);
            mConfigView.setOnClickListener(v -> onConfigClick(context, v));

            mCloseView = (TextView) findViewById(R.id.close);
            mCloseView.setOnClickListener(this::onCloseClick);
            mImageView = (ImageView) findViewById(R.id.result_img);

            configLayout = findViewById(R.id.config_layout);
            detectRateView = findViewById(R.id.detectRate);
            nativeDetectIntervalView = findViewById(R.id.nativeDetectInterval);
            minElementCountView = findViewById(R.id.minElementCount);
            blackThresholdView = findViewById(R.id.blackThreshold);
            uploadScreenshotRateView = findViewById(R.id.uploadScreenshotRate);
            simpleBlackThresholdView = findViewById(R.id.simpleBlackThreshold);
            uploadDurationThresholdView = findViewById(R.id.uploadDurationThreshold);
            grayThresholdView = findViewById(R.id.grayThreshold);

            // The fields are prefilled from the current config. If no config exists, they keep
            // whatever the layout defines, and confirming later does nothing.
            if(EWatcherConfig.getInstance().getConfig() != null) {
                EWatcherConfigModel configModel = EWatcherConfig.getInstance().getConfig();
                detectRateView.setText(String.valueOf(configModel.detectRate));
                nativeDetectIntervalView.setText(String.valueOf(configModel.nativeDetectInterval));
                minElementCountView.setText(String.valueOf(configModel.minElementCount));
                blackThresholdView.setText(String.valueOf(configModel.blackThreshold));
                uploadScreenshotRateView.setText(String.valueOf(configModel.uploadScreenshotRate));
                simpleBlackThresholdView.setText(String.valueOf(configModel.simpleBlackThreshold));
                uploadDurationThresholdView.setText(String.valueOf(configModel.uploadDurationThreshold));
                grayThresholdView.setText(String.valueOf(configModel.grayThreshold));
            }

            confirmView = findViewById(R.id.confirm);
            confirmView.setOnClickListener(v -> onConfirmClick(context, v));
            cancelView = findViewById(R.id.cancel);
            cancelView.setOnClickListener(this::onCancelClick);
        }

        /**
         * The first click starts monitoring and sets hasConfig, so later clicks only force a
         * detection. The top activity passed in may be null if the reflective lookup fails.
         */
        private void onDetectClick(View view) {
            if(!EWatcherContext.instance().isHasConfig()) {
                EWatcherDetector.getInstance().startMonitor();
                EWatcherContext.instance().setHasConfig(true);
            }

            EWatcherDetectTrigger.getInstance().forceDetect(EWatcherTool.getTopActivity());
        }

        private void onConfigClick(Context context , View view) {
            configLayout.setVisibility(VISIBLE);
            // The window is swapped to focusable params so the EditTexts can take input. The toast
            // warns that the app underneath cannot be operated until the panel closes.
            windowManager.updateViewLayout(stage, buildLayoutParams(true));
            Toast.makeText(context,"配置打开，界面将不可操作。关闭配置后，将恢复正常",
                    Toast.LENGTH_SHORT).show();
        }

        private void onCloseClick(View view) {
            hideView();
        }

        /**
         * The fields are parsed in order and written straight into the shared config model. If one
         * fails to parse, the exception skips the remaining assignments while earlier ones stay
         * applied, and the panel still closes with the saved toast. With a null config, nothing
         * happens and the panel stays open.
         */
        private void onConfirmClick(Context context , View view) {
            if(EWatcherConfig.getInstance().getConfig() != null) {
                EWatcherConfigModel configModel = EWatcherConfig.getInstance().getConfig();
                try {
                    configModel.detectRate = Float
                            .valueOf(detectRateView.getText().toString());
                    configModel.nativeDetectInterval = Integer
                            .valueOf(nativeDetectIntervalView.getText().toString());
                    configModel.minElementCount = Integer
                            .valueOf(minElementCountView.getText().toString());
                    configModel.blackThreshold = Float
                            .valueOf(blackThresholdView.getText().toString());
                    configModel.uploadScreenshotRate = Float
                            .valueOf(uploadScreenshotRateView.getText().toString());
                    configModel.simpleBlackThreshold = Float
                            .valueOf(simpleBlackThresholdView.getText().toString());
                    configModel.uploadDurationThreshold = Integer
                            .valueOf(uploadDurationThresholdView.getText().toString());
                    configModel.grayThreshold = Float
                            .valueOf(grayThresholdView.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                configLayout.setVisibility(GONE);
                windowManager.updateViewLayout(stage, buildLayoutParams(false));
                Toast.makeText(context, "配置保存成功", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * This only hides the panel and restores non-focusable params. Edited text stays in the
         * fields and the config model is untouched.
         */
        private void onCancelClick(View view) {
            configLayout.setVisibility(GONE);
            windowManager.updateViewLayout(stage, buildLayoutParams(false));
        }


        @Override
        public void onStage(final String stage) {
            // Reports can arrive from detection threads, so the text is posted to the view's
            // message queue and set on the UI thread.
            mResultView.post(() -> setResultText(stage));
        }

        private void setResultText(final String stage) {
            mResultView.setText(stage);
        }

        @Override
        public void onFetchScreenshot(final Bitmap bitmap) {
            mImageView.post(() -> setScreenshot(bitmap));
        }

        /**
         * A null bitmap collapses the image area, while a non-null one makes it visible before it
         * is set.
         */
        private void setScreenshot(final Bitmap bitmap) {
            if (bitmap != null) {
                mImageView.setVisibility(VISIBLE);
            } else {
                mImageView.setVisibility(GONE);
            }
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Two channels from the tool to the overlay: report text and a screenshot, where null means no
     * image.
     */
    public interface StageCallback {
        void onStage(String info);
        void onFetchScreenshot(Bitmap bitmap);
    }
}
