/*
 * Base click listener that ignores taps arriving within delayTime milliseconds (500 unless the
 * constructor sets it) of the last accepted tap, and passes the rest to avoidQuickClick, which
 * subclasses implement.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AvoidQuickClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long lastTime;
    protected int delayTime = 500;

    public AvoidQuickClickListener() {
    }

    public AvoidQuickClickListener(int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8540, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8540, new Class[]{View.class}, Void.TYPE);
            return;
        }
        long nowTime = System.currentTimeMillis();
        //两次点击间隔超过 delayTime 才响应，否则属于快速点击
        if (nowTime - lastTime > delayTime) {
            // Only accepted clicks move lastTime. With delayTime 500, taps at 1000 and 1400 ms
            // forward only the first, and a tap at 1501 passes. The first tap passes because
            // lastTime starts at 0.
            lastTime = nowTime;
            avoidQuickClick(view);
        }
    }

    //留给子类的抽象方法
    public abstract void avoidQuickClick(View view);
}
