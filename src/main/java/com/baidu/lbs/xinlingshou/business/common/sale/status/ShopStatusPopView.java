/*
 * Builds a pop-up panel that shows the shop's business hours and can ask the server whether the
 * shop may be opened online. It also holds caller-supplied top and selection views, plus an
 * optional bottom view. setView reads cached shop details to decide which time rows show, and
 * whether the time-setting button passes taps to the RefreshClickListener. checkOnline sends an
 * asynchronous request and, on its result, switches between the time row and a list of reasons the
 * shop cannot open, filled through ShopOnlineOpenAdapter. Both methods change the visibility of
 * the same mTime view, so whichever runs last decides whether it shows.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopOnlineOpenAdapter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOpenMo;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopStatusPopView extends FrameLayout {
    private Context mContext;
    public TextView mTvTitle;
    public RecyclerView mRvOnlineApply;
    public ShopOnlineOpenAdapter mShopOnlineOpenAdapter;
    public TextView mTime;
    private View mViewBottom;
    private LinearLayout mLlOnlineApply;
    private CheckOpenMo checkOnlineMo;
    public TextView item_time_title;
    private LinearLayout topContainer;
    private LinearLayout selectContoiner;
    public TextView item_time_set;
    private RefreshClickListener listener;

    public ShopStatusPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ShopStatusPopView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Inflates with this view as the parent, so the layout is attached at once. The adapter and a
     * vertical LinearLayoutManager are set up once here and reused by every check.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.pop_shop_status, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        item_time_title =  view.findViewById(R.id.item_time_title);
        mTime =  view.findViewById(R.id.item_time);
        item_time_set =  view.findViewById(R.id.item_time_set);
        mRvOnlineApply = (RecyclerView) view.findViewById(R.id.rv_online_apply);
        topContainer = (LinearLayout) view.findViewById(R.id.top_container);
        selectContoiner = (LinearLayout) view.findViewById(R.id.select_contoiner);
        mViewBottom = view.findViewById(R.id.view_bottom_online_apply);
        mLlOnlineApply = (LinearLayout) view.findViewById(R.id.ll_online_apply);
        mShopOnlineOpenAdapter = new ShopOnlineOpenAdapter(mContext);
        mRvOnlineApply.setAdapter(mShopOnlineOpenAdapter);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mContext);
        mRvOnlineApply.setLayoutManager(mLayoutManager);
    }

    public void checkOnline() {
        MtopService.checkOpen(new MtopDataCallback<CheckOpenMo>(){
            @Override
            public void onRequestComplete(String retCode, String retMessage, CheckOpenMo t) {
                // The result arrives later through the callback. A null payload returns without
                // storing it or changing any view.
                if(t == null){
                    return;
                }
                checkOnlineMo = t;
                // The flag is compared with the string "false". Any other value, including null,
                // takes the else branch and shows the time row instead of the reasons.
                if("false".equals(t.getAbleOpen())) {
                    mTime.setVisibility(View.GONE);
                    mLlOnlineApply.setVisibility(View.VISIBLE);
                    mRvOnlineApply.setVisibility(View.VISIBLE);
                    mViewBottom.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    // The reason list from the response replaces the adapter's data, and
                    // notifyDataSetChanged redraws the rows.
                    mShopOnlineOpenAdapter.setdata(t.getReasonList());
                    mShopOnlineOpenAdapter.notifyDataSetChanged();
                }else {
                    mTime.setVisibility(View.VISIBLE);
                    mLlOnlineApply.setVisibility(View.GONE);
                    mRvOnlineApply.setVisibility(View.GONE);
                    mViewBottom.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse response, String retCode, Object context) {
                // On failure the panel falls back to the time view and also shows the time-setting
                // button, while hiding every reason-related view.
                super.onCallError(errCode, response, retCode, context);
                mTime.setVisibility(View.VISIBLE);
                item_time_set.setVisibility(View.VISIBLE);
                mLlOnlineApply.setVisibility(View.GONE);
                mRvOnlineApply.setVisibility(View.GONE);
                mViewBottom.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The time rows come from the detail cached in ShopInfoDetailManager, so they reflect whatever
     * was last loaded there rather than a fresh request.
     */
    public void setView(String title, View topview, View selectview, View bottomView) {
        ShopInfoDetailManager shopInfoDetailManager = ShopInfoDetailManager.getInstance();
        ShopInfoDetail detail = shopInfoDetailManager.getShopInfoDetail();
        // The three time views show only when the detail, its takeoutOpenTime2 and a non-empty
        // description all exist. If any of them is missing, all three are hidden.
        if(detail != null && detail.takeoutOpenTime2 != null){
            if(!TextUtils.isEmpty(detail.takeoutOpenTime2.curTakeoutOpenTimeDesc)){
                mTime.setVisibility(VISIBLE);
                item_time_title.setVisibility(VISIBLE);
                item_time_set.setVisibility(VISIBLE);
                mTime.setText("营业时间：" + detail.takeoutOpenTime2.curTakeoutOpenTimeDesc);
                // The setting button stays visible and gets a tap handler only when isGlobal is 0
                // and isDowngrading is the string "false". Otherwise it is hidden again right
                // after being shown.
                if(detail.takeoutOpenTime2.isGlobal == 0 && "false".equals(detail.isDowngrading)){
                    item_time_set.setVisibility(VISIBLE);
                    item_time_set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored until setRefreshClickListener has supplied a
                            // listener.
                            if(listener != null){
                                listener.Refresh();
                            }
                        }
                    });
                }else{
                    item_time_set.setVisibility(GONE);
                }
            }else{
                mTime.setVisibility(GONE);
                item_time_title.setVisibility(GONE);
                item_time_set.setVisibility(GONE);
            }
        }else{
            mTime.setVisibility(GONE);
            item_time_title.setVisibility(GONE);
            item_time_set.setVisibility(GONE);
        }
        // Both containers are cleared before adding, so repeated calls replace the caller's views
        // instead of stacking them.
        topContainer.removeAllViews();
        topContainer.addView(topview);
        selectContoiner.removeAllViews();
        selectContoiner.addView(selectview);
        // Without a bottom view the divider is skipped too, and the selection container holds only
        // selectview.
        if(bottomView == null){
            return;
        }
        View line = new View(mContext);
        // A full-width view one pixel high, in the gray_e6e8eb color, serves as a divider between
        // selectview and bottomView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        line.setLayoutParams(lp);
        line.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e6e8eb));
        selectContoiner.addView(line);
        selectContoiner.addView(bottomView);
    }

    public interface RefreshClickListener{
        void Refresh();
    }

    public void setRefreshClickListener(RefreshClickListener listener){
        this.listener = listener;
    }
}
