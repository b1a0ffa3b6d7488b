/*
 * Builds and manages the order's payment-method list. It filters and reorders the order's payment
 * types, fills the list view, picks a default selection, and decides whether the show-more button
 * and the third-party section are visible. Only the first setOrderInfo call takes effect. The list
 * it builds is shared by every later refresh, selection and visibility check. Collapsed types stay
 * hidden until show more is tapped or the order's hide flag is cleared. A selection change reaches
 * the listener only when no selected type is disabled.
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.Payment;
import me.ele.pay.model.PaymentType;
import me.ele.pay.ui.view.DividerItemDecoration;
import me.ele.pay.ui.view.PayMethodListView;
import me.ele.pay.ui.view.PayMethodViewHolder;
import me.ele.pay.util.BalanceUtil;

public class PayMethodListController extends BaseViewController implements View.OnClickListener, PayMethodListView.OnChangedListener {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(PayMethodListController controller);
    }

    private PayMethodListView payMethodListView;

    private List<PaymentType> paymentTypes;

    private IOrderResult orderInfo;

    private OnSelectionChangedListener selectionListener;
    private View showMoreButton;
    private View showMoreDivider;
    private TextView promotionView;

    private View thirdPartyContainer;
    private PayEntry payEntry;

    public PayMethodListController(Context context, View rootView, PayEntry payEntry) {
        super(context);
        this.payEntry = payEntry;

        thirdPartyContainer = rootView.findViewById(R.id.pay_thirdparty);
        payMethodListView = (PayMethodListView) rootView.findViewById(R.id.pay_methods_thirdparty);
        showMoreButton = rootView.findViewById(R.id.show_thirdparty_pay_methods);
        showMoreDivider = rootView.findViewById(R.id.show_thirdparty_pay_methods_divider);
        promotionView = (TextView) rootView.findViewById(R.id.promotion);

        payMethodListView.addItemDecoration(new DividerItemDecoration(context.getResources().getDrawable(R.drawable.pay_divider)));

        showMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The hide flag is cleared first, so the refreshPaymentList call below sees
        // isHideCollapsedItems as false and lists collapsed types too.
        if (view.getId() == R.id.show_thirdparty_pay_methods) {
            orderInfo.setHideCollapsed(false);

            showThirdPartyContainer();
            hideShowMoreButton();
            refreshPaymentList();

            Map<String, String> utMap = new HashMap<>(3);
            utMap.put("user_id", payEntry.getUserId());
            utMap.put("merchant_id", payEntry.getMerchantId());
            PayTracker.trackUtClick("Page_Cashier", "button-click_more_payment", utMap, "a2ogi.12834840.payment.1");
        }
    }

    /**
     * Collapsed types are hidden only while the order asks for it and at least one type is not
     * collapsed. For example, two types that are both collapsed give false even when the flag is
     * set, so nothing is left hidden.
     */
    public boolean isHideCollapsedItems() {
        return !allCollapsed(paymentTypes) && orderInfo.isHideCollapsed();
    }

    /**
     * Clearing the hide flag makes later refreshes include collapsed types. The countdown is set
     * on the view holder class before the list is locked.
     */
    public void lockElemePay(long lockMillis) {
        orderInfo.setHideCollapsed(false);

        PayMethodViewHolder.setLockedCountdown(lockMillis);
        payMethodListView.lock();
    }

    public void unlockElemePay() {
        payMethodListView.unlock();
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    /**
     * Later calls return at once. paymentTypes must be built before the refresh, selection and
     * collapsed-state steps that read it. payEntry must be set, because its ids are read here.
     */
    public void setOrderInfo(IOrderResult orderInfo) {
        if (this.orderInfo != null) {
            return;
        }

        this.orderInfo = orderInfo;
        payMethodListView.setOnChangedListener(this);

        collectPaymentTypes(orderInfo);
        updatePromotion();
        refreshPaymentList();
        selectDefaultPayMethods();
        updateCollapsedState();

        Map<String, String> utMap = new HashMap<>(3);
        utMap.put("user_id", payEntry.getUserId());
        utMap.put("merchant_id", payEntry.getMerchantId());
        PayTracker.setExpoTag(showMoreButton, "Page_Cashier_exposure-show_more_payment", utMap, "a2ogi.12834840.payment.1");
    }

    /**
     * Types with no pay method are skipped. A native type is kept only when its balance is at
     * least the transferred order amount, and kept native types that are disabled are moved after
     * all the others. For example, [native enabled, native disabled, other] with enough balance
     * gives [native enabled, other, native disabled].
     */
    private void collectPaymentTypes(IOrderResult orderInfo) {
        paymentTypes = new ArrayList<>();

        List<PaymentType> errBalanceList = new ArrayList<>();
        PaymentType[] list = orderInfo.getPaymentTypeList();
        for (PaymentType paymentType : list) {
            if (paymentType.getPayMethod() == null) {
                continue;
            }

            if (paymentType.isNativePay()) {
                if (paymentType.getBalance() >= BalanceUtil.transfer(orderInfo.getOrderAmount())) {
                    // 不可用的话，先放进一个单独的列表中，最后追加到末尾
                    if (paymentType.isDisabled()) {
                        errBalanceList.add(paymentType);
                    } else {
                        paymentTypes.add(paymentType);
                    }
                }
            } else {
                paymentTypes.add(paymentType);
            }
        }

        if (errBalanceList.size() != 0) {
            paymentTypes.addAll(errBalanceList);
        }
    }

    /**
     * The show-more button appears only when there are types, hiding is active and at least one
     * type is collapsed. The container is hidden only when paymentTypes is empty, because
     * isHideCollapsedItems is already false when every type is collapsed.
     */
    private void updateCollapsedState() {
        boolean hideCollapsedItems = isHideCollapsedItems();

        if (paymentTypes.isEmpty() || !hideCollapsedItems || !anyCollapsed(paymentTypes)) {
            hideShowMoreButton();
        } else {
            showShowMoreButton();
        }

        if (paymentTypes.isEmpty() || (hideCollapsedItems && allCollapsed(paymentTypes))) {
            hideThirdPartyContainer();
        } else {
            showThirdPartyContainer();
        }
    }

    private void showShowMoreButton() {
        showMoreButton.setVisibility(View.VISIBLE);
        showMoreDivider.setVisibility(View.VISIBLE);
    }

    private void hideShowMoreButton() {
        showMoreButton.setVisibility(View.GONE);
        showMoreDivider.setVisibility(View.GONE);
    }

    private long getOrderAmount() {
        return BalanceUtil.transfer(orderInfo.getOrderAmount());
    }

    /**
     * Builds a fresh list from paymentTypes on each call, leaving out collapsed types while hiding
     * is active. The list holds the same PaymentType objects, so their selected flags carry over.
     */
    private void refreshPaymentList() {
        List<PaymentType> list = new ArrayList<>();
        boolean hideCollapsedItems = isHideCollapsedItems();


        for (PaymentType paymentType : paymentTypes) {
            if (hideCollapsedItems) {
                if (!paymentType.isCollapsed()) {
                    list.add(paymentType);
                }
            } else {
                list.add(paymentType);
            }
        }

        payMethodListView.setPaymentTypes(list, 0, false);
    }

    private void updatePromotion() {
        promotionView.setText(orderInfo.getShowMsg());
    }

    private void showThirdPartyContainer() {
        thirdPartyContainer.setVisibility(View.VISIBLE);
    }

    private void hideThirdPartyContainer() {
        thirdPartyContainer.setVisibility(View.GONE);
    }

    /**
     * Returns true for an empty list, which makes isHideCollapsedItems false when there are no
     * types.
     */
    private boolean allCollapsed(List<PaymentType> list) {
        for (PaymentType paymentType : list) {
            if (!paymentType.isCollapsed()) {
                return false;
            }
        }
        return true;
    }

    private boolean anyCollapsed(List<PaymentType> list) {
        for (PaymentType paymentType : list) {
            if (paymentType.isCollapsed()) {
                return true;
            }
        }
        return false;
    }

    private void selectDefaultPayMethods() {
        if (!paymentTypes.isEmpty()) {
            selectThirdPartyPayMethods(paymentTypes);
        }
    }

    private List<PaymentType> copyList(List<PaymentType> list) {
        List<PaymentType> newList = new ArrayList<>();
        newList.addAll(list);
        return newList;
    }

    /**
     * Does nothing while the view reports any selection. Otherwise it clears every flag and
     * selects the first type that is not disabled, so [disabled A, B, C] selects only B, and a
     * list with every type disabled selects none. The copy is shallow, so the flags change on the
     * shared objects.
     */
    public void selectThirdPartyPayMethods(List<PaymentType> thirdPartyPayMethods) {
        if (!payMethodListView.getSelectedPayMethods().isEmpty()) {
            return;
        }

        List<PaymentType> copyList = copyList(thirdPartyPayMethods);
        for (PaymentType paymentType : copyList) {
            paymentType.setSelected(false);
        }

        for (PaymentType paymentType : copyList) {
            if (!paymentType.isDisabled()) {    // 默认选中状态的页面上的第一个enabled的支付方式
                paymentType.setSelected(true);
                break;
            }
        }

        payMethodListView.refresh();
    }

    @Override
    public void onPayMethodSelectionChanged(PayMethodListView view, List<PaymentType> selectePayMethods) {
        if (!keepSelectionMakeSense(view, selectePayMethods)) {
            selectionListener.onSelectionChanged(this);
        }
    }

    /**
     * Deselects the first disabled type it finds and returns true. The default pick that follows
     * happens only if the view then reports no selection.
     */
    public boolean keepSelectionMakeSense(PayMethodListView view, List<PaymentType> selectePayMethods) {
        for (PaymentType paymentType : selectePayMethods) {
            if (paymentType.isDisabled()) { //如果选中的数据 支付方式里面带有不可用的（比如余额不足的）
                paymentType.setSelected(false); //选第一个可用的支付方式（比如可以换成微信支付）
                selectDefaultPayMethods();  //这个方法里面会去调用上面的selectThirdPartyPayMethods()
                return true;
            }
        }
        return false;
    }

    public List<PaymentType> getSelectedPaymentTypes() {
        return payMethodListView.getSelectedPayMethods();
    }

    /**
     * Joins the selected method names with commas and drops the last character, so the names A and
     * B give "A,B". This expects at least one selected method.
     */
    public void trackSelectedPayMethods() {
        String payType = "";
        for (PaymentType paymentType : payMethodListView.getSelectedPayMethods()) {
            payType += paymentType.getPayMethod().name() + ",";
        }

        Map<String, String> map = new HashMap<>();
        map.put("pay_type", payType.substring(0, payType.length() - 1));
        PayTracker.trackEvent("1477", map);
    }

    /**
     * Returns the first selected native type, or null when none is selected. getNativePayName and
     * hasElemePay use the same scan.
     */
    public PaymentType getFirstNativePay() {
        for (PaymentType paymentType : payMethodListView.getSelectedPayMethods()) {
            if (paymentType.isNativePay()) {
                return paymentType;
            }
        }

        return null;
    }

    public String getNativePayName() {
        for (PaymentType paymentType : payMethodListView.getSelectedPayMethods()) {
            if (paymentType.isNativePay()) {
                return paymentType.getPayMethodTitle();
            }
        }

        return null;
    }

    public boolean hasElemePay() {
        for (PaymentType paymentType : payMethodListView.getSelectedPayMethods()) {
            if (paymentType.isNativePay()) {
                return true;
            }
        }

        return false;
    }

    public List<Payment> getPayments() {
        List<Payment> payments = new ArrayList<>();
        for (PaymentType paymentType : payMethodListView.getSelectedPayMethods()) {
            payments.add(new Payment(paymentType.getPayMethod()));
        }
        return payments;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void clearElemeSelection() {
        // do nothing
    }

}
