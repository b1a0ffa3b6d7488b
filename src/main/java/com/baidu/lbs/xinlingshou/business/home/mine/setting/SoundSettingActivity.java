/*
 * Shows the sound-prompt settings screen: a media-volume slider with a low or muted warning,
 * vibrate and max-volume switches, a diagnosis entry, and one frequency row per prompt type.
 * onCreate loads the per-shop SettingsManager and the STREAM_MUSIC maximum, then initItems fills
 * each row from its stored int. onResume syncs the slider and switches from the current volume and
 * the stored flags. Slider release, the volume keys and the max-volume switch all go through
 * setVolume, which writes the stream volume and moves the slider, followed by updateWarning.
 * Tapping a row opens SoundFrequencySettingActivity for a result, and onActivityResult matches the
 * returned title to a row, shows the new number and stores it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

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

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.ViewUtils;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;

import me.ele.im.location.DimenUtil;

/**
 * 提示音界面
 */
public class SoundSettingActivity extends BaseTitleActivity {
    /**
     * Every method first asks AndroidInstantRuntime whether this field handles its method id; if
     * so, the arguments are forwarded through ipc$dispatch and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * These row titles are shown on screen and are also sent to SoundFrequencySettingActivity as
     * the DETAILTITLE extra. They come back as the switch keys in onActivityResult, so editing one
     * changes both the label and which row a result updates.
     */
    public static final String AUTOSTRING = "自动接单";
    public static final String OTHEREQUIPMENTSTRING = "其他设备接单";
    public static final String NEWSTRING = "新订单";
    public static final String MEDICALSTRING = "药师审方提醒";
    public static final String ORDERSTRING = "预订单";
    public static final String REFUNDSTRING = "退款单";
    public static final String CANCELSTRING = "取消单";
    public static final String REMINDSTRING = "催单";
    public static final String ERRORSTRING = "配送异常";
    public static final String OVERTIME = "超时预警单";
    public static final String PRINTSTRING = "打印机断开";
    public static final String NETSTRING = "网络断开";
    public static final String IMNEWSTRING = "新消息提醒";
    public static final String IMUNREPLYSTRING = "重要消息提醒";
    public static final String IMNORMALMSGSTRING = "普通消息提醒";
    /**
     * These are the extra keys shared with SoundFrequencySettingActivity: DETAILTITLE carries the
     * row title and DETAILNUM the row's number. DETAILECODE is the request code that
     * onActivityResult checks before it reads them.
     */
    public static final String DETAILTITLE = "prompt_detail_title";
    public static final String DETAILNUM = "prompt_detail_num";
    public static final int DETAILECODE = 4434;

    private SeekBar volumeSeekBar;
    private TextView warningView;
    private CheckBox vibrateCheckBox;
    private CheckBox maxVolumeCheckBox;
    private AudioManager audioManager;
    private SettingsManager settingsManager;
    /**
     * This is the maximum STREAM_MUSIC level, read in onCreate. Every conversion between slider
     * progress (0 to 100) and volume multiplies or divides by it, so it must be set and positive
     * before any conversion runs.
     */
    private int maxVolume;
    private SoundFrequencySettingItemView imNewMsgItem;
    private SoundFrequencySettingItemView imUnreplyItem;
    private SoundFrequencySettingItemView imNormalMsgItem;

    private SoundFrequencySettingItemView autoItem, otherEquipmentItem, newOrderItem, medicalItem, orderItem, refundItem, cancelItem,
            remindItem, errorItem, overTimeItem, printItem, netItem;
    private SoundDiagnoseSettingItemView diagnoseItem;

    /**
     * Only the end of a drag changes the volume. Progress changes, including those caused by
     * setProgress in setVolume and updateViews, do nothing here, so moving the slider in code
     * never feeds back into setVolume.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() { //拖动seekBar
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (AndroidInstantRuntime.support($ipChange, "763115826")) {
                $ipChange.ipc$dispatch("763115826", new Object[]{this, seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)});
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (AndroidInstantRuntime.support($ipChange, "-2002406726")) {
                $ipChange.ipc$dispatch("-2002406726", new Object[]{this, seekBar});
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { //停止拖动
            if (AndroidInstantRuntime.support($ipChange, "1562473154")) {
                $ipChange.ipc$dispatch("1562473154", new Object[]{this, seekBar});
                return;
            }
            // Logs the volume change under this screen's page name and spm before applying it.
            UTUtil.sendControlEventInPage("Page_PromptToneSetting", "ChangeVolume", "a2f0g.13071051");
            // Example with maxVolume 15: releasing at progress 50 gives 50 * 15 / 100 = 7, and
            // setVolume then moves the slider to volumeToProgress(7) = 46.
            int volume = progressToVolume(seekBar.getProgress());
            setVolume(volume);
            updateWarning();
        }
    };

    /**
     * Both check boxes share this listener, and the branch is picked by comparing the sender with
     * the stored fields. Because CompoundButton.setChecked fires this listener when the state
     * changes, the setChecked calls in updateViews also run it. For example, a stored max-volume
     * flag forces the volume to maximum on the first resume, and a stored vibrate flag vibrates
     * once.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) { //震动和最大音量
            if (AndroidInstantRuntime.support($ipChange, "1537897038")) {
                $ipChange.ipc$dispatch("1537897038", new Object[]{this, compoundButton, Boolean.valueOf(checked)});
                return;
            }
            if (compoundButton == vibrateCheckBox) {
                // The flag is written on every toggle, on or off, but only turning it on has a
                // side effect.
                settingsManager.putBoolean("sound_vibrate", checked);
                if (checked) { //打开震动
                    vibrate();
                }
            } else if (compoundButton == maxVolumeCheckBox) {
                settingsManager.putBoolean("sound_max_volume", checked);
                if (checked) { //打开最大音量
                    // Unchecking max volume later does not restore the previous level; the volume
                    // stays where this call set it.
                    setVolume(maxVolume);
                    updateWarning();
                }
            }
        }
    };

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "-711249219")) {
            return (View) $ipChange.ipc$dispatch("-711249219", new Object[]{this});
        }
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        View view = View.inflate(this, R.layout.activity_sound_setting, null);

        diagnoseItem = (SoundDiagnoseSettingItemView)view.findViewById(R.id.item_sound_diagnoses);

        volumeSeekBar = (SeekBar) view.findViewById(R.id.seek_bar); //seekBar
        warningView = (TextView) view.findViewById(R.id.rl_sound_warning); //下方的警告
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener); //拖动

        vibrateCheckBox = (CheckBox) view.findViewById(R.id.sound_vibrate); //震动
        vibrateCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        maxVolumeCheckBox = (CheckBox) view.findViewById(R.id.sound_max_volume); //最大音量
        maxVolumeCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        autoItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_auto);
        otherEquipmentItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_other);
        newOrderItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_new);
        medicalItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_medical);
        orderItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_order);
        refundItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_refund);
        cancelItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_cancel);
        remindItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_remind);
        errorItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_error);
        overTimeItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_over);
        printItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_print);
        netItem = (SoundFrequencySettingItemView)view.findViewById(R.id.item_net);
        imNewMsgItem = (SoundFrequencySettingItemView) view.findViewById(R.id.item_im_msg_new);
        imUnreplyItem = (SoundFrequencySettingItemView) view.findViewById(R.id.item_im_msg_impor_unreply);
        imNormalMsgItem =  (SoundFrequencySettingItemView) view.findViewById(R.id.item_im_msg_normal);

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1135686174")) {
            $ipChange.ipc$dispatch("-1135686174", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Settings are scoped by the logged-in shop id, so each shop keeps its own flags and row
        // numbers.
        settingsManager = new SettingsManager(this, LoginManager.getInstance().getShopId());

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // initItems dereferences the row views, so it must run after those fields have been bound
        // from createContentView's layout.
        initItems();
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-1698413343")) {
            $ipChange.ipc$dispatch("-1698413343", new Object[]{this});
            return;
        }
        super.onResume();
        // Writes the current media volume back unchanged with no flags, so no system volume UI or
        // sound is requested. It then refreshes the slider, warning and switches from that level,
        // which picks up volume changes made while this screen was not showing.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0); //设置媒体音量

        updateViews(volume);
    }

    /**
     * Refreshes in order: the warning, then the slider progress, then the two check boxes. See
     * checkedChangeListener for what setChecked can trigger.
     */
    private void updateViews(int volume) {
        if (AndroidInstantRuntime.support($ipChange, "-446942352")) {
            $ipChange.ipc$dispatch("-446942352", new Object[]{this, volume});
            return;
        }
        updateWarning();

        volumeSeekBar.setProgress(volumeToProgress(volume));

        vibrateCheckBox.setChecked(settingsManager.getBoolean("sound_vibrate"));

        maxVolumeCheckBox.setChecked(settingsManager.getBoolean("sound_max_volume"));
    }

    private void updateWarning() {
        if (AndroidInstantRuntime.support($ipChange, "-1319036517")) {
            $ipChange.ipc$dispatch("-1319036517", new Object[]{this});
            return;
        }
        // The warning depends on SoundPoolManager's own reading of the level, not on the volume
        // passed around here. It is hidden at half or above, shows 已静音 in red when silent, and
        // shows 过小 in red otherwise.
        if (SoundPoolManager.isSoundLessHalf()) {
            if (SoundPoolManager.isSilence()) {
                ViewUtils.showView(warningView);
                warningView.setText("已静音");
                warningView.setTextColor(getResources().getColor(R.color.main_red));
            } else {
                ViewUtils.showView(warningView);
                warningView.setText("过小");
                warningView.setTextColor(getResources().getColor(R.color.main_red));
            }
        } else {
            ViewUtils.hideView(warningView);
        }
    }

    /**
     * 音量转为进度
     */
    private int volumeToProgress(int volume) {
        if (AndroidInstantRuntime.support($ipChange, "1217908764")) {
            return ((Integer) $ipChange.ipc$dispatch("1217908764", new Object[]{this, Integer.valueOf(volume)})).intValue();
        }
        // Maps 0..maxVolume onto 0..100 with integer division. For example, with maxVolume 15, a
        // volume of 7 gives 700 / 15 = 46 and a volume of 15 gives 100.
        return volume * 100 / maxVolume;
    }

    public boolean isVibrate() {
        if (AndroidInstantRuntime.support($ipChange, "35107740")) {
            return ((Boolean) $ipChange.ipc$dispatch("35107740", new Object[]{this})).booleanValue();
        }
        // Reads the same sound_vibrate flag that the vibrate check box writes.
        return settingsManager.getBoolean("sound_vibrate");
    }

    /**
     * 进度转为音量
     */
    private int progressToVolume(int progress) {
        if (AndroidInstantRuntime.support($ipChange, "2008609289")) {
            return ((Integer) $ipChange.ipc$dispatch("2008609289", new Object[]{this, Integer.valueOf(progress)})).intValue();
        }
        // This is the inverse mapping and it also truncates: with maxVolume 15, progress 100 gives
        // 15, and progress 6 gives 90 / 100 = 0.
        return progress * maxVolume / 100;
    }

    /**
     * 设置音量并同步进度条
     */
    private void setVolume(int volume) {
        if (AndroidInstantRuntime.support($ipChange, "-1512226782")) {
            $ipChange.ipc$dispatch("-1512226782", new Object[]{this, Integer.valueOf(volume)});
            return;
        }
        // FLAG_REMOVE_SOUND_AND_VIBRATE asks the system not to play its own feedback sound or
        // vibration for this change. The slider is then moved so it reflects the level just
        // written.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE); //媒体
        volumeSeekBar.setProgress(volumeToProgress(volume));
    }

    /**
     * Static and uses the application context, so it can run without this activity; it vibrates
     * once for 1000 ms.
     */
    public static void vibrate() {
        if (AndroidInstantRuntime.support($ipChange, "-1840160562")) {
            $ipChange.ipc$dispatch("-1840160562", new Object[0]);
            return;
        }
        Vibrator vibrator = (Vibrator) AppUtils.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "572474360")) {
            return ((Boolean) $ipChange.ipc$dispatch("572474360", new Object[]{this, Integer.valueOf(keyCode), event})).booleanValue();
        }
        // The volume keys are consumed here. The level moves one step from the live stream volume
        // through setVolume, which keeps the slider and warning in step, and returning true stops
        // further handling. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
            updateWarning();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
            updateWarning();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化诊断项和各提示音项
     */
    private void initItems() {

        if (AndroidInstantRuntime.support($ipChange, "-2052887379")) {
            $ipChange.ipc$dispatch("-2052887379", new Object[]{this});
            return;
        }

        // In the diagnosis row, the title embeds the count of items that need attention. The error
        // icon, with 6 dp padding, is added only when that count is above zero.
        int num = SoundDiagnoseManager.getInstance().getNeedOptiNums();
        diagnoseItem.setTitle("来单提醒" + SoundDiagnoseManager.getInstance().getNeedOptiNums() + "项异常");
        if(num > 0){
            diagnoseItem.getTitleView().setCompoundDrawablePadding(DimenUtil.dip2px(6));
            diagnoseItem.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.error_tip_icon), null);
        }
        diagnoseItem.setmContent();
        // A tap opens the diagnosis screen by route and logs the current count as riskCount.
        diagnoseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "769104527")) {
                    $ipChange.ipc$dispatch("769104527", new Object[]{this, view});
                    return;
                }
                ERouter.route(SoundSettingActivity.this,"/mine/sounddiagnosesetting");
                HashMap<String, String> params = new HashMap<>();
                params.put("riskCount", String.valueOf(SoundDiagnoseManager.getInstance().getNeedOptiNums()));
                UTUtil.sendControlEventInPage("Page_PromptToneSetting", "OrderReminderAbnormal_Click", "a2f0g.b13071051", params);
            }
        });

        // The titles set here are what itemClickListener reads back through getmTitle and sends as
        // DETAILTITLE.
        autoItem.setTitle(AUTOSTRING);
        otherEquipmentItem.setTitle(OTHEREQUIPMENTSTRING);
        newOrderItem.setTitle(NEWSTRING);
        medicalItem.setTitle(MEDICALSTRING);
        orderItem.setTitle(ORDERSTRING);
        refundItem.setTitle(REFUNDSTRING);
        cancelItem.setTitle(CANCELSTRING);
        remindItem.setTitle(REMINDSTRING);
        errorItem.setTitle(ERRORSTRING);
        overTimeItem.setTitle(OVERTIME);
        printItem.setTitle(PRINTSTRING);
        netItem.setTitle(NETSTRING);
        imNewMsgItem.setTitle(IMNEWSTRING);
        imUnreplyItem.setTitle(IMUNREPLYSTRING);
        imNormalMsgItem.setTitle(IMNORMALMSGSTRING);

        // Each row shows its stored int. These keys must match, title by title, the keys written
        // in onActivityResult.
        autoItem.setmContent(settingsManager.getInt("setting_sound_auto"));
        otherEquipmentItem.setmContent(settingsManager.getInt("setting_sound_other_equipment"));
        newOrderItem.setmContent(settingsManager.getInt("setting_sound_new"));
        medicalItem.setmContent(settingsManager.getInt("setting_sound_medical"));
        orderItem.setmContent(settingsManager.getInt("setting_sound_order"));
        refundItem.setmContent(settingsManager.getInt("setting_sound_refund"));
        cancelItem.setmContent(settingsManager.getInt("setting_sound_cancel"));
        remindItem.setmContent(settingsManager.getInt("setting_sound_remind"));
        errorItem.setmContent(settingsManager.getInt("setting_sound_error"));
        overTimeItem.setmContent(settingsManager.getInt("setting_sound_over_time"));
        printItem.setmContent(settingsManager.getInt("setting_sound_print"));
        netItem.setmContent(settingsManager.getInt("setting_sound_net"));
        imNewMsgItem.setmContent(settingsManager.getInt("settings_sound_im_msg_new"));
        imUnreplyItem.setmContent(settingsManager.getInt("settings_sound_im_impor_unreply"));
        imNormalMsgItem.setmContent(settingsManager.getInt("settings_sound_im_msg_normal"));

        // All fifteen rows share one listener, which tells them apart only by the title they
        // carry.
        autoItem.setOnClickListener(itemClickListener);
        otherEquipmentItem.setOnClickListener(itemClickListener);
        newOrderItem.setOnClickListener(itemClickListener);
        medicalItem.setOnClickListener(itemClickListener);
        orderItem.setOnClickListener(itemClickListener);
        refundItem.setOnClickListener(itemClickListener);
        cancelItem.setOnClickListener(itemClickListener);
        remindItem.setOnClickListener(itemClickListener);
        errorItem.setOnClickListener(itemClickListener);
        overTimeItem.setOnClickListener(itemClickListener);
        printItem.setOnClickListener(itemClickListener);
        netItem.setOnClickListener(itemClickListener);
        imNewMsgItem.setOnClickListener(itemClickListener);
        imUnreplyItem.setOnClickListener(itemClickListener);
        imNormalMsgItem.setOnClickListener(itemClickListener);

        // Supplier accounts do not see the auto and other-equipment rows. Both branches set
        // visibility explicitly, so the rows always match the current account type.
        if (LoginManager.getInstance().isSupplier()) {
            autoItem.setVisibility(View.GONE);
            otherEquipmentItem.setVisibility(View.GONE);
        } else {
            autoItem.setVisibility(View.VISIBLE);
            otherEquipmentItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only SoundFrequencySettingItemView senders open the detail screen. The row's title and
     * current number go out as extras, and the answer returns to onActivityResult under
     * DETAILECODE.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {//添加点击事件
        @Override
        public void onClick(View view) {

            if (AndroidInstantRuntime.support($ipChange, "-1240999314")) {
                $ipChange.ipc$dispatch("-1240999314", new Object[]{this, view});
                return;
            }

            if (view instanceof SoundFrequencySettingItemView) {
                SoundFrequencySettingItemView item = (SoundFrequencySettingItemView) view;
                Intent intent = new Intent();
                intent.putExtra(DETAILTITLE, item.getmTitle());
                intent.setClass(SoundSettingActivity.this, SoundFrequencySettingActivity.class);
                intent.putExtra(DETAILNUM, item.getNum());
                startActivityForResult(intent, DETAILECODE);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (AndroidInstantRuntime.support($ipChange, "-1485306561")) {
            $ipChange.ipc$dispatch("-1485306561", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only for this request code, with RESULT_OK and non-null data.
        // Anything else, such as leaving the detail screen without confirming, leaves rows and
        // settings unchanged.
        if(requestCode == DETAILECODE && resultCode == Activity.RESULT_OK && data != null){
            // A missing DETAILNUM defaults to 1.
            int num = data.getIntExtra(DETAILNUM, 1);
            String title = data.getStringExtra(DETAILTITLE);
            // The returned title picks the row. A title that matches no constant changes nothing,
            // and a null title makes this String switch throw NullPointerException. Each case
            // updates the row on screen and persists the number under the same key that initItems
            // reads.
            switch (title){
                case AUTOSTRING:
                    autoItem.setmContent(num);
                    settingsManager.putInt("setting_sound_auto", num);
                    break;
                case OTHEREQUIPMENTSTRING:
                    otherEquipmentItem.setmContent(num);
                    settingsManager.putInt("setting_sound_other_equipment", num);
                    break;
                case NEWSTRING:
                    newOrderItem.setmContent(num);
                    settingsManager.putInt("setting_sound_new", num);
                    break;
                case MEDICALSTRING:
                    medicalItem.setmContent(num);
                    settingsManager.putInt("setting_sound_medical", num);
                    break;
                case ORDERSTRING:
                    orderItem.setmContent(num);
                    settingsManager.putInt("setting_sound_order", num);
                    break;
                case REFUNDSTRING:
                    refundItem.setmContent(num);
                    settingsManager.putInt("setting_sound_refund", num);
                    break;
                case CANCELSTRING:
                    cancelItem.setmContent(num);
                    settingsManager.putInt("setting_sound_cancel", num);
                    break;
                case REMINDSTRING:
                    remindItem.setmContent(num);
                    settingsManager.putInt("setting_sound_remind", num);
                    break;
                case ERRORSTRING:
                    errorItem.setmContent(num);
                    settingsManager.putInt("setting_sound_error", num);
                    break;
                case OVERTIME:
                    overTimeItem.setmContent(num);
                    settingsManager.putInt("setting_sound_over_time", num);
                    break;
                case PRINTSTRING:
                    printItem.setmContent(num);
                    settingsManager.putInt("setting_sound_print", num);
                    break;
                case NETSTRING:
                    netItem.setmContent(num);
                    settingsManager.putInt("setting_sound_net", num);
                    break;
                case IMNEWSTRING:
                    imNewMsgItem.setmContent(num);
                    settingsManager.putInt("settings_sound_im_msg_new", num);
                    break;
                case IMUNREPLYSTRING:
                    imUnreplyItem.setmContent(num);
                    settingsManager.putInt("settings_sound_im_impor_unreply", num);
                    break;
                case IMNORMALMSGSTRING:
                    imNormalMsgItem.setmContent(num);
                    settingsManager.putInt("settings_sound_im_msg_normal", num);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "446247398")) {
            $ipChange.ipc$dispatch("446247398", new Object[]{this});
            return;
        }
        // Adds nothing to the superclass's pause handling.
        super.onPause();
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "-468605742")) {
            return (String) $ipChange.ipc$dispatch("-468605742", new Object[]{this});
        }
        // The text returned for the superclass's middle title slot.
        return "提示音设置";
    }

    @Override
    protected String getUTPageName() {
        if (AndroidInstantRuntime.support($ipChange, "700043122")) {
            return (String) $ipChange.ipc$dispatch("700043122", new Object[]{this});
        }
        // Matches the page name passed to UTUtil.sendControlEventInPage for this screen's events.
        return "Page_PromptToneSetting";
    }

    @Override
    protected String getUTSpm() {
        if (AndroidInstantRuntime.support($ipChange, "-1639544210")) {
            return (String) $ipChange.ipc$dispatch("-1639544210", new Object[]{this});
        }
        // The same spm value sent with the volume-change event.
        return "a2f0g.13071051";
    }
}
