/*
 * Singleton that caches the network and Wi-Fi flags and reacts when network connectivity changes.
 * setNetConnect records the flag. On loss it starts the NET_BREAK sound, but only when
 * LoginManager has shop info. On recovery it clears SoundPool and stops the sound player. It then
 * broadcasts the new state under the NETSTATE extra with the netdialog action. getNetDialog builds
 * the modal notice shown for the disconnect, and its OK listener runs the same two sound calls as
 * recovery.
 */
package com.baidu.lbs.newretail.common_function.manager;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPool;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ManagerNetState {
	public static final String NETSTATE = "net_state";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Both flags start false until their setters are called.
	 */
	private boolean isNetConnect;
	private boolean isWifiConnect;
	
	private ManagerNetState(){
		
	}
	
	private static volatile ManagerNetState singleton = null;
	
	public static ManagerNetState getInstance(){
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1810, new Class[0], ManagerNetState.class)) {
			return (ManagerNetState)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1810, new Class[0], ManagerNetState.class);
		}
		if(singleton == null){
			synchronized(ManagerNetState.class){
				if(singleton == null){
					singleton = new ManagerNetState();
				}
			}
		}
		
		return singleton;
	}	
	
	public boolean isNetConnect() {
		return isNetConnect;
	}


	public boolean isWifiConnect() {
		return isWifiConnect;
	}


	/**
	 * Only stores the flag: unlike setNetConnect, it plays no sound and sends no broadcast.
	 */
	public void setWifiConnect(boolean isWifiConnect) {
		this.isWifiConnect = isWifiConnect;
	}


	public void setNetConnect(boolean isNetConnect) {
		if (PatchProxy.isSupport(new Object[]{new Byte(isNetConnect ? (byte)1:(byte)0 )}, this, changeQuickRedirect, false, 1811, new Class[]{Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Byte(isNetConnect ? (byte)1:(byte)0 )}, this, changeQuickRedirect, false, 1811, new Class[]{Boolean.TYPE}, Void.TYPE);
			return;
		}
		this.isNetConnect = isNetConnect;
		// On loss, the alarm is skipped when getShopInfo returns null. On recovery, sounds are
		// cleared whatever the login state.
		if(!isNetConnect){
			if(LoginManager.getInstance().getShopInfo() != null){
				SoundPoolManager.getmInstance().playSound(Sound.NET_BREAK,true);
			}
		}else{
			SoundPool.getInstance().clear();
			SoundPoolManager.getmInstance().stopSoundPlayer();
		}
		
		// The broadcast is sent on every call, even when the value has not changed, so receivers
		// can see the same true or false repeatedly.
		Intent intent = new Intent("com.baidu.lbs.xinlingshou.netdialog");
		intent.putExtra(NETSTATE, isNetConnect);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		DuApp.getAppContext().sendBroadcast(intent);
	}
	
	/**
	 * Builds a new dialog on each call. It is not cancelable, so only the OK button closes it.
	 */
	public CustomDialog2 getNetDialog(Context context){
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1812, new Class[]{Context.class}, CustomDialog2.class)) {
			return (CustomDialog2)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1812, new Class[]{Context.class}, CustomDialog2.class);
		}
		   View view = View.inflate(context, R.layout.net_disconnect, null);
	      DialogContentView contentView = new  DialogContentView(view);	   
	      CustomDialog2 dialog = CustomDialog2
	      .with(context)
	      .setDuration(1000)
	      .setContentView(contentView)
	      .setCancelable(false)
	      .setGravity(Gravity.CENTER)
	      .setOkButton("我知道了", new NetDialogOkListener(this)).build();
	      return dialog;
	}
	
}
