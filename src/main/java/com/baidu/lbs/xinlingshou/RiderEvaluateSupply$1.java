/*
 * Callback for one page of the rider-evaluation request sent by
 * RiderEvaluateSupply.getRiderEvaluations. On success it appends the page's entries to the
 * supply's shared mRiderEvaluations list and clears mCanLoadMore once the list holds at least the
 * total the server reports. All three outcomes then call onRiderEvaluateDone, which passes a copy
 * of the list to the listeners. Each call passes 0 as the result code, so listeners tell failure
 * apart by the errno and message arguments.
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.RiderEvaluateResultList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;

public class RiderEvaluateSupply$1 extends NetCallback<RiderEvaluateResultList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RiderEvaluateSupply supply;

    RiderEvaluateSupply$1(RiderEvaluateSupply paramRiderEvaluateSupply) {
        this.supply = paramRiderEvaluateSupply;
    }

    public void onCallFailure(Call paramCall, IOException paramIOException) {
        if (PatchProxy.isSupport(new Object[]{paramCall, paramIOException}, this, changeQuickRedirect, false, 7985, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramCall, paramIOException}, this, changeQuickRedirect, false, 7985, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        super.onCallFailure(paramCall, paramIOException);
        // A transport failure reports errno -1 with an empty message, and listeners still receive
        // the entries loaded so far.
        this.supply.onRiderEvaluateDone(0, -1, "");
    }

    public void onRequestFailure(int paramInt, String paramString, RiderEvaluateResultList paramRiderEvaluateResultList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt), paramString, paramRiderEvaluateResultList}, this, changeQuickRedirect, false, 7984, new Class[]{Integer.TYPE, String.class, RiderEvaluateResultList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt), paramString, paramRiderEvaluateResultList}, this, changeQuickRedirect, false, 7984, new Class[]{Integer.TYPE, String.class, RiderEvaluateResultList.class}, Void.TYPE);
            return;
        }
        super.onRequestFailure(paramInt, paramString, paramRiderEvaluateResultList);
        // The server's error code and message are passed on unchanged, and the list stays as it
        // was.
        this.supply.onRiderEvaluateDone(0, paramInt, paramString);
    }

    public void onRequestSuccess(int paramInt, String paramString, RiderEvaluateResultList paramRiderEvaluateResultList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt), paramString, paramRiderEvaluateResultList}, this, changeQuickRedirect, false, 7983, new Class[]{Integer.TYPE, String.class, RiderEvaluateResultList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt), paramString, paramRiderEvaluateResultList}, this, changeQuickRedirect, false, 7983, new Class[]{Integer.TYPE, String.class, RiderEvaluateResultList.class}, Void.TYPE);
            return;
        }
        // A null result or null list skips the append, so mCanLoadMore keeps the true that
        // getRiderEvaluations set. With a total of 25 and pages of 10, the list holds 30 after
        // page 3, 30 >= 25 is true, and loading more stops.
        if ((paramRiderEvaluateResultList != null) && (paramRiderEvaluateResultList.list != null)) {
            Collections.addAll(this.supply.mRiderEvaluations, paramRiderEvaluateResultList.list);
            if (this.supply.mRiderEvaluations.size() >= paramRiderEvaluateResultList.total)
                this.supply.mCanLoadMore = false;
        }
        // Listeners are notified even when nothing was appended.
        this.supply.onRiderEvaluateDone(0, paramInt, paramString);
    }
}
