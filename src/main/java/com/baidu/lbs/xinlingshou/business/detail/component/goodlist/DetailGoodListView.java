/*
 * Shows an order's goods as a vertical list and serves as the view half of a view/presenter pair.
 * The constructors inflate the layout into this view, look up the title, split line, tips, item
 * container and total-weight views, and then create a GoodListPresenter that holds this view.
 * Callers set the display mode with setFromDialog and then call setData. The presenter then calls
 * back through the contract methods below to reset, fill or hide the list. Tapping the
 * total-weight text opens a TotalWeightDialog.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.goodlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.dialog.TotalWeightDialog;
import com.baidu.lbs.xinlingshou.business.detail.goods.GoodsSkuItemView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.ViewUtils;

public class DetailGoodListView extends LinearLayout implements GoodListContract.GoodListViewContract, View.OnClickListener {

    private LinearLayout mSkuItemContainer;
    private TextView mTvGoodTips;
    private GoodListPresenter mPresenter;
    private TextView mTvToalWeight;
    private View mContainerDetailGoodsTitle;
    private View mVSplit;
    private TotalWeightDialog totalWeightDialog;
    private TextView mTvProductsListTitle;
    /**
     * Context from the constructor, used both for inflating the layout and for building the weight
     * dialog.
     */
    private Context mContext;

    public DetailGoodListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DetailGoodListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Because this view is passed as root, the layout's children are attached to this view and
        // this view is returned, so lookups on mView and plain findViewById search the same tree.
        View mView = View.inflate(mContext, R.layout.view_goods_list, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        mContainerDetailGoodsTitle = findViewById(R.id.container_detail_goods_title);
        mVSplit = findViewById(R.id.v_split);
        mSkuItemContainer = (LinearLayout) mView.findViewById(R.id.ll_goods_sku_item_container);
        mTvGoodTips = (TextView) mView.findViewById(R.id.tv_shop_name);
        mTvToalWeight = (TextView) mView.findViewById(R.id.tv_total_weight);
        mTvProductsListTitle = (TextView) mView.findViewById(R.id.tv_products_list_title);
        // The total-weight text is the only view given this listener, which is why onClick handles
        // a single id.
        mTvToalWeight.setOnClickListener(this);

        // The presenter is created last, after every view field is set, because its callbacks
        // write to those fields.
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new GoodListPresenter(this);
    }

    /**
     * Views added straight into this container are removed on the next setData, since bindData
     * clears the container first.
     */
    public LinearLayout getContainer() {
        return mSkuItemContainer;
    }

    public void setFromDialog(int fromDialog) {
        if (mPresenter == null) {
            initPresenter();
        }
        // The value is read only inside bindData, so it must be set before setData to affect the
        // title on that bind.
        mPresenter.setFromDialog(fromDialog);
    }

    public void setData(OrderInfo info) {
        // Passes a null weight-click listener, which bindData hands on to every product row.
        setData(info, null);
    }

    /**
     * @Function #bindData(OrderInfo, GoodsSkuItemView.OnWeightClick)
     *           external UI component call this method to bind data
     */
    public void setData(OrderInfo info, GoodsSkuItemView.OnWeightClick click) {
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.bindData(info, click);
    }

    /**
     * @Function #hideTitle()
     * @Description hide goods title and the split line below it
     */
    @Override public void hideTitle() {
        mContainerDetailGoodsTitle.setVisibility(GONE);
        mVSplit.setVisibility(GONE);
    }

    /**
     * @Function #removeAllGoods()
     * @Description remove all good items from the container
     */
    @Override
    public void removeAllGoods() {
        mSkuItemContainer.removeAllViews();
    }

    /**
     * @Function #hide();
     * @Description hide this view
     */
    @Override
    public void hide() {
        ViewUtils.hideView(this);
    }

    /**
     * @Function #setTips(String)
     * @Description set top tip for user
     */
    @Override
    public void setTips(String tipString) {
        mTvGoodTips.setText(tipString);
    }

    /**
     * @Function #setTitle(String)
     * @Description set title of the product list
     */
    @Override
    public void setTitle(String titleString) {
        mTvProductsListTitle.setText(titleString);
    }

    /**
     * @Function #addGood(GoodsSkuItemView)
     * @Description add good item into good list container
     */
    @Override
    public void addGood(GoodsSkuItemView good) {
        mSkuItemContainer.addView(good);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_total_weight:
                showTotalWeightDialog();
                break;
        }
    }

    public void showTotalWeightDialog() {
            // The dialog is built on the first tap and kept, so later taps show the same instance
            // again.
            if (totalWeightDialog == null) {
                totalWeightDialog = new TotalWeightDialog(mContext);
            }
            totalWeightDialog.show();

    }
}
