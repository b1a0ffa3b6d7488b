/*
 * Runs a classic Bluetooth RFCOMM link to a remote device as three worker threads coordinated
 * through one state field and this object's monitor. AcceptThread listens for incoming sockets and
 * ConnectThread dials a chosen device; either hands its socket to connected(), which stops the
 * other threads and starts ConnectedThread to carry writes. Events go to the caller's Handler:
 * what 1 with the new state in arg1, 3 with written bytes in obj, 4 with a device_name Bundle, and
 * 5 on failure or loss. start, connect, connected and stop are synchronized, so cancelling,
 * replacing threads and updating state happen together.
 */
package com.baidu.lbs.xinlingshou.services.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.valravel.ebai.printer.ConstantPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import me.ele.ebai.logger.Logger;
import me.ele.supply.battery.metrics.ble.BluetoothServiceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 蓝牙客户端和服务器端通信
 */

public class BluetoothService {

    private static transient IpChange $ipChange;

    private static final String className = BluetoothService.class.getName();

    // 状态机，用于识别连接处于那个状态
    public static final int STATE_NONE = 0;       // 什么都没干
    public static final int STATE_LISTEN = 1;     // 监听连接
    public static final int STATE_CONNECTING = 2; // 当试图得到一个连接的时候
    public static final int STATE_CONNECTED = 3;  // 当连接已经建立的时候
    public static final int STATE_LOSE_CONNECTED = 4;  //丢失连接
    public static final int STATE_BLE_NONE = 50;       // 什么都没干
    public static final int STATE_BLE_LISTEN = 60;     // 监听连接
    public static final int STATE_BLE_CONNECTING = 70; // 当试图得到一个连接的时候
    public static final int STATE_BLE_CONNECTED = 80;  // 当连接已经建立的时候
    public static final int STATE_BLE_LOSE_CONNECTED = 90;  // 丢失连接

    /**
     * Record name used when AcceptThread opens its server socket together with serviceUuid;
     * ConnectThread dials by UUID only.
     */
    private static final String serviceName = "BTPrinter";
    //UUID是一个用于查找蓝牙接口服务的识别码。连接的蓝牙装置都需要有相同的UUID，才可以互传资料。
    private static final UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter bluetoothAdapter;   //用来检查该设备是否支持蓝牙功能及将已配对设备作为列表进行查询的蓝牙适配器
    private final Handler handler;  //用来传递状态信息的Handler
    private AcceptThread acceptThread;  //用来监听连接的线程
    private ConnectThread connectThread;  //连接其它设备的线程
    private ConnectedThread connectedThread;  //用来管理已连接socket收发数据的线程
    /**
     * Holds one of the STATE_ constants; the constructor picks 0 or 50, but start, connect,
     * connected and stop write the classic values 1, 2, 3 and 0 even when ConstantPrinter.openBLE
     * is set, and only connectionFailed and connectionLost choose 60 or 90 in that mode.
     */
    private int state;

    public BluetoothService(final Handler handler) {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Set directly rather than through setState, so no state message reaches the handler at
        // construction.
        this.state = ConstantPrinter.openBLE ? STATE_BLE_NONE : STATE_NONE;
        this.handler = handler;
    }

    private synchronized void setState(final int state) {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2020425548")) {
            $ipChange.ipc$dispatch("-2020425548", new Object[]{this, state});
            return;
        }
        this.state = state;
        // Every call posts what 1 with the new state as arg1, even when the state does not change.
        this.handler.obtainMessage(1, state, -1).sendToTarget();
    }

    public int getState() {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1639164138")) {
            return (int)$ipChange.ipc$dispatch("-1639164138", new Object[] { this });
        }
        return this.state;
    }

    /**
     * Cancels any dialing and connected threads and replaces the listener with a fresh
     * AcceptThread, then sets state 1 even in BLE mode. ConnectThread calls it after a failed dial
     * and ConnectedThread after a failed write, so it is also the way back to listening.
     */
    public synchronized void start() {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1685910518")) {
            $ipChange.ipc$dispatch("-1685910518", new Object[]{this});
            return;
        }
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        //初始化用来监听连接的线程，此线程用来提供服务器连接服务
        if (this.acceptThread != null) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
        // The block above has just cleared the field, so this branch always runs and a new server
        // socket is opened.
        if (this.acceptThread == null) {
            this.acceptThread = new AcceptThread();
            this.acceptThread.start();
        }
        this.setState(1);
    }

    /**
     * Starts dialing the given device. An earlier ConnectThread is cancelled only when state is 2;
     * otherwise the field is overwritten and that thread is left as it is. An open connection is
     * closed, but the listener keeps running, so a socket it accepts meanwhile can still be
     * adopted.
     */
    public synchronized void connect(final BluetoothDevice bluetoothDevice) {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "4202780")) {
            $ipChange.ipc$dispatch("4202780", new Object[]{this, bluetoothDevice});
            return;
        }
        if (this.state == 2 && this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        //初始化用来连接外部设备的线程，此
        // 线程用来连接已匹配过的设备
        this.connectThread = new ConnectThread(bluetoothDevice);
        // Started before setState(2), but the thread's failure handling and its call to connected
        // both wait on this monitor, so neither can land before the state is 2.
        this.connectThread.start();
        this.setState(2);
    }

    /**
     * Adopts an open socket from either thread: cancels the stored dialer, any previous
     * ConnectedThread and the listener, starts a ConnectedThread on the socket, posts what 4 with
     * the device name, then sets state 3.
     */
    public synchronized void connected(final BluetoothSocket bluetoothSocket, final BluetoothDevice bluetoothDevice) {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1451291424")) {
            $ipChange.ipc$dispatch("-1451291424", new Object[]{this, bluetoothSocket, bluetoothDevice});
            return;
        }
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        //停止用来监听连接的线程
        if (this.acceptThread != null) {
            this.acceptThread.cancel();
            // Closing the server socket makes a blocked accept in AcceptThread throw, which ends
            // that thread.
            this.acceptThread = null;
        }
        //初始化用来管理已连接设备收发数据的线程
        this.connectedThread = new ConnectedThread(bluetoothSocket);
        this.connectedThread.start();
        //发送已连接的设备名称
        final Message obtain = this.handler.obtainMessage(4);
        final Bundle data = new Bundle();
        // getName can return null, in which case the Bundle carries null under device_name.
        data.putString("device_name", bluetoothDevice.getName());
        obtain.setData(data);
        this.handler.sendMessage(obtain);
        this.setState(3);
    }

    /**
     * Sets state 0 and cancels all three threads, leaving no listener until start or connect is
     * called again.
     */
    public synchronized void stop() {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1066791196")) {
            $ipChange.ipc$dispatch("1066791196", new Object[]{this});
            return;
        }
        this.setState(0);
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        if (this.acceptThread != null) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
    }

    public void write(final byte[] array) {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-18827020")) {
            $ipChange.ipc$dispatch("-18827020", new Object[]{this, array});
            return;
        }
        this.writeBytes(array);
    }

    /**
     * Takes the ConnectedThread under the lock only when state is 3 and drops the bytes silently
     * in any other state, including BLE states. The write itself runs outside the lock, so a
     * blocking socket write does not hold up start, connect or stop.
     */
    private void writeBytes(final byte[] array) {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1512680238")) {
            $ipChange.ipc$dispatch("-1512680238", new Object[]{this, array});
            return;
        }
        final ConnectedThread connectedThread;
        synchronized (this) {
            if (this.state != 3) {
                return;
            }
            // Under this monitor state 3 is only reached after connected has stored a
            // ConnectedThread, and each path that clears the field also changes the state, so this
            // is the live thread.
            connectedThread = this.connectedThread;
        }
        connectedThread.write(array);
    }

    /**
     * Reports a failed dial: sets state 60 in BLE mode or 1 otherwise and posts what 5 with an
     * empty Bundle. ConnectThread calls start right after, which sets state 1 again.
     */
    private void connectionFailed() {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1053615037")) {
            $ipChange.ipc$dispatch("-1053615037", new Object[]{this});
            return;
        }
        this.setState(ConstantPrinter.openBLE ? 60 : 1);
        final Message obtainMessage = this.handler.obtainMessage(5);
        obtainMessage.setData(new Bundle());
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Reports a dropped connection: state 90 in BLE mode or 4 otherwise, then what 5 with an empty
     * Bundle, the same message a failed dial sends.
     */
    public void connectionLost() {
        final IpChange $ipChange = BluetoothService.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "733035196")) {
            $ipChange.ipc$dispatch("733035196", new Object[]{this});
            return;
        }
        this.setState(ConstantPrinter.openBLE ? 90 : 4);
        final Message obtainMessage = this.handler.obtainMessage(5);
        obtainMessage.setData(new Bundle());
        this.handler.sendMessage(obtainMessage);
    }

    BluetoothGattCharacteristic characteristic;


    /**
     * Server side: waits on an RFCOMM server socket and hands each accepted socket to connected
     * while the service is listening or dialing.
     */
    public class AcceptThread extends Thread
    {
        private static transient IpChange $ipChange;

        private final BluetoothServerSocket serverSocket;

        public AcceptThread() {
            // Stays null when the adapter is missing or listening throws; run then exits without
            // looping.
            BluetoothServerSocket listenUsingRfcommWithServiceRecord = null;
            try {
                if (BluetoothService.this.bluetoothAdapter != null) {
                    listenUsingRfcommWithServiceRecord = BluetoothService.this.bluetoothAdapter.listenUsingRfcommWithServiceRecord(BluetoothService.serviceName, BluetoothService.serviceUuid);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            this.serverSocket = listenUsingRfcommWithServiceRecord;
        }

        @Override
        public void run() {
            final IpChange $ipChange = AcceptThread.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "303598635")) {
                $ipChange.ipc$dispatch("303598635", new Object[] { this });
                return;
            }
            if (BluetoothService.this.bluetoothAdapter == null) {
                return;
            }
            this.setName("AcceptThread");
            // Loops until a connection is up or there is no server socket; accept blocks, and
            // cancel closing the server socket makes it throw, which ends the thread.
            while (BluetoothService.this.state != 3 && this.serverSocket != null) {
                BluetoothSocket accept = null;
                try {
                    accept = this.serverSocket.accept();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                if (accept != null) {
                    synchronized (BluetoothService.this) {
                        // Decided under the service lock so the state cannot change between the
                        // check and connected.
                        switch (BluetoothService.this.state) {
                            case 1:
                            case 2: {
                                // connected sets state 3 and closes this thread's server socket,
                                // so the loop stops at its next check.
                                BluetoothService.this.connected(accept, accept.getRemoteDevice());
                                continue;
                            }
                            // In other states, such as 4 and all BLE values, the accepted socket
                            // is closed.
                            default: {
                                try {
                                    accept.close();
                                }
                                catch (IOException ex2) {
                                    ex2.printStackTrace();
                                }
                                continue;
                            }
                            case 0:
                            // When idle or already connected, the extra socket is closed and
                            // reported through reportPrintConnect with false and reason
                            // socket-close; unlike the default case, control then falls out of the
                            // switch and the loop goes on.
                            case 3: {
                                try {
                                    accept.close();
                                }
                                catch (IOException ex3) {
                                    ex3.printStackTrace();
                                }
                                Emonitor_Report_Util.reportPrintConnect(BlueToothManager.getInstance().getsDeviceName(), false, SystemClock.elapsedRealtime(), "socket-close", "socket-close");
                            }
                        }
                    }
                }
            }
        }

        /**
         * Closing the server socket is how the thread is stopped: a blocked accept throws and run
         * returns. A null socket leaves nothing to close.
         */
        public void cancel() {
            final IpChange $ipChange = AcceptThread.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1896581114")) {
                $ipChange.ipc$dispatch("1896581114", new Object[] { this });
                return;
            }
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Client side: creates an RFCOMM socket for one device and, on its own thread, stops discovery
     * and connects it, then hands the socket to connected or reports failure and relistens.
     */
    public class ConnectThread extends Thread
    {
        private static transient IpChange $ipChange;
        private static JoinPoint.StaticPart cancelDiscoveryStaticPart = null;
        private final  BluetoothDevice device;
        private final BluetoothSocket socket;

        static {
            initStaticJoinPoints();
        }

        // AspectJ join point for the cancelDiscovery() call below
        private static void initStaticJoinPoints() {
            Factory factory;
            cancelDiscoveryStaticPart = (factory = new Factory("BluetoothService.java", ConnectThread.class))
                    .makeSJP("method-call",
                    factory.makeMethodSig("1", "cancelDiscovery", "android.bluetooth.BluetoothAdapter", "", "", "",
                    "boolean"), 521);
        }

        /**
         * The socket is created here, on the caller's thread, but connected only in run.
         */
        public ConnectThread(final BluetoothDevice device) {
            this.device = device;
            BluetoothSocket bluetoothSocket = null;
            try {
                bluetoothSocket = device.createRfcommSocketToServiceRecord(BluetoothService.serviceUuid);
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            // This is null if socket creation failed. run then skips connect and connected,
            // reports the failure, relistens and clears the field.
            this.socket = bluetoothSocket;
        }

        @Override
        public void run() {
            final IpChange $ipChange = ConnectThread.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-1001476527")) {
                $ipChange.ipc$dispatch("-1001476527", new Object[] { this });
                return;
            }
            this.setName("ConnectThread");
            // Read once before dialing, so all reports from this attempt use the same name.
            final String sDeviceName = BlueToothManager.getInstance().getsDeviceName();
            if (BluetoothService.this.bluetoothAdapter != null) {
                final BluetoothAdapter adapter = BluetoothService.this.bluetoothAdapter;
                // The aspect is handed a join point for this call before cancelDiscovery itself
                // runs.
                final JoinPoint joinPoint = Factory.makeJP(cancelDiscoveryStaticPart, this, adapter);
                BluetoothServiceAspect.aspectOf().hookCancelDiscovery(joinPoint);
                // An ongoing discovery scan slows an RFCOMM connect, so it is stopped first.
                adapter.cancelDiscovery();
            }
            if (this.socket != null) {
                try {
                    // Records the device name and start time before the blocking connect; success
                    // or failure is then reported with the finish time.
                    Emonitor_Report_Util.setPrinterConnectConfig(sDeviceName, SystemClock.elapsedRealtime());
                    this.socket.connect();
                    Emonitor_Report_Util.reportPrintConnect(sDeviceName, true, SystemClock.elapsedRealtime(), "success", "");
                }
                catch (Exception ex) {
                    Emonitor_Report_Util.reportPrintConnect(sDeviceName, false, SystemClock.elapsedRealtime(), "connection-Failed", ex.getMessage());
                    ex.printStackTrace();
                    // Order: report, set the failure state, close the socket, then relisten.
                    // start() replaces the state with 1 and cancels this thread again, re-closing
                    // the closed socket. A thread that was cancelled or replaced only closes its
                    // socket.
                    synchronized (BluetoothService.this) {
                        if (BluetoothService.this.connectThread != this) {
                            this.cancel();
                            return;
                        }
                        BluetoothService.this.connectionFailed();
                        try {
                            this.socket.close();
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                        BluetoothService.this.start();
                    }
                    return;
                }
            }
            synchronized (BluetoothService.this) {
                if (this.socket == null && BluetoothService.this.connectThread == this) {
                    BluetoothService.this.connectionFailed();
                    BluetoothService.this.start();
                }
                // Cleared on every path that reaches here and before connected is called, so
                // connected does not find this thread and close the socket it is about to adopt.
                BluetoothService.this.connectThread = null;
            }
            if (this.socket != null) {
                BluetoothService.this.connected(this.socket, this.device);
            }
        }

        /**
         * Closes the socket, which makes a connect in progress throw so run takes its failure
         * path; there, a thread that is no longer the stored dialer only closes the socket again.
         */
        public void cancel() {
            final IpChange $ipChange = ConnectThread.$ipChange;
            if (!AndroidInstantRuntime.support($ipChange, "446393364")) {
                if (this.socket != null) {
                    try {
                        this.socket.close();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            $ipChange.ipc$dispatch("446393364", new Object[] { this });
        }
    }

    /**
     * Owns the connected socket's streams: run drains incoming bytes, and write sends outgoing
     * ones on the caller's thread.
     */
    public class ConnectedThread extends Thread
    {
        private static transient IpChange $ipChange;
        private BluetoothSocket socket;
        private InputStream inputStream;
        private OutputStream outputStream;

        public ConnectedThread(final BluetoothSocket bluetoothSocket) {
            this.inputStream = null;
            this.outputStream = null;
            this.socket = bluetoothSocket;
            // If getInputStream throws, both streams stay null and run returns at once; if only
            // getOutputStream throws, write skips the send but still posts what 3.
            if (this.socket != null) {
                try {
                    this.inputStream = this.socket.getInputStream();
                    this.outputStream = this.socket.getOutputStream();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            final IpChange $ipChange = ConnectedThread.$ipChange;
            if (!AndroidInstantRuntime.support($ipChange, "955604400")) {
                if (this.inputStream == null) {
                    return;
                }
                try {
                    // Incoming data is only counted in the log and then discarded; the loop has no
                    // exit except an exception from read, such as after cancel closes the socket.
                    while (true) {
                        final byte[] array = new byte[256];
                        final int read = this.inputStream.read(array);
                        Logger.t("BluetoothService").e("InStream.read:" + read);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.t("BluetoothService").e("InStream.read:" + ex.getMessage());
                }
            }
            else {
                $ipChange.ipc$dispatch("955604400", new Object[] { this });
            }
        }

        public void write(final byte[] array) {
            final IpChange $ipChange = ConnectedThread.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-129397725")) {
                $ipChange.ipc$dispatch("-129397725", new Object[] { this, array });
                return;
            }
            try {
                if (this.outputStream != null) {
                    this.outputStream.write(array);
                }
                // Posted after the send, and also when outputStream is null, with the bytes as obj
                // and -1 in both args.
                BluetoothService.this.handler.obtainMessage(3, -1, -1, array).sendToTarget();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Logger.t("BluetoothService").e("OutStream.write:" + ex.getMessage());
                // A failed write is treated as a lost link: state 4 or 90 and what 5, then start
                // reopens listening unless the state is 0.
                BluetoothService.this.connectionLost();
                if (BluetoothService.this.state != 0) {
                    BluetoothService.this.start();
                }
            }
        }

        public void cancel() {
            final IpChange $ipChange = ConnectedThread.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "-336753579")) {
                $ipChange.ipc$dispatch("-336753579", new Object[] { this });
                return;
            }
            try {
                if (this.outputStream != null) {
                    // The output stream is closed before the socket; closing the socket also makes
                    // the blocked read in run throw, ending that thread.
                    this.outputStream.close();
                }
                if (this.socket != null) {
                    this.socket.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
