/*
 * Base Flutter container that measures how long each page takes from onCreate to its first
 * rendered frame, and shows the offline dialog when a kick broadcast arrives. onCreate records the
 * start time, subscribes to first-frame events and registers a local broadcast receiver. onDestroy
 * undoes both registrations, so subclasses must call through to these lifecycle methods.
 */
package com.baidu.lbs.xinlingshou.flutter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.util.AppUtils;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import io.flutter.embedding.engine.renderer.OnFirstFrameRenderedListener;

import me.ele.ebai.logger.Logger;
import me.ele.wp.apfanswers.APFAnswers;

public abstract class BaseFlutterActivity extends BoostFlutterActivity implements OnFirstFrameRenderedListener {

    private static final String TAG = "BaseFlutterActivity";
    long startTime = 0L;//页面启动时间
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();//页面启动时间
        super.onCreate(savedInstanceState);
        getFlutterView().addOnFirstFrameRenderedListener(this);//监听flutter首帧绘制完成回调
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.valravel.ebai.kickOthersReceiver");
        // Registered on LocalBroadcastManager with the application context, so only in-process
        // broadcasts of this action reach it; it is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).registerReceiver(kickReceiver, mFilter);
    }

    private BroadcastReceiver kickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Each open Flutter page holds its own receiver, so only the foreground page reacts
            // and the offline dialog is queued once.
            if (!Util.isTopActivity(BaseFlutterActivity.this)){
                Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                return;
            }
            String msg = intent.getStringExtra("msg");
            if (TextUtils.isEmpty(msg)){
                // Shows the OFFLINE dialog, either without text or with the broadcast's "msg" text.
                DialogManager.getInstance(BaseFlutterActivity.this).addDialog(EnumDialog.OFFLINE);
            }else{
                DialogManager.getInstance(BaseFlutterActivity.this).addDialog(EnumDialog.OFFLINE,msg);
            }
        }
    };

    /**首帧绘制完成*/
    @Override
    public void onFirstFrameRendered() {
        //获取当前页面
        getContainerUrl();
        //计算页面启动时长
        long td = System.currentTimeMillis() - startTime;
        // td is milliseconds since onCreate: a start at 1000 and a first frame at 1350 logs 350.
        // startTime is set before super.onCreate, so engine and container setup are included.
        APFAnswers.getDefaultInstance().logTiming("flt_first_render", td);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getFlutterView().removeOnFirstFrameRenderedListener(this);
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).unregisterReceiver(kickReceiver);
    }
}
