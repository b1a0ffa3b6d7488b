/*
 * Sync adapter whose sync pass, unless a patch redirect takes it, only broadcasts a change on
 * XLSStubContentProvider.CONTENT_URI and prints two marker lines to standard output. It reads
 * nothing from the provider client and leaves syncResult untouched. XLSSyncAdapterService creates
 * and shares the single instance.
 */
package com.baidu.lbs.xinlingshou.account;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class XLSSyncAdapter extends AbstractThreadedSyncAdapter {
	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


	public XLSSyncAdapter(Context context, boolean autoInitialize) {
		super( context, autoInitialize );
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
		if(PatchProxy.isSupport(new Object[]{account,extras,authority,provider,syncResult}, this, changeQuickRedirect, false, 7007,new Class[]{Account.class,Bundle.class,String.class,ContentProviderClient.class,SyncResult.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{account,extras,authority,provider,syncResult}, this, changeQuickRedirect, false, 7007,new Class[]{Account.class,Bundle.class,String.class,ContentProviderClient.class,SyncResult.class}, Void.TYPE);
		}else {
			// With a null observer, no observer is excluded from the notification. Passing false
			// for syncToNetwork keeps this notification from requesting another network sync,
			// which could otherwise lead back into this method.
			getContext().getContentResolver().notifyChange(XLSStubContentProvider.CONTENT_URI, null, false);
			System.out.println( "******* onPerformSync *******" );
			System.out.println( "*****************************" );
		}
	}
}
