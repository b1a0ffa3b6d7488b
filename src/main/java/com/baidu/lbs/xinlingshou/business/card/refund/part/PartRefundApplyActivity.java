/*
 * Lets a merchant pick how many units of each remaining order product to refund, asks the server
 * to price that pick, and then either submits a partial refund or, when every unit is picked,
 * offers to cancel the whole order. Data moves in a loop. A row's count change is written into
 * mDataList, rebuildRefundProductList turns the non-zero counts into refundProductList, and
 * updateRecyclerView sends that list to the preview request. mOrderInfoCallback then writes the
 * returned prices and quantities back into mDataList and redraws. The first successful preview
 * seeds mDataList from remain_products, and hadInitedData decides whether later previews send the
 * selection or null. A successful submit or cancel returns refundProductList to the caller under
 * "prt_refund" and finishes.
 */
package com.baidu.lbs.xinlingshou.business.card.refund.part;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.model.PartRefundApplyNewMo;
import com.baidu.lbs.xinlingshou.model.PartRefundProductNewMo;
import com.baidu.lbs.xinlingshou.model.PartRefundToDisPlayMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.NetworkUtils;
import com.valravel.ebai.widget.commonui.dialog.CustomDialog;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

public class PartRefundApplyActivity extends BaseTitleActivity {
    private static final int INIT_SELECT_PRODUCT = 0;

    private LinearLayout bottomContainer;

    private PullToRefreshRecyclerView mRecyclerView;
    private TextView mItemName;
    private TextView mItemSex;
    private TextView mItemTips;
    private ImageView mItemPhone;
    private ImageView mItemMap;

    private ComRecyclerViewAdapter<PartRefundToDisPlayMo> mInnerAdapter;
    private HeaderFooterRecyclerViewAdapter mHeaderFooterAdapter;

    private Button buttonCommit;
    private TextView tvTotal;
    private TextView ortherTotal;
    private OrderInfo.OrderBasic mOrderBasic;
    private String mOrderId;

    private String mName;
    private String mSex;
    private String mPhone;
    private String mReleaseId;
    private PartRefundApplyNewMo mPartRefundApplyNewMo;
    private String distance;
    private String address;

    private List<PartRefundApplyNewMo.RemainProductsBean> remainProductsBeanList;
    /**
     * Stays false until the first successful preview. While it is false, previews send no
     * selection and the next response rebuilds mDataList from remain_products.
     */
    private boolean hadInitedData = false;
    /**
     * Holds one display row per remaining product, in remain_products order. Adapter positions
     * index into it, and each row's quantity cache holds the count the merchant picked.
     */
    private List<PartRefundToDisPlayMo> mDataList = new ArrayList<>();
    /**
     * Derived from mDataList by rebuildRefundProductList. This same list is sent to preview and
     * submit and is returned to the caller.
     */
    private List<PartRefundProductNewMo> refundProductList = new ArrayList<>();
    private boolean allProductSelected = false;
    private boolean canCommitData = false;
    /**
     * Cleared as soon as any count changes, so rows stop taking taps while a preview or the cancel
     * dialog is pending. It is set again when a preview answers or fails, or when a dialog button
     * is pressed. Rows read it only when they are bound.
     */
    private boolean itemCanClick = true;
    /**
     * Row whose change made every product fully selected; the dialog's cancel button steps that
     * row back by one.
     */
    private int lastClickPosition;
    CustomDialog customDialog;

    @Override
    protected View createContentView() {

        LayoutInflater mInflater = getLayoutInflater();
        View mView = mInflater.inflate(R.layout.activity_part_refund_apply_new, null);

        mRecyclerView = (PullToRefreshRecyclerView) mView.findViewById(R.id.pull_to_refresh_recyclerview);
        bottomContainer = (LinearLayout) mView.findViewById(R.id.bottom_container);
        // Hidden until a preview response arrives, so the totals and the submit button don't show
        // over an empty list.
        bottomContainer.setVisibility(View.GONE);

        tvTotal = (TextView) mView.findViewById(R.id.tv_total);
        ortherTotal = (TextView) mView.findViewById(R.id.orther_total);
        buttonCommit = (Button) mView.findViewById(R.id.button_commit);

        // The list is fixed by the server response, so pull-to-refresh and load-more are turned
        // off.
        mRecyclerView.setAllowRefresh(false);
        mRecyclerView.setAllowLoad(false);
        mInnerAdapter = new ComRecyclerViewAdapter<PartRefundToDisPlayMo>(this,
                R.layout.item_part_refund_product_new) {
            @Override
            public void convert(ComViewHolder holder, final PartRefundToDisPlayMo mo,
                                final int viewType, final int position) {
                // Each row is a PartRefundItemView filled from its display row and given the
                // current click flag.
                final PartRefundItemView item = (PartRefundItemView) holder.getView(R.id.item_part_refund);
                item.setData(mo);

                item.setCanClick(itemCanClick);

                // Registered on every bind, capturing the position of that bind, which is used as
                // the index into mDataList.
                item.register(new PartRefundItemView.OnNumChangeListener() {

                    @Override
                    public void onNumChangeItem(int num) {
                        if (refundProductList == null) {
                            refundProductList = new ArrayList<>();
                        }
                        // Locks the tapped row and every row now on screen. Off-screen rows pick
                        // up the flag from convert when they are bound.
                        itemCanClick = false;
                        item.setCanClick(itemCanClick);
                        for (int i = 0; i < mRecyclerView.getPullableRecyclerView().getRecyclerView().getChildCount(); i++) {
                            View row = mRecyclerView.getPullableRecyclerView().getRecyclerView().getChildAt(i)
                                    .findViewById(R.id.item_part_refund);
                            if (row instanceof PartRefundItemView) {
                                ((PartRefundItemView) row).setCanClick(itemCanClick);
                            }
                        }

                        // Stores the picked count and rebuilds the request list first, so both the
                        // all-selected check and the preview see the new count.
                        mDataList.get(position).setProduct_quantity_cache(num);
                        rebuildRefundProductList();

                        // When every row is fully selected, the cancel dialog is shown instead of
                        // a preview. Previews resume only through the dialog's cancel button.
                        if (checkDataAllSelected(position)){
                            return;
                        }

                        updateRecyclerView();
                    }
                });
            }
        };

        buttonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder();
            }
        });

        mHeaderFooterAdapter = new HeaderFooterRecyclerViewAdapter(this, mInnerAdapter);
        View headerView = mInflater.inflate(R.layout.header_part_refund_apply, null);
        mItemName = (TextView) headerView.findViewById(R.id.item_name);
        mItemSex = (TextView) headerView.findViewById(R.id.item_sex);
        mItemTips = (TextView) headerView.findViewById(R.id.item_tips);
        mItemPhone = (ImageView) headerView.findViewById(R.id.item_phone);
        mItemMap = (ImageView) headerView.findViewById(R.id.item_map);
        mHeaderFooterAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
        //初始化
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mRecyclerView.getPullableRecyclerView().notifyNetState(-1);
        mRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over: with hadInitedData false, the preview sends no selection and
                // the response rebuilds mDataList from scratch.
                hadInitedData = false;
                updateRecyclerView();
            }
        });

        return mView;
    }


    /**
     * Rebuilds refundProductList from scratch, with one entry per row whose cached count is
     * non-zero. For example, rows with counts 0, 2 and 1 give two entries, with counts 2 and 1.
     * Each entry's product id is copied from the row's product_uniq_id.
     */
    private void rebuildRefundProductList() {
        refundProductList.clear();
        for (PartRefundToDisPlayMo mServerMo : mDataList) {
            if (mServerMo.getProduct_quantity_cache() != 0) {
                PartRefundProductNewMo partRefundProductMo = new PartRefundProductNewMo(mServerMo.getCart_id(),
                        mServerMo.getProduct_index(), mServerMo.getUnique_id(),
                        mServerMo.getProduct_quantity_cache(), mServerMo.getProduct_name(),mServerMo.getProperty_lable());
                partRefundProductMo.setProduct_id(mServerMo.getProduct_uniq_id());

                refundProductList.add(partRefundProductMo);
            }
        }
    }


    /**
     * Sets allProductSelected to whether every row reports isAllSelected, stopping at the first
     * row that doesn't, then hands off to showCancelOrderDialog. Returns true only when that
     * dialog was shown. On an empty mDataList the loop doesn't run and allProductSelected keeps
     * its previous value.
     */
    private boolean checkDataAllSelected(int position){
        for (PartRefundToDisPlayMo mo : mDataList){
            if (!mo.isAllSelected()){
                allProductSelected = false;
                break;
            }else {
                lastClickPosition = position;
                allProductSelected = true;
            }
        }

        return showCancelOrderDialog();
    }



    /**
     * 全选取消订单提示
     */
    private boolean showCancelOrderDialog(){

        // Unless the last check found all rows selected, returns false and changes nothing.
        if (allProductSelected){
            // The dialog and its two listeners are built once and reused on every later
            // all-selected change.
            if (customDialog == null){
                customDialog = new CustomDialog(this);
                customDialog.setContent(new PartRefundApplyView(this));
                customDialog.getOkView().setText("取消订单");
                customDialog.getOkView().setTextColor(getResources().getColor(R.color.red_FF2D4B));
                customDialog.getCancelView().setText("再想想");
                customDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        itemCanClick = true;

                        // Steps the last changed row back to one below its total, for example 5 to
                        // 4, so not every product is fully selected any more. The new selection is
                        // then priced again.
                        mDataList.get(lastClickPosition).setProduct_quantity_cache(
                                mDataList.get(lastClickPosition).getProduct_quantity_total()-1);
                        mRecyclerView.getPullableRecyclerView().getAdapter().notifyDataSetChanged();
                        rebuildRefundProductList();
                        updateRecyclerView();
                    }
                });
                customDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog stays open here; cancelOrder dismisses it only once the
                        // server confirms.
                        itemCanClick = true;
                        cancelOrder();
                    }
                });
            }
            customDialog.show();
            return true;
        }
        return false;
    }


    /**
     * 全部商品退款取消订单
     */
    private void cancelOrder(){
        // Cancels with a fixed reason text and reason code. On error only the base callback's
        // handling runs, and the dialog stays open with rows unlocked.
        MtopService.cancelOrder(mOrderId , mReleaseId ,
                "商品已售完" ,"", "7015", null, new MtopDataCallback(){
                    @Override
                    public void onRequestComplete(String s, String s1, Object o) {
                        customDialog.dismiss();

                        AlertMessage.showLong(PartRefundApplyActivity.this , "取消订单成功");

                        Intent intent = new Intent();
                        // Returns the full selection that led to the cancel, in the same form as a
                        // submit.
                        intent.putExtra("prt_refund" , (Serializable) refundProductList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    @Override
                    public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                        super.onCallError(i, mtopResponse, s, o);

                    }
                });
    }

    /**
     * 部分退款提交订单
     */
    private void commitOrder() {
        // Submits exactly the current refundProductList. The button is only enabled when
        // canCommitDataJust found a picked row and a refund price other than "0".
        MtopService.partRefundSubmit(mOrderId, mReleaseId, refundProductList,
                new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String s, String s1, Object o) {
                        AlertMessage.showLong(PartRefundApplyActivity.this, "部分退款申请成功");
                        Intent intent = new Intent();
                        intent.putExtra("prt_refund" , (Serializable) refundProductList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                        super.onCallError(i, mtopResponse, s, o);
                        AlertMessage.showLong(PartRefundApplyActivity.this, "网络错误，请稍候重试");
                    }
                });
    }

    @Override
    protected void initReceivedData() {
        super.initReceivedData();

        // Reads the order and customer details passed in by the caller. mOrderId and mReleaseId go
        // into every preview, submit and cancel request, and address and distance feed the map
        // button.
        final Intent intent = getIntent();
        mOrderBasic = (OrderInfo.OrderBasic) intent.getSerializableExtra("key_order_basic");
        mOrderId = intent.getStringExtra("key_order_id");
        mName = intent.getStringExtra("key_user_name");
        mSex = intent.getStringExtra("key_user_sex");
        mPhone = intent.getStringExtra("key_user_phone");

        mReleaseId = intent.getStringExtra("key_waimai_release_id");
        distance = intent.getStringExtra("key_waimai_user_distance");
        address = intent.getStringExtra("key_waimai_user_address");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView fills header views found in createContentView, so those views must already
        // exist when this runs.
        initView();
    }

    private void initView() {
        // 初始化HeaderView
        initHeaderView();

        // Starts the first preview; hadInitedData is still false, so no selection is sent.
        updateRecyclerView();
    }

    private void initHeaderView() {
        mItemName.setText(DataUtils.safe(mName));
        mItemSex.setText(DataUtils.safe(mSex));
        mItemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no phone number the tap does nothing.
                if (TextUtils.isEmpty(mPhone)) {
                    return;
                }
                PhoneDialogManager.showCallPhoneAndSendMessagePop(view, mContext, mOrderBasic, 1);
            }
        });
        mItemMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击地图icon，跳转到地图查看用户地址
                CheckOrderMapActivity.startCheckOrderMapActivity(PartRefundApplyActivity.this,
                        mOrderId, address, distance);
            }
        });

        // 判断提交按钮点击可否
        buttonCommit.setEnabled(canCommitData);
    }

    /**
     * Handles every preview response. On success it stores the model and reopens row clicks; a
     * null model only refreshes the adapter, leaving the rows and the bottom bar as they were.
     */
    private MtopDataCallback<PartRefundApplyNewMo> mOrderInfoCallback = new MtopDataCallback<PartRefundApplyNewMo>() {
        @Override
        public void onRequestComplete(String ret, String errMsg, PartRefundApplyNewMo mo) {
            mPartRefundApplyNewMo = null;
            mPartRefundApplyNewMo = mo;
            itemCanClick = true;
            if (mo == null) {
                mHeaderFooterAdapter.notifyDataSetChanged();
                return;
            }

            bottomContainer.setVisibility(View.VISIBLE);

            //第一次请求数据之后用剩余商品列表初始化mDataList
            if (!hadInitedData) {
                //赋值剩余商品列表
                remainProductsBeanList = mo.getRemain_products();
                // Set before setmDataList so later responses keep the merchant's counts instead of
                // reseeding them.
                hadInitedData = true;
                setmDataList();
            }

            // When the server returns no refund products, rows are rebuilt from the first
            // remain_products list, which resets every picked count; on the first response this
            // rebuilds a second time. Otherwise the current rows are kept.
            if (mPartRefundApplyNewMo.getRefund_products() == null || mPartRefundApplyNewMo.getRefund_products().size() <= 0) {

                setmDataList();
                updateView();
            } else {
                updateView();
            }

        }

        @Override
        public void onCallError(int errorCode, MtopResponse response, String errMessage, Object sysErrorData) {
            super.onCallError(errorCode, response, errMessage, sysErrorData);
            AlertMessage.showLong(PartRefundApplyActivity.this, "网络错误，请稍候重试");

            // Shows the list's error state, whose retry listener restarts from scratch, and hides
            // the totals and submit bar.
            mRecyclerView.getPullableRecyclerView().notifyNetState(2);
            bottomContainer.setVisibility(View.GONE);
            itemCanClick = true;
        }

        @Override
        public void onCallFailure(Call call, IOException e){
            super.onCallFailure(call, e);
            // Connection failures get no extra toast here; other IO errors show their reason.
            if (!(e instanceof ConnectException)) {
                AlertMessage.showLong(PartRefundApplyActivity.this, NetworkUtils.netExceptionReason(e));
            }

            mRecyclerView.getPullableRecyclerView().notifyNetState(2);
            bottomContainer.setVisibility(View.GONE);
            itemCanClick = true;
        }

    };

    /**
     * Sends the preview through mOrderInfoCallback. Before the first success the selection is sent
     * as null; after it, the current refundProductList is sent.
     */
    private void updateRecyclerView() {
        if (hadInitedData) {
            MtopService.partRefundPreview(mOrderId, mReleaseId, refundProductList, mOrderInfoCallback);
        } else {
            MtopService.partRefundPreview(mOrderId, mReleaseId, null, mOrderInfoCallback);
        }
    }

    /**
     * Merges the preview into mDataList, prices first and then quantities, and hands the rows to
     * the adapter. It then shows the server's refund total and other-discount amount and
     * recomputes whether submit is allowed.
     */
    private void updateView() {
        setRemainAndRefundDataToDisplayList();
        //设置数量
        setProductQuantityToDisplayNum();
        bottomContainer.setVisibility(View.VISIBLE);
        //赋值recyclerView
        mInnerAdapter.setGroup(mDataList);
        mHeaderFooterAdapter.notifyDataSetChanged();
        //完成状态刷新
        mRecyclerView.refreshFinish(5);
        mRecyclerView.getPullableRecyclerView().notifyNetState(1);

        //显示服务端返回的退款金额

        if (mPartRefundApplyNewMo != null && mPartRefundApplyNewMo.getRefund_info() != null){
            // Amounts are shown as the server's strings, with no local recalculation.
            tvTotal.setText("¥" + mPartRefundApplyNewMo.getRefund_info().getRefund_price());
            ortherTotal.setText("已扣除商户其他优惠" + mPartRefundApplyNewMo.getRefund_info().getRefund_discount_price() + "元");
        }

        //判断提交按钮是否可以高亮
        canCommitData = canCommitDataJust();
        buttonCommit.setEnabled(canCommitData);
    }

    /**
     * 判断提交按钮是否可以高亮
     */
    private boolean canCommitDataJust() {
        // Returns true as soon as one row has a non-zero picked count while the preview carries
        // refund info whose price isn't the string "0". For example, picking two units priced "0"
        // keeps submit off. An empty mDataList gives false.
        for (PartRefundToDisPlayMo mo : mDataList){
            if (mo.getProduct_quantity_cache() != 0 && mPartRefundApplyNewMo.getRefund_info() != null
                    && !mPartRefundApplyNewMo.getRefund_info().getRefund_price().equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给PartRefundApplyActivity中的mDataList赋值设置数量
     */
    private void setProductQuantityToDisplayNum() {
        //没有退款产品列表或者列表为空时不处理
        if (null == mPartRefundApplyNewMo || null == mPartRefundApplyNewMo.getRefund_products() || mPartRefundApplyNewMo.getRefund_products().size() <= 0 || null == mDataList || mDataList.size() <= 0) {
            return;
        }
        // Each row is checked against each returned refund product. A row with no picked count is
        // reset to quantity 0. The row is matched by unique_id when both sides have one, otherwise
        // by product_uniq_id. Rows with no match keep their previous quantity.
        for (PartRefundToDisPlayMo mo : mDataList) {
            for (PartRefundApplyNewMo.RefundProductsBean mServerMo : mPartRefundApplyNewMo.getRefund_products()) {
                if (mo.getProduct_quantity_cache() == 0) {
                    mo.setProduct_quantity(0);
                }
                //为了适应计量计价的unique_id  和普通商品判断产品相等
                if (mo.getUnique_id() != null && mServerMo.getUnique_id() != null) {
                    // When both unique_ids are present but differ, the row is skipped for this
                    // product with no fallback to product_uniq_id.
                    if (!mServerMo.getUnique_id().equals(mo.getUnique_id())) {
                        continue;
                    }
                    //计量计价商品显示全部数量
                    if (mo.getWeight_flag() == 1 || mo.getWeight_flag() == 3) {
                        // Rows whose weight_flag is 1 or 3 take their own total instead of the
                        // returned number.
                        mo.setProduct_quantity(mo.getProduct_quantity_total());
                        continue;
                    }

                    mo.setProduct_quantity(mServerMo.getNumber());
                } else if (mo.getProduct_uniq_id() != null && mServerMo.getProduct_uniq_id() != null) {
                    if (mServerMo.getProduct_uniq_id().equals(mo.getProduct_uniq_id())) {
                        mo.setProduct_quantity(mServerMo.getNumber());
                    }
                }
            }
        }
    }


    /**
     * 给PartRefundApplyActivity中的mDataList赋值退款价格
     */
    private void setRemainAndRefundDataToDisplayList() {
        //没有退款产品列表或者列表为空时不处理
        if (null == mPartRefundApplyNewMo || null == mPartRefundApplyNewMo.getRefund_products() || mPartRefundApplyNewMo.getRefund_products().size() <= 0 || null == mDataList || mDataList.size() <= 0) {
            return;
        }

        // Uses the same matching as setProductQuantityToDisplayNum and copies the returned
        // total_refund into the row's display price. A row with no picked count has its price
        // cleared to an empty string.
        for (PartRefundToDisPlayMo mo : mDataList) {
            for (PartRefundApplyNewMo.RefundProductsBean partProduct : mPartRefundApplyNewMo.getRefund_products()) {
                if (mo.getProduct_quantity_cache() == 0) {
                    mo.setDisplay_price("");
                }
                //为了适应计量计价的unique_id  和普通商品判断产品相等
                if (mo.getUnique_id() != null && partProduct.getUnique_id() != null) {
                    if (!partProduct.getUnique_id().equals(mo.getUnique_id())) {
                        continue;
                    }

                    mo.setDisplay_price(partProduct.getTotal_refund());
                } else if (mo.getProduct_uniq_id() != null && partProduct.getProduct_uniq_id() != null) {
                    if (mo.getProduct_uniq_id().equals(partProduct.getProduct_uniq_id())) {
                        mo.setDisplay_price(partProduct.getTotal_refund());
                    }
                }
            }

        }

    }

    /**
     * 设置剩余的列表数据至内存中，用于提交
     */
    private void setmDataList() {
        // Clears any existing rows, so all picked counts are lost.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        // Each remaining product becomes one row in the same order, so adapter positions follow
        // remain_products order.
        for (PartRefundApplyNewMo.RemainProductsBean mRemainMo : remainProductsBeanList) {
            PartRefundToDisPlayMo mo = new PartRefundToDisPlayMo("1", mRemainMo.getProduct_uniq_id(), mRemainMo.getUnique_id(), mRemainMo.getProduct_index(), 0, mRemainMo.getNumber(), mRemainMo.getName(), "", mRemainMo.getProperty_label(), mRemainMo.getWeight_flag(), mRemainMo.getProduct_id(), mRemainMo.getGiftInfo() , mRemainMo.isNoReasonToReturn());
            mDataList.add(mo);
        }
    }

    @Override
    protected String getMidText() {
        return "部分退款";
    }
}
