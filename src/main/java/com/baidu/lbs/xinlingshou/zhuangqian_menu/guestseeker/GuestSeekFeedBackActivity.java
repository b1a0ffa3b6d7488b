package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * Opened for a shop without guest-seeking rights ("guestSeekNoQualification"). It says so and lets
 * the merchant send one feedback choice; the choice's number (1, 2 or 3) is the type sent with
 * NetInterface.sendGuestSeekFeedBack. A sent feedback closes the page.
 */
public class GuestSeekFeedBackActivity extends BaseTitleActivity {
    private static final String[] OPTIONS = {"希望尽快开通抢顾客", "不清楚为什么没有资格", "其他"};

    private RadioGroup mOptions;
    Button mSubmit;

    @Override
    protected View createContentView() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(this);
        message.setText("店铺暂无抢顾客资格，欢迎告诉我们您的想法");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(15);
        root.addView(message);
        mOptions = new RadioGroup(this);
        mOptions.setPadding(0, pad, 0, pad);
        for (int i = 0; i < OPTIONS.length; i++) {
            RadioButton option = new RadioButton(this);
            // The id is the feedback type sent to the server.
            option.setId(i + 1);
            option.setText(OPTIONS[i]);
            mOptions.addView(option);
        }
        root.addView(mOptions);
        mSubmit = new Button(this);
        mSubmit.setText("提交反馈");
        mSubmit.setGravity(Gravity.CENTER);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedBack();
            }
        });
        root.addView(mSubmit);
        return root;
    }

    @Override
    protected String getMidText() {
        return "抢顾客";
    }

    final void sendFeedBack() {
        int type = mOptions.getCheckedRadioButtonId();
        if (type <= 0) {
            AlertMessage.show("请选择一项反馈");
            return;
        }
        // Disabled while the request runs, so a double tap sends one feedback.
        mSubmit.setEnabled(false);
        showLoading();
        NetInterface.sendGuestSeekFeedBack(String.valueOf(type), new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, Void data) {
                hideLoading();
                AlertMessage.show("反馈成功");
                finish();
            }

            @Override
            public void onRequestFailure(int errno, String errmsg, Void data) {
                super.onRequestFailure(errno, errmsg, data);
                hideLoading();
                mSubmit.setEnabled(true);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                hideLoading();
                mSubmit.setEnabled(true);
            }
        });
    }
}
