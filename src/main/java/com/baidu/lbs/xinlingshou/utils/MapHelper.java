/*
 * Shows a bottom sheet that lets the user pick an installed map app to navigate to a given point.
 * The list of installed map app names from MapUtil decides which options and divider lines are
 * shown. Each option hands the point to the matching MapUtil launcher with a fixed label. When no
 * map app is found, only a short toast appears.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.location.MapUtil;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class MapHelper {

    public static void showNavigation(Activity activity, LatLng latlng, String poiNAme) {
        List<String> hasExistMapAppName = MapUtil.getMapApkName();
        // With an empty list there is nothing to offer, so a toast replaces the dialog.
        if (hasExistMapAppName.size() < 1) {
            AlertMessage.showShort("没有可用的地图软件，请自行下载");
            return;
        }
        Dialog mDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);

        View view = LayoutInflater.from(activity).inflate(R.layout.view_show_map_navigation, null);
        TextView tvGaode = view.findViewById(R.id.tv_gaode);
        TextView tvBaidu = view.findViewById(R.id.tv_baidu);
        TextView tvTengxun = view.findViewById(R.id.tv_tengxun);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        View vLine01 = view.findViewById(R.id.v_line01);
        View vLine02 = view.findViewById(R.id.v_line02);

        // Dividers sit between options, so their number follows the app count: two apps show one
        // line, three show both, and one app (or any other count) shows none.
        if (hasExistMapAppName.size() == 2) {
            vLine01.setVisibility(View.VISIBLE);
            vLine02.setVisibility(View.GONE);
        } else if (hasExistMapAppName.size() == 3) {
            vLine01.setVisibility(View.VISIBLE);
            vLine02.setVisibility(View.VISIBLE);
        } else {
            vLine01.setVisibility(View.GONE);
            vLine02.setVisibility(View.GONE);
        }

        // Options are only switched to visible here; this code never hides an option whose app is
        // missing.
        if (hasExistMapAppName.contains("百度地图")) {
            tvBaidu.setVisibility(View.VISIBLE);
        }

        if (hasExistMapAppName.contains("高德地图")) {
            tvGaode.setVisibility(View.VISIBLE);
        }

        if (hasExistMapAppName.contains("腾讯地图")) {
            tvTengxun.setVisibility(View.VISIBLE);
        }

        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null point this option does nothing, and the sheet stays open.
                if (latlng != null) {
                    MapUtil.startToGaodeMap(activity, latlng, "顾客");
                }
            }
        });
        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latlng != null) {
                    MapUtil.startToBaiduMap(activity, latlng, "顾客", poiNAme);
                }
            }
        });

        tvTengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two options, this one passes the point on even when it is null.
                MapUtil.startToTengxun(activity, latlng, "顾客");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        // Without a window, the sheet is neither positioned nor shown.
        if (dialogWindow == null) {
            return;
        }
        // Pins the sheet to the bottom edge at full width, with its height following its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.show();
    }
}
