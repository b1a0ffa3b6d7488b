package com.valravel.ebai.permission.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.permission.definitions.OnCanceledListener;
import com.valravel.ebai.permission.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * permission RequestResultProcessing
 */
@SuppressWarnings({"unused", "WeakerAccess", "unchecked"})
public class ResultHandler {
	// Status values are 0 for granted, -1 for denied, and -2 for denied forever (set by
	// RequestHandler). mPermissions feeds the alert dialog, and the map feeds the queries.
	private static transient IpChange $ipChange;
	private final ArrayMap<String, Integer> mPermissionsStatus;
	private AlertHandler mAlertHandler;

	private final Context mContext;
	private String[] mPermissions;
	public ResultHandler(Context context, ArrayMap<String, Integer> permissionsStatus,String[] permissions) {
		this.mPermissionsStatus = permissionsStatus;
		this.mContext = context;
		this.mPermissions  = permissions;
	}

	/**
	 * 获取所有未授权的权限列表
	 *
	 * @return List
	 */
	public List<String> getDeniedPermissions() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1221793071")){
			return (List<String>) change.ipc$dispatch("-1221793071", new Object[]{this});
		}

		List<String> deniedList = new ArrayList<>();
		// Any status other than 0 counts as denied, -2 included. ArrayMap iteration order is not
		// necessarily the request order.
		for (String s : mPermissionsStatus.keySet()) {
			if (mPermissionsStatus.get(s) != PackageManager.PERMISSION_GRANTED) {
				deniedList.add(s);
			}
		}
		return deniedList;
	}
	/**
	 * 是否所有权全部成功授权
	 */
	public boolean isEveryPermissionGranted() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1590391534")){
			return (boolean) change.ipc$dispatch("-1590391534", new Object[]{this});
		}

		// An empty map returns true.
		boolean flag = true;
		for (Integer value : mPermissionsStatus.values()) {
			if (value != PackageManager.PERMISSION_GRANTED) {
				flag = false;
				break;
			}
		}

		return flag;
	}
	/**
	 * 是否所有权全部被拒绝
	 */
	public boolean isEveryPermissionDenied() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2025686710")){
			return (boolean) change.ipc$dispatch("-2025686710", new Object[]{this});
		}

		// An empty map also returns true here. With no results, this method and
		// isEveryPermissionGranted both return true.
		boolean flag = true;
		for (Integer value : mPermissionsStatus.values()) {
			if (value == PackageManager.PERMISSION_GRANTED) {
				flag = false;
				break;
			}
		}

		return flag;
	}
	//是否都被永久拒绝
	public boolean isEveryPermissionDeniedForever() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "908926433")){
			return (boolean) change.ipc$dispatch("908926433", new Object[]{this});
		}

		// Only an all -2 map returns true. A single plain -1 makes it false, and an empty map
		// returns true.
		boolean flag = true;
		for (Integer value : mPermissionsStatus.values()) {
			if (value != -2) {
				flag = false;
				break;
			}
		}

		return flag;
	}
	/**
	 * 检查权限状态
	 *
	 * @param permissions permissions
	 */
	@Deprecated
	public ArrayMap<String, Integer> checkPermissions(String... permissions) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2101817755")){
			return (ArrayMap<String, Integer>) change.ipc$dispatch("-2101817755", new Object[]{this, permissions});
		}

		// Queries the live state through PermissionCompat, independent of the stored results.
		return PermissionCompat.checkPermissions(mContext, permissions);
	}
	//获取全部权限结果
	public ArrayMap<String, Integer> getFullPermissionResults(){
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1361263280")){
			return (ArrayMap<String, Integer>) change.ipc$dispatch("1361263280", new Object[]{this});
		}

		// Returns the internal map itself, so changes made by the caller affect every query
		// method.
		return mPermissionsStatus;
	}


	/**
	 * alert dialog indicate user.
	 *
	 * @param activity activity用于使用
	 * @param message  message
	 * @return AlertHandler
	 * @see #alert(Activity, int, int, OnCanceledListener)
	 */
	public AlertHandler alert(Activity activity, String message, int requestCode) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2035134924")){
			return (AlertHandler) change.ipc$dispatch("-2035134924", new Object[]{this, activity, message, requestCode});
		}

		return alert(activity, message, requestCode, (OnCanceledListener) null);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param activity  activity
	 * @param messageId 信息资源ID
	 * @return AlertHandler
	 * @see #alert(Activity, int, int, OnCanceledListener)
	 */
	public AlertHandler alert(Activity activity, int messageId, int requestCode) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-324242007")){
			return (AlertHandler) change.ipc$dispatch("-324242007", new Object[]{this, activity, messageId, requestCode});
		}

		return alert(activity, messageId, requestCode, (OnCanceledListener) null);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param activity  activity
	 * @param messageId 信息资源ID
	 * @param listener  dialog cancel listener
	 * @return AlertHandler
	 */
	public AlertHandler alert(Activity activity, int messageId, int requestCode, OnCanceledListener listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1213986936")){
			return (AlertHandler) change.ipc$dispatch("-1213986936", new Object[]{this, activity, messageId, requestCode, listener});
		}

		// The null check must come before getResources(). A bad message ID makes getText throw
		// Resources.NotFoundException.
		if (activity == null) throw new IllegalArgumentException("activity should not be null !");
		return alert(activity, activity.getResources().getText(messageId).toString(), requestCode, listener);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param activity activity
	 * @param listener dialog cancel listener
	 * @param message  message
	 * @return AlertHandler
	 */
	public AlertHandler alert(Activity activity, String message, int requestCode, OnCanceledListener listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-844971245")){
			return (AlertHandler) change.ipc$dispatch("-844971245", new Object[]{this, activity, message, requestCode, listener});
		}

		// Each ResultHandler holds one AlertHandler. Later calls dismiss the old dialog and
		// replace the AlertHandler with one built from the new context and requestCode.
		if (mAlertHandler != null){
			Dialog dialog = mAlertHandler.getDialog();
			// The old dialog is dismissed before being replaced, so it is not left showing with no
			// holder.
			if (dialog != null) dialog.dismiss();
		}
		mAlertHandler = new AlertHandler(DialogUtils.getDialog(activity, mPermissions, message, requestCode, listener), activity, requestCode, mPermissions);
		
		return mAlertHandler;
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param fragment activity调用权限的Fragment
	 * @param message  message
	 * @return AlertHandler
	 * @see #alert(Fragment, int, int, OnCanceledListener)
	 */
	public AlertHandler alert(Fragment fragment, String message, int requestCode) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2083178610")){
			return (AlertHandler) change.ipc$dispatch("-2083178610", new Object[]{this, fragment, message, requestCode});
		}

		return alert(fragment, message, requestCode, (OnCanceledListener) null);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param fragment  Fragment
	 * @param messageId 信息资源ID
	 * @return AlertHandler
	 * @see #alert(Fragment, int, int, OnCanceledListener)
	 */
	public AlertHandler alert(Fragment fragment, int messageId, int requestCode) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1014397681")){
			return (AlertHandler) change.ipc$dispatch("-1014397681", new Object[]{this, fragment, messageId, requestCode});
		}

		return alert(fragment, messageId, requestCode, (OnCanceledListener) null);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param fragment  Fragment
	 * @param messageId 信息资源ID
	 * @param listener  dialog cancel listener
	 * @return AlertHandler
	 */
	public AlertHandler alert(Fragment fragment, int messageId, int requestCode, OnCanceledListener listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-117199634")){
			return (AlertHandler) change.ipc$dispatch("-117199634", new Object[]{this, fragment, messageId, requestCode, listener});
		}

		if (fragment == null) throw new IllegalArgumentException("activity should not be null !");
		// A bad message ID makes getText throw Resources.NotFoundException.
		return alert(fragment, fragment.getResources().getText(messageId).toString(), requestCode, listener);
	}

	/**
	 * alert dialog indicate user.
	 *
	 * @param fragment Fragment
	 * @param listener dialog cancel listener
	 * @param message  message
	 * @return AlertHandler
	 */
	public AlertHandler alert(Fragment fragment, String message, int requestCode, OnCanceledListener listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-285092243")){
			return (AlertHandler) change.ipc$dispatch("-285092243", new Object[]{this, fragment, message, requestCode, listener});
		}

		// One AlertHandler per ResultHandler; unlike the Activity version, later calls only swap in
		// the new dialog and keep the first call's context and requestCode. The fragment must be
		// attached so that getContext() gives the AlertHandler a context for its later grant checks.
		if (mAlertHandler == null){
			mAlertHandler = new AlertHandler(DialogUtils.getDialog(fragment, mPermissions, message, requestCode, listener), fragment.getContext(), requestCode, mPermissions);
		} else {
			Dialog dialog = mAlertHandler.getDialog();
			if (dialog != null) dialog.dismiss();
			mAlertHandler.setDialog(DialogUtils.getDialog(fragment, mPermissions, message, requestCode, listener));
		}

		return mAlertHandler;
	}
}
