/*
 * Shows a banner above an IM conversation that either counts down the time left to reply or shows
 * a static pause notice. The countdown registers a listener on the shared MyCountDownTimer; each
 * callback counts as one elapsed second and rewrites the text from the starting value. The view
 * keeps one listener at a time: it is replaced on each new countdown and removed on pause or when
 * the view leaves the window.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;

/**
 * im会话回复倒计时提示条
 */

public class IMRailView extends LinearLayout {

    private LinearLayout container;
    private TextView timeText;
    public static final  String HH_MM = "HH:mm";
    private Context context;
    private MyCountDownTimer.OnCountDownListener countDownListener;
    /**
     * Number of timer callbacks since the current countdown started; it is subtracted from the
     * starting seconds.
     */
    private int secondCome = 0;


    public IMRailView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public IMRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }
    /**
     * Inflating with this view as root attaches the layout's children to it, so the lookups below
     * search the inflated banner.
     */
    private void initView() {
        View view=View.inflate(context, R.layout.view_im_rail,this);
        container=(LinearLayout)view.findViewById(R.id.ll);
        timeText=(TextView)view.findViewById(R.id.tv_im_left_time);

    }

    private void setTimeText(long time) {
        // Negative remaining time switches to the overdue text; zero still shows 00:00.
        if(time<0){
            // 剩余时间为负时，提示超时。
            timeText.setText("已超时，为避免用户等待过久，请尽快回复");
            return;
        }
        String timeStr = formatTime("",Math.abs(time));
        timeText.setText(String.format("%s后超时，未回复消息会影响回复率哦！", timeStr));
    }



    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener stops the shared timer from holding and updating this view after
        // it is detached.
        MyCountDownTimer.getInstance().removeListener(countDownListener);
        super.onDetachedFromWindow();
    }

    public void setViewGone() {
        container.setVisibility(GONE);
    }

    /**
     * 显示会话暂停提示
     */
    public void setData(String text) {
        try {
            container.setVisibility(VISIBLE);
            container.setBackgroundColor(getResources().getColor(R.color.COLOR_14000000));
            timeText.setTextColor(getResources().getColor(R.color.COLOR_D6000000));
            // Removing the countdown listener keeps a pending tick from overwriting the pause
            // text.
            if (countDownListener != null) {
                MyCountDownTimer.getInstance().removeListener(countDownListener);
            }
            timeText.setText(R.string.im_conv_pause);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 开始回复倒计时
     * time 剩余秒数
     */
    public void setData(long time) {
        try {
            container.setVisibility(VISIBLE);
            container.setBackgroundColor(getResources().getColor(R.color.COLOR_FFF5DB));
            timeText.setTextColor(getResources().getColor(R.color.COLOR_FF9100));
            // 开始计时
            secondCome = 0;
            if (countDownListener != null) {
                MyCountDownTimer.getInstance().removeListener(countDownListener);
            }

            // The lambda captures the starting seconds; the decreasing value comes from
            // secondCome.
            countDownListener = () -> {
                tick(time);
            };
            MyCountDownTimer.getInstance().addListener(countDownListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tick(long time){
        // The first callback shows the full time. For time 65, the texts run 01:05, 01:04 and so
        // on, and on the 67th callback v is -1 and the overdue text appears.
        long v = time - secondCome;
        secondCome++;
        setTimeText(v);
    }



    /**
     * Builds mm:ss recursively: minutes are padded to two digits and followed by a colon, then the
     * remainder is formatted with that prefix. For 125, minute 2 gives "02:" and the call with 5
     * returns "02:05". For 7 with no prefix, the result is "00:07". Minutes are not capped, so
     * 3700 gives "61:40".
     */
    private static String formatTime(String result, long t) {
        String ret;
        if (t >= 60) {
            //1分钟
            long minute = t / 60;
            String format = String.valueOf(minute);
            if (minute < 10) {
                format = "0" + minute;
            }
            format = format + ":";
            ret = formatTime(result + format, t % 60);
        } else if (TextUtils.isEmpty(result)) {
            if (t < 10) {
                ret = "00:0" + t;
            } else {
                ret = "00:" + t;
            }
        } else {
            if (t < 10) {
                ret = result + "0" + t;
            } else {
                ret = result + t;
            }
        }
        return ret;
    }

}
