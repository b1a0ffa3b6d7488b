/*
 * Holds the paged list of rider evaluations and passes each result to registered listeners.
 * getRiderEvaluations resets mCanLoadMore, clears the list only for page 1, and sends the request.
 * The callback in RiderEvaluateSupply$1 appends the page, may clear mCanLoadMore, and then calls
 * onRiderEvaluateDone. That method copies the accumulated list once and hands the copy to every
 * listener with the codes and the load-more flag. Entries are appended in arrival order with no
 * duplicate check, so requesting any page other than 1 twice adds its entries again.
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.RiderEvaluateInfo;
import com.baidu.lbs.net.type.RiderEvaluateResultList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class RiderEvaluateSupply {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registration order decides notification order, because onRiderEvaluateDone walks this list
     * by index.
     */
    private List<RiderEvaluateSupply$RiderEvaluateListener> mListeners = new ArrayList<RiderEvaluateSupply$RiderEvaluateListener>();

    /**
     * Set to true on every request and cleared by the callback once the loaded count reaches the
     * reported total.
     */
    boolean mCanLoadMore = true;

    /**
     * Grows across pages; the callback appends to it and onRiderEvaluateDone copies it.
     */
    List<RiderEvaluateInfo> mRiderEvaluations = new ArrayList<RiderEvaluateInfo>();
    /**
     * 获取骑手评价查询
     */
    private NetCallback<RiderEvaluateResultList> mRiderEvaluationListCallback = new RiderEvaluateSupply$1(this);

    public void getRiderEvaluations(int pageNo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo)}, this, changeQuickRedirect, false, 7986,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo)}, this, changeQuickRedirect, false, 7986,
                    new Class[]{int.class}, void.class);
            return;
        }
        // Reset before each request, so a failed page, or a successful one with no list, reports
        // true to listeners.
        mCanLoadMore = true;
        // Page 1 starts a fresh list; any other page number appends to what is already loaded.
        if (pageNo == 1) {
            mRiderEvaluations.clear();
        }
        // The page number goes to the server unchecked; the result returns through
        // mRiderEvaluationListCallback.
        NetInterface.getDeliveryReviewList(pageNo, mRiderEvaluationListCallback);
    }

    /**
     * 添加数据监听器
     *
     * @param l
     *            监听器
     */
    public void addListener(RiderEvaluateSupply$RiderEvaluateListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 7987,
                new Class[]{RiderEvaluateSupply$RiderEvaluateListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 7987,
                    new Class[]{RiderEvaluateSupply$RiderEvaluateListener.class}, void.class);
            return;
        }
        // Null and duplicate registrations are ignored, so each listener is notified at most once
        // per result.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    /**
     * 移除数据监听器
     *
     * @param l
     *            监听器
     */
    public void removeListener(RiderEvaluateSupply$RiderEvaluateListener l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, 7988,
                new Class[]{RiderEvaluateSupply$RiderEvaluateListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, 7988,
                    new Class[]{RiderEvaluateSupply$RiderEvaluateListener.class}, void.class);
            return;
        }
        // Removing a null or unregistered listener does nothing.
        if (l != null && mListeners.contains(l)) {
            mListeners.remove(l);
        }
    }

    /**
     * 骑手评价加载完成，通知所有监听器
     *
     * @param resultCode
     *            结果码
     * @param errno
     *            错误码
     * @param msg
     *            错误信息
     */
    final void onRiderEvaluateDone(int resultCode, int errno, String msg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), new Integer(errno), msg}, this,
                changeQuickRedirect, false, 7989, new Class[]{int.class, int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), new Integer(errno), msg}, this,
                    changeQuickRedirect, false, 7989, new Class[]{int.class, int.class, String.class}, void.class);
            return;
        }
        // Every listener in this round gets this same copy; later appends to mRiderEvaluations do
        // not change it.
        List<RiderEvaluateInfo> list = new ArrayList<RiderEvaluateInfo>();
        list.addAll(mRiderEvaluations);
        // The loop reads mListeners.size() on each pass, so a listener that adds or removes
        // listeners during its callback changes which ones are reached.
        for (int i = 0; i < mListeners.size(); i++) {
            RiderEvaluateSupply$RiderEvaluateListener l = mListeners.get(i);
            if (l != null) {
                l.onRiderEvaluateDone(list, resultCode, errno, msg, mCanLoadMore);
            }

        }
    }

}
