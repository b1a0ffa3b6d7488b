/*
 * Uploads the stored log file for each date in a list and reports the start and overall outcome to
 * an optional UploadCallback. For each date it fetches the file from WoodyLogFileHelper, builds a
 * request through LinkNetInterface, and passes it to BaseTask.produce. The attached Callback
 * records the date on failure and deletes the file on success. After the loop it reports failure
 * listing the recorded dates, or success when none were recorded.
 */
package com.baidu.lbs.waimai.woodylibrary;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.waimai.woodylibrary.net.BaseTask;
import com.baidu.lbs.waimai.woodylibrary.net.Callback;
import com.baidu.lbs.waimai.woodylibrary.net.LinkNetInterface;
import com.baidu.lbs.waimai.woodylibrary.net.NetRequest;
import com.baidu.lbs.waimai.woodylibrary.net.ResultModel;
import com.baidu.lbs.waimai.woodylibrary.net.UploadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

public class UploadLogRunner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Iterated directly in run, so a null list throws NullPointerException there.
     */
    private List<String> mFileDateList;
    private UploadCallback mUploadCallback;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     * @param fileDateList
     * @param uploadCallback
     */
    public UploadLogRunner(Context context, List<String> fileDateList, UploadCallback uploadCallback) {
        mUploadCallback = uploadCallback;
        mFileDateList = fileDateList;
        mContext = context;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44, new Class[0], Void.TYPE);
        } else {
            // The callback is optional; each use checks for null first.
            if (mUploadCallback != null) {
                mUploadCallback.start();
            }
            // Shared with the callbacks, which append each failed date followed by a space;
            // failures for A and B give "A B ".
            final StringBuffer failureDate = new StringBuffer();
            for (final String fileDate : mFileDateList) {
                final File processLogFile = WoodyLogFileHelper.getInstance().getProcessLogFile(fileDate);
                if (processLogFile == null) {
                    // A date with no log file is skipped without being counted as a failure.
                    continue;
                }
                NetRequest request = LinkNetInterface.getUploadLogNetRequest(processLogFile);
                if (request == null) {
                    // A missing request is also skipped silently.
                    continue;
                }
                BaseTask.produce(mContext, request, new Callback() {

                    @Override
                    public void onFailure(ResultModel resultModel) {
                        if (PatchProxy.isSupport(new Object[]{resultModel}, this, changeQuickRedirect, false, 43, new Class[]{ResultModel.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resultModel}, this, changeQuickRedirect, false, 43, new Class[]{ResultModel.class}, Void.TYPE);
                        } else {
                            failureDate.append(fileDate).append(" ");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 42, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 42, new Class[]{String.class}, Void.TYPE);
                        } else {
                            // The uploaded file is removed so that a later upload of the same date
                            // does not send it again.
                            WoodyLogFileHelper.getInstance().deleteProcessLogFile(processLogFile);
                        }
                    }

                });

            }
            // Only failures appended before the loop ends are counted here. If none were appended,
            // including when every date was skipped, the success message is sent. Failures for A
            // and B give the string "A B " followed by a space and the failure text.
            if (mUploadCallback != null && !TextUtils.isEmpty(failureDate.toString())) {
                String failureResult = failureDate.toString() + " 上传失败";
                mUploadCallback.onFailure(failureResult);
            } else if (mUploadCallback != null) {
                mUploadCallback.onSuccess("上传成功");
            }
        }
    }
}
