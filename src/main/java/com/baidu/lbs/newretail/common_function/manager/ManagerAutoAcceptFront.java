/*
 * Process-wide singleton for the auto-accept feature. It stores a per-shop on/off flag in the
 * system shared preferences, fetches the accepted-order list, and for each order picks a sound and
 * may print. handleNewOrderList starts the request with an OrderListCallback bound to this
 * instance. That callback calls playSoundAndPrint for each non-null order, and reportToServer for
 * empty data, null items and every failure or cancel callback. The instance keeps no state of its
 * own, so its behaviour depends on the logged-in shop id and the printer state at call time.
 */
package com.baidu.lbs.newretail.common_function.manager;

import android.content.SharedPreferences;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.NoNeedCallback;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.PrintReceiptUtil;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.sound.Sound;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ManagerAutoAcceptFront {
	public static ChangeQuickRedirect changeQuickRedirect;

	private ManagerAutoAcceptFront(){
		
		
	}
	
	/**
	 * volatile so the double-checked lock in getInstance publishes a fully constructed object to
	 * other threads.
	 */
	private static volatile ManagerAutoAcceptFront singleton = null;
	
	public static ManagerAutoAcceptFront getInstance(){
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1803, new Class[0], ManagerAutoAcceptFront.class)) {
			return (ManagerAutoAcceptFront)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1803, new Class[0], ManagerAutoAcceptFront.class);
		}
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if(singleton == null){
			synchronized(ManagerAutoAcceptFront.class){
				if(singleton == null){
					singleton = new ManagerAutoAcceptFront();
				}
			}
		}
		
		return singleton;
	}	

	
	/**
	 * 设置自动接单
	 */
	public  void setAutoAcceptFront(boolean autoAccept){
		if (PatchProxy.isSupport(new Object[]{new Byte(autoAccept ? (byte)1:(byte)0 )}, this, changeQuickRedirect, false, 1804, new Class[]{Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Byte(autoAccept ? (byte)1:(byte)0 )}, this, changeQuickRedirect, false, 1804, new Class[]{Boolean.TYPE}, Void.TYPE);
			return;
		}
		// The key is the shop id followed by "is_auto", so each shop keeps its own flag. If
		// getShopId returns 123, the key is "123is_auto", and isAutoAcceptFront must read with the
		// same shop id to see it.
		SharedPreferences acceptOrderPreferences = SharedPrefManager.getSystemSharedPref(DuApp
	            .getAppContext());
		SharedPrefManager.saveBooleanInSharePref(acceptOrderPreferences, LoginManager.getInstance()
	            .getShopId()+"is_auto", autoAccept);
	}
	
	
	/**
	 * 查询自动接单
	 */
	public  boolean isAutoAcceptFront(){
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Boolean.TYPE)) {
			return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Boolean.TYPE)).booleanValue();
		}
		SharedPreferences acceptOrderPreferences = SharedPrefManager.getSystemSharedPref(DuApp
	            .getAppContext());
		// Returns false when no value was ever saved under the current shop's key.
		boolean isAutoAccept = SharedPrefManager.getBoolean(acceptOrderPreferences, LoginManager.getInstance()
	            .getShopId()+"is_auto", false);
		return isAutoAccept;
	}
	
	/**
	 * 获取到自动接单列表
	 */
	public  void handleNewOrderList(int id){
		if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1806, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1806, new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// The result arrives later in OrderListCallback, so this method returns before any sound
		// plays or any receipt prints.
		NetInterface.getAcceptedOrderList(1,id, new OrderListCallback(this));	
	}
	
	
	/**
	 * Package-private so OrderListCallback can call it for each order. There are three outcomes.
	 * If printing is not needed, only AUTO_ACCEPT_FRONT plays. If printing is needed and Bluetooth
	 * is connected, AUTO_ACCEPT_FRONT_AND_PRINT plays and printAllReceipt runs. If printing is
	 * needed but Bluetooth is not connected, AUTO_ACCEPT_FRONT_NO_PRINT plays and nothing is
	 * printed for that order.
	 */
	final void playSoundAndPrint(OrderInfo order){
		if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 1807, new Class[]{OrderInfo.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 1807, new Class[]{OrderInfo.class}, Void.TYPE);
			return;
		}
		if(!UtilsPrinter.neededToPrint()){//设备没有打印
			SoundPoolManager.getmInstance().playSound(Sound.AUTO_ACCEPT_FRONT,true);
		}else{//设备打印中
			if(UtilsPrinter.isBlueToothHaveConnected()){//设备连接中
				SoundPoolManager.getmInstance().playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT,true);
            	PrintReceiptUtil.printAllReceipt(order);
            }else {//设备未连接上
            	SoundPoolManager.getmInstance().playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT,true);
            }
		}		
	}
	
	
	public void reportToServer(String msg){
		if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 1808, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 1808, new Class[]{String.class}, Void.TYPE);
			return;
		}
		// The response goes to a NoNeedCallback, and nothing is returned to the caller.
		NetInterface.reportOrderLog(msg, new NoNeedCallback());
	}
	
	
	
}
