/*
 * Notification-click screen built on BaseNotifyClickActivity: it first shows a fixed prefix, then,
 * when onMessage delivers an intent, replaces the text with the prefix followed by that intent's
 * "body" extra.
 */
package com.baidu.lbs.xinlingshou.agoo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;

public class ThirdNotifyClickedActivity extends BaseNotifyClickActivity {
    private static transient IpChange $ipChange;

    private static final String textPrefix = "测试通知点击界面 内容: ";

    //创建日志标识,方便过滤查看
    private static final String logTag = ThirdNotifyClickedActivity.class.getSimpleName() + "_ymq_";

    @BindView(R.id.tv_info)
    public TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(AndroidInstantRuntime.support($ipChange, "-432430264")){
            $ipChange.ipc$dispatch("-432430264", new Object[]{this,savedInstanceState});
        }else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_notify_clicked);
            // Binding has to follow setContentView; before it mTextView is null and the setText
            // below would throw.
            ButterKnife.bind(this);

            mTextView.setText(textPrefix);

            ALog.d(logTag, "onCreate");
        }
    }

    @Override
    public void onMessage(Intent intent) {
        if(AndroidInstantRuntime.support($ipChange, "1213976088")){
            $ipChange.ipc$dispatch("1213976088", new Object[]{this,intent});
        }else {
            // The update is moved onto the UI thread so the TextView is written there whatever
            // thread calls onMessage.
            runOnUiThread(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if(AndroidInstantRuntime.support($ipChange, "2081777125")){
                        $ipChange.ipc$dispatch("2081777125", new Object[]{this});
                    }else{
                        Intent localIntent = intent;
                        // A null intent leaves the prefix text as it is.
                        if (localIntent == null) {
                            return;
                        }
                        String body = localIntent.getStringExtra("body");
                        // A missing "body" extra shows the prefix followed by the text "null",
                        // since string concatenation turns a null into that word.
                        mTextView.setText(textPrefix + body);
                    }
                }
            });
        }
    }

}
