package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import com.baidu.lbs.model.Week;
import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.Dish;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.net.type.Time;

import java.util.List;

/**
 * Contract between the dish entry screen and its presenter: the presenter keeps the dish being
 * entered and tells the view what changed.
 */
public interface DishEnterContract {

    interface ViewContract {
        void onDishInit(Dish dish);

        void onDishCategoryLoadError();

        void onDishCategoryLoaded(DishCategoryListInfo categoryListInfo);

        void onDishLoaded(Dish dish);

        void onDishLoadError();

        void notifyPicChanged(String image, String url);

        void onDishSaleTimeWithOpenTimeSelected();

        void onDishSaleTimeCustomerSelected(List<String> week_ids, List<Time> times);

        void notifySpecificationChanged(List<Specification> specifications);

        void notifyAttrChanged(List<Attr> attrs);

        void notifyWeekChanged(List<Week> weeks);

        void notifyTimeChanged(List<Time> times);

        void notifyDescChanged(String desc);

        void notifyCategoryChanged(List<DishCategoryInfo> selectedCategories);

        void onDishSaveSuccess(boolean stayForContinue);

        void onDishSaveFailure();

        void onDishModifiedSuccess();

        void onDishModifiedFailure();

        void showTimePopWindow(int position);

        void showSpecificationEditor(Specification specification, int position);

        void showAttrEditor(Attr attr, int position);
    }

    interface PresenterContract {
        List<DishCategoryInfo> getCategories();

        List<Week> getWeeks();

        List<Week> getWeekById(List<String> weekIds);

        void modifyPic(String url, String dir);

        void modifyName(String name);

        void modifyInventory(String inventory);

        boolean hasInventory();

        void modifyPrice(String price);

        boolean hasPrice();

        void loadCategories();

        void loadDish(String dishId);

        void initDish(String categoryId);

        void modifyCategory(List<DishCategoryInfo> categories);

        void setSaleTime(int type);

        void addSpecification(Specification specification);

        void deleteSpecification(int pos);

        void modifySpecification(Specification specification, int pos);

        void addAttr(Attr attr);

        void deleteAttr(int pos);

        void modifyAttr(Attr attr, int pos);

        List<Week> getSelectedWeeks();

        void chooseWeek(List<Week> weeks);

        void addTime(Time time);

        void deleteTime(int pos);

        void modifyTime(Time time, int pos);

        void modifyMinOrderCount(String count);

        void modifyBoxNum(String box_number);

        void modifyDesc(String desc);

        boolean checkOK();

        void saveDish(boolean continueSave);

        void modifyDish();

        boolean isSupplierCreated();

        void onInventoryChanged(String inventory);

        void onDishPriceChanged(String price);

        void onSpecAddClicked();

        void onSpecDelClicked(int index);

        void onSpecificationClicked(int index);

        void onAttrAddClicked();

        void onAttrDelClicked(int index);

        void onAttrClicked(int index);

        void onDishSaleTimeChanged(String content);

        void onDishSaleTimeAddClicked();

        void onDishSaleTimeDelClicked(int index);

        void onDishSaleTimeCLicked(int index);

        void onDishSaleTimeSelected(String startTime, String endTime, int position);

        void onSpecificationEdited(Specification specification, int position);

        void onAttrEdited(Attr attr, int position);

        void onCategoryClicked(List<DishCategoryInfo> selectedCategories);

        void onWeekSelected(List<Week> selectedWeeks);

        void createDish(boolean continueSave);

        void updateDish();
    }
}
