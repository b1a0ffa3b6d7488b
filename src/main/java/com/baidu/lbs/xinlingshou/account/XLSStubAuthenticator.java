/*
 * Implements an Android account authenticator that does no account work. Every account operation
 * except editProperties returns null. editProperties throws UnsupportedOperationException unless a
 * patch redirect takes the call. XLSStubAuthenticatorService creates one instance and hands its
 * binder to the system.
 */
package com.baidu.lbs.xinlingshou.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class XLSStubAuthenticator extends AbstractAccountAuthenticator {
	/**
	 * Each redirected method passes this field, with its own method number, to
	 * PatchProxy.isSupport to decide whether to run the redirected code instead of its own body.
	 */
	public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


	private Context context;
	private AccountManager accountManager;

	public XLSStubAuthenticator(Context context) {
		super(context );

		this.context = context;
		accountManager = AccountManager.get( context );
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		return null;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		// When a redirect is registered for this method, accessDispatch runs it and its Bundle is
		// returned; otherwise the call falls through to the throw below.
		if(PatchProxy.isSupport(new Object[]{response,accountType}, this, changeQuickRedirect, false, 7004,new Class[]{AccountAuthenticatorResponse.class,String.class}, Bundle.class)) {
			return (Bundle) PatchProxy.accessDispatch(new Object[]{response,accountType}, this, changeQuickRedirect, false, 7004,new Class[]{AccountAuthenticatorResponse.class,String.class}, Bundle.class);
		}
		throw new UnsupportedOperationException();
	}

}
