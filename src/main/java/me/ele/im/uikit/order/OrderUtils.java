/*
 * Shows orders in two dialogs. showOrder fills a bottom sheet with a shortened title and an
 * OrderListAdapter list. Picking a row closes the sheet and opens showCheckDialog for that order,
 * whose confirm button closes it and hands the order's bizUrl to the registered message callback.
 * The list bean's scene code flows through both steps and picks the confirm dialog's title and
 * button text via getOrderDialogContent, while getOrderTitle maps the same codes to a list title.
 */
package me.ele.im.uikit.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.bean.OrderBean;
import me.ele.im.uikit.bean.OrderListBean;
import me.ele.im.uikit.internal.Utils;

public class OrderUtils {

    public static void showOrder(Context context, final OrderListBean bean) {

        // A null bean shows nothing, but a null or empty order list still opens the sheet.
        if (bean == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Theme_Design_Light_BottomSheetDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.im_dialog_orderlist, null);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView titleView = (TextView) v.findViewById(R.id.tv_title);
        // Titles over 9 characters keep their first 8 plus "...". An 11-character title shows 8
        // characters and the ellipsis, while a 9-character title is shown whole.
        if (!TextUtils.isEmpty(bean.title) && bean.title.length() > 9) {
            titleView.setText(bean.title.substring(0, 8) + "...");
        } else {
            titleView.setText(bean.title);
        }

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_list);
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.setData(bean);
        // This must be registered before the list binds rows, because the adapter installs row
        // click handlers only when a listener exists at bind time.
        adapter.setItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, OrderBean orderBean) {
                // The list sheet is dismissed first. The confirm dialog then opens with the row
                // view's context and the list's scene.
                dialog.dismiss();
                OrderUtils.showCheckDialog(view.getContext(), bean.scene, orderBean);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        dialog.setContentView(v);
        dialog.show();
        // This runs after show, and the loading view is made visible in the displayed sheet
        // whenever there are no orders.
        if (bean.orderList == null || bean.orderList.size() == 0) {
            v.findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
        }
    }

    private static void showCheckDialog(Context context, final String scene, final OrderBean orderBean) {

        if (context == null || orderBean == null) {
            return;
        }

        // The scene comes straight from the list bean, and the switch in getOrderDialogContent
        // needs it to be non-null.
        Pair<String, String> orderContent = getOrderDialogContent(scene);

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.Theme_Design_Light_BottomSheetDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.im_dialog_order_confirm, null);

        ImageView ivContent = (ImageView) layout.findViewById(R.id.iv_content);
        Button btConfirm = (Button) layout.findViewById(R.id.bt_confirm);
        TextView tvDialogTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
        btConfirm.setText(orderContent.second);
        tvDialogTitle.setText(orderContent.first);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) layout.findViewById(R.id.tv_price);
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        TextView tvSize = (TextView) layout.findViewById(R.id.tv_size);
        TextView tvOrderStatus = (TextView) layout.findViewById(R.id.tv_order_status);

        tvTitle.setText(orderBean.foods);
        tvPrice.setText(orderBean.amount);
        tvSize.setText(orderBean.foodSizeDesc);
        tvOrderStatus.setText(orderBean.orderStatusDesc);
        tvTime.setText(orderBean.orderCreatedTime);

        // The confirm thumbnail is requested square, 57 by 57 dp in pixels.
        int cornerWidth = Utils.dp2px(context, 57);
        AppUtils.getImageLoader().loadImage(orderBean.foodImageHash, ivContent, new EIMImageLoaderAdapter.Quality(cornerWidth, cornerWidth), EIMImageLoaderAdapter.THUMBNAIL);


        // The map holds only the order's bizUrl under "url". It is built once per dialog and
        // handed to the message callback together with the code 15 when confirm is tapped.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("url", orderBean.bizUrl);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EIMServiceProvider.getInstance().getMsgCallback().onMsgClick(context, 15, (Map) params);
            }

        });

        layout.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();

    }


    /**
     * Maps the scene codes "0", "1", "15" and "11" to their own list titles, and any other code
     * gives an empty string. The scene must not be null, because switching on a String
     * dereferences it.
     */
    public static String getOrderTitle(String scene) {
        String title = "";
        switch (scene) {
            case "0":
                title = "选择要改地址的订单";
                break;
            case "1":
                title = "选择要修改手机号的订单";
                break;
            case "15":
                title = "选择要理赔的订单";
                break;
            case "11":
                title = "选择要开发票的订单";
                break;
            default:
        }
        return title;
    }

    /**
     * Returns the dialog title first and the button text second. The scene picks a phrase that the
     * format "确认%s的订单" wraps, so "15" gives "确认要理赔的订单" with the button "去理赔". Codes without a
     * button of their own keep "去修改".
     */
    public static Pair<String, String> getOrderDialogContent(String scene) {
        String buttonText = "去修改";
        String title = "要修改";
        switch (scene) {
            case "0":
                title = "要改地址";
                break;
            case "1":
                title = "要改手机号";
                break;
            case "15":
                title = "要理赔";
                buttonText = "去理赔";
                break;
            case "11":
                title = "要开票";
                buttonText = "去开票";
                break;
            default:
                title = "要修改";
        }
        String dialogTitle = String.format("确认%s的订单", title);

        return new Pair<>(dialogTitle, buttonText);
    }
}
