/*
 * Edits one specification (label, price and optional stock) and returns it to the caller as an OK
 * result. init reads the specification, its list position and an enabled flag from the launching
 * Intent, builds the title bar, finds the inputs and calls refresh to fill them. When the flag is
 * false, the label and price are disabled while stock stays editable. Both title buttons hide the
 * keyboard first. Cancel then finishes, while save runs onRightClick, which validates and formats
 * the fields, writes them into mSpecification and returns it with the position.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 规格编辑页
 * 
 */
public class EditSpecificationActivity extends BaseActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 标题组件 */
	private TitleTopView mTitleTopView;
	/** 规格 */
	private Specification mSpecification;
	/** 编辑的规格的位置 */
	private int mPosition = -1;
	/**
	 * Label input; its trimmed text is saved into name_value.
	 */
	private EditText mSpecificationEt;
	private EditText mPriceEt;
	/**
	 * Optional stock input; its window token is also used to hide the keyboard.
	 */
	private EditText mInventoryEt;
	/**
	 * Containers enabled and disabled by refresh together with their inputs.
	 */
	private View     mSpecificationWrapper;
	private View     mPriceWrapper;
	/**
	 * Taken from key_enabled; when it is false, refresh locks the label and price.
	 */
	private boolean  mEnableEdit = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8856, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8856, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit_specifiction);
            init();
        }
	}

	/**
	 * 初始化方法
	 */
	private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8857, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            mPosition = intent.getIntExtra("key_position", -1);
            // Defaults to true when the caller sends no flag, so editing is allowed unless it is
            // turned off.
            mEnableEdit = intent.getBooleanExtra("key_enabled", true);
            Serializable obtainMsg = intent.getSerializableExtra("key_spec");
            // A missing or wrongly typed extra falls back to a new Specification, so later code
            // can use mSpecification without null checks.
            if (obtainMsg instanceof Specification) {
                mSpecification = (Specification) obtainMsg;
            }
            if (mSpecification == null)
                mSpecification = new Specification();

            mTitleTopView = (TitleTopView) findViewById(R.id.titletop_bar);
            mTitleTopView.setTitle(R.string.title_edit_specification);
            mTitleTopView.setLeftText(R.string.cancel);
            mTitleTopView.setRightText(R.string.save);

            mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
            mTitleTopView.setOnRightClickListener(mOnRightClickListener);

            mSpecificationEt = (EditText) findViewById(R.id.et_specification);
            mPriceEt = (EditText) findViewById(R.id.et_current_price);
            mInventoryEt = (EditText) findViewById(R.id.et_inventory);
            mSpecificationWrapper = findViewById(R.id.wrapper_spec);
            mPriceWrapper = findViewById(R.id.wrapper_price);
            // Runs after every view is found, because it writes into all of them.
            refresh();
        }
	}

	/**
	 * 左按钮点击监听器
	 */
	private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8854, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8854, new Class[]{View.class}, Void.TYPE);
            } else {
                // Hides the keyboard first so it is not left showing after this screen closes.
                dismissInputMethod();
                EditSpecificationActivity.this.finish();
            }
		}
	};

	/**
	 * 右按钮点击监听器
	 */
	private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8855, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8855, new Class[]{View.class}, Void.TYPE);
            } else {
                // Hides the keyboard before validation, so it is also closed when a tip is shown
                // and the screen stays open.
                dismissInputMethod();
                onRightClick();
            }
		}
	};

	/**
	 * 处理右按钮点击方法
	 */
	final void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8858, new Class[0], Void.TYPE);
            return;
        }
		
		// A whitespace-only label trims to empty and is rejected.
		String name = mSpecificationEt.getEditableText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			AlertMessage.show(R.string.tip_specification_empty);
			return;
		}
		// Not trimmed here; Float.parseFloat accepts surrounding whitespace anyway.
		String priceStr = mPriceEt.getEditableText().toString();
		if (TextUtils.isEmpty(priceStr)) {
			AlertMessage.show(R.string.tip_price_empty);
			return;
		}
        float price;
		try {
            price = Float.parseFloat(priceStr);
        } catch (Exception e) {
            AlertMessage.show(R.string.tip_price_empty);
            return; 
        }
		// Only an upper bound is checked: 10000 is accepted and 10000.01 is rejected.
		if (price > 10000) {
			AlertMessage.show(R.string.tip_price_error);
			return;
		}
		// Normalizes the price to two decimals; for example, "12.5" is stored as "12.50" and "3"
		// as "3.00".
		DecimalFormat priceFormat = new DecimalFormat("0.00");
		priceStr = priceFormat.format(price);

		String inventory = mInventoryEt.getText().toString();

		// An empty stock value skips validation and is stored as an empty string.
		if (!TextUtils.isEmpty(inventory)) {
			int iInventory;
			try {
                // Decimal input such as "5.5" fails to parse and shows the inventory tip.
                iInventory = Integer.parseInt(inventory);
            } catch (Exception e) {
                AlertMessage.show(R.string.tip_inventory_error);
                return;
            }
			// The accepted range is 1 to 100000 inclusive; for example, "0" is rejected and
			// "100000" passes.
			if (iInventory > 100000 || iInventory <= 0) {
				AlertMessage.show(R.string.tip_inventory_error);
				return;
			}
		}
		// The name field always gets the same fixed literal, and the user's label goes into
		// name_value.
		mSpecification.name = "guige";
        mSpecification.name_value = name;
		mSpecification.current_price = priceStr;
		// Stores the raw text rather than the parsed number, so input like "007" is kept as typed.
		mSpecification.store_num = inventory;

		Intent data = new Intent();
		data.putExtra("key_spec", mSpecification);
		data.putExtra("key_position", mPosition);
		setResult(RESULT_OK, data);
		this.finish();
	}

	/**
	 * 刷新界面
	 */
	private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8859, new Class[0], Void.TYPE);
            return;
        }
		
		mSpecificationEt.setText(mSpecification.name_value);
		mPriceEt.setText(mSpecification.current_price);
		mInventoryEt.setText(mSpecification.store_num);
		
		// Only the label and price are locked; the stock input stays editable whatever the flag
		// is.
		mSpecificationWrapper.setEnabled(mEnableEdit);
		mPriceWrapper.setEnabled(mEnableEdit);
		mSpecificationEt.setEnabled(mEnableEdit);
		mPriceEt.setEnabled(mEnableEdit);
	}
	
	/**
	 * 隐藏键盘
	 */
	final void dismissInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8860, new Class[0], Void.TYPE);
            return;
        }
		
		// All views in a window share its token, so using the stock field's token hides the
		// keyboard whichever field has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(mInventoryEt.getWindowToken(), 0);
		}
	}
}
