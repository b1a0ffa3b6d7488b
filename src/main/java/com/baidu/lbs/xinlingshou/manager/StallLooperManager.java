/*
 * Prints stall picking receipts on a Bluetooth printer and keeps a JSON list of already-printed
 * order ids under the settings key "stall_print_id", so checkMultipleData prints each order at
 * most once across calls. printList is the single print path and reports whether a receipt was
 * sent; only a true result gets an id recorded.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.os.CountDownTimer;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.soundpool.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StallLooperManager {

    private volatile static StallLooperManager instance;
    private static final String tag = StallLooperManager.class.getSimpleName();
    private static CountDownTimer countDownTimer;

    private StallLooperManager() {
    }

    public static StallLooperManager getInstance() {
        if (instance == null) {
            synchronized (StallLooperManager.class) {
                if (instance == null) {
                    instance = new StallLooperManager();
                }
            }
        }
        return instance;
    }

    public void checkMultipleData(final OrderPickingListMo stallPickingObj, final boolean popupMuted) {
        List<OrderPickingListMo.OperationOrderDetailDTOSBean> stallOrdersList =
                stallPickingObj.getOperationOrderDetailDTOS();
        if (null == stallOrdersList) {
            return;
        }
        // Counts the orders printed in this call; orders already recorded and orders that failed
        // to print are not counted.
        int index = 0;
        for (OrderPickingListMo.OperationOrderDetailDTOSBean stallOrder : stallOrdersList) {
            // The stored list is read back on every iteration, so each pass sees the id saved by
            // the pass before it.
            String stallOrderArrStr = SettingsManager.getInstance().getString("stall_print_id",
                            "");
            Gson gson = new Gson();
            List<String> stallOrderArr = gson.fromJson(stallOrderArrStr, new TypeToken<List<String>>() {}.getType());
            if (null == stallOrderArr) {
                stallOrderArr = new ArrayList<>();
            }
            // A recorded order is skipped on every run.
            if (!stallOrderArr.contains(stallOrder.getAlscOrderId())) {
                // The id is saved only after a successful print, so an order skipped because no
                // printer was connected is tried again on a later call.
                if (printList(stallOrder)) {
                    stallOrderArr.add(stallOrder.getAlscOrderId());
                    SettingsManager.getInstance().putString("stall_print_id",
                            gson.toJson(stallOrderArr));
                    index++;
                }
            }
        }
        // The sound plays only when every order in a non-empty list was printed in this call and
        // popupMuted is true; three orders with one already recorded give index 2, so no sound
        // plays.
        if (index == stallOrdersList.size() && stallOrdersList.size() != 0 && popupMuted) {
            SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, "0000000", "0000000",
                    true, null, "local");
        }
    }

    /**
     * print 1 only one stall
     **/
    public void printerOneTips(OrderPickingListMo.OperationOrderDetailDTOSBean operationOrderDetailDTOS) {
        // The return value is dropped, so nothing is recorded under stall_print_id, and a later
        // checkMultipleData can print this order again.
        printList(operationOrderDetailDTOS);
    }

    public boolean printList(OrderPickingListMo.OperationOrderDetailDTOSBean stallOrder) {
        if (UtilsPrinter.isBlueToothConnected()) {
            Log.e("countDownTimer", "打印的小票名称： " + stallOrder.getAuctionTile());
            PrintReceiptUtil.printStallReceipt(stallOrder);
            return true;
        }
        return false;
    }
}
