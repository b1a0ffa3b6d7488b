/*
 * Shows a list of login devices: header rows with a total-count line, then one row per
 * LoginDeviceMo with an icon, a name, a login time and a status label. The choice of layout and
 * holder depends on the view type from BaseRvAdapter, and binding reads each row's item through
 * getDataPosition. For a row that is online but not the current device, tapping the status label
 * forwards the item's list index to the listener set on the base adapter; the other states clear
 * that click handler.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.repo.entity.DeviceTypeEnum;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.LoginDeviceMo;

import java.util.List;

public class DeviceAdapter extends BaseRvAdapter<LoginDeviceMo> {

    /**
     * The total shown in the header. It is separate from getItems().size(), so setCount must run
     * before the header binds, or updateHeaderView must be called after the count changes.
     */
    private int count;
    public void setCount(int count) {
        this.count = count;
    }

    public DeviceAdapter(Context context, int headerCount, int footerCount) {
        super(context, headerCount, footerCount);
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        // Only the type HEADER_ITEM_VIEW_TYPE itself, which is the header at index 0, gets the
        // header layout. Any other type, including type 0 for data rows, uses the device row
        // layout.
        switch (viewType) {
            case HEADER_ITEM_VIEW_TYPE:
                return R.layout.item_header;
            default:
                return R.layout.activity_security_device_item_layout;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(@NonNull ViewGroup parent, View view, int viewType) {
        // Mirrors getRvLayoutId, so each holder wraps the layout whose view ids it looks up.
        switch (viewType) {
            case HEADER_ITEM_VIEW_TYPE:
                return new HeaderViewHolder(view);
            default:
                return new DataViewHolder(view);
        }
    }

    @Override
    protected void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Recomputes the type from the position. The header case needs no item, while data rows
        // first convert the position to a list index.
        switch (getItemViewType(position)) {
            case HEADER_ITEM_VIEW_TYPE: {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                // count fills the placeholder in the header string resource.
                viewHolder.titleView.setText(ResUtil.getStringRes(R.string.the_total_login_devices_count, count));
                break;
            }
            default: {
                int positionInData = getDataPosition(position);
                // Headers after the first have types such as 2049 that reach this default branch.
                // Their list index is negative, so they are skipped here.
                if (positionInData < 0) {
                    return;
                }
                LoginDeviceMo model = getItems().get(positionInData);
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                // A null result from getType is treated as UNKNOWN, so the switch below always has
                // a case to take.
                DeviceTypeEnum typeEnum = DeviceTypeEnum.getType(model.getDeviceType());
                if (null == typeEnum) {
                    typeEnum = DeviceTypeEnum.UNKNOWN;
                }
                // Each case sets the icon as the top compound drawable of iconView. It shows the
                // user agent's device name, falling back to a fixed label for the type when the
                // agent info is null or the name is empty.
                switch (typeEnum) {
                    case PC: {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.device_type_pc);
                        dataViewHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        dataViewHolder.deviceNameView.setText(
                                (model.getMobileUserAgentInfo() != null && !TextUtils.isEmpty(model.getMobileUserAgentInfo().getDeviceName()))
                                        ? model.getMobileUserAgentInfo().getDeviceName() : "PC");
                    }
                    break;
                    case ANDROID: {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.device_type_moblie);
                        dataViewHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        dataViewHolder.deviceNameView.setText(
                                (model.getMobileUserAgentInfo() != null && !TextUtils.isEmpty(model.getMobileUserAgentInfo().getDeviceName()))
                                        ? model.getMobileUserAgentInfo().getDeviceName() : "Android");
                    }
                    break;
                    case IOS: {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.device_type_moblie);
                        dataViewHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        dataViewHolder.deviceNameView.setText(
                                (model.getMobileUserAgentInfo() != null && !TextUtils.isEmpty(model.getMobileUserAgentInfo().getDeviceName()))
                                        ? model.getMobileUserAgentInfo().getDeviceName() : "iOS");
                    }
                    break;
                    case OPENAPI: {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.device_type_pad);
                        dataViewHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        dataViewHolder.deviceNameView.setText(
                                (model.getMobileUserAgentInfo() != null && !TextUtils.isEmpty(model.getMobileUserAgentInfo().getDeviceName()))
                                        ? model.getMobileUserAgentInfo().getDeviceName() : "开发平台");
                    }
                    break;
                    case UNKNOWN: {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.device_type_unknow);
                        dataViewHolder.iconView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        dataViewHolder.deviceNameView.setText(
                                (model.getMobileUserAgentInfo() != null && !TextUtils.isEmpty(model.getMobileUserAgentInfo().getDeviceName()))
                                        ? model.getMobileUserAgentInfo().getDeviceName() : "未知");
                    }
                    break;
                }

                // The created time fills the placeholder in the login-time string resource.
                dataViewHolder.timeView.setText(ResUtil.getStringRes(R.string.login_device_time, model.getCreatedTime()));
                // Holders are recycled across rows, so each branch sets the text, colour,
                // background and click handler, overwriting what the previous row left. The
                // current device is checked first, so it wins even when isValid is also true.
                if (model.isCurDevice()) {
                    dataViewHolder.stateView.setText(ResUtil.getStringRes(R.string.current_login_device));
                    dataViewHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.green_00CCAA));
                    dataViewHolder.stateView.setBackgroundDrawable(null);
                    dataViewHolder.stateView.setPadding(0, 0, 0, 0);
                    dataViewHolder.stateView.setOnClickListener(null);
                } else if (model.isValid()) {
                    dataViewHolder.stateView.setText(ResUtil.getStringRes(R.string.online));
                    dataViewHolder.stateView.setTextColor(ContextCompat.getColor(context, 2131100054));
                    dataViewHolder.stateView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_device_type_online));
                    // The listener captures positionInData at bind time. BaseRvAdapter's insert
                    // and remove methods mark shifted rows as changed, which rebinds them and
                    // replaces this captured index.
                    dataViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Called with no extra arguments, so extraArgs arrives as an empty
                            // array.
                            if (xListener != null)
                                xListener.onClick(context, positionInData);
                        }
                    });
                } else {
                    dataViewHolder.stateView.setText(ResUtil.getStringRes(R.string.offline));
                    dataViewHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.gray_C7CCD4));
                    dataViewHolder.stateView.setPadding(0, 0, 0, 0);
                    dataViewHolder.stateView.setBackgroundDrawable(null);
                    dataViewHolder.stateView.setOnClickListener(null);
                }
                break;
            }
        }
    }

    /**
     * Holds the title text view of the header layout, which shows the device count.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv);
        }
    }

    /**
     * iconView is a TextView whose top compound drawable serves as the device icon.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView iconView;
        private TextView deviceNameView;
        private TextView timeView;
        private TextView stateView;

        DataViewHolder(View view) {
            super(view);
            iconView = (TextView) view.findViewById(R.id.tv_icon);
            deviceNameView = (TextView) view.findViewById(R.id.tv_device_name);
            timeView = (TextView) view.findViewById(R.id.tv_device_time);
            stateView = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
