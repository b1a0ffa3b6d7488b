/*
 * Shows one goods item in a list row (picture, name, code, price, stock and on-sale state) and
 * lets the user open a drop-down of actions or, in edit mode, tick a checkbox. setCommodity stores
 * the item and calls refresh, which fills the views from it and then applies the edit-mode layout.
 * setEditModel only stores its flag, so the new mode shows at the next refresh. The shelf area,
 * the edit option and the shelf option share one click listener. The shelf option sends an
 * on-shelf or off-shelf request, and its success callback writes the new state back into the item.
 */
package com.baidu.lbs.widget.commodity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.EnterCommodityActivity;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The views are looked up once in init and reused for every item bound later, so refresh sets each
 * text and the picture again on every call.
 */
public class CommodityView extends FrameLayout {
    /**
     * Every method and both listeners first pass this to PatchProxy with their own numeric id;
     * when PatchProxy reports support, the call is handed over and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView mImg;
    private TextView mName;
    private TextView mUpc;
    private TextView mSellPrice;
    private TextView mInventory;
    /**
     * mShelfWrapper, mOptionShelf and mOptionEdit are compared by identity in mOnClickListener to
     * decide which action a click means.
     */
    View mShelfWrapper;
    private TextView mShelfTv;
    private View mShelfArrow;
    private CheckBox mCb;
    private Context mContext;
    private View mOptionWrapper;
    TextView mOptionShelf;
    TextView mOptionEdit;

    /**
     * True selects the checkbox layout and false selects the shelf drop-down layout; only
     * refreshEditModel reads it.
     */
    private boolean mIsEditModel;

    CommodityViewListener mListener;

    /**
     * Null until setCommodity is called; while it is null, refresh and startEnterCommodityActivity
     * do nothing.
     */
    Commodity mCommodity;

    public CommodityView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The item is kept by reference, so the checkbox listener and the shelf callbacks later write
     * into the caller's own object.
     */
    public void setCommodity(Commodity commodity) {
        if (PatchProxy.isSupport(new Object[]{commodity}, this, changeQuickRedirect, false, 6659, new Class[]{Commodity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodity}, this, changeQuickRedirect, false, 6659, new Class[]{Commodity.class}, Void.TYPE);
        } else {
            mCommodity = commodity;
            refresh();
        }
    }

    /**
     * Does not redraw; set it before setCommodity, or call refresh afterwards, for the new mode to
     * show.
     */
    public void setEditModel(boolean editModel) {
        mIsEditModel = editModel;
    }

    public void setListener(CommodityViewListener listener) {
        mListener = listener;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6660, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6660, new Class[0], Void.TYPE);
        } else {
            // Passing this as the parent attaches the inflated layout to this FrameLayout, so its
            // views become this view's children.
            View root = View.inflate(mContext, R.layout.view_commodity, this);
            mImg = (ImageView) root.findViewById(R.id.iv);
            mName = (TextView) root.findViewById(R.id.tv_name);
            mUpc = (TextView) root.findViewById(R.id.tv_upc);
            mSellPrice = (TextView) root.findViewById(R.id.tv_sell_price);
            mInventory = (TextView) root.findViewById(R.id.tv_inventory);
            mShelfWrapper = root.findViewById(R.id.shelf_wrapper);
            mShelfTv = (TextView) root.findViewById(R.id.tv_sheft);
            mShelfArrow = root.findViewById(R.id.iv_arrow);
            // One listener serves all three clickable views and tells them apart by identity.
            mShelfWrapper.setOnClickListener(mOnClickListener);

            // Looked up on this view rather than on root; both reach the same tree because the
            // layout was attached here.
            mCb = (CheckBox) findViewById(R.id.checkbox);
            mCb.setOnCheckedChangeListener(mOnCheckedChangeListener);

            mOptionWrapper = root.findViewById(R.id.option_wrapper);
            mOptionShelf = (TextView) root.findViewById(R.id.option_shelf);
            mOptionEdit = (TextView) root.findViewById(R.id.option_edit);
            mOptionShelf.setOnClickListener(mOnClickListener);
            mOptionEdit.setOnClickListener(mOnClickListener);
        }
    }

    final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6661, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6661, new Class[0], Void.TYPE);
        } else if (mCommodity != null) {
            mName.setText(mCommodity.upc_name);
            mUpc.setText(mContext.getResources().getString(R.string.commodity_upc)+": " + mCommodity.upc);
            mSellPrice.setText("￥" + mCommodity.sale_price);
            mInventory.setText(mContext.getResources().getString(R.string.stock)+":" + mCommodity.left_num);
            // Only "1" counts as on sale; any other value, null included, shows the off-sale label
            // and offers the on-shelf action.
            if ("1".equals(mCommodity.enabled)) {
                mShelfTv.setText(mContext.getResources().getString(R.string.on_sale));
                mOptionShelf.setText(mContext.getResources().getString(R.string.shelf_down));
            }else {
                mShelfTv.setText(mContext.getResources().getString(2131231672));
                mOptionShelf.setText(mContext.getResources().getString(R.string.shelf_up));
            }
            // setChecked fires mOnCheckedChangeListener only on a change; that listener writes the
            // same value back and refreshes, and the second setChecked then changes nothing, so
            // the chain stops after one round.
            mCb.setChecked(mCommodity.isselected);

            // img
            mImg.setImageResource(R.drawable.default_picture);
            // Loading depends on master_photo_url being set, yet new_master_photo_url is preferred
            // when both are present.
            if (!TextUtils.isEmpty(mCommodity.master_photo_url)) {
                int maxWidth = getResources().getDimensionPixelSize(R.dimen.detail_grid_img_width_three);
                int maxHeight = getResources().getDimensionPixelSize(R.dimen.detail_grid_img_width_one);
                String photoUrl = TextUtils.isEmpty(mCommodity.new_master_photo_url)
                        ? mCommodity.master_photo_url : mCommodity.new_master_photo_url;
                // The width comes from the three-column dimension and the height from the
                // one-column dimension.
                String newurl = Util.getThumbnailUrlNew(photoUrl, maxWidth,
                        maxHeight, 100, "middle,middle");
                ImageLoader.loadImage(mContext, newurl, R.drawable.default_picture,
                        mImg);
            }

            // Runs last, so in edit mode every refresh closes the option drop-down again.
            refreshEditModel();
        }
    }

    /**
     * In edit mode it closes the drop-down, clears the arrow and swaps the shelf area for the
     * checkbox. Otherwise it only swaps them back and leaves the drop-down as it was. INVISIBLE
     * keeps the hidden view's space, so the row layout does not shift.
     */
    private void refreshEditModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6662, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6662, new Class[0], Void.TYPE);
        } else if (mIsEditModel) {
            Util.hideView(mOptionWrapper);
            mShelfArrow.setSelected(false);
            mShelfWrapper.setVisibility(View.INVISIBLE);
            mCb.setVisibility(View.VISIBLE);
        } else {
            mShelfWrapper.setVisibility(View.VISIBLE);
            mCb.setVisibility(View.INVISIBLE);
        }
    }

    final void reverseOptionWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6663, new Class[0], Void.TYPE);
        } else {
            // Toggles on the current visibility; the arrow's selected state is kept equal to
            // "drop-down open".
            if (mOptionWrapper.getVisibility() == View.VISIBLE) {
                Util.hideView(mOptionWrapper);
                mShelfArrow.setSelected(false);
            } else {
                Util.showView(mOptionWrapper);
                mShelfArrow.setSelected(true);
            }
        }
    }

    final void startEnterCommodityActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6664, new Class[0], Void.TYPE);
        } else if (mCommodity != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, EnterCommodityActivity.class);
            // Needed because mContext need not be an Activity, and Android requires this flag to
            // start an activity from any other context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constant.KEY_SKU_ID, mCommodity.sku_id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Sends the opposite of the item's current shelf state. Nothing is sent without a shop id from
     * LoginManager or without an item and sku id.
     */
    final void reverseShelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6665, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6665, new Class[0], Void.TYPE);
        } else {
            String shopId = LoginManager.getInstance().getShopId();
            String skuId = "";
            if (mCommodity != null) {
                skuId = mCommodity.sku_id;
            }
            if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(skuId)) {
                // mCommodity cannot be null here, because a non-empty skuId is only taken from it.
                if ("1".equals(mCommodity.enabled)) {
                    // shelf off
                    NetInterface.shelfOffCommodity(shopId, skuId, createShelfCallback(mCommodity, "0"));
                } else {
                    // shelf on
                    NetInterface.shelfOnCommodity(shopId, skuId, createShelfCallback(mCommodity, "1"));
                }

                // enabled changes only in the success callback, so this refresh still draws the
                // old state until the request succeeds.
                refresh();
            }
        }
    }

    /**
     * The item is captured when the request is sent. On success its flag is set, for example "1"
     * becomes "0" after shelfOffCommodity, and the row is redrawn only if it still shows that same
     * item, since it may have been rebound meanwhile. Failures leave the item unchanged.
     */
    private NetCallback<Void> createShelfCallback(final Commodity target, final String enabled) {
        return new NetCallback<Void>() {
            @Override
            public void onRequestSuccess(int code, String errmsg, Void data) {
                target.enabled = enabled;
                if (target == mCommodity) {
                    refresh();
                }
            }
        };
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6655, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6655, new Class[]{View.class}, Void.TYPE);
            } else {
                if (v == mShelfWrapper) {
                    reverseOptionWrapper();
                } else if (v == mOptionEdit) {
                    startEnterCommodityActivity();
                } else if (v == mOptionShelf) {
                    reverseShelf();
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6656, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6656, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE);
            } else {
                // The tick is written into the bound item before the listener is told, so the
                // listener receives the updated item.
                mCommodity.isselected = isChecked;
                refresh();

                if (mListener != null) {
                    mListener.onCheckedChanged(CommodityView.this, isChecked, mCommodity);
                }
            }
        }
    };

    /** Told when the shop ticks or unticks a goods item's box. */
    public interface CommodityViewListener {
        void onCheckedChanged(CommodityView view, boolean isChecked, Commodity data);
    }
}
