/*
 * Android service that exposes XLSStubAuthenticator to the system. onCreate builds the
 * authenticator with this service as its context, and onBind returns that authenticator's binder,
 * so onBind depends on onCreate having set the field first.
 */
package com.baidu.lbs.xinlingshou.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class XLSStubAuthenticatorService extends Service {
	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

	private XLSStubAuthenticator authenticator;

	@Override
	public void onCreate() {
		// A registered patch redirect replaces the whole body, including the creation of the
		// authenticator.
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7005,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7005,new Class[0], Void.TYPE);
		}else {
			authenticator = new XLSStubAuthenticator(this);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if(PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7006,new Class[]{Intent.class}, IBinder.class)) {
			return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7006,new Class[]{Intent.class}, IBinder.class);
		}
		return authenticator.getIBinder();
	}

}
