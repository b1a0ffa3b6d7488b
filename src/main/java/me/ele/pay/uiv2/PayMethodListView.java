/*
 * Builds an order's list of payment methods and keeps their selection in sync. render filters the
 * order's entries, picks a default selection, then fills a fixed top card and appends more cards
 * to a container. When any entry is collapsed, collapsed entries stay out until the show-others
 * button inserts them in list order. Each card reports taps to onSelectPayMethod, which resets
 * every selected flag, marks the choice, refreshes all cards and forwards it to the outer
 * listener. lockElemePay and unlockElemePay toggle native-pay availability and then re-sync the
 * cards.
 */
package me.ele.pay.uiv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PaymentType;
import me.ele.pay.util.BalanceUtil;

public class PayMethodListView extends LinearLayout implements OnSelectPayMethodListener {

    private PayMethodInfoView topCard;
    private LinearLayout othersContainer;
    private TextView showOthersButton;

    private List<PaymentType> paymentTypes;
    private BankPromotionInfo bankPromotionInfo;
    /**
     * Every card shown, with topCard first when it was rendered; the empty check that picks
     * topCard depends on this order.
     */
    private List<PayMethodInfoView> cards = new ArrayList<>();
    private OnSelectPayMethodListener selectListener;
    private PayEntry payEntry;
    /**
     * hasPaidBalance is recomputed on every render, while elemeLocked and lockedTime persist
     * across renders until a lock call changes them.
     */
    private boolean hasPaidBalance, elemeLocked;
    private long lockedTime;
    private long orderAmount;

    public PayMethodListView(Context context) {
        this(context, null);
    }

    public PayMethodListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views come from the inflated layout, so render cannot work before inflation
        // finishes.
        topCard = (PayMethodInfoView) findViewById(R.id.pay_top_pay_card);
        othersContainer = (LinearLayout) findViewById(R.id.pay_others_pay_card);
        showOthersButton = (TextView) findViewById(R.id.pay_action_show_others);
        topCard.setOnSelectPayMethodListener(this);
    }

    public void render(PayEntry payEntry, IOrderResult orderResult) {
        this.payEntry = payEntry;
        // The promotion choice and old cards are dropped so a re-render starts clean; topCard is
        // reused, so its promotion rows are reset instead.
        bankPromotionInfo = null;

        topCard.reset();
        cards.clear();
        othersContainer.removeAllViews();

        paymentTypes = buildPaymentTypes(orderResult);
        // Runs before the cards are drawn so that they show the chosen checkbox; it calls the
        // outer listener, so setOnSelectPayMethodListener must come before render.
        selectDefault(paymentTypes);

        hasPaidBalance = hasPaidBalance(paymentTypes);
        boolean hasCollapsed = hasCollapsed(paymentTypes);

        if (!hasCollapsed) {
            renderCards(paymentTypes);
        } else {
            renderCollapsible(paymentTypes);
        }
    }

    private List<PaymentType> buildPaymentTypes(IOrderResult order) {
        paymentTypes = new ArrayList<>();
        // Entries without a method are skipped. Native pay is kept only with a positive balance
        // and is disabled below the order amount: a balance of 500 against 800 stays listed but
        // disabled, while a balance of 0 is dropped.
        orderAmount = BalanceUtil.transfer(order.getOrderAmount());
        for (PaymentType paymentType : order.getPaymentTypeList()) {
            if (paymentType.getPayMethod() == null) {
                continue;
            }
            if (paymentType.isNativePay()) {
                if (paymentType.getBalance() > 0) {
                    paymentTypes.add(paymentType);
                }
                if (paymentType.getBalance() < orderAmount) {
                    paymentType.setDisabled(true);
                }
            } else {
                paymentTypes.add(paymentType);
            }
        }
        return paymentTypes;
    }

    void setOnSelectPayMethodListener(OnSelectPayMethodListener selectListener) {
        this.selectListener = selectListener;
    }

    private void renderCards(List<PaymentType> paymentTypes) {
        showOthersButton.setVisibility(GONE);
        for (PaymentType paymentType : paymentTypes) {
            // The first entry fills topCard, and each later one gets a new card appended in list
            // order.
            if (cards.isEmpty()) {
                topCard.render(payEntry, paymentType, hasPaidBalance, elemeLocked, lockedTime, bankPromotionInfo);
                cards.add(topCard);
            } else {
                PayMethodInfoView investView = createCard(paymentType);
                addCard(investView);
            }
        }
    }

    private void addCard(PayMethodInfoView card) {
        cards.add(card);
        othersContainer.addView(card);
    }

    /**
     * topCard sits outside othersContainer, so full-list index i maps to container position i - 1
     * when topCard's entry comes before i, and to i otherwise.
     * This holds when entries are inserted in ascending order.
     */
    private void insertCard(PayMethodInfoView card, int position) {
        // With entries A, B (collapsed), C and D (collapsed), A is topCard and the container holds
        // C. B at index 1 finds A before it and goes to slot 0, then D at index 3 goes to slot 2,
        // giving B, C, D. A collapsed entry at index 0 checks nothing and goes to slot 0.
        cards.add(card);
        int index = position;
        for (int j = 0; j < position; j++) {
            if (!paymentTypes.get(j).isCollapsed()) {
                index = position - 1;
                break;
            }
        }
        othersContainer.addView(card, index);
    }

    private void renderCollapsible(final List<PaymentType> paymentTypes) {
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isCollapsed()) {
                continue;
            }

            if (cards.isEmpty()) {
                topCard.render(payEntry, paymentType, hasPaidBalance, elemeLocked, lockedTime, bankPromotionInfo);
                cards.add(topCard);
            } else {
                PayMethodInfoView investView = createCard(paymentType);
                addCard(investView);
            }
        }
        Map<String, String> map = new HashMap<>(3);
        map.put("user_id", payEntry.getUserId());
        map.put("merchant_id", payEntry.getMerchantId());
        // Exposure tracking is attached to the button each time the collapsed layout is shown.
        PayTracker.setExpoTag(showOthersButton, "Page_Cashier_exposure-show_more_payment", map, "a2ogi.12834840.payment.1");
        showOthersButton.setVisibility(VISIBLE);
        showOthersButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>(3);
                map.put("user_id", payEntry.getUserId());
                map.put("merchant_id", payEntry.getMerchantId());
                PayTracker.trackUtClick("Page_Cashier", "button-click_more_payment",
                        map, "a2ogi.12834840.payment.1");
                // Hiding the button first lets the collapsed entries be inserted only once per
                // render.
                showOthersButton.setVisibility(GONE);
                renderWithCollapsed(paymentTypes);
            }
        });
    }

    void renderWithCollapsed(List<PaymentType> paymentTypes) {
        int count = paymentTypes.size();
        for (int i = 0; i < count; i++) {
            PaymentType paymentType = paymentTypes.get(i);
            if (paymentType.isCollapsed()) {
                PayMethodInfoView collapsedView = createCard(paymentType);
                insertCard(collapsedView, i);
            }
        }
    }

    private PayMethodInfoView createCard(PaymentType payment) {
        PayMethodInfoView investView = new PayMethodInfoView(getContext());
        investView.setOrientation(VERTICAL);
        investView.render(payEntry, payment, hasPaidBalance, elemeLocked, lockedTime, bankPromotionInfo);
        investView.setOnSelectPayMethodListener(this);
        return investView;
    }

    private boolean hasCollapsed(List<PaymentType> paymentTypes) {
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isCollapsed()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPaidBalance(List<PaymentType> paymentTypes) {
        for (PaymentType pt : paymentTypes) {
            if (pt.getPaidBalance() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A pre-selected entry wins; otherwise the first non-disabled entry is marked selected. Either
     * way the outer listener is called directly, and no other flags are cleared. An empty or
     * all-disabled list reports nothing.
     */
    private void selectDefault(List<PaymentType> paymentTypes) {
        if (paymentTypes.isEmpty()) {
            return;
        }
        PaymentType firstAvailable = null;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected()) {
                selectListener.onSelectPayMethod(paymentType, null);
                return;
            } else if (!paymentType.isDisabled() && firstAvailable == null) {
                firstAvailable = paymentType;
            }
        }
        if (firstAvailable != null) {
            firstAvailable.setSelected(true);
            selectListener.onSelectPayMethod(firstAvailable, null);
        }
    }

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void lockElemePay(long lockedTime) {
        this.lockedTime = lockedTime;
        elemeLocked = true;
        // Disables each native pay entry; refresh then re-reads only selected flags and the
        // promotion, so card text keeps its last render.
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isNativePay()) {
                paymentType.setDisabled(elemeLocked);
            }
        }
        for (PayMethodInfoView card : cards) {
            card.refresh(hasPaidBalance, elemeLocked, this.lockedTime, bankPromotionInfo);
        }
    }

    public void unlockElemePay() {
        elemeLocked = false;
        lockedTime = 0;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isNativePay()) {
                // Restores the same balance-below-order-amount rule used when the list was built.
                paymentType.setDisabled(paymentType.getBalance() < orderAmount);
            }
        }
        for (PayMethodInfoView card : cards) {
            card.refresh(hasPaidBalance, elemeLocked, lockedTime, bankPromotionInfo);
        }
    }

    @Override
    public void onSelectPayMethod(PaymentType paymentType, BankPromotionInfo bankPromotionInfo) {
        // Choosing a bank promotion leaves no entry selected, so every checkbox unchecks while the
        // promotion rows receive the info; a plain choice passes null and marks only the given
        // entry.
        this.bankPromotionInfo = bankPromotionInfo;

        for (PaymentType pt : paymentTypes) {
            pt.setSelected(false);
        }

        if (bankPromotionInfo == null) {
            paymentType.setSelected(true);
        }

        for (PayMethodInfoView card : cards) {
            card.refresh(hasPaidBalance, elemeLocked, lockedTime, this.bankPromotionInfo);
        }
        selectListener.onSelectPayMethod(paymentType, bankPromotionInfo);
    }

}
