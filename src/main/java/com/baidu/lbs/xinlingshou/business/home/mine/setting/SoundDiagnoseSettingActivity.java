/*
 * Shows a settings screen of diagnostic items that help the user get order alert sounds to play.
 * createContentView inflates the layout and caches the six item views; onCreate then calls
 * setupItems, which tags each item with a SoundDiagnoseManager type, sets some titles, attaches
 * one shared click listener and sets visibility from the manager's diagnosis results. The listener
 * reads the type back from the clicked item to open a system settings screen or an in-app web page
 * and sends a tracking event.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;

import java.net.URLEncoder;

public class SoundDiagnoseSettingActivity extends BaseTitleActivity {
    private static transient IpChange $ipChange;
    /**
     * Only three items receive a title from these constants; the other three get none from this
     * class.
     */
    public static final String NOTIFICATION_STRING = "开启通知使用权限";
    public static final String ORDER_SOUND_SETTING_TIPS_STRING = "来单提示音设置教程";
    public static final String SYSTEM_VOLUME_STRING = "系统音量设置";
    private SoundDiagnoseSettingItemView systemVolumeItem;
    private SoundDiagnoseSettingItemView notificationItem;
    private SoundDiagnoseSettingItemView allowDisturbItem;
    private SoundDiagnoseSettingItemView noticeDialogItem;
    private SoundDiagnoseSettingItemView autoRunItem;
    private SoundDiagnoseSettingItemView orderSoundTipsItem;
    /**
     * Types must match those assigned in setupItems. An unknown type, or a view of another class,
     * does nothing. TYPE_NOTIFICATION, TYPE_ALLOW_DISTURB and TYPE_NOTICE_DIALOG all open the
     * notification settings and differ only in the tracking event sent.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (!AndroidInstantRuntime.support($ipChange, "-1996197713")) {
                if (view instanceof SoundDiagnoseSettingItemView) {
                    int type = ((SoundDiagnoseSettingItemView) view).getType();
                    if (type == SoundDiagnoseManager.TYPE_SOUND_TIPS) {
                        // The tutorial URL is encoded so its own ':', '/', '?' and '&' do not
                        // break the outer route's query; the route names a web view page with a
                        // fixed title.
                        String url = (("shopkeeper://native?pageName=webview.com") + "&title=" + "来单提示音设置") + "&url=" + URLEncoder.encode(H5UrlManager.getInstance().getSoundSettingUrl());
                        ERouter.route(SoundDiagnoseSettingActivity.this.mContext, url);
                        // Each event shares the page name and the third argument; only the control
                        // name differs per item.
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "ToneSetTutorialClick", "a2f0g.b69291861");
                    } else if (type == SoundDiagnoseManager.TYPE_SYSTEM_VOLUME) {
                        SoundDiagnoseManager.getInstance().toSetSystemVolume();
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "SystemVolumeClick", "a2f0g.b69291861");
                    } else if (type == SoundDiagnoseManager.TYPE_ALLOW_DISTURB) {
                        SoundDiagnoseManager.getInstance().toSetNotification();
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "OpenAllowDisturbClick", "a2f0g.b69291861");

                    } else if (type == SoundDiagnoseManager.TYPE_AUTO_RUN) {
                        SoundDiagnoseManager.getInstance().toSetAutoRun();
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "ApplicationStartClick", "a2f0g.b69291861");

                    } else if (type == SoundDiagnoseManager.TYPE_NOTICE_DIALOG) {
                        SoundDiagnoseManager.getInstance().toSetNotification();
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "SetNotificationPopClick", "a2f0g.b69291861");

                    } else if (type == SoundDiagnoseManager.TYPE_NOTIFICATION) {
                        SoundDiagnoseManager.getInstance().toSetNotification();
                        UTUtil.sendControlEventInPage("Page_OrderNotRingSetting", "OpenNotificationClick", "a2f0g.b69291861");
                    }
                }
            } else {
                $ipChange.ipc$dispatch("-1996197713", new Object[]{this, view});
            }
        }
    };

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "-1934419148")) {
            return (String) $ipChange.ipc$dispatch("-1934419148", new Object[]{this});
        }
        // Fixed text for the middle of the title bar.
        return "来单不响设置";
    }

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "-1701239009")) {
            return (View) $ipChange.ipc$dispatch("-1701239009", new Object[]{this});
        }
        // Only caches item references; setupItems reads these fields, so this method must have run
        // before onCreate calls setupItems.
        View inflate = View.inflate(this, R.layout.activity_sound_diagnose_setting, null);
        this.systemVolumeItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_system_volume);
        this.notificationItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_notification);
        this.allowDisturbItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_allow_disturb);
        this.noticeDialogItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_notice_dialog);
        this.autoRunItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_auto_run);
        this.orderSoundTipsItem = (SoundDiagnoseSettingItemView) inflate.findViewById(R.id.item_order_sound_tips);
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (!AndroidInstantRuntime.support($ipChange, "1693467716")) {
            super.onCreate(bundle);
            // setupItems comes after super.onCreate because it uses the item fields, which stay
            // null until createContentView has run.
            setupItems();
            return;
        }
        $ipChange.ipc$dispatch("1693467716", new Object[]{this, bundle});
    }

    @Override
    protected void onResume() {
        // Adds nothing on resume, so visibility set in setupItems is not recomputed when the user
        // returns from a settings screen.
        if (!AndroidInstantRuntime.support($ipChange, "-297486913")) {
            super.onResume();
        } else {
            $ipChange.ipc$dispatch("-297486913", new Object[]{this});
        }
    }

    private void setupItems() {
        if (!AndroidInstantRuntime.support($ipChange, "-759742709")) {
            // Types are set before the shared listener is attached, because the listener tells
            // items apart only by type.
            this.systemVolumeItem.setType(SoundDiagnoseManager.TYPE_SYSTEM_VOLUME);
            this.notificationItem.setType(SoundDiagnoseManager.TYPE_NOTIFICATION);
            this.allowDisturbItem.setType(SoundDiagnoseManager.TYPE_ALLOW_DISTURB);
            this.noticeDialogItem.setType(SoundDiagnoseManager.TYPE_NOTICE_DIALOG);
            this.autoRunItem.setType(SoundDiagnoseManager.TYPE_AUTO_RUN);
            this.orderSoundTipsItem.setType(SoundDiagnoseManager.TYPE_SOUND_TIPS);
            this.systemVolumeItem.setTitle(SYSTEM_VOLUME_STRING);
            this.notificationItem.setTitle(NOTIFICATION_STRING);
            this.orderSoundTipsItem.setTitle(ORDER_SOUND_SETTING_TIPS_STRING);
            this.systemVolumeItem.setmContent();
            this.notificationItem.setmContent();
            this.allowDisturbItem.setmContent();
            this.noticeDialogItem.setmContent();
            this.autoRunItem.setmContent();
            this.orderSoundTipsItem.setmContent();
            this.systemVolumeItem.setOnClickListener(this.itemClickListener);
            this.notificationItem.setOnClickListener(this.itemClickListener);
            this.allowDisturbItem.setOnClickListener(this.itemClickListener);
            this.noticeDialogItem.setOnClickListener(this.itemClickListener);
            this.autoRunItem.setOnClickListener(this.itemClickListener);
            this.orderSoundTipsItem.setOnClickListener(this.itemClickListener);
            // 0 and 8 are View.VISIBLE and View.GONE: the volume and notification items appear
            // only when the manager's diagnosis reports needOpti.
            this.systemVolumeItem.setVisibility(SoundDiagnoseManager.getInstance().diagnoseoSystemVolume().needOpti ? 0 : 8);
            this.notificationItem.setVisibility(SoundDiagnoseManager.getInstance().diagnoseoNotification().needOpti ? 0 : 8);
            // These three items are always hidden here, and the tips item keeps whatever
            // visibility the layout gives it.
            this.allowDisturbItem.setVisibility(View.GONE);
            this.noticeDialogItem.setVisibility(View.GONE);
            this.autoRunItem.setVisibility(View.GONE);
            return;
        }
        $ipChange.ipc$dispatch("-759742709", new Object[]{this});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is not inspected; the call only reaches the superclass.
        if (!AndroidInstantRuntime.support($ipChange, "517127837")) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            $ipChange.ipc$dispatch("517127837", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        }
    }
}
