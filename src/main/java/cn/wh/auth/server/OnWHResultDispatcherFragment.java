package cn.wh.auth.server;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * A view-less fragment that starts an activity for a result and hands the result to the callback
 * given with it, matched by request code.
 */
public class OnWHResultDispatcherFragment extends Fragment {
    private final SparseArray<ResultRequestService.Callback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public void startForResult(Intent intent, ResultRequestService.Callback callback) {
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultRequestService.Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, requestCode, data);
        }
    }
}
