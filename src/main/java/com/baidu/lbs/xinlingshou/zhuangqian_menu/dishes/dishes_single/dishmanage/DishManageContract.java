package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import com.baidu.lbs.net.type.DishMenuInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Groups the presenter and view interfaces for the batch screen of one category's dishes.
 */
public class DishManageContract {

    public interface PresenterContract {
        void requestDishes(String singleCategoryId);

        /**
         * Only the keys (dish ids) of selectedDishes are read.
         */
        void updateInventory(HashMap<String, Object> selectedDishes, String newInventory);

        void updateSort();

        void batchOnShelf(HashMap<String, DishMenuInfo> selectedDishes);

        void batchOffShelf(HashMap<String, DishMenuInfo> selectedDishes);

        void batchDelete(HashMap<String, DishMenuInfo> dishes);

        void selectAll();

        void unSelectAll();

        boolean isAllChecked();
    }

    public interface ViewContract {
        /**
         * netState: 0 empty, 1 content, 2 error.
         */
        void onDishesDataCome(List<DishMenuInfo> dishes, int netState);

        void onAllDishesSelected(List<DishMenuInfo> dishes);

        void onAllDishesUnselected();

        void onBatchOnShelfSucceed();

        void onBatchOffShelfSucceed();

        /**
         * netState: 1 when dishes remain, 0 when the list is empty.
         */
        void onBatchDeleteSucceed(int netState);

        void onInventoryChangedSucceed();
    }
}
