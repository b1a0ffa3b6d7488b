/*
 * Handles the back key on the dialog: it exits the app when the update is forced and otherwise
 * dismisses.
 */
package com.baidu.lbs.xinlingshou.about;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadKeyListener implements DialogInterface.OnKeyListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final AppDownloadDialog dialog;

	DownloadKeyListener(AppDownloadDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (PatchProxy.isSupport(new Object[] { dialog, new Integer(keyCode), event }, this, changeQuickRedirect, false, 7459,
				new Class[] { DialogInterface.class, Integer.TYPE, KeyEvent.class }, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[] { dialog, new Integer(keyCode), event }, this, changeQuickRedirect, false, 7459,
					new Class[] { DialogInterface.class, Integer.TYPE, KeyEvent.class }, Boolean.TYPE)).booleanValue();
		}
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The parameter shadows the field, so this.dialog is the AppDownloadDialog.
			if (this.dialog.isForce) {
				this.dialog.exitApp();
				consumed = true;
			} else {
				// Returns false here, so the normal back handling also runs.
				this.dialog.dismiss();
			}
		}
		return consumed;
	}
}
