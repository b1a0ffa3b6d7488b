/*
 * Checks whether the app is on the latest version ("APP是否为最新版本"). diagnose clears the inherited
 * done flag, may ask UpdateDataSource to start an update check, then spins until done becomes true
 * again. toSolve opens AboutActivity, and getNodeName returns the key "version".
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.business.home.mine.about.AboutActivity;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.taobao.update.datasource.UpdateDataSource;

public class AppVersionDiagnose extends BaseDiagnoseItem {
    /**
     * Static hook read at the top of every method. Whenever AndroidInstantRuntime reports support
     * for a method's key, the call goes to ipc$dispatch with this and the arguments, and the
     * method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    public AppVersionDiagnose(Context con) {
        super(con);
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "-2052573638")) {
            $ipChange.ipc$dispatch("-2052573638", new Object[]{this});
            return;
        }
        // This reset comes before any work, so the spin below ends only once done is set again. No
        // code in this class sets it to true.
        done = false;
        // The update check starts only when DuConstant.useMtlUpdate is true. Both false arguments
        // are passed as they stand.
        if (DuConstant.useMtlUpdate) {
            UpdateDataSource.getInstance().startUpdate(false, false);
        }
        //阻塞等待消息返回
        while (!done) {
        }
    }


    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "74021997")) {
            return (String) $ipChange.ipc$dispatch("74021997", new Object[]{this});
        }
        return "APP是否为最新版本";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "-1756610354")) {
            $ipChange.ipc$dispatch("-1756610354", new Object[]{this});
            return;
        }
        // Solving this item means opening the about screen from the item's context.
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "-1070770895")) {
            return (String) $ipChange.ipc$dispatch("-1070770895", new Object[]{this});
        }
        return "version";
    }
}
