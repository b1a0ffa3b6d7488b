/*
 * Binds a list of logged-in devices to a RecyclerView, with header rows and one row per
 * LoginDeviceInfo.Detail. View type 2048 selects the header layout and holder, and every other
 * type selects the device-row layout and holder, so getRvLayoutId and createRvViewHolder must stay
 * in step. The header shows a count that callers supply through setCount. Each device row gets a
 * type icon, name, login time, zone and a status label, and only rows with device status "1" get a
 * clickable label that reports to xListener through DeviceAdapter$1.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;
import com.baidu.lbs.net.type.LoginDeviceInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.net.type.LoginDeviceInfo.Detail;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.repo.entity.DeviceType;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DeviceAdapter extends BaseRvAdapter<LoginDeviceInfo.Detail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number shown in the header; it is not derived from the item list, so it stays 0 until
     * setCount is called and must be kept current by callers.
     */
    private int count;

    public DeviceAdapter(Context context, int dataTypeOffset, int firstItem) {
        super(context, dataTypeOffset, firstItem);
    }

    /**
     * Does not trigger a refresh; the header shows the new value only once it is bound again.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getRvLayoutId(int viewType) {
        // The header type maps to its layout; any other type, including unknown ones, falls back
        // to the device-row layout.
        switch (viewType) {
            case 2048:
                return 2130903371;
            default:
                return 2130903187;
        }
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {
        // When PatchProxy reports a replacement for this method, the holder it returns is used and
        // the switch below is skipped.
        if (PatchProxy.isSupport(new Object[]{parent, itemView, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3380,
                new Class[]{ViewGroup.class, View.class, int.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, itemView, Integer.valueOf(viewType)},
                    this, changeQuickRedirect, false, 3380, new Class[]{ViewGroup.class, View.class, int.class},
                    RecyclerView.ViewHolder.class);
        }
        // Must match getRvLayoutId, otherwise findViewById finds none of the holder's views and
        // its fields stay null.
        switch (viewType) {
            case 2048:
                return new DeviceAdapter$HeaderViewHolder(itemView);
            default:
                return new DeviceAdapter$DataViewHolder(itemView);
        }
    }

    @Override
    public void onBindRvViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Same patch check as above; a patched bind returns before any view is touched.
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position), payloads}, this, changeQuickRedirect, false, 3381,
                new Class[]{RecyclerView.ViewHolder.class, int.class, List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position), payloads}, this, changeQuickRedirect, false,
                    3381, new Class[]{RecyclerView.ViewHolder.class, int.class, List.class}, void.class);
            return;
        }
        // Branching on the view type keeps each cast below matched to the holder created for that
        // type.
        int type = getItemViewType(position);
        switch (type) {
            case 2048: {
                DeviceAdapter$HeaderViewHolder vh = (DeviceAdapter$HeaderViewHolder) holder;
                // The header text is a formatted string resource with count as its argument.
                vh.tv.setText(ResUtil.getStringRes(2131231765, count));
                break;
            }

            default:

                // Converts the adapter position to an index into getItems(); a negative result
                // means the position has no data item, and the row is left unbound.
                int dataPosition = getDataPosition(position);
                if(dataPosition < 0) {
                    return;
                }
                LoginDeviceInfo.Detail detail = getItems().get(dataPosition);
                DeviceAdapter$DataViewHolder vh = (DeviceAdapter$DataViewHolder) holder;
                // If getType returns null for this device_type, the row falls back to the UNKNOW
                // icon.
                DeviceType deviceType = DeviceType.getType(detail.getDevice_type());
                if(deviceType == null) {
                    deviceType = DeviceType.UNKNOW;
                }
                switch (deviceType) {
                    case PC:
                        Drawable pcDrawable = ContextCompat.getDrawable(context, 2130837859);
                        vh.tvIcon.setCompoundDrawablesWithIntrinsicBounds(null, pcDrawable, null, null);
                        break;
                    case IPAD:
                        Drawable tableDrawable = ContextCompat.getDrawable(context, 2130837858);
                        vh.tvIcon.setCompoundDrawablesWithIntrinsicBounds(null, tableDrawable, null, null);
                        break;
                    case MOBILE:
                        Drawable phoneDrawable = ContextCompat.getDrawable(context, 2130837857);
                        vh.tvIcon.setCompoundDrawablesWithIntrinsicBounds(null, phoneDrawable, null, null);
                        break;
                    case UNKNOW:
                        Drawable unknowDrawable = ContextCompat.getDrawable(context, 2130837860);
                        vh.tvIcon.setCompoundDrawablesWithIntrinsicBounds(null, unknowDrawable, null, null);
                        break;
                }

                // Null or empty device info becomes an empty string, so a recycled row never keeps
                // the previous device's name.
                vh.tvName.setText(TextUtils.isEmpty(detail.getDevice_info()) ? "" : detail.getDevice_info());
                // Login time and zone are each inserted into a formatted string resource, and a
                // missing value is passed as an empty string rather than null.
                vh.tvTime.setText(ResUtil.getStringRes(2131231293, (TextUtils.isEmpty(detail.getLogin_time()) ? "":detail.getLogin_time())));
                vh.tvAddress.setText(ResUtil.getStringRes(2131231292, (TextUtils.isEmpty(detail.getLogin_zone()) ? "":detail.getLogin_zone())));


                // Branches are checked in order, so is_self == 1 wins over any device_status
                // value.
                if(detail.getIs_self() == 1) {
                    vh.tvState.setText(ResUtil.getStringRes(2131230988));
                    vh.tvState.setTextColor(ContextCompat.getColor(context, 2131558569));
                    vh.tvState.setBackgroundDrawable(null);
                    vh.tvState.setPadding(0, 0, 0, 0);
                    // Clearing the listener stops a recycled holder from keeping a click handler
                    // bound for another row.
                    vh.tvState.setOnClickListener(null);
                }else if("1".equals(detail.getDevice_status())) {
                    vh.tvState.setText(ResUtil.getStringRes(2131231391));
                    vh.tvState.setTextColor(ContextCompat.getColor(context, 2131558557));
                    Drawable drawable=ContextCompat.getDrawable(context, 2130837625);
                    vh.tvState.setBackgroundDrawable(drawable);
                    // A new listener on each bind captures this row's data index, so a click
                    // reports the current item after recycling.
                    vh.tvState.setOnClickListener(new DeviceAdapter$1(this, dataPosition));
                }else if("3".equals(detail.getDevice_status())) {
                    vh.tvState.setText(ResUtil.getStringRes(2131231383));
                    vh.tvState.setTextColor(ContextCompat.getColor(context, 2131558562));
                    vh.tvState.setPadding(0,0,0,0);
                    vh.tvState.setBackgroundDrawable(null);
                    vh.tvState.setOnClickListener(null);
                }else {
                    vh.tvState.setText("");
                    vh.tvState.setBackgroundDrawable(null);
                    vh.tvState.setPadding(0, 0, 0, 0);
                    vh.tvState.setOnClickListener(null);
                }
                break;
        }
    }
}
