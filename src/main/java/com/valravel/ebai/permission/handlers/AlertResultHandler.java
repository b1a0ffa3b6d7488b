/*
 * Carries a context and the permission array from an alert result and rechecks them on demand.
 * isGranted asks PermissionCompat each time it is called, so it reflects the current grant state
 * rather than a stored one. getPermissions returns the same array that was passed in.
 */
package com.valravel.ebai.permission.handlers;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.permission.PermissionCompat;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AlertResultHandler {
	private static transient IpChange $ipChange;

	private final String[] mPermissions;
	private final Context mContext;

	public AlertResultHandler(Context context, String[] permissions) {
		this.mPermissions = permissions;
		this.mContext = context;
	}

	//是否获取到所有权限
	public boolean isGranted() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1114455036")){
			return (boolean) change.ipc$dispatch("1114455036", new Object[]{this});
		}

		return PermissionCompat.isGranted(mContext, mPermissions);
	}
	public String[] getPermissions(){
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "143222434")){
			return (String[]) change.ipc$dispatch("143222434", new Object[]{this});
		}

		return mPermissions;
	}
}
