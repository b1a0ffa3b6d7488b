/*
 * Builds a stepper control with a minus button, a number input, a plus button and a unit label,
 * inflated from one layout and configured from XML attributes. init wires the minus and plus
 * buttons to onDeleteClick and onAddClick. Each click reads the current count from the input text,
 * or from the numCache field when useCacheNum is set, and moves it by one or by max depending on
 * weight_flag. It then writes the count back and notifies the single registered
 * OnNumChangeListener. The input's range callbacks show alerts and enable or disable the buttons,
 * and setMin, setMax and setDefaultNum pass their value to the input as well as storing it.
 */
package com.baidu.lbs.xinlingshou.widget.auto.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AlertMessage;

/**
 * 带加减的数值输入框
 */
public class NumberEditView extends RelativeLayout {
    /**
     * At the top of each method, when AndroidInstantRuntime.support reports that method's key, the
     * call and its arguments are forwarded through this field and the local body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private Context context;

    private ImageButton deleteBtn; // 删除按钮
    private ImageButton addBtn; // 添加按钮

    private TextView unitTv; // 单位TextView
    private AutoEditText autoEditText; // 中间输入框

    private int min = 0; // 最小值
    private int max = Integer.MAX_VALUE; // 最大值
    private int defaultNum = 0; // 默认值
    /**
     * Step mode set through setWeightFlag: values 1 and 3 make each plus or minus click move by
     * max instead of by one; the default 0 steps by one.
     */
    private int weight_flag;
    /**
     * getString returns null when the attribute is unset, so after init this can be null rather
     * than the empty initial value.
     */
    private String uint = ""; // 单位文字提示

    private boolean canEdit = false; // 是否可以编辑 默认是不可以改的
    /**
     * When true, clicks count in numCache and leave the input text untouched; when false they read
     * and write the input text.
     */
    private boolean useCacheNum = false;
    /**
     * Count used by clicks in cache mode; setValue also refreshes it from a parsed string, and
     * callers can read or overwrite it directly.
     */
    private int numCache ;

    /**
     * Affects only the two buttons; the input and the container's keyboard click keep working.
     */
    public void setCanClick(boolean clickable){
        if (AndroidInstantRuntime.support($ipChange, "-191681486")) {
            $ipChange.ipc$dispatch("-191681486", new Object[]{this, clickable});
            return;
        }

        deleteBtn.setClickable(clickable);
        addBtn.setClickable(clickable);
    }

    /**
     * Raised after each plus or minus click; it carries no value, so listeners read getValue or
     * getNumCache themselves.
     */
    public interface OnNumChangeListener { // 数字改变
        public void onNumChangeItem();
    }

    public NumberEditView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflating into this view makes the children its own; attributes are read before setEditText
     * so the XML min, max, default and edit flag reach the input.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (AndroidInstantRuntime.support($ipChange, "1464161471")) {
            $ipChange.ipc$dispatch("1464161471", new Object[]{this, context, attrs, defStyleAttr});
            return;
        }

        this.context = context;
        View view = inflate(context, R.layout.number_edit_view, this);
        deleteBtn = (ImageButton) view.findViewById(R.id.number_delete_btn);
        addBtn = (ImageButton) view.findViewById(R.id.number_add_btn);
        unitTv = (TextView) view.findViewById(R.id.number_tip_tv);
        autoEditText = (AutoEditText) view.findViewById(R.id.number_edit);

        //获取layout中定义的属性值
        if (attrs != null) {

            // Values are read by position within the NumberEditView styleable; unset ones fall
            // back to min 0, max Integer.MAX_VALUE, default 0, not editable and no cache mode.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NumberEditView, defStyleAttr, 0);
            this.min = a.getInt(4, 0);
            this.max = a.getInt(3, Integer.MAX_VALUE);
            this.defaultNum = a.getInt(2, 0);
            this.canEdit = a.getBoolean(1, false);
            this.uint = a.getString(5);
            this.useCacheNum = a.getBoolean(6, false);
            // The TypedArray must be recycled once its values are copied into fields.
            a.recycle();
        }

        // 减少按钮
        deleteBtn.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View arg0) {
                if (AndroidInstantRuntime.support($ipChange, "-536653294")) {
                    $ipChange.ipc$dispatch("-536653294", new Object[]{this, arg0});
                    return;
                }

                onDeleteClick();
            }
        });
        // 添加按钮
        addBtn.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View arg0) {
                if (AndroidInstantRuntime.support($ipChange, "1748210161")) {
                    $ipChange.ipc$dispatch("1748210161", new Object[]{this, arg0});
                    return;
                }

                onAddClick();
            }
        });
        // 打开软键盘
        this.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-261893680")) {
                    $ipChange.ipc$dispatch("-261893680", new Object[]{this, v});
                    return;
                }

                openInput(autoEditText);
            }
        });
        // 编辑框
        autoEditText.setiAutoEditTextChange(new AutoEditText.IAutoEditTextChange() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onTooSmall(int limit, int currentValue) {
                if (AndroidInstantRuntime.support($ipChange, "-976299316")) {
                    $ipChange.ipc$dispatch("-976299316", new Object[]{this, limit, currentValue});
                    return;
                }

                // Disables minus so the count cannot be stepped further down; plus is left as it
                // is.
                AlertMessage.show("不能为" + limit);
                deleteBtn.setEnabled(false);
            }

            @Override
            public void onTooBig(int limit, int currentValue) {
                if (AndroidInstantRuntime.support($ipChange, "-820599309")) {
                    $ipChange.ipc$dispatch("-820599309", new Object[]{this, limit, currentValue});
                    return;
                }

                // Only alerts, putting the current value into the message; neither button's
                // enabled state changes here.
                AlertMessage.show("超出最大值" + currentValue);
            }

            @Override
            public void onOk(int currentValue, int previousValue) {
                if (AndroidInstantRuntime.support($ipChange, "-1254837725")) {
                    $ipChange.ipc$dispatch("-1254837725", new Object[]{this, currentValue, previousValue});
                    return;
                }

                // Bounds come from the input itself; with min 0 and max 10, a value of 10 disables
                // plus and enables minus, and a value equal to both bounds disables both.
                if(currentValue == autoEditText.getMin()){
                    deleteBtn.setEnabled(false);
                }else{
                    deleteBtn.setEnabled(true);
                }
                if(currentValue == autoEditText.getMax()){
                    addBtn.setEnabled(false);
                }else{
                    addBtn.setEnabled(true);
                }
            }

            @Override
            public void onEmpty() {
                if (AndroidInstantRuntime.support($ipChange, "-911019938")) {
                    $ipChange.ipc$dispatch("-911019938", new Object[]{this});
                    return;
                }
            }
        });

        setEditText();
        // Visibility is decided once setEditText has put in the default: a value of 0 hides the
        // minus button and the input, leaving only the plus button.
        int shown = autoEditText.getValue() == 0 ? View.INVISIBLE : View.VISIBLE;
        deleteBtn.setVisibility(shown);
        autoEditText.setVisibility(shown);

        unitTv.setText(uint);
    }

    private void setEditText() {
        if (AndroidInstantRuntime.support($ipChange, "685120451")) {
            $ipChange.ipc$dispatch("685120451", new Object[]{this});
            return;
        }


        // With canEdit false the input is disabled, so the count can only change through the
        // buttons or setters.
        autoEditText.setEnabled(canEdit);
        autoEditText.setMin(min);
        autoEditText.setMax(max);
        autoEditText.setSuggest(defaultNum);
    }

    /**
     * 点击删除
     */
    private void onDeleteClick() {
        if (AndroidInstantRuntime.support($ipChange, "-782043778")) {
            $ipChange.ipc$dispatch("-782043778", new Object[]{this});
            return;
        }


        // Empty text counts as 0, so in step-one mode a minus from empty gives -1; non-numeric
        // text throws, is caught below, and nothing changes and no listener is told.
        String count = null;
        try {
            if(useCacheNum){
                count = numCache + "";
            } else {
                count = autoEditText.getText().toString();
            }
            int num = Integer.parseInt(TextUtils.isEmpty(count) ? "0" : count);
            // For example, with max 5 and weight_flag 3, a count of 10 becomes 5.
            if(weight_flag == 1 || weight_flag == 3){//标志为1或3时，点击步长为最大值
                num = num - max;
            }else{
                num--;
            }
            // Both views are shown first and hidden again only when the result is exactly 0, so a
            // negative result stays visible.
            deleteBtn.setVisibility(View.VISIBLE);
            autoEditText.setVisibility(View.VISIBLE);
            if (num == 0) {
                deleteBtn.setVisibility(View.INVISIBLE);
                autoEditText.setVisibility(View.INVISIBLE);
            }
            // In cache mode the text is not rewritten, so the displayed number and numCache can
            // differ after a click.
            if(useCacheNum){
                numCache = num;
            } else {
                autoEditText.setText(num + "");
            }
            autoEditText.setEndSelection();
            onNumChange();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击加
     */
    private void onAddClick() {
        if (AndroidInstantRuntime.support($ipChange, "219028648")) {
            $ipChange.ipc$dispatch("219028648", new Object[]{this});
            return;
        }

        String count = null;
        try {
            if(useCacheNum){
                count = numCache + "";
            } else {
                count = autoEditText.getText().toString();
            }
            // For example, in step-one mode text "2" becomes 3; with weight_flag 1 and max 5 it
            // becomes 7.
            int num = Integer.parseInt(TextUtils.isEmpty(count) ? "0" : count);
            if(weight_flag == 1 || weight_flag == 3){//标志为1或3时，点击步长为最大值
                num = num + max;
            }else{
                num = num + 1;
            }
            // Unlike minus, plus only reveals views, never hides them, and only in text mode; in
            // cache mode visibility stays as it was.
            if (!useCacheNum && num > 0) {
                deleteBtn.setVisibility(View.VISIBLE);
                autoEditText.setVisibility(View.VISIBLE);
            }
            if(useCacheNum){
                numCache = num;
            } else {
                autoEditText.setText(num + "");
            }
            autoEditText.setEndSelection();
            onNumChange();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开软键盘
     *
     * @param targetView 目标控件，也就是输入焦点所在的View.
     */
    private void openInput(EditText targetView) {
        if (AndroidInstantRuntime.support($ipChange, "-1613538973")) {
            $ipChange.ipc$dispatch("-1613538973", new Object[]{this, targetView});
            return;
        }


        // Does nothing unless canEdit; otherwise focuses the input, puts the cursor after the last
        // character and asks the input method service to show the keyboard.
        if (canEdit) {
            targetView.requestFocus();
            targetView.setSelection(targetView.getText().length());
            InputMethodManager imm = (InputMethodManager) targetView
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(targetView, 0);
        }
    }

    /**
     * Returns the stored field, which setMin and the XML attribute keep equal to what was passed
     * to the input.
     */
    public int getMin() {
        if (AndroidInstantRuntime.support($ipChange, "1650234021")) {
            return (Integer) $ipChange.ipc$dispatch("1650234021", new Object[]{this});
        }


        return min;
    }

    public int getMax() {
        if (AndroidInstantRuntime.support($ipChange, "1643143763")) {
            return (Integer) $ipChange.ipc$dispatch("1643143763", new Object[]{this});
        }


        return max;
    }

    /**
     * The field doubles as the step size when weight_flag is 1 or 3, so changing the bound also
     * changes that step.
     */
    public void setMax(int max) {
        if (AndroidInstantRuntime.support($ipChange, "1334684183")) {
            $ipChange.ipc$dispatch("1334684183", new Object[]{this, max});
            return;
        }


        this.max = max;
        autoEditText.setMax(max);
    }

    public void setMin(int min) {
        if (AndroidInstantRuntime.support($ipChange, "1554482181")) {
            $ipChange.ipc$dispatch("1554482181", new Object[]{this, min});
            return;
        }


        this.min = min;
        autoEditText.setMin(min);
    }

    public int getDefaultNum() {
        if (AndroidInstantRuntime.support($ipChange, "-707151340")) {
            return (Integer) $ipChange.ipc$dispatch("-707151340", new Object[]{this});
        }


        return defaultNum;
    }

    /**
     * The new default is passed to the input through setSuggest; visibility is not recalculated
     * here as it is in init.
     */
    public void setDefaultNum(int defaultNum) {
        if (AndroidInstantRuntime.support($ipChange, "-1386978034")) {
            $ipChange.ipc$dispatch("-1386978034", new Object[]{this, defaultNum});
            return;
        }


        this.defaultNum = defaultNum;
        autoEditText.setSuggest(defaultNum);
    }

    /**
     * Text is written first, then parsed into numCache; above 0 shows minus and the input, 0 or
     * below hides them. Unparseable text still lands in the input but leaves numCache and
     * visibility unchanged, since the parse throws before either is touched.
     */
    public void setValue(String value) {
        if (AndroidInstantRuntime.support($ipChange, "-917802871")) {
            $ipChange.ipc$dispatch("-917802871", new Object[]{this, value});
            return;
        }


        autoEditText.setText(value);
        try {
            numCache = Integer.parseInt(value);
            if (numCache > 0) {
                deleteBtn.setVisibility(View.VISIBLE);
                autoEditText.setVisibility(View.VISIBLE);
            } else {
                deleteBtn.setVisibility(View.INVISIBLE);
                autoEditText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to the input rather than numCache, which is what the buttons change in cache mode.
     */
    public int getValue() {
        if (AndroidInstantRuntime.support($ipChange, "1042900838")) {
            return (Integer) $ipChange.ipc$dispatch("1042900838", new Object[]{this});
        }
        return autoEditText.getValue();
    }

    /**
     * Single listener slot; register replaces any earlier listener, and passing null turns
     * notifications off.
     */
    private OnNumChangeListener listener;

    /**
     * 数字变化
     */
    private void onNumChange() {
        if (AndroidInstantRuntime.support($ipChange, "1047645221")) {
            $ipChange.ipc$dispatch("1047645221", new Object[]{this});
            return;
        }

        if (null != listener) {
            listener.onNumChangeItem();
        }
    }

    /**
     * In cache mode this is the count the buttons maintain; otherwise it holds whatever setValue
     * or setNumCache last stored.
     */
    public int getNumCache() {
        if (AndroidInstantRuntime.support($ipChange, "565354717")) {
            return (Integer) $ipChange.ipc$dispatch("565354717", new Object[]{this});
        }
        return numCache;
    }

    /**
     * Sets the count only; unlike setValue it touches neither the text nor the visibility of the
     * views.
     */
    public void setNumCache(int numCache) {
        if (AndroidInstantRuntime.support($ipChange, "1256909413")) {
            $ipChange.ipc$dispatch("1256909413", new Object[]{this, numCache});
            return;
        }

        this.numCache = numCache;
    }

    /**
     * Read on each click, so a change takes effect from the next plus or minus press.
     */
    public void setWeightFlag(int weight_flag) {
        if (AndroidInstantRuntime.support($ipChange, "-1514955251")) {
            $ipChange.ipc$dispatch("-1514955251", new Object[]{this, weight_flag});
            return;
        }

        this.weight_flag = weight_flag;
    }

    public void register(OnNumChangeListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "2044089436")) {
            $ipChange.ipc$dispatch("2044089436", new Object[]{this, listener});
            return;
        }

        this.listener = listener;
    }
}
