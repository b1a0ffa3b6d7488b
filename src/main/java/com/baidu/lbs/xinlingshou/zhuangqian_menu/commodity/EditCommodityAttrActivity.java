/*
 * Screen for editing one commodity attribute, made of a name and a list of string values. The
 * launching Intent supplies the selectable attributes, the position of the edited item and,
 * optionally, the attribute to edit; init builds mAttr from these and refresh copies its name and
 * values into the views. Tapping the name field opens a popup of the supplied attributes, and the
 * popup's OK listener replaces mAttr and calls refresh again. Confirm checks the name and values,
 * writes them into mAttr and returns it with the position, while cancel just finishes. The
 * numbered listener classes use this class's package-private fields and methods directly.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.CommodityAttr;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.commodity.CommodityAttrValueView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class EditCommodityAttrActivity extends BaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, like mAttrNameView, because the listener classes read these views.
     */
    TitleTopView mTitleTopView;
    TextView mAttrNameView;//规格名称

    /**
     * Stays -1 when the Intent carries no key_position. It is sent back unchanged in the result.
     */
    private int mPosition=-1;//编辑的item所在的position
    private List<CommodityAttr> mAttrList;//所有规格
    /**
     * Never null once init has run: it holds either the Intent's attribute or a fresh one, and a
     * popup selection replaces it.
     */
    CommodityAttr mAttr;//具体的规格
    private CommodityAttrValueView mAttrValueView;//规格的值集合
    /**
     * Null until the popup is first shown. It is kept after dismissal so the OK listener can still
     * read the selection.
     */
    CommodityAttrPopWindow mAttrPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method here starts with the same PatchProxy check. When a redirect exists for its
        // id, accessDispatch runs instead and the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8152, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8152, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit_commodity_attr);
            // init needs the layout to be set first, because it finds its views with findViewById.
            init();
        }
    }

    private void init(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8153, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8153, new Class[0], Void.TYPE);
            return;
        }
        Intent intent=getIntent();
        // Unchecked cast. If the extra is missing, mAttrList stays null, and showAttrPopWindow
        // then opens no popup.
        mAttrList=(List<CommodityAttr>) intent.getSerializableExtra(Constant.KEY_COMMODITY_ATTR_LIST);
        mPosition=intent.getIntExtra("key_position", -1);
        //带数据进来时mAttr不为null
        Serializable s=intent.getSerializableExtra(Constant.KEY_COMMODITY_ATTR);
        // instanceof is false for null, so a missing or wrongly typed extra falls through to
        // creating a new attribute below.
        if(s instanceof CommodityAttr){
            mAttr=(CommodityAttr) s;
        }
        //否则新建一个CommodityAttr
        if(mAttr==null){
            mAttr=new CommodityAttr();
        }
        mTitleTopView=(TitleTopView) findViewById(R.id.layout_top);
        //标题
        mTitleTopView.setTitle(R.string.attr);
        //左:取消
        mTitleTopView.setLeftText(R.string.cancel);
        //右:确定
        mTitleTopView.setRightText(R.string.confirm);

        //左监听
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        //右监听
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mAttrNameView=(TextView) findViewById(R.id.tv_name);
        mAttrNameView.setOnClickListener(mOnClickListener);
        mAttrValueView=(CommodityAttrValueView) findViewById(R.id.commodity_attr_value);
        // refresh reads mAttr and both views, so it must stay after they are assigned.
        refresh();
    }

    /**
     * 头部-左取消监听
     */
    private View.OnClickListener mOnLeftClickListener=new EditCommodityAttrActivity$1(this);
    /**
     * 头部-右确定监听
     */
    private View.OnClickListener mOnRightClickListener=new EditCommodityAttrActivity$2(this);

    /**
     * 一些点击监听
     */
    private View.OnClickListener mOnClickListener=new EditCommodityAttrActivity$3(this);

    /**
     * 属性PopWindow确定监听
     */
    private View.OnClickListener mAttrOkClickListener=new EditCommodityAttrActivity$4(this);

    //右监听
    final void onRightClick(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8154, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8154, new Class[0], Void.TYPE);
            return;
        }
        //规格名称
        String attrName=mAttrNameView.getText().toString().trim();
        //规格值
        List<String> attrValues=mAttrValueView.getValues();
        // The name is checked before the values. A blank or whitespace-only name, which the trim
        // above reduces to "", shows attr_name_empty_tip. A name with a null or empty value list
        // shows empty_tips. Only when both are present are they written into mAttr and returned;
        // for example, "  Size " is stored as "Size".
        if (!TextUtils.isEmpty(attrName))  {
            if (attrValues != null && attrValues.size() != 0)  {
                mAttr.property_name=attrName;
                mAttr.reference=attrValues;
                // The result carries the whole attribute under KEY_COMMODITY_ATTR, plus the
                // position exactly as it was received, which is -1 if none was given.
                Intent intent= new Intent();
                intent.putExtra(Constant.KEY_COMMODITY_ATTR,mAttr);
                intent.putExtra("key_position", mPosition);
                setResult(RESULT_OK,intent);
                finish();
            } else{
                AlertMessage.show(R.string.empty_tips);
            }
        }  else {
            AlertMessage.show(R.string.attr_name_empty_tip);
        }
    }

    //刷新编辑显示
    final void refresh(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8155, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8155, new Class[0], Void.TYPE);
            return;
        }
        // Overwrites whatever the user has typed in the views with mAttr's current name and
        // values. This runs at startup and after each popup selection.
        mAttrNameView.setText(mAttr.property_name);
        mAttrValueView.setValues(mAttr.reference);
    }

    //显示规格选择的器window
    final void showAttrPopWindow(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8156, new Class[0], Void.TYPE);
            return;
        }
        dismissAttrPopWindow();
        // Any open popup is dismissed first. If the list is null or empty, no new popup is shown.
        // The copy keeps the list's order, so a list [A, B] gives attrs {A, B}.
        if(mAttrList!=null&&mAttrList.size()>0){
            CommodityAttr[] attrs=new CommodityAttr[mAttrList.size()];
            for(int i=0;i<mAttrList.size();i++){
                attrs[i]=mAttrList.get(i);
            }
            // A new popup is built on every call, anchored to the root view. The previous instance
            // was already dismissed above.
            mAttrPopWindow=new CommodityAttrPopWindow(this, mTitleTopView.getRootView());
            mAttrPopWindow.setAttrs(attrs);
            mAttrPopWindow.setOnOkClickListener(mAttrOkClickListener);
            mAttrPopWindow.show();
        }
    }
    //隐藏规格选择的器window
    final void dismissAttrPopWindow(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8157, new Class[0], Void.TYPE);
        } else if(mAttrPopWindow!=null){
            mAttrPopWindow.dismiss();
        }
    }
}
