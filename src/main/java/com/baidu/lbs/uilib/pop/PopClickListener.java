/*
 * Click handler that the pop-up shares between its cancel view and its background view. A click on
 * either view dismisses the owning SingleSelectPopWindow, and a click on any other view does
 * nothing.
 */
package com.baidu.lbs.uilib.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopClickListener implements View.OnClickListener {

    final SingleSelectPopWindow popWindow;

    PopClickListener(SingleSelectPopWindow singleSelectPopWindow) {
        popWindow = singleSelectPopWindow;
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy reports a loaded patch for this method, the patched body runs in its
        // place and the checks below are skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 209, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 209, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The comparison is by identity against the views that initUI stored on the window.
        if (view == popWindow.mCancelView) {
            popWindow.dismiss();
        } else if (view == popWindow.mClickBg) {
            popWindow.dismiss();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
