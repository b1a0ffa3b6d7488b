/*
 * Drives the face-detection screen. It places the prompt text, guidance animation and waiting tip
 * relative to the circle drawn by detectCoreView. It shows action prompts with matching looping
 * animations and plays a sequence of colored backgrounds supplied by an ItemProvider. Timed work
 * goes through a MainHandler bound to the main looper: showPromptText limits text changes to one
 * per 500 ms and arms a 1 s idle message that reports onPromptTimeout when no new prompt arrives,
 * while showConfigItem schedules the next sequence item after each item's duration. stop cancels
 * every pending handler message and the core view's animations.
 */
package com.alibaba.security.realidentity.ui.widgets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.common.util.DisplayUtils;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.ui.entity.DazzleCollectDataUIConfigItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * 动作检测widget
 */
public class DetectActionWidget extends BaseWidget {
    /**
     * When this static dispatcher is set and AndroidInstantRuntime.support accepts a method's key,
     * that method forwards its arguments to ipc$dispatch and skips its own body; otherwise the
     * body runs as written.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "DetectActionWidget";

    /** 提示文字变化的最小间隔时间 */
    private static final long TEXT_UPDATE_INTERVAL_MS = 500L;
    /** 无新提示时触发超时的延迟时间 */
    private static final long MESSAGE_DELAY_MS = 1000L;

    /**
     * Re-sent with a MESSAGE_DELAY_MS delay by every non-empty showPromptText call after removing
     * the previous one, so it fires only after 1 s with no new prompt and then calls
     * notifyTimeout.
     */
    private static final int MSG_IDLE_TIMEOUT = 1;
    /**
     * Carries the current sequence index in arg1 and the ItemProvider in obj; resetMaskColor and
     * stop remove it, which halts the sequence before the next item.
     */
    private static final int MSG_SHOW_ACTION = 2;
    /**
     * MainHandler answers this code by clearing lastTextUpdateTime, so the next prompt is shown
     * without waiting out the interval.
     */
    private static final int MSG_RESET_TIMESTAMP = 3;

    /**
     * Shows the configured user name; visible only when showDetectPrompt finds a non-empty name,
     * and INVISIBLE during the color sequence and while waiting.
     */
    private TextView selfNameText;
    private LinearLayout selfNameParent;
    private ImageView guidanceAnimImage; // 引导动画
    private TextView mainPrompt; // 主提示文字
    /**
     * Public so that startDetect, showWaiting and other code can write its animation fields and
     * animators directly.
     */
    public RPDetectCoreView detectCoreView;

    /**
     * Made visible by startDetect and hidden again by the intro animation's end callback.
     */
    private View maskBlurView; // 遮罩模糊层
    /**
     * Shown by showWaiting, hidden by stop, and sized to the circle by layoutWaitingTip.
     */
    private TextView waitingTip;

    private Handler handler;
    /**
     * Wall-clock time in ms of the last prompt shown by showPromptText; 0 means the next prompt
     * passes the 500 ms check at once, because the difference from currentTimeMillis is far
     * larger.
     */
    private long lastTextUpdateTime;
    /**
     * Passed by showConfigItem to DisplayUtils.setScreenBrightness; it stays null until
     * setActivity is called.
     */
    private Activity activity;

    public DetectActionWidget(Context context) {
        super(context);
        initHandler();
    }

    public DetectActionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public DetectActionWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    public void setActivity(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1312967654")) {
            change.ipc$dispatch("-1312967654", new Object[]{this, activity});
            return;
        }
        this.activity = activity;
    }

    private void initHandler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196850514")) {
            change.ipc$dispatch("-1196850514", new Object[]{this});
            return;
        }
        // Binding to the main looper makes delayed messages run on the UI thread, where the view
        // updates in MainHandler must happen.
        this.handler = new MainHandler(this);
    }

    @Override
    protected final void findViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1197148424")) {
            change.ipc$dispatch("-1197148424", new Object[]{this});
            return;
        }
        // Every other method uses these view fields without null checks, so findViews has to have
        // run before any of them.
        guidanceAnimImage = findViewById(R.id.abfl_widget_da_actionGuidance_anim_image);
        mainPrompt = findViewById(R.id.abfl_widget_da_mainPrompt);
        selfNameText = findViewById(R.id.widget_da_self_name);
        selfNameParent = findViewById(R.id.widget_da_self_name_parent);
        maskBlurView = findViewById(R.id.abfl_widget_da_maskview_blurview);
        detectCoreView = findViewById(R.id.abfl_widget_da_maskview);
        waitingTip = findViewById(R.id.abfl_waiting_tip);
    }

    @Override
    protected final void initColors() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1197118633")) {
            change.ipc$dispatch("-1197118633", new Object[]{this});
            return;
        }
        // Called at the start of most display methods, so the circle's waiting and breathing
        // colors are reapplied on each prompt, action or waiting state.
        detectCoreView.setWaitingColor(Color.BLUE);
        detectCoreView.setBreatheColor(Color.RED);
    }

    @Override
    public final void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1197088842")) {
            change.ipc$dispatch("-1197088842", new Object[]{this});
            return;
        }
        // Beyond hiding the guide and waiting tip, removeCallbacksAndMessages(null) drops every
        // pending message, including a queued idle timeout and the next color sequence item.
        hideGuidanceImage();
        waitingTip.setVisibility(GONE);
        detectCoreView.stopAnimations();
        handler.removeCallbacksAndMessages(null);
    }

    public final void hideGuidanceImage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196969678")) {
            change.ipc$dispatch("-1196969678", new Object[]{this});
            return;
        }
        guidanceAnimImage.setVisibility(View.GONE);
    }

    private void showAnimation(int drawableResourceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1543133963")) {
            change.ipc$dispatch("1543133963", new Object[]{this, drawableResourceId});
            return;
        }
        // The resource must be an AnimationDrawable or the cast below throws ClassCastException;
        // start runs after setImageDrawable so the newly set frames are the ones that play.
        guidanceAnimImage.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(drawableResourceId);
        guidanceAnimImage.setImageDrawable(drawable);
        ((AnimationDrawable) guidanceAnimImage.getDrawable()).start();
    }

    /**
     * 显示文字提示
     */
    public final void showDetectPrompt(String prompt, RPBizConfig sharedData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1940850650")) {
            change.ipc$dispatch("-1940850650", new Object[]{this, prompt, sharedData});
            return;
        }
        // setMainPrompt shows the text at once, resets the throttle and cancels any pending idle
        // timeout; sharedData must be non-null because its biometrics config is read without a
        // check.
        initColors();
        setMainPrompt(prompt);

        String userName = sharedData.getBiometricsConfig().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            selfNameParent.setVisibility(VISIBLE);
            selfNameText.setText(userName);
        } else {
            selfNameParent.setVisibility(GONE);
        }
    }

    public final void resetMaskColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196939887")) {
            change.ipc$dispatch("-1196939887", new Object[]{this});
            return;
        }
        // Removing MSG_SHOW_ACTION first stops the sequence from advancing and repainting a color
        // after the reset; invalidate forces the white background to be redrawn.
        handler.removeMessages(MSG_SHOW_ACTION);
        detectCoreView.setBackgroundColor(Color.WHITE);
        detectCoreView.invalidate();
    }

    public final void showConfigItem(final DazzleCollectDataUIConfigItem dataItem,
                                     final ItemProvider itemProvider, int currentIndex){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1603624022")) {
            change.ipc$dispatch("-1603624022", new Object[]{this, dataItem, itemProvider, currentIndex});
            return;
        }
        // The title replaces the prompt without throttling, and the name row is hidden but keeps
        // its space.
        setMainPrompt(dataItem.getTitle());
        selfNameParent.setVisibility(INVISIBLE);
        try {
            // Color.parseColor throws on a null or malformed string, so a bad text color falls
            // back to the 333333 color resource and a bad background color falls back to white.
            mainPrompt.setTextColor(Color.parseColor(dataItem.getTextColor()));
        } catch (Exception e) {
            mainPrompt.setTextColor(getContext().getResources().getColor(R.color.rpsdk_color_333333));
        }
        try {
            detectCoreView.setBackgroundColor(Color.parseColor(dataItem.getColor()));
        } catch (Exception e) {
            detectCoreView.setBackgroundColor(Color.WHITE);
        }
        // Stamps the item with the wall-clock time at which it was shown.
        dataItem.setTimeInterval(System.currentTimeMillis());
        // Screen light is scaled to 0–255 with truncation; for example 0.5 becomes (int) 127.5 =
        // 127.
        DisplayUtils.setScreenBrightness(activity, (int) (dataItem.getScreenLight() * 255));
        // Duration is in seconds. Zero or less advances at once through showItemAt, so a run of
        // zero-duration items is shown back to back within this call. Otherwise, for example, 1.5
        // becomes a 1500 ms delayed message.
        if (dataItem.getDuration() <= 0) {
            showItemAt(itemProvider, currentIndex);
        } else {
            long delayMillis = (long) (dataItem.getDuration() * 1000);
            // arg1 and obj carry the index and provider so that MainHandler can call showItemAt
            // later with the same values.
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_ACTION;
            msg.arg1 = currentIndex;
            msg.obj = itemProvider;
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * 显示指定下标之后的下一项
     */
    private void showItemAt(ItemProvider dataItemProvider, int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1696121910")) {
            change.ipc$dispatch("-1696121910", new Object[]{this, dataItemProvider, index});
            return;
        }
        // Asks the provider for the following index, for example currentIndex 2 gives getItem(3);
        // a null item ends the sequence and leaves the last color on screen.
        int next = index + 1;
        DazzleCollectDataUIConfigItem nextItem = dataItemProvider.getItem(next);
        if (nextItem != null) {
            showConfigItem(nextItem, dataItemProvider, next);
        }
    }

    private void setMainPrompt(String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1475153249")) {
            change.ipc$dispatch("1475153249", new Object[]{this, text});
            return;
        }
        // 直接显示主提示文字，不走缓冲逻辑
        lastTextUpdateTime = 0L;
        // 移除idle消息
        handler.removeMessages(MSG_IDLE_TIMEOUT);
        mainPrompt.setText(text);
        mainPrompt.setVisibility(VISIBLE);
    }

    public final void clearMainPrompt() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196910096")) {
            change.ipc$dispatch("-1196910096", new Object[]{this});
            return;
        }
        // INVISIBLE rather than GONE keeps the prompt's space in the layout, so views placed by
        // margin around the circle do not move.
        mainPrompt.setText("");
        mainPrompt.setVisibility(View.INVISIBLE);
    }

    /**
     * 对主提示文字的变化添加一个时间间隔
     */
    private void updateMainPrompt(String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-562903040")) {
            change.ipc$dispatch("-562903040", new Object[]{this, text});
            return;
        }
        // 发送延迟消息，如果在指定时间内有新提示则取消这个消息
        handler.removeMessages(MSG_IDLE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_IDLE_TIMEOUT, MESSAGE_DELAY_MS);

        if (System.currentTimeMillis() - lastTextUpdateTime < TEXT_UPDATE_INTERVAL_MS) {
            return;
        }
        mainPrompt.setText(text);
        lastTextUpdateTime = System.currentTimeMillis();
    }

    public final void startDetect(final RPDetectCoreView.AnimationListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1788730385")) {
            change.ipc$dispatch("1788730385", new Object[]{this, listener});
            return;
        }
        // The three layout steps set top margins from detectCoreView's circle bottom, center and
        // radius, so those values must already be valid when startDetect runs.
        initColors();

        layoutMainPrompt();
        layoutGuidanceImage();
        layoutWaitingTip();
        // 显示widget组件
        setVisibility(View.VISIBLE);
        // 内容显示
        maskBlurView.setVisibility(VISIBLE);

        // 圆圈刷新动画
        final RPDetectCoreView.AnimationListener maskViewAnimationListener = (new RPDetectCoreView.AnimationListener() {
            private static transient IpChange $ipChange;

            @Override
            public final void onAnimationStart() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1966757125")) {
                    change1.ipc$dispatch("1966757125", new Object[]{this});
                    return;
                }
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public final void onAnimationEnd() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1966786916")) {
                    change1.ipc$dispatch("1966786916", new Object[]{this});
                    return;
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                maskBlurView.setVisibility(View.GONE);
            }
        });
        // Sets the core view's intro scale from 2.5 to 1.0 over 350 ms, timed from
        // SystemClock.uptimeMillis. It then clears animationEnded and invalidates so the view
        // redraws with the new values.
        detectCoreView.startScale = 2.5f;
        detectCoreView.endScale = 1.0f;
        detectCoreView.scaleDuration = 350L;
        detectCoreView.animationListener = maskViewAnimationListener;
        detectCoreView.animationEnded = false;
        detectCoreView.animationStartTime = SystemClock.uptimeMillis();
        detectCoreView.invalidate();
    }

    private void layoutGuidanceImage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196820723")) {
            change.ipc$dispatch("-1196820723", new Object[]{this});
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guidanceAnimImage.getLayoutParams();
        // 根据circle的底部坐标，动态调节引导图片的位置
        int bottom = detectCoreView.getCircleBottom() + DisplayUtils.dip2px(getContext(), 78f);
        params.setMargins(0, bottom, 0, 0);
        guidanceAnimImage.setLayoutParams(params);
        guidanceAnimImage.requestLayout();
    }

    private void layoutMainPrompt() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196790932")) {
            change.ipc$dispatch("-1196790932", new Object[]{this});
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainPrompt.getLayoutParams();
        // 根据circle的底部坐标，动态调节提示文字的位置
        int bottom = detectCoreView.getCircleBottom() + DisplayUtils.dip2px(getContext(), 20f);
        params.setMargins(0, bottom, 0, 0);
        mainPrompt.setLayoutParams(params);
        mainPrompt.requestLayout();
    }

    private void layoutWaitingTip() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196761141")) {
            change.ipc$dispatch("-1196761141", new Object[]{this});
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) waitingTip.getLayoutParams();
        // 高度为圆的直径，顶部与圆的顶部对齐
        int radius = detectCoreView.getRadius();
        params.height = radius * 2;
        int top = detectCoreView.getCircleCenterY() - radius;
        params.topMargin = top;
        waitingTip.setLayoutParams(params);
        waitingTip.requestLayout();
    }

    /**
     * 开始比对转圈动画
     */
    public final void showWaiting() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196880305")) {
            change.ipc$dispatch("-1196880305", new Object[]{this});
            return;
        }
        // The name row and prompt become INVISIBLE rather than GONE, so the layout does not shift
        // while the tip is shown.
        initColors();

        selfNameParent.setVisibility(View.INVISIBLE);
        mainPrompt.setVisibility(View.INVISIBLE);

        waitingTip.setVisibility(View.VISIBLE);
        // The null check stops repeated calls from starting a second animator. The animator runs 0
        // to 360 over 2000 ms and repeats without end until stopped elsewhere.
        if (detectCoreView.rotateAnimator == null) {
            detectCoreView.rotateAnimator = ValueAnimator.ofInt(0, 360).setDuration(2000L);
            detectCoreView.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            detectCoreView.rotateAnimator.addUpdateListener(new RPDetectCoreView$2(detectCoreView));
            detectCoreView.rotateAnimator.start();
        }
    }

    /**
     * 显示文字提示
     *
     * @param prompt 文字提示
     */
    public final void showPromptText(String prompt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-781757758")) {
            change.ipc$dispatch("-781757758", new Object[]{this, prompt});
            return;
        }
        // A null or empty prompt returns at once: it neither rearms the idle timeout nor changes
        // the text.
        if (!TextUtils.isEmpty(prompt)) {
            initColors();

            // 发送延迟消息，如果在指定时间内有新提示则取消这个消息
            handler.removeMessages(MSG_IDLE_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_IDLE_TIMEOUT, MESSAGE_DELAY_MS);

            // The idle timer is rearmed before this check, so throttled prompts still count as
            // activity. For example, with a last update at t=1000, a prompt at t=1300 is dropped
            // (300 < 500) and not shown later, while one at t=1600 is shown.
            if (System.currentTimeMillis() - lastTextUpdateTime < TEXT_UPDATE_INTERVAL_MS) {
                return;
            }
            mainPrompt.setText(prompt);
            lastTextUpdateTime = System.currentTimeMillis();

        }
    }

    /**
     * 提示用户做某个动作
     */
    public final void showAction(ABDetectType actionType, RPBizConfig sharedData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-684472577")) {
            change.ipc$dispatch("-684472577", new Object[]{this, actionType, sharedData});
            return;
        }
        initColors();

        // Prompt stays empty for a null or unmapped type; showDetectPrompt still runs, so the
        // prompt is cleared to empty and the name row is updated.
        String prompt = "";
        if (actionType != null) {
            switch (actionType) {
                case BLINK:
                case BLINK_STILL:
                    prompt = getResources().getString(R.string.face_detect_action_blink);
                    break;
                case MOUTH:
                case MOUTH_STILL:
                    prompt = getResources().getString(R.string.face_detect_action_mounth);
                    break;
                case POS_PITCH_UP:
                case PITCH_STILL:
                    prompt = getResources().getString(R.string.face_detect_action_raise_head);
                    break;
                case POS_PITCH_DOWN:
                    prompt = getResources().getString(R.string.face_detect_action_pitch_down_head);
                    break;
                case POS_YAW_RIGHT:
                    prompt = getResources().getString(R.string.face_detect_action_turn_right);
                    break;
                case POS_YAW_LEFT:
                    prompt = getResources().getString(R.string.face_detect_action_turn_left);
                    break;
                case POS_YAW:
                case YAW_STILL:
                    prompt = getResources().getString(R.string.face_detect_action_turn_right_or_left);
                    break;
                default:
                    break;
            }
        }
        showDetectPrompt(prompt, sharedData);
        // 根据actionType展示不同的图片提示
        int drawableResourceId = -1;
        if (actionType != null) {
            switch (actionType) {
                case BLINK:
                case BLINK_STILL:
                    drawableResourceId = R.drawable.rp_face_guide_blink_anim;
                    break;
                case POS_PITCH_UP:
                case PITCH_STILL:
                case POS_PITCH_DOWN:
                    drawableResourceId = R.drawable.rp_face_guide_pitch_anim;
                    break;
                case POS_YAW_LEFT:
                case POS_YAW_RIGHT:
                case YAW_STILL:
                case POS_YAW:
                    drawableResourceId = R.drawable.rp_face_guide_yaw_anim;
                    break;
                case MOUTH:
                case MOUTH_STILL:
                    drawableResourceId = R.drawable.rp_face_guide_mouth_anim;
                    break;
                default:
                    break;
            }
        }
        // Resource ids are positive, so this test separates mapped types from -1; for an unmapped
        // type the guide image keeps whatever visibility and drawable it had before.
        if (drawableResourceId > 0) {
            showAnimation(drawableResourceId);
        }
    }

    public int getMaskCircleDisplayY() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2096323459")) {
            return (Integer) change.ipc$dispatch("2096323459", new Object[]{this});
        }
        // Reports the circle's center Y as computed by detectCoreView.
        return detectCoreView.getCircleCenterY();
    }

    private void updateMaskAnimation(boolean waiting) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1543150300")) {
            change.ipc$dispatch("1543150300", new Object[]{this, waiting});
            return;
        }
        if (detectCoreView == null) {
            return;
        }
        if (waiting) {
            detectCoreView.stopBreatheAnimation();
            return;
        }
        // 启动呼吸动画
        if (detectCoreView.breatheAnimator == null) {
            detectCoreView.breatheAnimator = ValueAnimator.ofInt(100, 0).setDuration(1000L);
            detectCoreView.breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
            detectCoreView.breatheAnimator.addUpdateListener(new RPDetectCoreView$1(detectCoreView));
            detectCoreView.breatheAnimator.start();
        }
        detectCoreView.invalidate();
    }

    private void showItemFromMessage(Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-600605621")) {
            change.ipc$dispatch("-600605621", new Object[]{this, msg});
            return;
        }
        // Unpacks the index and provider packed in showConfigItem and continues the sequence from
        // that index.
        ItemProvider provider = (ItemProvider) msg.obj;
        int currentIndex = msg.arg1;
        showItemAt(provider, currentIndex);
    }

    private void resetTextTimestamp() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196731350")) {
            change.ipc$dispatch("-1196731350", new Object[]{this});
            return;
        }
        lastTextUpdateTime = 0;
    }

    private void notifyTimeout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1196701559")) {
            change.ipc$dispatch("-1196701559", new Object[]{this});
            return;
        }
        // widgetListener is inherited; a null listener turns the idle timeout into a no-op.
        if (widgetListener != null) {
            widgetListener.onPromptTimeout();
        }
    }

    /**
     * Runs on the main looper and routes each message code to a private widget method; unknown
     * codes are ignored after the base handleMessage call.
     */
    public static final class MainHandler extends Handler {
        private static transient IpChange $ipChange;

        private final DetectActionWidget widget;

        public MainHandler(DetectActionWidget widget) {
            super(Looper.getMainLooper());
            this.widget = widget;
        }

        @Override
        public final void handleMessage(Message msg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1983439445")) {
                change.ipc$dispatch("-1983439445", new Object[]{this, msg});
                return;
            }
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case MSG_IDLE_TIMEOUT:
                    widget.notifyTimeout();
                    break;
                case MSG_SHOW_ACTION:
                    widget.showItemFromMessage(msg);
                    break;
                case MSG_RESET_TIMESTAMP:
                    widget.resetTextTimestamp();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Supplies sequence items by index; returning null from getItem ends the sequence in
     * showItemAt.
     */
    public interface ItemProvider {

        DazzleCollectDataUIConfigItem getItem(int index);
    }
}
