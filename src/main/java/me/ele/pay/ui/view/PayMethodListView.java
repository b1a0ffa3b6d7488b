package me.ele.pay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.model.PaymentType;

/**
 * Pay method list view.
 *
 */
public class PayMethodListView extends FrameLayout {

    /**
     * Created by init from R.layout.pay_methods_list and added as the only child, so every other
     * method assumes it is non-null.
     */
    private RecyclerView recyclerView;
    /**
     * Only read when setPaymentTypes builds a new adapter, so changes made after that call do not
     * affect the current list.
     */
    private int itemLayoutId;
    private boolean multiSelect;
    private PayMethodListAdapter adapter;
    /**
     * Null until setPaymentTypes runs. The selection getters return null or an empty list before
     * then.
     */
    private List<PaymentType> paymentTypes;
    private OnChangedListener changedListener;

    /**
     * Sets on changed listener.
     *
     * @param changedListener the changed listener
     */
    public void setOnChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Instantiates a new Pay method list view.
     *
     * @param context the context
     */
    public PayMethodListView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Instantiates a new Pay method list view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PayMethodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Instantiates a new Pay method list view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the default style attribute
     */
    public PayMethodListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Init.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public void init(Context context, AttributeSet attrs) {
        //inflate the layout and add recyclerView
        recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.pay_methods_list, this, false);
        //read custom attributes
        itemLayoutId = R.layout.pay_method_item;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PayMethodListView);
            itemLayoutId = ta.getResourceId(R.styleable.PayMethodListView_itemLayout, R.layout.pay_method_item);
            multiSelect = ta.getBoolean(R.styleable.PayMethodListView_multiSelect, false);
            // A TypedArray must be recycled after its values are read.
            ta.recycle();
        }

        // The layout manager is set before the view is attached so that the first adapter can be
        // laid out straight away.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addView(recyclerView);
    }

    /**
     * Add item decoration.
     *
     * @param decor the decor
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Add item decoration.
     *
     * @param decor the decor
     * @param index the index
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
        recyclerView.addItemDecoration(decor, index);
    }

    /**
     * Clear selection.
     */
    public void clearSelection() {
        if (adapter == null) {
            return;
        }
        for (PaymentType paymentType : paymentTypes) {
            paymentType.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refresh.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lock.
     */
    public void lock() {
        if (adapter != null) {
            adapter.setLocked(true);
        }
    }

    /**
     * Unlock.
     */
    public void unlock() {
        if (adapter != null) {
            adapter.setLocked(false);
        }
    }

    /**
     * Initialize the payment list with some payMethods
     *
     * @param paymentTypes   the pay methods
     * @param selectedIndex  select the item by index
     * @param isBalanceLocked the is balance locked
     */
    public void setPaymentTypes(List<PaymentType> paymentTypes, int selectedIndex, boolean isBalanceLocked) {
        this.paymentTypes = new ArrayList<>(paymentTypes);
        adapter = new PayMethodListAdapter(itemLayoutId, paymentTypes, selectedIndex, multiSelect, isBalanceLocked);
        // Every full notifyDataSetChanged, including those from clearSelection and refresh,
        // reports the current selection. Item-range notifications do not reach onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (changedListener != null) {
                    changedListener.onPayMethodSelectionChanged(PayMethodListView.this, getSelectedPayMethods());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Update the layout of the item view
     *
     * @param layoutId the layout id
     * @attr itemLayout
     */
    public void setItemLayout(int layoutId) {
        this.itemLayoutId = layoutId;
    }

    /**
     * Returns the first selected payMethod
     *
     * @return selected pay method
     */
    public PaymentType getFirstSelectedPayMethod() {

        if (paymentTypes == null) {
            return null;
        }

        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected()) {
                return paymentType;
            }
        }

        return null;
    }

    /**
     * Return the selected payMethods
     *
     * @return selected pay method list
     */
    public List<PaymentType> getSelectedPayMethods() {

        List<PaymentType> selectedPayMethods = new ArrayList<>();

        if (paymentTypes == null) {
            return selectedPayMethods;
        }

        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected()) {
                selectedPayMethods.add(paymentType);
            }
        }

        return selectedPayMethods;
    }

    /**
     * Get all payMethods.
     *
     * @return the payment types
     */
    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * The interface On changed listener.
     */
    public interface OnChangedListener {

        /**
         * On pay method selection changed.
         *
         * @param payMethodListView    the pay method list view
         * @param selectedPayMethodIds the selected pay methods
         */
        void onPayMethodSelectionChanged(PayMethodListView payMethodListView, List<PaymentType> selectedPayMethodIds);
    }
}
