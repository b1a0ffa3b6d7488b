/*
 * Feeds a list view with Bluetooth devices, each row showing the device name and address, an
 * optional connected/not-connected label and a loading spinner. getView draws rows from deviceList
 * and reuses rows through a holder stored as the view tag. The three setters change the connected
 * and connecting-status fields on the shared device objects, then call notifyDataSetChanged so the
 * visible rows are redrawn. A spinner shows only while connectingPosition is not -1 and that
 * device's connecting status is 1.
 */
package com.baidu.lbs.xinlingshou.business.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothDeviceInfo;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BluetoothDeviceInfo> deviceList = new ArrayList<>();
    private boolean showConnectStatus = false;
    /**
     * Not a row index: setConnectingState stores its isConnecting argument here, and getView only
     * checks whether it equals -1 before reading each device's connecting status.
     */
    private int connectingPosition = -1;
    /**
     * showConnectStatus is fixed for the adapter's life and decides whether every row shows the
     * connected/not-connected label.
     */
    public BluetoothDevicesAdapter(Context context, boolean showConnectStatus) {
        super();
        this.context = context;
        this.showConnectStatus = showConnectStatus;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (null == deviceList) {
            return 0;
        } else {
            return deviceList.size();
        }
    }



    @Override
    public Object getItem(int position) {
        if (null == deviceList) {
            return null;
        } else {
            return deviceList.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DevicesItemViewHolder holder;
        // A recycled row without a holder tag is rebuilt rather than cast, so only views made here
        // are reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new DevicesItemViewHolder();
            convertView = inflater.inflate(
                    R.layout.list_item_bluetooth_search, null);
            holder.deviceName = (TextView) convertView
                    .findViewById(R.id.common_item_text_title);
            holder.deviceAddress = (TextView) convertView
                    .findViewById(R.id.common_item_text_subtitle);
            holder.connectStatu = (TextView) convertView
                    .findViewById(R.id.common_item_text_status);
            holder.cl_loading =convertView
                    .findViewById(R.id.cl_loading);
            convertView.setTag(holder);
        } else {
            holder = (DevicesItemViewHolder) convertView.getTag();
        }

        if (null != deviceList && deviceList.size() > 0) {
            BluetoothDeviceInfo device = deviceList.get(position);
            holder.poi = position;
            holder.deviceName.setText(device.getDeviceName());
            holder.deviceAddress.setText(device.getDevicesAddress());
            // Hidden first so a recycled row never keeps the previous row's spinner; the block
            // below may show it again.
            holder.cl_loading.setVisibility(View.GONE);
            if (showConnectStatus) {
                holder.connectStatu.setVisibility(View.VISIBLE);
                holder.connectStatu.setText(device.isConnected() ? context.getString(R.string.settings_printer_had_connected) :
                        context.getString(R.string.settings_printer_not_connected));
                holder.connectStatu
                        .setTextColor(device.isConnected() ? context.getResources()
                                .getColor(R.color.common_item_text_status_light) :
                                context.getResources().getColor(R.color.common_item_text_subtitle));
            } else {
                holder.connectStatu.setVisibility(View.GONE);
            }
            // Example: after setConnectingState(1, 2), connectingPosition is 1, device 2 has
            // status 1 and the rest -1, so only row 2 shows the spinner; a status of 0 or -1 hides
            // it.
            if (connectingPosition==-1 ){
                holder.cl_loading.setVisibility(View.GONE);
            }else {
                switch (device.getConnectingStatus()){
                    case 0:
                        holder.cl_loading.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.cl_loading.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.cl_loading.setVisibility(View.GONE);
                        break;
                }

            }
        }
        return convertView;
    }

    private class DevicesItemViewHolder {
        public int poi;
        public TextView deviceName;
        public TextView deviceAddress;
        public TextView connectStatu;
        public CustomLoader cl_loading;
    }

    public void setDeviceConneted(String address){
        if(null!=deviceList&&deviceList.size()>0){
            for(int i=0;i<deviceList.size();i++){
                // Case-insensitive address match: each matching device is marked connected and all
                // others disconnected, and every connecting status is cleared to -1. A null
                // address throws here, and connectingPosition is left unchanged.
                if(address.equalsIgnoreCase(deviceList.get(i).getDevicesAddress())){
                    deviceList.get(i).setConnected(true);
                }else{
                    deviceList.get(i).setConnected(false);
                }
                deviceList.get(i).setConnectingStatus(-1);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Marks every device disconnected and idle; an empty or null list is skipped without a redraw.
     */
    public void setAllDevicesDisConneted(){
        if(null!=deviceList&&deviceList.size()>0){
            for(int i=0;i<deviceList.size();i++){
                deviceList.get(i).setConnected(false);
                deviceList.get(i).setConnectingStatus(-1);
            }
            notifyDataSetChanged();
        }
    }

    public void setConnectingState(int isConnecting ,int posi){
        // A negative position ends connecting mode: the flag returns to -1 and all devices are
        // reset.
        if(posi<0){
            connectingPosition=-1;
            if (null!=deviceList&&deviceList.size()>0){
               setAllDevicesDisConneted();
            }
            return;
        }
        connectingPosition=isConnecting;
        if(null!=deviceList&&deviceList.size()>0){
            for(int i=0;i<deviceList.size();i++){
                // Only the device at posi keeps the given status, so at most one row can show the
                // spinner; a posi past the list end matches nothing and every device gets -1.
                if (i==posi){
                    deviceList.get(posi).setConnectingStatus(isConnecting);
                }else {
                    deviceList.get(i).setConnectingStatus(-1);
                }
            }
            notifyDataSetChanged();
        }
    }
    public List<BluetoothDeviceInfo> getData() {
        return deviceList;
    }

    public void setData(List<BluetoothDeviceInfo> list) {
        // Keeps the caller's list by reference, so the setters above mutate the caller's device
        // objects and later changes to the list show on the next redraw.
        this.deviceList = list;
        notifyDataSetChanged();
    }
}
