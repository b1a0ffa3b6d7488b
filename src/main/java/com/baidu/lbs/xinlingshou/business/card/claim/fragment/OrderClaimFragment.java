/*
 * Hosts an OrderClaimListView and reloads it whenever onVisibilityChangedToUser reports true or a
 * MSG_REFRESH_APPLY_ORDER_CLAIM GlobalEvent arrives. getInstance stores the entry point in the
 * arguments. createView reads it back, and initView uses it to show either the title row, which
 * opens ClaimCenterActivity, or the center row, which routes to a webview of the claim rule URL.
 * The EventBus registration made in initView is paired with the unregister in onDestroyView, so
 * events reach this fragment only while its view exists.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.activity.ClaimCenterActivity;
import com.baidu.lbs.xinlingshou.business.card.claim.view.OrderClaimListView;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderClaimFragment extends BaseLazyFragment {
    private OrderClaimListView order_claim_lv;
    private RelativeLayout rl_claim_title;
    private RelativeLayout rl_claim_center;
    private int mFromType;
    /**
     * These are the only two values initView tests. Any other "from" value leaves both rows at
     * whatever visibility the layout declares.
     */
    public static int fromClaimTab = 0;
    public static int fromClaimCenter = 1;
    private TextView tv_claim_inter;
    private TextView tv_claim_center_inter;

    /**
     * The origin travels in the arguments Bundle rather than a field, so createView can read it
     * back from getArguments.
     */
    public static OrderClaimFragment getInstance(int from) {
        OrderClaimFragment claimFragment = new OrderClaimFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        claimFragment.setArguments(args);
        return claimFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_claim, null);
        // mContext is assigned before initView because both click listeners build their Intent or
        // route URL from it.
        mContext = getContext();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, mFromType keeps its default 0. That equals fromClaimTab, so the
            // title row is the one shown.
            mFromType = bundle.getInt("from");
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        order_claim_lv = view.findViewById(R.id.order_claim_lv);
        rl_claim_title = view.findViewById(R.id.rl_claim_title);
        rl_claim_center = view.findViewById(R.id.rl_claim_center);
        tv_claim_inter = view.findViewById(R.id.tv_claim_inter);
        tv_claim_center_inter = view.findViewById(R.id.tv_claim_center_inter);
        Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_right_grey_new);
        // The box spans 0 to 10dp across and 0.5dp to 10dp down, so the arrow is 10dp wide, 9.5dp
        // tall and sits half a dp lower than the text top.
        drawableRight.setBounds(0, DisplayUtils.dip2px(0.5f), DisplayUtils.dip2px(10), DisplayUtils.dip2px(10));//必须设置图片大小，否则不显示
        // The same Drawable instance is given to both text views, so they share its bounds and
        // state.
        tv_claim_inter.setCompoundDrawables(null, null, drawableRight, null);
        tv_claim_center_inter.setCompoundDrawables(null, null, drawableRight, null);
        if (fromClaimTab == mFromType) {
            rl_claim_title.setVisibility(View.VISIBLE);
        } else if (fromClaimCenter == mFromType) {
            rl_claim_center.setVisibility(View.VISIBLE);
        }
        // EventBus throws if the same subscriber registers twice, and initView runs again each
        // time the view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
    }

    private void initListener() {
        rl_claim_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClaimCenterActivity.class);
                intent.putExtra("isFirstTab", false);
                startActivity(intent);
            }
        });
        rl_claim_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim rule URL is encoded because it becomes the value of the outer url
                // parameter; its own ?, & and = would otherwise split the route's query string.
                String url = "shopkeeper://native?pageName=webview.com&title=索赔规则&url=" + URLEncoder.encode(H5UrlManager.getInstance().getClaimRuleUrl());
                ERouter.route(mContext, url);
            }
        });
    }

    /**
     * Nothing is loaded here; the first load happens in refreshData once the fragment becomes
     * visible.
     */
    private void initData() {
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Only becoming visible triggers a reload; being hidden does nothing.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    /**
     * Public so that the event handler and outside callers can force the list to reload.
     */
    public void refreshData() {
        order_claim_lv.refreshData();
    }

    @Override
    public void onDestroyView() {
        // This balances the register call in initView, so no events are delivered to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN delivery lets refreshData touch views directly. Only MSG_REFRESH_APPLY_ORDER_CLAIM
     * triggers a reload; every other event and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent model) {
        if (model == null) {
            return;
        }
        switch (model.msg) {
            case GlobalEvent.MSG_REFRESH_APPLY_ORDER_CLAIM:
                refreshData();
                break;
        }

    }
}
