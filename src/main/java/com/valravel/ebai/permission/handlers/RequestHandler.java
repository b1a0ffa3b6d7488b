package com.valravel.ebai.permission.handlers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.permission.Manufacturer;
import com.valravel.ebai.permission.PermissionCompat;

/**
 * Use {@link #onRequestPermissionsResult(int, String[], int[])} get a {@link ResultHandler}
 */
@SuppressWarnings("unused")
public class RequestHandler {
	private static transient IpChange $ipChange;
	private final int mRequestCode;
	private final String[] mPermissions;
	private Context mContext;
	private Fragment mFragment;

	/**
	 * create a requestHandler which belongs a {@link Context}
	 * @param context the context which request permission
	 * @param requestCode requestCode
	 * @param permissions request permissions
	 */
	public RequestHandler(Context context,int requestCode, String... permissions) {
		this.mRequestCode = requestCode;
		this.mContext = context;
		this.mPermissions = permissions;

	}

	/**
	 * create a requestHandler which belongs a {@link Fragment}
	 * @param fragment the fragment which request permission
	 * @param requestCode requestCode
	 * @param permissions request permissions
	 */
	public RequestHandler(Fragment fragment,int requestCode, String... permissions) {
		// Only the fragment is kept here; mContext is taken from it when the result arrives.
		this.mRequestCode = requestCode;
		this.mFragment = fragment;
		this.mPermissions = permissions;
	}

	/**
	 * 获取 requestCode
	 * @return requestCode
	 */
	public int requestCode() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-679223702")){
			return (int) change.ipc$dispatch("-679223702", new Object[]{this});
		}

		return mRequestCode;
	}
	/**
	 * 解析请求权限结果
	 */
	public ResultHandler onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1799744391")){
			return (ResultHandler) change.ipc$dispatch("-1799744391", new Object[]{this, requestCode, permissions, grantResults});
		}
		//requestCode 一致性判断
		if (requestCode != mRequestCode) {
			throw new IllegalArgumentException("Wrong Argument: your requestCode " + requestCode + " is not match " + mRequestCode);
		}
		if (mContext == null && mFragment != null) {
			mContext = mFragment.getContext();
		}
		//如果结果权限为空，按请求的权限重新检查后返回一个ResultHandler
		if (permissions == null || permissions.length == 0) {
			String[] permissionsRequest = mPermissions;
			ArrayMap<String, Integer> resultMap = PermissionCompat.filterDeniedPermissions(mContext,false,permissionsRequest);
			return new ResultHandler(mContext, resultMap, permissionsRequest);
		}
		//解析权限状态
		ArrayMap<String, Integer> permissionsStatus = new ArrayMap<>();
		//校验权限是否获取成功
		for (int i = 0; i < permissions.length; i++) {
			// Any value other than PERMISSION_GRANTED (0) is stored as PERMISSION_DENIED (-1).
			int grant_result = grantResults[i] == PackageManager.PERMISSION_GRANTED ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			//异常ROM且低于Android 10时，授权结果不可靠，再次主动检查一下权限
			if (grant_result == PackageManager.PERMISSION_GRANTED && Manufacturer.isAbnormalRom() && Build.VERSION.SDK_INT<29){
				String permission = permissions[i];
				// -2 is read by ResultHandler.isEveryPermissionDeniedForever. Every other
				// ResultHandler check treats it as not granted.
				if (!Manufacturer.isGranted(mContext,permission)){
					//认定为用户永久拒绝该权限，-2结果
					grant_result = -2;
				}
			}
			// A permission name that appears twice is overwritten, and its last result wins.
			permissionsStatus.put(permissions[i], grant_result);
		}

		// The returned permissions are those in the result rather than mPermissions, and
		// ResultHandler builds its alert dialog from them.
		return new ResultHandler(mContext, permissionsStatus, permissions);
	}
}
