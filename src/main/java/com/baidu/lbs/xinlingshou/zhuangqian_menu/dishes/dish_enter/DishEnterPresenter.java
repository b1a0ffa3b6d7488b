/*
 * Holds the one dish being created or edited on a dish entry screen, and sits between that
 * screen's view contract and the network layer. Either initDish builds a new Dish with defaults,
 * or loadDish fetches an existing one; loadCategories fetches the shop's category list separately.
 * The view's callbacks are routed into the modify, add and delete methods, which change mDish in
 * place and push the changed part back to the view. A fixed table of seven Week entries keyed "0"
 * to "6" turns the week ids stored on the dish into objects for display. createDish and updateDish
 * run checkOK first and send the whole dish only if it passes.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.lbs.model.Week;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.Dish;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.net.type.Time;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Most methods read mDish without a null check, so initDish or a successful loadDish must run
 * before any edit, getter or save. Many methods open with a PatchProxy guard: when isSupport
 * returns true for the method's number, accessDispatch handles the call and the local body is
 * skipped.
 */
public class DishEnterPresenter implements DishEnterContract.PresenterContract{

    /**
     * Built once in the constructor and never changed afterwards. It maps the week id strings
     * stored in mDish.week to Week objects, and is read by getWeeks, getWeekById, getSelectedWeeks
     * and setSaleTime.
     */
    private HashMap<String, Week> mWeeks;

    /**
     * May be null; every callback to the view below checks it first, so with no view attached the
     * state still changes but nothing is notified.
     */
    DishEnterContract.ViewContract mViewContract;

    /**
     * Stays null until a loadCategories response arrives. Until then getCategories and
     * getCategoryById return null, and initDish cannot preselect a category.
     */
    DishCategoryListInfo mDishCategoryListInfo;

    /**
     * Replaced wholesale by initDish or by any loadDish response, including a null one. The list
     * fields are made non-null by initDish, and by loadDish only when a view is attached.
     */
    Dish mDish;

    /**
     * Static hook handed to every PatchProxy.isSupport and accessDispatch call in this class; the
     * nested callbacks declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the raw stored string, which may be empty or null; hasInventory is the emptiness
     * test.
     */
    public String getInventory() {
        return mDish.left_num;
    }

    public boolean hasSpecification() {
        // Reports true only for a non-null, non-empty norms list; in that case checkOK no longer
        // requires a dish-level inventory or price.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8364, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8364, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (mDish.norms != null && !mDish.norms.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public String getPrice() {
        return mDish.price;
    }

    public String getDesc() {
        return mDish.dish_desc;
    }

    /**
     * Package-private constructor; it fills the week table but loads nothing, so the caller must
     * still run loadCategories and either initDish or loadDish.
     */
    DishEnterPresenter(DishEnterContract.ViewContract viewContract) {
        mViewContract = viewContract;
        mWeeks = new HashMap<>(7);

        Week week1 = new Week();
        Week week2 = new Week();
        Week week3 = new Week();
        Week week4 = new Week();
        Week week5 = new Week();
        Week week6 = new Week();
        Week week7 = new Week();

        // Reads labels through the application context, so DuApp must be set up before this
        // presenter is built.
        Resources res = DuApp.getAppContext().getResources();

        // Days of the week, keyed "0" to "6"
        week1.displayName = res.getString(2131231857);
        // The name doubles as the map key and as the value saved in mDish.week; initDish and
        // getWeeks count on the keys running "0" to "6".
        week1.name = "0";
        mWeeks.put(week1.name, week1);

        week2.displayName = res.getString(2131231858);
        week2.name = "1";
        mWeeks.put(week2.name, week2);

        week3.displayName = res.getString(2131231859);
        week3.name = "2";
        mWeeks.put(week3.name, week3);

        week4.displayName = res.getString(2131231860);
        week4.name = "3";
        mWeeks.put(week4.name, week4);

        week5.displayName = res.getString(2131231861);
        week5.name = "4";
        mWeeks.put(week5.name, week5);

        week6.displayName = res.getString(2131231862);
        week6.name = "5";
        mWeeks.put(week6.name, week6);

        week7.displayName = res.getString(2131231863);
        week7.name = "6";
        mWeeks.put(week7.name, week7);
    }

    @Override
    public List<DishCategoryInfo> getCategories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8365, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8365, new Class[0], List.class);
        } else if (mDishCategoryListInfo == null || mDishCategoryListInfo.category_list == null) {
            return null;
        } else {
            // Every flag is cleared first, so ticks left over from an earlier call do not linger.
            Iterator it = mDishCategoryListInfo.category_list.iterator();
            while (it.hasNext()) {
                ((DishCategoryInfo) it.next()).isSelected = false;
            }
            if (!(mDish == null || mDish.dish_category_ids == null)) {
                for (DishCategoryInfo dishCategoryInfo : mDish.dish_category_ids) {
                    Iterator it2 = mDishCategoryListInfo.category_list.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            DishCategoryInfo category = (DishCategoryInfo) it2.next();
                            // Matches by id rather than identity, because the dish's entries may
                            // be copies made by modifyCategory. The list entries need a non-null
                            // dish_category_id here; the first match wins.
                            if (category.dish_category_id.equals(dishCategoryInfo.dish_category_id)) {
                                category.isSelected = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // The caller receives the live list, so flags it changes stay visible to later calls
            // until the next reset.
            return mDishCategoryListInfo.category_list;
        }
    }

    @Override
    public List<Week> getWeeks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8366, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8366, new Class[0], List.class);
        }
        // Always returns the seven entries in key order "0" to "6".
        List<Week> weeks = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            weeks.add(mWeeks.get(String.valueOf(i)));
        }
        return weeks;
    }

    @Override
    public List<Week> getWeekById(List<String> weekIds) {
        if (PatchProxy.isSupport(new Object[]{weekIds}, this, changeQuickRedirect, false, 8367, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{weekIds}, this, changeQuickRedirect, false, 8367, new Class[]{List.class}, List.class);
        } else {
            // Keeps the order of weekIds, skips ids that are not in the table, and keeps
            // duplicates; a null weekIds throws NullPointerException when the loop starts.
            List<Week> weeks = new ArrayList<>(7);
            for (String weekId : weekIds) {
                if (mWeeks.containsKey(weekId)) {
                    weeks.add(mWeeks.get(weekId));
                }
            }
            return weeks;
        }
    }

    @Override
    public void modifyPic(String url, String dir) {
        if (PatchProxy.isSupport(new Object[]{url, dir}, this, changeQuickRedirect, false, 8368, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, dir}, this, changeQuickRedirect, false, 8368, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Stores both values, but checkOK only tests newurl, so a picture counts as present once
        // dir is non-empty.
        mDish.url = url;
        mDish.newurl = dir;
        if (mViewContract != null) {
            mViewContract.notifyPicChanged(url, dir);
        }
    }

    @Override
    public void modifyName(String name) {
        // Plain setter with no view callback; the typed text is already on screen.
        mDish.name = name;
    }

    @Override
    public void modifyInventory(String inventory) {
        mDish.left_num = inventory;
    }

    @Override
    public boolean hasInventory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8369, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8369, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // Null and empty strings both count as no inventory.
        return !TextUtils.isEmpty(mDish.left_num);
    }

    @Override
    public void modifyPrice(String price) {
        mDish.price = price;
    }

    @Override
    public boolean hasPrice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8370, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8370, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // Null and empty both count as no price; the text is not parsed here, and checkOK does the
        // range check.
        return !TextUtils.isEmpty(mDish.price);
    }

    /**
     * Returns the first category whose id equals the argument, or null when nothing matches or
     * nothing is loaded. id must not be null, since id.equals is called on it.
     */
    public DishCategoryInfo getCategoryById(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, 8371, new Class[]{String.class}, DishCategoryInfo.class)) {
            return (DishCategoryInfo) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, 8371, new Class[]{String.class}, DishCategoryInfo.class);
        } else if (mDishCategoryListInfo == null || mDishCategoryListInfo.category_list == null) {
            return null;
        } else {
            for (DishCategoryInfo category : mDishCategoryListInfo.category_list) {
                if (id.equals(category.dish_category_id)) {
                    return category;
                }
            }
            return null;
        }
    }

    @Override
    public void loadCategories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8372, new Class[0], Void.TYPE);
        } else {
            // The list arrives through the callback; the view gets either onDishCategoryLoaded or
            // onDishCategoryLoadError.
            NetInterface.getDishCategory(new NetCallback<DishCategoryListInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int statusCode, String msg, DishCategoryListInfo data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8353, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8353, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
                        return;
                    }
                    // The field is overwritten even by a null payload, which drops any list loaded
                    // earlier; a null payload is then reported as an error.
                    mDishCategoryListInfo = data;
                    if (mViewContract != null) {
                        if (mDishCategoryListInfo != null) {
                            mViewContract.onDishCategoryLoaded(mDishCategoryListInfo);
                        } else {
                            mViewContract.onDishCategoryLoadError();
                        }
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String msg, DishCategoryListInfo data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8354, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8354, new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
                        return;
                    }
                    // The base class's failure handling runs before the view is told about the
                    // error.
                    super.onRequestFailure(statusCode, msg, data);
                    if (mViewContract != null) {
                        mViewContract.onDishCategoryLoadError();
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException ex) {
                    if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 8352, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 8352, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    super.onCallFailure(call, ex);
                    if (mViewContract != null) {
                        mViewContract.onDishCategoryLoadError();
                    }
                }
            });
        }
    }

    @Override
    public void loadDish(String dishId) {
        if (PatchProxy.isSupport(new Object[]{dishId}, this, changeQuickRedirect, false, 8373, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dishId}, this, changeQuickRedirect, false, 8373, new Class[]{String.class}, Void.TYPE);
        } else {
            // Asynchronous fetch by id; mDish keeps its earlier value until a success response
            // arrives.
            NetInterface.getDish(dishId, new NetCallback<Dish>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int statusCode, String msg, Dish data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8357, new Class[]{Integer.TYPE, String.class, Dish.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8357, new Class[]{Integer.TYPE, String.class, Dish.class}, Void.TYPE);
                        return;
                    }
                    // Assigned before the view check, so a null payload clears the current dish
                    // even when no view is attached.
                    mDish = data;
                    if (mViewContract != null) {
                        if (mDish != null) {
                            // Null lists become empty lists so that later add, clear and iteration
                            // calls need no checks. This happens only when a view is attached,
                            // because the block sits inside the view check.
                            if (mDish.dish_category_ids == null) {
                                mDish.dish_category_ids = new ArrayList<>();
                            }
                            if (mDish.norms == null) {
                                mDish.norms = new ArrayList<>();
                            }
                            if (mDish.week == null) {
                                mDish.week = new ArrayList<>();
                            }
                            if (mDish.attr == null) {
                                mDish.attr = new ArrayList<>();
                            }
                            if (mDish.available_times == null) {
                                mDish.available_times = new ArrayList<>();
                            }
                            // The return keeps the error callback below for the null-dish case
                            // only.
                            mViewContract.onDishLoaded(mDish);
                            return;
                        }
                        mViewContract.onDishLoadError();
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String msg, Dish data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8356, new Class[]{Integer.TYPE, String.class, Dish.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8356, new Class[]{Integer.TYPE, String.class, Dish.class}, Void.TYPE);
                        return;
                    }
                    super.onRequestFailure(statusCode, msg, data);
                    if (mViewContract != null) {
                        mViewContract.onDishLoadError();
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException ex) {
                    if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 8355, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 8355, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    super.onCallFailure(call, ex);
                    if (mViewContract != null) {
                        mViewContract.onDishLoadError();
                    }
                }
            });
        }
    }

    @Override
    public void initDish(String categoryId) {
        if (PatchProxy.isSupport(new Object[]{categoryId}, this, changeQuickRedirect, false, 8374, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId}, this, changeQuickRedirect, false, 8374, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Starts a fresh dish. By default it is sold on all seven days ("0" to "6"), follows the
        // opening time, has no specifications, attributes or time slots, and has an empty
        // description.
        mDish = new Dish();
        mDish.week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mDish.week.add(String.valueOf(i));
        }
        mDish.dish_category_ids = new ArrayList<>();
        mDish.attr = new ArrayList<>();
        mDish.norms = new ArrayList<>();
        mDish.available_times = new ArrayList<>();
        // If categories are not loaded yet or the id is unknown, info is null and the new dish
        // starts without a category.
        DishCategoryInfo info = getCategoryById(categoryId);
        if (info != null) {
            // The dish stores the shared list object itself, unlike modifyCategory, which stores
            // copies; the flag is set on that same shared entry.
            mDish.dish_category_ids.add(info);
            info.isSelected = true;
        }
        // Defaults stay as strings, as the Dish fields store them: stock "99999", minimum order
        // "1", box count "0".
        mDish.left_num = "99999";
        mDish.min_order_number = "1";
        mDish.same_open_time = "1";
        mDish.box_number = "0";
        mDish.dish_desc = "";
        if (mViewContract != null) {
            mViewContract.onDishInit(mDish);
        }
    }

    @Override
    public void modifyCategory(List<DishCategoryInfo> categories) {
        if (PatchProxy.isSupport(new Object[]{categories}, this, changeQuickRedirect, false, 8375, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categories}, this, changeQuickRedirect, false, 8375, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // Replaces the whole set rather than merging it: an empty argument leaves the dish with no
        // categories, and duplicates in the argument are kept.
        mDish.dish_category_ids.clear();
        for (DishCategoryInfo category : categories) {
            // Copies the listed fields into new objects, so later flag resets in getCategories do
            // not touch the dish's entries. isSelected is not among the copied fields.
            DishCategoryInfo info = new DishCategoryInfo();
            info.dish_category_id = category.dish_category_id;
            info.wid = category.wid;
            info.supplier_wid = category.supplier_wid;
            info.supplier_dish_category_id = category.supplier_dish_category_id;
            info.name = category.name;
            info.rank = category.rank;
            info.menu_count = category.menu_count;
            info.id = category.id;
            mDish.dish_category_ids.add(info);
        }

        if (mViewContract != null) {
            mViewContract.notifyCategoryChanged(mDish.dish_category_ids);
        }
    }

    @Override
    public void setSaleTime(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 8376, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 8376, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // 0 means a custom sale time and any other value means the opening time.
        // onDishSaleTimeChanged("全天") passes 1, so same_open_time becomes "1".
        if (type == 0) {
            mDish.same_open_time = "0";
        } else {
            mDish.same_open_time = "1";
        }
        if (mViewContract != null) {
            if ("1".equals(mDish.same_open_time)) {
                mViewContract.onDishSaleTimeWithOpenTimeSelected();
                return;
            }
            // Converts each stored week id to its display label in stored order; for example, week
            // ["0", "2"] gives the labels of entries "0" and "2".
            List<String> weeks = new ArrayList<>();
            for (String weekId : mDish.week) {
                weeks.add(mWeeks.get(weekId).displayName);
            }
            mViewContract.onDishSaleTimeCustomerSelected(weeks, mDish.available_times);
        }
    }

    /**
     * Returns the live list, so callers that change it change the dish.
     */
    public List<Specification> getSpecifications() {
        return mDish.norms;
    }

    /**
     * Returns the live list as well; addAttr, deleteAttr and modifyAttr change this same object.
     */
    public List<Attr> getAttrs() {
        return mDish.attr;
    }

    @Override
    public void addSpecification(Specification specification) {
        if (PatchProxy.isSupport(new Object[]{specification}, this, changeQuickRedirect, false, 8377, new Class[]{Specification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{specification}, this, changeQuickRedirect, false, 8377, new Class[]{Specification.class}, Void.TYPE);
            return;
        }
        // A null specification adds nothing, but the view is still notified with the unchanged
        // list.
        if (specification != null) {
            // A newly selected specification deselects the previously selected one
            if ("1".equals(specification.is_select)) {
                // Clears only the first selected entry found; that is enough because these methods
                // keep at most one entry at "1".
                Iterator it = mDish.norms.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Specification item = (Specification) it.next();
                        if ("1".equals(item.is_select)) {
                            item.is_select = "0";
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // New entries go to the end, so the view's positions of existing rows do not shift.
            mDish.norms.add(specification);
        }
        if (mViewContract != null) {
            mViewContract.notifySpecificationChanged(mDish.norms);
        }
    }

    @Override
    public void deleteSpecification(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8378, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8378, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The flag is read before removal, because after remove(pos) the index points at a
        // different entry. pos must be a valid index, or get throws IndexOutOfBoundsException.
        boolean selected = "1".equals(mDish.norms.get(pos).is_select);
        mDish.norms.remove(pos);
        // Moves the selection to the first row. For example, deleting row 0 of [A selected, B, C]
        // leaves [B selected, C]; deleting an unselected row changes no flags.
        if (selected && !mDish.norms.isEmpty()) {
            mDish.norms.get(0).is_select = "1";
        }
        if (mViewContract != null) {
            mViewContract.notifySpecificationChanged(mDish.norms);
        }
    }

    @Override
    public void modifySpecification(Specification specification, int pos) {
        if (PatchProxy.isSupport(new Object[]{specification, new Integer(pos)}, this, changeQuickRedirect, false, 8379, new Class[]{Specification.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{specification, new Integer(pos)}, this, changeQuickRedirect, false, 8379, new Class[]{Specification.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Updates the existing object field by field instead of replacing it, so its identity and
        // any fields not copied here are kept.
        Specification info = (Specification) mDish.norms.get(pos);
        info.name = specification.name;
        info.name_value = specification.name_value;
        info.current_price = specification.current_price;
        info.store_num = specification.store_num;
        info.is_select = specification.is_select;
        // Selecting this row clears all others. Turning a row to "0" promotes no other row, so the
        // list can end with no selected row.
        if ("1".equals(specification.is_select)) {
            for (int i = 0; i < mDish.norms.size(); i++) {
                if (i != pos) {
                    ((Specification) mDish.norms.get(i)).is_select = "0";
                }
            }
        }
        if (mViewContract != null) {
            mViewContract.notifySpecificationChanged(mDish.norms);
        }
    }

    @Override
    public void addAttr(Attr attr) {
        if (PatchProxy.isSupport(new Object[]{attr}, this, changeQuickRedirect, false, 8380, new Class[]{Attr.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attr}, this, changeQuickRedirect, false, 8380, new Class[]{Attr.class}, Void.TYPE);
            return;
        }
        // Appends without a null check, unlike addSpecification.
        mDish.attr.add(attr);
        if (mViewContract != null) {
            mViewContract.notifyAttrChanged(mDish.attr);
        }
    }

    @Override
    public void deleteAttr(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8381, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8381, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // pos must be within the list; the remaining rows shift up by one.
        mDish.attr.remove(pos);
        if (mViewContract != null) {
            mViewContract.notifyAttrChanged(mDish.attr);
        }
    }

    @Override
    public void modifyAttr(Attr attr, int pos) {
        if (PatchProxy.isSupport(new Object[]{attr, new Integer(pos)}, this, changeQuickRedirect, false, 8382, new Class[]{Attr.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attr, new Integer(pos)}, this, changeQuickRedirect, false, 8382, new Class[]{Attr.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Replaces the object at pos outright, unlike modifySpecification, which copies fields
        // into the existing object.
        mDish.attr.set(pos, attr);
        if (mViewContract != null) {
            mViewContract.notifyAttrChanged(mDish.attr);
        }
    }

    @Override
    public List<Week> getSelectedWeeks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8383, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8383, new Class[0], List.class);
        }
        // Keeps the order of mDish.week; an id missing from the table would put a null into the
        // result.
        List<Week> weeks = new ArrayList<>();
        for (String week : mDish.week) {
            weeks.add(mWeeks.get(week));
        }
        return weeks;
    }

    @Override
    public void chooseWeek(List<Week> weeks) {
        if (PatchProxy.isSupport(new Object[]{weeks}, this, changeQuickRedirect, false, 8384, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{weeks}, this, changeQuickRedirect, false, 8384, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Stores only each Week's name, which must be a table key for getSelectedWeeks and
        // setSaleTime to resolve it later.
        mDish.week.clear();
        for (Week week : weeks) {
            mDish.week.add(week.name);
        }
        if (mViewContract != null) {
            mViewContract.notifyWeekChanged(weeks);
        }
    }

    @Override
    public void addTime(Time time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 8385, new Class[]{Time.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 8385, new Class[]{Time.class}, Void.TYPE);
        } else if (time != null) {
            mDish.available_times.add(time);
            if (mViewContract != null) {
                mViewContract.notifyTimeChanged(mDish.available_times);
            }
        }
    }

    @Override
    public void deleteTime(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8386, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8386, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // pos must be a valid index; later slots shift down, which changes the positions the view
        // passes back afterwards.
        mDish.available_times.remove(pos);
        if (mViewContract != null) {
            mViewContract.notifyTimeChanged(mDish.available_times);
        }
    }

    @Override
    public void modifyTime(Time time, int pos) {
        if (PatchProxy.isSupport(new Object[]{time, new Integer(pos)}, this, changeQuickRedirect, false, 8387, new Class[]{Time.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time, new Integer(pos)}, this, changeQuickRedirect, false, 8387, new Class[]{Time.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Replaces the slot at pos; onDishSaleTimeSelected only calls this when pos is below the
        // list size.
        mDish.available_times.set(pos, time);
        if (mViewContract != null) {
            mViewContract.notifyTimeChanged(mDish.available_times);
        }
    }

    @Override
    public void modifyMinOrderCount(String count) {
        // Setter with no view callback; checkOK tests this value last.
        mDish.min_order_number = count;
    }

    @Override
    public void modifyBoxNum(String box_number) {
        mDish.box_number = box_number;
    }

    @Override
    public void modifyDesc(String desc) {
        if (PatchProxy.isSupport(new Object[]{desc}, this, changeQuickRedirect, false, 8388, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{desc}, this, changeQuickRedirect, false, 8388, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Stores the text even when it is null or empty, then echoes it to the view.
        mDish.dish_desc = desc;
        if (mViewContract != null) {
            mViewContract.notifyDescChanged(desc);
        }
    }

    @Override
    public boolean checkOK() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8389, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8389, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(mDish.newurl)) {
            AlertMessage.show("请上传图片");
            return false;
        } else if (TextUtils.isEmpty(mDish.name)) {
            AlertMessage.show("请输入菜品名称");
            return false;
        } else if (Util.isEmpty(mDish.norms) && TextUtils.isEmpty(mDish.left_num)) {
            AlertMessage.show("请输入菜品库存");
            return false;
        } else if (Util.isEmpty(mDish.norms) && TextUtils.isEmpty(mDish.price)) {
            AlertMessage.show("请输入菜品价格");
            return false;
        } else if (Util.isEmpty(mDish.norms) && (TypeUtil.parseFloat(mDish.price) < 0.01f || TypeUtil.parseFloat(mDish.price) > 100000.0f)) {
            AlertMessage.show("商品价格在0.01~100000之间");
            return false;

        } else if (!Util.isEmpty(mDish.min_order_number)) {
            return true;
        } else {
            AlertMessage.show("请输入最小购买数");
            return false;
        }
    }

    @Override
    public void saveDish(final boolean continueSave) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0, while the declared parameter type
        // stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(continueSave ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8390, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(continueSave ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8390, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            NetInterface.uploadDish(mDish, new NetCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int statusCode, String msg, Object data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8359, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8359, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                    } else if (mViewContract != null) {
                        // continueSave is handed back unchanged, so the view can tell a plain save
                        // from a save followed by another entry.
                        mViewContract.onDishSaveSuccess(continueSave);
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String msg, Object data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8358, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8358, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                        return;
                    }
                    super.onRequestFailure(statusCode, msg, data);
                    if (mViewContract != null) {
                        mViewContract.onDishSaveFailure();
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException ex) {
                    if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 8360, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 8360, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    super.onCallFailure(call, ex);
                    if (mViewContract != null) {
                        mViewContract.onDishSaveFailure();
                    }
                }
            });
        }
    }

    @Override
    public void modifyDish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8391, new Class[0], Void.TYPE);
        } else {
            NetInterface.updateDish(mDish, new NetCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int statusCode, String msg, Object data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8363, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8363, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                    } else if (mViewContract != null) {
                        mViewContract.onDishModifiedSuccess();
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String msg, Object data) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8362, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, data}, this, changeQuickRedirect, false, 8362, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
                        return;
                    }
                    super.onRequestFailure(statusCode, msg, data);
                    if (mViewContract != null) {
                        mViewContract.onDishModifiedFailure();
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException ex) {
                    if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 8361, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 8361, new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    super.onCallFailure(call, ex);
                    if (mViewContract != null) {
                        mViewContract.onDishModifiedFailure();
                    }
                }
            });
        }
    }

    @Override
    public boolean isSupplierCreated() {
        // True only when supplier_dish_id is present and not "0": "0" or null gives false, "123"
        // gives true, and a null mDish also gives false.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8392, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8392, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (mDish == null || mDish.supplier_dish_id == null || mDish.supplier_dish_id.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onInventoryChanged(String inventory) {
        // Each view callback in this section forwards to the matching modify, add or delete
        // method, so the rules live in those methods.
        modifyInventory(inventory);
    }

    @Override
    public void onDishPriceChanged(String price) {
        modifyPrice(price);
    }

    /**
     * The editor opens empty at position -1, which adds what it returns.
     */
    @Override
    public void onSpecAddClicked() {
        if (mViewContract != null) {
            mViewContract.showSpecificationEditor(null, -1);
        }
    }

    @Override
    public void onSpecDelClicked(int index) {
        deleteSpecification(index);
    }

    @Override
    public void onSpecificationClicked(int index) {
        // Hands the editor the list element itself, not a copy, together with its index so
        // onSpecificationEdited can update that row.
        if (mViewContract != null) {
            mViewContract.showSpecificationEditor(mDish.norms.get(index), index);
        }
    }

    @Override
    public void onSpecificationEdited(Specification specification, int position) {
        // A negative position is the -1 from onSpecAddClicked and means a new row; anything else
        // is the index of the row being edited.
        if (position < 0) {
            addSpecification(specification);
        } else {
            modifySpecification(specification, position);
        }
    }

    @Override
    public void onAttrAddClicked() {
        if (mViewContract != null) {
            // The -1 position tells onAttrEdited to append.
            mViewContract.showAttrEditor(null, -1);
        }
    }

    @Override
    public void onAttrDelClicked(int index) {
        deleteAttr(index);
    }

    @Override
    public void onAttrClicked(int index) {
        if (mViewContract != null) {
            // Passes the element itself along with its index, matching the specification editor.
            mViewContract.showAttrEditor(mDish.attr.get(index), index);
        }
    }

    @Override
    public void onAttrEdited(Attr attr, int position) {
        // Same rule as for specifications: a negative position adds and any other replaces.
        if (position < 0) {
            addAttr(attr);
        } else {
            modifyAttr(attr, position);
        }
    }

    /**
     * The tab "全天" follows the shop's opening time; the other tab is a custom sale time.
     */
    @Override
    public void onDishSaleTimeChanged(String content) {
        // Anything other than "全天", including null, maps to 0.
        setSaleTime("全天".equals(content) ? 1 : 0);
    }

    /**
     * The picker opens for a new line after the last one.
     */
    @Override
    public void onDishSaleTimeAddClicked() {
        if (mViewContract != null) {
            mViewContract.showTimePopWindow(mDish.available_times.size());
        }
    }

    @Override
    public void onDishSaleTimeDelClicked(int index) {
        deleteTime(index);
    }

    @Override
    public void onDishSaleTimeCLicked(int index) {
        if (mViewContract != null) {
            // The picker opens for an existing row, so its result goes through modifyTime.
            mViewContract.showTimePopWindow(index);
        }
    }

    /**
     * A position past the last line adds the period, any other replaces that line.
     */
    @Override
    public void onDishSaleTimeSelected(String startTime, String endTime, int position) {
        // A new Time object is built for every selection; modifyTime replaces the old slot with it
        // rather than editing it.
        Time time = new Time();
        time.start_time = startTime;
        time.end_time = endTime;
        if (position < mDish.available_times.size()) {
            modifyTime(time, position);
        } else {
            addTime(time);
        }
    }

    @Override
    public void onCategoryClicked(List<DishCategoryInfo> selectedCategories) {
        // The selected categories are copied into the dish by modifyCategory, not stored directly.
        modifyCategory(selectedCategories);
    }

    @Override
    public void onWeekSelected(List<Week> selectedWeeks) {
        // The week list replaces the dish's days entirely; an empty list leaves no days.
        chooseWeek(selectedWeeks);
    }

    @Override
    public void createDish(boolean continueSave) {
        // When checkOK fails it has already shown its message, and no request is sent.
        if (checkOK()) {
            saveDish(continueSave);
        }
    }

    @Override
    public void updateDish() {
        // Same check as createDish, followed by the update request instead of an upload.
        if (checkOK()) {
            modifyDish();
        }
    }
}
