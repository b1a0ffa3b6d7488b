/*
 * Service that binds the sync framework to one XLSSyncAdapter per process. onCreate creates the
 * adapter once under a lock, and onBind returns its sync binder.
 */
package com.baidu.lbs.xinlingshou.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class XLSSyncAdapterService extends Service {
	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


	/**
	 * Static, so every instance of this service in the process reuses the same adapter.
	 */
	private static XLSSyncAdapter syncAdapter = null;
	private static final Object syncAdapterLock = new Object();

	@Override
	public void onCreate() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7010,new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7010,new Class[0], Void.TYPE);
		}else {
			super.onCreate();
			// The lock makes the null check and the creation a single step, so concurrent onCreate
			// calls build only one adapter.
			synchronized( syncAdapterLock ) {
				if( null == syncAdapter ) {
					// The application context is used because the static adapter can outlive this
					// service instance.
					syncAdapter = new XLSSyncAdapter( getApplicationContext(), true );
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if(PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 7011,new Class[]{Intent.class}, IBinder.class)) {
			return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 7011,new Class[]{Intent.class}, IBinder.class);
		}
		return syncAdapter.getSyncAdapterBinder();
	}

}
