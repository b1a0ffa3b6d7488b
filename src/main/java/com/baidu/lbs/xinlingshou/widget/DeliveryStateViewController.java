/*
 * Shows a self-delivery status badge inside a host ViewGroup and keeps its countdown running. On
 * the first displayable data, updateView inflates the badge into the container. It fills in an
 * order count or serial number, a remaining or overdue time and a matching background, and wires a
 * click that opens a web page for the order list or a single order. A listener on the shared
 * MyCountDownTimer decrements the first task's seconds on each tick and redraws the time. Each
 * updateView replaces that listener, detachView removes it along with the badge, and after
 * detachView later updates do nothing.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.DeliveryTaskModel;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;

import java.util.Locale;

/**
 * Function: 配送状态UI控制器
 */
public class DeliveryStateViewController {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Host that receives the badge. It is set in the constructor and cleared by detachView.
     */
    private ViewGroup container;

    /**
     * The inflated badge, null until the first updateView with displayable data.
     */
    private View deliveryView;

    private TextView countView;
    private TextView timeView;

    /**
     * Current countdown listener, kept so it can be unregistered before a new one is added or on
     * detach.
     */
    private MyCountDownTimer.OnCountDownListener mListener;

    public DeliveryStateViewController(ViewGroup v) {
        container = v;
    }

    private void attachView() {
        IpChange ipChange = $ipChange;
        // attachToRoot is false so that inflate returns the badge itself, which is then added to
        // the container explicitly.
        boolean attachToRoot = false;
        if (AndroidInstantRuntime.support(ipChange, "-481510379")) {
            ipChange.ipc$dispatch("-481510379", new Object[]{this});
            return;
        }
        if (container != null) {
            ViewGroup viewGroup = container;
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_delivery_state, container, attachToRoot);
            deliveryView = inflate;
            container.addView(inflate);
            countView = (TextView) deliveryView.findViewById(R.id.state_count);
            timeView = (TextView) deliveryView.findViewById(R.id.state_time);
        }
    }

    public void updateView(DeliveryTaskModel taskModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-624700165")) {
            ipChange.ipc$dispatch("-624700165", new Object[]{this, taskModel});
        } else if (container != null) {
            boolean bDisPlayView = false;
            // The badge is shown only when count is positive and data holds at least one task.
            // Otherwise nothing changes, and a badge already attached is left as it is.
            if (taskModel != null && taskModel.count > 0 && taskModel.data != null) {
                if (!taskModel.data.isEmpty()) {
                    bDisPlayView = true;
                }
            }
            if (bDisPlayView) {
                if (deliveryView == null) {
                    attachView();
                }
                int textColor;
                final String time;
                String detailTitle;
                String unit;
                final String count;
                // Only the first task drives the label, colour and timer. If it is null, the
                // method returns without touching the views.
                DeliveryTaskModel.TaskModel data = taskModel.data.get(0);
                if (data != null) {
                    // A count above 1 shows the total with an order unit and links to the list
                    // page. Exactly 1 shows that task's serialNo with a # unit and links to its
                    // detail page.
                    if (taskModel.count > 1) {
                        count = String.valueOf(taskModel.count);
                        detailTitle = "自配送列表";
                        unit = "单";
                        // A positive remaining time uses blue and the remaining label. Zero or
                        // negative uses red and the overdue label.
                        if (data.latestSurplusDeliveryTime > 0) {
                            textColor = Color.parseColor("#1971FF");
                            time = "最近单剩余";
                        } else {
                            textColor = Color.parseColor("#FF3A47");
                            time = "最近单超时";
                        }
                    } else {
                        count = data.serialNo;
                        detailTitle = "自配送详情";
                        unit = "#";
                        if (data.latestSurplusDeliveryTime > 0) {
                            textColor = Color.parseColor("#1971FF");
                            time = "剩余";
                        } else {
                            textColor = Color.parseColor("#FF3A47");
                            time = "超时";
                        }
                    }

                    // several orders open the list page, a single order opens its detail page
                    String tempUrl = getUrl4Env((taskModel.count > 1) ? null : data.sourceOrderCode);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString sCount = new SpannableString(count);
                    // The count is drawn at 22dp and the unit at 12dp, both in the state colour,
                    // then joined into one text.
                    sCount.setSpan(new ForegroundColorSpan(textColor), 0, sCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sCount.setSpan(new AbsoluteSizeSpan(22, true), 0, sCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(sCount);
                    SpannableString sUnit = new SpannableString(unit);
                    sUnit.setSpan(new ForegroundColorSpan(textColor), 0, sUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sUnit.setSpan(new AbsoluteSizeSpan(12, true), 0, sUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(sUnit);
                    countView.setText(ssb);
                    // Example: 3725 seconds remaining shows the label followed by 01:02:05.
                    timeView.setText(time + formatTimeStr(data.latestSurplusDeliveryTime));
                    // Only a strictly negative time selects the expired background, so exactly 0
                    // keeps the normal background while the text is already red.
                    if (data.latestSurplusDeliveryTime < 0) {
                        deliveryView.setBackgroundResource(R.drawable.delivery_state_expired3b);
                    } else {
                        deliveryView.setBackgroundResource(R.drawable.delivery_state_normal3b);
                    }
                    // Copied into final locals so the click listener captures this call's values.
                    final String h5Url = tempUrl;
                    final String h5Title = detailTitle;
                    deliveryView.setOnClickListener(new View.OnClickListener() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public void onClick(View v) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1839335395")) {
                                ipChange.ipc$dispatch("1839335395", new Object[]{this, v});
                                return;
                            }
                            gotoTaskListOrDetails(v.getContext(), h5Url, h5Title);
                            UTUtil.sendControlEventInPage("Page_RNOrderHome", "click_self_delivery", "a2f0g.b39102252");
                        }
                    });
                    // The old listener is removed before the new one is added, so repeated updates
                    // do not stack several tickers on the same views.
                    MyCountDownTimer.getInstance().removeListener(mListener);
                    mListener = new MyCountDownTimer.OnCountDownListener() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override // com.baidu.lbs.xinlingshou.utils.MyCountDownTimer.OnCountDownListener
                        public void onCountDown() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-81885145")) {
                                ipChange.ipc$dispatch("-81885145", new Object[]{this});
                                return;
                            }
                            // Each tick shows the current value and then decrements the model's
                            // field, so the time runs past 0 into negatives. formatTimeStr drops
                            // the sign: the values 1, 0, -1 show 00:01, 00:00, 00:01.
                            timeView.setText(time + formatTimeStr(data.latestSurplusDeliveryTime--));
                        }
                    };
                    MyCountDownTimer.getInstance().addListener(mListener);
                    return;
                }
            }
        }
    }

    public void detachView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "997007111")) {
            ipChange.ipc$dispatch("997007111", new Object[]{this});
            return;
        }
        if (container != null) {
            if (deliveryView != null) {
                // container is nulled afterwards, so a later updateView is ignored. deliveryView
                // itself keeps its reference.
                container.removeView(deliveryView);
            }
            container = null;
        }
        // The listener is removed even when there was no container, which stops further ticks on
        // the badge views.
        MyCountDownTimer.getInstance().removeListener(mListener);
    }

    private String getUrl4Env(String sourceOrderCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "808810793")) {
            return (String) ipChange.ipc$dispatch("808810793", new Object[]{this, sourceOrderCode});
        }
        // The host prefix depends on isPPEEnv. The shop id comes from LoginManager and the device
        // code from PushManager's umid.
        boolean isPPE = PushManager.getInstance().isPPEEnv();
        // A null or empty order code builds the list page address; otherwise the detail page
        // address is built with sourceOrderCode appended. Values are inserted as given, without
        // URL encoding.
        return TextUtils.isEmpty(sourceOrderCode) ? String.format("https://%s.shop.example/open-warehouse-h5/delivery_list?shopId=%s&deviceCode=%s", isPPE ? "ppe-r" : "r", LoginManager.getInstance().getEleId(), PushManager.getInstance().getUmid()) : String.format("https://%s.shop.example/open-warehouse-h5/delivery_detail?shopId=%s&deviceCode=%s&sourceOrderCode=%s", isPPE ? "ppe-r" : "r", LoginManager.getInstance().getEleId(), PushManager.getInstance().getUmid(), sourceOrderCode);
    }

    private void gotoTaskListOrDetails(Context context, String url, String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1812057642")) {
            ipChange.ipc$dispatch("1812057642", new Object[]{this, context, url, title});
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, NewWebContainerActivity.class);
            intent.putExtra("key_title", title);
            intent.putExtra("key_url", url);
            context.startActivity(intent);
        }
    }

    public String formatTimeStr(int seconds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "676330747")) {
            return (String) ipChange.ipc$dispatch("676330747", new Object[]{this, Integer.valueOf(seconds)});
        }
        // The sign is dropped, so remaining and overdue times format alike; the label chosen by
        // the caller tells them apart.
        int surplusSeconds = Math.abs(seconds);
        String hh_mm_ss = "%02d:%02d:%02d";
        String mm_ss = "%02d:%02d";
        int h = surplusSeconds / (60 * 60);
        int m = (surplusSeconds % (60 * 60)) / 60;
        int s = surplusSeconds % 60;
        // Hours appear only when nonzero, so 125 gives 02:05 and 3725 gives 01:02:05. Locale.US
        // keeps the digits in ASCII on any device locale.
        if (h == 0) {
            return String.format(Locale.US, mm_ss, new Object[]{Integer.valueOf(m), Integer.valueOf(s)});
        }
        return String.format(Locale.US, hh_mm_ss, new Object[]{Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(s)});
    }
}
