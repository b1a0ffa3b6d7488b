/*
 * List adapter that renders each OrderInfo as a single card inside a reusable container, and also
 * runs a shared countdown. getView picks the card type from orderType: with none set it uses
 * RecordCardView, otherwise CardViewExtend carrying that type. startCountDown runs one
 * CountDownTimer whose ticks call every registered onCountDownListener with a running tick count
 * and the current orderType.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseGroupAdapter<OrderInfo> {
    /**
     * Callback for countdown ticks; count is the number of ticks delivered before this one.
     */
    public interface onCountDownListener {
        void onCountDown(int count, String orderType);
    }

    private View.OnClickListener mOnCardClickListener;
    private String orderType;

    public CardAdapter(Context context) {
        super(context);
    }

    public void setOnCardClickListener(View.OnClickListener onCardClickListener) {
        this.mOnCardClickListener = onCardClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the row's holder when the list hands back a recycled view, and inflates only for
        // new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_order_simple_card, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderInfo data = getItem(position);
        // The container is emptied each time because a recycled row still holds the previous
        // item's card; a fresh card view is created on every bind.
        holder.container.removeAllViews();

        if (TextUtils.isEmpty(orderType)) {
            RecordCardView view = new RecordCardView(mContext);
            view.setData(data);
            holder.container.addView(view);
            view.setOnClickListener(mOnCardClickListener);
        } else {
            CardViewExtend view = new CardViewExtend(mContext);
            view.setOrderType(orderType);
            view.setData(data);
            holder.container.addView(view);
            view.setOnClickListener(mOnCardClickListener);
        }

        return convertView;
    }

    /**
     * Takes effect on later getView calls and on later ticks, since both read the field directly.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    private class ViewHolder {
        LinearLayout container;
    }

    /**
     * Only one timer is active at a time because startCountDown cancels the previous one first.
     */
    private CountDownTimer timer = null;
    private int count; // 倒计时数
    /**
     * startCountDown clears this list, so listeners must be added after calling it in order to
     * receive ticks.
     */
    private List<onCountDownListener> countDownList = new ArrayList<>();
    public onCountDownListener listener;

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void addCountDownListener(onCountDownListener onCountDownListener) {
        countDownList.add(onCountDownListener);
    }

    /**
     * Both values go straight to CountDownTimer, which reads them as milliseconds: a total of
     * 60000 with an interval of 1000 gives about one tick per second for a minute.
     */
    public void startCountDown(long totalSeconds, long countSeconds) {
        cancelTimer();
        count = 0;
        countDownList.clear();
        // 倒计时刷新
        timer = new CountDownTimer(totalSeconds, countSeconds) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (onCountDownListener l : countDownList) {
                    // The count is passed before it is incremented, so the first tick reports 0,
                    // the second 1, and so on.
                    l.onCountDown(count, orderType);
                }
                count++;
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }
}
