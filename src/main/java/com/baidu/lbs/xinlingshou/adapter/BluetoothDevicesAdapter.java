/*
 * Feeds a list view of Bluetooth devices. Each row shows the device name and address, a connected
 * or unconnected label when the adapter was built for bound devices, and a loading spinner for the
 * device being connected. Callers pass the list in with setData and then drive state through
 * setConnectingState, setDeviceConneted and setAllDevicesDisConneted. These change the
 * BluetoothDeviceInfo objects in that list and call notifyDataSetChanged so getView redraws.
 * mProgressStatus controls the spinners: they stay hidden until setConnectingState stores a status
 * other than -1.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothDeviceInfo;
import com.baidu.lbs.uilib.widget.loading.CustomLoader;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Starts empty, but setData can replace it with any list, including null, so the reading
     * methods check for null first.
     */
    private List<BluetoothDeviceInfo> mDevicesList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Fixed at construction. When true, each row shows a connection label; otherwise the label is
     * hidden.
     */
    private boolean isBoundedDevices = false;
    /**
     * -1 means no connection attempt is being tracked and every spinner stays hidden. Any other
     * value, set by setConnectingState, lets each row's spinner follow its device's connecting
     * status.
     */
    private int mProgressStatus = -1;

    public BluetoothDevicesAdapter(Context context, boolean isBoundedDevices) {
        this.mContext = context;
        this.isBoundedDevices = isBoundedDevices;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7496, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7496, new Class[0], Integer.TYPE)).intValue() : this.mDevicesList == null ? 0 : this.mDevicesList.size();
    }

    /**
     * A null list gives null, but on a non-null list an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7497, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7497, new Class[]{Integer.TYPE}, Object.class) : this.mDevicesList == null ? null : this.mDevicesList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7498, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7498, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        BluetoothDevicesAdapter$DevicesItemViewHolder viewHolder ;
        // Inflates a new row when there is no view to reuse, or when the reused view carries no
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new BluetoothDevicesAdapter$DevicesItemViewHolder(this);
            convertView = this.mInflater.inflate(R.layout.bluetooth_list_item, null);
            viewHolder.deviceName = (TextView) convertView.findViewById(R.id.devices_name);
            viewHolder.deviceAddress = (TextView) convertView.findViewById(R.id.devices_address);
            viewHolder.connectStatu = (TextView) convertView.findViewById(R.id.bluetooth_connect_statu);
            viewHolder.cl_loading = (CustomLoader) convertView.findViewById(R.id.cl_loading);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BluetoothDevicesAdapter$DevicesItemViewHolder) convertView.getTag();
        }
        // With a null or empty list the row is returned without binding. Otherwise position must
        // be a valid index.
        if (this.mDevicesList != null && this.mDevicesList.size() > 0) {
            BluetoothDeviceInfo deviceInfo = this.mDevicesList.get(position);
            viewHolder.poi = position;
            viewHolder.deviceName.setText(deviceInfo.getDeviceName());
            viewHolder.deviceAddress.setText(deviceInfo.getDevicesAddress());
            // The spinner is hidden first so a reused row does not keep the spinner of the row it
            // last showed.
            viewHolder.cl_loading.setVisibility(View.GONE);
            if (this.isBoundedDevices) {
                viewHolder.connectStatu.setVisibility(View.VISIBLE);
                // Connected devices get the connected text in dark gray; all others get the
                // unconnected text in red.
                viewHolder.connectStatu.setText(deviceInfo.isConnected() ? this.mContext.getString(R.string.bluetooth_connected) : this.mContext.getString(R.string.bluetooth_un_connect));
                viewHolder.connectStatu.setTextColor(deviceInfo.isConnected() ? this.mContext.getResources().getColor(R.color.colorDarkGray) : this.mContext.getResources().getColor(R.color.colorRedButton));
            } else {
                viewHolder.connectStatu.setVisibility(View.GONE);
            }
            if (this.mProgressStatus != -1) {
            	// Connecting status 1 shows the spinner. Status 0 and any other value, including
            	// the -1 the setters write, hide it. Example: after setConnectingState(1, 2), only
            	// row 2 shows a spinner.
            	switch (deviceInfo.getConnectingStatus()) {
			case 0:
				viewHolder.cl_loading.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.cl_loading.setVisibility(View.VISIBLE);
				break;
			default:
				viewHolder.cl_loading.setVisibility(View.GONE);
				break;
			}
            }
        }
        return convertView;
    }

    /**
     * Marks every device whose address equals devicesAddress, ignoring case, as connected and all
     * others as disconnected. It then sets every connecting status to -1, which hides all
     * spinners. devicesAddress must not be null when the list has entries. A null or empty list is
     * left alone and nothing is redrawn.
     */
    public void setDeviceConneted(String devicesAddress) {
        if (PatchProxy.isSupport(new Object[]{devicesAddress}, this, changeQuickRedirect, false, 7499, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{devicesAddress}, this, changeQuickRedirect, false, 7499, new Class[]{String.class}, Void.TYPE);
        } else if (this.mDevicesList != null && this.mDevicesList.size() > 0) {
            for (int i = 0; i < this.mDevicesList.size(); i++) {
                if (devicesAddress.equalsIgnoreCase(this.mDevicesList.get(i).getDevicesAddress())) {
                    ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnected(true);
                } else {
                    ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnected(false);
                }
                ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnectingStatus(-1);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Sets every device to disconnected with connecting status -1 and redraws. mProgressStatus is
     * left as it is. A null or empty list causes no change.
     */
    public void setAllDevicesDisConneted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7500, new Class[0], Void.TYPE);
        } else if (this.mDevicesList != null && this.mDevicesList.size() > 0) {
            for (int i = 0; i < this.mDevicesList.size(); i++) {
                ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnected(false);
                ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnectingStatus(-1);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Tracks one connection attempt. The status goes to the device at position, and -1 goes to
     * every other device. A negative position instead resets mProgressStatus to -1 and, for a
     * non-empty list, marks all devices disconnected.
     */
    public void setConnectingState(int status, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), new Integer(position)}, this, changeQuickRedirect, false, 7501, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), new Integer(position)}, this, changeQuickRedirect, false, 7501, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (position < 0) {
                this.mProgressStatus = -1;
                if (this.mDevicesList != null && this.mDevicesList.size() > 0) {
                    setAllDevicesDisConneted();
                    return;
                }
                return;
            }
            // Stored before the list check, so the value is kept even when the list is null or
            // empty.
            this.mProgressStatus = status;
            if (this.mDevicesList != null && this.mDevicesList.size() > 0) {
                // If position is past the end of the list, no index matches, so every device
                // simply gets -1.
                for (int i = 0; i < this.mDevicesList.size(); i++) {
                    if (i == position) {
                        ((BluetoothDeviceInfo) this.mDevicesList.get(position)).setConnectingStatus(status);
                    } else {
                        ((BluetoothDeviceInfo) this.mDevicesList.get(i)).setConnectingStatus(-1);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it are not redrawn until
     * notifyDataSetChanged is called.
     */
    public List<BluetoothDeviceInfo> getData() {
        return this.mDevicesList;
    }

    public void setData(List<BluetoothDeviceInfo> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 7502, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 7502, new Class[]{List.class}, Void.TYPE);
        } else {
            // Keeps the caller's list itself. Later changes the caller makes to it change what the
            // adapter shows, and the connection setters write into its BluetoothDeviceInfo
            // objects.
            this.mDevicesList = datas;
            notifyDataSetChanged();
        }
    }
}
