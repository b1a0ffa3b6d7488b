/*
 * A compound row view that inflates its own layout into itself, holding a title text on one side
 * and an action text on the other. Callers set the title, call setmContent to put a fixed label in
 * the action text, and may tag the row with an integer type that they read back later through
 * getType.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.DataUtils;

/**
 * 声音诊断中的设置通用View
 */

public class SoundDiagnoseSettingItemView extends RelativeLayout{
    /**
     * title
     */
    private TextView titleView;

    /**
     * Right-hand text. It is filled only by setmContent, which always writes the same fixed label.
     */
    private TextView actionView;

    /**
     * Kept so initView can build its inflater. Each constructor assigns it before calling
     * initView.
     */
    private Context context;

    /**
     * Caller-chosen tag. It is only stored by setType and returned by getType.
     */
    private int type;

    private int num;


    public SoundDiagnoseSettingItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SoundDiagnoseSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SoundDiagnoseSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {

        // Passing attachToRoot true makes this RelativeLayout the parent of the inflated row, so
        // the findViewById calls below search inside it. Both ids must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_sound_diagnose_setting_item, this, true);
        titleView = (TextView) findViewById(R.id.item_title);
        actionView = (TextView) findViewById(R.id.item_content);

    }

    public void setTitle(String title) {
        titleView.setText(DataUtils.safe(title));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmContent() {
        actionView.setText("去设置");
    }

    public String getmTitle() {
        // Reads back the text currently shown, so it reflects whatever setTitle last applied.
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public int getNum() {
        return num;
    }
}
