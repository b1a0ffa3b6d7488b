/*
 * Feeds a RecyclerView with payment types, updating each type's selected, last-used, pay-amount
 * and disabled flags as the user taps. In single-select mode a tap selects only that type. In
 * multi-select mode taps toggle types, and amountToPay is spread over the selected types that have
 * a balance; if a selected type would then get nothing, the adapter falls back to selecting only
 * the tapped type. When any type already carries a paid balance, the constructor freezes the list
 * to that earlier payment and taps are ignored. The PaymentType objects are changed in place
 * inside the caller's list.
 */
package me.ele.pay.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.PaymentType;

public class PayMethodListAdapter extends RecyclerView.Adapter<PayMethodViewHolder> {

    private boolean multiSelect;
    private List<PaymentType> paymentTypes;
    private int layoutId;
    private int amountToPay;
    /**
     * Computed once in the constructor and not refreshed afterwards.
     */
    private boolean balanceNotEnough;
    /**
     * True when any type had a paid balance at construction; it blocks selection and keeps
     * native-pay types disabled.
     */
    private boolean paid;
    private boolean locked;

    public boolean isBalanceNotEnough() {
        return balanceNotEnough;
    }

    /**
     * Native-pay types follow the locked value, and stay disabled once some balance is paid.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // Types that are not native-pay keep whatever disabled flag they already had.
        for(PaymentType pt : paymentTypes) {
            if (pt.isNativePay()) {
                pt.setDisabled(locked || paid);
            }
        }
        this.notifyDataSetChanged();
    }

    public PayMethodListAdapter(int layoutId, List<PaymentType> paymentTypes, int amountToPay, boolean multiSelect, boolean locked) {
        this.amountToPay = amountToPay;
        // For example, an amount of 5000 against balances of 3000 and 1000 (total 4000) is not
        // enough; an amount of 0 is never reported as not enough.
        this.balanceNotEnough = amountToPay != 0 && amountToPay > getTotalBalance(paymentTypes);

        this.layoutId = layoutId;
        this.paymentTypes = paymentTypes;
        this.multiSelect = multiSelect;
        this.paid = hasPaidBalance(paymentTypes);
        this.locked = locked;

        // Types that carry a paid balance become selected and last-used with that balance as their
        // amount; every type is disabled.
        if (this.paid) {
            for (PaymentType paymentType : paymentTypes) {
                paymentType.setSelected(paymentType.getPaidBalance() > 0);
                paymentType.setLastUsed(paymentType.getPaidBalance() > 0);
                paymentType.setPayAmount(paymentType.getPaidBalance());
                paymentType.setDisabled(true);
            }
        }
    }


    @Override
    public PayMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        // Taps are ignored once paid; otherwise a tap tracks the chosen pay method, updates the
        // selection and redraws the whole list.
        return new PayMethodViewHolder(this, view, new PayMethodViewHolder.OnSelectPayMethodListener() {
            @Override
            public void onSelected(PaymentType paymentType) {
                if (!paid) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pay_type", paymentType.getPayMethod());
                    PayTracker.trackEvent("1476", params);
                    selectPaymentType(paymentType);
                    notifyDataSetChanged();
                }
            }
        });
    }

    private boolean hasPaidBalance(List<PaymentType> paymentTypes) {
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.getPaidBalance() > 0) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedCount() {
        int count = 0;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public int getTotalBalance(List<PaymentType> paymentTypes) {
        int totalBalance = 0;
        for(PaymentType paymentType : paymentTypes) {
            totalBalance += paymentType.getBalance();
        }
        return totalBalance;
    }

    // Spreads the amount to pay over the selected payment types in list order
    private void allocatePayAmounts() {
        // For example, amountToPay 5000 with selected A (balance 3000) then B (balance 4000) gives
        // A 3000 and B 2000. Any further selected type gets 0 once the remainder reaches zero, and
        // unselected or zero-balance types are set to 0.
        long remainingAmount = amountToPay;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected() && paymentType.getBalance() > 0) {
                long payAmount = Math.min(remainingAmount, paymentType.getBalance());
                paymentType.setPayAmount(payAmount);
                remainingAmount -= payAmount;
            } else {
                paymentType.setPayAmount(0);
            }
        }
    }

    /**
     * A selected type with a zero amount means earlier selections already cover the whole amount.
     */
    private boolean hasSelectedWithoutAmount() {
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected() && paymentType.getPayAmount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The selected and last-used flags always flip together, and amounts are recomputed after
     * every toggle.
     */
    private void toggleSelection(PaymentType paymentType) {
        if (!paymentType.isSelected()) {
            paymentType.setSelected(true);
            paymentType.setLastUsed(true);
        } else {
            paymentType.setSelected(false);
            paymentType.setLastUsed(false);
        }
        allocatePayAmounts();
    }

    private void selectOnly(PaymentType paymentType) {
        for (PaymentType _paymentType : paymentTypes) {
            // Matching uses equals, so the tapped object must equal one in the list to stay
            // selected.
            _paymentType.setSelected(_paymentType.equals(paymentType));
            _paymentType.setLastUsed(_paymentType.equals(paymentType));
        }
        allocatePayAmounts();
    }

    /**
     * For example, with amountToPay 3000 and A (balance 3000) selected, tapping B (balance 2000)
     * leaves B with amount 0, so the selection collapses to B alone, which then pays 2000.
     */
    public void selectPaymentType(PaymentType paymentType) {
        if (multiSelect) {
            toggleSelection(paymentType);
            if (hasSelectedWithoutAmount()) {
                selectOnly(paymentType);
            }
        } else {
            selectOnly(paymentType);
        }
    }

    @Override
    public void onBindViewHolder(PayMethodViewHolder holder, int position) {
        // The current locked flag is passed with each item so the row can render accordingly.
        holder.bind(getItem(position), locked);
    }

    public PaymentType getItem(int position) {
        return paymentTypes.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return paymentTypes != null ? paymentTypes.size() : 0;
    }

    /**
     * Reflects the snapshot taken in the constructor, not later selections.
     */
    public boolean isPaid() {
        return this.paid;
    }

}
