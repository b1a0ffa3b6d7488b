/*
 * Runs the screen that creates a store-wide activity made of threshold and reduction amount pairs.
 * onCreate shows a loading state and sends "3" to NetInterface.getMarketingCheck; the reply is
 * kept in mCheckData, and updateView uses it to build the platform picker and pick a default
 * platform code. The user picks dates in DateSelectView and amount pairs in ManJianAddPriceLayout,
 * then taps create: creatManJian runs checkDate and then checkPrice, copies the inputs into the
 * shared mCouponCreate and posts them with NetInterface.createManJian. Nearly every method first
 * offers its call to PatchProxy and skips its own body when PatchProxy handles it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.net.type.ManJianCreateConversionInfo;
import com.baidu.lbs.net.type.ManJianCreateInfo;
import com.baidu.lbs.net.type.MarketingCheck;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.popwindow.PopWindowTip;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopSelectWindowList;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew.DateSelectView;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityManJianCreate extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Redirect consulted by each PatchProxy.isSupport guard in this class; each guard passes it
     * together with its own method index and signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Labels shown in the platform popup, rebuilt by updateView; index i here is the position
     * onItemClick receives, so the list order has to match the position-to-code mapping there.
     */
    List<String> platformList;
    TextView tvPlatform;
    private TextView tvTitle;
    private DateSelectView viewDateSelect;
    private ManJianAddPriceLayout manjianPriceLy;
    private Button btnCreate;
    /**
     * Built in updateView only after the check reply arrives, and wrapped by customerSelectWindow;
     * both stay null before then.
     */
    PopWindowList<SingleTextView, String> platformWindow;
    private PopSelectWindowList customerSelectWindow;
    /**
     * Server reply whose getPlatform string ("0", "1" or any other value) decides which platform
     * labels and codes are offered.
     */
    MarketingCheck mCheckData;
    private PopWindowTip mTipPopWindow;
    /**
     * Request being assembled: updateView and onItemClick set its platform code, and creatManJian
     * fills its times and rule list, then reads them back to send.
     */
    ManJianCreateInfo mCouponCreate = new ManJianCreateInfo();
    /**
     * Every outcome hides the loading state started in onCreate, but only success stores the reply
     * and builds the picker; after any failure the platform field stays inert.
     */
    private NetCallback<MarketingCheck> mCheckCallback = new NetCallback<MarketingCheck>() {
        @Override
        public void onRequestSuccess(int code, String message, MarketingCheck check) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, check}, this, changeQuickRedirect, false, 5012, new Class[]{Integer.TYPE, String.class, MarketingCheck.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, check}, this, changeQuickRedirect, false, 5012, new Class[]{Integer.TYPE, String.class, MarketingCheck.class}, Void.TYPE);
                return;
            }
            ActivityManJianCreate.this.hideLoading();
            ActivityManJianCreate.this.mCheckData = check;
            ActivityManJianCreate.this.updateView();
        }

        @Override
        public void onRequestFailure(int code, String message, MarketingCheck check) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, check}, this, changeQuickRedirect, false, 5013, new Class[]{Integer.TYPE, String.class, MarketingCheck.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, check}, this, changeQuickRedirect, false, 5013, new Class[]{Integer.TYPE, String.class, MarketingCheck.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(code, message, check);
            ActivityManJianCreate.this.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5014, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5014, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            ActivityManJianCreate.this.hideLoading();
        }

        @Override
        public void onCallCancel(Call call) {
            if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5015, new Class[]{Call.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5015, new Class[]{Call.class}, Void.TYPE);
                return;
            }
            super.onCallCancel(call);
            ActivityManJianCreate.this.hideLoading();
        }
    };

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5020, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5020, new Class[0], View.class);
        }
        View inflate = View.inflate(this, 2130903137, null);
        this.tvTitle = (TextView) inflate.findViewById(2131689802);
        this.tvPlatform = (TextView) inflate.findViewById(2131690074);
        this.viewDateSelect = (DateSelectView) inflate.findViewById(2131690075);
        this.manjianPriceLy = (ManJianAddPriceLayout) inflate.findViewById(2131690076);
        this.btnCreate = (Button) inflate.findViewById(2131689863);
        // The create button, the platform field and the title view all share this activity as
        // listener, and onClick tells them apart by id.
        this.btnCreate.setOnClickListener(this);
        this.viewDateSelect.setEndayNum(100);
        this.viewDateSelect.setStartDayNum(100);
        this.viewDateSelect.setAnchor(this.mTitle);
        this.manjianPriceLy.initPriceView();
        this.tvPlatform.setOnClickListener(this);
        this.tvTitle.setOnClickListener(this);
        return inflate;
    }

    /**
     * Does nothing while mCheckData is null, so both popups exist only after a successful check
     * reply.
     */
    final void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5021, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5021, new Class[0], Void.TYPE);
        } else if (this.mCheckData != null) {
            this.platformWindow = new PopWindowList<SingleTextView, String>(this, getContentView()) {
                @Override
                public void onItemClick(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5011, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5011, new Class[]{Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Maps the tapped row back to a platform code. With "0" the list holds two
                    // labels, so position 0 sets code 2 and position 1 sets code 1; with "1" or
                    // any other value the list has one row, and the code is fixed at 1 or 2
                    // whatever the position.
                    if ("0".equals(ActivityManJianCreate.this.mCheckData.getPlatform())) {
                        switch (position) {
                            case 0:
                                ActivityManJianCreate.this.mCouponCreate.setPlatform(2);
                                break;
                            case 1:
                                ActivityManJianCreate.this.mCouponCreate.setPlatform(1);
                                break;
                        }
                    } else if ("1".equals(ActivityManJianCreate.this.mCheckData.getPlatform())) {
                        ActivityManJianCreate.this.mCouponCreate.setPlatform(1);
                    } else {
                        ActivityManJianCreate.this.mCouponCreate.setPlatform(2);
                    }
                    // The same position indexes platformList, so the field text matches the code
                    // just set.
                    ActivityManJianCreate.this.tvPlatform.setText(ActivityManJianCreate.this.platformList.get(position));
                    ActivityManJianCreate.this.platformWindow.dismiss();
                }
            };
            this.customerSelectWindow = new PopSelectWindowList(this.platformWindow);
            this.platformList = new ArrayList();
            // Sets a default code before any tap, so a request sent without opening the picker
            // still carries a platform: "0" and unknown values default to code 2, and "1" to code
            // 1.
            if ("0".equals(this.mCheckData.getPlatform())) {
                this.mCouponCreate.setPlatform(2);
                this.platformList.add("饿了么");
                this.platformList.add("饿了么星选");
                this.tvPlatform.setText("饿了么");
            } else if ("1".equals(this.mCheckData.getPlatform())) {
                this.mCouponCreate.setPlatform(1);
                this.platformList.add("饿了么星选");
                this.tvPlatform.setText("饿了么星选");
            } else {
                this.mCouponCreate.setPlatform(2);
                this.platformList.add("饿了么");
                this.tvPlatform.setText("饿了么");
            }
            Drawable drawable = getResources().getDrawable(2130837839);
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to its minimum size first; without this the arrow would draw with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Gap between text and arrow, 5 dp converted to pixels for this screen's density.
            this.tvPlatform.setCompoundDrawablePadding(DensityUtils.dp2px(this, 5.0f));
            this.tvPlatform.setCompoundDrawables(null, null, drawable, null);
            this.platformWindow.setData(this.platformList);
            this.platformWindow.setTitle("请选择生效平台");
            this.platformWindow.getCancelView().setTextColor(getResources().getColor(2131558553));
        }
    }

    /**
     * A negative time from DateSelectView means that end was not chosen. The start is checked
     * first, so with neither chosen only the start prompt shows; true comes back only when both
     * times are zero or greater.
     */
    public boolean checkDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5022, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5022, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.viewDateSelect.getStartTime() < 0) {
            AlertMessage.show("请选择开始日期");
            return false;
        } else if (this.viewDateSelect.getEndTime() >= 0) {
            return true;
        } else {
            AlertMessage.show("请选择结束日期");
            return false;
        }
    }

    /**
     * Stops at the first bad pair and shows one message for it; an empty pair list passes straight
     * to true.
     */
    public boolean checkPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5023, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5023, new Class[0], Boolean.TYPE)).booleanValue();
        }
        this.manjianPriceLy.toRefushRed();
        for (ManJianCreateConversionInfo.ManJianPrice price : this.manjianPriceLy.getData()) {
            if (price.man == null || TextUtils.isEmpty(price.man)) {
                AlertMessage.show("请填写门槛金额");
                return false;
            }
            if (price.shop_rate == null || TextUtils.isEmpty(price.shop_rate)) {
                AlertMessage.show("请填写减免金额");
                return false;
            }
            try {
                // Amounts compare as whole numbers: man "20" with shop_rate "20" is rejected
                // because the reduction must be strictly smaller, while "30" with "5" goes on to
                // need the entry's dataSuccess flag.
                if (Integer.parseInt(price.man) <= Integer.parseInt(price.shop_rate)) {
                    AlertMessage.show("减免金额须小于门槛金额");
                    return false;
                } else if (!price.dataSuccess) {
                    AlertMessage.show("请确认输入金额是否正确");
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public String getMidText() {
        return "创建店铺满减";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5024, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5024, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        showLoading();
        // The reply arrives in mCheckCallback, whose four outcomes each hide the loading shown
        // just above.
        NetInterface.getMarketingCheck("3", this.mCheckCallback);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5025, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5025, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The ids match those bound in createContentView: tvTitle opens the tip, btnCreate starts
        // creation and tvPlatform opens the picker.
        switch (v.getId()) {
            case 2131689802:
                showTips();
                return;
            case 2131689863:
                creatManJian();
                return;
            case 2131690074:
                // Null until a check reply has arrived, so taps before it, or after a failed
                // check, are ignored.
                if (this.customerSelectWindow != null) {
                    this.customerSelectWindow.show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void showTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5026, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5026, new Class[0], Void.TYPE);
            return;
        }
        // Built on first tap and reused after that, so its title, text and close label are set
        // once.
        if (this.mTipPopWindow == null) {
            this.mTipPopWindow = new PopWindowTip(this, getContentView());
            this.mTipPopWindow.setTitle("生效平台");
            this.mTipPopWindow.setContent("全店满减仅在所选生效平台可见，单次活动仅支持选择1个平台生效");
            this.mTipPopWindow.setClose("我知道了");
        }
        this.mTipPopWindow.show();
    }

    private void creatManJian() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5027, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5027, new Class[0], Void.TYPE);
        } else if (checkDate() && checkPrice()) {
            this.mCouponCreate.setStart_time(Util.msTime2YMDCross(this.viewDateSelect.getStartTime()));
            this.mCouponCreate.setEnd_time(Util.msTime2YMDCross(this.viewDateSelect.getEndTime()));
            // The list is emptied rather than appended to, so tapping create again after a failure
            // resends only the pairs now on screen, without earlier copies.
            if (this.mCouponCreate.getRule_list() != null) {
                this.mCouponCreate.getRule_list().clear();
            } else {
                this.mCouponCreate.setRule_list(new ArrayList<>());
            }
            for (ManJianCreateConversionInfo.ManJianPrice manJianPrice : this.manjianPriceLy.getData()) {
                // Each on-screen pair becomes one RuleListBean of threshold and reduction, kept in
                // the layout's order.
                this.mCouponCreate.getRule_list().add(new ManJianCreateInfo.RuleListBean(Utils.safe(manJianPrice.man), Utils.safe(manJianPrice.shop_rate)));
            }
            // Stays visible until one of the create callback's outcomes hides it.
            showLoading();
            // Platform code and formatted dates go as separate arguments, and the rule list goes
            // as one JSON string from Util.obj2json.
            NetInterface.createManJian(this.mCouponCreate.getPlatform(), this.mCouponCreate.getStart_time(), this.mCouponCreate.getEnd_time(), Util.obj2json(this.mCouponCreate.getRule_list()), new NetCallback<CouponActivityInfo>() {
                @Override
                public void onRequestSuccess(int code, String message, final CouponActivityInfo info) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), message, info}, this, changeQuickRedirect, false, 5017, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), message, info}, this, changeQuickRedirect, false, 5017, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
                        return;
                    }
                    ActivityManJianCreate.this.hideLoading();
                    AlertMessage.show("全店满减创建成功");
                    // The success message shows first; finish and the broadcast run 300 ms later
                    // on the looper of the thread that created this Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5016, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5016, new Class[0], Void.TYPE);
                                return;
                            }
                            ActivityManJianCreate.this.finish();
                            // activity_state comes from the reply captured through the final info
                            // parameter and is broadcast after the screen is told to finish.
                            GlobalEvent.sendMsgMarketingOnStatusSelected(info.activity_state);
                        }
                    }, 300L);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 5018, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 5018, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    // Hides loading without finishing, so the form keeps its inputs and the create
                    // button can be tapped again.
                    super.onFailure(call, e);
                    ActivityManJianCreate.this.hideLoading();
                }

                @Override
                public void onRequestFailure(int code, String message, CouponActivityInfo info) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), message, info}, this, changeQuickRedirect, false, 5019, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), message, info}, this, changeQuickRedirect, false, 5019, new Class[]{Integer.TYPE, String.class, CouponActivityInfo.class}, Void.TYPE);
                        return;
                    }
                    // Leaves the screen open as on the other failure path; mCouponCreate keeps its
                    // values and the next tap rebuilds its rule list.
                    super.onRequestFailure(code, message, info);
                    ActivityManJianCreate.this.hideLoading();
                }
            });
        }
    }
}
