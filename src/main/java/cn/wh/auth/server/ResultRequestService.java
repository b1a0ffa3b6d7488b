/*
 * Hands startForResult calls to a headless fragment attached to the given activity under a fixed
 * tag. The fragment is created once and reused by later instances built for the same activity.
 */
package cn.wh.auth.server;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 申请启动Activity，返回结果获取
 */
public class ResultRequestService {
    /**
     * 回调
     */
    public interface Callback {
        void onActivityResult(int resultCode, int requestCode, Intent data);
    }

    private OnWHResultDispatcherFragment dispatcherFragment;

    public ResultRequestService(Activity activity) {
        dispatcherFragment = getOrCreateFragment(activity);
    }

    private OnWHResultDispatcherFragment getOrCreateFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        OnWHResultDispatcherFragment fragment = findFragment(fragmentManager);
        if (fragment == null) {
            fragment = new OnWHResultDispatcherFragment();
            // The tag lets findFragment locate it later. commitAllowingStateLoss avoids an
            // exception if the activity has already saved its state.
            fragmentManager.beginTransaction().add(fragment, "on_wh_local_result_dispatcher")
                    .commitAllowingStateLoss();
            // Runs the add at once, so an instance built right after finds the fragment instead of
            // adding a duplicate.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 寻找fragment
     */
    private OnWHResultDispatcherFragment findFragment(FragmentManager fragmentManager) {
        return (OnWHResultDispatcherFragment) fragmentManager.findFragmentByTag("on_wh_local_result_dispatcher");
    }

    /**
     * 申请启动activity并回调结果
     */
    public void startForResult(Intent intent, Callback callback) {
        dispatcherFragment.startForResult(intent, callback);
    }
}
