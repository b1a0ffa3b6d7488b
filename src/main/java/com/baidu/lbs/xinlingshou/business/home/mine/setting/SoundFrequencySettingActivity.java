/*
 * A screen for choosing one option value for a single alert prompt: 1, 3, 5, or -1 for the no
 * option. The prompt is identified by a title passed in the Intent, and that title drives every
 * switch here: which sound the try button plays, which options are hidden, and which settings key
 * receives the choice. onCreate and getMidText read promptTitle and promptNum, which
 * initReceivedData fills from the Intent. Each radio change is written straight into the
 * SettingsManager for the current shop. finish also returns the title and the checked value to the
 * caller as the activity result.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundPlayer;
import com.valravel.ebai.util.AlertMessage;

public class SoundFrequencySettingActivity extends BaseTitleActivity {
    private ImageView tryAnimView;
    private TextView tryButton;
    private RadioButton tipsOneButton;
    private RadioButton tipsThreeButton;
    private RadioButton tipsFiveButton;
    private RadioButton tipsNoButton;
    private RadioGroup radioGroup;
    private TextView toastView;
    /**
     * Title from the Intent. It is the key for the title switches in resolveSound, refreshOptions
     * and the radio listener.
     */
    private String promptTitle;
    /**
     * Selected option value: 1, 3, 5, or -1 for the no option. It is 0 when the Intent carries no
     * value, and refreshOptions treats 0 like 1.
     */
    private int promptNum;
    /**
     * Created in onCreate with the logged-in shop id, so the stored choices are scoped per shop.
     */
    private SettingsManager settingsManager;
    /**
     * Shared by the click handler and its timer, so onFinish stops whichever animation was most
     * recently started.
     */
    private AnimationDrawable animation;

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_sound_frequency_setting, null);

        tryButton = (TextView) view.findViewById(R.id.item_try);
        tryAnimView = (ImageView) view.findViewById(R.id.item_try_anim);
        tipsOneButton = (RadioButton) view.findViewById(R.id.tips_one);
        tipsThreeButton = (RadioButton) view.findViewById(R.id.tips_three);
        tipsNoButton = (RadioButton) view.findViewById(R.id.tips_no);
        tipsFiveButton = (RadioButton) view.findViewById(R.id.tips_five);
        radioGroup = (RadioGroup) view.findViewById(R.id.item_radio_group);
        toastView = (TextView) view.findViewById(R.id.tv_toast);

        return view;
    }

    @Override
    protected String getMidText() {
        // String concatenation turns a null title into the text null followed by the suffix.
        return promptTitle + "提示音";
    }

    @Override
    protected void initReceivedData() {
        super.initReceivedData();
        Intent intent = getIntent();
        promptTitle = intent.getStringExtra("prompt_detail_title");
        promptNum = intent.getIntExtra("prompt_detail_num", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = new SettingsManager(this, LoginManager.getInstance().getShopId());
        // The toast note is shown only for the 其他设备接单 title.
        if ("其他设备接单".equals(promptTitle)) {
            toastView.setVisibility(View.VISIBLE);
        } else {
            toastView.setVisibility(View.GONE);
        }
        // This must run before the radio listener is attached. The initial setChecked calls then
        // do not trigger the listener and rewrite the stored setting.
        refreshOptions();
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While SoundPlayer reports that something is playing, no try sound is started and
                // a notice is shown instead.
                if (!SoundPlayer.getInstance().isPlaying()) {
                    SoundPoolManager.getInstance().playTrySound(resolveSound(promptTitle));
                    // The background is cleared so that only the animated drawable shows. onFinish
                    // later restores the static icon as both image and background.
                    tryAnimView.setBackground(null);
                    tryAnimView.setImageResource(R.drawable.anim_trumpet);
                    animation = (AnimationDrawable) tryAnimView.getDrawable();
                    animation.start();

                    // With equal total and interval, only onFinish matters here. The animation
                    // stops 3000 ms after the click, however long the sound actually plays.
                    new CountDownTimer(3000, 3000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            animation.stop();
                            tryAnimView.setImageResource(R.drawable.icon_trumpet_defult);
                            tryAnimView.setBackground(getResources().getDrawable(R.drawable.icon_trumpet_defult));
                        }
                    }.start();
                } else if (SoundPlayer.getInstance().isPlaying()) {
                    AlertMessage.show("当前有其他任务需要处理，请稍后再试听");
                } else {
                    SoundPoolManager.getInstance().playTrySound(resolveSound(promptTitle));
                    tryAnimView.setBackground(null);
                    tryAnimView.setImageResource(R.drawable.anim_trumpet);
                    animation = (AnimationDrawable) tryAnimView.getDrawable();
                    animation.start();

                    new CountDownTimer(3000, 3000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            animation.stop();
                            tryAnimView.setImageResource(R.drawable.icon_trumpet_defult);
                            tryAnimView.setBackground(getResources().getDrawable(R.drawable.icon_trumpet_defult));
                        }
                    }.start();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the checkedId argument. Any id other
                // than the four buttons leaves promptNum unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.tips_one:
                        promptNum = 1;
                        break;
                    case R.id.tips_three:
                        promptNum = 3;
                        break;
                    case R.id.tips_five:
                        promptNum = 5;
                        break;
                    case R.id.tips_no:
                        promptNum = -1;
                        break;
                    default:
                        break;
                }
                // Each title writes to its own key, and an unknown title stores nothing. Example:
                // checking the three option for 新订单 sets promptNum to 3 and stores 3 under
                // setting_sound_new.
                switch (promptTitle) {
                    case "新订单":
                        settingsManager.putInt("setting_sound_new", promptNum);
                        break;
                    case "预订单":
                        settingsManager.putInt("setting_sound_order", promptNum);
                        break;
                    case "自动接单":
                        settingsManager.putInt("setting_sound_auto", promptNum);
                        break;
                    case "退款单":
                        settingsManager.putInt("setting_sound_refund", promptNum);
                        break;
                    case "取消单":
                        settingsManager.putInt("setting_sound_cancel", promptNum);
                        break;
                    case "催单":
                        settingsManager.putInt("setting_sound_remind", promptNum);
                        break;
                    case "配送异常":
                        settingsManager.putInt("setting_sound_error", promptNum);
                        break;
                    case "超时预警单":
                        settingsManager.putInt("setting_sound_over_time", promptNum);
                        break;
                    case "药师审方提醒":
                        settingsManager.putInt("setting_sound_medical", promptNum);
                        break;
                    case "其他设备接单":
                        settingsManager.putInt("setting_sound_other_equipment", promptNum);
                        break;
                    case "网络断开":
                        settingsManager.putInt("setting_sound_net", promptNum);
                        break;
                    case "打印机断开":
                        settingsManager.putInt("setting_sound_print", promptNum);
                        break;
                    case "新消息提醒":
                        settingsManager.putInt("settings_sound_im_msg_new", promptNum);
                        break;
                    case "普通消息提醒":
                        settingsManager.putInt("settings_sound_im_msg_normal", promptNum);
                        break;
                    case "重要消息提醒":
                        settingsManager.putInt("settings_sound_im_impor_unreply", promptNum);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps a prompt title to the Sound used for the try button, returning null for any title not
     * listed.
     */
    private Sound resolveSound(String title) {
        switch (title) {
            case "新订单":
                return Sound.ORDER_NEW;
            case "预订单":
                return Sound.ORDER_ORDER;
            case "自动接单":
                // For the auto-accept title the sound depends on printer state. When no print is
                // needed it plays AUTO_ACCEPT_FRONT. When printing is needed but Bluetooth is not
                // connected it plays the no-print variant. When printing is needed and Bluetooth
                // is connected it plays the and-print variant.
                if (!UtilsPrinter.neededToPrint()) {
                    return Sound.AUTO_ACCEPT_FRONT;
                } else if (!UtilsPrinter.isBlueToothHaveConnected()) {
                    return Sound.AUTO_ACCEPT_FRONT_NO_PRINT;
                } else {
                    return Sound.AUTO_ACCEPT_FRONT_AND_PRINT;
                }
            case "退款单":
                return Sound.ORDER_REFUND;
            case "取消单":
                return Sound.ORDER_CANCEL;
            case "催单":
                return Sound.ORDER_REMIND;
            case "配送异常":
                return Sound.ORDER_ERROR;
            case "超时预警单":
                return Sound.ORDER_OVER_TIME;
            case "药师审方提醒":
                return Sound.ORDER_MEDICAL_PRESCRIPTIONS;
            case "其他设备接单":
                return Sound.ORDER_OTHER_EQUIPMENT;
            case "网络断开":
                return Sound.NET_BREAK;
            case "打印机断开":
                return Sound.PRINT_BREAK;
            case "新消息提醒":
                return Sound.IM_NEW_MSG;
            case "普通消息提醒":
                return Sound.IM_NORMAL_MSG;
            case "重要消息提醒":
                return Sound.IM_IMPOR_UNREPLY;
            default:
                return null;
        }
    }

    /**
     * First hides the options that the current title does not offer, then checks the button that
     * matches promptNum, and last reveals the no option for suppliers.
     */
    private void refreshOptions() {
        switch (promptTitle) {
            case "新订单":
                break;
            case "预订单":
                break;
            case "自动接单":
                tipsFiveButton.setVisibility(View.GONE);
                break;
            case "退款单":
                break;
            case "取消单":
                tipsFiveButton.setVisibility(View.GONE);
                break;
            case "催单":
                break;
            case "配送异常":
                break;
            case "超时预警单":
                break;
            case "药师审方提醒":
                break;
            case "其他设备接单":
                // The other-device title keeps only the one option and the no option.
                tipsThreeButton.setVisibility(View.GONE);
                tipsFiveButton.setVisibility(View.GONE);
                break;
            case "网络断开":
                tipsThreeButton.setVisibility(View.GONE);
                break;
            case "打印机断开":
                tipsThreeButton.setVisibility(View.GONE);
                break;
            case "新消息提醒":
                tipsFiveButton.setVisibility(View.GONE);
                break;
            case "普通消息提醒":
                tipsFiveButton.setVisibility(View.GONE);
                break;
            case "重要消息提醒":
                tipsFiveButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // 0, the Intent default, falls through to the one option. A value outside 0, 1, 3, 5 and
        // -1 leaves no button checked by this switch.
        switch (promptNum) {
            case 1:
            case 0:
                tipsOneButton.setChecked(true);
                break;
            case 3:
                tipsThreeButton.setChecked(true);
                break;
            case 5:
                tipsFiveButton.setChecked(true);
                break;
            case -1:
                tipsNoButton.setChecked(true);
                break;
        }
        // Only suppliers have the no option made visible and clickable here. For everyone else its
        // visibility comes from the layout.
        if (LoginManager.getInstance().isSupplier()) {
            tipsNoButton.setVisibility(View.VISIBLE);
            tipsNoButton.setClickable(true);
        }
    }

    /**
     * Rebuilds the value from the checked radio id, using the same mapping as the radio listener,
     * rather than trusting promptNum. When nothing is checked it sends 0.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("prompt_detail_title", promptTitle);
        int num = 0;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.tips_one:
                num = 1;
                break;
            case R.id.tips_three:
                num = 3;
                break;
            case R.id.tips_five:
                num = 5;
                break;
            case R.id.tips_no:
                num = -1;
                break;
            default:
                break;
        }
        data.putExtra("prompt_detail_num", num);
        // The result must be set before super.finish so the caller receives it. RESULT_OK is sent
        // even when nothing was changed.
        setResult(RESULT_OK, data);
        super.finish();
    }

}
