/*
 * Loads one order's map data over the network and passes it to the view. getData fetches the full
 * OrderMap for the stored order id, then draws markers and a polygon from its coordinates.
 * refreshRidderMarker sends the same request but only moves the rider marker. Both callbacks use
 * the view and order id that are fixed at construction. Each method first gives a Robust hot patch
 * the chance to take over through PatchProxy, and returns early if one does.
 */
package com.baidu.lbs.newretail.location.map;

import android.content.Context;
import android.util.Log;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class CheckOrderMapPresenter implements CheckOrderMapConstruct.CheckOrderMapPresenterConstruct {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    CheckOrderMapConstruct.CheckOrderMapViewConstruct mView;
    private String mOrderId;

    public CheckOrderMapPresenter(Context context, CheckOrderMapConstruct.CheckOrderMapViewConstruct view,
                                  String orderId) {
        mContext = context;
        mView = view;
        mOrderId = orderId;
    }

    @Override
    public void getData() {
        // If a Robust patch is installed for this method, the patched body runs instead and the
        // request below is never sent.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3010, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3010, new Class[0], void.class);
            return;
        }
        // The response comes back later in this callback. A null result leaves the view untouched,
        // and failures fall through to NetCallback's default handling.
        NetInterface.getOrderMap(mOrderId, new NetCallback<OrderMap>() {
            @Override
            public void onRequestSuccess(int code, String msg, OrderMap result) {
                if (result != null) {
                    Log.e("数据", "" + result.getCoordinates().size());
                    // Markers take position, distance info and status from one response. The
                    // polygon is drawn after them from the same coordinate list.
                    mView.addMarkers(result.getPosition(), result.getDisInfo(), result.getStatus());
                    mView.addPolygon(result.getCoordinates());
                }
            }

            @Override
            public void onRequestFailure(int code, String msg, OrderMap result) {
                super.onRequestFailure(code, msg, result);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
            }
        });
    }

    @Override
    public void refreshRidderMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3011, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3011, new Class[0], void.class);
            return;
        }
        // Issues the full order-map request again but reads only the position, so only the rider
        // marker changes.
        NetInterface.getOrderMap(mOrderId, new NetCallback<OrderMap>() {
            @Override
            public void onRequestSuccess(int code, String msg, OrderMap result) {
                if (result != null) {
                    mView.refreshRidderMarker(result.getPosition());
                }
            }

            @Override
            public void onRequestFailure(int code, String msg, OrderMap result) {
                super.onRequestFailure(code, msg, result);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
            }
        });
    }
}
