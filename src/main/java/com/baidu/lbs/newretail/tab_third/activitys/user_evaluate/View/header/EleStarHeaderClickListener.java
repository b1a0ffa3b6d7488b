/*
 * Turns taps on the evaluation header's filter buttons and its checkbox into calls on the owning
 * EleStarHeaderView's presenter. Each button id maps to a numeric tab code, and the single-shop
 * and supplier versions of the same filter share one code. The presenter is read from the header
 * at click time, so one set later by setData is used without rebinding.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EleStarHeaderClickListener implements View.OnClickListener {

    /**
     * Patch hook checked by PatchProxy; when isSupport reports a patch for onClick, the patched
     * code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Back reference to the view that built this listener, read for its package-private mPresenter
     * and mCheckBox on every click.
     */
    final EleStarHeaderView header;

    EleStarHeaderClickListener(EleStarHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5405, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5405, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The codes sent here (1–4, 6–8) are the same values EleStarHeaderView.refreshTab switches
        // on; code 5 is never sent.
        switch (view.getId()) {
            case R.id.btn_all_evaluate:
            case R.id.btn_all_supply_evaluate:
                // setData may store a null presenter, and then taps on these buttons do nothing.
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(1);
                }
                break;
            case R.id.btn_good_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(2);
                }
                break;
            case R.id.btn_middle_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(3);
                }
                break;
            case R.id.btn_bad_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(4);
                }
                break;
            case R.id.btn_unreply_bad_evaluate_supplier:
            case R.id.btn_unreply_bad_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(6);
                }
                break;
            case R.id.btn_unreply_evaluate_supplier:
            case R.id.btn_unreply_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(7);
                }
                break;
            case R.id.btn_had_reply_evaluate_supplier:
            case R.id.btn_had_reply_evaluate:
                if (header.mPresenter != null) {
                    header.mPresenter.onTabClick(8);
                }
                break;
            // A CheckBox flips its own checked state before the click listener runs, so isChecked
            // here already gives the new state.
            case R.id.no_empty_checkbox:
                if (header.mPresenter != null) {
                    header.mPresenter.onUnEmptyCheck(header.mCheckBox.isChecked());
                }
                break;

            default:
                break;

        }
    }
}
