/*
 * Screen for entering a commodity's free-text description. initUI wires up the title bar, the text
 * field with its watcher and the counter. After that, initReceivedData puts any text from the
 * Intent into the field. Every edit, including that initial load, makes the watcher recompute how
 * many of MAX_LENGTH characters remain. OK returns the text as the result; back discards it.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class EnterCommodityDescActivity extends BaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleTopView mTitleTopView;
    private EditText mEt;
    private TextView mCountView;
    private int MAX_LENGTH=5000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8215, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8215, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_enter_commodity_desc);
            init();
        }
    }

    private void init(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8216, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8216, new Class[0], Void.TYPE);
        } else {
            // This order matters. The preloaded text is set on mEt, which triggers the watcher,
            // and the watcher reads mCountView, which initUI assigns.
            initUI();
            initReceivedData();
        }
    }

    private void initUI(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8217, new Class[0], Void.TYPE);
        } else {
            mTitleTopView=(TitleTopView) findViewById(R.id.layout_top);
            mTitleTopView.setTitle(R.string.commodity_intro);
            mTitleTopView.setLeftImageRes(R.drawable.common_back);
            mTitleTopView.setRightText(R.string.ok);
            mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
            mTitleTopView.setOnRightClickListener(mOnRightClickListener);

            mEt=(EditText) findViewById(R.id.et);
            // The watcher is attached before mCountView is looked up. This works only because no
            // text changes before initReceivedData runs.
            mEt.addTextChangedListener(mTextWatcher);
            mCountView=(TextView) findViewById(R.id.tv_count);
        }
    }

    private void initReceivedData(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8218, new Class[0], Void.TYPE);
            return;
        }
        Intent intent=getIntent();
        Serializable s=intent.getSerializableExtra("key_content");
        // Only a String extra is loaded. A missing or differently typed key_content leaves the
        // field empty and the counter as the layout set it until the first edit.
        if(s instanceof String){
            String content=(String) s;
            mEt.setText(content);
        }
    }

    /**
     * 头部:左返回
     */
    private View.OnClickListener mOnLeftClickListener=new EnterCommodityDescActivity$1(this);

    /**
     * 头部:右保存
     */
    private View.OnClickListener mOnRightClickListener=new EnterCommodityDescActivity$2(this);

    /**
     * 监听输入框内容修改
     */
    private TextWatcher mTextWatcher=new EnterCommodityDescActivity$3(this);

    //右监听
    final void onRightClick(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8219, new Class[0], Void.TYPE);
            return;
        }
        // The text is returned exactly as typed, with no trimming. An empty description is also
        // returned as a valid result.
        Util.dismissInputMethod(mEt);
        String content=mEt.getEditableText().toString();
        Intent intent= new Intent();
        intent.putExtra(Constant.KEY_COMMODITY_DESC,content);
        setResult(RESULT_OK,intent);
        finish();
    }

    //刷新统计数量显示
    final void refreshCountView(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8220, new Class[0], Void.TYPE);
            return;
        }
        String content=mEt.getEditableText().toString();
        // For example, 120 characters gives 4880. Text longer than MAX_LENGTH gives a negative
        // number.
        int count=MAX_LENGTH-content.length();
        mCountView.setText(String.valueOf(count));
    }
}
