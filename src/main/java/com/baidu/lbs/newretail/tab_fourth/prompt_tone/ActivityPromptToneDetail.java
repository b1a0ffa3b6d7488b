/*
 * Shows and edits how many times one alert tone repeats, for the category named by the incoming
 * title extra. On creation it reads the title and count from the intent, hides the radio options
 * that do not apply to that title, and checks the button matching the count. Each later radio
 * change turns the checked button into a count and writes it to a per-shop SettingsManager key
 * chosen by the title. The try button plays the title's sound through SoundPoolManager when
 * SoundPlayer is idle and animates an icon for three seconds. finish() sends the title and the
 * checked count back to the caller as RESULT_OK.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPlayer;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

public class ActivityPromptToneDetail extends BaseTitleActivity {
    private TextView itemTry;
    private RadioGroup itemRadioGroup;
    private RadioButton tipsOne;
    private RadioButton tipsThree;
    private RadioButton tipsNo;
    private RadioButton tipsForever;

    ImageView itemTryAnim;
    AnimationDrawable animationDrawable;

    String mTitlesStr;
    /**
     * Repeat count: 1, 3, 10000 for tips_forever or -1 for tips_no; 0 comes in when the extra is
     * missing and is treated like 1.
     */
    int mNum;

    /**
     * Created in onCreate for the current shop id, so settings written here are stored per shop.
     */
    SettingsManager mSettingsManager;
    private TextView mTvToast;

    @Override
    public View createContentView() {
        // onCreate reads these views right after super.onCreate, so this method must have run by
        // then.
        View view = View.inflate(this, R.layout.activity_prompt_tone_detail, null);
        itemTry = (TextView) view.findViewById(R.id.activity_prompt_tone_detail_item_try);
        itemTryAnim = (ImageView) view.findViewById(R.id.activity_prompt_tone_detail_item_try_image);
        tipsOne = (RadioButton) view.findViewById(R.id.activity_prompt_tone_detail_tips_one);
        tipsThree = (RadioButton) view.findViewById(R.id.activity_prompt_tone_detail_tips_three);
        tipsNo = (RadioButton) view.findViewById(R.id.activity_prompt_tone_detail_tips_no);
        tipsForever = (RadioButton) view.findViewById(R.id.activity_prompt_tone_detail_tips_forever);
        itemRadioGroup = (RadioGroup) view.findViewById(R.id.activity_prompt_tone_detail_item_radiogroup);
        mTvToast = (TextView) view.findViewById(R.id.activity_prompt_tone_detail_tv_toast);
        return view;
    }

    @Override
    public String getMidText() {
        return mTitlesStr + "提示音";
    }

    @Override
    public void initReceivedData() {
        super.initReceivedData();
        Intent intent = getIntent();
        // Must not be null: the later switches on this String throw NullPointerException for null.
        mTitlesStr = intent.getStringExtra("prompt_detail_title");
        // Defaults to 0 when the caller passes no count.
        mNum = intent.getIntExtra("prompt_detail_num", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingsManager = new SettingsManager(this, LoginManager.getInstance().getShopId());


        // The constant is on the left so a null title does not throw here.
        if ("其他设备接单".equals(mTitlesStr)) {
            mTvToast.setVisibility(View.VISIBLE);
        }else {
            mTvToast.setVisibility(View.GONE);
        }

        // Runs before the radio listener is attached, so the setChecked calls inside it do not
        // write the stored setting back.
        initTipsView();
        itemTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tone is only tried while SoundPlayer is idle; otherwise the user gets a
                // message to try again later.
                if (!SoundPlayer.getInstance().isPlaying()) {
                    SoundPoolManager.getmInstance().playTrySound(getSoundType(mTitlesStr));
                    // The background is cleared while the frames play and is set back to the stop
                    // drawable in onFinish.
                    itemTryAnim.setBackground(null);
                    itemTryAnim.setImageResource(R.drawable.new_order_sound);
                    // The cast assumes new_order_sound is an animation drawable; any other
                    // drawable type would throw ClassCastException.
                    animationDrawable = (AnimationDrawable) itemTryAnim.getDrawable();
                    animationDrawable.start();
                    // Interval equals the total, so onTick has no work. The icon stops after a
                    // fixed 3 s, whatever the sound's real length.
                    new CountDownTimer(3000, 3000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            animationDrawable.stop();
                            itemTryAnim.setImageResource(R.drawable.stop_order_sound);
                            itemTryAnim.setBackground(getResources().getDrawable(R.drawable.stop_order_sound));
                        }
                    }.start();

                }else if (SoundPlayer.getInstance().isPlaying()) {
                    AlertMessage.show("当前有其他任务需要处理，请稍后再试听");
                    return;
                } else {
                    SoundPoolManager.getmInstance().playTrySound(getSoundType(mTitlesStr));
                    itemTryAnim.setBackground(null);
                    itemTryAnim.setImageResource(R.drawable.new_order_sound);
                    animationDrawable = (AnimationDrawable) itemTryAnim.getDrawable();
                    animationDrawable.start();
                    new CountDownTimer(3000, 3000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            animationDrawable.stop();
                            itemTryAnim.setImageResource(R.drawable.stop_order_sound);
                            itemTryAnim.setBackground(getResources().getDrawable(R.drawable.stop_order_sound));
                        }
                    }.start();
                }
            }
        });
        itemRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When no button is checked, no case matches. mNum keeps its previous value and is
                // written again below.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.activity_prompt_tone_detail_tips_one:
                        mNum = 1;
                        break;
                    case R.id.activity_prompt_tone_detail_tips_three:
                        mNum = 3;
                        break;
                    case R.id.activity_prompt_tone_detail_tips_forever:
                        mNum = 10000;
                        break;
                    case R.id.activity_prompt_tone_detail_tips_no:
                        mNum = -1;
                        break;
                }
                // The key follows the title, e.g. title 催单 with tips_three checked stores 3 under
                // setting_sound_remind. A title not listed here stores nothing.
                switch (mTitlesStr) {
                    case "新订单":
                        mSettingsManager.putInt("setting_sound_new", mNum);
                        break;
                    case "预约单":
                        mSettingsManager.putInt("setting_sound_order", mNum);
                        break;
                    case "退款单":
                        mSettingsManager.putInt("setting_sound_refund", mNum);
                        break;
                    case "取消单":
                        mSettingsManager.putInt("setting_sound_cancel", mNum);
                        break;
                    case "催单":
                        mSettingsManager.putInt("setting_sound_remind", mNum);
                        break;
                    case "配送异常":
                        mSettingsManager.putInt("setting_sound_error", mNum);
                        break;
                    case "其他设备接单":
                        mSettingsManager.putInt("setting_sound_other_equipment", mNum);
                        break;
                    case "打印机断开":
                        mSettingsManager.putInt("setting_sound_print", mNum);
                        break;
                    case "网络断开":
                        mSettingsManager.putInt("setting_sound_net", mNum);
                        break;
                    case "自动接单":
                        mSettingsManager.putInt("setting_sound_auto", mNum);
                        break;
                }

            }
        });

    }

    /**
     * Returns null for a title not listed, and that null is passed on to playTrySound.
     */
    final Sound getSoundType(String title) {
        switch (title) {
            case "新订单":
                return Sound.ORDER_NEW;
            case "预约单":
                return Sound.ORDER_ORDER;
            case "催单":
                return Sound.ORDER_REMIND;
            case "取消单":
                return Sound.ORDER_CANCEL;
            case "退款单":
                return Sound.ORDER_REFUND;
            case "配送异常":
                return Sound.ORDER_ERROR;
            case "自动接单":
                // When printing is not needed, the tone has no print part. Otherwise the Bluetooth
                // printer connection state picks the variant with or without printing.
                if (!UtilsPrinter.neededToPrint()) {
                    return Sound.AUTO_ACCEPT_FRONT;
                }
                return UtilsPrinter.isBlueToothHaveConnected() ?
                        Sound.AUTO_ACCEPT_FRONT_AND_PRINT : Sound.AUTO_ACCEPT_FRONT_NO_PRINT;
            case "其他设备接单":
                return Sound.ORDER_OTHER_EQUIPMENT;
            case "打印机断开":
                return Sound.PRINT_BREAK;
            case "网络断开":
                return Sound.NET_BREAK;

        }
        return null;
    }

    /**
     * Titles with empty cases keep every option the layout shows.
     */
    private void initTipsView() {
        switch (mTitlesStr) {
            case "自动接单":
                tipsForever.setVisibility(View.GONE);
                break;
            case "取消单":
                tipsForever.setVisibility(View.GONE);
                break;
            case "网络断开":
                tipsThree.setVisibility(View.GONE);
                break;
            case "打印机断开":
                tipsThree.setVisibility(View.GONE);
                break;
            case "其他设备接单":
                tipsThree.setVisibility(View.GONE);
                tipsForever.setVisibility(View.GONE);
                break;
            case "新订单":

                break;
            case "预约单":

                break;
            case "催单":

                break;
            case "退款单":

                break;
            case "配送异常":

                break;
        }
        // Any value not listed here, such as 2, leaves every button unchecked, so finish would
        // then return 0.
        switch (mNum) {
            case 0:
            case 1:
                tipsOne.setChecked(true);
                break;
            case 3:
                tipsThree.setChecked(true);
                break;
            case 10000:
                tipsForever.setChecked(true);
                break;
            case -1:
                tipsNo.setChecked(true);
                break;
        }
        // Suppliers always get tips_no shown and clickable. For others its visibility is whatever
        // the layout sets.
        if(LoginManager.getInstance().isSupplier()){
            tipsNo.setVisibility(View.VISIBLE);
            tipsNo.setClickable(true);
        }

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("prompt_detail_title", mTitlesStr);
        int num = 0;
        // The count is taken again from the checked button rather than from mNum. With nothing
        // checked, 0 is returned.
        switch (itemRadioGroup.getCheckedRadioButtonId()) {
            case R.id.activity_prompt_tone_detail_tips_one:
                num = 1;
                break;
            case R.id.activity_prompt_tone_detail_tips_three:
                num = 3;
                break;
            case R.id.activity_prompt_tone_detail_tips_forever:
                num = 10000;
                break;
            case R.id.activity_prompt_tone_detail_tips_no:
                num = -1;
                break;
        }
        intent.putExtra("prompt_detail_num", num);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
