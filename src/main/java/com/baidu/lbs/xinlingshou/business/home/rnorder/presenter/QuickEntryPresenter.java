/*
 * Shows a five-column grid of quick-entry shortcuts on the order home screen and slides it in or
 * out as the order list scrolls. create decides whether the grid appears at all, builds the
 * adapter, registers for EventBus scroll events, then fetches entries from one of two menu
 * endpoints chosen by a stored setting; destroy unregisters. Network callbacks hand lists to
 * QuickEntryAdapter, which binds name and icon and routes taps to each entry's jumpUrl while
 * logging a click event. Scroll events drive two 300 ms animations together: the grid's top margin
 * between 0 and minus collapseDistance, and the header background's alpha between 1 and 0.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.rnorder.event.OrderScrollEvent;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickEntryPresenter {

    /**
     * Created in initRecyclerView; the network callbacks write into it, so it must exist before
     * either load method runs.
     */
    private QuickEntryAdapter adapter;
    private View rootView;
    private View quickEntryView;
    private View headerBackgroundView;
    /**
     * Pixel height of 82 dp: the grid is fully shown at top margin 0 and fully collapsed at minus
     * this value. It stays 0 when create returns early.
     */
    private int collapseDistance;
    private RecyclerView recyclerView;

    /**
     * Chooses between the two jumpUrl strings of each default entry; it starts false and nothing
     * in this class changes it.
     */
    private boolean useTestUrls = false;

    /**
     * Expects a root containing quick_entry, header_background_view and quick_entry_rv. When the
     * entry should not show, it hides both views and returns before registering, so scroll events
     * never reach this presenter in that case.
     */
    public void create(View rootView) {
        this.rootView = rootView;
        quickEntryView = this.rootView.findViewById(R.id.quick_entry);
        headerBackgroundView = this.rootView.findViewById(R.id.header_background_view);
        // Reads a remote switch that defaults to "0"; only the exact string "1" disables the
        // entry.
        String orderMenuSwitch = OrangeConfig.getInstance().getConfig("config_order_tab", "disableShowOrderQuickEntry", "0");
        // The order bundle's manifest may be absent from the map; a null model skips the version
        // check rather than hiding the entry.
        BundleManifestModel model = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // A negative compareVersion result for the bundle's minAppVersion against "6.0.0" hides
        // the entry; a missing manifest lets it through.
        if(LoginManager.getInstance().isSupplier() || TextUtils.equals(orderMenuSwitch,"1") || (model != null && Utils.compareVersion(model.minAppVersion,"6.0.0") < 0)){
            //供应商、配置关闭或订单 bundle 版本过低时不展示快捷入口
            quickEntryView.setVisibility(View.GONE);
            headerBackgroundView.setVisibility(View.GONE);
            return ;
        }
        // Computed before registering, since onScrollEvent compares the current margin against its
        // negative.
        collapseDistance = me.ele.im.base.utils.Utils.dp2px(this.rootView.getContext(), 82.0F);
        recyclerView = this.rootView.findViewById(R.id.quick_entry_rv);
        initRecyclerView();
        // EventBus rejects a second registration of the same subscriber, so the check lets create
        // run again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored flag picks both the endpoint and how an empty result is handled: the
        // privilege menu hides the entry on empty or error, while the quick-entry menu falls back
        // to built-in defaults.
        if(SettingsManager.getInstance().getBoolean("order_menu_switch")){
            loadPrivilegeMenu();
        }else {
            loadQuickEntries();
        }
    }

    /**
     * Pairs with the registration in create; without it EventBus keeps a reference to this
     * presenter and its views.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        // Five fixed columns, so the five default entries fill exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickEntryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The views keep whatever visibility they had until the response decides: shown only for a
     * non-empty list, hidden for a null or empty list or an error.
     */
    private void loadPrivilegeMenu() {
        MtopService.getPrivilegeMenu(rootView.getContext(), "OrderManagementQuickAccess", new MtopDataCallback<QuickEntryData>() {
            @Override
            public void onRequestComplete(String code, String msg, QuickEntryData data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    adapter.setData(data.list);
                    quickEntryView.setVisibility(View.VISIBLE);
                    headerBackgroundView.setVisibility(View.VISIBLE);
                } else {
                    quickEntryView.setVisibility(View.GONE);
                    headerBackgroundView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMessage, Object data) {
                // Runs the base error handling first, then hides both views.
                super.onCallError(errorCode, mtopResponse, errorMessage, data);
                quickEntryView.setVisibility(View.GONE);
                headerBackgroundView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Unlike loadPrivilegeMenu, shows the views up front, so the grid area is visible while the
     * request is in flight and is never hidden by a failure.
     */
    private void loadQuickEntries() {
        quickEntryView.setVisibility(View.VISIBLE);
        headerBackgroundView.setVisibility(View.VISIBLE);
        // 从服务端获取快捷入口列表，为空或失败时使用默认入口
        MtopService.getPrivilegeMenu(rootView.getContext(), "OrderQuickEntryApp", new MtopDataCallback<QuickEntryData>() {

            @Override
            public void onRequestComplete(String code, String msg, QuickEntryData data) {
                if (data != null && data.list != null && data.list.size() > 0) {
                    adapter.setData(data.list);
                } else {
                    // A fresh default list is built on each fallback.
                    adapter.setData(buildDefaultEntries());
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMessage, Object data) {
                super.onCallError(errorCode, mtopResponse, errorMessage, data);
                adapter.setData(buildDefaultEntries());
            }
        });
    }

    private List<QuickEntryData.QuickEntryModel> buildDefaultEntries() {
        List<QuickEntryData.QuickEntryModel> list = new ArrayList<>();

        QuickEntryData.QuickEntryModel item = new QuickEntryData.QuickEntryModel();
        item.floorName = "商品";
        item.directIcon = "https://gw.cdn.example/imgextra/i1/O1CN01KbteOs28X25M0YAb1_!!6000000007941-2-tps-108-108.png";
        item.jumpUrl = useTestUrls?"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe-nr.example%2Fb-newretail%2Fcommodity_app%2Findex.html&title=商品管理&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi1%2FO1CN0126i3bb1OEHMmZf5X9_!!6000000001673-2-tps-144-144.png&moziTitle=商品&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big"
                : "shopkeeper://native?pageName=webview&url=https%3A%2F%2Fnr.example%2Fb-newretail%2Fcommodity_app%2Findex.html&title=商品管理&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi1%2FO1CN0126i3bb1OEHMmZf5X9_!!6000000001673-2-tps-144-144.png&moziTitle=商品&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big";
        list.add(item);

        item = new QuickEntryData.QuickEntryModel();
        item.floorName = "营销";
        item.directIcon = "https://gw.cdn.example/imgextra/i2/O1CN01uhqDc323SNzP9AIK5_!!6000000007254-2-tps-108-108.png";
        item.jumpUrl = useTestUrls?"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe-nr.example%2Fnr_bfe_retail%2Fh5_marketing%23%2F&title=营销&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi4%2FO1CN01wRfJA41WCv7QoTSxL_!!6000000002753-2-tps-144-144.png&moziTitle=营销&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big"
                :"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fnr.example%2Fop-fe%2Fh5-marketing-falcon&title=营销&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi4%2FO1CN01wRfJA41WCv7QoTSxL_!!6000000002753-2-tps-144-144.png&moziTitle=营销&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big";
        list.add(item);

        item = new QuickEntryData.QuickEntryModel();
        item.floorName = "评价";
        item.directIcon = "https://gw.cdn.example/imgextra/i1/O1CN01ksr0wm1GTNg0kmsEk_!!6000000000623-2-tps-108-108.png";
        // Unlike the other four, 评价 routes to the native userComment page with an empty url
        // parameter instead of the webview page.
        item.jumpUrl = useTestUrls?"shopkeeper://native?pageName=userComment&url=&title=顾客评价&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi1%2FO1CN01OzTTCT23MQf978snl_!!6000000007241-2-tps-144-144.png&moziTitle=评价&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big"
                :"shopkeeper://native?pageName=userComment&url=&title=顾客评价&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi1%2FO1CN01OzTTCT23MQf978snl_!!6000000007241-2-tps-144-144.png&moziTitle=评价&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big";
        list.add(item);

        item = new QuickEntryData.QuickEntryModel();
        item.floorName = "账单";
        item.directIcon = "https://gw.cdn.example/imgextra/i4/O1CN01GjlXlu1NCA62dkYEs_!!6000000001533-2-tps-108-108.png";
        item.jumpUrl = useTestUrls?"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe-nr.example%2Fxcy-fed%2Fdeposit-h5%2Faccount%3Ftest%3D1%23%2Findex%3Fb%3D2&title=店铺收入&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi4%2FO1CN01jHwsaQ1i0o1yGZQ0h_!!6000000004351-2-tps-144-144.png&moziTitle=账单&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big"
                :"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fnr.example%2Fxcy-fed%2Fdeposit-h5%2Faccount%23%2Findex&title=店铺收入&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi4%2FO1CN01jHwsaQ1i0o1yGZQ0h_!!6000000004351-2-tps-144-144.png&moziTitle=账单&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big";
        list.add(item);

        item = new QuickEntryData.QuickEntryModel();
        item.floorName = "推广";
        item.directIcon = "https://gw.cdn.example/imgextra/i3/O1CN01Hxfjzs1JOkWDaLspn_!!6000000001019-2-tps-108-108.png";
        item.jumpUrl = useTestUrls?"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fppe-promotion-entrance.faas.example%2Fmobile.html%3Ffrom%3Dcrm%23%2F&title=店铺推广&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi2%2FO1CN01gzeIgf1FJviDH7Mma_!!6000000000467-2-tps-144-144.png&moziTitle=推广&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big"
                :"shopkeeper://native?pageName=webview&url=https%3A%2F%2Fpromotion-entrance.faas.example%2Fmobile.html%3Ffrom%3Dcrm%23%2F&title=店铺推广&moziDirectIcon=https%3A%2F%2Fimg.cdn.example%2Fimgextra%2Fi2%2FO1CN01gzeIgf1FJviDH7Mma_!!6000000000467-2-tps-144-144.png&moziTitle=推广&moziSubtitle=&moziConner=&moziRedConnerVer=&moziSpmFooterEvent=&backgroundUrl=&moziIdentifier=&moziShortcutStyle=big";
        list.add(item);

        return list;
    }

    /**
     * Runs on the main thread because it reads and animates view layout params. It acts only when
     * the grid is exactly at rest: with a collapseDistance of, say, 246 px, "down" expands only
     * from topMargin -246 and "up" collapses only from 0, so an event arriving mid-animation
     * (margin -120) or one repeating the current state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(OrderScrollEvent event) {
        if (event != null) {
            // Assumes quick_entry sits in a parent whose layout params are MarginLayoutParams;
            // otherwise the cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) quickEntryView.getLayoutParams();
            if (TextUtils.equals(event.mDirection, "down") && layoutParams.topMargin == -collapseDistance) {
                animateTopMargin(-collapseDistance, 0); // 滑出
                animateHeaderAlpha(0f, 1f); // 背景显示
                // Publishes the new state globally: 0 after expanding, 1 after collapsing.
                GlobalEvent.setOrderTopScroll(0);
            } else if (TextUtils.equals(event.mDirection, "up") && layoutParams.topMargin == 0) {
                animateTopMargin(0, -collapseDistance); // 滑入
                animateHeaderAlpha(1f, 0f); // 背景隐藏
                GlobalEvent.setOrderTopScroll(1);
            }
        }
    }

    /**
     * Animates integer pixel values over 300 ms; onTopMarginUpdate applies each frame.
     */
    private void animateTopMargin(int startMargin, int endMargin) {
        ValueAnimator animator = ValueAnimator.ofInt(startMargin, endMargin);
        animator.setDuration(300); // 设置动画时长
        animator.addUpdateListener(animation -> onTopMarginUpdate(animation));
        animator.start();
    }

    /**
     * Writes the frame's value into the live layout params and sets them again so the view is laid
     * out anew; changing topMargin alone would not request a layout.
     */
    private void onTopMarginUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) quickEntryView.getLayoutParams();
        lp.topMargin = value;
        quickEntryView.setLayoutParams(lp);
    }

    /**
     * Runs alongside the margin animation with the same duration, so the background fade and the
     * slide finish together.
     */
    private void animateHeaderAlpha(float startAlpha, float endAlpha) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(headerBackgroundView, "alpha", startAlpha, endAlpha);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Holds the list by reference and redraws every row on each setData; the item count is 0 until
     * the first list arrives.
     */
    public static class QuickEntryAdapter extends RecyclerView.Adapter<QuickEntryAdapter.ViewHolder> {

        private List<QuickEntryData.QuickEntryModel> models;

        QuickEntryAdapter() {}

        /**
         * Keeps the caller's list as given and refreshes all rows; passing null empties the grid.
         */
        public void setData(List<QuickEntryData.QuickEntryModel> models) {
            this.models = models;
            notifyDataSetChanged();
        }

        @Override
        public QuickEntryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_entry_item, parent, false);
            return new QuickEntryAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(QuickEntryAdapter.ViewHolder holder, int position) {
            // A null entry in the list gets no text, icon or click listener.
            final QuickEntryData.QuickEntryModel model = models.get(position);
            if (model != null) {
                holder.nameView.setText(model.floorName);

                // 设置图标
                Glide.with(holder.iconView.getContext())
                        .load(model.directIcon)
                        .into(holder.iconView);

                // The listener captures this model, so a recycled holder routes to whichever entry
                // it was last bound to.
                holder.itemView.setOnClickListener((v)->onEntryClick(model,v));
            }
        }

        /**
         * Navigates first, then logs a control event whose only extra parameter is the entry name.
         */
        private static void onEntryClick(QuickEntryData.QuickEntryModel model, View v) {
            ERouter.route(v.getContext(),model.jumpUrl);
            Map<String,String> mapTracker = new HashMap<>();
            mapTracker.put("name",model.floorName);
            UTUtil.sendControlEvent("OrderHomeFastView","enter","a2f0g.b83393260.c1709883438730.d1709883438730",mapTracker);
        }

        @Override
        public int getItemCount() {
            return models != null ? models.size() : 0;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private ImageView iconView;
            private TextView nameView;

            /**
             * Looks up the icon and label once per holder, so each bind reuses them without
             * calling findViewById again.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;

                iconView = itemView.findViewById(R.id.entry_icon);
                nameView = itemView.findViewById(R.id.entry_name_tv);
            }

        }

    }


}
