/*
 * Lets the user edit one attribute's name and its list of values, then returns the attribute to
 * the caller. init reads the attribute and its list position from the launching Intent, wires the
 * title bar's cancel and save buttons, and calls refresh to fill the name field and the value
 * view. Save runs onRightClick, which validates the input, writes it back into mAttr and returns
 * it with the same position as an OK result. Cancel only finishes the screen.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.AttrValue;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.enter.EditAttrValueView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 属性编辑页
 * 
 */
public class EditAttrActivity extends BaseActivity {
	/**
	 * Read by every PatchProxy.isSupport call below; when a patch is registered for a method,
	 * accessDispatch runs instead of that method's normal body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 标题组件 */
	private TitleTopView mTitleTopView;
	/** 属性名称组件 */
	private EditText mAttrNameView;
	/** 属性值列表组件 */
	private EditAttrValueView mAttrValueView;
	/** 编辑的属性 */
	private Attr mAttr;
	/** 编辑的属性的位置 */
	private int mPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8850, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8850, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before init, because init finds its views by id in this
            // layout.
            setContentView(R.layout.activity_edit_attribute);
            init();
        }
	}

	/**
	 * 初始化方法
	 */
	private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8851, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8851, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            // Defaults to -1 when no position extra was sent; the value is only echoed back in the
            // result so the caller can match the entry.
            mPosition = intent.getIntExtra("key_position", -1);
            Serializable obtainMsg = intent.getSerializableExtra("key_attr");
            // A missing extra, or one of another type, leaves mAttr null; the fallback below keeps
            // refresh and onRightClick from needing null checks.
            if (obtainMsg instanceof Attr) {
                mAttr = (Attr) obtainMsg;
            }
            if (mAttr == null)
                mAttr = new Attr();

            mTitleTopView = (TitleTopView) findViewById(R.id.titletop_bar);
            mTitleTopView.setTitle(R.string.title_edit_attribute);
            mTitleTopView.setLeftText(R.string.cancel);
            mTitleTopView.setRightText(R.string.save);

            // Both listeners are field initializers, so they already exist when init runs during
            // onCreate.
            mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
            mTitleTopView.setOnRightClickListener(mOnRightClickListener);

            mAttrNameView = (EditText) findViewById(R.id.et_attr_name);
            mAttrValueView = (EditAttrValueView) findViewById(R.id.eav_attr_value);

            // Must run after both views are found, since it writes into them.
            refresh();
        }
	}

	/**
	 * 左按钮点击监听器
	 */
	private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8848, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8848, new Class[]{View.class}, Void.TYPE);
            } else {
                // Finishes without setResult, so the caller gets the default canceled result and
                // mAttr is left unchanged.
                EditAttrActivity.this.finish();
            }
		}
	};

	/**
	 * 右按钮点击监听器
	 */
	private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8849, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8849, new Class[]{View.class}, Void.TYPE);
            } else {
                onRightClick();
            }
		}
	};

	/**
	 * 处理右按钮点击方法
	 */
	final void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8852, new Class[0], Void.TYPE);
        } else {
            // Trimming makes a whitespace-only name such as "   " count as empty, so it is
            // rejected below.
            String name = mAttrNameView.getText().toString().trim();
            List<AttrValue> values = mAttrValueView.getValues();
            // The name is checked before the values, so one click shows at most one tip and the
            // screen stays open until both checks pass.
            if (TextUtils.isEmpty(name)) {
                AlertMessage.show(R.string.tip_enter_attr_name);
            } else if (values == null || values.size() == 0) {
                AlertMessage.show(R.string.tip_enter_attr_value);
            } else {
                mAttr.name = name;
                mAttr.value = values;

                // The result uses the same keys as the input extras, so the caller can read it the
                // same way it built the request.
                Intent data = new Intent();
                data.putExtra("key_attr", mAttr);
                data.putExtra("key_position", mPosition);
                setResult(RESULT_OK, data);
                finish();
            }
        }
	}

	/**
	 * 刷新界面
	 */
	private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8853, new Class[0], Void.TYPE);
        } else {
            // Copies data from the model into the views only; edits stay in the views until
            // onRightClick reads them back.
            mAttrNameView.setText(mAttr.name);
            mAttrValueView.setValues(mAttr.value);
        }
	}

}
