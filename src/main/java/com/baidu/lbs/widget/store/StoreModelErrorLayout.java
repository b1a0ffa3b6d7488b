/*
 * Error view for store data that could not be loaded: it fills its parent, inflates
 * store_model_error_layout and holds a retry button. A tap on retry goes through onClick to
 * refreshData, which calls refreshNetData on the StoreShowErrorListener the owner set. With no
 * listener set, the tap does nothing.
 */
package com.baidu.lbs.widget.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 请求数据错误
 */
public class StoreModelErrorLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Set through setStoreShowErrorListener and may stay null, in which case retry taps are
     * dropped.
     */
    private StoreShowErrorListener storeShowErrorListener;
    private Button retryBtn;
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StoreModelErrorLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreModelErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7288, new Class[0], Void.TYPE);
            return;
        }
        // Full-size LinearLayout params let the view fill its parent when it is added without
        // params of its own; an addView call that passes params replaces these.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View rootView = inflate(context, R.layout.store_model_error_layout, this);
        retryBtn = (Button) rootView.findViewById(R.id.retry_btn);
        // The view itself is the click listener, so onClick tells click sources apart by view id.
        retryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7289, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7289, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the retry button is handled; a click from any other id falls to default and is
        // ignored.
        switch (v.getId()) {
        case R.id.retry_btn:
            refreshData();
            break;
        default:
            break;
        }
    }

    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7290, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7290, new Class[0], Void.TYPE);
        } else if (storeShowErrorListener != null) {
            storeShowErrorListener.refreshNetData();
        }
    }

    public void setStoreShowErrorListener(StoreShowErrorListener storeShowErrorListener) {
        this.storeShowErrorListener = storeShowErrorListener;
    }

    public StoreShowErrorListener getStoreShowErrorListener() {
        return storeShowErrorListener;
    }

    /** Asked to load the store data again when the error view's retry is tapped. */
    public interface StoreShowErrorListener {
        /**
         * Called from the retry button's click handler, so it runs on the UI thread.
         */
        void refreshNetData();
    }
}
