/*
 * Builds the scrollable form a merchant uses to set up and send a shop coupon: name, face value,
 * minimum spend, quantity, validity days and whether the coupon can be combined with other offers.
 * Server defaults arrive through refreshData, which copies them into both the on-screen labels and
 * the mutable createInfo request object. Each editable row then opens a wheel or list popup whose
 * OK handler writes the choice back into createInfo and the label. toSendCoupon checks the
 * agreement box, builds a confirmation dialog, and on confirm posts createInfo through
 * NetInterface.sendGuestSeekCoupon. Totals go out to the optional DataUpdateListener.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.GuestSeekerDefaultCouponInfo;
import com.baidu.lbs.net.type.Shop;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.adapter.PopStrArrayCenterAdapter;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.EffectiveDateWheelWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A ComLoadingScrollViewPull that acts as its own click listener for every editable row.
 * couponDefaultInfo must be set through refreshData with a non-null info before any row is tapped
 * or a coupon is sent, since almost every handler reads its fields without a null check.
 */
public class CouponCreateScrollview extends ComLoadingScrollViewPull implements View.OnClickListener {
    /**
     * Each method starts by asking PatchProxy.isSupport with this field and a per-method integer;
     * when that returns true the method hands its arguments to PatchProxy.accessDispatch and skips
     * its own body, so every body below is the path taken when isSupport is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View couponAmountLy;
    private View couponDateLy;
    /**
     * Server-supplied defaults; set in refreshData and later overwritten field by field in
     * refreshShopListData. Its string fields are parsed with Integer.parseInt in many places, so
     * they must hold plain integers.
     */
    GuestSeekerDefaultCouponInfo couponDefaultInfo;
    private View couponFactorLy;
    TextView couponNumber;
    private View couponNumberLy;
    TextView couponfactor;
    private TextView couponfactorTitle;
    /**
     * Optional receiver of (price × count, average order × count) pairs; each call site checks it
     * for null, so leaving it unset just skips the totals.
     */
    CouponCreateScrollview.DataUpdateListener dataUpdateListener;
    private TextView dateLimit;
    /**
     * Shared by the price, validity and minimum-spend wheels; only one of them exists at a time
     * because each show method dismisses the previous one before replacing this reference.
     */
    EffectiveDateWheelWindow dateWheelWindow;
    private TextView days;
    /**
     * Combine-or-exclusive picker; recreated on every open after the old instance is dismissed.
     */
    private CouponCreateScrollview.ShareOrNotPopWindow mSharedOrNotPopWindow;
    private TextView numRemark;
    /**
     * Separate from dateWheelWindow so the quantity wheel has its own reference;
     * dismissEffectiveDateWindow closes both.
     */
    EffectiveDateWheelWindow numWheelWindow;
    /**
     * Notified only after the server reports code 0 for the send request.
     */
    CouponCreateScrollview.OnCreateSuccessListener onCreateSuccessListener;
    private TextView priceRemark;
    TextView priceTv;
    private TextView protocal;
    private CheckBox protocalAgreeBtn;
    private GuestSeekerSupplierView seekerSupplierView;
    private TextView title;
    TextView useCondition;
    private View useConditionLy;
    private TextView useRemark;
    /**
     * The request being built. Every value is a String; the init methods fill it from defaults and
     * the popup OK handlers overwrite single fields, and the confirm button reads it all at once.
     */
    GuestSeekerCouponCreate createInfo = new GuestSeekerCouponCreate();
    /**
     * Callback passed to sendGuestSeekCoupon from the confirm button of showDialog.
     */
    NetCallback<String> sendCouponCallBack = new NetCallback<String>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int code, String data, String message) {
            if (PatchProxy.isSupport(new Object[]{code, data, message}, this, changeQuickRedirect, false, 8968, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, data, message}, this, changeQuickRedirect, false, 8968, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }

            // The server message is shown for every response, success or not, before the code is
            // checked.
            AlertMessage.show(message);
            // Only code 0 counts as a created coupon; any other code leaves the listener
            // untouched.
            if (code == 0 && CouponCreateScrollview.this.onCreateSuccessListener != null) {
                CouponCreateScrollview.this.onCreateSuccessListener.onSuccess();
            }

        }
    };
    private Context context;

    /**
     * Both constructors store the context and call init, so the layout and view references exist
     * right after construction.
     */
    public CouponCreateScrollview(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public CouponCreateScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    /**
     * needRefresh goes to the base class refresh; a null info only refreshes the base view and
     * keeps the previous defaults and form values.
     */
    public void refreshData(boolean needRefresh, GuestSeekerDefaultCouponInfo info) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(needRefresh ? (byte) 1 : 0), info}, this, changeQuickRedirect, false, 8975, new Class[]{Boolean.TYPE, GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(needRefresh ? (byte) 1 : 0), info}, this, changeQuickRedirect, false, 8975, new Class[]{Boolean.TYPE, GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
        } else {
            super.refresh(needRefresh);
            if (info != null) {
                // Must be assigned before refreshDefaultInfo, because initPrice, initCount and the
                // other init methods read this.couponDefaultInfo rather than their argument.
                this.couponDefaultInfo = info;
                this.refreshDefaultInfo(info);
            }

        }
    }

    public void setOnCreateSucessListener(CouponCreateScrollview.OnCreateSuccessListener onCreateSucessListener) {
        this.onCreateSuccessListener = onCreateSucessListener;
    }

    public void setDataUpdateListener(CouponCreateScrollview.DataUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }

    /**
     * Resets the whole form to the defaults: each init method writes both a label and the matching
     * createInfo field, so any earlier user choice is lost.
     */
    private void refreshDefaultInfo(GuestSeekerDefaultCouponInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 8976, new Class[]{GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 8976, new Class[]{GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
        } else {
            this.initName(info);
            this.initPrice();
            this.initCount();
            this.initMutex();
            this.initSupplierInfo();
            this.initCondition();
            // Validity starts at 5 days on each refresh, not at a server value.
            this.refreshDate(info, 5);

            // Passes the city list to the supplier view; a null list is ignored in
            // refreshCityInfo.
            this.refreshCityInfo(info.city_shop_list);
            if (this.dataUpdateListener != null) {
                // Runs after initPrice and initCount so createInfo.price and number already hold
                // the new defaults. Example: price "5", number "100", coupon_use_recom "30" gives
                // amount 500 and recom 3000.
                int amount = Integer.parseInt(this.createInfo.price) * Integer.parseInt(this.createInfo.number);
                int recom = Integer.parseInt(this.couponDefaultInfo.coupon_use_recom) * Integer.parseInt(this.createInfo.number);
                this.dataUpdateListener.updateData(amount, recom);
            }

        }
    }

    /**
     * Inflates the layout, keeps references to the text and row views the handlers update, and
     * registers this as the click listener for the seven tappable views.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8977, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8977, new Class[0], Void.TYPE);
        } else {
            View view = View.inflate(this.context, R.layout.module_zhuangqian_guest_seeker_coupon_create_scroll, null);
            this.title = (TextView) view.findViewById(R.id.guest_seeker_coupon_name);
            this.priceTv = (TextView) view.findViewById(R.id.my_coupon_type_price);
            this.couponNumber = (TextView) view.findViewById(R.id.guest_seeker_coupon_num);
            this.useCondition = (TextView) view.findViewById(R.id.guest_seeker_coupon_condition);
            this.dateLimit = (TextView) view.findViewById(R.id.guest_seeker_coupon_time);
            this.days = (TextView) view.findViewById(R.id.guest_seeker_coupon_time_day);
            this.couponfactor = (TextView) view.findViewById(R.id.guest_seeker_coupon_factor_setting);
            this.couponfactorTitle = (TextView) view.findViewById(R.id.guest_seeker_coupon_factor);
            this.protocalAgreeBtn = (CheckBox) view.findViewById(R.id.guest_seeker_coupon_select);
            this.protocal = (TextView) view.findViewById(R.id.guest_seeker_coupon_protocal);
            this.priceRemark = (TextView) view.findViewById(R.id.guest_seeker_coupon_price_remark);
            this.useRemark = (TextView) view.findViewById(R.id.guest_seeker_coupon_condition_remark);
            this.numRemark = (TextView) view.findViewById(R.id.guest_seeker_coupon_num_remark);
            this.couponAmountLy = view.findViewById(R.id.guest_seeker_coupon_price);
            this.useConditionLy = view.findViewById(R.id.guest_seeker_coupon_condition_wrap);
            this.couponNumberLy = view.findViewById(R.id.guest_seeker_coupon_num_wrap);
            this.couponDateLy = view.findViewById(R.id.guest_seeker_coupon_time_wrap);
            this.couponFactorLy = view.findViewById(R.id.guest_seeker_coupon_factor_wrap);
            this.seekerSupplierView = (GuestSeekerSupplierView) view.findViewById(R.id.guest_seeker_coupon_supplier_view);
            // The title is clickable only so onClick can show a message that the name can't be
            // changed.
            this.title.setOnClickListener(this);
            this.couponAmountLy.setOnClickListener(this);
            this.useConditionLy.setOnClickListener(this);
            this.couponNumberLy.setOnClickListener(this);
            this.couponDateLy.setOnClickListener(this);
            this.couponFactorLy.setOnClickListener(this);
            this.protocal.setOnClickListener(this);
            // Supplier accounts see the extra shop-selection view; other accounts have it hidden,
            // and initSupplierInfo likewise updates it only for suppliers.
            if (LoginManager.getInstance().isSupplier()) {
                Util.showView(this.seekerSupplierView);
            } else {
                Util.hideView(this.seekerSupplierView);
            }

            // The inflated tree becomes the scroll view's content; until this runs nothing is
            // shown.
            this.setContentView(view);
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8978, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8978, new Class[]{View.class}, Void.TYPE);
        } else {
            // Dispatches by view id to the popup for that row; an id not listed here does nothing.
            switch(v.getId()) {
                case R.id.guest_seeker_coupon_condition_wrap:
                    this.showConditionWheelView();
                    break;
                case R.id.guest_seeker_coupon_factor_wrap:
                    // is_support_conflict_coupon 0 shows a warning toast, 1 opens the picker, and
                    // any other value does nothing; initMutex styles the row from the same flag.
                    if (this.couponDefaultInfo.is_support_conflict_coupon == 0) {
                        Toast.makeText(this.mContext, this.getResources().getString(R.string.zhuangqian_coupon_share_warning), Toast.LENGTH_SHORT).show();
                    } else if (this.couponDefaultInfo.is_support_conflict_coupon == 1) {
                        this.showShareOrNotPopWindow();
                    }
                    break;
                case R.id.guest_seeker_coupon_name:
                    // Shows a fixed message saying the coupon name cannot be changed.
                    AlertMessage.show("券名不可以修改哦");
                    break;
                case R.id.guest_seeker_coupon_num_wrap:
                    this.showSendNumWheelView();
                    break;
                case R.id.guest_seeker_coupon_price:
                    this.showCouponPriceWheelView();
                    break;
                case R.id.guest_seeker_coupon_protocal:
                    this.startCouponProtocalActivity();
                    break;
                case R.id.guest_seeker_coupon_time_wrap:
                    this.showDateWheelView();
            }
        }

    }

    /**
     * Entry point for the send action: the dialog is shown only when checkInfo passes; the request
     * itself is sent later from the dialog's OK button.
     */
    public void toSendCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8979, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8979, new Class[0], Void.TYPE);
        } else {
            if (this.checkInfo()) {
                this.showDialog();
            }

        }
    }

    /**
     * The only check is the agreement checkbox; when unticked a toast asks the user to read and
     * accept the platform agreement and false is returned.
     */
    public boolean checkInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8980, new Class[0], Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8980, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!this.protocalAgreeBtn.isChecked()) {
            Toast.makeText(this.mContext, "请阅读并同意《平台活动协议》", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the confirmation dialog from createInfo and couponDefaultInfo; nothing is sent until
     * its OK button is tapped.
     */
    private void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8981, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8981, new Class[0], Void.TYPE);
        } else {
            // Ratio of face value to average order value. Example: price "3" and coupon_use_recom
            // "20" give 0.15, which is under 0.2 and adds the low-amount warning and relabels the
            // cancel button.
            float percent = Float.parseFloat(this.createInfo.price) / Float.parseFloat(this.couponDefaultInfo.coupon_use_recom);
            int condition = 0;
            int price = 0;
            int number = 0;

            // If any of the three fields fails to parse, the catch only prints the trace and the
            // remaining values stay 0, so the title may show 0 coupons.
            try {
                condition = Integer.parseInt(this.createInfo.condition);
                price = Integer.parseInt(this.createInfo.price);
                number = Integer.parseInt(this.createInfo.number);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Dialog title is built from number, the parsed coupon count.
            final ComDialog dialog = new ComDialog(this.mContext);
            dialog.setTitleText("确认发放" + number + "张商家券？");
            StringBuilder summaryStr = new StringBuilder();
            // dateStart and dateEnd hold millisecond timestamps set by refreshDate, so they must
            // be filled before this dialog opens.
            String startTime = Util.msTime2YMDPoint(Long.parseLong(this.createInfo.dateStart));
            String endTime = Util.msTime2YMDPoint(Long.parseLong(this.createInfo.dateEnd));
            // The summary is written with HTML tags and newlines; newlines are turned into <br />
            // before Html.fromHtml renders it.
            summaryStr.append("<b>");
            // A minimum spend of 0 gives the plain instant-discount wording; otherwise the text
            // names both the spend threshold and the discount.
            if (condition == 0) {
                summaryStr.append("下单立减").append(this.createInfo.price).append("元    ");
            } else {
                summaryStr.append("满").append(this.createInfo.condition).append("元减").append(this.createInfo.price).append("元    ");
            }

            summaryStr.append("</b>\n");
            // Same 0.2 threshold as the cancel-button branch below, so the warning line and the
            // adjust button appear together.
            if ((double)percent < 0.2D) {
                summaryStr.append("<font color=\"#999999\" size=\"6\">(券额小,效果不佳)</font>\n");
            }

            // Supplier accounts also send which shops join: isAllShop is "1" only when
            // getIsAllShop reports that every shop is selected, and the selected shops are
            // serialised to JSON.
            if (LoginManager.getInstance().isSupplier()) {
                if ("1".equals(this.getIsAllShop())) {
                    this.createInfo.isAllShop = "1";
                } else {
                    this.createInfo.isAllShop = "0";
                }

                // Non-supplier accounts leave isAllShop and shopList as they already are in
                // createInfo.
                this.createInfo.shopList = Util.obj2json(this.getJoinShopList());
            }

            // Takes the last two characters of the formatted end date for the availability line;
            // endTime must be at least two characters long.
            String endDay = endTime.substring(endTime.length() - 2, endTime.length());
            summaryStr.append("<font color=\"#f05463\">").append("\n券" + endDay + "号前可用，不能提前终止\n顾客用券引起的优惠费用，均由商户承担").append("</font>");
            // Replacing the newlines is needed because Html.fromHtml does not treat plain newlines
            // as line breaks.
            dialog.getContentView().setText(Html.fromHtml(summaryStr.toString().replace("\n", "<br />")));
            dialog.getOkView().setText("确认并承担成本");
            // The OK handler reads createInfo when tapped, so values changed after the dialog
            // opened would also be sent.
            dialog.setOkClickListener(new android.content.DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialogInterface, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 8966, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 8966, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        // the server expects the start time in seconds
                        String startSeconds = CouponCreateScrollview.this.createInfo.dateStart.substring(0, CouponCreateScrollview.this.createInfo.dateStart.length() - 3);
                        // Start goes out in seconds, end goes out as dateEndToNet (already
                        // seconds), and sendCouponCallBack handles the reply.
                        NetInterface.sendGuestSeekCoupon(CouponCreateScrollview.this.createInfo.name, CouponCreateScrollview.this.createInfo.price, CouponCreateScrollview.this.createInfo.condition, CouponCreateScrollview.this.createInfo.number, CouponCreateScrollview.this.createInfo.days, startSeconds, CouponCreateScrollview.this.createInfo.dateEndToNet, CouponCreateScrollview.this.createInfo.factor, CouponCreateScrollview.this.createInfo.isAllShop, CouponCreateScrollview.this.createInfo.shopList, CouponCreateScrollview.this.sendCouponCallBack);
                        // The dialog closes right after the request is started, before any reply
                        // arrives.
                        dialog.dismiss();
                    }
                }
            });
            // Without a low ratio the cancel button keeps the dialog's default text and handler.
            if ((double)percent < 0.2D) {
                dialog.getCancelView().setText("调整券额");
                dialog.setCancelClickListener(new android.content.DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 8967, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, 8967, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            // Reopens the price wheel so the user can raise the amount, then
                            // closes this dialog.
                            CouponCreateScrollview.this.showCouponPriceWheelView();
                            dialog.dismiss();
                        }
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Opens the face-value wheel preset to the current price. Any other open wheel is closed first
     * so only one is on screen.
     */
    final void showCouponPriceWheelView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8982, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8982, new Class[0], Void.TYPE);
        } else {
            this.dismissEffectiveDateWindow();
            // Arguments after the root view are 499 and 1 with a label and unit; the quantity
            // wheel passes its max and min in these same two positions.
            this.dateWheelWindow = new EffectiveDateWheelWindow(this.context, this.title.getRootView(), 499, 1, "券额", "元");
            this.dateWheelWindow.setTitle("请选择");
            // createInfo.price must already hold an integer string, set by initPrice, or parseInt
            // throws.
            this.dateWheelWindow.setEffectiveDate(Integer.parseInt(this.createInfo.price));
            this.dateWheelWindow.setOnOkClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8969, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8969, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // The chosen value is stored as the new price and shown with the currency
                        // unit.
                        int effectiveDate = CouponCreateScrollview.this.dateWheelWindow.getEffectiveDate();
                        CouponCreateScrollview.this.createInfo.price = String.valueOf(effectiveDate);
                        CouponCreateScrollview.this.priceTv.setText(effectiveDate + "元");
                        if (CouponCreateScrollview.this.dataUpdateListener != null) {
                            // Totals are recomputed with the new price and the current count.
                            // Example: 8 chosen with number "50" and coupon_use_recom "30" gives
                            // 400 and 1500.
                            int amount = effectiveDate * Integer.parseInt(CouponCreateScrollview.this.createInfo.number);
                            int avgPrice = Integer.parseInt(CouponCreateScrollview.this.couponDefaultInfo.coupon_use_recom) * Integer.parseInt(CouponCreateScrollview.this.createInfo.number);
                            CouponCreateScrollview.this.dataUpdateListener.updateData(amount, avgPrice);
                        }

                        CouponCreateScrollview.this.dismissEffectiveDateWindow();
                    }
                }
            });
            this.dateWheelWindow.show();
        }
    }

    /**
     * Opens the validity-days wheel (10 and 2 in the bound positions), preset to createInfo.days.
     */
    private void showDateWheelView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8983, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8983, new Class[0], Void.TYPE);
        } else {
            this.dismissEffectiveDateWindow();
            this.dateWheelWindow = new EffectiveDateWheelWindow(this.context, this.title.getRootView(), 10, 2, "有效期", "天");
            this.dateWheelWindow.setTitle("请选择");
            // createInfo.days is set by refreshDate, so refreshDefaultInfo must have run with a
            // start time or parseInt fails.
            this.dateWheelWindow.setEffectiveDate(Integer.parseInt(this.createInfo.days));
            this.dateWheelWindow.setOnOkClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8970, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8970, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // refreshDate recomputes the label and every date field in createInfo from
                        // the chosen day count, keeping them consistent.
                        int effectiveDate = CouponCreateScrollview.this.dateWheelWindow.getEffectiveDate();
                        CouponCreateScrollview.this.createInfo.days = String.valueOf(effectiveDate);
                        CouponCreateScrollview.this.refreshDate(CouponCreateScrollview.this.couponDefaultInfo, effectiveDate);
                        CouponCreateScrollview.this.dismissEffectiveDateWindow();
                    }
                }
            });
            this.dateWheelWindow.show();
        }
    }

    /**
     * Opens the minimum-spend wheel. The first bound comes from the shop's average order value,
     * falling back to 1 when that value is not a number, and the second bound is 0.
     */
    private void showConditionWheelView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8984, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8984, new Class[0], Void.TYPE);
        } else {
            this.dismissEffectiveDateWindow();
            int min;
            try {
                min = Integer.parseInt(this.couponDefaultInfo.coupon_use_recom);
            } catch (Exception e) {
                min = 1;
            }

            this.dateWheelWindow = new EffectiveDateWheelWindow(this.context, this.title.getRootView(), min, 0, "下单满", "元可用");
            this.dateWheelWindow.setTitle("请选择");
            // A condition of 0 and a non-zero condition end up as the same preset call with that
            // value.
            if (Integer.parseInt(this.createInfo.condition) != 0) {
                this.dateWheelWindow.setEffectiveDate(Integer.parseInt(this.createInfo.condition));
            } else {
                this.dateWheelWindow.setEffectiveDate(0);
            }

            this.dateWheelWindow.setOnOkClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8971, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8971, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Only createInfo.condition and its label change; totals for the listener
                        // do not depend on the spend threshold.
                        int effectiveDate = CouponCreateScrollview.this.dateWheelWindow.getEffectiveDate();
                        CouponCreateScrollview.this.createInfo.condition = String.valueOf(effectiveDate);
                        CouponCreateScrollview.this.useCondition.setText("下单满" + effectiveDate + "元可用");
                        CouponCreateScrollview.this.dismissEffectiveDateWindow();
                    }
                }
            });
            this.dateWheelWindow.show();
        }
    }

    /**
     * Opens the quantity wheel. The upper bound is the recommended count coupon_send_recom; the
     * lower bound is 1 for supplier accounts and 10 otherwise.
     */
    private void showSendNumWheelView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8985, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8985, new Class[0], Void.TYPE);
        } else {
            this.dismissEffectiveDateWindow();
            // coupon_send_recom must be an integer string; refreshShopListData can replace it with
            // a new count.
            int max = Integer.parseInt(this.couponDefaultInfo.coupon_send_recom);
            int min = LoginManager.getInstance().isSupplier() ? 1 : 10;
            this.numWheelWindow = new EffectiveDateWheelWindow(this.context, this.title.getRootView(), max, min, "发券", "张");
            this.numWheelWindow.setTitle("请选择");
            this.numWheelWindow.setEffectiveDate(Integer.parseInt(this.createInfo.number));
            this.numWheelWindow.setOnOkClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8972, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8972, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Stores the new count and recomputes totals. Example: 20 coupons at price
                        // "5" with coupon_use_recom "30" gives 100 and 600.
                        int effectiveDate = CouponCreateScrollview.this.numWheelWindow.getEffectiveDate();
                        CouponCreateScrollview.this.createInfo.number = String.valueOf(effectiveDate);
                        CouponCreateScrollview.this.couponNumber.setText(effectiveDate + "张");
                        if (CouponCreateScrollview.this.dataUpdateListener != null) {
                            int amount = Integer.parseInt(CouponCreateScrollview.this.createInfo.price) * effectiveDate;
                            int avgPrice = effectiveDate * Integer.parseInt(CouponCreateScrollview.this.couponDefaultInfo.coupon_use_recom);
                            CouponCreateScrollview.this.dataUpdateListener.updateData(amount, avgPrice);
                        }

                        CouponCreateScrollview.this.dismissEffectiveDateWindow();
                    }
                }
            });
            this.numWheelWindow.show();
        }
    }

    /**
     * Closes whichever wheels exist; references are not cleared, so dismiss can be called on an
     * already closed window.
     */
    final void dismissEffectiveDateWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8986, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8986, new Class[0], Void.TYPE);
        } else {
            if (this.dateWheelWindow != null) {
                this.dateWheelWindow.dismiss();
            }

            if (this.numWheelWindow != null) {
                this.numWheelWindow.dismiss();
            }

        }
    }

    /**
     * Closes the combine/exclusive picker if one has been created.
     */
    final void dismissShareOrNotPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8987, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8987, new Class[0], Void.TYPE);
        } else {
            if (this.mSharedOrNotPopWindow != null) {
                this.mSharedOrNotPopWindow.dismiss();
            }

        }
    }

    /**
     * Opens the two-item combine-or-exclusive list anchored to the root view, replacing any
     * previous instance.
     */
    private void showShareOrNotPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], Void.TYPE);
        } else {
            this.dismissShareOrNotPopWindow();
            this.mSharedOrNotPopWindow = new CouponCreateScrollview.ShareOrNotPopWindow(this.context, this.title.getRootView());
            this.mSharedOrNotPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 8973, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 8973, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    } else {
                        // List position 0 maps to factor "0" and position 1 to factor "1",
                        // matching the order of the zhuangqian_coupon_share_or_not string array;
                        // other positions only close the popup.
                        if (position == 0) {
                            CouponCreateScrollview.this.createInfo.factor = "0";
                            CouponCreateScrollview.this.couponfactor.setText("同享");
                        } else if (position == 1) {
                            CouponCreateScrollview.this.createInfo.factor = "1";
                            CouponCreateScrollview.this.couponfactor.setText("互斥");
                        }

                        CouponCreateScrollview.this.dismissShareOrNotPopWindow();
                    }
                }
            });
            this.mSharedOrNotPopWindow.show();
        }
    }

    /**
     * Sets the factor row's heading by account type, then copies the coupon name into both the
     * title and createInfo when info is present.
     */
    private void initName(GuestSeekerDefaultCouponInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 8989, new Class[]{GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 8989, new Class[]{GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
        } else {
            String content = LoginManager.getInstance().isSupplier() ? "与各门店其他优惠" : "与本店其他优惠";
            this.couponfactorTitle.setText(content);
            if (info != null) {
                this.title.setText(info.coupon_name);
                this.createInfo.name = info.coupon_name;
            }

        }
    }

    /**
     * Resets the face value to coupon_amount_recom, overwriting any earlier wheel choice, and sets
     * the hint under it.
     */
    private void initPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8990, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8990, new Class[0], Void.TYPE);
        } else {
            this.priceTv.setText(this.couponDefaultInfo.coupon_amount_recom + "元");
            this.createInfo.price = this.couponDefaultInfo.coupon_amount_recom;
            this.priceRemark.setText("面额太小顾客不会下单哦");
        }
    }

    /**
     * Resets the count, its hint text and createInfo.number to coupon_send_recom.
     */
    private void initCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8991, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8991, new Class[0], Void.TYPE);
        } else {
            this.couponNumber.setText(this.couponDefaultInfo.coupon_send_recom + "张");
            this.numRemark.setText(this.couponDefaultInfo.coupon_send_recom + "个顾客等你发券");
            this.createInfo.number = this.couponDefaultInfo.coupon_send_recom;
        }
    }

    /**
     * Updates the supplier view's customer count and total shop number; non-supplier accounts are
     * skipped here just as the view is hidden for them in init.
     */
    private void initSupplierInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8992, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8992, new Class[0], Void.TYPE);
        } else if (LoginManager.getInstance().isSupplier()) {
            this.seekerSupplierView.refreshCustomerNum("" + this.couponDefaultInfo.coupon_send_recom);
            this.seekerSupplierView.setAllCityNum(this.couponDefaultInfo.total_shop_num);
        }

    }

    /**
     * Minimum spend always restarts at 0; the hint shows coupon_use_recom as the ceiling.
     */
    private void initCondition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8993, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8993, new Class[0], Void.TYPE);
        } else {
            this.useCondition.setText("下单满0元可用");
            this.useRemark.setText("不能高于贵店均单价￥" + this.couponDefaultInfo.coupon_use_recom);
            this.createInfo.condition = "0";
        }
    }

    /**
     * Each refresh sets the factor back to "0" (combinable). The row styling follows the same flag
     * that onClick checks, with grey text and no arrow for 0.
     */
    private void initMutex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8994, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8994, new Class[0], Void.TYPE);
        } else {
            this.couponfactor.setText("同享");
            this.createInfo.factor = "0";
            if (this.couponDefaultInfo.is_support_conflict_coupon == 0) {
                this.couponfactor.setTextColor(this.getResources().getColor(R.color.light_gray));
                this.couponfactor.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
            } else if (this.couponDefaultInfo.is_support_conflict_coupon == 1) {
                this.couponfactor.setTextColor(this.useCondition.getTextColors());
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first or it would not show.
                Drawable img_off = this.getResources().getDrawable(R.drawable.ic_mine_arrow_more);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                this.couponfactor.setCompoundDrawables((Drawable)null, (Drawable)null, img_off, (Drawable)null);
            }
        }

    }

    /**
     * Shows days in the label, then derives the visible date range and the createInfo dates from
     * the server start time. An empty coupon_start_time leaves every date field untouched.
     */
    final void refreshDate(GuestSeekerDefaultCouponInfo info, int days) {
        if (PatchProxy.isSupport(new Object[]{info, Integer.valueOf(days)}, this, changeQuickRedirect, false, 8995, new Class[]{GuestSeekerDefaultCouponInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info, Integer.valueOf(days)}, this, changeQuickRedirect, false, 8995, new Class[]{GuestSeekerDefaultCouponInfo.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.days.setText(days + "天");
            // After this, days counts the days after the start day, so a 5-day coupon ends 4 days
            // after it begins.
            --days;
            if (!TextUtils.isEmpty(info.coupon_start_time)) {
                String start = info.coupon_start_time;
                // Both the end date and the start label are derived from the same millisecond
                // start value.
                Date endDate = Util.getAfterDate(Util.msTime2YMDCross(Long.parseLong(start)), days);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                String end = formatter.format(endDate);
                // substring(5) drops the first five characters of each formatted date before they
                // are joined into the range label.
                String startShow = Util.msTime2YMDCn(Long.parseLong(start)).substring(5);
                String endShow = end.substring(5);
                this.dateLimit.setText("(" + startShow + "-" + endShow + ")");
                this.createInfo.dateStart = start;
                // Adding 1 back stores the full count the user picked.
                this.createInfo.days = String.valueOf(days + 1);
                // Example: start "86400000" and a 5-day choice (days 4) give dateEnd 4 × 86400000
                // + 86400000 = 432000000 ms.
                this.createInfo.dateEnd = "" + (days * 86400000 + Long.parseLong(start));
                // last second of the final day, in seconds
                int dateEndOfDay = Integer.parseInt(this.createInfo.dateStart.substring(0, this.createInfo.dateStart.length() - 3)) + 86400 * (days + 1) - 1;
                // For the same example, start seconds 86400 + 86400 × 5 − 1 = 518399, the second
                // before the sixth day begins.
                this.createInfo.dateEndToNet = String.valueOf(dateEndOfDay);
            }

        }
    }

    /**
     * Wraps the array in a CityList for the supplier view; a null array is skipped.
     */
    public void refreshCityInfo(City[] list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 8996, new Class[]{City[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 8996, new Class[]{City[].class}, Void.TYPE);
        } else {
            CityList cityList = new CityList();
            cityList.city_list = list;
            if (cityList.city_list != null) {
                this.seekerSupplierView.refreshCityList(cityList);
            }

        }
    }

    /**
     * Each non-null argument replaces one default and re-runs the init method that shows it, which
     * also resets the matching createInfo field and discards the user's earlier choice for that
     * row.
     */
    public void refreshShopListData(String itemCount, String avgPrice, String amount) {
        if (PatchProxy.isSupport(new Object[]{itemCount, avgPrice, amount}, this, changeQuickRedirect, false, 8997, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemCount, avgPrice, amount}, this, changeQuickRedirect, false, 8997, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else {
            if (itemCount != null) {
                this.couponDefaultInfo.coupon_send_recom = itemCount;
                this.initCount();
                this.initSupplierInfo();
            }

            if (amount != null) {
                this.couponDefaultInfo.coupon_amount_recom = amount;
                this.initPrice();
            }

            if (avgPrice != null) {
                this.couponDefaultInfo.coupon_use_recom = avgPrice;
                this.initCondition();
            }

            // itemCount is used here even if it was null; parseInt then throws, the catch prints
            // it, and the listener gets no update.
            if (this.dataUpdateListener != null) {
                // Example: price "6", itemCount "40" and average "25" send 240 and 1000.
                try {
                    int sendTotal = Integer.parseInt(this.createInfo.price) * Integer.parseInt(itemCount);
                    int avgTotal = Integer.parseInt(this.couponDefaultInfo.coupon_use_recom) * Integer.parseInt(itemCount);
                    this.dataUpdateListener.updateData(sendTotal, avgTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * "input_method" is the name behind Context.INPUT_METHOD_SERVICE; flags 0 request the keyboard
     * for this field.
     */
    private void openInput(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, 8998, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, 8998, new Class[]{EditText.class}, Void.TYPE);
        } else {
            InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService("input_method");
            imm.showSoftInput(editText, 0);
        }

    }

    /**
     * Hides the keyboard for the window holding view, looked up through the stored context.
     */
    private void hideInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8999, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8999, new Class[]{View.class}, Void.TYPE);
        } else {
            InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Opens the web bridge screen titled with the agreement name and pointed at the
     * coupon-agreement URL from NetInterface.
     */
    private void startCouponProtocalActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9000, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9000, new Class[0], Void.TYPE);
        } else {
            Intent intent = new Intent(this.mContext, BaseBridgeWebActivity.class);
            intent.putExtra("key_title", "平台活动协议");
            intent.putExtra("key_url", NetInterface.getWEB_URL_COUPON_AGREEMENT());
            this.mContext.startActivity(intent);
        }

    }

    /**
     * Shops currently selected in the supplier view; showDialog serialises this list for supplier
     * accounts.
     */
    public List<Shop> getJoinShopList() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9001, new Class[0], List.class) ? (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9001, new Class[0], List.class) : this.seekerSupplierView.getJoinShop();
    }

    /**
     * Collects shop_id from each selected shop, keeping the selection order.
     */
    public List<String> getJoinShopIdList() {
        List results;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9002, new Class[0], List.class)) {
            results = (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9002, new Class[0], List.class);
        } else {
            results = new ArrayList();

            for (Shop shop : this.getJoinShopList()) {
                results.add(shop.shop_id);
            }
        }

        return results;
    }

    /**
     * "1" when the selected count equals total_shop_num, else "0". Example: total_shop_num 8 with
     * 8 shops selected returns "1"; with 7 it returns "0".
     */
    public String getIsAllShop() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9003, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9003, new Class[0], String.class) : this.couponDefaultInfo.total_shop_num == this.getJoinShopList().size() ? "1" : "0";
    }

    /**
     * amount is face value × count; avgTotal is average order value × count, as every caller
     * computes them.
     */
    public interface DataUpdateListener {
        void updateData(int amount, int avgTotal);
    }

    /**
     * Invoked from sendCouponCallBack only when the server returns code 0.
     */
    public interface OnCreateSuccessListener {
        void onSuccess();
    }

    /**
     * Single-choice popup whose rows come from a string array; their order decides which factor
     * showShareOrNotPopWindow stores.
     */
    public static class ShareOrNotPopWindow extends SingleSelectPopWindow {
        public static ChangeQuickRedirect changeQuickRedirect;
        private PopStrArrayCenterAdapter mAdapter;

        public ShareOrNotPopWindow(Context context, View showview) {
            super(context, showview);
            this.init();
        }

        /**
         * Sets the centred adapter on the base list and fills it from the string array; called
         * once from the constructor.
         */
        private void init() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8974, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8974, new Class[0], Void.TYPE);
            } else {
                this.mAdapter = new PopStrArrayCenterAdapter(this.mContext);
                this.getListView().setAdapter(this.mAdapter);
                String[] strings = this.mContext.getResources().getStringArray(R.array.zhuangqian_coupon_share_or_not);
                this.mAdapter.setGroup(strings);
            }

        }
    }

}
