/*
 * Shows a full-size error view with a retry button. A click on that button records a "Reload"
 * tracking event through burySpm, then asks the registered StoreShowErrorListener to reload
 * network data. The listener is set from outside through the setter. With no listener set, a retry
 * only sends the tracking event. initData loads nothing for this view.
 */
package com.baidu.lbs.xinlingshou.widget.store.common;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;

public class StoreModelErrorLayout extends DynamicPageLayout implements View.OnClickListener {

    private static transient /* synthetic */ IpChange $ipChange;
    private Button retryBtn;
    /**
     * Null until setStoreShowErrorListener is called. refreshData checks for null before using it.
     */
    private StoreShowErrorListener storeShowErrorListener;

    public StoreModelErrorLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        init();
    }

    @Override
    public void init() {
        // When $ipChange reports support for this method key, the call is handed to it and the
        // body below is skipped.
        if (AndroidInstantRuntime.support($ipChange, "-1352979929")) {
            $ipChange.ipc$dispatch("-1352979929", new Object[]{this});
            return;
        }
        // Match-parent in both directions makes the error view fill all the space its parent gives
        // it.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View view = inflate(context, R.layout.store_model_error_layout, this);
        retryBtn = (Button) view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1124793768")) {
            $ipChange.ipc$dispatch("1124793768", new Object[]{this, v});
            return;
        }
        // This object is set as the click listener only for the retry button here. The id check
        // still makes sure no other view starts a reload.
        if (v.getId() == R.id.retry_btn) {
            // The tracking event is sent before the reload request, and it is sent even when no
            // listener is set.
            burySpm("Reload");
            refreshData();
        }
    }

    private void refreshData() {
        if (AndroidInstantRuntime.support($ipChange, "-1902358482")) {
            $ipChange.ipc$dispatch("-1902358482", new Object[]{this});
            return;
        }
        if (storeShowErrorListener != null) {
            storeShowErrorListener.refreshNetData();
        }
    }

    public void setStoreShowErrorListener(StoreShowErrorListener storeShowErrorListener) {
        if (AndroidInstantRuntime.support($ipChange, "-662422966")) {
            $ipChange.ipc$dispatch("-662422966", new Object[]{this, storeShowErrorListener});
            return;
        }
        this.storeShowErrorListener = storeShowErrorListener;
    }

    public StoreShowErrorListener getStoreShowErrorListener() {
        if (AndroidInstantRuntime.support($ipChange, "130869326")) {
            return (StoreShowErrorListener) $ipChange.ipc$dispatch("130869326", new Object[]{this});
        }
        return storeShowErrorListener;
    }

    @Override
    public void initData() {
        // This view has no data of its own, so there is nothing to load beyond the guard.
        if (AndroidInstantRuntime.support($ipChange, "107811101")) {
            $ipChange.ipc$dispatch("107811101", new Object[]{this});
        }
    }

    /**
     * 刷新回调
     */
    public interface StoreShowErrorListener {
        /**
         * Called once for each retry click. The implementer decides what reloading means.
         */
        void refreshNetData();
    }
}
