/*
 * Caches the views of one Bluetooth device row (name, address, connection label and loading
 * spinner) and poi, the list position the row was last bound to.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.widget.TextView;

import com.baidu.lbs.uilib.widget.loading.CustomLoader;

public class BluetoothDevicesAdapter$DevicesItemViewHolder {
    public CustomLoader cl_loading;
    public TextView connectStatu;
    public TextView deviceAddress;
    public TextView deviceName;
    public int poi;
    final BluetoothDevicesAdapter this$0;

    BluetoothDevicesAdapter$DevicesItemViewHolder(BluetoothDevicesAdapter bluetoothDevicesAdapter) {
        this.this$0 = bluetoothDevicesAdapter;
    }
}
