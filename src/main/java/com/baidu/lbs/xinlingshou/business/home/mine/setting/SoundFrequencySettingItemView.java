/*
 * A settings row view that shows a title and a label for how many times a sound prompt plays. Each
 * constructor stores the context and then inflates the row layout into this view. setmContent
 * keeps the raw count and turns it into a label, and the getters read back the shown title and the
 * stored count. Each method first asks the patch hook whether to run a replacement body instead.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.DataUtils;

public class SoundFrequencySettingItemView extends RelativeLayout {
    // Hot-patch hook; set by the patch runtime by name
    private static transient IpChange $ipChange;
    /**
     * Set in every constructor before init() runs, because init() inflates with it.
     */
    private Context mContext;
    private TextView titleView;
    private TextView contentView;
    /**
     * Raw value from the last setmContent call, kept apart from the label text; 0 until then.
     */
    private int num;

    public SoundFrequencySettingItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SoundFrequencySettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public SoundFrequencySettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-173229824")) {
            change.ipc$dispatch("-173229824", new Object[]{this});
            return;
        }
        // Attaching to this view is what makes the two lookups below find the row's text views.
        LayoutInflater.from(mContext).inflate(R.layout.view_sound_frequency_setting_item, this, true);
        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
    }

    public void setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-401285372")) {
            change.ipc$dispatch("-401285372", new Object[]{this, title});
            return;
        }
        titleView.setText(DataUtils.safe(title));
    }

    public void setmContent(int num) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1290374537")) {
            change.ipc$dispatch("-1290374537", new Object[]{this, num});
            return;
        }
        this.num = num;
        // Counts of 999 and above show loop playback and negatives show no prompt. Both 0 and 1
        // show "prompt once", and 3 shows "prompt 3 times".
        if (num < 999) {
            if (num >= 0) {
                if (num == 0) {
                    contentView.setText("提示1次");
                } else {
                    contentView.setText("提示" + num + "次");
                }
            } else {
                contentView.setText("不提示");
            }
        } else {
            contentView.setText("循环播放");
        }
    }

    public String getmTitle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "990966375")) {
            return (String) change.ipc$dispatch("990966375", new Object[]{this});
        }
        // Returns the shown text, which is what setTitle produced via DataUtils.safe and not
        // necessarily the raw argument.
        return titleView.getText().toString();
    }

    public int getNum() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2002173683")) {
            return (Integer) change.ipc$dispatch("2002173683", new Object[]{this});
        }
        // Gives the raw count, such as 1500 or -2, which the label alone doesn't show.
        return num;
    }
}
