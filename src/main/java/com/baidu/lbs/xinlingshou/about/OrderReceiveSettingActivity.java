/*
 * Screen for order-alert settings: the alert volume on the music stream, a vibrate toggle, the
 * shop's IVR phone and shortcuts to system protection settings. onCreate reads the stream's range
 * and current level, seeds the seek bar and checkbox, then sets firstInited. Helper listeners in
 * this package read its package-private fields and call setVolume, getVolume and
 * checkIfSoundTooWeak. Volume changes from the keys or the seek bar go through setVolume, which
 * also plays the new-order sound. Leaving by the back key or the left title button submits the IVR
 * phone, and IvrPhoneCallback finishes the screen on success; suppliers leave at once.
 */
package com.baidu.lbs.xinlingshou.about;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.SysStatusManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.services.alarm.SoundManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

public class OrderReceiveSettingActivity extends BaseTitleActivity {

    /**
     * Path that HelpClickListener appends to the CRM environment base to build the tutorial URL.
     */
    public static final String URL_SYSTEM = "/static/h5Retail/html/nosound_help_index.html";

    private SeekBar mSeekBar;

    private TextView mSoundWeakWarning;

    private AudioManager mAudioManager;

    /**
     * Stream maximum set in onCreate and used as the divisor in getProgress, so it must be nonzero
     * before any progress is computed.
     */
    private int mMaxVolume;

    CheckBox mVibrate;

    SettingsManager mSettingsManager;

    private EditText editText;

    /**
     * Trimmed text last submitted by modifyIvrPhone; IvrPhoneCallback stores this value on
     * success, so it is set before the request is sent.
     */
    String phoneNumber;

    private View ivrContainer;

    private MediaPlayer newOrderMedia;

    /**
     * Becomes true only when the version-keyed dialog flag is unset and SysStatusManager allows
     * alerts; it decides whether the warning container shows.
     */
    private boolean showSettingWarningInThisActivity = false;

    /**
     * Set at the end of onCreate so that restoring the checkbox there does not trigger a vibration
     * in VibrateCheckedListener.
     */
    boolean firstInited = false;

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SoundSeekBarListener(this);

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new VibrateCheckedListener(this);
    
    private NetCallback<Void> mUpdateIvrPhoneCallback = new IvrPhoneCallback(this);
    
    private View.OnClickListener mOnClickListener = new HelpClickListener(this);

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.layout_order_notice_settings, null);

        mSeekBar = (SeekBar) view.findViewById(R.id.sound_volume);
        mSoundWeakWarning = (TextView) view.findViewById(R.id.sound_warning_view);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mVibrate = (CheckBox) view.findViewById(R.id.sound_vibrate);
        mVibrate.setOnCheckedChangeListener(mOnCheckedChangeListener);

        editText = (EditText) view.findViewById(R.id.edit_text);
        newOrderMedia = MediaPlayer.create(this, R.raw.neworder);
        ivrContainer = view.findViewById(R.id.ivr_container);

        View system1 = view.findViewById(R.id.system_error_setting_first);
        system1.setOnClickListener(mOnClickListener);
        View system2 = view.findViewById(R.id.system_error_setting_second);
        system2.setOnClickListener(mOnClickListener);
        View system3 = view.findViewById(R.id.system_error_setting_third);
        system3.setOnClickListener(mOnClickListener);
        View system4 = view.findViewById(R.id.system_error_setting_default);
        system4.setOnClickListener(mOnClickListener);

        setIvrPhone();

        // 系统设置错误 保护
        View systemErrorContainerView = view.findViewById(R.id.system_error_container);
        TextView systemErrorView = (TextView) systemErrorContainerView
                .findViewById(R.id.system_error_msg_second);
        // The flag key includes the app version name, so each new version starts with the flag
        // unset and may show the warning again.
        if (!SharedPrefManager.getBoolean(SharedPrefManager.getSystemSharedPref(DuApp.getAppContext())
                , "syserrdialog" + DeviceInfo.getInstance(DuApp.getAppContext()).getAppVersionName(), false)
                && SysStatusManager.getInstance().canAlertDialog()) {
            showSettingWarningInThisActivity = true;
        }
        // Titles and visibility of the three vendor entries follow the same lowercased
        // manufacturer values that HelpClickListener switches on; one of them also hides the
        // default entry.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "huawei":
                ((TextView) system1.findViewById(R.id.system_item_title_first)).setText("开启应用保护");
                ((TextView) system2.findViewById(R.id.system_item_title_second)).setText("允许应用自动启动");
                Util.showView(system1);
                Util.showView(system2);
                Util.hideView(system3);
                Util.showView(system4);
                systemErrorView.setText("请保障后台应用保护、自启动管理及通知弹窗设置正常，以免错失订单");
                break;
            case "xiaomi":
                ((TextView) system1.findViewById(R.id.system_item_title_first)).setText("开启通知");
                ((TextView) system2.findViewById(R.id.system_item_title_second)).setText("允许自启动");
                ((TextView) system3.findViewById(R.id.system_item_title_third)).setText("允许省电模式下无限制运行");
                Util.showView(system1);
                Util.showView(system2);
                Util.showView(system3);
                Util.showView(system4);
                systemErrorView.setText("请保障通知设置、自启动管理及神隐模式（如果有）设置正常，以免错失订单");
                break;
            case "meizu":
                ((TextView) system1.findViewById(R.id.system_item_title_first)).setText("开启通知及允许自启动");
                Util.showView(system1);
                Util.hideView(system2);
                Util.hideView(system3);
                Util.hideView(system4);
                systemErrorView.setText("请保障通知提醒设置及后台管理设置正常，以免错失订单");
                break;
            case "vivo":
                ((TextView) system1.findViewById(R.id.system_item_title_first)).setText("开启白名单加速");
                Util.showView(system1);
                Util.hideView(system2);
                Util.hideView(system3);
                Util.showView(system4);
                systemErrorView.setText("请保障加速白名单设置正常，以免错失订单");
                break;
            default:
                Util.hideView(system1);
                Util.hideView(system2);
                Util.hideView(system3);
                Util.showView(system4);
                systemErrorView.setText("请参照教程，保障后台设置正常，以免错失订单");
                break;
        }
        if (showSettingWarningInThisActivity) {
            Util.showView(systemErrorContainerView);
        } else {
            Util.hideView(systemErrorContainerView);
        }
        // Suppliers never see the IVR field, and modifyIvrPhone also skips the request for them.
        if (LoginManager.getInstance().isSupplier()) {
            ivrContainer.setVisibility(View.GONE);
        } else {
            ivrContainer.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public String getMidText() {
        return "接单设置";
    }

    private String getIvrBeforeModify() {
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // Any missing link in the shop detail chain gives an empty string, so the edit box is
        // never set to null.
        return shopInfoDetail == null || shopInfoDetail.shopTrade == null
                || shopInfoDetail.shopTrade.ivr_phone == null ? "" : shopInfoDetail.shopTrade.ivr_phone;
    }

    /**
     * Integer percent of the maximum: with a maximum of 15, volume 7 gives 700 / 15 = 46.
     */
    private int getProgress(int volume) {
        return volume * 100 / mMaxVolume;
    }

    /**
     * Inverse of getProgress with truncation. Progress 46 and maximum 15 give 690 / 100 = 6, so a
     * round trip can land one step below the starting volume.
     */
    final int getVolume(int progress) {
        return mMaxVolume * progress / 100;
    }

    public boolean isVibrate() {
        return mSettingsManager.getBoolean("sound_vibrate");
    }

    private void modifyIvrPhone() {
        if(LoginManager.getInstance().isSupplier()) {
            // Suppliers have no editable IVR phone, so leaving finishes at once without a request.
            finish();
            return;
        }
        phoneNumber = editText.getText().toString().trim();
        // The screen stays open until IvrPhoneCallback reports success and finishes it.
        NetInterface.updateShopBusinessIvrPhone(phoneNumber,
                mUpdateIvrPhoneCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingsManager = new SettingsManager(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // mSeekBar and mVibrate are used below, so the views from createContentView must exist
        // once super.onCreate returns.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Writes back the current level with flags 0, so no volume panel or sound appears.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
        checkIfSoundTooWeak();
        // SoundSeekBarListener acts only when a touch ends, so this programmatic setProgress does
        // not change the volume.
        mSeekBar.setProgress(getProgress(currVolume));
        mVibrate.setChecked(mSettingsManager.getBoolean("sound_vibrate"));
        firstInited = true;
    }

    @Override
    public void onDestroy() {
        // Releases the ring player and nulls it, so this method never releases it twice.
        if (newOrderMedia != null) {
            newOrderMedia.release();
            newOrderMedia = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys are consumed, so the activity adjusts the stream one step itself,
            // updates the seek bar and plays the ring as feedback.
            setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
            checkIfSoundTooWeak();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
            checkIfSoundTooWeak();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and replaced by the IVR submit, so the activity closes only through
            // modifyIvrPhone or its callback.
            modifyIvrPhone();
            handled = true;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        modifyIvrPhone();
    }

    final void checkIfSoundTooWeak() {
        // The label is shown in both cases; only its text and colour depend on SoundManager's
        // half-volume check.
        if (SoundManager.getInstance().isSoundLessHalf()) {
            Util.showView(mSoundWeakWarning);
            mSoundWeakWarning.setText("过小");
            mSoundWeakWarning.setTextColor(getResources().getColor(R.color.im_red));
        } else {
            Util.showView(mSoundWeakWarning);
            mSoundWeakWarning.setText("正常");
            mSoundWeakWarning.setTextColor(getResources().getColor(R.color.im_text_good));
        }
    }

    public void playNewOrderRing() {
        if (isVibrate()) {
            vibrate();
        }

        // Skipping start while the sound is playing avoids restarting it on rapid repeated volume
        // changes.
        if (!newOrderMedia.isPlaying()) {
            newOrderMedia.start();
        }
    }

    private void setIvrPhone() {
        editText.setText(getIvrBeforeModify());
        editText.setSelection(getIvrBeforeModify().length());
    }

    final void setVolume(int volume) {
        // FLAG_REMOVE_SOUND_AND_VIBRATE suppresses the system's own feedback, and the new-order
        // ring played next serves as the audible feedback instead.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        mSeekBar.setProgress(getProgress(volume));
        playNewOrderRing();
    }
    
    /**
     * Static and using the application context so VibrateCheckedListener can call it; it vibrates
     * for 1000 ms.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) DuApp.getAppContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }
}
