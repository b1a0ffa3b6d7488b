/*
 * Keeps the dishes of one single category in a shared list and reports every change to a
 * DishManageContract.ViewContract. requestDishes fetches the list through NetInterface, and
 * mDishMenuListCallback refills mDishes in place, then hands it to the view with a content, empty
 * or error net state. updateInventory and the selection methods edit or read mDishes locally.
 * updateSort uploads the current order of mDishes. Batch on-shelf, off-shelf and delete send the
 * chosen dishes to the server and change mDishes only in their success callbacks. Until
 * requestDishes has filled mDishes, all of these act on an empty list.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import android.app.Activity;
import android.util.Log;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.net.type.DishMenuShelfParams;
import com.baidu.lbs.net.type.DishMenuSortParams;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.recyclerview.PullableRecyclerView;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DishManagePresenter implements DishManageContract.PresenterContract {
    /**
     * Every method and callback below first asks PatchProxy.isSupport with this redirect and a
     * method number. When it reports support, PatchProxy.accessDispatch runs in its place and the
     * body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every result. batchOffShelf also casts it to Activity when the server answers -409,
     * so that path throws unless the view is an Activity.
     */
    DishManageContract.ViewContract mViewContract;
    /**
     * The one list that the callbacks, the actions and the view all share. It is created once in
     * the constructor and afterwards only cleared, refilled or edited. The list passed to the view
     * is therefore always this same instance.
     */
    List<DishMenuInfo> mDishes;

    /**
     * Handles the list response for requestDishes. Each unpatched path clears mDishes before
     * reporting, so rows from an earlier request never survive a new one.
     */
    private NetCallback<DishMenuListInfo> mDishMenuListCallback = new NetCallback<DishMenuListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8490, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8490, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                // A network failure hands the view the now-empty list with the error state, so old
                // rows disappear as well.
                mDishes.clear();
                mViewContract.onDishesDataCome(mDishes, PullableRecyclerView.NET_STATE_ERROR);
            }
        }

        @Override
        public void onRequestSuccess(int errno, String msg, DishMenuListInfo data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8491, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8491, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE);
                return;
            }
            // Copies menu_list in order. A null data and a null or zero-length menu_list both end
            // in the empty state with an empty list. For example, three entries give mDishes of
            // size 3 and NET_STATE_CONTENT.
            mDishes.clear();
            if (data != null) {
                DishMenuInfo[] menu_list = data.menu_list;
                if (menu_list != null && menu_list.length != 0) {
                    int length = menu_list.length;
                    for (int i = 0; i < length; i++) {
                        DishMenuInfo dishMenuInfo = menu_list[i];
                        mDishes.add(dishMenuInfo);
                    }
                    mViewContract.onDishesDataCome(mDishes, PullableRecyclerView.NET_STATE_CONTENT);/*返回给页面组件*/
                } else {
                    mViewContract.onDishesDataCome(mDishes, PullableRecyclerView.NET_STATE_EMPTY);
                }
            } else {
                mViewContract.onDishesDataCome(mDishes, PullableRecyclerView.NET_STATE_EMPTY);
            }
        }

        @Override
        public void onRequestFailure(int errno, String msg, DishMenuListInfo data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8492, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8492, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE);
                return;
            }
            // The base NetCallback handling runs first. The list is then emptied and the error
            // state is reported, just as for a network failure.
            super.onRequestFailure(errno, msg, data);
            mDishes.clear();
            mViewContract.onDishesDataCome(mDishes, PullableRecyclerView.NET_STATE_ERROR);
        }
    };

    /**
     * Callback for updateSort. Success does nothing, because mDishes already holds the order that
     * was sent. Both kinds of failure show the same alert asking to sort again later, and mDishes
     * is left as it is.
     */
    private NetCallback<Void> mSortCallback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8493, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8493, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                AlertMessage.show("排序失败,请稍后再试");
            }
        }

        @Override
        public void onRequestSuccess(int errno, String msg, Void data) {

        }

        @Override
        public void onRequestFailure(int errno, String msg, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8494, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8494, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            } else {
                AlertMessage.show("排序失败,请稍后再试");
            }
        }

    };

    /**
     * The list starts empty, so an action called before the first response finds no dishes to work
     * on.
     */
    public DishManagePresenter(DishManageContract.ViewContract contract) {
        mViewContract = contract;
        mDishes = new ArrayList<>();
    }

    @Override
    public void requestDishes(String singleCategoryId) {
        if (PatchProxy.isSupport(new Object[]{singleCategoryId}, this, changeQuickRedirect, false, 8500, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{singleCategoryId}, this, changeQuickRedirect, false, 8500, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The response arrives in mDishMenuListCallback, which replaces the contents of mDishes.
        NetInterface.getSingleCategory(singleCategoryId, mDishMenuListCallback);
    }

    @Override
    public void updateInventory(HashMap<String, Object> selectedDishes, /*keyed by dish id*/
                                String newInventory/*new inventory*/) {
        if (PatchProxy.isSupport(new Object[]{selectedDishes, newInventory}, this, changeQuickRedirect, false, 8501, new Class[]{HashMap.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedDishes, newInventory}, this, changeQuickRedirect, false, 8501, new Class[]{HashMap.class, String.class}, Void.TYPE);
            return;
        }
        // Only the keys of selectedDishes are read, matched against dish_id. Every dish in mDishes
        // is deselected, whether it matched or not. No request is sent here, and the view is told
        // of success straight after the local change.
        for (DishMenuInfo menu : mDishes) {
            if (selectedDishes.containsKey(menu.dish_id)) {
                menu.left_num = newInventory;
            }
            menu.isSelected = false;
        }
        mViewContract.onInventoryChangedSucceed();
    }

    @Override
    public void updateSort() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8502, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8502, new Class[0], Void.TYPE);
        } else {
            // The body is the whole of mDishes in its current order, built by getMenuJsonStr. The
            // result goes to mSortCallback.
            NetInterface.sortDishMenuCategory("", getMenuJsonStr(), mSortCallback);
        }
    }

    /**
     * 排序接口需要上传如下数据
     * [{
     * "dish_id":"dishid",//string
     * "dish_category_id":"catid",//string
     * "rank":"orderNum",//string
     * }]
     */
    private String getMenuJsonStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8503, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8503, new Class[0], String.class);
        }
        int i = 0;
        List<DishMenuSortParams> tmp = new ArrayList<>();
        int size = mDishes.size();//排序值从size开始递减
        while (true) {
            if (i >= mDishes.size()) {
                break;
            }
            DishMenuSortParams menu = new DishMenuSortParams();
            menu.dish_id = mDishes.get(i).dish_id;//实际为dishid
            menu.dish_category_id = mDishes.get(i).dish_category_id;
            // Ranks are sent as strings and count down from the list size. For 3 dishes, indexes
            // 0, 1 and 2 give "3", "2" and "1", so the first row gets the highest rank. An empty
            // list serializes to "[]".
            menu.rank = "" + (size - i);
            tmp.add(menu);
            i++;
        }
        return new Gson().toJson(tmp);
    }

    /**
     * [{"dish_id":"38147033","dish_type":"0"}]
     */
    private String getDishJson(List<DishMenuInfo> dishMenuInfos) {
        if (PatchProxy.isSupport(new Object[]{dishMenuInfos}, this, changeQuickRedirect, false, 8504, new Class[]{List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dishMenuInfos}, this, changeQuickRedirect, false, 8504, new Class[]{List.class}, String.class);
        }
        // Each entry keeps only dish_id and dish_type, in the order of the given list.
        List<DishMenuShelfParams> tmp = new ArrayList<>();
        for (DishMenuInfo info : dishMenuInfos) {
            DishMenuShelfParams menu = new DishMenuShelfParams();
            menu.dish_id = info.dish_id;
            menu.dish_type = info.dish_type;
            tmp.add(menu);
        }
        return new Gson().toJson(tmp);
    }

    @Override
    public void batchOnShelf(final HashMap<String, DishMenuInfo> selectedDishes) {
        if (PatchProxy.isSupport(new Object[]{selectedDishes}, this, changeQuickRedirect, false, 8505, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedDishes}, this, changeQuickRedirect, false, 8505, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        // The request lists the chosen dishes in HashMap value order, which is unspecified, so it
        // need not match the order on screen.
        List<DishMenuInfo> dishes = new ArrayList<>();
        dishes.addAll(selectedDishes.values());
        NetInterface.onShelfDish(getDishJson(dishes), new NetCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRequestSuccess(int errno, String msg, Void data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8495, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8495, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                    return;
                }
                // After the server accepts the request, each dish in mDishes whose dish_id is a
                // key of selectedDishes gets dish_status "1", and every dish is deselected. The
                // map must therefore be keyed by dish id for any dish to match.
                for (DishMenuInfo menu : mDishes) {
                    if (selectedDishes.containsKey(menu.dish_id)) {
                        menu.dish_status = "1";
                    }
                    menu.isSelected = false;
                }
                mViewContract.onBatchOnShelfSucceed();
            }

            @Override
            public void onRequestFailure(int errno, String msg, Void data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8496, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8496, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                } else {
                    // On failure only the base handling runs. mDishes and the selection flags stay
                    // unchanged, and the view is not called.
                    super.onRequestFailure(errno, msg, data);
                }
            }
        });
    }

    @Override
    public void batchOffShelf(final HashMap<String, DishMenuInfo> selectedDishes) {
        if (PatchProxy.isSupport(new Object[]{selectedDishes}, this, changeQuickRedirect, false, 8506, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedDishes}, this, changeQuickRedirect, false, 8506, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        List<DishMenuInfo> dishes = new ArrayList<>();
        dishes.addAll(selectedDishes.values());
        NetInterface.offShelfDish(getDishJson(dishes), new NetCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRequestSuccess(int errno, String msg, Void data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8497, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8497, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                    return;
                }
                // The same local update as on-shelf success, except that matched dishes get
                // dish_status "4".
                for (DishMenuInfo menu : mDishes) {
                    if (selectedDishes.containsKey(menu.dish_id)) {
                        menu.dish_status = "4";
                    }
                    menu.isSelected = false;
                }
                mViewContract.onBatchOffShelfSucceed();
            }

            @Override
            public void onRequestFailure(int errno, String msg, Void data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8498, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8498, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                    return;
                }
                super.onRequestFailure(errno, msg, data);
                // An errno of -409 triggers cookieExpiredRelogin with the view cast to Activity
                // and writes a log line. Neither the on-shelf nor the delete callback has this
                // branch.
                if (errno == -409) {
                    LoginManager.getInstance().cookieExpiredRelogin((Activity) mViewContract);
                    Log.e("cookieExpiredRelogin", "batchOffShelf");
                }
            }
        });
    }

    @Override
    public void batchDelete(HashMap<String, DishMenuInfo> dishes) {
        if (PatchProxy.isSupport(new Object[]{dishes}, this, changeQuickRedirect, false, 8507, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishes}, this, changeQuickRedirect, false, 8507, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        // dishesIDs becomes the request body. dishTobeDelete holds the same dishes keyed by id, so
        // the success callback can find them in mDishes.
        List<String> dishesIDs = new ArrayList<>();
        final HashMap<String, DishMenuInfo> dishTobeDelete = new HashMap<>();
        for (DishMenuInfo info : dishes.values()) {
            info.isSelected = false;
            // A supplier account sends every dish; other accounts send only dishes whose
            // supplier_dish_id and supplier_combo_id are both "0". Every passed dish is
            // deselected, including those left out and those in a failed request.
            if (LoginManager.getInstance().isSupplier() || ("0".equals(info.supplier_dish_id) && "0".equals(info.supplier_combo_id))) {
                dishesIDs.add(info.dish_id);
                dishTobeDelete.put(info.dish_id, info);
            }
        }
        // When the filter keeps nothing, no request is sent and the view is told of success at
        // once. The state is content if mDishes still has rows and empty otherwise.
        if (dishesIDs.isEmpty()) {
            int netState = PullableRecyclerView.NET_STATE_EMPTY;
            if (!mDishes.isEmpty()) {
                netState = PullableRecyclerView.NET_STATE_CONTENT;
            }
            mViewContract.onBatchDeleteSucceed(netState);
            return;
        }
        // Only success is overridden. On failure the base NetCallback handling runs, mDishes keeps
        // its rows, and the deselection done above stays in place.
        NetInterface.batchDeleteDish(dishesIDs, new NetCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.lbs.net.http.NetCallback
            public void onRequestSuccess(int errno, String msg, Object data) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8499, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errno), msg, data}, this, changeQuickRedirect, false, 8499, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                    return;
                }
                // 删除后下标会跳过一项,故重复扫描直到全部移除或一轮中没有可移除项
                while (!dishTobeDelete.isEmpty()) {
                    // Take mDishes [A, B, C] with A and B to delete. The first pass removes A at
                    // index 0, B shifts to 0 while index moves to 1, so C is checked and B is
                    // missed. The second pass removes B, dishTobeDelete is then empty, and the
                    // outer loop ends.
                    int index = 0;
                    boolean removedAny = false;
                    while (true) {
                        if (index < mDishes.size()) {
                            String _idTemp = mDishes.get(index).dish_id;
                            if (dishTobeDelete.containsKey(mDishes.get(index).dish_id)) {
                                mDishes.remove(index);
                                dishTobeDelete.remove(_idTemp);
                                removedAny = true;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    // A pass that removes nothing ends the loop. Ids that are no longer in mDishes
                    // therefore cannot keep it running forever.
                    if (!removedAny) {
                        break;
                    }
                }
                // Shows an alert. Then, from what remains in mDishes, it reports content if any
                // dish is left and empty otherwise.
                AlertMessage.show(2131231766);
                int netState = PullableRecyclerView.NET_STATE_EMPTY;
                if (!mDishes.isEmpty()) {
                    netState = PullableRecyclerView.NET_STATE_CONTENT;
                }
                mViewContract.onBatchDeleteSucceed(netState);
            }
        });
    }

    @Override
    public void selectAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8508, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8508, new Class[0], Void.TYPE);
            return;
        }
        // Marks every dish and passes the same mDishes instance to the view. Nothing is sent to
        // the server.
        for (DishMenuInfo menu : mDishes) {
            menu.isSelected = true;
        }
        mViewContract.onAllDishesSelected(mDishes);
    }

    @Override
    public void unSelectAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8509, new Class[0], Void.TYPE);
            return;
        }
        // Clears every flag locally. The view is notified without the list.
        for (DishMenuInfo menu : mDishes) {
            menu.isSelected = false;
        }
        mViewContract.onAllDishesUnselected();
    }

    @Override
    public boolean isAllChecked() {
        // An empty list gives false, so a screen with no dishes never counts as all checked.
        // Otherwise the result is true only when no dish has isSelected set to false.
        boolean allChecked = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8510, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8510, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!mDishes.isEmpty()) {
            for (DishMenuInfo menu : mDishes) {
                if (!menu.isSelected) {
                    return false;
                }
            }
            allChecked = true;
        }
        return allChecked;
    }
}
