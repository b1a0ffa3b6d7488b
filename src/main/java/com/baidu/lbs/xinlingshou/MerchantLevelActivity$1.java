/*
 * Click handler for the grade and score buttons of MerchantLevelActivity. It finds which button
 * was tapped by comparing the view with the activity's gradeBtn and scoreBtn fields, checks
 * connectivity, and opens a web page whose URL is the CRM base URL followed by a link taken from
 * mMerchantGrade. That field is filled by the grade request callback, so a tap before data has
 * arrived does nothing beyond the network check.
 */
package com.baidu.lbs.xinlingshou;

import android.view.View;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.NetworkUtils;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MerchantLevelActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MerchantLevelActivity activity;

    MerchantLevelActivity$1(MerchantLevelActivity paramMerchantLevelActivity) {
        this.activity = paramMerchantLevelActivity;
    }

    public void onClick(View paramView) {
        // If a Robust patch is installed for this method, the patched version runs instead and the
        // body below is skipped; every method guarded this way in these files behaves alike.
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeQuickRedirect, false, 7846, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeQuickRedirect, false, 7846, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Identity comparison works because the activity registers this one listener on both
        // buttons.
        if (paramView == this.activity.gradeBtn) {
            // When offline, an alert is shown and no page is opened.
            if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                AlertMessage.show(2131231371);
                return;
            }
            // Both the grade and its links object must be present, or the tap is ignored without
            // feedback.
            if ((this.activity.mMerchantGrade != null) && (this.activity.mMerchantGrade.getLinks() != null)) {
                this.activity.startWebview(this.activity.getString(2131231339), NetInterface.getWEB_URL_CRM() + this.activity.mMerchantGrade.getLinks().getGradeRuleUrl());
            }
            return;
        }
        // Same flow with the service status link; a tap on any other view reaches no branch and
        // does nothing.
        if (paramView == this.activity.scoreBtn) {
            if (!NetworkUtils.isNetworkAvailable(DuApp.getAppContext())) {
                AlertMessage.show(2131231371);
                return;
            }
            if ((this.activity.mMerchantGrade != null) && (this.activity.mMerchantGrade.getLinks() != null)) {
                this.activity.startWebview(this.activity.getString(2131231340), NetInterface.getWEB_URL_CRM() + this.activity.mMerchantGrade.getLinks().getGradeSerstatusUrl());
                return;
            }
        }
    }
}
