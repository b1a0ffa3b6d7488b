/*
 * Builds the receipt-detail settings screen and serves as the passive UI for
 * ReceiptDetailSettingsPresenter: user input goes to the presenter, and the presenter pushes state
 * back through the public setters. createContentView inflates the layout, binds every view field
 * in initView and only then attaches listeners, so both the setters and the listeners depend on
 * that order. Eight checkboxes share one listener that turns each box into an index from 0 to 7.
 * The plus and minus buttons send a count change of 1 or -1, and the bar-code and code-only labels
 * of three receipt sections repaint themselves before reporting a section and type. Every method
 * except getContext and getMidText first offers its call to a patch held in changeQuickRedirect
 * through PatchProxy, and skips its own body when the patch takes it.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_view.pop.PopBarCodeInfoWindow;
import com.baidu.lbs.widget.popwindow.PopWindowTip;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity that serves both as the click listener for the buttons, labels and info icons and as
 * the UI interface the presenter drives; it holds no settings values of its own apart from what
 * the views show.
 */
public class ReceiptDetailSettingsAc extends BaseTitleActivity implements View.OnClickListener, ReceiptDetailSettingsPresenter.UI {
    /**
     * Static patch slot read by every PatchProxy guard in this class; while no patch claims a
     * method id, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageButton mIb_num_minus;
    private TextView mTv_num;
    private RelativeLayout mRl_receipt_commodity_custom_id;
    private TextView mTv_receipt_commodity_custom_id_des;
    private CheckBox mCb_receipt_commodity_custom_id;
    private RelativeLayout mRl_receipt_order_discounts_detail;
    private TextView mTv_receipt_order_discounts_detail_des;
    private CheckBox mCb_receipt_order_discounts_detail;
    private ImageButton mIb_num_plus;
    protected static final String RECEIPTTYPE = "receiptType";
    private RelativeLayout mRl_receipt_commodity_classify;
    private CheckBox mCb_receipt_commodity_classify;
    private TextView mTv_receipt_commodity_classify_des;
    private RelativeLayout mRl_receipt_shelf_num;
    private CheckBox mCb_receipt_shelf_num;
    private TextView mTv_receipt_shelf_num_des;
    private RelativeLayout mRl_receipt_commodity_id;
    private CheckBox mCb_receipt_commodity_id;
    private TextView mTv_receipt_commodity_id_des;
    private ImageView mIv_receipt_commodity_id_info;
    private ImageView mIv_receipt_commodity_custom_id_info;
    private RelativeLayout mRl_receipt_commodity_bar_code;
    private CheckBox mCb_receipt_commodity_bar_code;
    private TextView mTv_receipt_commodity_bar_code_des;
    private ImageView mIv_receipt_commodity_bar_code_info;
    private LinearLayout mLl_receipt_commodity_bar_code_choice;
    private TextView mTv_receipt_commodity_bar_code;
    private TextView mTv_receipt_commodity_code_only;
    private RelativeLayout mRl_receipt_ele_order_bar_code;
    private CheckBox mCb_receipt_ele_order_bar_code;
    private TextView mTv_receipt_ele_order_bar_code_des;
    private ImageView mIv_receipt_ele_order_bar_code_info;
    private LinearLayout mLl_receipt_ele_order_bar_code_choice;
    private ImageView mIv_receipt_eb_order_bar_code_info;
    private TextView mTv_receipt_ele_order_bar_code;
    private TextView mTv_receipt_ele_order_code_only;
    private RelativeLayout mRl_receipt_eb_order_bar_code;
    private CheckBox mCb_receipt_eb_order_bar_code;
    private TextView mTv_receipt_eb_order_bar_code_des;
    private LinearLayout mLl_receipt_eb_order_bar_code_choice;
    private TextView mTv_receipt_eb_order_bar_code;
    private TextView mTv_receipt_eb_order_code_only;
    /**
     * Created in onCreate and reached from the anonymous checkbox listener through
     * ReceiptDetailSettingsAc.this, so it is package-visible rather than private.
     */
    ReceiptDetailSettingsPresenter mPresenter;
    /**
     * A single listener shared by all eight checkboxes, which tells them apart by view id. Because
     * CheckBox.setChecked fires this listener whenever the state actually changes,
     * presenter-driven refreshes such as setCommonReceiptDetail also come back here as
     * setReceiptDetailsStatus calls.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // The guard used throughout: if PatchProxy.isSupport finds a patch for this method id
            // (3224 here), accessDispatch runs it with the boxed arguments, with the boolean
            // packed as a Byte of 1 or 0, and the original body is skipped.
            if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3224, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3224, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                return;
            }
            // Fixed index mapping shared with the presenter: classify 0, shelf number 1, commodity
            // id 2, custom id 3, discounts detail 4, commodity bar code 5, ele order bar code 6,
            // eb order bar code 7. For example, unticking the shelf box sends (1, false). Ids that
            // are not listed are ignored.
            switch (compoundButton.getId()) {
                case R.id.cb_receipt_commodity_classify:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(0, checked);
                    return;
                case R.id.cb_receipt_shelf_num:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(1, checked);
                    return;
                case R.id.cb_receipt_commodity_id:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(2, checked);
                    return;
                case R.id.cb_receipt_commodity_custom_id:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(3, checked);
                    return;
                case R.id.cb_receipt_order_discounts_detail:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(4, checked);
                    return;
                case R.id.cb_receipt_commodity_bar_code:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(5, checked);
                    return;
                case R.id.cb_receipt_ele_order_bar_code:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(6, checked);
                    return;
                case R.id.cb_receipt_eb_order_bar_code:
                    ReceiptDetailSettingsAc.this.mPresenter.setReceiptDetailsStatus(7, checked);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Popup for the three bar-code info icons; show(0) is used for the commodity section and
     * show(1) for both order sections.
     */
    private PopBarCodeInfoWindow mPopBarCodeInfoWindow;
    /**
     * Shared tip popup that is refilled with a title, content, gravity and close text on each info
     * click, so whatever was set last is what the next show displays.
     */
    private PopWindowTip mTipPopWindow;

    /**
     * The presenter is built only after super.onCreate returns. Its init can therefore call the UI
     * setters only once the view fields are bound, because the setters dereference them without
     * null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3225, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3225, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.mPresenter = new ReceiptDetailSettingsPresenter(this);
        this.mPresenter.init();
    }

    /**
     * Inflates the settings layout with no parent, binds the views and then wires the listeners.
     * The listeners must come after initView, because initListener dereferences fields that
     * initView assigns.
     */
    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3226, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3226, new Class[0], View.class);
        }
        View view = View.inflate(this, R.layout.activity_receipt_detail_settings, null);
        initView(view);
        initListener();
        return view;
    }

    /**
     * Registers this activity for the thirteen clickable views and the shared check listener for
     * the eight checkboxes. The row layouts and description texts get no listeners.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3227, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3227, new Class[0], Void.TYPE);
            return;
        }
        this.mIb_num_plus.setOnClickListener(this);
        this.mIb_num_minus.setOnClickListener(this);
        this.mIv_receipt_commodity_id_info.setOnClickListener(this);
        this.mIv_receipt_commodity_custom_id_info.setOnClickListener(this);
        this.mIv_receipt_commodity_bar_code_info.setOnClickListener(this);
        this.mTv_receipt_commodity_bar_code.setOnClickListener(this);
        this.mTv_receipt_commodity_code_only.setOnClickListener(this);
        this.mIv_receipt_ele_order_bar_code_info.setOnClickListener(this);
        this.mTv_receipt_ele_order_bar_code.setOnClickListener(this);
        this.mTv_receipt_ele_order_code_only.setOnClickListener(this);
        this.mIv_receipt_eb_order_bar_code_info.setOnClickListener(this);
        this.mTv_receipt_eb_order_bar_code.setOnClickListener(this);
        this.mTv_receipt_eb_order_code_only.setOnClickListener(this);
        // Attaching the check listener here, before any setChecked call from the presenter, means
        // that programmatic checks are also reported to the presenter.
        this.mCb_receipt_commodity_classify.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_shelf_num.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_commodity_id.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_commodity_custom_id.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_order_discounts_detail.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_commodity_bar_code.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_ele_order_bar_code.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.mCb_receipt_eb_order_bar_code.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
    }

    /**
     * Binds each field to its layout id. All ids come from activity_receipt_detail_settings; a
     * mismatched id would leave a field null and only fail later, when a listener or setter
     * touches it.
     */
    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3228, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3228, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.mIb_num_plus = (ImageButton) view.findViewById(R.id.ib_num_plus);
        this.mTv_num = (TextView) view.findViewById(R.id.tv_num);
        this.mIb_num_minus = (ImageButton) view.findViewById(R.id.ib_num_minus);
        this.mRl_receipt_commodity_classify = (RelativeLayout) view.findViewById(R.id.rl_receipt_commodity_classify);
        this.mCb_receipt_commodity_classify = (CheckBox) view.findViewById(R.id.cb_receipt_commodity_classify);
        this.mTv_receipt_commodity_classify_des = (TextView) view.findViewById(R.id.tv_receipt_commodity_classify_des);
        this.mRl_receipt_shelf_num = (RelativeLayout) view.findViewById(R.id.rl_receipt_shelf_num);
        this.mCb_receipt_shelf_num = (CheckBox) view.findViewById(R.id.cb_receipt_shelf_num);
        this.mTv_receipt_shelf_num_des = (TextView) view.findViewById(R.id.tv_receipt_shelf_num_des);
        this.mRl_receipt_commodity_id = (RelativeLayout) view.findViewById(R.id.rl_receipt_commodity_id);
        this.mCb_receipt_commodity_id = (CheckBox) view.findViewById(R.id.cb_receipt_commodity_id);
        this.mTv_receipt_commodity_id_des = (TextView) view.findViewById(R.id.tv_receipt_commodity_id_des);
        this.mIv_receipt_commodity_id_info = (ImageView) view.findViewById(R.id.iv_receipt_commodity_id_info);
        this.mRl_receipt_commodity_custom_id = (RelativeLayout) view.findViewById(R.id.rl_receipt_commodity_custom_id);
        this.mCb_receipt_commodity_custom_id = (CheckBox) view.findViewById(R.id.cb_receipt_commodity_custom_id);
        this.mTv_receipt_commodity_custom_id_des = (TextView) view.findViewById(R.id.tv_receipt_commodity_custom_id_des);
        this.mIv_receipt_commodity_custom_id_info = (ImageView) view.findViewById(R.id.iv_receipt_commodity_custom_id_info);
        this.mRl_receipt_order_discounts_detail = (RelativeLayout) view.findViewById(R.id.rl_receipt_order_discounts_detail);
        this.mCb_receipt_order_discounts_detail = (CheckBox) view.findViewById(R.id.cb_receipt_order_discounts_detail);
        this.mTv_receipt_order_discounts_detail_des = (TextView) view.findViewById(R.id.tv_receipt_order_discounts_detail_des);
        this.mRl_receipt_commodity_bar_code = (RelativeLayout) view.findViewById(R.id.rl_receipt_commodity_bar_code);
        this.mCb_receipt_commodity_bar_code = (CheckBox) view.findViewById(R.id.cb_receipt_commodity_bar_code);
        this.mTv_receipt_commodity_bar_code_des = (TextView) view.findViewById(R.id.tv_receipt_commodity_bar_code_des);
        this.mIv_receipt_commodity_bar_code_info = (ImageView) view.findViewById(R.id.iv_receipt_commodity_bar_code_info);
        this.mLl_receipt_commodity_bar_code_choice = (LinearLayout) view.findViewById(R.id.ll_receipt_commodity_bar_code_choice);
        this.mTv_receipt_commodity_bar_code = (TextView) view.findViewById(R.id.tv_receipt_commodity_bar_code);
        this.mTv_receipt_commodity_code_only = (TextView) view.findViewById(R.id.tv_receipt_commodity_code_only);
        this.mRl_receipt_ele_order_bar_code = (RelativeLayout) view.findViewById(R.id.rl_receipt_ele_order_bar_code);
        this.mCb_receipt_ele_order_bar_code = (CheckBox) view.findViewById(R.id.cb_receipt_ele_order_bar_code);
        this.mTv_receipt_ele_order_bar_code_des = (TextView) view.findViewById(R.id.tv_receipt_ele_order_bar_code_des);
        this.mIv_receipt_ele_order_bar_code_info = (ImageView) view.findViewById(R.id.iv_receipt_ele_order_bar_code_info);
        this.mLl_receipt_ele_order_bar_code_choice = (LinearLayout) view.findViewById(R.id.ll_receipt_ele_order_bar_code_choice);
        this.mTv_receipt_ele_order_bar_code = (TextView) view.findViewById(R.id.tv_receipt_ele_order_bar_code);
        this.mTv_receipt_ele_order_code_only = (TextView) view.findViewById(R.id.tv_receipt_ele_order_code_only);
        this.mRl_receipt_eb_order_bar_code = (RelativeLayout) view.findViewById(R.id.rl_receipt_eb_order_bar_code);
        this.mCb_receipt_eb_order_bar_code = (CheckBox) view.findViewById(R.id.cb_receipt_eb_order_bar_code);
        this.mTv_receipt_eb_order_bar_code_des = (TextView) view.findViewById(R.id.tv_receipt_eb_order_bar_code_des);
        this.mIv_receipt_eb_order_bar_code_info = (ImageView) view.findViewById(R.id.iv_receipt_eb_order_bar_code_info);
        this.mLl_receipt_eb_order_bar_code_choice = (LinearLayout) view.findViewById(R.id.ll_receipt_eb_order_bar_code_choice);
        this.mTv_receipt_eb_order_bar_code = (TextView) view.findViewById(R.id.tv_receipt_eb_order_bar_code);
        this.mTv_receipt_eb_order_code_only = (TextView) view.findViewById(R.id.tv_receipt_eb_order_code_only);
        // Both popups are anchored to the inflated root view and are created after every field is
        // bound, so mTipPopWindow is non-null once createContentView has run.
        this.mPopBarCodeInfoWindow = new PopBarCodeInfoWindow(this, view);
        this.mTipPopWindow = new PopWindowTip(this, view);
    }

    /**
     * Hands the activity itself to the presenter wherever it needs a Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Returns an empty string and does not read back the title given to setMidText.
     */
    public String getMidText() {
        return "";
    }

    /**
     * Writes the title into the mTitle bar inherited from BaseTitleActivity.
     */
    public void setMidText(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 3229, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 3229, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mTitle.setMidText(title);
        }
    }

    /**
     * Shows the count as plain decimal text, for example 3 becomes "3"; the range is not checked
     * here.
     */
    public void setReceiptCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 3230, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 3230, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mTv_num.setText(String.valueOf(count));
        }
    }

    /**
     * TYPE 0 selects the minus button and any other value the plus button. With status true the
     * button gets its pressed-state selector and becomes enabled; with false it gets the static
     * normal drawable and is disabled. For example, (0, false) greys out minus so the count cannot
     * go lower.
     */
    public void setReceiptCountOperateStatus(int TYPE, boolean status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(TYPE), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3231, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(TYPE), new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3231, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        ImageButton view;
        if (TYPE == 0) {
            view = this.mIb_num_minus;
            if (status) {
                view.setBackgroundResource(R.drawable.selector_receipt_detail_minus_bt);
            } else {
                view.setBackgroundResource(R.drawable.receipt_detail_minus_bt_normal);
            }
        } else {
            view = this.mIb_num_plus;
            if (status) {
                view.setBackgroundResource(R.drawable.selector_receipt_detail_plus_bt);
            } else {
                view.setBackgroundResource(R.drawable.receipt_detail_plus_bt_normal);
            }
        }
        // Setting both enabled and clickable to status stops onClick from firing on a button that
        // shows the normal-only drawable.
        view.setEnabled(status);
        view.setClickable(status);
    }

    /**
     * Sets six of the eight checkboxes in one pass; custom id and discounts detail are handled by
     * their own setters, which also control row visibility. Each change fires the shared listener,
     * which reports it back to the presenter with its index.
     */
    public void setCommonReceiptDetail(boolean commodityClassifyChecked, boolean shelfChecked, boolean commodityIdChecked, boolean commodityBarCodeChecked, boolean eleOrderBarCodeChecked, boolean ebOrderBarCodeChecked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(commodityClassifyChecked ? (byte) 1 : (byte) 0), new Byte(shelfChecked ? (byte) 1 : (byte) 0), new Byte(commodityIdChecked ? (byte) 1 : (byte) 0), new Byte(commodityBarCodeChecked ? (byte) 1 : (byte) 0), new Byte(eleOrderBarCodeChecked ? (byte) 1 : (byte) 0), new Byte(ebOrderBarCodeChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3232, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(commodityClassifyChecked ? (byte) 1 : (byte) 0), new Byte(shelfChecked ? (byte) 1 : (byte) 0), new Byte(commodityIdChecked ? (byte) 1 : (byte) 0), new Byte(commodityBarCodeChecked ? (byte) 1 : (byte) 0), new Byte(eleOrderBarCodeChecked ? (byte) 1 : (byte) 0), new Byte(ebOrderBarCodeChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3232, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Order of the setChecked calls follows the parameter order, and so does the order in
        // which the presenter receives any resulting status callbacks.
        this.mCb_receipt_commodity_classify.setChecked(commodityClassifyChecked);
        this.mCb_receipt_shelf_num.setChecked(shelfChecked);
        this.mCb_receipt_commodity_id.setChecked(commodityIdChecked);
        this.mCb_receipt_commodity_bar_code.setChecked(commodityBarCodeChecked);
        this.mCb_receipt_ele_order_bar_code.setChecked(eleOrderBarCodeChecked);
        this.mCb_receipt_eb_order_bar_code.setChecked(ebOrderBarCodeChecked);
    }

    /**
     * receiptType 0 is commodity, 1 ele order and 2 eb order; other values change no view. The
     * choice row is VISIBLE when checked and GONE otherwise.
     */
    public void refreshBarCodeTypeView(int receiptType, int barCodeType, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(receiptType), new Integer(barCodeType), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3233, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(receiptType), new Integer(barCodeType), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3233, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Section 0 changes only the visibility of its choice row, while sections 1 and 2 also set
        // their checkbox, which triggers setReceiptDetailsStatus(6 or 7) through the shared
        // listener when the state changes.
        if (receiptType == 0) {
            this.mLl_receipt_commodity_bar_code_choice.setVisibility(checked ? View.VISIBLE : View.GONE);
        } else if (receiptType == 1) {
            this.mLl_receipt_ele_order_bar_code_choice.setVisibility(checked ? View.VISIBLE : View.GONE);
            this.mCb_receipt_ele_order_bar_code.setChecked(checked);
        } else if (receiptType == 2) {
            this.mLl_receipt_eb_order_bar_code_choice.setVisibility(checked ? View.VISIBLE : View.GONE);
            this.mCb_receipt_eb_order_bar_code.setChecked(checked);
        }
        // The type highlight is applied only when the section is checked; when it is unchecked,
        // the hidden labels keep their last colours.
        if (checked) {
            setBarCodeTypeStatus(receiptType, barCodeType);
        }
    }

    /**
     * Routes a section to its pair of labels: 0 commodity, 1 ele order, 2 eb order; any other
     * section repaints nothing. The bar-code label is always passed first and the code-only label
     * second.
     */
    public void setBarCodeTypeStatus(int receiptType, int barCodeType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(receiptType), new Integer(barCodeType)}, this, changeQuickRedirect, false, 3234, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(receiptType), new Integer(barCodeType)}, this, changeQuickRedirect, false, 3234, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (receiptType == 0) {
            refreshBarCodeTypeStatus(this.mTv_receipt_commodity_bar_code, this.mTv_receipt_commodity_code_only, barCodeType);
        } else if (receiptType == 1) {
            refreshBarCodeTypeStatus(this.mTv_receipt_ele_order_bar_code, this.mTv_receipt_ele_order_code_only, barCodeType);
        } else if (receiptType == 2) {
            refreshBarCodeTypeStatus(this.mTv_receipt_eb_order_bar_code, this.mTv_receipt_eb_order_code_only, barCodeType);
        }
    }

    /**
     * Paints a two-label toggle from type. Type 0 gives the first label white text on
     * print_shape_bg_normal and the second shallow-grey text on solid_normal_bg; type 1 swaps the
     * text colours and uses the raw drawable ids for the backgrounds. Any other type leaves both
     * labels unchanged.
     */
    public void refreshBarCodeTypeStatus(TextView barCodeType, TextView codeOnlyType, int type) {
        if (PatchProxy.isSupport(new Object[]{barCodeType, codeOnlyType, new Integer(type)}, this, changeQuickRedirect, false, 3235, new Class[]{TextView.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{barCodeType, codeOnlyType, new Integer(type)}, this, changeQuickRedirect, false, 3235, new Class[]{TextView.class, TextView.class, Integer.TYPE}, Void.TYPE);
        } else if (type == 0) {
            barCodeType.setTextColor(getResources().getColor(R.color.app_text_white));
            barCodeType.setBackgroundResource(R.drawable.print_shape_bg_normal);
            codeOnlyType.setTextColor(getResources().getColor(R.color.app_text_gray_shallow));
            codeOnlyType.setBackgroundResource(R.drawable.solid_normal_bg);
        } else if (type == 1) {
            barCodeType.setTextColor(getResources().getColor(R.color.app_text_gray_shallow));
            barCodeType.setBackgroundResource(2130837824);
            codeOnlyType.setTextColor(getResources().getColor(R.color.app_text_white));
            codeOnlyType.setBackgroundResource(2130837829);
        }
    }

    /**
     * visible is a View visibility constant, where 0 is View.VISIBLE. The checkbox is set only
     * while the row is visible, so a hidden row keeps its last checked state, and no check
     * callback fires for it.
     */
    public void setCommodityCustomIDStatus(int visible, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visible), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3236, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visible), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3236, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The visibility is applied before the check so that the row is already visible when the
        // listener reports index 3 to the presenter.
        this.mRl_receipt_commodity_custom_id.setVisibility(visible);
        if (visible == 0) {
            this.mCb_receipt_commodity_custom_id.setChecked(checked);
        }
    }

    /**
     * Same contract as setCommodityCustomIDStatus, applied to the discounts-detail row, whose
     * checkbox reports index 4.
     */
    public void setDiscountsStatus(int visible, boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visible), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3237, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visible), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3237, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // While the row is GONE or INVISIBLE, checked is ignored entirely.
        this.mRl_receipt_order_discounts_detail.setVisibility(visible);
        if (visible == 0) {
            this.mCb_receipt_order_discounts_detail.setChecked(checked);
        }
    }

    /**
     * Dispatches by view id. The count buttons send a change of +1 or -1 and leave the limits to
     * the presenter. Each type label repaints its own section first and then reports (section,
     * type), so the highlight changes even before the presenter acts.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3238, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3238, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Type codes passed by the labels: a *_bar_code label sends 1 and a *_code_only label
        // sends 0. For example, tapping tv_receipt_eb_order_code_only runs setBarCodeTypeStatus(2,
        // 0) and then onBarCodeTypeClicked(2, 0).
        switch (v.getId()) {
            case R.id.ib_num_plus:
                // The count text is not changed here; it updates only when the presenter calls
                // setReceiptCount back.
                this.mPresenter.receiptCountChange(1);
                return;
            case R.id.tv_receipt_commodity_bar_code:
                setBarCodeTypeStatus(0, 1);
                this.mPresenter.onBarCodeTypeClicked(0, 1);
                return;
            case R.id.tv_receipt_ele_order_bar_code:
                setBarCodeTypeStatus(1, 1);
                this.mPresenter.onBarCodeTypeClicked(1, 1);
                return;
            case R.id.tv_receipt_eb_order_bar_code:
                setBarCodeTypeStatus(2, 1);
                this.mPresenter.onBarCodeTypeClicked(2, 1);
                return;
            case R.id.ib_num_minus:
                this.mPresenter.receiptCountChange(-1);
                return;
            // Fills the shared tip with the commodity-id title and text, centres the content and
            // shows it; the null check only skips the popup.
            case R.id.iv_receipt_commodity_id_info:
                if (this.mTipPopWindow != null) {
                    this.mTipPopWindow.setTitle("商品ID");
                    this.mTipPopWindow.setContent("商品的SKU_ID，商品的唯一标识");
                    this.mTipPopWindow.setContentGravity(Gravity.CENTER);
                    this.mTipPopWindow.setClose("我知道了");
                    this.mTipPopWindow.show();
                    return;
                }
                return;
            // The commodity section uses popup variant 0.
            case R.id.iv_receipt_commodity_bar_code_info:
                this.mPopBarCodeInfoWindow.show(0);
                return;
            case R.id.tv_receipt_commodity_code_only:
                setBarCodeTypeStatus(0, 0);
                this.mPresenter.onBarCodeTypeClicked(0, 0);
                return;
            case R.id.tv_receipt_ele_order_code_only:
                setBarCodeTypeStatus(1, 0);
                this.mPresenter.onBarCodeTypeClicked(1, 0);
                return;
            case R.id.tv_receipt_eb_order_code_only:
                setBarCodeTypeStatus(2, 0);
                this.mPresenter.onBarCodeTypeClicked(2, 0);
                return;
            // The ele and eb order sections both use popup variant 1.
            case R.id.iv_receipt_ele_order_bar_code_info:
                this.mPopBarCodeInfoWindow.show(1);
                return;
            case R.id.iv_receipt_eb_order_bar_code_info:
                this.mPopBarCodeInfoWindow.show(1);
                return;
            // Same steps as the commodity-id tip but with the custom-id text; the gravity value 17
            // equals Gravity.CENTER, so both tips lay out their content the same way.
            case R.id.iv_receipt_commodity_custom_id_info:
                if (this.mTipPopWindow != null) {
                    this.mTipPopWindow.setTitle("商品自定义ID");
                    this.mTipPopWindow.setContent("展示您自己系统内设置的商品ID");
                    this.mTipPopWindow.setContentGravity(17);
                    this.mTipPopWindow.setClose("我知道了");
                    this.mTipPopWindow.show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
