/*
 * Shows a pull-to-refresh list of marketing entries, each a String, a WaimaiMarketing or a
 * ShopMarketing, and draws each with its own row layout. onCreateView builds the presenter and
 * list view, and onActivityCreated then builds the adapter and attaches it, so it relies on
 * onCreateView having run first. Data is requested on tab selection, pull-down refresh or a retry
 * tap, and comes back through onDataCome, which replaces the adapter's contents. The adapter maps
 * each object to a view type from 0 to 4, and that type picks both the layout and the method that
 * fills it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createlist;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.net.type.MarketingListInfo.ShopMarketing;
import com.baidu.lbs.net.type.MarketingListInfo.WaimaiMarketing;
import com.baidu.lbs.net.type.MarketingListInfo.WaimaiMarketing.MarketingDetail;
import com.baidu.lbs.net.type.MarketingListInfo.WaimaiMarketing.MarketingDetail.ActionDetail;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.MultiTypeRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.MultiTypeSupport;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishNetView;
import com.baidu.lbs.util.GlideUtils;

import java.util.List;

public class MarketingCreateListFragment extends BaseFragment implements MarketingCreatelistContract.ViewContract,PullToRefreshLayout.OnRefreshListener {
    MarketingCreatePresenter mMarketingCreatePresenter;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    MultiTypeRecyclerViewAdapter mMultiTypeRecyclerViewAdapter;
    Activity mActivity;
    /**
     * Set only when the hosting activity implements OnShowCreatedList and cleared in onDetach, so
     * it can be null whenever a row is tapped.
     */
    OnShowCreatedList mObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMarketingCreatePresenter =new MarketingCreatePresenter(this);
        View view = inflater.inflate(R.layout.fragment_marketing_createlist_layout,null);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.marketing_list);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; load-more stays off, which is why onLoadMore is
        // empty.
        mPullToRefreshRecyclerView.setAllowRefresh(true);
        mPullToRefreshRecyclerView.setAllowLoad(false);
        DishNetView view1 = new DishNetView.Builder().setDrawable(R.mipmap.no_dish_type).setText("暂无活动").build(getActivity());
        mPullToRefreshRecyclerView.customizeEmptyView(view1);
        // A retry tap re-issues the same request as a pull-down refresh, and the answer again
        // arrives through onDataCome.
        mPullToRefreshRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMarketingCreatePresenter.requestData();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
        if(activity instanceof OnShowCreatedList){
            this.mObserver= (OnShowCreatedList) activity;
        }
    }

    @Override
    public void onDetach() {
        mObserver=null;
        mActivity=null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MultiTypeSupport typeSupport =new MultiTypeSupport() {
            @Override
            public int getLayoutId(int position) {
                // Takes the same numbers getItemViewType returns, 0 to 4, and maps each to its
                // layout; any other value leaves the layout id at 0.
                int layout=0;
                switch (position){
                    case 0:
                        layout= R.layout.fragment_marketing_createlistfooter_l;
                        break;
                    case 1:
                        layout=R.layout.fragment_marketing_onitem_layout1;
                        break;
                    case 2:
                        layout=R.layout.fragment_marketing_onitem_layout2;
                        break;
                    case 3:
                        layout=R.layout.fragment_marketing_onitem_layout3;
                        break;
                    case 4:
                        layout=R.layout.fragment_marketing_onitem_layout_shop;
                        break;
                }
                return layout;
            }

            @Override
            public View getView(int position, View convertView) {
                return null;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                // For example, a String gives 0, a WaimaiMarketing with 0 or 1 details gives 1,
                // one with 2 gives 2, one with 5 gives 3, and any other object falls through to 4.
                int type=0;
                if(o instanceof String){
                    type=0;
                }else if(o instanceof WaimaiMarketing){
                    // the number of details picks the one-, two- or three-row layout
                    type = Math.max(1, Math.min(((WaimaiMarketing) o).list.size(), 3));
                }else{
                    type=4;
                }
                return type;
            }
        };
        mMultiTypeRecyclerViewAdapter = new MultiTypeRecyclerViewAdapter(getActivity(),typeSupport) {
            @Override
            public void convert(ComViewHolder holder, Object o, int type, int position) {
                switch (type){
                    case 0:
                        // A String entry is a header row: the text goes in the title, and the
                        // close control reports to the host activity when there is one.
                        final String s = (String) o;
                        ((TextView)(holder.getView(R.id.title))).setText(s);
                        holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Needed because the host may not implement OnShowCreatedList, or
                                // the fragment may already be detached.
                                if(mObserver!=null){
                                    mObserver.onShowCreatedEndList();
                                }
                            }
                        });
                        break;
                    case 1:
                        // Types 1 to 3 come from the detail count, clamped to that range, so each
                        // method reads no more entries from data.list than it holds.
                        inflateWaimaiMarketing1Layout(holder, (WaimaiMarketing) o);
                        break;
                    case 2:
                        inflateWaimaiMarketing2Layout(holder, (WaimaiMarketing) o);
                        break;
                    case 3:
                        inflateWaimaiMarketing3Layout(holder, (WaimaiMarketing) o);
                        break;
                    case 4:
                        // Every object that is neither a String nor a WaimaiMarketing reaches this
                        // case, so such entries must be ShopMarketing.
                        inflateShopMarketingLayout(holder, (ShopMarketing) o);
                        break;
                }
            }
        };
        mPullToRefreshRecyclerView.setAdapter(mMultiTypeRecyclerViewAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Fills a shop row: icon, name and content, an optional reminder, and a button whose look and
     * tap behaviour both follow button_is_show.
     */
    final void inflateShopMarketingLayout(ComViewHolder holder, ShopMarketing data) {
        ImageView icon = (ImageView) holder.getView(R.id.item0_icon);
        GlideUtils.glideLoader(getContext(),data.icon,R.mipmap.loading_coupon,R.mipmap.loading_coupon,icon);
        ( (TextView)holder.getView(R.id.title)).setText(data.name);
        View remind_v = holder.getView(R.id.layout_remind);
        // INVISIBLE, not GONE, so the reminder keeps its space and the row layout stays the same
        // whether or not there is reminder text.
        if(TextUtils.isEmpty(data.icon_remind)){
            remind_v.setVisibility(View.INVISIBLE);
        }else{
            remind_v.setVisibility(View.VISIBLE);
            TextView icon_remind = (TextView) holder.getView(R.id.iconremind);
            icon_remind.setText(data.icon_remind);
        }
        ((TextView)holder.getView(R.id.marketing_activity_name)).setText(data.content);
        Button button = (Button) holder.getView(R.id.button);
        // When button_name is empty the button keeps the text it already has, from the layout or
        // from an earlier bind of this holder.
        if(!Utils.isEmpty(data.button_name)){
            button.setText(data.button_name);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" counts as enabled, so a null or any other value shows
                // the reminder as a toast instead of opening skip_url.
                if("1".equals(data.button_is_show)){
                    JumpByUrlManager.jumpByUrl(data.skip_url);
                }else{
                    Toast.makeText(mActivity, data.icon_remind, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same test as the click handler, so the enabled image always matches a button that opens
        // skip_url.
        if(!"1".equals(data.button_is_show)){
            button.setBackground(getResources().getDrawable(R.mipmap.market_btn_disable));
        }else{
            button.setBackground(getResources().getDrawable(R.mipmap.market_btn_enable));
        }
    }

    /**
     * Fills a single-detail row and is also used when there are no details, because the view type
     * is at least 1.
     */
    final void inflateWaimaiMarketing1Layout(ComViewHolder holder, WaimaiMarketing data) {
        // An empty list yields a null detail, which leads to an empty name and a hidden sub-list.
        MarketingDetail detail=data.list.isEmpty()?null:data.list.get(0);
        ImageView icon = (ImageView) holder.getView(R.id.item0_icon);
        GlideUtils.glideLoader(getContext(),data.icon, R.mipmap.loading_coupon,R.mipmap.loading_coupon,icon);
        ((TextView) holder.getView(R.id.title)).setText(data.name);
        ((TextView) holder.getView(R.id.iconremind)).setText(data.icon_remind);
        ((TextView) holder.getView(R.id.marketing_activity_name)).setText(detail==null?"":detail.name);
        List<ActionDetail> apola =detail==null?null:detail.sublist;
        RelativeLayout promise_sublist = (RelativeLayout) holder.getView(R.id.promise_sublist);
        // Shows up to three sub-entries from the first detail; for example, two entries fill rows
        // 1 and 2 and hide row 3.
        if(!Utils.isListEmpty(apola)){
            // Rows that are used are set VISIBLE explicitly, because a recycled holder may have
            // hidden them on an earlier bind.
            promise_sublist.setVisibility(View.VISIBLE);
            ActionDetail ad=apola.get(0);
            TextView buitie1 = (TextView) holder.getView(R.id.buitie1);
            buitie1.setVisibility(View.VISIBLE);
            TextView tv_content1 = (TextView) holder.getView(R.id.marketing_activity_content1);
            tv_content1.setVisibility(View.VISIBLE);
            buitie1.setText(ad.butie);
            tv_content1.setText(ad.content);
            if(apola.size()>=2){
                ad=apola.get(1);
                TextView buitie2 = (TextView) holder.getView(R.id.buitie2);
                buitie2.setVisibility(View.VISIBLE);
                TextView tv_content2 = (TextView) holder.getView(R.id.marketing_activity_content2);
                tv_content2.setVisibility(View.VISIBLE);
                buitie2.setText(ad.butie);
                tv_content2.setText(ad.content);
                if(apola.size()>=3){
                    ad=apola.get(2);
                    TextView buitie3 = (TextView) holder.getView(R.id.buitie3);
                    buitie3.setVisibility(View.VISIBLE);
                    TextView tv_content3 = (TextView) holder.getView(R.id.marketing_activity_content3);
                    tv_content3.setVisibility(View.VISIBLE);
                    buitie3.setText(ad.butie);
                    tv_content3.setText(ad.content);
                }else{
                    // Rows with no entry are set GONE, so they take no space.
                    holder.getView(R.id.buitie3).setVisibility(View.GONE);
                    holder.getView(R.id.marketing_activity_content3).setVisibility(View.GONE);
                }
            }else{
                holder.getView(R.id.buitie2).setVisibility(View.GONE);
                holder.getView(R.id.marketing_activity_content2).setVisibility(View.GONE);
            }
        }else{
            // With no sub-entries the whole block is hidden, and its inner rows are left as they
            // were.
            promise_sublist.setVisibility(View.GONE);
        }
        // The whole row opens the item's skip_url, whatever its sub-entries hold.
        holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpByUrlManager.jumpByUrl(data.skip_url);
            }
        });
    }

    /**
     * Fills a two-detail row and shows only the first sub-entry of each detail.
     */
    final void inflateWaimaiMarketing2Layout(ComViewHolder holder, WaimaiMarketing data) {
        ImageView icon = (ImageView) holder.getView(R.id.item0_icon);
        GlideUtils.glideLoader(getContext(),data.icon,R.mipmap.loading_coupon,R.mipmap.loading_coupon,icon);
        ((TextView) holder.getView(R.id.title)).setText(data.name);
        ((TextView) holder.getView(R.id.iconremind)).setText(data.icon_remind);
        // Reading indexes 0 and 1 depends on the view type being 2 only when the list holds
        // exactly two details.
        MarketingDetail md=data.list.get(0);
        ((TextView) holder.getView(R.id.marketing_activity_name0)).setText(md.name);
        List<ActionDetail> apola =md.sublist;
        if(!Utils.isListEmpty(apola)){
            ActionDetail ad=apola.get(0);
            TextView buitie1 = (TextView) holder.getView(R.id.buitie1);
            TextView tv_content1 = (TextView) holder.getView(R.id.marketing_activity_content1);
            buitie1.setText(ad.butie);
            tv_content1.setText(ad.content);
        }else{
            ((TextView) holder.getView(R.id.buitie1)).setText("");
            ((TextView) holder.getView(R.id.marketing_activity_content1)).setText("");
        }
        // The second detail fills the second block in the same way as the first.
        md=data.list.get(1);
        ((TextView) holder.getView(R.id.marketing_activity_name1)).setText(md.name);
        apola =md.sublist;
        if(!Utils.isListEmpty(apola)){
            ActionDetail ad=apola.get(0);
            TextView buitie2 = (TextView) holder.getView(R.id.buitie2);
            TextView tv_content2 = (TextView) holder.getView(R.id.marketing_activity_content2);
            buitie2.setText(ad.butie);
            tv_content2.setText(ad.content);
        }else{
            ((TextView) holder.getView(R.id.buitie2)).setText("");
            ((TextView) holder.getView(R.id.marketing_activity_content2)).setText("");
        }
        holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpByUrlManager.jumpByUrl(data.skip_url);
            }
        });
    }

    /**
     * Same pattern as the two-detail row, extended to a third block; type 3 is chosen for three or
     * more details, and any detail after the third is not shown.
     */
    final void inflateWaimaiMarketing3Layout(ComViewHolder holder, WaimaiMarketing data) {
        ImageView icon = (ImageView) holder.getView(R.id.item0_icon);
        GlideUtils.glideLoader(getContext(),data.icon,R.mipmap.loading_coupon,R.mipmap.loading_coupon,icon);
        ((TextView) holder.getView(R.id.title)).setText(data.name);;
        ((TextView) holder.getView(R.id.iconremind)).setText(data.icon_remind);
        MarketingDetail md=data.list.get(0);
        ((TextView) holder.getView(R.id.marketing_activity_name0)).setText(md.name);
        List<ActionDetail> apola =md.sublist;
        if(!Utils.isListEmpty(apola)){
            ActionDetail ad=apola.get(0);
            TextView buitie1 = (TextView) holder.getView(R.id.buitie1);
            TextView tv_content1 = (TextView) holder.getView(R.id.marketing_activity_content1);
            buitie1.setText(ad.butie);
            tv_content1.setText(ad.content);
        }else{
            ((TextView) holder.getView(R.id.buitie1)).setText("");
            ((TextView) holder.getView(R.id.marketing_activity_content1)).setText("");
        }
        md=data.list.get(1);
        ((TextView) holder.getView(R.id.marketing_activity_name1)).setText(md.name);
        apola =md.sublist;
        if(!Utils.isListEmpty(apola)){
            ActionDetail ad=apola.get(0);
            TextView buitie2 = (TextView) holder.getView(R.id.buitie2);
            TextView tv_content2 = (TextView) holder.getView(R.id.marketing_activity_content2);
            buitie2.setText(ad.butie);
            tv_content2.setText(ad.content);
        }else{
            ((TextView) holder.getView(R.id.buitie2)).setText("");
            ((TextView) holder.getView(R.id.marketing_activity_content2)).setText("");
        }
        // Index 2 exists because this method runs only for lists of three or more.
        md=data.list.get(2);
        ((TextView) holder.getView(R.id.marketing_activity_name2)).setText(md.name);
        apola =md.sublist;
        if(!Utils.isListEmpty(apola)){
            ActionDetail ad=apola.get(0);
            TextView buitie3 = (TextView) holder.getView(R.id.buitie3);
            TextView tv_content3 = (TextView) holder.getView(R.id.marketing_activity_content3);
            buitie3.setText(ad.butie);
            tv_content3.setText(ad.content);
        }else{
            ((TextView) holder.getView(R.id.buitie3)).setText("");
            ((TextView) holder.getView(R.id.marketing_activity_content3)).setText("");
        }
        holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpByUrlManager.jumpByUrl(data.skip_url);
            }
        });
    }

    /**
     * Each time the tab is selected, the list's net state is set with -1 and a fresh request goes
     * out.
     */
    @Override
    public void onSelect() {
        super.onSelect();
        mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(-1);
        mMarketingCreatePresenter.requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the presenter with the whole list, which replaces the adapter's group, not appends
     * to it.
     */
    @Override
    public void onDataCome(int netType, List<Object> data) {
        // The pull-down refresh is ended before the new data and its net state are applied.
        mPullToRefreshRecyclerView.refreshFinish(5);
        mMultiTypeRecyclerViewAdapter.setGroup(data);
        // The net type comes from the presenter, so the list view can switch between content, the
        // empty view and the retry state.
        mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(netType);
    }

    /**
     * Passes the activity stored in onAttach to the login manager to sign in again.
     */
    @Override
    public void onCookieExpired(int operatior) {
        Log.e("cookieExpiredRelogin","onCookieExpired");
        LoginManager.getInstance().cookieExpiredRelogin(mActivity);
    }

    /**
     * Pull-down uses the same request as tab selection and retry.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mMarketingCreatePresenter.requestData();
    }

    /**
     * Left empty because load-more is disabled in onCreateView.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Implemented by a host activity that wants to hear about taps on the close control of a
     * header row.
     */
    public interface OnShowCreatedList {
        void onShowCreatedEndList();
    }
}
