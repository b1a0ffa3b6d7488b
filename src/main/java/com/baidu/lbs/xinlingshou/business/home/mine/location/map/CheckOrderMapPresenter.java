/*
 * Fetches an order's map data by order id and hands parts of it to the view. getData calls
 * MTopPizzaService.getOrderMap and passes position, distance info and status to addMarkers, then
 * the coordinates to addPolygon and the walk distance to addDistance, in that order.
 * refreshRidderMarker calls MtopService.getOrderMap and passes only the position on. Both ignore a
 * null payload and leave errors to the base callback.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location.map;

import android.content.Context;

import com.baidu.lbs.xinlingshou.model.OrderMapMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;

import mtopsdk.mtop.domain.MtopResponse;

public class CheckOrderMapPresenter implements CheckOrderMapConstruct.CheckOrderMapPresenterConstruct {
    private Context context;
    private CheckOrderMapConstruct.CheckOrderMapViewConstruct view;
    private String orderId;

    public CheckOrderMapPresenter(Context context, CheckOrderMapConstruct.CheckOrderMapViewConstruct view, String orderId) {
        this.context = context;
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void getData() {
        MTopPizzaService.getOrderMap(orderId, new MtopDataCallback<OrderMapMo>() {
            @Override
            public void onRequestComplete(String retcode, String retMsg, OrderMapMo data) {
                // A null payload leaves the view untouched, so none of the three view calls
                // happen.
                if (data == null) {
                    return;
                }
                CheckOrderMapPresenter.this.view.addMarkers(data.getPosition(), data.getDisInfo(), data.getStatus());
                CheckOrderMapPresenter.this.view.addPolygon(data.getCoordinates());
                CheckOrderMapPresenter.this.view.addDistance(data.getWalkDistance());
            }

            @Override
            public void onCallError(int eCode, MtopResponse errorInfo, String retCode, Object data) {
                // Errors go only to MtopDataCallback's own handling, and the view gets no call.
                super.onCallError(eCode, errorInfo, retCode, data);
            }
        });
    }

    @Override
    public void refreshRidderMarker() {
        MtopService.getOrderMap(orderId, new MtopDataCallback<OrderMapMo>() {
            @Override
            public void onRequestComplete(String retcode, String retMsg, OrderMapMo data) {
                if (data == null) {
                    return;
                }
                // Only the position is used here; polygon, distance and status from the same
                // response are dropped.
                CheckOrderMapPresenter.this.view.refreshRidderMarker(data.getPosition());
            }

            @Override
            public void onCallError(int eCode, MtopResponse errorInfo, String retCode, Object data) {
                super.onCallError(eCode, errorInfo, retCode, data);
            }
        });
    }
}
