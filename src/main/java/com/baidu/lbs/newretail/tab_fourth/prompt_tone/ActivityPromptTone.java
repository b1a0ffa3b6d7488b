/*
 * Runs the prompt-tone settings screen: one volume slider, a vibrate switch, a max-volume switch
 * and up to ten event rows, each showing a stored sound number. Volume is read from and written to
 * the system music stream, while the switches and row numbers are kept per shop through
 * SettingsManager. The three listener classes hold this activity and call its package-level fields
 * and methods. A row click opens a detail screen for a result, and onActivityResult writes the
 * returned number back to both the row and the settings.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

public class ActivityPromptTone extends BaseTitleActivity {

    SettingsManager mSettingsManager;

    private AudioManager mAudioManager;

    /**
     * Request code that PromptToneItemClickListener passes to startActivityForResult;
     * onActivityResult only handles results carrying it.
     */
    public static final int DETAILECODE = 4434;
    /**
     * Intent extra keys shared by the outgoing request and the returned result: the chosen number
     * and the row title.
     */
    public static final String DETAILNUM = "prompt_detail_num";
    public static final String DETAILTITLE = "prompt_detail_title";

    CheckBox mCBMaxVolume;

    private ViewPromptToneItem itemAuto, itemOther,
            itemNew, itemOrder, itemRefund, itemCancel, itemRemind, itemError, itemPrint, itemNet;
    /**
     * These titles are shown on the rows and also identify them: the detail screen gets the title,
     * and onActivityResult picks the row and settings key by matching the returned title against
     * these constants, so changing a text changes that matching.
     */
    public static final String AUTOSTRING = "自动接单";
    public static final String OTHEREQUIPMENTSTRING = "其他设备接单";
    public static final String NEWSTRING = "新订单";
    public static final String ORDERSTRING = "预约单";
    public static final String REFUNDSTRING = "退款单";
    public static final String CANCELSTRING = "取消单";
    public static final String REMINDSTRING = "催单";
    public static final String ERRORSTRING = "配送异常";
    public static final String PRINTSTRING = "打印机断开";
    public static final String NETSTRING = "网络断开";

    private SeekBar mSeekBar;
    /**
     * Both listeners capture this activity during field initialisation, which runs before
     * onCreate, so they exist before createContentView attaches them.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new PromptToneSeekBarListener(this);
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new PromptToneCheckListener(this);
    private TextView mSoundWeakWarning;

    /**
     * Maximum index of the music stream, set in onCreate; getProgress and getVolume scale between
     * it and the 0–100 slider range.
     */
    int mMaxVolume;
    CheckBox mVibrate;

    @Override
    public String getMidText() {
        return "提示音设置";
    }

    @Override
    public View createContentView() {
        // Every view field is bound here; initBottomView, called from onCreate, dereferences the
        // row fields, so these lookups must already have run.
        View contentView = View.inflate(this, R.layout.activity_prompt_tone, null);
        mSeekBar = (SeekBar) contentView.findViewById(R.id.sb_tone_volume);
        mSoundWeakWarning = (TextView) contentView.findViewById(R.id.sound_too_weak_warning);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mVibrate = (CheckBox) contentView.findViewById(R.id.cb_vibration);
        mVibrate.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mCBMaxVolume = (CheckBox) contentView.findViewById(R.id.cb_volume5);
        mCBMaxVolume.setOnCheckedChangeListener(mOnCheckedChangeListener);

        itemAuto = (ViewPromptToneItem) contentView.findViewById(R.id.itemAuto);
        itemOther = (ViewPromptToneItem) contentView.findViewById(R.id.itemOther);
        itemNew = (ViewPromptToneItem) contentView.findViewById(R.id.itemNew);
        itemOrder = (ViewPromptToneItem) contentView.findViewById(R.id.itemOrder);
        itemRefund = (ViewPromptToneItem) contentView.findViewById(R.id.itemRefund);
        itemCancel = (ViewPromptToneItem) contentView.findViewById(R.id.itemCancel);
        itemRemind = (ViewPromptToneItem) contentView.findViewById(R.id.itemRemind);
        itemError = (ViewPromptToneItem) contentView.findViewById(R.id.itemError);
        itemPrint = (ViewPromptToneItem) contentView.findViewById(R.id.itemPrint);
        itemNet = (ViewPromptToneItem) contentView.findViewById(R.id.itemNet);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingsManager = new SettingsManager(this, LoginManager.getInstance().getShopId());
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read once per activity instance; later conversions assume the stream maximum does not
        // change while the screen is open.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        initBottomView();
    }

    @Override
    public void onResume() {
        super.onResume();
        int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Writes the current volume back with no flags, so no system volume UI appears, and then
        // syncs the slider and switches to that value.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
        initTopView(curVolume);
    }

    private void initTopView(int curVolume) {
        checkIfSoundTooWeak();
        mSeekBar.setProgress(getProgress(curVolume));
        // Calling setChecked here notifies PromptToneCheckListener whenever the stored value
        // differs from the box's current state, so restoring true can trigger a sample vibration
        // or push the volume to maximum.
        mVibrate.setChecked(mSettingsManager.getBoolean("sound_vibrate"));
        mCBMaxVolume.setChecked(mSettingsManager.getBoolean("sound_max_volume"));
    }


    /**
     * The warning appears only when SoundPoolManager reports the sound below half. Within that
     * case, silence takes priority and shows "已静音"; otherwise it shows "过小". Both use the same
     * warning colour, and the label is hidden in every other case.
     */
    final void checkIfSoundTooWeak(){
        if (SoundPoolManager.getmInstance().isSoundLessHalf()) {
            if(SoundPoolManager.getmInstance().isSilence()){
                Util.showView(mSoundWeakWarning);
                mSoundWeakWarning.setText("已静音");
                mSoundWeakWarning.setTextColor(getResources().getColor(R.color.order_list_item_warn_color));
            }else {
                Util.showView(mSoundWeakWarning);
                mSoundWeakWarning.setText("过小");
                mSoundWeakWarning.setTextColor(getResources().getColor(R.color.order_list_item_warn_color));
            }

        } else {
            Util.hideView(mSoundWeakWarning);
        }
    }

    /**
     * Integer scaling to a percentage that truncates: with a maximum of 15 and a volume of 7, 700
     * / 15 gives 46.
     */
    private int getProgress(int curVolume) {
        return curVolume * 100 / mMaxVolume;
    }


    /**
     * Returns the stored setting, not the current checkbox state, though the two match once the
     * check listener has saved a change.
     */
    public boolean isVibrate() {
        return mSettingsManager.getBoolean("sound_vibrate");
    }

    /**
     * Inverse of getProgress, also truncating: a progress of 46 with a maximum of 15 gives 690 /
     * 100 = 6, so a round trip can lose a step.
     */
    final int getVolume(int progress) {
        return progress * mMaxVolume / 100;
    }

    /**
     * Sets the stream with FLAG_REMOVE_SOUND_AND_VIBRATE, then moves the slider to match the
     * volume actually chosen, so the thumb snaps to a volume step.
     */
    final void setVolume(int targetVolume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        mSeekBar.setProgress(getProgress(targetVolume));
    }

    /**
     * Static and uses the application context, so it needs no activity instance; each call
     * vibrates for 1000 ms.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) DuApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }

    /**
     * Volume keys change the music stream one step through setVolume and return true, which stops
     * the default key handling. The slider and warning therefore stay in step with the key
     * presses. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            setVolume(cur - 1);
            checkIfSoundTooWeak();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            setVolume(cur + 1);
            checkIfSoundTooWeak();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initBottomView() {

        itemAuto.setTitle(AUTOSTRING);
        itemOther.setTitle(OTHEREQUIPMENTSTRING);
        itemNew.setTitle(NEWSTRING);
        itemOrder.setTitle(ORDERSTRING);

        itemRefund.setTitle(REFUNDSTRING);
        itemCancel.setTitle(CANCELSTRING);
        itemRemind.setTitle(REMINDSTRING);
        itemError.setTitle(ERRORSTRING);

        itemPrint.setTitle(PRINTSTRING);
        itemNet.setTitle(NETSTRING);


        // Every row shows the number stored under its own settings key; onActivityResult writes
        // these same keys, so key names must stay identical in both places.
        itemAuto.setmContent(mSettingsManager.getInt("setting_sound_auto"));
        itemOther.setmContent(mSettingsManager.getInt("setting_sound_other_equipment"));
        itemNew.setmContent(mSettingsManager.getInt("setting_sound_new"));
        itemOrder.setmContent(mSettingsManager.getInt("setting_sound_order"));

        itemRefund.setmContent(mSettingsManager.getInt("setting_sound_refund"));
        itemCancel.setmContent(mSettingsManager.getInt("setting_sound_cancel"));
        itemRemind.setmContent(mSettingsManager.getInt("setting_sound_remind"));
        itemError.setmContent(mSettingsManager.getInt("setting_sound_error"));

        itemPrint.setmContent(mSettingsManager.getInt("setting_sound_print"));
        itemNet.setmContent(mSettingsManager.getInt("setting_sound_net"));

        // All ten rows share one click listener, which tells rows apart by the view it receives,
        // not by separate listener instances.
        itemAuto.setOnClickListener(itemSettingLister);
        itemOther.setOnClickListener(itemSettingLister);
        itemNew.setOnClickListener(itemSettingLister);
        itemOrder.setOnClickListener(itemSettingLister);

        itemRefund.setOnClickListener(itemSettingLister);
        itemCancel.setOnClickListener(itemSettingLister);
        itemRemind.setOnClickListener(itemSettingLister);
        itemError.setOnClickListener(itemSettingLister);

        itemPrint.setOnClickListener(itemSettingLister);
        itemNet.setOnClickListener(itemSettingLister);

        //供应商账号隐藏自动接单和其他设备接单
        if(LoginManager.getInstance().isSupplier()){
            itemAuto.setVisibility(View.GONE);
            itemOther.setVisibility(View.GONE);
        }else {
            itemAuto.setVisibility(View.VISIBLE);
            itemOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Although declared after initBottomView, this is a field initialiser, so it is assigned
     * during construction, before onCreate uses it.
     */
    private View.OnClickListener itemSettingLister=new PromptToneItemClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAILECODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Falls back to 1 if the result carries no number.
                int num = data.getIntExtra(DETAILNUM, 1);
                String title = data.getStringExtra(DETAILTITLE);
                // The row is found by exact title match; a title matching no case leaves every row
                // and setting unchanged.
                switch (title) {
                    case AUTOSTRING:
                        itemAuto.setmContent(num);
                        mSettingsManager.putInt("setting_sound_auto", num);
                        break;
                    case OTHEREQUIPMENTSTRING:
                        itemOther.setmContent(num);
                        mSettingsManager.putInt("setting_sound_other_equipment", num);
                        break;
                    case NEWSTRING:
                        itemNew.setmContent(num);
                        mSettingsManager.putInt("setting_sound_new", num);
                        break;
                    case ORDERSTRING:
                        itemOrder.setmContent(num);
                        mSettingsManager.putInt("setting_sound_order", num);
                        break;
                    case REFUNDSTRING:
                        itemRefund.setmContent(num);
                        mSettingsManager.putInt("setting_sound_refund", num);
                        break;
                    case CANCELSTRING:
                        itemCancel.setmContent(num);
                        mSettingsManager.putInt("setting_sound_cancel", num);
                        break;
                    case REMINDSTRING:
                        itemRemind.setmContent(num);
                        mSettingsManager.putInt("setting_sound_remind", num);
                        break;
                    case ERRORSTRING:
                        itemError.setmContent(num);
                        mSettingsManager.putInt("setting_sound_error", num);
                        break;
                    case PRINTSTRING:
                        itemPrint.setmContent(num);
                        mSettingsManager.putInt("setting_sound_print", num);
                        break;
                    case NETSTRING:
                        itemNet.setmContent(num);
                        mSettingsManager.putInt("setting_sound_net", num);
                        break;
                }
            }
        }
    }
}
