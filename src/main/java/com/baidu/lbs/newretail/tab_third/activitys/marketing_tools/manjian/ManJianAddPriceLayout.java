/*
 * Provides a form section for entering up to several price tiers, each row holding a "man"
 * threshold and a "shop_rate" amount backed by one ManJianPrice object. An anonymous AddRemoveView
 * subclass creates each blank ManJianPrice and builds each row, colouring it gray/blue or red from
 * the row's dataSuccess flag, whether its fields are empty, and the shared toCheckData flag.
 * PriceTextWatcher copies typed text into the row's data as the user types. PriceFocusChange
 * revalidates the pair when focus changes, updating dataSuccess and the colours. toRefushRed sets
 * toCheckData and refreshes the rows so empty ones turn red, and reSetState clears that flag
 * again.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.ManJianCreateConversionInfo;

import java.util.List;

/**
 * ManJianAddPriceLayout
 * 满减中的添加定价控件
 *
 */
public class ManJianAddPriceLayout extends LinearLayout {
    /**
     * Kept for inflation and resource lookups in the anonymous AddRemoveView and both inner
     * listener classes.
     */
    Context context;
    TextView addText;
    private AddRemoveView<ManJianCreateConversionInfo.ManJianPrice> addRemoveView;
    LinearLayout priceContainer;
    /**
     * Only read by getView for rows with an empty field; toRefushRed sets it and reSetState clears
     * it.
     */
    boolean toCheckData;//提交之后，是否需要检测数据来加红

    public ManJianAddPriceLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ManJianAddPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ManJianAddPriceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // With this layout as the root the inflated views are attached here, so the ids below are
        // found inside this control.
        View view = inflate(context, R.layout.manjian_add_manjianbaobiao_price, this);
        addText = (TextView) view.findViewById(R.id.manjian_add_price_text);
        priceContainer =(LinearLayout)view.findViewById(R.id.manjian_add_manjian_container);
        addRemoveView = new AddRemoveView<ManJianCreateConversionInfo.ManJianPrice>(context, priceContainer) {
            @Override
            public ManJianCreateConversionInfo.ManJianPrice createData() {
                // ManJianPrice is an inner class, so a throwaway ManJianCreateConversionInfo is
                // created only to supply its outer instance.
                return new ManJianCreateConversionInfo().new ManJianPrice();
            }

            @Override
            public View getView(final ManJianCreateConversionInfo.ManJianPrice data, final int position) {
                // attachToRoot is false because the row is returned to AddRemoveView rather than
                // added to the container here.
                View convertView = LayoutInflater.from(context).inflate(
                        R.layout.manjian_add_manjianbaobiao_price_item, priceContainer, false);
                ImageView remove = (ImageView) convertView.findViewById(R.id.iv_remove);
                TextView index = (TextView) convertView.findViewById(R.id.index);
                final EditText editTextMan = (EditText) convertView.findViewById(R.id.et_price_user);
                final EditText editTextRate = (EditText) convertView.findViewById(R.id.et_price_hui);

                //如果已经认为是成功数据
                if(data.dataSuccess){
                    editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                    editTextMan.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                    editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                    editTextRate.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                }else if(null == data.man || data.man.isEmpty() || null==data.shop_rate || data.shop_rate.isEmpty()){//如果作为失败的标示
                    //这是满赠的编辑界面  对数据未初始的处理
                    if(toCheckData) {
                        editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                        editTextMan.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                        editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                        editTextRate.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                    }else{//初始化数据时 不给红，但是默认作为错误类型-》等用户提交时重新校验数据
                        editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                        editTextMan.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                        editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                        editTextRate.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                    }
                    data.dataSuccess=false;
                }else{//这是满减的编辑界面的数据结果，需要自己进行校验
                    editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                    editTextMan.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                    editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                    editTextRate.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                }
                // Text is set before the watchers are attached, so filling in existing values does
                // not pass through PriceTextWatcher.
                editTextMan.setText(data.man);
                editTextRate.setText(data.shop_rate);
                // Position is zero-based and the label one-based, so position 0 shows "1.".
                index.setText((position+1) + ".");
                // Type 0 writes into man; the rate field uses 1, which writes into shop_rate.
                editTextMan.addTextChangedListener(new PriceTextWatcher(data, 0));
                editTextRate.addTextChangedListener(new PriceTextWatcher(data, 1));
                // One listener is shared by both fields, so focus moving in or out of either field
                // revalidates the pair and recolours both.
                PriceFocusChange focusChange = new PriceFocusChange(data, editTextMan, editTextRate);
                editTextMan.setOnFocusChangeListener(focusChange);
                editTextRate.setOnFocusChangeListener(focusChange);
                refreshRemoveState(remove, position, data);
                //第一项只有在仅剩一项时才隐藏删除键
                if (position == 0) {
                    if (getCount() == 1) {
                        remove.setVisibility(View.GONE);
                    } else {
                        remove.setVisibility(View.VISIBLE);
                    }
                }
                return convertView;
            }

            @Override
            public void reSetState() {
                // Clearing the flag means rows rebuilt afterwards with empty fields are drawn gray
                // instead of red.
                toCheckData=false;
            }

            @Override
            public View getAddView() {
                // The "add" text view is what AddRemoveView uses as its add control.
                return addText;
            }
        };
        addRemoveView.setMaxline(5);
    }

    /**
     * @return 返回data 到表单页 用来在数据行中显示
     */
    public List<ManJianCreateConversionInfo.ManJianPrice> getData() {
        return addRemoveView.getData();
    }

    public void initPriceView() {
        addRemoveView.add();
    }

    public class PriceTextWatcher implements TextWatcher {
        public ManJianCreateConversionInfo.ManJianPrice data;
        /**
         * 0 selects man; any other value selects shop_rate.
         */
        public int type;

        public PriceTextWatcher(ManJianCreateConversionInfo.ManJianPrice data, int type) {
            this.data = data;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The whole current text is copied on every change, so data always mirrors the field,
            // including "" when it is emptied.
            if (type == 0)
                data.man = charSequence.toString();
            else
                data.shop_rate = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //长度为1仅0说明未输入有效数据 清空
            String value = editable.toString();
            // A lone "0" is cleared, for example typing "0" into an empty field; clearing fires
            // onTextChanged again, so the data field becomes "". Longer text such as "05" is left
            // alone.
            if ((editable.toString().length() == 1) && value.equals("0")) {
                editable.clear();
            }
        }
    }

    /**
     * 满减表单 编辑弹框界面的 文本框聚焦效果
     */
    public class PriceFocusChange implements OnFocusChangeListener {
        public ManJianCreateConversionInfo.ManJianPrice data;
        public EditText editTextMan;
        public EditText editTextRate;

        /**
         * Valid only when both parse as ints, both are nonzero and man exceeds rate: "100"/"20"
         * gives true, "20"/"100" false, and null or non-numeric text throws and yields false.
         */
        private boolean isPriceValid() {
            try {
                int man = Integer.parseInt(data.man);
                int rate = Integer.parseInt(data.shop_rate);
                return man != 0 && rate != 0 && man - rate > 0;
            } catch (Exception e) {
                return false;
            }
        }

        public PriceFocusChange(ManJianCreateConversionInfo.ManJianPrice data,
                         EditText editTextMan,
                         EditText editTextRate) {
            this.data = data;
            this.editTextMan = editTextMan;
            this.editTextRate = editTextRate;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus removes any red so the user edits on a neutral style, while
            // dataSuccess still reflects the current values.
            if(hasFocus){
                editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                editTextMan.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                editTextRate.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                data.dataSuccess =isPriceValid();
            }else{
                // Starts as invalid; only the successful check below sets it back to true.
                data.dataSuccess=false;
                //更新红框、灰框
                int dataMan=0;
                int dataRate=0;
                // If man parses but rate does not, dataMan keeps its value and dataRate stays 0,
                // which skips the check below.
                try {
                    dataMan=Integer.parseInt(data.man);
                    dataRate=Integer.parseInt(data.shop_rate);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // When either value is zero (empty, unparsable or a literal 0) neither branch
                // runs: the gray style from focus gain stays and dataSuccess remains false, e.g.
                // man "50" with rate "".
                if(dataMan!=0 && dataRate!=0){//都不是默认值 对 满的价钱和馈赠价钱 进行验证
                    // For example 100 and 20 give 80, so the row is gray and valid; 20 and 20 give
                    // 0, so it is red and invalid.
                    if(dataMan - dataRate > 0){//验证成功
                        editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                        editTextMan.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                        editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_gray));
                        editTextRate.setTextColor(context.getResources().getColor(R.color.color_blue_1b91ff));
                        data.dataSuccess =true;
                    }else{//为红的时候 说明是错误的编辑结果
                        editTextMan.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                        editTextMan.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                        editTextRate.setBackground(context.getResources().getDrawable(R.drawable.manjian_rect_corner_red));
                        editTextRate.setTextColor(context.getResources().getColor(R.color.color_red_ff4246));
                        data.dataSuccess=false;
                    }
                }
            }
        }
    }

    //让层级关系的弹框知道当前是再检验数据
    public void toRefushRed(){
        // The flag is set before refreshView so that getView reads it as true when rebuilding the
        // rows.
        toCheckData=true;
        addRemoveView.refreshView();
    }
}
