package com.zenridex.tps550.api.iccard;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.acs.smartcard.BufferOverflowException;
import com.acs.smartcard.Reader;
import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.DeviceNotFoundException;
import com.zenridex.tps550.api.DeviceNotOpenException;
import com.zenridex.tps550.api.ZenridexException;
import com.zenridex.tps550.api.usb.UsbUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Static wrapper around a single ACS Reader, so there is one reader per process. Call initReader,
 * then open, then power and transmit, then close.
 */
public class ICCard {
	/**
	 * access ic card of icc on sam
	 */
	public static final  int ICC_ID =0;
	/**
	 * access ic card of psam on sam 
	 */
	public static final  int PSAM_ID =1;
	/**
	 * access ic card of psam2 on sam 
	 */
	public static final  int PSAM2_ID =2;
	public static final int CARD_UNKNOWN = 0x00;
	public static final int CARD_ABSENT = 0x01; // Card is absent
	public static final int CARD_PRESENT = 0x02; // Card is present
	public static final int CARD_SWALLOWED = 0x03; // Card is swallowed
	public static final int CARD_POWERED = 0x04; // Card is powered
	public static final int CARD_NEGOTIABLE = 0x05; // Card is in negotiable mode
	public static final int CARD_SPECIFIC = 0x06; // Card is specific mode
	
	public static final int PROTOCOL_UNDEFINED = 0x00; // Protocol is undefined
	public static final int PROTOCOL_T0 = 0x01; // Protocol T=0
	public static final int PROTOCOL_T1 = 0x02; // Protocol T=1
	public static final int PROTOCOL_RAW = 0x10000; // Protocol is RAW
	public static final int CARD_POWER_DOWN = 0x00; // Power down the card
	public static final int CARD_WARM_RESET = 0x02; // Perform warm reset
	public static final int CARD_COLD_RESET = 0x01; // Perform cold reset
	
	private static Reader reader = null;
	private static UsbDevice usbDevice = null;
	private static boolean openFlag = false;
	/**
	 * Slot index passed to every reader call. It is never changed from 0 here.
	 */
	private static int readerNo = 0;
	/**
	 * Matches exact classes with getClass, not instanceof. A subclass of any listed exception
	 * falls through to InternalErrorException.
	 */
	private static ZenridexException converException(Exception e){
		ZenridexException err;
		if(e.getClass() == BufferOverflowException.class){
			err = new NotEnoughBufferException();
		}else if(e.getClass() == com.acs.smartcard.CommunicationErrorException.class){
			err = new com.zenridex.tps550.api.iccard.CommunicationErrorException();
		}else if(e.getClass() == com.acs.smartcard.DevicePowerFailureException.class){
			err = new com.zenridex.tps550.api.iccard.DevicePowerFailureException();
		}else if(e.getClass() == com.acs.smartcard.DeviceProtocolErrorException.class){
			err = new com.zenridex.tps550.api.iccard.DeviceProtocolErrorException();
		}else if(e.getClass() == com.acs.smartcard.InternalErrorException.class){
			err = new com.zenridex.tps550.api.InternalErrorException();
		}else if(e.getClass() == com.acs.smartcard.InvalidDeviceStateException.class){
			err = new com.zenridex.tps550.api.iccard.InvalidDeviceStateException();
		}else if(e.getClass() == com.acs.smartcard.ProtocolMismatchException.class){
			err = new com.zenridex.tps550.api.iccard.ProtocolMismatchException();
		}else if(e.getClass() == com.acs.smartcard.RemovedCardException.class){
			err = new com.zenridex.tps550.api.iccard.RemovedCardException();
		}else if(e.getClass() == com.acs.smartcard.UnpoweredCardException.class){
			err = new com.zenridex.tps550.api.iccard.UnpoweredCardException();
		}else if(e.getClass() == com.acs.smartcard.UnresponsiveCardException.class){
			err = new com.zenridex.tps550.api.iccard.UnresponsiveCardException();
		}else if(e.getClass() == com.acs.smartcard.UnsupportedCardException.class){
			err = new com.zenridex.tps550.api.iccard.UnsupportedCardException();
		}else{
			Log.e("Error",e.getStackTrace().toString());
			err = new com.zenridex.tps550.api.InternalErrorException();
		}
		return err;
	}
	/**
	 * initialize the SAM reader.
	 * must be invoked at first,before open().
	 * @return the UsbDevice which can be used to request a permission for accessing
	 * @param context 
	 * @param deviceId ICC_ID,PSAM_ID or PSAM2_ID
	 * @throws IllegalArgumentException
	 * @throws DeviceAlreadyOpenException
	 * @throws DeviceNotFoundException
	 */
	public static UsbDevice initReader(Context context,int deviceId) throws DeviceAlreadyOpenException, DeviceNotFoundException{
		// initReader replaces the shared reader, so it is refused while the reader is open.
		if (openFlag) {
            throw new DeviceAlreadyOpenException();
        }
		String deviceName = null;
		// deviceId 0 to 2 is passed unchanged to UsbUtil. Any other value throws before any USB
		// access.
		switch (deviceId) {
	        case 0:
	            deviceName = UsbUtil.getUsbDevice(0);
	            break;
	        case 1:
	            deviceName = UsbUtil.getUsbDevice(1);
	            break;
	        case 2:
	            deviceName = UsbUtil.getUsbDevice(2);
	            break;
	        default:
	            throw new IllegalArgumentException();
	        }
		if (deviceName == null) {
            throw new DeviceNotFoundException();
        }
        Log.w("ICCard", "initReader path:" + deviceName);
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		// The reader is replaced even if the lookup below then fails.
		reader = new Reader(usbManager);
		UsbDevice device = null;
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            // The device is matched by its device name, which is the path returned by UsbUtil.
            if (!device.getDeviceName().equals(deviceName)) {
                continue;
            }
            usbDevice = device;
            return device;
        }
        // Thrown when no attached USB device has that name.
        throw new DeviceNotFoundException();
	}
	/**
	 * open the SAM reader.
	 * must invoked at second, after initReader().
	 * @throws DeviceNotFoundException
	 * @throws DeviceAlreadyOpenException
	 */
	public static synchronized void open() throws ZenridexException{
		if (openFlag) {
            throw new DeviceAlreadyOpenException();
        }else{
        	// Requires a successful initReader, which sets both fields.
        	if (null == reader || null == usbDevice) {
                throw new DeviceNotFoundException();
            }
        	try {
        		reader.open(usbDevice);
            }catch (Exception e) {
            	e.printStackTrace();
                throw converException(e);
            }
        	// The flag is set only after reader.open succeeds, so a failed open leaves the state
        	// closed.
        	openFlag=true;
        }
	}
	/**
	 * close the SAM reader.
	 * must be invoked after  invoke initReader() or open().
	 */
	public static synchronized void close(){
		// When not open this only clears the flag. Calling close twice has no further effect.
		if (openFlag)
			reader.close();
        openFlag = false;
	}

	/**
	 * check if the SAM is open already.
	 * @return the open state of the device
	 */
	public synchronized static boolean isOpen(){
		// Reports the reader's own state as well as the flag.
		if (!openFlag)
            return false;
        return reader.isOpened();
	}
	
	public synchronized static int getDeviceId(){
		// Always returns 0, whatever deviceId was passed to initReader.
		return 0;
	}
	/**
	 * send power-on(cold-reset) or power-off signal to IC card on SAMs.
	 *@param mode set the card slot power mode: 0 for power-off,1 for cold-boot,2 for warm-boot
	 * @return the atr string of the card
	 * @throws com.zenridex.tps550.api.DeviceNotOpenException
	 */
	public synchronized static  byte[] power(int mode) throws ZenridexException{
		int tcardMode;
		if (!openFlag)
            throw new DeviceNotOpenException();
        // Modes 0, 1 and 2 equal the values of CARD_POWER_DOWN, CARD_COLD_RESET and
        // CARD_WARM_RESET. The switch only rejects other values.
        switch (mode) {
        case 0:
            tcardMode = CARD_POWER_DOWN;
            break;
        case 1:
            tcardMode = CARD_COLD_RESET;
            break;
        case 2:
            tcardMode = CARD_WARM_RESET;
            break;
        default:
            throw new IllegalArgumentException();
        }
        try {
        	// For a reset this returns the card's ATR bytes.
        	return reader.power(readerNo, tcardMode);
        } catch (Exception e) {
        	e.printStackTrace();
            throw converException(e);
        }
	}
	/**
	 * get the ATR string for the card.
	 * @return the ATR string of the card
	 * @throws DeviceNotOpenException
	 */
	public synchronized static  byte[] getAtr() throws ZenridexException{
		if (!openFlag)
            throw new DeviceNotOpenException();
        try {
        	return reader.getAtr(readerNo);
        } catch (Exception e) {
        	e.printStackTrace();
            throw converException(e);
        }
	}
	/**
	 * set the protocol used with the card.
	 * @param protocol
	 * @return the protocol returned by the card reader
	 */
	public synchronized static int setProtocol(int protocol) throws ZenridexException{
		if (!openFlag)
            throw new DeviceNotOpenException();
		 try {
			 return reader.setProtocol(readerNo, protocol);
		} catch (Exception e) {
			e.printStackTrace();
			throw converException(e);
		}
	}
	/**
	 * get the current protocol identifier
	 * should be PROTOCOL_T0,PROTOCOL_T1 or PROTOCOL_RAW
	 * @return the current protocol
	 */
	public synchronized static int getProtocol() throws ZenridexException{
		if (!openFlag)
            throw new DeviceNotOpenException();
		try {
			return reader.getProtocol(readerNo);
		} catch (Exception e) {
			e.printStackTrace();
			throw converException(e);
		}
	}
	/**
	 * get the current state of the card slot in several mode.
	 * should be:CARD_UNKNOWN,CARD_ABSENT,CARD_PRESENT,CARD_SWALLOWED,CARD_POWERED,
	 * CARD_NEGOTIABLE,CARD_SPECIFIC
	 * @return the current state of the card slot
	 */
	public  synchronized static int getState() throws ZenridexException{
		if (!openFlag)
            throw new DeviceNotOpenException();
		try {
			return reader.getState(readerNo);
		} catch (Exception e) {
			e.printStackTrace();
			throw converException(e);
		}
	}
	/**
	 *  IC card transmission with command apdu
	 * @param cmd:the cmd data send to card
	 * @param cmdLen: the length of cmd data
	 * @param rsp: the response data from card
	 * @param rspLen: the length of the rsp data
	 * @return the length of the data returned from the card reader
	 * @throws com.zenridex.tps550.api.DeviceNotOpenException
	 */
	public static int transmit(byte[] cmd,int cmdLen,byte[] rsp,int rspLen)throws ZenridexException{
		if (!openFlag)
			throw new DeviceNotOpenException();
		try {
			// cmdLen and rspLen are passed to the reader unchanged. The returned count is the
			// number of bytes written into rsp.
			return reader.transmit( readerNo, cmd, cmdLen,rsp, rspLen);
		} catch (Exception e) {
			e.printStackTrace();
			throw converException(e);
		}
	}
}
