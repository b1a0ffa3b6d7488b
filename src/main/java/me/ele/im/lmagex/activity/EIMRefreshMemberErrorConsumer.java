/*
 * Handles a failure to load conversation members. While the activity is alive, the first failure
 * retries the load once by raising the activity's tryCount. Later failures report a
 * LoadConvMemberFail error instead.
 */
package me.ele.im.lmagex.activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import me.ele.im.base.log.EIMLogManager;

public class EIMRefreshMemberErrorConsumer implements Consumer<Throwable> {
    private final WeakReference<EIMActivity> activityRef;
    private static  transient /* synthetic */ IpChange $ipChange;

    public EIMRefreshMemberErrorConsumer(final EIMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (AndroidInstantRuntime.support(this.$ipChange, "-518330244")) {
            this.$ipChange.ipc$dispatch("-518330244", new Object[]{this, throwable});
        } else if (this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            // tryCount lives on the activity, so one retry is allowed per activity: at 0 the load
            // runs again, at 1 or more the error is reported.
            if (this.activityRef.get().tryCount < 1) {
                EIMActivity eIMActivity = this.activityRef.get();
                eIMActivity.tryCount++;
                this.activityRef.get().loadAllMemberInfosAsync();
                return;
            }
            EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
        }
    }
}
